package fr.zenterio.dimension_access;

import fr.zenterio.dimension_access.command.DimensionCommand;
import fr.zenterio.dimension_access.config.DimensionAccessConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main entrypoint for the Dimension Access mod.
 *
 * <p>This mod allows operators to enable or disable access to specific dimensions
 * on the server via in-game commands. The disabled dimensions are persisted to a
 * JSON configuration file located in {@code config/dimension_access.json}.</p>
 *
 * <p>Usage (op level 2+ required):</p>
 * <ul>
 *   <li>{@code /dimension disable <identifier>} – blocks access to the dimension</li>
 *   <li>{@code /dimension enable <identifier>}  – restores access to the dimension</li>
 *   <li>{@code /dimension reload}               – reloads the configuration from disk</li>
 * </ul>
 */
public class DimensionAccessMod implements ModInitializer {

    public static final String MOD_ID = "dimension_access";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Set once in onInitialize. getConfig returns null until then.
     */
    private static DimensionAccessConfig config;

    @Override
    public void onInitialize() {
        LOGGER.info("[DimensionAccess] Initializing...");

        // The config is loaded before commands are registered and before the log line below,
        // because both read the disabled set.
        config = new DimensionAccessConfig();
        config.load();

        // Every registration gets this same instance, so the commands and the teleport check share
        // one set.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                DimensionCommand.register(dispatcher, config));

        LOGGER.info("[DimensionAccess] Ready. {} dimension(s) disabled.",
                config.getDisabledDimensions().size());
    }

    /**
     * The teleport check reads the config through this accessor.
     */
    public static DimensionAccessConfig getConfig() {
        return config;
    }
}

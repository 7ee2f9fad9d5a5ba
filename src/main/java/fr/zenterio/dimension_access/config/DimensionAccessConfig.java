package fr.zenterio.dimension_access.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.zenterio.dimension_access.DimensionAccessMod;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Manages the persistent JSON config file for Dimension Access.
 * Config file location: {@code <game_dir>/config/dimension_access.json}
 *
 * <p>File structure:</p>
 * <pre>{@code
 * {
 *   "disabled_dimensions": [
 *     "minecraft:the_nether",
 *     "minecraft:the_end"
 *   ]
 * }
 * }</pre>
 */
public class DimensionAccessConfig {

    /**
     * Pretty printing keeps the file readable for hand edits.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE = "dimension_access.json";

    private final Path configPath;
    /**
     * Single calls lock on the set itself. Iteration does not, so every loop below holds the set's
     * monitor.
     */
    private final Set<String> disabledDimensions = Collections.synchronizedSet(new HashSet<>());

    public DimensionAccessConfig() {
        this.configPath = FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE);
    }

    /** Loads the configuration from disk. Creates a default config if none exists. */
    public void load() {
        // With no file, the current set is written out rather than cleared. It is empty on first
        // run. Deleting the file and reloading keeps the in-memory state.
        if (!Files.exists(configPath)) {
            DimensionAccessMod.LOGGER.info("[DimensionAccess] No config found, creating default at: {}", configPath);
            save();
            return;
        }

        // If opening the file throws, the set is left as it was.
        try (Reader reader = Files.newBufferedReader(configPath)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            // A missing key leaves the set empty instead of failing.
            JsonArray disabled = root.getAsJsonArray("disabled_dimensions");

            Set<String> loaded = new HashSet<>();
            if (disabled != null) {
                disabled.forEach(el -> loaded.add(el.getAsString()));
            }

            // Clear and refill happen under one lock, so contains() never sees a half-loaded set.
            synchronized (disabledDimensions) {
                disabledDimensions.clear();
                disabledDimensions.addAll(loaded);
            }

            DimensionAccessMod.LOGGER.info("[DimensionAccess] Config loaded: {} dimension(s) disabled.", disabledDimensions.size());
        } catch (IOException | RuntimeException e) {
            DimensionAccessMod.LOGGER.error("[DimensionAccess] Failed to load config: {}", e.getMessage());
        }
    }

    /** Writes the current state of the disabled dimensions to disk. */
    public void save() {
        JsonObject root = new JsonObject();
        JsonArray disabled = new JsonArray();

        synchronized (disabledDimensions) {
            // Sorting keeps the file order stable across saves, e.g. "minecraft:the_end" before
            // "minecraft:the_nether".
            disabledDimensions.stream().sorted().forEach(disabled::add);
        }

        root.add("disabled_dimensions", disabled);

        try {
            // Creates the config directory on the first save.
            Files.createDirectories(configPath.getParent());
            try (Writer writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(root, writer);
            }
        } catch (IOException e) {
            DimensionAccessMod.LOGGER.error("[DimensionAccess] Failed to save config: {}", e.getMessage());
        }
    }

    /**
     * Marks a dimension as disabled.
     *
     * @param dimensionId dimension identifier (e.g. {@code "minecraft:the_nether"} or {@code "mymod:custom"})
     * @return {@code true} if the dimension was not already disabled
     */
    public boolean disableDimension(String dimensionId) {
        // The file is written only when the set changes. A failed save is only logged: the id
        // stays disabled in memory and true is still returned.
        boolean added = disabledDimensions.add(dimensionId);
        if (added) save();
        return added;
    }

    /**
     * Re-enables a previously disabled dimension.
     *
     * @param dimensionId dimension identifier
     * @return {@code true} if the dimension was actually disabled before this call
     */
    public boolean enableDimension(String dimensionId) {
        // Same rule as disableDimension: save only on a real removal.
        boolean removed = disabledDimensions.remove(dimensionId);
        if (removed) save();
        return removed;
    }

    public boolean isDimensionDisabled(String dimensionId) {
        return disabledDimensions.contains(dimensionId);
    }

    /**
     * Returns an unmodifiable snapshot of the currently disabled dimensions.
     *
     * @return unmodifiable set of dimension identifiers
     */
    public Set<String> getDisabledDimensions() {
        // The copy is made under the lock, so later changes never show in the returned set.
        synchronized (disabledDimensions) {
            return Collections.unmodifiableSet(new HashSet<>(disabledDimensions));
        }
    }

    public Path getConfigPath() {
        return configPath;
    }
}

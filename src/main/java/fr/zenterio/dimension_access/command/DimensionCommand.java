/*
 * Builds the op-gated /dimension command tree with disable, enable and reload branches, each
 * handing its work to one shared config object. register stores that config in a static field that
 * the executors and the disabled-dimension suggestion read later, so it must run before any branch
 * executes. Disable and enable first check that the argument parses as an identifier, then change
 * the config's set, which is saved to disk only when the set actually changed. Each executor
 * returns 1 or 0 to tell Brigadier whether the command succeeded.
 */
package fr.zenterio.dimension_access.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import fr.zenterio.dimension_access.config.DimensionAccessConfig;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class DimensionCommand {

    /**
     * Set by register and read later by the executors and the suggestion lambda; a second register
     * call replaces it for all of them.
     */
    private static DimensionAccessConfig config;

    public static void register(CommandDispatcher<class_2168> dispatcher,
                                DimensionAccessConfig cfg) {
        config = cfg;

        // The level-2 requirement sits on the root node, so it covers all three subcommands, which
        // are only reachable through it; greedyString takes the rest of the input, spaces
        // included, as the dimension argument.
        dispatcher.register(
                class_2170.method_9247("dimension")
                        .requires(source -> source.method_9259(2))

                        .then(class_2170.method_9247("disable")
                                .then(class_2170.method_9244("dimension", StringArgumentType.greedyString())
                                        .suggests(knownDimensionSuggestions())
                                        .executes(ctx -> executeDisable(ctx,
                                                StringArgumentType.getString(ctx, "dimension")))
                                )
                        )

                        .then(class_2170.method_9247("enable")
                                .then(class_2170.method_9244("dimension", StringArgumentType.greedyString())
                                        .suggests(disabledDimensionSuggestions())
                                        .executes(ctx -> executeEnable(ctx,
                                                StringArgumentType.getString(ctx, "dimension")))
                                )
                        )

                        .then(class_2170.method_9247("reload")
                                .executes(DimensionCommand::executeReload)
                        )
        );
    }

    private static int executeDisable(CommandContext<class_2168> ctx,
                                      String dimensionId) {
        class_2168 source = ctx.getSource();

        // Only the form is checked: a null parse means the text is not a valid identifier, but a
        // well-formed id is accepted even if no world by that name exists.
        if (class_2960.method_12829(dimensionId) == null) {
            source.method_9213(class_2561.method_43470("Invalid dimension identifier: " + dimensionId));
            return 0;
        }

        // The id is stored exactly as typed, so "the_nether" and "minecraft:the_nether" are
        // separate entries; disabling the same string twice returns false the second time, skips
        // the save and reaches the "already disabled" branch.
        if (config.disableDimension(dimensionId)) {
            source.method_9226(
                    () -> class_2561.method_43470("✓ Dimension ")
                            .method_27692(class_124.field_1060)
                            .method_10852(class_2561.method_43470(dimensionId).method_27692(class_124.field_1054))
                            .method_10852(class_2561.method_43470(" disabled.").method_27692(class_124.field_1060)),
                    true
            );
            // The feedback text is built inside a supplier, so it is only created if the source
            // asks for it.
            return 1;
        } else {
            source.method_9213(class_2561.method_43470("Dimension " + dimensionId + " is already disabled."));
            return 0;
        }
    }

    private static int executeEnable(CommandContext<class_2168> ctx,
                                     String dimensionId) {
        class_2168 source = ctx.getSource();

        if (class_2960.method_12829(dimensionId) == null) {
            source.method_9213(class_2561.method_43470("Invalid dimension identifier: " + dimensionId));
            return 0;
        }

        // Removal is an exact string match, so enabling must use the same spelling that was used
        // to disable.
        if (config.enableDimension(dimensionId)) {
            source.method_9226(
                    () -> class_2561.method_43470("✓ Dimension ")
                            .method_27692(class_124.field_1060)
                            .method_10852(class_2561.method_43470(dimensionId).method_27692(class_124.field_1054))
                            .method_10852(class_2561.method_43470(" enabled.").method_27692(class_124.field_1060)),
                    true
            );
            return 1;
        } else {
            source.method_9213(class_2561.method_43470("Dimension " + dimensionId + " is not currently disabled."));
            return 0;
        }
    }

    private static int executeReload(CommandContext<class_2168> ctx) {
        // Reloads before reading the count, so the message shows the set as it stands after load;
        // if the file is missing, load writes the current set out instead, and if parsing fails
        // the set is left unchanged.
        config.load();
        class_2168 source = ctx.getSource();
        source.method_9226(
                () -> class_2561.method_43470("✓ Config reloaded. ")
                        .method_27692(class_124.field_1060)
                        .method_10852(class_2561.method_43470(config.getDisabledDimensions().size() + " dimension(s) disabled.")
                                .method_27692(class_124.field_1080)),
                true
        );
        return 1;
    }

    /**
     * Offers the three vanilla ids first, then each key from the source's
     * method_9211().method_29435() list as its full identifier string; ids that are already
     * disabled are suggested as well.
     */
    private static SuggestionProvider<class_2168> knownDimensionSuggestions() {
        return (ctx, builder) -> {
            class_2172.method_9253(
                    new String[]{"minecraft:overworld", "minecraft:the_nether", "minecraft:the_end"},
                    builder
            );
            class_2168 source = ctx.getSource();
            source.method_9211()
                    .method_29435()
                    .forEach(key -> builder.suggest(key.method_29177().toString()));
            return builder.buildFuture();
        };
    }

    private static SuggestionProvider<class_2168> disabledDimensionSuggestions() {
        return (ctx, builder) -> {
            // Reads a fresh copy of the disabled set on every request, so an id disabled a moment
            // ago appears at once.
            class_2172.method_9265(config.getDisabledDimensions(), builder);
            return builder.buildFuture();
        };
    }
}

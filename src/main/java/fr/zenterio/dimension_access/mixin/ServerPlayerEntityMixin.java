package fr.zenterio.dimension_access.mixin;

import fr.zenterio.dimension_access.DimensionAccessMod;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin on {@link class_3222} (ServerPlayerEntity) that intercepts dimension
 * travel attempts via {@code teleportTo} and cancels them when the destination
 * dimension is disabled in the Dimension Access config.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    /**
     * Intercepts {@link class_3222#method_5731(class_5454)} at its head.
     * Cancellation is signalled by setting the return value to {@code null}.
     *
     * @param target  the intended teleport destination (includes the target dimension)
     * @param cir     callback info; used to cancel the method with a {@code null} return
     */
    @Inject(method = "method_5731(Lnet/minecraft/class_5454;)Lnet/minecraft/class_1297;",
            at = @At("HEAD"),
            cancellable = true)
    private void onTeleportTo(class_5454 target, CallbackInfoReturnable<class_1297> cir) {
        // The double cast is needed because this mixin class is not declared a subtype of
        // class_3222.
        class_3222 player = (class_3222) (Object) this;

        // Builds the full "namespace:path" string, e.g. "minecraft:the_end". It is compared with
        // config entries by exact string equality, case included.
        String destinationId = target.comp_2820()
                .method_27983()
                .method_29177()
                .toString();

        // Relies on onInitialize having set the config before any player teleports.
        if (DimensionAccessMod.getConfig().isDimensionDisabled(destinationId)) {
            DimensionAccessMod.LOGGER.info(
                    "[DimensionAccess] Blocking '{}' from entering disabled dimension '{}'.",
                    player.method_5477().getString(),
                    destinationId
            );

            // false sends the message to chat rather than the action bar.
            player.method_7353(
                    class_2561.method_43470("✗ Access to dimension ")
                            .method_27692(class_124.field_1061)
                            .method_10852(class_2561.method_43470(destinationId).method_27692(class_124.field_1054))
                            .method_10852(class_2561.method_43470(" is currently disabled.").method_27692(class_124.field_1061)),
                    false
            );

            // On a cancellable HEAD injection, setting a return value cancels the method. None of
            // the teleport runs and the caller receives null.
            cir.setReturnValue(null);
        }
    }
}

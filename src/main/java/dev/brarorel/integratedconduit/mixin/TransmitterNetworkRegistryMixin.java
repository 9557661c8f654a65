/*
 * Intercepts Mekanism's static orphan registration at its head: a transmitter that
 * IntegratedChannelRegistry.isOurChannel recognises is registered with that registry and the
 * original method is cancelled, while any other transmitter falls through to Mekanism's own
 * handling.
 */
package dev.brarorel.integratedconduit.mixin;

import dev.brarorel.integratedconduit.content.IntegratedChannelRegistry;

import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.lib.transmitter.TransmitterNetworkRegistry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands orphan registration of docked channels to {@link IntegratedChannelRegistry} instead of
 * Mekanism's registry.
 */
@Mixin(TransmitterNetworkRegistry.class)
public abstract class TransmitterNetworkRegistryMixin {

    @Inject(method = "registerOrphanTransmitter", at = @At("HEAD"), cancellable = true, remap = false)
    private static void integratedconduit$interceptOrphanRegistration(Transmitter<?, ?, ?> transmitter, CallbackInfo ci) {
        if (IntegratedChannelRegistry.isOurChannel(transmitter)) {
            IntegratedChannelRegistry.registerOrphan(transmitter);
            // Cancelling skips the original body, so the channel is registered only with
            // IntegratedChannelRegistry.
            ci.cancel();
        }
    }
}

/*
 * Gives the mechanical pipe's connection check a path for neighbours that hold a multi-channel
 * transmitter, comparing fluids with the docked pipe channel rather than the tile's main
 * transmitter. The injection runs at the head of isValidTransmitter and decides the answer only in
 * that case; other neighbours reach the original code.
 */
package dev.brarorel.integratedconduit.mixin;

import dev.brarorel.integratedconduit.content.IMultiChannelTransmitter;

import mekanism.common.content.network.FluidNetwork;
import mekanism.common.content.network.transmitter.MechanicalPipe;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Direction;
import net.minecraftforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When the neighbouring tile holds a multi-channel transmitter, {@code isValidTransmitter} is
 * answered against its docked pipe channel: the basic check must pass and the two buffers (or the
 * networks' last transferred fluids) must be empty or equal.
 */
@Mixin(MechanicalPipe.class)
public abstract class MechanicalPipeMixin {

    @Inject(method = "isValidTransmitter", at = @At("HEAD"), cancellable = true, remap = false)
    private void integratedconduit$isValidTransmitter(TileEntityTransmitter transmitter, Direction side, CallbackInfoReturnable<Boolean> cir) {
        if (transmitter.getTransmitter() instanceof IMultiChannelTransmitter multi) {
            // The double cast is needed because the mixin class is unrelated to MechanicalPipe at
            // compile time; at runtime this is the pipe.
            MechanicalPipe self = (MechanicalPipe) (Object) this;
            boolean result = false;
            // A neighbour whose getChannelFor returns its main item transmitter fails the
            // instanceof, leaving result false and the pipe unconnected on that side.
            if (self.isValidTransmitterBasic(transmitter, side) && multi.getChannelFor(self) instanceof MechanicalPipe other) {
                FluidStack buffer = self.getBufferWithFallback();
                // An empty buffer borrows the network's last fluid only while the network reported
                // a positive previous transfer amount; otherwise it stays empty.
                if (buffer.isEmpty() && self.hasTransmitterNetwork() && self.getTransmitterNetwork().getPrevTransferAmount() > 0) {
                    buffer = self.getTransmitterNetwork().lastFluid;
                }
                FluidStack otherBuffer = other.getBufferWithFallback();
                if (otherBuffer.isEmpty() && other.hasTransmitterNetwork() && other.getTransmitterNetwork().getPrevTransferAmount() > 0) {
                    otherBuffer = other.getTransmitterNetwork().lastFluid;
                }
                // isFluidEqual compares fluid identity rather than amount, so 100 mB of water
                // matches 1000 mB of water, while water against lava refuses.
                result = buffer.isEmpty() || otherBuffer.isEmpty() || buffer.isFluidEqual(otherBuffer);
            }
            // Returning here cancels the original method for every multi-channel neighbour,
            // whether the result is true or false.
            cir.setReturnValue(result);
        }
    }
}

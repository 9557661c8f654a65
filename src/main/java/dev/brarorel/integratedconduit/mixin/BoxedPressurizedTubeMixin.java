/*
 * Redirects the pressurized tube's isValidTransmitter check when the neighbouring tile holds a
 * multi-channel transmitter, so the chemical comparison is made against that transmitter's docked
 * tube instead of its main item channel. For any other neighbour the injection sets no value and
 * the original method runs unchanged.
 */
package dev.brarorel.integratedconduit.mixin;

import dev.brarorel.integratedconduit.content.IMultiChannelTransmitter;

import mekanism.api.chemical.merged.BoxedChemical;
import mekanism.common.content.network.BoxedChemicalNetwork;
import mekanism.common.content.network.transmitter.BoxedPressurizedTube;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mirror of {@link MechanicalPipeMixin} for the pressurized tube: against a multi-channel
 * transmitter, the chemical buffers are compared with its docked tube channel.
 */
@Mixin(BoxedPressurizedTube.class)
public abstract class BoxedPressurizedTubeMixin {

    @Inject(method = "isValidTransmitter", at = @At("HEAD"), cancellable = true, remap = false)
    private void integratedconduit$isValidTransmitter(TileEntityTransmitter transmitter, Direction side, CallbackInfoReturnable<Boolean> cir) {
        if (transmitter.getTransmitter() instanceof IMultiChannelTransmitter multi) {
            // The cast goes through Object because the mixin class is not a BoxedPressurizedTube
            // at compile time; at runtime this is the tube instance.
            BoxedPressurizedTube self = (BoxedPressurizedTube) (Object) this;
            boolean result = false;
            // getChannelFor falls back to the main transmitter when no channel matches, and that
            // transmitter is not a tube, so the instanceof fails and result stays false.
            if (self.isValidTransmitterBasic(transmitter, side) && multi.getChannelFor(self) instanceof BoxedPressurizedTube other) {
                BoxedChemical buffer = self.getBufferWithFallback().getType();
                // An empty buffer takes the network's last chemical only when the previous
                // transfer amount is above zero, so an idle network still counts as empty.
                if (buffer.isEmpty() && self.hasTransmitterNetwork() && self.getTransmitterNetwork().getPrevTransferAmount() > 0) {
                    buffer = self.getTransmitterNetwork().lastChemical;
                }
                BoxedChemical otherBuffer = other.getBufferWithFallback().getType();
                if (otherBuffer.isEmpty() && other.hasTransmitterNetwork() && other.getTransmitterNetwork().getPrevTransferAmount() > 0) {
                    otherBuffer = other.getTransmitterNetwork().lastChemical;
                }
                // Either side empty, or the same chemical on both, allows the connection; hydrogen
                // against empty connects, hydrogen against oxygen does not.
                result = buffer.isEmpty() || otherBuffer.isEmpty() || buffer.equals(otherBuffer);
            }
            // Setting a return value cancels the original method, so upstream's own comparison
            // never runs for multi-channel neighbours.
            cir.setReturnValue(result);
        }
    }
}

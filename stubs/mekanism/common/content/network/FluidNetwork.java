// Stand-in for Mekanism's FluidNetwork: a network of fluid transmitters.
package mekanism.common.content.network;

import net.minecraftforge.fluids.FluidStack;
import mekanism.common.content.network.transmitter.MechanicalPipe;
import mekanism.common.lib.transmitter.DynamicNetwork;

public class FluidNetwork extends DynamicNetwork<Void, FluidNetwork, MechanicalPipe> {
    /** What Mekanism's transfer would set; plain values here. */
    public FluidStack lastFluid = FluidStack.EMPTY;
    public float currentScale;
    public long prevTransferAmount;

    public long getPrevTransferAmount() {
        return prevTransferAmount;
    }
}

// Stand-in for Mekanism's MechanicalPipe: the fluid transmitter, with one fluid buffer.
package mekanism.common.content.network.transmitter;

import java.util.List;

import mekanism.api.fluid.IExtendedFluidTank;
import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.FluidNetwork;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.fluids.FluidStack;

public class MechanicalPipe extends BufferedTransmitter<Void, FluidNetwork, MechanicalPipe> {
    public FluidStack buffer = FluidStack.EMPTY;
    /**
     * The tank is an empty anonymous implementation that is not linked to the buffer field, unlike
     * Mekanism, where the pipe's tank is its buffer.
     */
    private final IExtendedFluidTank tank = new IExtendedFluidTank() {};

    public MechanicalPipe(IBlockProvider blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile, TransmissionType.FLUID);
    }

    @Override
    protected FluidNetwork createEmptyNetwork() {
        return new FluidNetwork();
    }

    public List<IExtendedFluidTank> getFluidTanks(Direction side) {
        return List.of(tank);
    }

    /**
     * Only this pipe's own buffer is returned here; Mekanism's version falls back to the network's
     * buffer when the pipe's own buffer is empty.
     */
    public FluidStack getBufferWithFallback() {
        return buffer;
    }

    /** Two plain pipes connect only while their buffers are empty or hold the same fluid. */
    @Override
    public boolean isValidTransmitter(TileEntityTransmitter tile, Direction side) {
        if (!super.isValidTransmitter(tile, side)) return false;
        if (!(tile.getTransmitter() instanceof MechanicalPipe other)) return true;
        return buffer.isEmpty() || other.buffer.isEmpty() || buffer.isFluidEqual(other.buffer);
    }

    @Override
    public CompoundTag write(CompoundTag tag) {
        super.write(tag);
        tag.m_128365_("fluid", buffer.writeToNBT(new CompoundTag()));
        return tag;
    }

    @Override
    public void read(CompoundTag tag) {
        super.read(tag);
        buffer = FluidStack.loadFluidStackFromNBT(tag.m_128469_("fluid"));
    }
}

// Stand-in for Mekanism's UniversalCable: the energy transmitter, with one energy buffer.
package mekanism.common.content.network.transmitter;

import java.util.List;

import mekanism.api.energy.IEnergyContainer;
import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.EnergyNetwork;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;

public class UniversalCable extends BufferedTransmitter<Void, EnergyNetwork, UniversalCable> {
    /**
     * A long here; Mekanism's cable buffers a FloatingLong.
     */
    public long buffer;
    private final IEnergyContainer container = () -> buffer;

    public UniversalCable(IBlockProvider blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile, TransmissionType.ENERGY);
    }

    @Override
    protected EnergyNetwork createEmptyNetwork() {
        return new EnergyNetwork();
    }

    public List<IEnergyContainer> getEnergyContainers(Direction side) {
        return List.of(container);
    }

    @Override
    public CompoundTag write(CompoundTag tag) {
        super.write(tag);
        tag.m_128359_("stored", Long.toString(buffer));
        return tag;
    }

    @Override
    public void read(CompoundTag tag) {
        super.read(tag);
        buffer = tag.m_128441_("stored") ? Long.parseLong(tag.m_128461_("stored")) : 0;
    }
}

// Stand-in for Mekanism's ThermodynamicConductor: the heat transmitter, whose capacitor holds a temperature.
package mekanism.common.content.network.transmitter;

import java.util.List;

import mekanism.api.heat.IHeatCapacitor;
import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.HeatNetwork;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;

public class ThermodynamicConductor extends Transmitter<Void, HeatNetwork, ThermodynamicConductor> {
    public double temperature = 300;
    /**
     * This capacitor is not tied to the temperature field, unlike Mekanism's conductor, whose
     * capacitor holds its heat.
     */
    private final IHeatCapacitor capacitor = new IHeatCapacitor() {};

    public ThermodynamicConductor(IBlockProvider blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile, TransmissionType.HEAT);
    }

    @Override
    protected HeatNetwork createEmptyNetwork() {
        return new HeatNetwork();
    }

    public List<IHeatCapacitor> getHeatCapacitors(Direction side) {
        return List.of(capacitor);
    }

    @Override
    public CompoundTag write(CompoundTag tag) {
        super.write(tag);
        tag.m_128350_("temperature", (float) temperature);
        return tag;
    }

    @Override
    public void read(CompoundTag tag) {
        super.read(tag);
        if (tag.m_128441_("temperature")) temperature = tag.m_128457_("temperature");
    }
}

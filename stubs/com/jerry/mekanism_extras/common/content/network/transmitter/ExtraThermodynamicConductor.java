// Stand-in for Mekanism Extras' ExtraThermodynamicConductor: Mekanism's ThermodynamicConductor for the extras tiers.
package com.jerry.mekanism_extras.common.content.network.transmitter;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.transmitter.ThermodynamicConductor;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

public class ExtraThermodynamicConductor extends ThermodynamicConductor {
    public ExtraThermodynamicConductor(IBlockProvider blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }
}

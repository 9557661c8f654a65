// Stand-in for Mekanism Extras' ExtraMechanicalPipe: Mekanism's MechanicalPipe for the extras tiers.
package com.jerry.mekanism_extras.common.content.network.transmitter;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.transmitter.MechanicalPipe;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

public class ExtraMechanicalPipe extends MechanicalPipe {
    public ExtraMechanicalPipe(IBlockProvider blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }
}

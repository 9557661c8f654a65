// Stand-in for Mekanism Extras' ExtraUniversalCable: Mekanism's UniversalCable for the extras tiers.
package com.jerry.mekanism_extras.common.content.network.transmitter;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.transmitter.UniversalCable;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

public class ExtraUniversalCable extends UniversalCable {
    public ExtraUniversalCable(IBlockProvider blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }
}

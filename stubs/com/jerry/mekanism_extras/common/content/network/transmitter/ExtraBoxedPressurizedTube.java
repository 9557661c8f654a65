// Stand-in for Mekanism Extras' ExtraBoxedPressurizedTube: Mekanism's BoxedPressurizedTube for the extras tiers.
package com.jerry.mekanism_extras.common.content.network.transmitter;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.transmitter.BoxedPressurizedTube;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

public class ExtraBoxedPressurizedTube extends BoxedPressurizedTube {
    public ExtraBoxedPressurizedTube(IBlockProvider blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
    }
}

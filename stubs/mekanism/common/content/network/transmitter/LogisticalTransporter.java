// Stand-in for Mekanism's LogisticalTransporter: the item transmitter.
package mekanism.common.content.network.transmitter;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.InventoryNetwork;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

public class LogisticalTransporter extends Transmitter<Void, InventoryNetwork, LogisticalTransporter> {

    public LogisticalTransporter(IBlockProvider blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile, TransmissionType.ITEM);
    }

    @Override
    protected InventoryNetwork createEmptyNetwork() {
        return new InventoryNetwork();
    }
}

// Stand-in for Mekanism's BufferedTransmitter: the transmitters that pull from their acceptors (cable, pipe, tube).
package mekanism.common.content.network.transmitter;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.lib.transmitter.DynamicNetwork;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

public abstract class BufferedTransmitter<ACCEPTOR, NETWORK extends DynamicNetwork<ACCEPTOR, NETWORK, TRANSMITTER>,
      TRANSMITTER extends BufferedTransmitter<ACCEPTOR, NETWORK, TRANSMITTER>> extends Transmitter<ACCEPTOR, NETWORK, TRANSMITTER> {
    private int pulls;

    protected BufferedTransmitter(IBlockProvider blockProvider, TileEntityTransmitter tile, TransmissionType... types) {
        super(blockProvider, tile, types);
    }

    /** Pulls from the neighbouring acceptors; counted only. */
    public void pullFromAcceptors() {
        pulls++;
    }

    public int getPulls() {
        return pulls;
    }
}

// Stand-in for Mekanism's CompatibleTransmitterValidator: which transmitters and networks a forming network takes (all, here).
package mekanism.common.lib.transmitter;

import mekanism.common.content.network.transmitter.Transmitter;

public class CompatibleTransmitterValidator<ACCEPTOR, NETWORK extends DynamicNetwork<ACCEPTOR, NETWORK, TRANSMITTER>,
      TRANSMITTER extends Transmitter<ACCEPTOR, NETWORK, TRANSMITTER>> {

    public boolean isTransmitterCompatible(Transmitter<?, ?, ?> transmitter) {
        return true;
    }

    public boolean isNetworkCompatible(DynamicNetwork<?, ?, ?> network) {
        return true;
    }
}

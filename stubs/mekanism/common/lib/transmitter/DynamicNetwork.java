// Stand-in for Mekanism's DynamicNetwork: the transmitters joined into one network.
package mekanism.common.lib.transmitter;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import mekanism.common.content.network.transmitter.Transmitter;

public abstract class DynamicNetwork<ACCEPTOR, NETWORK extends DynamicNetwork<ACCEPTOR, NETWORK, TRANSMITTER>,
      TRANSMITTER extends Transmitter<ACCEPTOR, NETWORK, TRANSMITTER>> {
    protected final Set<TRANSMITTER> transmitters = new LinkedHashSet<>();
    private final Set<TRANSMITTER> transmittersToAdd = new LinkedHashSet<>();

    public Set<TRANSMITTER> getTransmitters() {
        return Collections.unmodifiableSet(transmitters);
    }

    public int transmittersSize() {
        return transmitters.size();
    }

    /** Queues the transmitters the validator accepts; commit adds them. */
    public void addNewTransmitters(Collection<TRANSMITTER> newTransmitters, CompatibleTransmitterValidator<ACCEPTOR, NETWORK, TRANSMITTER> validator) {
        for (TRANSMITTER transmitter : newTransmitters) {
            if (validator.isTransmitterCompatible(transmitter)) transmittersToAdd.add(transmitter);
        }
    }

    /** Gives the queued transmitters this network and registers it. */
    @SuppressWarnings("unchecked")
    public void commit() {
        for (TRANSMITTER transmitter : transmittersToAdd) {
            transmitter.setTransmitterNetwork((NETWORK) this);
            transmitters.add(transmitter);
        }
        transmittersToAdd.clear();
        TransmitterNetworkRegistry.registerNetwork(this);
    }

    /** Takes over every transmitter of another network, which is then dropped. */
    @SuppressWarnings("unchecked")
    public void adoptTransmittersOf(NETWORK other) {
        for (TRANSMITTER transmitter : other.transmitters) {
            transmitter.setTransmitterNetwork((NETWORK) this);
            transmitters.add(transmitter);
        }
        other.transmitters.clear();
        TransmitterNetworkRegistry.removeNetwork(other);
    }

    void deregister() {
        transmitters.clear();
        TransmitterNetworkRegistry.removeNetwork(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this)) + "[" + transmitters.size() + "]";
    }
}

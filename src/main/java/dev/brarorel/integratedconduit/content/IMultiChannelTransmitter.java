/*
 * Contract for a transmitter that bundles several channels in one tile: it names its own native
 * transmission type, exposes its channels, and maps another transmitter to the matching channel or
 * to that channel's network, returning null when there is none.
 */
package dev.brarorel.integratedconduit.content;

import java.util.List;

import mekanism.api.annotations.NothingNullByDefault;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.lib.transmitter.DynamicNetwork;
import mekanism.common.lib.transmitter.TransmissionType;

import org.jetbrains.annotations.Nullable;

@NothingNullByDefault
public interface IMultiChannelTransmitter {

    TransmissionType getNativeTransmissionType();

    List<Transmitter<?, ?, ?>> getChannels();

    @Nullable
    Transmitter<?, ?, ?> getChannelFor(Transmitter<?, ?, ?> transmitter);

    @Nullable
    DynamicNetwork<?, ?, ?> getNetworkFor(Transmitter<?, ?, ?> transmitter);
}

// Stand-in for Mekanism's EnergyNetwork: a network of energy transmitters.
package mekanism.common.content.network;

import mekanism.api.energy.IEnergyContainer;
import mekanism.common.content.network.transmitter.UniversalCable;
import mekanism.common.lib.transmitter.DynamicNetwork;

public class EnergyNetwork extends DynamicNetwork<Void, EnergyNetwork, UniversalCable> {
    /** What Mekanism's transfer would set; plain values here. */
    public IEnergyContainer energyContainer = () -> 0L;
    public float currentScale;
}

// Stand-in for Mekanism's HeatNetwork: a network of heat transmitters.
package mekanism.common.content.network;

import mekanism.common.content.network.transmitter.ThermodynamicConductor;
import mekanism.common.lib.transmitter.DynamicNetwork;

public class HeatNetwork extends DynamicNetwork<Void, HeatNetwork, ThermodynamicConductor> {
}

// Stand-in for Mekanism's InventoryNetwork: a network of item transmitters.
package mekanism.common.content.network;

import mekanism.common.content.network.transmitter.LogisticalTransporter;
import mekanism.common.lib.transmitter.DynamicNetwork;

public class InventoryNetwork extends DynamicNetwork<Void, InventoryNetwork, LogisticalTransporter> {
}

// Stand-in for Mekanism's BoxedChemicalNetwork: a network of chemical transmitters.
package mekanism.common.content.network;

import mekanism.api.chemical.merged.BoxedChemical;
import mekanism.common.content.network.transmitter.BoxedPressurizedTube;
import mekanism.common.lib.transmitter.DynamicNetwork;

public class BoxedChemicalNetwork extends DynamicNetwork<Void, BoxedChemicalNetwork, BoxedPressurizedTube> {
    /** What Mekanism's transfer would set; plain values here. */
    public BoxedChemical lastChemical = BoxedChemical.EMPTY;
    public float currentScale;
    public long prevTransferAmount;

    public long getPrevTransferAmount() {
        return prevTransferAmount;
    }
}

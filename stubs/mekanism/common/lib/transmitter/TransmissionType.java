// Stand-in for Mekanism's TransmissionType: what a transmitter carries.
package mekanism.common.lib.transmitter;

public enum TransmissionType {
    ENERGY, FLUID, GAS, INFUSION, PIGMENT, SLURRY, ITEM, HEAT
}

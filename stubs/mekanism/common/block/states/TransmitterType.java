// Stand-in for Mekanism's TransmitterType: the kind of transmitter block the mod names.
package mekanism.common.block.states;

public enum TransmitterType {
    LOGISTICAL_TRANSPORTER
}

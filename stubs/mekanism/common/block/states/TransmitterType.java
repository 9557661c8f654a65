// Stand-in for Mekanism's TransmitterType: the kinds of transmitter block.
package mekanism.common.block.states;

public enum TransmitterType {
    UNIVERSAL_CABLE, MECHANICAL_PIPE, PRESSURIZED_TUBE, LOGISTICAL_TRANSPORTER, THERMODYNAMIC_CONDUCTOR
}

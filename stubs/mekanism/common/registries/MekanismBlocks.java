// Stand-in for Mekanism's MekanismBlocks: the sixteen plain transmitter blocks a conduit docks.
package mekanism.common.registries;

import mekanism.common.block.transmitter.BlockSmallTransmitter;
import mekanism.common.content.network.transmitter.BoxedPressurizedTube;
import mekanism.common.content.network.transmitter.MechanicalPipe;
import mekanism.common.content.network.transmitter.ThermodynamicConductor;
import mekanism.common.content.network.transmitter.UniversalCable;

/**
 * Plain block instances stand in for the deferred registry objects Mekanism holds, and every tier
 * of a kind gets the same transmitter factory here, with no tier passed in.
 */
public final class MekanismBlocks {
    public static final BlockSmallTransmitter BASIC_UNIVERSAL_CABLE = new BlockSmallTransmitter(UniversalCable::new);
    public static final BlockSmallTransmitter ADVANCED_UNIVERSAL_CABLE = new BlockSmallTransmitter(UniversalCable::new);
    public static final BlockSmallTransmitter ELITE_UNIVERSAL_CABLE = new BlockSmallTransmitter(UniversalCable::new);
    public static final BlockSmallTransmitter ULTIMATE_UNIVERSAL_CABLE = new BlockSmallTransmitter(UniversalCable::new);
    public static final BlockSmallTransmitter BASIC_MECHANICAL_PIPE = new BlockSmallTransmitter(MechanicalPipe::new);
    public static final BlockSmallTransmitter ADVANCED_MECHANICAL_PIPE = new BlockSmallTransmitter(MechanicalPipe::new);
    public static final BlockSmallTransmitter ELITE_MECHANICAL_PIPE = new BlockSmallTransmitter(MechanicalPipe::new);
    public static final BlockSmallTransmitter ULTIMATE_MECHANICAL_PIPE = new BlockSmallTransmitter(MechanicalPipe::new);
    public static final BlockSmallTransmitter BASIC_PRESSURIZED_TUBE = new BlockSmallTransmitter(BoxedPressurizedTube::new);
    public static final BlockSmallTransmitter ADVANCED_PRESSURIZED_TUBE = new BlockSmallTransmitter(BoxedPressurizedTube::new);
    public static final BlockSmallTransmitter ELITE_PRESSURIZED_TUBE = new BlockSmallTransmitter(BoxedPressurizedTube::new);
    public static final BlockSmallTransmitter ULTIMATE_PRESSURIZED_TUBE = new BlockSmallTransmitter(BoxedPressurizedTube::new);
    public static final BlockSmallTransmitter BASIC_THERMODYNAMIC_CONDUCTOR = new BlockSmallTransmitter(ThermodynamicConductor::new);
    public static final BlockSmallTransmitter ADVANCED_THERMODYNAMIC_CONDUCTOR = new BlockSmallTransmitter(ThermodynamicConductor::new);
    public static final BlockSmallTransmitter ELITE_THERMODYNAMIC_CONDUCTOR = new BlockSmallTransmitter(ThermodynamicConductor::new);
    public static final BlockSmallTransmitter ULTIMATE_THERMODYNAMIC_CONDUCTOR = new BlockSmallTransmitter(ThermodynamicConductor::new);

    private MekanismBlocks() {}
}

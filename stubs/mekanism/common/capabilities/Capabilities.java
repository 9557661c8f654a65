// Stand-in for Mekanism's Capabilities.
package mekanism.common.capabilities;

import net.minecraftforge.common.capabilities.Capability;

/**
 * Capability keys typed Object and built from names, not obtained through Forge's
 * CapabilityManager.
 */
public final class Capabilities {
    public static final Capability<Object> STRICT_ENERGY = new Capability<>("strict_energy");
    public static final Capability<Object> GAS_HANDLER = new Capability<>("gas_handler");
    public static final Capability<Object> INFUSION_HANDLER = new Capability<>("infusion_handler");
    public static final Capability<Object> PIGMENT_HANDLER = new Capability<>("pigment_handler");
    public static final Capability<Object> SLURRY_HANDLER = new Capability<>("slurry_handler");
    public static final Capability<Object> HEAT_HANDLER = new Capability<>("heat_handler");

    private Capabilities() {}
}

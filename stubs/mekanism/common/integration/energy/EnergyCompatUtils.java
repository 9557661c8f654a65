// Stand-in for Mekanism's EnergyCompatUtils: the energy capabilities in use.
package mekanism.common.integration.energy;

import java.util.List;

import mekanism.common.capabilities.Capabilities;

import net.minecraftforge.common.capabilities.Capability;

public final class EnergyCompatUtils {
    private EnergyCompatUtils() {}

    /**
     * Strict energy only; Mekanism adds enabled integrations' capabilities.
     */
    public static List<Capability<?>> getEnabledEnergyCapabilities() {
        return List.of(Capabilities.STRICT_ENERGY);
    }
}

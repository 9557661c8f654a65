// Stand-in for Mekanism's ICapabilityResolver: gives the handler of the capabilities it supports.
package mekanism.common.capabilities.resolver;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;

public interface ICapabilityResolver {
    List<Capability<?>> getSupportedCapabilities();

    /** The handler for that side, or null. */
    Object resolve(Capability<?> capability, Direction side);
}

// Stand-in for Mekanism's CapabilityHandlerManager: offers its base handler on sides whose holder has containers.
package mekanism.common.capabilities.resolver.manager;

import java.util.List;
import java.util.function.Function;

import mekanism.common.capabilities.resolver.ICapabilityResolver;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;

/**
 * Gives the same base handler for every side whose holder lists containers, and null otherwise;
 * the capability argument is not checked.
 */
public class CapabilityHandlerManager<CONTAINER> implements ICapabilityResolver {
    private final Function<Direction, List<CONTAINER>> holder;
    private final Object baseHandler;
    private final List<Capability<?>> capabilities;

    protected CapabilityHandlerManager(Function<Direction, List<CONTAINER>> holder, Object baseHandler, List<Capability<?>> capabilities) {
        this.holder = holder;
        this.baseHandler = baseHandler;
        this.capabilities = capabilities;
    }

    public List<CONTAINER> getContainers(Direction side) {
        return holder.apply(side);
    }

    @Override
    public List<Capability<?>> getSupportedCapabilities() {
        return capabilities;
    }

    @Override
    public Object resolve(Capability<?> capability, Direction side) {
        return getContainers(side).isEmpty() ? null : baseHandler;
    }
}

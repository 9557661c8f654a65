// Stand-in for Mekanism's FluidHandlerManager.
package mekanism.common.capabilities.resolver.manager;

import java.util.List;
import java.util.function.Function;

import mekanism.api.fluid.IExtendedFluidTank;
import mekanism.common.capabilities.fluid.DynamicFluidHandler;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

/**
 * Offers its fluid handler under Forge's fluid handler capability.
 */
public class FluidHandlerManager extends CapabilityHandlerManager<IExtendedFluidTank> {
    public FluidHandlerManager(Function<Direction, List<IExtendedFluidTank>> holder, DynamicFluidHandler baseHandler) {
        super(holder, baseHandler, List.of(ForgeCapabilities.FLUID_HANDLER));
    }
}

// Stand-in for Mekanism's DynamicFluidHandler.
package mekanism.common.capabilities.fluid;

import java.util.List;
import java.util.function.Function;

import mekanism.api.fluid.IExtendedFluidTank;
import mekanism.common.capabilities.DynamicHandler;

import net.minecraft.core.Direction;

/**
 * Fluid handler with no fill or drain methods.
 */
public class DynamicFluidHandler extends DynamicHandler<IExtendedFluidTank> {
    public DynamicFluidHandler(Function<Direction, List<IExtendedFluidTank>> tanks, InteractPredicate canExtract, InteractPredicate canInsert, Runnable listener) {
        super(tanks, canExtract, canInsert, listener);
    }
}

// Stand-in for Mekanism's DynamicStrictEnergyHandler.
package mekanism.common.capabilities.energy;

import java.util.List;
import java.util.function.Function;

import mekanism.api.energy.IEnergyContainer;
import mekanism.common.capabilities.DynamicHandler;

import net.minecraft.core.Direction;

/**
 * Energy handler with no insert or extract methods.
 */
public class DynamicStrictEnergyHandler extends DynamicHandler<IEnergyContainer> {
    public DynamicStrictEnergyHandler(Function<Direction, List<IEnergyContainer>> containers, InteractPredicate canExtract, InteractPredicate canInsert, Runnable listener) {
        super(containers, canExtract, canInsert, listener);
    }
}

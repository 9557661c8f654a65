// Stand-in for Mekanism's EnergyHandlerManager.
package mekanism.common.capabilities.resolver.manager;

import java.util.List;
import java.util.function.Function;

import mekanism.api.energy.IEnergyContainer;
import mekanism.common.capabilities.energy.DynamicStrictEnergyHandler;
import mekanism.common.integration.energy.EnergyCompatUtils;

import net.minecraft.core.Direction;

/**
 * Supports whichever energy capabilities EnergyCompatUtils reports as enabled.
 */
public class EnergyHandlerManager extends CapabilityHandlerManager<IEnergyContainer> {
    public EnergyHandlerManager(Function<Direction, List<IEnergyContainer>> holder, DynamicStrictEnergyHandler baseHandler) {
        super(holder, baseHandler, EnergyCompatUtils.getEnabledEnergyCapabilities());
    }
}

// Stand-in for Mekanism's HeatHandlerManager.
package mekanism.common.capabilities.resolver.manager;

import java.util.List;
import java.util.function.Function;

import mekanism.api.heat.IHeatCapacitor;
import mekanism.api.heat.IMekanismHeatHandler;
import mekanism.common.capabilities.Capabilities;

import net.minecraft.core.Direction;

/**
 * Offers the heat handler under Mekanism's heat capability only.
 */
public class HeatHandlerManager extends CapabilityHandlerManager<IHeatCapacitor> {
    public HeatHandlerManager(Function<Direction, List<IHeatCapacitor>> holder, IMekanismHeatHandler baseHandler) {
        super(holder, baseHandler, List.of(Capabilities.HEAT_HANDLER));
    }
}

// Stand-in for Mekanism's IMekanismHeatHandler: the heat handler a side offers.
package mekanism.api.heat;

import java.util.List;

import net.minecraft.core.Direction;

public interface IMekanismHeatHandler {
    List<IHeatCapacitor> getHeatCapacitors(Direction side);

    void onContentsChanged();
}

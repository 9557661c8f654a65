// Stand-in for Mekanism's IChemicalTankHolder: the tanks a side offers.
package mekanism.common.capabilities.holder.chemical;

import java.util.List;
import java.util.function.Function;

import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalTank;

import net.minecraft.core.Direction;

/**
 * Function from a side to its tanks of one chemical kind.
 */
@FunctionalInterface
public interface IChemicalTankHolder<CHEMICAL extends Chemical<CHEMICAL>, STACK extends ChemicalStack<CHEMICAL>, TANK extends IChemicalTank<CHEMICAL, STACK>>
      extends Function<Direction, List<TANK>> {
}

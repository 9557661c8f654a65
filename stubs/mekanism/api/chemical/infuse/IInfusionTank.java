// Stand-in for Mekanism's IInfusionTank.
package mekanism.api.chemical.infuse;

import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalTank;

/**
 * Tank typed to hold infuse types.
 */
public interface IInfusionTank extends IChemicalTank<InfuseType, ChemicalStack<InfuseType>> {
}

// Stand-in for Mekanism's IGasTank.
package mekanism.api.chemical.gas;

import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalTank;

/**
 * Tank typed to hold gas.
 */
public interface IGasTank extends IChemicalTank<Gas, ChemicalStack<Gas>> {
}

// Stand-in for Mekanism's ISlurryTank.
package mekanism.api.chemical.slurry;

import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalTank;

/**
 * Tank typed to hold slurries.
 */
public interface ISlurryTank extends IChemicalTank<Slurry, ChemicalStack<Slurry>> {
}

// Stand-in for Mekanism's IPigmentTank.
package mekanism.api.chemical.pigment;

import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalTank;

/**
 * Tank typed to hold pigments.
 */
public interface IPigmentTank extends IChemicalTank<Pigment, ChemicalStack<Pigment>> {
}

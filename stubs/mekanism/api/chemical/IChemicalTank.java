// Stand-in for Mekanism's IChemicalTank: a tank of one chemical kind, offered to neighbours.
package mekanism.api.chemical;

public interface IChemicalTank<CHEMICAL extends Chemical<CHEMICAL>, STACK extends ChemicalStack<CHEMICAL>> {
}

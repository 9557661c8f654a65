// Stand-in for Mekanism's IChemicalTank: a view of a stored chemical of one kind.
package mekanism.api.chemical;

public interface IChemicalTank<CHEMICAL extends Chemical<CHEMICAL>, STACK extends ChemicalStack<CHEMICAL>> {
    STACK getStack();
}

// Stand-in for Mekanism's ChemicalStack: an amount of one chemical.
package mekanism.api.chemical;

public record ChemicalStack<CHEMICAL extends Chemical<CHEMICAL>>(CHEMICAL getType, long amount) {
}

// Stand-in for Mekanism's ChemicalStack: an amount of one chemical.
package mekanism.api.chemical;

public record ChemicalStack<CHEMICAL extends Chemical<CHEMICAL>>(CHEMICAL getType, long amount) {

    public boolean isEmpty() {
        return getType == null || amount <= 0;
    }
}

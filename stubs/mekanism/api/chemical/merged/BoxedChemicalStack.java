// Stand-in for Mekanism's BoxedChemicalStack: an amount of a chemical of any kind.
package mekanism.api.chemical.merged;

public record BoxedChemicalStack(BoxedChemical getType, long amount) {
    public static final BoxedChemicalStack EMPTY = new BoxedChemicalStack(BoxedChemical.EMPTY, 0);

    public boolean isEmpty() {
        return getType.isEmpty() || amount <= 0;
    }
}

// Stand-in for Mekanism's Chemical: one chemical, known by its name; each kind is its own record.
package mekanism.api.chemical;

public interface Chemical<CHEMICAL extends Chemical<CHEMICAL>> {
    String name();
}

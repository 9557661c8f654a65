// Stand-in for Mekanism's IEnergyContainer: a view of stored energy.
package mekanism.api.energy;

public interface IEnergyContainer {
    /**
     * Mekanism returns a FloatingLong here, not a boxed Long.
     */
    Long getEnergy();
}

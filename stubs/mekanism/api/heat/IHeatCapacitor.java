// Stand-in for Mekanism's IHeatCapacitor: a heat capacitor offered to neighbours.
package mekanism.api.heat;

public interface IHeatCapacitor {
}

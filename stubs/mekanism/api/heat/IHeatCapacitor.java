// Stand-in for Mekanism's IHeatCapacitor: a view of a stored temperature.
package mekanism.api.heat;

public interface IHeatCapacitor {
    double getTemperature();
}

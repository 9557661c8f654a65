// Stand-in for Mekanism's IExtendedFluidTank: a fluid tank offered to neighbours.
package mekanism.api.fluid;

public interface IExtendedFluidTank {
}

// Stand-in for Mekanism's IExtendedFluidTank: a view of a stored fluid.
package mekanism.api.fluid;

import net.minecraftforge.fluids.FluidStack;

public interface IExtendedFluidTank {
    FluidStack getFluid();
}

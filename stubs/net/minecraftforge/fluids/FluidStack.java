// Stand-in for Forge's FluidStack: an amount of a fluid, the fluid kept as its name.
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;

public record FluidStack(String fluid, int amount) {
    public static final FluidStack EMPTY = new FluidStack("empty", 0);

    public boolean isEmpty() {
        return amount <= 0;
    }

    public boolean isFluidEqual(FluidStack other) {
        return fluid.equals(other.fluid);
    }

    public CompoundTag writeToNBT(CompoundTag tag) {
        tag.m_128359_("FluidName", fluid);
        tag.m_128350_("Amount", amount);
        return tag;
    }

    public static FluidStack loadFluidStackFromNBT(CompoundTag tag) {
        return tag.m_128441_("FluidName") ? new FluidStack(tag.m_128461_("FluidName"), (int) tag.m_128457_("Amount")) : EMPTY;
    }
}

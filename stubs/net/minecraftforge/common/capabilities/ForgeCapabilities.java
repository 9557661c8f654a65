// Stand-in for Forge's ForgeCapabilities.
package net.minecraftforge.common.capabilities;

public final class ForgeCapabilities {
    public static final Capability<Object> FLUID_HANDLER = new Capability<>("fluid_handler");
    public static final Capability<Object> ITEM_HANDLER = new Capability<>("item_handler");

    private ForgeCapabilities() {}
}

// Stand-in for Mekanism's BaseTier: the five tiers, each with its name and map colour.
package mekanism.api.tier;

import java.util.Locale;

import net.minecraft.world.level.material.MapColor;

public enum BaseTier {
    BASIC(0x8E8E8E), ADVANCED(0xFF5555), ELITE(0x5555FF), ULTIMATE(0xAA00AA), CREATIVE(0x000000);

    private final MapColor mapColor;

    BaseTier(int color) {
        this.mapColor = new MapColor(color);
    }

    public String getLowerName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public MapColor getMapColor() {
        return mapColor;
    }
}

package dev.brarorel.integratedconduit.tier;

import mekanism.api.tier.BaseTier;
import mekanism.common.tier.CableTier;
import mekanism.common.tier.ConductorTier;
import mekanism.common.tier.PipeTier;
import mekanism.common.tier.TransporterTier;
import mekanism.common.tier.TubeTier;

/**
 * Integrated conduit tiers that map to the right Mekanism transporter tier,
 * supporting all Mekanism Extras tiers by reusing the highest transporter (Ultimate) configuration.
 */
public enum IntegratedTier {
    BASIC,
    ADVANCED,
    ELITE,
    ULTIMATE,
    ABSOLUTE,
    SUPREME,
    COSMIC,
    INFINITE;

    /** Number of tiers that exist on standard, non-Extras installations. */
    public static final int VANILLA_COUNT = 4;

    /**
     * Gets the corresponding BaseTier, clamped to the last BaseTier.
     */
    public BaseTier getBaseTier() {
        // Tiers past the last BaseTier reuse it, so several extras tiers can share one BaseTier.
        return BaseTier.values()[Math.min(ordinal(), BaseTier.values().length - 1)];
    }

    /**
     * Gets the lowercase name of this tier.
     * For extras tiers this is the lowercase enum name (e.g. "absolute"), otherwise the Mekanism tier name.
     */
    public String getLowerName() {
        // Extras tiers use their own enum name so that each gets a distinct registry name even
        // when they share a BaseTier.
        return isExtrasTier() ? name().toLowerCase() : getBaseTier().getLowerName();
    }

    public boolean isExtrasTier() {
        return ordinal() >= VANILLA_COUNT;
    }

    public static IntegratedTier byOrdinal(int ordinal) {
        // floorMod wraps out-of-range input, so -1 gives INFINITE and 8 gives BASIC.
        return values()[Math.floorMod(ordinal, values().length)];
    }

    public TransporterTier getTransporterTier() {
        if (isExtrasTier()) return TransporterTier.ULTIMATE;
        // Only reached for ordinals 0 to 3, which index directly into TransporterTier.
        return TransporterTier.values()[ordinal()];
    }

    public CableTier getCableTier() {
        // Ordinals above 3 clamp to index 3, so every extras tier uses the fourth cable tier; the
        // pipe, tube and conductor getters below clamp the same way.
        return CableTier.values()[Math.min(ordinal(), 3)];
    }

    public PipeTier getPipeTier() {
        return PipeTier.values()[Math.min(ordinal(), 3)];
    }

    public TubeTier getTubeTier() {
        return TubeTier.values()[Math.min(ordinal(), 3)];
    }

    public ConductorTier getConductorTier() {
        return ConductorTier.values()[Math.min(ordinal(), 3)];
    }
}

/*
 * Pins how IntegratedTier values map onto Mekanism's tiers. Sampled extras tiers report CREATIVE
 * as their base tier and Mekanism's ULTIMATE transporter, cable, pipe, tube and conductor tiers,
 * while the others map to their namesakes.
 */
package dev.brarorel.integratedconduit;

import static dev.brarorel.integratedconduit.tier.IntegratedTier.*;
import static org.junit.jupiter.api.Assertions.*;

import mekanism.api.tier.BaseTier;
import mekanism.common.tier.CableTier;
import mekanism.common.tier.ConductorTier;
import mekanism.common.tier.PipeTier;
import mekanism.common.tier.TransporterTier;
import mekanism.common.tier.TubeTier;

import org.junit.jupiter.api.Test;

class TierTest {

    @Test
    void tiersMapOntoMekanismTiers() {
        assertEquals(BaseTier.ELITE, ELITE.getBaseTier());
        assertEquals(BaseTier.CREATIVE, ABSOLUTE.getBaseTier());
        assertEquals(BaseTier.CREATIVE, INFINITE.getBaseTier());
        assertEquals("elite", ELITE.getLowerName());
        assertEquals("cosmic", COSMIC.getLowerName());
        assertFalse(ULTIMATE.isExtrasTier());
        assertTrue(ABSOLUTE.isExtrasTier());
        // byOrdinal wraps values that are out of range. -1 gives the last tier, INFINITE, and 8,
        // one past the eighth and last, gives BASIC.
        assertEquals(INFINITE, byOrdinal(-1));
        assertEquals(BASIC, byOrdinal(8));
        assertEquals(TransporterTier.ADVANCED, ADVANCED.getTransporterTier());
        assertEquals(TransporterTier.ULTIMATE, SUPREME.getTransporterTier());
        assertEquals(CableTier.ELITE, ELITE.getCableTier());
        assertEquals(CableTier.ULTIMATE, INFINITE.getCableTier());
        assertEquals(PipeTier.ULTIMATE, COSMIC.getPipeTier());
        assertEquals(TubeTier.ULTIMATE, ABSOLUTE.getTubeTier());
        assertEquals(ConductorTier.ULTIMATE, SUPREME.getConductorTier());
    }
}

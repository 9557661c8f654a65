// Stand-in for Mekanism's TransporterTier: the four logistical transporter tiers.
package mekanism.common.tier;

import mekanism.api.tier.BaseTier;
import mekanism.api.tier.ITier;

public enum TransporterTier implements ITier {
    BASIC, ADVANCED, ELITE, ULTIMATE;

    @Override
    public BaseTier getBaseTier() {
        return BaseTier.values()[ordinal()];
    }
}

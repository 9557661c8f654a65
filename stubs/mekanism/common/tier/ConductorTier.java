// Stand-in for Mekanism's ConductorTier: its four tiers.
package mekanism.common.tier;

public enum ConductorTier {
    BASIC, ADVANCED, ELITE, ULTIMATE
}

// Stand-in for Mekanism's CableTier: its four tiers.
package mekanism.common.tier;

public enum CableTier {
    BASIC, ADVANCED, ELITE, ULTIMATE
}

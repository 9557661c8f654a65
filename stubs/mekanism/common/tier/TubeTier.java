// Stand-in for Mekanism's TubeTier: its four tiers.
package mekanism.common.tier;

public enum TubeTier {
    BASIC, ADVANCED, ELITE, ULTIMATE
}

// Stand-in for Mekanism's PipeTier: its four tiers.
package mekanism.common.tier;

public enum PipeTier {
    BASIC, ADVANCED, ELITE, ULTIMATE
}

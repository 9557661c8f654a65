// Stand-in for Mekanism's ITier: anything with a base tier.
package mekanism.api.tier;

public interface ITier {
    BaseTier getBaseTier();
}

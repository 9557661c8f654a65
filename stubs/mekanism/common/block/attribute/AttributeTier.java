// Stand-in for Mekanism's AttributeTier: the block type that stands for each tier.
package mekanism.common.block.attribute;

import java.util.HashMap;
import java.util.Map;

import mekanism.api.tier.ITier;
import mekanism.common.content.blocktype.BlockType;

public final class AttributeTier {
    private static final Map<ITier, BlockType> PASSTHROUGH_TYPES = new HashMap<>();

    private AttributeTier() {}

    /** The one block type of a tier; null for a null tier. */
    public static BlockType getPassthroughType(ITier tier) {
        return tier == null ? null : PASSTHROUGH_TYPES.computeIfAbsent(tier, BlockType::new);
    }
}

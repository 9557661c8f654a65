// Stand-in for Mekanism's BlockType: a kind of block, here one per tier.
package mekanism.common.content.blocktype;

import mekanism.api.tier.ITier;

public record BlockType(ITier tier) {
}

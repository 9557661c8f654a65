// Stand-in for Mekanism's BlockStateHelper.
package mekanism.common.block.states;

import mekanism.api.providers.IBlockProvider;

import net.minecraft.world.level.block.state.BlockState;

public final class BlockStateHelper {
    private BlockStateHelper() {}

    /** The new block's state with the old one's data; stand-in states hold no data but the block. */
    public static BlockState copyStateData(BlockState oldState, IBlockProvider newBlock) {
        return newBlock.getBlock().m_49966_();
    }
}

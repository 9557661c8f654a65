// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class Block implements ItemLike {
    private final BlockState defaultState = new BlockState(this);
    public Block(Properties properties) {
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    /** This block's item, or null when it has none. */
    @Override
    public Item m_5456_() {
        // This gives null for a block with no item, unlike Minecraft, which gives air.
        return Item.BY_BLOCK.get(this);
    }

    /** A neighbour at fromPos changed. */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block from, BlockPos fromPos, boolean moving) {
    }

    public static class Properties {
        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_284495_(Function<BlockState, MapColor> mapColor) {
            return this;
        }
    }
}

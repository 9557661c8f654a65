// Stand-in for Mekanism's plain transmitter blocks: each block entity holds one transmitter the block makes.
package mekanism.common.block.transmitter;

import java.util.function.BiFunction;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A transmitter block that is its own provider; its block entities build their transmitter through
 * the factory the block was given.
 */
public class BlockSmallTransmitter extends BlockTransmitter implements IBlockProvider {
    private final BiFunction<IBlockProvider, TileEntityTransmitter, Transmitter<?, ?, ?>> factory;

    public BlockSmallTransmitter(BiFunction<IBlockProvider, TileEntityTransmitter, Transmitter<?, ?, ?>> factory) {
        super(properties -> properties);
        this.factory = factory;
    }

    @Override
    public Block getBlock() {
        return this;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new Tile(this, pos, state);
    }

    public static class Tile extends TileEntityTransmitter {
        public Tile(BlockSmallTransmitter block, BlockPos pos, BlockState state) {
            super(block, pos, state);
        }

        @Override
        protected Transmitter<?, ?, ?> createTransmitter(IBlockProvider blockProvider) {
            return ((BlockSmallTransmitter) blockProvider.getBlock()).factory.apply(blockProvider, this);
        }
    }
}

// Stand-in for Mekanism's BlockLargeTransmitter: its block entity comes from the type the block names.
package mekanism.common.block.transmitter;

import java.util.function.UnaryOperator;

import mekanism.common.block.interfaces.IHasTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockLargeTransmitter extends BlockTransmitter {

    protected BlockLargeTransmitter(UnaryOperator<Properties> properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return ((IHasTileEntity<?>) this).getTileType().get().m_155264_(pos, state);
    }
}

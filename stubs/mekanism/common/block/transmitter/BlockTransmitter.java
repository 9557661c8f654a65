// Stand-in for Mekanism's BlockTransmitter: a transmitter block refreshes the side a neighbour changed on.
package mekanism.common.block.transmitter;

import java.util.function.UnaryOperator;

import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * On a neighbour change, the transmitter here refreshes only the side that faces the changed
 * position.
 */
public abstract class BlockTransmitter extends Block implements EntityBlock {

    protected BlockTransmitter(UnaryOperator<Properties> properties) {
        super(properties.apply(Properties.m_284310_()));
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block from, BlockPos fromPos, boolean moving) {
        if (level.m_7702_(pos) instanceof TileEntityTransmitter tile) {
            for (Direction side : Direction.values()) {
                if (pos.m_121945_(side).equals(fromPos)) tile.getTransmitter().refreshConnections(side);
            }
        }
    }
}

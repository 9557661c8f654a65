// Stand-in for Mekanism's WorldUtils.
package mekanism.common.util;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;

public final class WorldUtils {
    private WorldUtils() {}

    /** The block entity at pos when it is of the class; the chunk cache is not needed here. */
    public static <T> T getTileEntity(Class<T> clazz, Level level, Long2ObjectMap<ChunkAccess> chunkMap, BlockPos pos) {
        BlockEntity blockEntity = level == null ? null : level.m_7702_(pos);
        return clazz.isInstance(blockEntity) ? clazz.cast(blockEntity) : null;
    }

    /** Tells the neighbour on that side that the block at pos changed. */
    public static void notifyNeighborOfChange(Level level, Direction side, BlockPos pos) {
        level.m_46586_(pos.m_121945_(side), level.m_8055_(pos).m_60734_(), pos);
    }
}

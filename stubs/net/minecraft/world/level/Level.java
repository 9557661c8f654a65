// Stand-in for Minecraft's Level: block states and block entities by position, on a server or a client.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    /** Whether this is a client's level. */
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> states = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Set<BlockPos> unloaded = new HashSet<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        return states.get(pos);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** The block entities of loaded positions. */
    public List<BlockEntity> loadedBlockEntities() {
        List<BlockEntity> loaded = new ArrayList<>(blockEntities.values());
        loaded.removeIf(blockEntity -> unloaded.contains(blockEntity.m_58899_()));
        return loaded;
    }

    /** Places a block's default state. */
    public BlockEntity place(BlockPos pos, Block block) {
        m_7731_(pos, block.m_49966_());
        return m_7702_(pos);
    }

    /** Sets a state; the old block entity is removed and the block's new one created and added. */
    public void m_7731_(BlockPos pos, BlockState state) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) old.m_7651_();
        states.put(pos, state);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            blockEntity.m_142339_(this);
            blockEntities.put(pos, blockEntity);
            blockEntity.m_6339_();
        }
        notifyNeighbors(pos);
    }

    /** Breaks the block: its block entity is removed and the neighbours are told. */
    public void m_46961_(BlockPos pos) {
        states.remove(pos);
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) old.m_7651_();
        notifyNeighbors(pos);
    }

    /** Unloads or loads the chunk part at a position. */
    public void setLoaded(BlockPos pos, boolean loaded) {
        BlockEntity blockEntity = m_7702_(pos);
        if (loaded ? unloaded.remove(pos) : unloaded.add(pos)) {
            if (blockEntity != null && loaded) blockEntity.onLoad();
            if (blockEntity != null && !loaded) blockEntity.onChunkUnloaded();
        }
    }

    /** Tells the block at pos that its neighbour at from changed. */
    public void m_46586_(BlockPos pos, Block from, BlockPos fromPos) {
        BlockState state = m_8055_(pos);
        if (state != null) state.m_60734_().m_6861_(state, this, pos, from, fromPos, false);
    }

    private void notifyNeighbors(BlockPos pos) {
        BlockState state = m_8055_(pos);
        for (Direction direction : Direction.values()) {
            m_46586_(pos.m_121945_(direction), state == null ? null : state.m_60734_(), pos);
        }
    }
}

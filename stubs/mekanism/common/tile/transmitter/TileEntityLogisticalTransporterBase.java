// Stand-in for Mekanism's TileEntityLogisticalTransporterBase: the block entity of item transmitters.
package mekanism.common.tile.transmitter;

import mekanism.api.providers.IBlockProvider;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityLogisticalTransporterBase extends TileEntityTransmitter {
    private int clientTicks;

    protected TileEntityLogisticalTransporterBase(IBlockProvider blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);
    }

    /** The client tick, which moves items along in the real game; counted here. */
    public static void tickClient(Level level, BlockPos pos, BlockState state, TileEntityLogisticalTransporterBase tile) {
        tile.clientTicks++;
    }

    public int getClientTicks() {
        return clientTicks;
    }
}

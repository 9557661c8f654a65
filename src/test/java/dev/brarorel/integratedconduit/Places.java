/*
 * Puts blocks into a Level through level.place and returns the placed conduit tile or the plain
 * tile's transmitter.
 */
package dev.brarorel.integratedconduit;

import dev.brarorel.integratedconduit.registration.ModRegistry;
import dev.brarorel.integratedconduit.tier.IntegratedTier;
import dev.brarorel.integratedconduit.tile.TileEntityIntegratedConduit;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** Places blocks through the stand-in host's level, as a player would. */
final class Places {
    private Places() {}

    /**
     * Every block goes to y 0 and z 0, so tests lay rows along x and neighbours differ by one in
     * x. The cast assumes the tier's block yields a TileEntityIntegratedConduit.
     */
    static TileEntityIntegratedConduit conduit(Level level, int x, IntegratedTier tier) {
        return (TileEntityIntegratedConduit) level.place(new BlockPos(x, 0, 0), ModRegistry.getBlock(tier));
    }

    @SuppressWarnings("unchecked")
    static <T extends Transmitter<?, ?, ?>> T plain(Level level, int x, IBlockProvider block) {
        return (T) ((TileEntityTransmitter) level.place(new BlockPos(x, 0, 0), block.getBlock())).getTransmitter();
    }
}

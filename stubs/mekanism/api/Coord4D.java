// Stand-in for Mekanism's Coord4D: a position in one level, used as a map key.
package mekanism.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Mekanism's own Coord4D holds a dimension key, not a Level.
 */
public record Coord4D(BlockPos pos, Level level) {
}

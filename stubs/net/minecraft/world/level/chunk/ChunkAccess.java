// Stand-in for Minecraft's ChunkAccess: a chunk, used only as a cache value.
package net.minecraft.world.level.chunk;

public class ChunkAccess {
}

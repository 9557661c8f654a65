/*
 * Replaces the visit step of the orphan path finder, the flood that gathers orphan transmitters
 * into a network and records networks it touches. Each visit marks the position, claims a
 * compatible orphan there and queues neighbouring transmitter tiles that pass the basic side
 * check. A position that holds a non-orphan transmitter instead contributes its network, looked up
 * through integratedconduit$getNetwork so that a multi-channel tile yields the network of the
 * channel matching startPoint. All state lives in the shadowed fields, which the surrounding flood
 * loop drains and reads.
 */
package dev.brarorel.integratedconduit.mixin;

import dev.brarorel.integratedconduit.content.IMultiChannelTransmitter;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

import java.util.Deque;
import java.util.Map;
import java.util.Set;

import mekanism.api.Coord4D;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.lib.transmitter.CompatibleTransmitterValidator;
import mekanism.common.lib.transmitter.DynamicNetwork;
import mekanism.common.lib.transmitter.TransmitterNetworkRegistry;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import mekanism.common.util.WorldUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Makes the orphan flood aware of multi-channel transmitters: when it reaches a non-orphan tile
 * holding one, the network found there is that of the channel matching the flood's start point.
 */
@Mixin(TransmitterNetworkRegistry.OrphanPathFinder.class)
public abstract class OrphanPathFinderMixin {

    /**
     * Shadowed fields bind to the target's own final fields, so this method reads and mutates the
     * same finder state as the rest of the flood.
     */
    @Shadow(remap = false)
    @Final
    private CompatibleTransmitterValidator<?, ?, ?> transmitterValidator;
    @Shadow(remap = false)
    @Final
    private Set connectedTransmitters;
    @Shadow(remap = false)
    @Final
    private Long2ObjectMap<ChunkAccess> chunkMap;
    @Shadow(remap = false)
    @Final
    private Set networksFound;
    @Shadow(remap = false)
    @Final
    private Set<BlockPos> iterated;
    @Shadow(remap = false)
    @Final
    private Deque<BlockPos> queue;
    @Shadow(remap = false)
    @Final
    private Transmitter<?, ?, ?> startPoint;
    @Shadow(remap = false)
    @Final
    private Level world;

    /**
     * @reason Networks of neighbouring multi-channel transmitters are looked up through the channel
     * matching the start point.
     */
    @Overwrite(remap = false)
    private void iterate(Map<Coord4D, Transmitter<?, ?, ?>> orphanTransmitters, BlockPos from) {
        // Set.add returns false for a position already visited, so each position is handled at
        // most once per flood.
        if (iterated.add(from)) {
            Coord4D fromCoord = new Coord4D(from, world);
            Transmitter<?, ?, ?> transmitter = orphanTransmitters.get(fromCoord);
            if (transmitter != null) {
                // An orphan is claimed only if valid, still orphaned, of a type the start point
                // supports, and accepted by the validator; clearing the orphan flag marks it as
                // taken.
                if (transmitter.isValid() && transmitter.isOrphan() && startPoint.supportsTransmissionType(transmitter) && transmitterValidator.isTransmitterCompatible(transmitter)) {
                    connectedTransmitters.add(transmitter);
                    transmitter.setOrphan(false);
                    for (Direction direction : Direction.values()) {
                        BlockPos directionPos = from.m_121945_(direction);
                        // Only unvisited neighbours holding a transmitter tile this transmitter
                        // can join on that side are queued.
                        if (!iterated.contains(directionPos)) {
                            TileEntityTransmitter tile = WorldUtils.getTileEntity(TileEntityTransmitter.class, world, chunkMap, directionPos);
                            if (tile != null && transmitter.isValidTransmitterBasic(tile, direction)) {
                                queue.addLast(directionPos);
                            }
                        }
                    }
                }
            } else {
                // Not an orphan: collect the existing network here, resolved per channel for
                // multi-channel transmitters.
                TileEntityTransmitter tile = WorldUtils.getTileEntity(TileEntityTransmitter.class, world, chunkMap, from);
                // Tiles whose transmitter cannot carry the start point's type are skipped before
                // any network lookup.
                if (tile != null && startPoint.supportsTransmissionType(tile)) {
                    DynamicNetwork<?, ?, ?> net = integratedconduit$getNetwork(tile.getTransmitter());
                    // A null network is ignored, and networksFound is a set, so reaching one
                    // network from several positions records it once.
                    if (net != null && transmitterValidator.isNetworkCompatible(net)) {
                        networksFound.add(net);
                    }
                }
            }
        }
    }

    /**
     * For a conduit, getNetworkFor picks the channel whose native type matches the start point, so
     * a pipe flood reaching a conduit collects the docked pipe's fluid network; other transmitters
     * return their own network.
     */
    @Unique
    private DynamicNetwork<?, ?, ?> integratedconduit$getNetwork(Transmitter<?, ?, ?> other) {
        if (other instanceof IMultiChannelTransmitter multi) {
            return multi.getNetworkFor(startPoint);
        }
        return other.getTransmitterNetwork();
    }
}

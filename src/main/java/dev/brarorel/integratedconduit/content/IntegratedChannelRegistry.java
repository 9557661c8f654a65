/*
 * Keeps a per-position list of orphaned channels and, once per server tick, rebuilds their
 * networks with a breadth-first walk over neighbouring transmitters. Channels are added through
 * registerOrphan and dropped through invalidate, and onServerTick drains the list through
 * assignOrphans, running one OrphanSearch for each channel that is still an orphan. A search
 * claims compatible orphan channels of the same native type and gathers the adjacent networks of
 * that type. It then either merges everything into one network or, if a neighbour has no network
 * yet, releases its claims and queues its start channel for the next tick. The map is static and
 * is emptied when the server stops.
 */
package dev.brarorel.integratedconduit.content;

import dev.brarorel.integratedconduit.tile.TileEntityIntegratedConduit;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mekanism.api.Coord4D;
import mekanism.common.content.network.BoxedChemicalNetwork;
import mekanism.common.content.network.EnergyNetwork;
import mekanism.common.content.network.FluidNetwork;
import mekanism.common.content.network.HeatNetwork;
import mekanism.common.content.network.InventoryNetwork;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.lib.transmitter.CompatibleTransmitterValidator;
import mekanism.common.lib.transmitter.DynamicNetwork;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import mekanism.common.util.WorldUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Holds orphaned channels by tile position and merges them into networks with their
 * neighbours at the end of each server tick.
 */
public final class IntegratedChannelRegistry {

    /**
     * Keyed by Coord4D, so channels in different dimensions at the same block position are kept
     * apart; several channels of one tile share a list.
     */
    private static final Map<Coord4D, List<Transmitter<?, ?, ?>>> ORPHAN_CHANNELS = new Object2ObjectOpenHashMap<>();

    private IntegratedChannelRegistry() {
    }

    public static boolean isOurChannel(Transmitter<?, ?, ?> transmitter) {
        return transmitter.getTransmitterTile() instanceof TileEntityIntegratedConduit;
    }

    /**
     * A channel's native transmission type. {@link IMultiChannelTransmitter#getNativeTransmissionType()}
     * is used when available; otherwise the first supported type in the order item, energy, fluid,
     * heat is chosen, falling back to GAS.
     */
    public static TransmissionType nativeType(Transmitter<?, ?, ?> transmitter) {
        if (transmitter instanceof IMultiChannelTransmitter multi) {
            return multi.getNativeTransmissionType();
        }
        Set<TransmissionType> supported = transmitter.getSupportedTransmissionTypes();
        // The order of checks decides ties: a transmitter supporting both FLUID and HEAT gets
        // FLUID.
        if (supported.contains(TransmissionType.ITEM)) {
            return TransmissionType.ITEM;
        } else if (supported.contains(TransmissionType.ENERGY)) {
            return TransmissionType.ENERGY;
        } else if (supported.contains(TransmissionType.FLUID)) {
            return TransmissionType.FLUID;
        } else if (supported.contains(TransmissionType.HEAT)) {
            return TransmissionType.HEAT;
        } else {
            return TransmissionType.GAS;
        }
    }

    public static void registerOrphan(Transmitter<?, ?, ?> transmitter) {
        // Registering the same transmitter twice stores it twice, since the list is not
        // deduplicated.
        ORPHAN_CHANNELS.computeIfAbsent(transmitter.getTileCoord(), coord -> new ArrayList<>()).add(transmitter);
    }

    /**
     * Removes a transmitter from the pending orphans at its position.
     */
    public static void invalidate(Transmitter<?, ?, ?> transmitter) {
        // List.remove drops only the first matching entry, and an emptied list is removed so the
        // isEmpty shortcut in assignOrphans still applies.
        List<Transmitter<?, ?, ?>> channels = ORPHAN_CHANNELS.get(transmitter.getTileCoord());
        if (channels != null) {
            channels.remove(transmitter);
            if (channels.isEmpty()) {
                ORPHAN_CHANNELS.remove(transmitter.getTileCoord());
            }
        }
    }

    public static void clear() {
        ORPHAN_CHANNELS.clear();
    }

    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The merge runs only in the END phase, so it happens once per tick rather than in both
        // phases.
        if (event.phase == TickEvent.Phase.END) {
            assignOrphans();
        }
    }

    public static void onServerStopped(ServerStoppedEvent event) {
        clear();
    }

    /**
     * Re-merges orphaned channels with their neighbours.
     */
    public static void assignOrphans() {
        if (ORPHAN_CHANNELS.isEmpty()) {
            return;
        }
        // Orphans are snapshotted and the map cleared before processing, so deferred searches that
        // call registerOrphan do not mutate the map being read, and their entries wait for the
        // next tick instead of being retried in this loop.
        List<Transmitter<?, ?, ?>> toProcess = new ArrayList<>();
        for (List<Transmitter<?, ?, ?>> orphans : ORPHAN_CHANNELS.values()) {
            toProcess.addAll(orphans);
        }
        ORPHAN_CHANNELS.clear();
        for (Transmitter<?, ?, ?> start : toProcess) {
            // An earlier search in this same loop may already have claimed a channel (isOrphan
            // false), or it may have become invalid; either way it is skipped.
            if (!start.isValid() || !start.isOrphan()) {
                continue;
            }
            OrphanSearch search = new OrphanSearch(start);
            search.run();
            if (search.deferred) {
                // A neighbouring network was not available yet - release the collected channels and retry
                for (Transmitter<?, ?, ?> trans : search.connected) {
                    // This undoes the setOrphan(false) done by collect; only start is
                    // re-registered, and its next search picks the other channels up again.
                    trans.setOrphan(true);
                }
                registerOrphan(start);
            } else {
                // Raw types are needed to call the generic merge on a wildcard transmitter; the
                // new network is built from all compatible networks found (possibly none), then
                // takes in every collected channel, and commit finalises it.
                DynamicNetwork net = ((Transmitter) start).createNetworkByMerging(search.networksFound);
                net.addNewTransmitters(search.connected, start.getNewOrphanValidator());
                net.commit();
            }
        }
    }

    @Nullable
    private static TransmissionType networkTypeOf(DynamicNetwork<?, ?, ?> network) {
        // BoxedChemicalNetwork maps to GAS, the same value nativeType falls back to, so chemical
        // channels and their networks compare equal; an unrecognised network returns null and
        // isCompatibleNetwork rejects it.
        if (network instanceof EnergyNetwork) {
            return TransmissionType.ENERGY;
        } else if (network instanceof FluidNetwork) {
            return TransmissionType.FLUID;
        } else if (network instanceof BoxedChemicalNetwork) {
            return TransmissionType.GAS;
        } else if (network instanceof InventoryNetwork) {
            return TransmissionType.ITEM;
        } else if (network instanceof HeatNetwork) {
            return TransmissionType.HEAT;
        }
        return null;
    }

    /**
     * One orphan channel's search state. Neighbouring multi-channel tiles expand to the channel
     * matching {@link #startType}, and networks are only accepted when their type matches.
     */
    private static class OrphanSearch {

        private final Transmitter<?, ?, ?> start;
        private final TransmissionType startType;
        /**
         * Taken once from start, so every candidate in this search is judged against start's
         * rules.
         */
        private final CompatibleTransmitterValidator validator;
        /**
         * Orphan channels this search has claimed; they become the members of the merged network.
         */
        private final Set<Transmitter<?, ?, ?>> connected = new HashSet<>();
        /**
         * Adjacent networks of matching type that the new network will be merged from.
         */
        private final Set<DynamicNetwork<?, ?, ?>> networksFound = new HashSet<>();
        /**
         * Positions already visited, so each position is handled once and the walk ends.
         */
        private final Set<BlockPos> iterated = new HashSet<>();
        /**
         * Chunk cache passed to WorldUtils so repeated lookups in one chunk reuse the same chunk.
         */
        private final Long2ObjectMap<ChunkAccess> chunkMap = new Long2ObjectOpenHashMap<>();
        private final Deque<BlockPos> queue = new ArrayDeque<>();
        /**
         * Set once any neighbour's network is still null; it never resets within a search.
         */
        private boolean deferred;

        private OrphanSearch(Transmitter<?, ?, ?> start) {
            this.start = start;
            this.startType = nativeType(start);
            this.validator = start.getNewOrphanValidator();
        }

        private void run() {
            // Breadth-first from start's position; the walk grows only through collected channels
            // and stops when the queue is empty.
            queue.add(start.getTilePos());
            while (!queue.isEmpty()) {
                iterate(queue.removeFirst());
            }
        }

        private void iterate(BlockPos from) {
            if (!iterated.add(from)) {
                return;
            }
            Level world = start.getTileWorld();
            // Positions without a transmitter tile end the walk at that point.
            TileEntityTransmitter tile = WorldUtils.getTileEntity(TileEntityTransmitter.class, world, chunkMap, from);
            if (tile == null) {
                return;
            }
            if (tile instanceof TileEntityIntegratedConduit) {
                // Our multi-channel tile - expand to the channel matching our type.
                Transmitter<?, ?, ?> channel = ((IMultiChannelTransmitter) tile.getTransmitter()).getChannelFor(start);
                if (channel.isValid() && channel.isOrphan() && isCompatibleTransmitter(channel)) {
                    collect(channel, from);
                } else if (channel.isValid() && !channel.isOrphan()) {
                    handleNetwork(channel.getTransmitterNetwork());
                }
            } else {
                // Any other single-type transmitter
                Transmitter<?, ?, ?> other = tile.getTransmitter();
                if (other.isValid() && other.isOrphan() && isCompatibleTransmitter(other)) {
                    collect(other, from);
                } else if (other.isValid() && !other.isOrphan() && start.supportsTransmissionType(other)) {
                    handleNetwork(other.getTransmitterNetwork());
                }
            }
        }

        private void handleNetwork(@Nullable DynamicNetwork<?, ?, ?> net) {
            // Networks found so far are kept, but a deferred search discards them all.
            if (net == null) {
                // The neighbour has no network yet; retry on a later tick
                deferred = true;
            } else if (isCompatibleNetwork(net)) {
                networksFound.add(net);
            }
        }

        private void collect(Transmitter<?, ?, ?> trans, BlockPos from) {
            connected.add(trans);
            // Cleared at once so a later visit, or a later search in the same loop, does not claim
            // this channel again.
            trans.setOrphan(false);
            // Only collected channels spread the search, and only through sides that can connect;
            // hitting a network stops the walk there.
            for (Direction direction : Direction.values()) {
                BlockPos directionPos = from.m_121945_(direction);
                TileEntityTransmitter tile = WorldUtils.getTileEntity(TileEntityTransmitter.class, start.getTileWorld(), chunkMap, directionPos);
                // Only sides that pass isValidTransmitterBasic are queued; positions already
                // visited are dropped later by the iterated check.
                if (tile != null && trans.isValidTransmitterBasic(tile, direction)) {
                    queue.addLast(directionPos);
                }
            }
        }

        private boolean isCompatibleTransmitter(Transmitter<?, ?, ?> other) {
            // Type is checked before the validator: an ITEM channel next to an ENERGY channel is
            // rejected without consulting it.
            if (nativeType(other) != startType) {
                return false;
            }
            return validator.isTransmitterCompatible(other);
        }

        private boolean isCompatibleNetwork(DynamicNetwork<?, ?, ?> net) {
            if (networkTypeOf(net) != startType) {
                return false;
            }
            return validator.isNetworkCompatible(net);
        }
    }
}

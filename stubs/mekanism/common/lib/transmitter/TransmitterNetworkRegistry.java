// Stand-in for Mekanism's TransmitterNetworkRegistry: orphans by position, merged into networks at the end of each server tick.
package mekanism.common.lib.transmitter;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mekanism.api.Coord4D;
import mekanism.common.content.network.transmitter.Transmitter;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.event.TickEvent;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class TransmitterNetworkRegistry {
    private static final Map<Coord4D, Transmitter<?, ?, ?>> ORPHANS = new LinkedHashMap<>();
    private static final Set<DynamicNetwork<?, ?, ?>> NETWORKS = new LinkedHashSet<>();

    private TransmitterNetworkRegistry() {}

    public static void registerOrphanTransmitter(Transmitter<?, ?, ?> transmitter) {
        ORPHANS.put(transmitter.getTileCoord(), transmitter);
    }

    /** Drops the transmitter's network; its other transmitters become orphans again. */
    public static void invalidateTransmitter(Transmitter<?, ?, ?> transmitter) {
        // The network is broken up at once in this stub, while Mekanism only queues the
        // transmitter here and handles it on the next server tick.
        DynamicNetwork<?, ?, ?> network = transmitter.getTransmitterNetwork();
        if (network == null) {
            transmitter.setOrphan(true);
            return;
        }
        List<Transmitter<?, ?, ?>> members = new ArrayList<>(network.getTransmitters());
        network.deregister();
        for (Transmitter member : members) {
            member.setTransmitterNetwork(null);
            if (member != transmitter) registerOrphanTransmitter(member);
        }
    }

    public static Map<Coord4D, Transmitter<?, ?, ?>> getOrphans() {
        return Collections.unmodifiableMap(ORPHANS);
    }

    public static Set<DynamicNetwork<?, ?, ?>> getNetworks() {
        return Collections.unmodifiableSet(NETWORKS);
    }

    static void registerNetwork(DynamicNetwork<?, ?, ?> network) {
        NETWORKS.add(network);
    }

    static void removeNetwork(DynamicNetwork<?, ?, ?> network) {
        NETWORKS.remove(network);
    }

    // Only forms networks from orphans; Mekanism's tick handler also ticks every registered
    // network and removes invalid ones.
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || ORPHANS.isEmpty()) return;
        Map<Coord4D, Transmitter<?, ?, ?>> orphans = new LinkedHashMap<>(ORPHANS);
        ORPHANS.clear();
        for (Transmitter start : orphans.values()) {
            if (start.isValid() && start.isOrphan()) {
                OrphanPathFinder finder = new OrphanPathFinder(start);
                finder.start(orphans);
                DynamicNetwork network = start.createNetworkByMerging(finder.networksFound);
                network.addNewTransmitters(finder.connectedTransmitters, finder.transmitterValidator);
                network.commit();
            }
        }
    }

    /** Floods out from an orphan, collecting orphans it connects to and the networks it meets. */
    public static class OrphanPathFinder {
        private final CompatibleTransmitterValidator<?, ?, ?> transmitterValidator;
        private final Set connectedTransmitters = new LinkedHashSet<>();
        private final Long2ObjectMap<ChunkAccess> chunkMap = new Long2ObjectOpenHashMap<>();
        private final Set networksFound = new LinkedHashSet<>();
        private final Set<BlockPos> iterated = new HashSet<>();
        private final Deque<BlockPos> queue = new ArrayDeque<>();
        private final Transmitter<?, ?, ?> startPoint;
        private final Level world;

        OrphanPathFinder(Transmitter<?, ?, ?> start) {
            this.startPoint = start;
            this.world = start.getTileWorld();
            this.transmitterValidator = start.getNewOrphanValidator();
        }

        void start(Map<Coord4D, Transmitter<?, ?, ?>> orphans) {
            queue.add(startPoint.getTilePos());
            while (!queue.isEmpty()) {
                iterate(orphans, queue.removeFirst());
            }
        }

        /** Left empty: the mod's OrphanPathFinderMixin overwrites it. */
        private void iterate(Map<Coord4D, Transmitter<?, ?, ?>> orphanTransmitters, BlockPos from) {
        }
    }
}

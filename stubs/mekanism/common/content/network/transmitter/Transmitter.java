// Stand-in for Mekanism's Transmitter: one transmitter on a tile, its six connection types, orphan flag and network.
package mekanism.common.content.network.transmitter;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

import mekanism.api.Coord4D;
import mekanism.api.providers.IBlockProvider;
import mekanism.common.lib.transmitter.CompatibleTransmitterValidator;
import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.lib.transmitter.DynamicNetwork;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import mekanism.common.util.WorldUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public abstract class Transmitter<ACCEPTOR, NETWORK extends DynamicNetwork<ACCEPTOR, NETWORK, TRANSMITTER>,
      TRANSMITTER extends Transmitter<ACCEPTOR, NETWORK, TRANSMITTER>> {
    private final IBlockProvider blockProvider;
    private final TileEntityTransmitter transmitterTile;
    private final Set<TransmissionType> supportedTypes;
    private ConnectionType[] connectionTypes = new ConnectionType[6];
    private final Set<Direction> connections = EnumSet.noneOf(Direction.class);
    private NETWORK network;
    private boolean orphaned = true;
    private int sharesTaken;

    protected Transmitter(IBlockProvider blockProvider, TileEntityTransmitter tile, TransmissionType... types) {
        this.blockProvider = blockProvider;
        this.transmitterTile = tile;
        this.supportedTypes = EnumSet.copyOf(Arrays.asList(types));
        Arrays.fill(connectionTypes, ConnectionType.NORMAL);
    }

    /** The network a transmitter of this kind forms. */
    protected abstract NETWORK createEmptyNetwork();

    public IBlockProvider getBlockProvider() {
        return blockProvider;
    }

    public TileEntityTransmitter getTransmitterTile() {
        return transmitterTile;
    }

    public Set<TransmissionType> getSupportedTransmissionTypes() {
        return supportedTypes;
    }

    public BlockPos getTilePos() {
        return transmitterTile.m_58899_();
    }

    public Level getTileWorld() {
        return transmitterTile.m_58904_();
    }

    public Coord4D getTileCoord() {
        return new Coord4D(getTilePos(), getTileWorld());
    }

    public boolean isValid() {
        return !transmitterTile.m_58901_() && transmitterTile.isLoaded();
    }

    public boolean isOrphan() {
        return orphaned;
    }

    public void setOrphan(boolean orphaned) {
        this.orphaned = orphaned;
    }

    public NETWORK getTransmitterNetwork() {
        return network;
    }

    public boolean hasTransmitterNetwork() {
        return network != null;
    }

    /** A transmitter with no network is an orphan. */
    public void setTransmitterNetwork(NETWORK network) {
        this.network = network;
        this.orphaned = network == null;
    }

    /** A network of this kind that takes over every transmitter of the given networks. */
    public NETWORK createNetworkByMerging(Collection<NETWORK> networks) {
        NETWORK merged = createEmptyNetwork();
        for (NETWORK old : networks) {
            merged.adoptTransmittersOf(old);
        }
        return merged;
    }

    public CompatibleTransmitterValidator<ACCEPTOR, NETWORK, TRANSMITTER> getNewOrphanValidator() {
        return new CompatibleTransmitterValidator<>();
    }

    /** Two transmitters support each other when they share a type. */
    public boolean supportsTransmissionType(Transmitter<?, ?, ?> other) {
        return other.getSupportedTransmissionTypes().stream().anyMatch(getSupportedTransmissionTypes()::contains);
    }

    public boolean supportsTransmissionType(TileEntityTransmitter tile) {
        return supportsTransmissionType(tile.getTransmitter());
    }

    public boolean isValidTransmitterBasic(TileEntityTransmitter tile, Direction side) {
        return supportsTransmissionType(tile) && getConnectionTypeRaw(side) != ConnectionType.NONE
               && tile.getTransmitter().getConnectionTypeRaw(side.m_122424_()) != ConnectionType.NONE;
    }

    public boolean isValidTransmitter(TileEntityTransmitter tile, Direction side) {
        return isValidTransmitterBasic(tile, side);
    }

    public ConnectionType getConnectionTypeRaw(Direction side) {
        return connectionTypes[side.ordinal()];
    }

    public ConnectionType[] getConnectionTypesRaw() {
        return connectionTypes;
    }

    public void setConnectionTypesRaw(ConnectionType[] connectionTypes) {
        this.connectionTypes = connectionTypes;
    }

    public void setConnectionTypeRaw(Direction side, ConnectionType type) {
        connectionTypes[side.ordinal()] = type;
    }

    /** Whether the last refresh found a valid transmitter on that side. */
    public boolean isConnectedTo(Direction side) {
        return connections.contains(side);
    }

    public void refreshConnections() {
        for (Direction side : Direction.values()) {
            refreshConnections(side);
        }
    }

    /**
     * Only records whether a valid transmitter sits on that side; Mekanism's refresh also works
     * out connections to acceptors such as machines.
     */
    public void refreshConnections(Direction side) {
        TileEntityTransmitter neighbor = WorldUtils.getTileEntity(TileEntityTransmitter.class, getTileWorld(), null, getTilePos().m_121945_(side));
        if (neighbor != null && isValidTransmitter(neighbor, side)) {
            connections.add(side);
        } else {
            connections.remove(side);
        }
    }

    public void onModeChange(Direction side) {
        refreshConnections(side);
    }

    public boolean isRedstoneActivated() {
        return transmitterTile.isRedstoneActivated();
    }

    /** Takes this transmitter's share of its network's contents; counted only. */
    public void validateAndTakeShare() {
        sharesTaken++;
    }

    public int getSharesTaken() {
        return sharesTaken;
    }

    public CompoundTag write(CompoundTag tag) {
        tag.m_128359_("connectionTypes", String.join(",", Arrays.stream(connectionTypes).map(Enum::name).toList()));
        return tag;
    }

    public void read(CompoundTag tag) {
        if (tag.m_128441_("connectionTypes")) {
            connectionTypes = Arrays.stream(tag.m_128461_("connectionTypes").split(",")).map(ConnectionType::valueOf).toArray(ConnectionType[]::new);
        }
    }

    public CompoundTag getReducedUpdateTag(CompoundTag tag) {
        return write(tag);
    }

    public void handleUpdateTag(CompoundTag tag) {
        read(tag);
    }
}

// Stand-in for Mekanism's TileEntityTransmitter: the block entity that holds one transmitter and offers capabilities.
package mekanism.common.tile.transmitter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mekanism.api.providers.IBlockProvider;
import mekanism.api.tier.BaseTier;
import mekanism.common.block.interfaces.IHasTileEntity;
import mekanism.common.block.states.TransmitterType;
import mekanism.common.capabilities.DynamicHandler;
import mekanism.common.capabilities.resolver.ICapabilityResolver;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.lib.transmitter.TransmitterNetworkRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;

public abstract class TileEntityTransmitter extends BlockEntity {
    private final Transmitter<?, ?, ?> transmitter;
    private final List<ICapabilityResolver> resolvers = new ArrayList<>();
    private final Map<Capability<?>, Map<Direction, Object>> cachedHandlers = new HashMap<>();
    private boolean redstonePowered;
    private boolean loaded = true;

    protected TileEntityTransmitter(IBlockProvider blockProvider, BlockPos pos, BlockState state) {
        // A block that is not an IHasTileEntity gives a null type in this stub, where Mekanism
        // casts the block and so throws.
        super(blockProvider.getBlock() instanceof IHasTileEntity<?> block ? block.getTileType().get() : null, pos, state);
        this.transmitter = createTransmitter(blockProvider);
    }

    protected abstract Transmitter<?, ?, ?> createTransmitter(IBlockProvider blockProvider);

    public Transmitter<?, ?, ?> getTransmitter() {
        return transmitter;
    }

    /** The stand-in does not tell plain transmitter types apart. */
    public TransmitterType getTransmitterType() {
        return null;
    }

    public boolean isRemote() {
        return f_58857_.f_46443_;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public static void tickServer(Level level, BlockPos pos, BlockState state, TileEntityTransmitter tile) {
        tile.onUpdateServer();
    }

    public void onUpdateServer() {
    }

    @Override
    public void m_6339_() {
        super.m_6339_();
        if (!isRemote()) {
            TransmitterNetworkRegistry.registerOrphanTransmitter(transmitter);
            transmitter.refreshConnections();
        }
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        if (!isRemote()) TransmitterNetworkRegistry.invalidateTransmitter(transmitter);
    }

    @Override
    public void onLoad() {
        chunkAccessibilityChange(true);
    }

    @Override
    public void onChunkUnloaded() {
        chunkAccessibilityChange(false);
    }

    public void chunkAccessibilityChange(boolean loaded) {
        this.loaded = loaded;
        if (isRemote()) return;
        if (loaded) {
            TransmitterNetworkRegistry.registerOrphanTransmitter(transmitter);
        } else {
            TransmitterNetworkRegistry.invalidateTransmitter(transmitter);
        }
    }

    /** The configurator: sets a side's connection type. */
    public void configure(Direction side, ConnectionType type) {
        ConnectionType old = transmitter.getConnectionTypeRaw(side);
        transmitter.setConnectionTypeRaw(side, type);
        transmitter.onModeChange(side);
        sideChanged(side, old, type);
    }

    public void sideChanged(Direction side, ConnectionType old, ConnectionType type) {
    }

    public void redstoneChanged(boolean powered) {
        this.redstonePowered = powered;
    }

    public boolean isRedstoneActivated() {
        return redstonePowered;
    }

    /** An upgrade with a tier installer: the block becomes upgradeResult's when that differs. */
    public void upgrade(BaseTier tier) {
        BlockState upgraded = upgradeResult(m_58900_(), tier);
        if (upgraded != m_58900_()) f_58857_.m_7731_(f_58858_, upgraded);
    }

    protected BlockState upgradeResult(BlockState current, BaseTier tier) {
        return current;
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        transmitter.read(nbt);
    }

    @Override
    public void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        transmitter.write(nbt);
    }

    @Override
    public CompoundTag m_5995_() {
        return getReducedUpdateTag();
    }

    public CompoundTag getReducedUpdateTag() {
        return transmitter.getReducedUpdateTag(new CompoundTag());
    }

    public void handleUpdateTag(CompoundTag tag) {
        transmitter.handleUpdateTag(tag);
    }

    protected void addCapabilityResolver(ICapabilityResolver resolver) {
        resolvers.add(resolver);
    }

    /** What a neighbour gets when it asks this side for a capability; a handler given is kept until invalidated. */
    public Object getCapability(Capability<?> capability, Direction side) {
        Map<Direction, Object> cached = cachedHandlers.computeIfAbsent(capability, cap -> new HashMap<>());
        if (cached.containsKey(side)) return cached.get(side);
        for (ICapabilityResolver resolver : resolvers) {
            if (resolver.getSupportedCapabilities().contains(capability)) {
                Object handler = resolver.resolve(capability, side);
                if (handler != null) cached.put(side, handler);
                return handler;
            }
        }
        return null;
    }

    public void invalidateCapability(Capability<?> capability, Direction side) {
        cachedHandlers.getOrDefault(capability, new HashMap<>()).remove(side);
    }

    public void invalidateCapability(Capability<?> capability, Direction... sides) {
        for (Direction side : sides) {
            invalidateCapability(capability, side);
        }
    }

    public void invalidateCapabilities(Collection<Capability<?>> capabilities, Direction side) {
        capabilities.forEach(capability -> invalidateCapability(capability, side));
    }

    public void invalidateCapabilities(Collection<Capability<?>> capabilities, Direction... sides) {
        capabilities.forEach(capability -> invalidateCapability(capability, sides));
    }

    public DynamicHandler.InteractPredicate getExtractPredicate() {
        return this::canInteract;
    }

    public DynamicHandler.InteractPredicate getInsertPredicate() {
        return this::canInteract;
    }

    /** Contents move through a side unless it is set to NONE. */
    private boolean canInteract(int container, Direction side) {
        return side == null || transmitter.getConnectionTypeRaw(side) != ConnectionType.NONE;
    }
}

package dev.brarorel.integratedconduit.content;

import dev.brarorel.integratedconduit.block.BlockIntegratedConduit;
import dev.brarorel.integratedconduit.tier.IntegratedTier;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.transmitter.BoxedPressurizedTube;
import mekanism.common.content.network.transmitter.LogisticalTransporter;
import mekanism.common.content.network.transmitter.MechanicalPipe;
import mekanism.common.content.network.transmitter.ThermodynamicConductor;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.content.network.transmitter.UniversalCable;
import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.lib.transmitter.DynamicNetwork;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Direction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The unified transmitter occupying every conduit socket.
 *
 * <p>It extends {@link LogisticalTransporter} (the item channel) and holds four docked
 * sub-transmitters: a universal cable, a mechanical pipe, a pressurized tube and a thermodynamic
 * conductor. They are upstream {@link Transmitter} instances built from the tier's matching blocks,
 * sharing this transmitter's tile.
 *
 * <p>The tier is taken from the placed block.
 */
public class IntegratedConduitTransmitter extends LogisticalTransporter implements IMultiChannelTransmitter {

    /** Every type this tuple can carry across its channels. */
    public static final Set<TransmissionType> SUPPORTED_TYPES = Collections.unmodifiableSet(EnumSet.of(
          TransmissionType.ENERGY, TransmissionType.FLUID, TransmissionType.GAS, TransmissionType.INFUSION,
          TransmissionType.PIGMENT, TransmissionType.SLURRY, TransmissionType.ITEM, TransmissionType.HEAT));

    /** Universal cable - docked channel for {@link TransmissionType#ENERGY}. */
    public final UniversalCable cable;
    /** Mechanical pipe - docked channel for {@link TransmissionType#FLUID}. */
    public final MechanicalPipe pipe;
    /** Pressurized tube - docked channel for the chemical types. */
    public final BoxedPressurizedTube tube;
    /** Thermodynamic conductor - docked channel for {@link TransmissionType#HEAT}. */
    public final ThermodynamicConductor conductor;

    /**
     * The block provider must be a BlockIntegratedConduit, or the cast below throws; the tier read
     * from it picks all four docked channels, so every channel shares the placed block's tier.
     */
    public IntegratedConduitTransmitter(IBlockProvider blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile);
        IntegratedTier tier = ((BlockIntegratedConduit) blockProvider.getBlock()).getTier();
        // Extras tiers build their docked channels on the matching extras conduit blocks rather than
        // the upstream MekanismBlocks entries.
        if (tier.isExtrasTier()) {
            // Each docked channel is built on the same tile as this transmitter, so they share its
            // position and world but keep separate buffers and networks.
            this.cable     = ExtrasCompat.newCable(ExtrasCompat.block(tier, tier.getLowerName() + "_universal_cable"), tile);
            this.pipe      = ExtrasCompat.newPipe(ExtrasCompat.block(tier, tier.getLowerName() + "_mechanical_pipe"), tile);
            this.tube      = ExtrasCompat.newTube(ExtrasCompat.block(tier, tier.getLowerName() + "_pressurized_tube"), tile);
            this.conductor = ExtrasCompat.newConductor(ExtrasCompat.block(tier, tier.getLowerName() + "_thermodynamic_conductor"), tile);
        } else {
            // Derive every sub-transmitter from the placed tier's upstream block.
            this.cable = new UniversalCable(cableBlock(tier), tile);
            this.pipe = new MechanicalPipe(pipeBlock(tier), tile);
            this.tube = new BoxedPressurizedTube(tubeBlock(tier), tile);
            this.conductor = new ThermodynamicConductor(conductorBlock(tier), tile);
        }
    }

    /**
     * Only the four upstream tiers map to their own blocks; any other tier falls back to the
     * ultimate block, though extras tiers never reach here because the constructor routes them to
     * ExtrasCompat.
     */
    private static IBlockProvider cableBlock(IntegratedTier tier) {
        return switch (tier) {
            case BASIC -> MekanismBlocks.BASIC_UNIVERSAL_CABLE;
            case ADVANCED -> MekanismBlocks.ADVANCED_UNIVERSAL_CABLE;
            case ELITE -> MekanismBlocks.ELITE_UNIVERSAL_CABLE;
            case ULTIMATE -> MekanismBlocks.ULTIMATE_UNIVERSAL_CABLE;
            // Extras tiers are handled by ExtrasCompat in the constructor.
            default -> MekanismBlocks.ULTIMATE_UNIVERSAL_CABLE;
        };
    }

    private static IBlockProvider pipeBlock(IntegratedTier tier) {
        return switch (tier) {
            case BASIC -> MekanismBlocks.BASIC_MECHANICAL_PIPE;
            case ADVANCED -> MekanismBlocks.ADVANCED_MECHANICAL_PIPE;
            case ELITE -> MekanismBlocks.ELITE_MECHANICAL_PIPE;
            case ULTIMATE -> MekanismBlocks.ULTIMATE_MECHANICAL_PIPE;
            default -> MekanismBlocks.ULTIMATE_MECHANICAL_PIPE;
        };
    }

    private static IBlockProvider tubeBlock(IntegratedTier tier) {
        return switch (tier) {
            case BASIC -> MekanismBlocks.BASIC_PRESSURIZED_TUBE;
            case ADVANCED -> MekanismBlocks.ADVANCED_PRESSURIZED_TUBE;
            case ELITE -> MekanismBlocks.ELITE_PRESSURIZED_TUBE;
            case ULTIMATE -> MekanismBlocks.ULTIMATE_PRESSURIZED_TUBE;
            default -> MekanismBlocks.ULTIMATE_PRESSURIZED_TUBE;
        };
    }

    private static IBlockProvider conductorBlock(IntegratedTier tier) {
        return switch (tier) {
            case BASIC -> MekanismBlocks.BASIC_THERMODYNAMIC_CONDUCTOR;
            case ADVANCED -> MekanismBlocks.ADVANCED_THERMODYNAMIC_CONDUCTOR;
            case ELITE -> MekanismBlocks.ELITE_THERMODYNAMIC_CONDUCTOR;
            case ULTIMATE -> MekanismBlocks.ULTIMATE_THERMODYNAMIC_CONDUCTOR;
            default -> MekanismBlocks.ULTIMATE_THERMODYNAMIC_CONDUCTOR;
        };
    }

    /**
     * Returns the shared unmodifiable set, so callers cannot add or remove types through it.
     */
    @Override
    public Set<TransmissionType> getSupportedTransmissionTypes() {
        return SUPPORTED_TYPES;
    }

    /**
     * The item channel is native because this class itself is the LogisticalTransporter; the other
     * types reach it only through docked channels.
     */
    @Override
    public TransmissionType getNativeTransmissionType() {
        return TransmissionType.ITEM;
    }

    /**
     * The main transmitter comes first, so for a type matched by more than one channel the item
     * transporter wins in getChannelFor.
     */
    @Override
    public List<Transmitter<?, ?, ?>> getChannels() {
        return List.of(this, cable, pipe, tube, conductor);
    }

    /**
     * Resolve the docked channel carrying {@code requester}'s type. The native channel is the main
     * {@link LogisticalTransporter}; a requester with no matching channel falls back to the main
     * transmitter.
     */
    @Override
    @Nullable
    public Transmitter<?, ?, ?> getChannelFor(Transmitter<?, ?, ?> requester) {
        // The first channel whose native type equals the requester's is returned; with no match
        // this transmitter is returned, so the result is never null despite the annotation.
        TransmissionType wanted = IntegratedChannelRegistry.nativeType(requester);
        for (Transmitter<?, ?, ?> channel : getChannels()) {
            if (IntegratedChannelRegistry.nativeType(channel) == wanted) {
                return channel;
            }
        }
        return this;
    }

    /**
     * The {@link DynamicNetwork} of the channel carrying {@code requester}'s type.
     *
     * @param requester Transmitter requesting the network it carries.
     *
     * @return Network corresponding to the given transmitter's type.
     */
    @Override
    @Nullable
    public DynamicNetwork<?, ?, ?> getNetworkFor(Transmitter<?, ?, ?> requester) {
        // May be null when the chosen channel has no network yet, for example before orphan
        // registration has merged it.
        return getChannelFor(requester).getTransmitterNetwork();
    }

    // Connection types live on the main transmitter and are mirrored onto every docked channel on
    // each change; refreshes and mode changes are forwarded to the channels as well.

    @Override
    public void setConnectionTypeRaw(@NotNull Direction side, @NotNull ConnectionType type) {
        // The raw array is cloned after the super call so the channels see the new side's type,
        // and no channel shares an array another one could change.
        super.setConnectionTypeRaw(side, type);
        ConnectionType[] types = getConnectionTypesRaw().clone();
        pipe.setConnectionTypesRaw(types);
        tube.setConnectionTypesRaw(types);
        conductor.setConnectionTypesRaw(types);
        cable.setConnectionTypesRaw(types);
    }

    @Override
    public void refreshConnections() {
        // The main transmitter refreshes before the channels; each channel then recomputes its own
        // connections against its own type.
        super.refreshConnections();
        cable.refreshConnections();
        pipe.refreshConnections();
        tube.refreshConnections();
        conductor.refreshConnections();
    }

    @Override
    public void refreshConnections(Direction side) {
        super.refreshConnections(side);
        cable.refreshConnections(side);
        pipe.refreshConnections(side);
        tube.refreshConnections(side);
        conductor.refreshConnections(side);
    }

    @Override
    public void onModeChange(@NotNull Direction side) {
        // Mode changes are forwarded so a side switched on the main transmitter takes effect on
        // every docked channel, not only the item channel.
        super.onModeChange(side);
        cable.onModeChange(side);
        pipe.onModeChange(side);
        tube.onModeChange(side);
        conductor.onModeChange(side);
    }
}

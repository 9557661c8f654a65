/*
 * Block entity for a conduit that carries four channels at once on top of a logistical
 * transporter: a cable (energy), a pipe (fluid), a tube (gas, infusion, pigment and slurry) and a
 * conductor (heat). Each resource type has a handler manager that asks the matching channel for
 * its containers on a side. The manager returns nothing when that side is disconnected or the
 * transmitter is redstone-activated. Connection and redstone changes drop cached capabilities, and
 * the `channelsLoaded` flag keeps channel registration with `IntegratedChannelRegistry` to one
 * join per separate. Each channel saves and syncs its data under its own sub-tag key.
 */
package dev.brarorel.integratedconduit.tile;

import dev.brarorel.integratedconduit.content.IntegratedChannelRegistry;
import dev.brarorel.integratedconduit.content.IntegratedConduitTransmitter;
import dev.brarorel.integratedconduit.registration.ModRegistry;
import dev.brarorel.integratedconduit.tier.IntegratedTier;

import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalTank;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.api.chemical.infuse.IInfusionTank;
import mekanism.api.chemical.pigment.IPigmentTank;
import mekanism.api.chemical.slurry.ISlurryTank;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.fluid.IExtendedFluidTank;
import mekanism.api.heat.IHeatCapacitor;
import mekanism.api.heat.IMekanismHeatHandler;
import mekanism.api.providers.IBlockProvider;
import mekanism.api.tier.BaseTier;
import mekanism.common.block.states.BlockStateHelper;
import mekanism.common.block.states.TransmitterType;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.capabilities.DynamicHandler;
import mekanism.common.capabilities.chemical.dynamic.DynamicChemicalHandler;
import mekanism.common.capabilities.energy.DynamicStrictEnergyHandler;
import mekanism.common.capabilities.fluid.DynamicFluidHandler;
import mekanism.common.capabilities.holder.chemical.IChemicalTankHolder;
import mekanism.common.capabilities.resolver.manager.ChemicalHandlerManager;
import mekanism.common.capabilities.resolver.manager.EnergyHandlerManager;
import mekanism.common.capabilities.resolver.manager.FluidHandlerManager;
import mekanism.common.capabilities.resolver.manager.HeatHandlerManager;
import mekanism.common.content.network.BoxedChemicalNetwork;
import mekanism.common.content.network.EnergyNetwork;
import mekanism.common.content.network.FluidNetwork;
import mekanism.common.content.network.transmitter.BoxedPressurizedTube;
import mekanism.common.integration.energy.EnergyCompatUtils;
import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.lib.transmitter.TransmitterNetworkRegistry;
import mekanism.common.tile.transmitter.TileEntityLogisticalTransporterBase;
import mekanism.common.util.EnumUtils;
import mekanism.common.util.WorldUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unused", "UnstableApiUsage"})
public class TileEntityIntegratedConduit extends TileEntityLogisticalTransporterBase {

    // Sub-tag keys, one per channel. The same key is used for saving, reading, the full sync tag
    // and the reduced tag, so `handleUpdateTag` finds what either update tag wrote.
    private static final String CABLE_NBT = "Cable";
    private static final String PIPE_NBT = "Pipe";
    private static final String TUBE_NBT = "Tube";
    private static final String CONDUCTOR_NBT = "Conductor";

    // Each manager pairs a per-side container lookup with a dynamic handler that reads back
    // through the same manager, so capability users see the same connection and redstone
    // filtering.
    private final EnergyHandlerManager energyHandlerManager;
    private final FluidHandlerManager fluidHandlerManager;
    private final ChemicalHandlerManager.GasHandlerManager gasHandlerManager;
    private final ChemicalHandlerManager.InfusionHandlerManager infusionHandlerManager;
    private final ChemicalHandlerManager.PigmentHandlerManager pigmentHandlerManager;
    private final ChemicalHandlerManager.SlurryHandlerManager slurryHandlerManager;
    private final HeatHandlerManager heatHandlerManager;

    // Server-side only; set true by `joinChannels` and false by `separateChannels`. This makes a
    // repeated join or separate a no-op until the opposite call runs.
    private boolean channelsLoaded = false;

    public TileEntityIntegratedConduit(IBlockProvider blockProvider, BlockPos pos, BlockState state) {
        super(blockProvider, pos, state);

        // A null side skips the connection check but not the redstone check. For example, NORTH
        // set to `NONE` gives an empty list, while a null side with redstone inactive gives the
        // cable's containers for null.
        this.energyHandlerManager = new EnergyHandlerManager(
                side -> {
                    IntegratedConduitTransmitter transmitter = getTransmitter();
                    if ((side != null && transmitter.getConnectionTypeRaw(side) == ConnectionType.NONE) || transmitter.isRedstoneActivated()) return Collections.emptyList();
                    return transmitter.cable.getEnergyContainers(side);
                },
                new DynamicStrictEnergyHandler(this::getEnergyContainers, getExtractPredicate(), getInsertPredicate(), null)
        );

        this.fluidHandlerManager = new FluidHandlerManager(
                side -> {
                    IntegratedConduitTransmitter transmitter = getTransmitter();
                    if ((side != null && transmitter.getConnectionTypeRaw(side) == ConnectionType.NONE) || transmitter.isRedstoneActivated()) return Collections.emptyList();
                    return transmitter.pipe.getFluidTanks(side);
                },
                new DynamicFluidHandler(this::getFluidTanks, getExtractPredicate(), getInsertPredicate(), null)
        );

        // Fetched once and shared by all four chemical handlers below.
        DynamicHandler.InteractPredicate canExtract = getExtractPredicate();
        DynamicHandler.InteractPredicate canInsert = getInsertPredicate();

        // `getHolder` supplies the side and redstone filter; the method reference only chooses
        // which of the tube's tank lists is returned.
        this.gasHandlerManager = new ChemicalHandlerManager.GasHandlerManager(getHolder(BoxedPressurizedTube::getGasTanks),
                new DynamicChemicalHandler.DynamicGasHandler(this::getGasTanks, canExtract, canInsert, null));
        this.infusionHandlerManager = new ChemicalHandlerManager.InfusionHandlerManager(getHolder(BoxedPressurizedTube::getInfusionTanks),
                new DynamicChemicalHandler.DynamicInfusionHandler(this::getInfusionTanks, canExtract, canInsert, null));
        this.pigmentHandlerManager = new ChemicalHandlerManager.PigmentHandlerManager(getHolder(BoxedPressurizedTube::getPigmentTanks),
                new DynamicChemicalHandler.DynamicPigmentHandler(this::getPigmentTanks, canExtract, canInsert, null));
        this.slurryHandlerManager = new ChemicalHandlerManager.SlurryHandlerManager(getHolder(BoxedPressurizedTube::getSlurryTanks),
                new DynamicChemicalHandler.DynamicSlurryHandler(this::getSlurryTanks, canExtract, canInsert, null));

        this.heatHandlerManager = new HeatHandlerManager(
                side -> {
                    IntegratedConduitTransmitter transmitter = getTransmitter();
                    if ((side != null && transmitter.getConnectionTypeRaw(side) == ConnectionType.NONE) || transmitter.isRedstoneActivated()) return Collections.emptyList();
                    return transmitter.conductor.getHeatCapacitors(side);
                },
                new IMekanismHeatHandler() {
                    @NotNull
                    @Override
                    public List<IHeatCapacitor> getHeatCapacitors(@Nullable Direction side) {
                        return heatHandlerManager.getContainers(side);
                    }

                    @Override
                    public void onContentsChanged() {}
                }
        );

        // Registers every manager with the inherited resolver list; a manager left out here would
        // never answer capability queries.
        addCapabilityResolver(this.energyHandlerManager);
        addCapabilityResolver(this.fluidHandlerManager);
        addCapabilityResolver(this.gasHandlerManager);
        addCapabilityResolver(this.infusionHandlerManager);
        addCapabilityResolver(this.pigmentHandlerManager);
        addCapabilityResolver(this.slurryHandlerManager);
        addCapabilityResolver(this.heatHandlerManager);
    }

    @Override
    protected IntegratedConduitTransmitter createTransmitter(IBlockProvider blockProvider) {
        // Factory called by the base class; `getTransmitter` depends on it returning the combined
        // transmitter.
        return new IntegratedConduitTransmitter(blockProvider, this);
    }

    @SuppressWarnings("ConstantValue")
    @Override
    public IntegratedConduitTransmitter getTransmitter() {
        // The cast holds only while `createTransmitter` returns an `IntegratedConduitTransmitter`.
        return (IntegratedConduitTransmitter) super.getTransmitter();
    }

    @Override
    public void onUpdateServer() {
        // The base tick runs first, then the cable, pipe and tube each pull from their acceptors.
        // The conductor has no pull step here.
        super.onUpdateServer();
        IntegratedConduitTransmitter transmitter = getTransmitter();
        transmitter.cable.pullFromAcceptors();
        transmitter.pipe.pullFromAcceptors();
        transmitter.tube.pullFromAcceptors();
    }

    @Override
    public TransmitterType getTransmitterType() {
        // Reports the logistical transporter type, which is the same type as the base class this
        // entity extends.
        return TransmitterType.LOGISTICAL_TRANSPORTER;
    }

    @Override
    protected @NotNull BlockState upgradeResult(@NotNull BlockState current, @NotNull BaseTier tier) {
        // Maps the upgrade tier to this mod's tier. `ELITE` becomes `IntegratedTier.ELITE`, and
        // any tier not listed becomes null.
        IntegratedTier target = switch (tier) {
            case BASIC -> IntegratedTier.BASIC;
            case ADVANCED -> IntegratedTier.ADVANCED;
            case ELITE -> IntegratedTier.ELITE;
            case ULTIMATE -> IntegratedTier.ULTIMATE;
            default -> null;
        };
        // A null target, or a tier with no registered block, returns the current state unchanged,
        // so that upgrade does nothing.
        if (target == null || !ModRegistry.hasTier(target)) return current;
        // Swaps in the target tier's block while carrying over the current state data.
        return BlockStateHelper.copyStateData(current, ModRegistry.getBlock(target).asBlockProvider());
    }

    // Used as the container supplier of the energy handler; the result comes from the manager, so
    // it is already filtered by side and redstone.
    private List<IEnergyContainer> getEnergyContainers(@Nullable Direction side) {
        return energyHandlerManager.getContainers(side);
    }

    private List<IExtendedFluidTank> getFluidTanks(@Nullable Direction side) {
        return fluidHandlerManager.getContainers(side);
    }

    private List<IGasTank> getGasTanks(@Nullable Direction side) {
        return gasHandlerManager.getContainers(side);
    }

    private List<IInfusionTank> getInfusionTanks(@Nullable Direction side) {
        return infusionHandlerManager.getContainers(side);
    }

    private List<IPigmentTank> getPigmentTanks(@Nullable Direction side) {
        return pigmentHandlerManager.getContainers(side);
    }

    private List<ISlurryTank> getSlurryTanks(@Nullable Direction side) {
        return slurryHandlerManager.getContainers(side);
    }

    // Builds a chemical tank holder with the same filter as the energy, fluid and heat lookups.
    // With `BoxedPressurizedTube::getGasTanks` and a connected EAST side, it returns
    // `tube.getGasTanks(EAST)`; with redstone active, every side, including null, gets an empty
    // list.
    private <CHEMICAL extends Chemical<CHEMICAL>, STACK extends ChemicalStack<CHEMICAL>, TANK extends IChemicalTank<CHEMICAL, STACK>>
    IChemicalTankHolder<CHEMICAL, STACK, TANK> getHolder(BiFunction<BoxedPressurizedTube, Direction, List<TANK>> tankFunction) {
        return side -> {
            IntegratedConduitTransmitter transmitter = getTransmitter();
            if ((side != null && transmitter.getConnectionTypeRaw(side) == ConnectionType.NONE) || transmitter.isRedstoneActivated()) return Collections.emptyList();
            return tankFunction.apply(transmitter.tube, side);
        };
    }

    @Override
    public void sideChanged(@NotNull Direction side, @NotNull ConnectionType old, @NotNull ConnectionType type) {
        // Base handling runs first. Only the changed side is invalidated, including the item
        // handler the transporter base exposes, because the managers' answer for that side depends
        // on its connection type.
        super.sideChanged(side, old, type);

        invalidateCapabilities(EnergyCompatUtils.getEnabledEnergyCapabilities(), side);
        invalidateCapability(ForgeCapabilities.FLUID_HANDLER, side);
        invalidateCapability(ForgeCapabilities.ITEM_HANDLER, side);
        invalidateCapability(Capabilities.GAS_HANDLER, side);
        invalidateCapability(Capabilities.INFUSION_HANDLER, side);
        invalidateCapability(Capabilities.PIGMENT_HANDLER, side);
        invalidateCapability(Capabilities.SLURRY_HANDLER, side);
        invalidateCapability(Capabilities.HEAT_HANDLER, side);

        // Tells the neighbor on that side about the change, so it can re-query the capabilities
        // just invalidated.
        WorldUtils.notifyNeighborOfChange(f_58857_, side, f_58858_);
    }

    @Override
    public void redstoneChanged(boolean powered) {
        super.redstoneChanged(powered);

        // On power-up every capability on all six directions is dropped, since the lookups return
        // empty lists while the transmitter is redstone-activated.
        if (powered) {
            invalidateCapabilities(EnergyCompatUtils.getEnabledEnergyCapabilities(), EnumUtils.DIRECTIONS);
            invalidateCapability(ForgeCapabilities.FLUID_HANDLER, EnumUtils.DIRECTIONS);
            invalidateCapability(ForgeCapabilities.ITEM_HANDLER, EnumUtils.DIRECTIONS);
            invalidateCapability(Capabilities.GAS_HANDLER, EnumUtils.DIRECTIONS);
            invalidateCapability(Capabilities.INFUSION_HANDLER, EnumUtils.DIRECTIONS);
            invalidateCapability(Capabilities.PIGMENT_HANDLER, EnumUtils.DIRECTIONS);
            invalidateCapability(Capabilities.SLURRY_HANDLER, EnumUtils.DIRECTIONS);
            invalidateCapability(Capabilities.HEAT_HANDLER, EnumUtils.DIRECTIONS);
        }
    }

    @Override
    public void m_6339_() {
        // After base handling, registers the four channels through `joinChannels`, which does
        // nothing on the client or if they are already registered.
        super.m_6339_();
        joinChannels(false);
    }
    @Override
    public void m_7651_() {
        // On the client, each channel is detached from its network before base teardown runs.
        // `separateChannels` then returns at once on the client, so only the server unregisters
        // channels.
        if (isRemote()) {
            IntegratedConduitTransmitter transmitter = getTransmitter();
            transmitter.cable.setTransmitterNetwork(null);
            transmitter.pipe.setTransmitterNetwork(null);
            transmitter.tube.setTransmitterNetwork(null);
            transmitter.conductor.setTransmitterNetwork(null);
        }
        super.m_7651_();
        separateChannels();
    }

    @Override
    public void chunkAccessibilityChange(boolean loaded) {
        // When the chunk stops being accessible on the server, each of the four channels validates
        // and takes its share before base handling runs.
        if (!loaded && ! isRemote()) {
            IntegratedConduitTransmitter transmitter = getTransmitter();
            transmitter.cable.validateAndTakeShare();
            transmitter.pipe.validateAndTakeShare();
            transmitter.tube.validateAndTakeShare();
            transmitter.conductor.validateAndTakeShare();
        }
        super.chunkAccessibilityChange(loaded);
        // Regaining access joins the channels again; losing it separates them. The
        // `channelsLoaded` flag stops a double join when this follows the load hook above.
        if (loaded) {
            joinChannels(true);
        } else {
            separateChannels();
        }
    }

    private void joinChannels(boolean wasPresent) {
        // Client side, or already joined, returns without registering anything.
        if (isRemote() || channelsLoaded) return;
        channelsLoaded = true;
        IntegratedConduitTransmitter transmitter = getTransmitter();
        // Each channel is registered on its own, so the cable, pipe, tube and conductor networks
        // are tracked separately.
        IntegratedChannelRegistry.registerOrphan(transmitter.cable);
        IntegratedChannelRegistry.registerOrphan(transmitter.pipe);
        IntegratedChannelRegistry.registerOrphan(transmitter.tube);
        IntegratedChannelRegistry.registerOrphan(transmitter.conductor);
    }

    private void separateChannels() {
        // Client side, or nothing joined, returns; this pairs each separate with exactly one
        // earlier join.
        if (isRemote() || !channelsLoaded) return;
        channelsLoaded = false;
        IntegratedConduitTransmitter transmitter = getTransmitter();
        // Each channel is invalidated in this mod's registry and in Mekanism's transmitter network
        // registry, in that order.
        List.of(transmitter.cable, transmitter.pipe, transmitter.tube, transmitter.conductor).forEach(channel -> {
            IntegratedChannelRegistry.invalidate(channel);
            TransmitterNetworkRegistry.invalidateTransmitter(channel);
        });
    }

    @Override
    public void m_142466_(@NotNull CompoundTag nbt) {
        // Base data is read first. Each channel then reads only its own sub-tag, and each key has
        // its own guard, so one channel's data does not depend on another's.
        super.m_142466_(nbt);
        IntegratedConduitTransmitter transmitter = getTransmitter();
        if (nbt.m_128441_(CABLE_NBT)) transmitter.cable.read(nbt.m_128469_(CABLE_NBT));
        if (nbt.m_128441_(PIPE_NBT)) transmitter.pipe.read(nbt.m_128469_(PIPE_NBT));
        if (nbt.m_128441_(TUBE_NBT)) transmitter.tube.read(nbt.m_128469_(TUBE_NBT));
        if (nbt.m_128441_(CONDUCTOR_NBT)) transmitter.conductor.read(nbt.m_128469_(CONDUCTOR_NBT));
    }

    @Override
    public void m_183515_(@NotNull CompoundTag nbt) {
        // Every channel writes into a fresh compound under its key, so all four keys are always
        // present in the saved tag.
        super.m_183515_(nbt);
        IntegratedConduitTransmitter transmitter = getTransmitter();
        nbt.m_128365_(CABLE_NBT, transmitter.cable.write(new CompoundTag()));
        nbt.m_128365_(PIPE_NBT, transmitter.pipe.write(new CompoundTag()));
        nbt.m_128365_(TUBE_NBT, transmitter.tube.write(new CompoundTag()));
        nbt.m_128365_(CONDUCTOR_NBT, transmitter.conductor.write(new CompoundTag()));
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        // The full sync tag starts from each channel's reduced data. When a channel is on a
        // network, it also adds that network's contents and `currentScale`. The casts assume the
        // cable, pipe and tube networks are energy, fluid and boxed chemical networks.
        CompoundTag updateTag = super.m_5995_();
        IntegratedConduitTransmitter transmitter = getTransmitter();

        CompoundTag cableTag = transmitter.cable.getReducedUpdateTag(new CompoundTag());
        if (transmitter.cable.hasTransmitterNetwork()) {
            EnergyNetwork network = (EnergyNetwork) transmitter.cable.getTransmitterNetwork();
            // The energy value is stored in its string form, next to the network's current scale.
            cableTag.m_128359_("energy", network.energyContainer.getEnergy().toString());
            cableTag.m_128350_("scale", network.currentScale);
        }
        updateTag.m_128365_(CABLE_NBT, cableTag);

        CompoundTag pipeTag = transmitter.pipe.getReducedUpdateTag(new CompoundTag());
        if (transmitter.pipe.hasTransmitterNetwork()) {
            FluidNetwork network = (FluidNetwork) transmitter.pipe.getTransmitterNetwork();
            // The network's last fluid is written as a nested compound.
            pipeTag.m_128365_("fluid", network.lastFluid.writeToNBT(new CompoundTag()));
            pipeTag.m_128350_("scale", network.currentScale);
        }
        updateTag.m_128365_(PIPE_NBT, pipeTag);

        CompoundTag tubeTag = transmitter.tube.getReducedUpdateTag(new CompoundTag());
        if (transmitter.tube.hasTransmitterNetwork()) {
            BoxedChemicalNetwork network = (BoxedChemicalNetwork) transmitter.tube.getTransmitterNetwork();
            // The tube's network stores its last chemical as a nested compound under its own key.
            tubeTag.m_128365_("boxedChemical", network.lastChemical.write(new CompoundTag()));
            tubeTag.m_128350_("scale", network.currentScale);
        }
        updateTag.m_128365_(TUBE_NBT, tubeTag);

        // The conductor adds no network contents, only its reduced data.
        updateTag.m_128365_(CONDUCTOR_NBT, transmitter.conductor.getReducedUpdateTag(new CompoundTag()));
        return updateTag;
    }

    @Override
    public @NotNull CompoundTag getReducedUpdateTag() {
        // The reduced tag carries each channel's reduced data only, with no network contents or
        // scale, unlike the full tag built above.
        CompoundTag tag = super.getReducedUpdateTag();
        IntegratedConduitTransmitter transmitter = getTransmitter();
        tag.m_128365_(CABLE_NBT, transmitter.cable.getReducedUpdateTag(new CompoundTag()));
        tag.m_128365_(PIPE_NBT, transmitter.pipe.getReducedUpdateTag(new CompoundTag()));
        tag.m_128365_(TUBE_NBT, transmitter.tube.getReducedUpdateTag(new CompoundTag()));
        tag.m_128365_(CONDUCTOR_NBT, transmitter.conductor.getReducedUpdateTag(new CompoundTag()));
        return tag;
    }

    @Override
    public void handleUpdateTag(@NotNull CompoundTag tag) {
        // Each channel receives the sub-tag under its key. The same keys are used whether the full
        // or the reduced update tag was sent.
        super.handleUpdateTag(tag);
        IntegratedConduitTransmitter transmitter = getTransmitter();
        transmitter.cable.handleUpdateTag(tag.m_128469_(CABLE_NBT));
        transmitter.pipe.handleUpdateTag(tag.m_128469_(PIPE_NBT));
        transmitter.tube.handleUpdateTag(tag.m_128469_(TUBE_NBT));
        transmitter.conductor.handleUpdateTag(tag.m_128469_(CONDUCTOR_NBT));
    }
}

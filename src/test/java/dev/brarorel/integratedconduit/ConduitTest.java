/*
 * Drives one integrated conduit at a time through Host. Each test places it with Places and covers
 * one area: side configuration, per-side capabilities, server and client ticking, tier upgrades,
 * NBT save and load, or the update tag sent to a client. Each test builds its own Level, so the
 * registries filled once by load are the only state the tests share. The conduit's transmitter
 * holds four typed channels in the fields cable, pipe, tube and conductor. Most assertions check
 * that an action on the tile reaches every channel, or lands on the one matching a neighbour's
 * kind.
 */
package dev.brarorel.integratedconduit;

import static org.junit.jupiter.api.Assertions.*;

import dev.brarorel.integratedconduit.block.BlockIntegratedConduit;
import dev.brarorel.integratedconduit.content.IntegratedConduitTransmitter;
import dev.brarorel.integratedconduit.registration.ItemBlockIntegratedConduit;
import dev.brarorel.integratedconduit.registration.ModRegistry;
import dev.brarorel.integratedconduit.tier.IntegratedTier;
import dev.brarorel.integratedconduit.tile.TileEntityIntegratedConduit;

import java.util.List;
import java.util.Map;

import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.merged.BoxedChemical;
import mekanism.api.heat.IMekanismHeatHandler;
import mekanism.api.tier.BaseTier;
import mekanism.common.block.attribute.AttributeTier;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.capabilities.DynamicHandler;
import mekanism.common.content.network.BoxedChemicalNetwork;
import mekanism.common.content.network.EnergyNetwork;
import mekanism.common.content.network.FluidNetwork;
import mekanism.common.content.network.transmitter.LogisticalTransporter;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.content.network.transmitter.UniversalCable;
import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.tier.TransporterTier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** J3, J7, J8, J9, J10, J11 and J12: one conduit placed, configured, ticked, upgraded, saved and synced. */
class ConduitTest {

    @BeforeAll
    static void load() {
        // load(false) is the configuration in which RegistrationTest finds no absolute tier, so
        // only the four tiers matched to Mekanism's own exist while these tests run.
        Host.load(false);
    }

    @Test
    void placedConduitDocksItsTiersChannelsAndTicksBySide() {
        Level level = new Level(false);
        TileEntityIntegratedConduit tile = Places.conduit(level, 0, IntegratedTier.ELITE);
        IntegratedConduitTransmitter transmitter = tile.getTransmitter();
        // An elite conduit must build each channel from Mekanism's elite block of the same kind,
        // and these four identity checks pin that down.
        assertSame(MekanismBlocks.ELITE_UNIVERSAL_CABLE, transmitter.cable.getBlockProvider());
        assertSame(MekanismBlocks.ELITE_MECHANICAL_PIPE, transmitter.pipe.getBlockProvider());
        assertSame(MekanismBlocks.ELITE_PRESSURIZED_TUBE, transmitter.tube.getBlockProvider());
        assertSame(MekanismBlocks.ELITE_THERMODYNAMIC_CONDUCTOR, transmitter.conductor.getBlockProvider());

        BlockIntegratedConduit block = ModRegistry.getBlock(IntegratedTier.ELITE);
        // The conduit's item, as returned by m_5456_, reports the matching transporter tier, and
        // the block's type is Mekanism's passthrough type for that tier.
        assertEquals(TransporterTier.ELITE, ((ItemBlockIntegratedConduit) block.m_5456_()).getTier());
        assertSame(AttributeTier.getPassthroughType(TransporterTier.ELITE), block.getType());
        // m_142354_ returns null when an elite conduit's state is paired with the basic tier's
        // tile type.
        assertNull(block.m_142354_(level, tile.m_58900_(), ModRegistry.getTileType(IntegratedTier.BASIC).get()));
        // One tick on a server Level pulls once through the cable and leaves the client tick
        // counter at zero. The same tick on a Level built with true does the reverse, so the test
        // expects server and client work to stay apart.
        Host.tickBlockEntity(level, tile);
        assertEquals(1, transmitter.cable.getPulls());
        assertEquals(0, tile.getClientTicks());
        TileEntityIntegratedConduit client = Places.conduit(new Level(true), 0, IntegratedTier.ELITE);
        Host.tickBlockEntity(client.m_58904_(), client);
        assertEquals(1, client.getClientTicks());
        assertEquals(0, client.getTransmitter().cable.getPulls());

        // getChannelFor chooses by the neighbour's kind. A plain universal cable maps to the cable
        // channel, while a logistical transporter maps to the conduit transmitter itself.
        UniversalCable plainCable = Places.plain(level, 1, MekanismBlocks.BASIC_UNIVERSAL_CABLE);
        assertSame(transmitter.cable, transmitter.getChannelFor(plainCable));
        assertSame(transmitter, transmitter.getChannelFor(new LogisticalTransporter(null, tile)));
        // The plain cable's network is read after Host.tick, once the two have joined, and
        // getNetworkFor has to hand back that same network.
        Host.tick(level);
        assertSame(plainCable.getTransmitterNetwork(), transmitter.getNetworkFor(plainCable));
    }

    @Test
    void capabilitiesFollowSideConfigurationAndRedstone() {
        Level level = new Level(false);
        TileEntityIntegratedConduit tile = Places.conduit(level, 0, IntegratedTier.BASIC);
        IntegratedConduitTransmitter transmitter = tile.getTransmitter();
        UniversalCable neighbour = Places.plain(level, 1, MekanismBlocks.BASIC_UNIVERSAL_CABLE);
        Direction east = Direction.EAST;
        // Each capability is paired with the containers its channel exposes on the east side. The
        // seven entries cover energy, fluid, the four chemical kinds the tube carries, and heat.
        Map<Capability<?>, List<?>> expected = Map.of(
              Capabilities.STRICT_ENERGY, transmitter.cable.getEnergyContainers(east),
              ForgeCapabilities.FLUID_HANDLER, transmitter.pipe.getFluidTanks(east),
              Capabilities.GAS_HANDLER, transmitter.tube.getGasTanks(east),
              Capabilities.INFUSION_HANDLER, transmitter.tube.getInfusionTanks(east),
              Capabilities.PIGMENT_HANDLER, transmitter.tube.getPigmentTanks(east),
              Capabilities.SLURRY_HANDLER, transmitter.tube.getSlurryTanks(east),
              Capabilities.HEAT_HANDLER, transmitter.conductor.getHeatCapacitors(east));
        // A handler that is a DynamicHandler is compared through getContainers. Any other handler
        // is cast and treated as the heat handler.
        expected.forEach((capability, containers) -> {
            Object handler = tile.getCapability(capability, east);
            assertEquals(containers, handler instanceof DynamicHandler<?> dynamic ? dynamic.getContainers(east)
                                                                                  : ((IMekanismHeatHandler) handler).getHeatCapacitors(east));
        });
        // Before any configuration, the plain cable one step east sees the conduit across its west
        // face.
        assertTrue(neighbour.isConnectedTo(Direction.WEST));

        // Setting east to NONE cuts the neighbour's connection and removes all seven capabilities
        // on that side only, while the up side still answers.
        tile.configure(east, ConnectionType.NONE);
        assertFalse(neighbour.isConnectedTo(Direction.WEST));
        expected.keySet().forEach(capability -> {
            assertNull(tile.getCapability(capability, east));
            assertNotNull(tile.getCapability(capability, Direction.UP));
        });

        // A redstone signal then withdraws the capabilities on the up side too, which side
        // configuration had left in place.
        tile.redstoneChanged(true);
        expected.keySet().forEach(capability -> assertNull(tile.getCapability(capability, Direction.UP)));
    }

    @Test
    void sideConfigurationReachesEveryChannel() {
        Level level = new Level(false);
        IntegratedConduitTransmitter transmitter = Places.conduit(level, 0, IntegratedTier.BASIC).getTransmitter();
        // A second conduit one step east gives every channel a neighbour to connect to before the
        // side is disabled.
        Places.conduit(level, 1, IntegratedTier.BASIC);
        transmitter.getChannels().forEach(channel -> assertTrue(channel.isConnectedTo(Direction.EAST)));

        // configure goes through the tile and must reach each channel, changing both the stored
        // raw type and the live connection.
        transmitter.getTransmitterTile().configure(Direction.EAST, ConnectionType.NONE);
        for (Transmitter<?, ?, ?> channel : transmitter.getChannels()) {
            assertEquals(ConnectionType.NONE, channel.getConnectionTypeRaw(Direction.EAST));
            assertFalse(channel.isConnectedTo(Direction.EAST));
        }

        // The reverse path sets the raw type on the conduit transmitter and then calls
        // refreshConnections, and the test expects that pair to reconnect every channel to the
        // east.
        transmitter.setConnectionTypeRaw(Direction.EAST, ConnectionType.NORMAL);
        transmitter.refreshConnections();
        transmitter.getChannels().forEach(channel -> assertTrue(channel.isConnectedTo(Direction.EAST)));
    }

    @Test
    void serverTickPullsThroughCablePipeAndTube() {
        Level level = new Level(false);
        IntegratedConduitTransmitter transmitter = Places.conduit(level, 0, IntegratedTier.BASIC).getTransmitter();
        // A lone conduit pulls exactly once through each of cable, pipe and tube on one server
        // tick; the conductor is not part of this check.
        Host.tick(level);
        assertEquals(List.of(1, 1, 1), List.of(transmitter.cable.getPulls(), transmitter.pipe.getPulls(), transmitter.tube.getPulls()));
    }

    @Test
    void upgradeTurnsABasicConduitIntoTheTiersConduit() {
        Level level = new Level(false);
        BlockPos pos = new BlockPos(0, 0, 0);
        // Each pass places a fresh basic conduit at the same origin and upgrades it to the tier's
        // base tier. Afterwards, both the level's state and the tile's own state must hold that
        // tier's block.
        for (IntegratedTier tier : List.of(IntegratedTier.ADVANCED, IntegratedTier.ELITE, IntegratedTier.ULTIMATE)) {
            Places.conduit(level, 0, IntegratedTier.BASIC).upgrade(tier.getBaseTier());
            // The tile is read back from the level rather than reused, since a successful upgrade
            // may leave a different block entity there.
            TileEntityIntegratedConduit upgraded = (TileEntityIntegratedConduit) level.m_7702_(pos);
            assertSame(ModRegistry.getBlock(tier), level.m_8055_(pos).m_60734_());
            assertSame(ModRegistry.getBlock(tier), upgraded.m_58900_().m_60734_());
        }
        // After the last pass the conduit at the origin is ultimate, so its cable channel is built
        // from Mekanism's ultimate cable.
        assertSame(MekanismBlocks.ULTIMATE_UNIVERSAL_CABLE, ((TileEntityIntegratedConduit) level.m_7702_(pos)).getTransmitter().cable.getBlockProvider());

        TileEntityIntegratedConduit basic = Places.conduit(level, 0, IntegratedTier.BASIC);
        BlockState state = level.m_8055_(pos);
        // Only the extras tiers report CREATIVE as their base tier (see TierTest), and they are
        // not registered under load(false). The upgrade therefore leaves both the tile and the
        // block state untouched.
        basic.upgrade(BaseTier.CREATIVE);
        assertSame(basic, level.m_7702_(pos));
        assertSame(state, level.m_8055_(pos));
    }

    @Test
    void savedChannelsLoadIntoAnotherConduit() {
        Level level = new Level(false);
        TileEntityIntegratedConduit saved = Places.conduit(level, 0, IntegratedTier.BASIC);
        // A disabled up side and a pipe buffer holding 1000 of water are the two values a later
        // load must carry over.
        saved.configure(Direction.UP, ConnectionType.NONE);
        saved.getTransmitter().pipe.buffer = new FluidStack("water", 1000);
        CompoundTag tag = new CompoundTag();
        // m_183515_ writes each channel under its own key, and the next line checks all four keys.
        saved.m_183515_(tag);
        List.of("Cable", "Pipe", "Tube", "Conductor").forEach(key -> assertTrue(tag.m_128441_(key)));

        IntegratedConduitTransmitter loaded = Places.conduit(level, 5, IntegratedTier.BASIC).getTransmitter();
        // Loading into a conduit at another position restores NONE on the up side for each channel
        // and the pipe's 1000 of water.
        loaded.getTransmitterTile().m_142466_(tag);
        loaded.getChannels().forEach(channel -> assertEquals(ConnectionType.NONE, channel.getConnectionTypeRaw(Direction.UP)));
        assertEquals(new FluidStack("water", 1000), loaded.pipe.buffer);

        // With the Pipe key removed, only the pipe falls back, to NORMAL on the up side and an
        // empty buffer. The cable and conductor still read their saved NONE.
        tag.m_128473_("Pipe");
        IntegratedConduitTransmitter withoutPipe = Places.conduit(level, 7, IntegratedTier.BASIC).getTransmitter();
        withoutPipe.getTransmitterTile().m_142466_(tag);
        assertEquals(ConnectionType.NORMAL, withoutPipe.pipe.getConnectionTypeRaw(Direction.UP));
        assertEquals(FluidStack.EMPTY, withoutPipe.pipe.buffer);
        assertEquals(ConnectionType.NONE, withoutPipe.cable.getConnectionTypeRaw(Direction.UP));
        assertEquals(ConnectionType.NONE, withoutPipe.conductor.getConnectionTypeRaw(Direction.UP));
    }

    @Test
    void updateTagCarriesNetworkValuesToTheClient() {
        Level level = new Level(false);
        TileEntityIntegratedConduit server = Places.conduit(level, 0, IntegratedTier.BASIC);
        IntegratedConduitTransmitter transmitter = server.getTransmitter();
        // The up side is disabled so the client sync at the end has a configured side to carry.
        server.configure(Direction.UP, ConnectionType.NONE);
        // The tick forms the networks, whose fields are then set by hand to the values the tag
        // should report.
        Host.tick(level);
        EnergyNetwork energy = transmitter.cable.getTransmitterNetwork();
        energy.energyContainer = () -> 5000L;
        energy.currentScale = 0.5F;
        FluidNetwork fluid = transmitter.pipe.getTransmitterNetwork();
        fluid.lastFluid = new FluidStack("water", 1000);
        BoxedChemicalNetwork chemical = transmitter.tube.getTransmitterNetwork();
        chemical.lastChemical = new BoxedChemical(new Gas("hydrogen"));

        // m_5995_ nests each channel's values under its key. The cable's 5000 is written as the
        // string "5000" beside its 0.5 scale, the pipe holds its last fluid and the tube its last
        // chemical. The conductor entry equals what the conductor writes itself.
        CompoundTag tag = server.m_5995_();
        assertEquals("5000", tag.m_128469_("Cable").m_128461_("energy"));
        assertEquals(0.5F, tag.m_128469_("Cable").m_128457_("scale"));
        assertEquals(fluid.lastFluid.writeToNBT(new CompoundTag()), tag.m_128469_("Pipe").m_128469_("fluid"));
        assertEquals(chemical.lastChemical.write(new CompoundTag()), tag.m_128469_("Tube").m_128469_("boxedChemical"));
        assertEquals(transmitter.conductor.getReducedUpdateTag(new CompoundTag()), tag.m_128469_("Conductor"));
        // The reduced update tag leaves out the cable energy that the full tag carries.
        assertFalse(server.getReducedUpdateTag().m_128469_("Cable").m_128441_("energy"));

        TileEntityIntegratedConduit client = Places.conduit(new Level(true), 0, IntegratedTier.BASIC);
        // After Host.sync, every channel of a client conduit reads NONE on the up side.
        Host.sync(server, client);
        client.getTransmitter().getChannels().forEach(channel -> assertEquals(ConnectionType.NONE, channel.getConnectionTypeRaw(Direction.UP)));
    }
}

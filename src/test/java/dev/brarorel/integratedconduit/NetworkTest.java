/*
 * Builds rows of basic conduits, some with plain Mekanism transmitters at their ends. It checks
 * how each channel forms, splits and rejoins networks when sides are disabled, a neighbour has no
 * network, tiles unload or break, a client conduit is removed, or the server stops. Channels are
 * compared by index across conduits, so getChannels must list them in the same order in every
 * conduit. assertJoined pairs the i-th channel of the first conduit with the i-th of the last.
 */
package dev.brarorel.integratedconduit;

import static org.junit.jupiter.api.Assertions.*;

import dev.brarorel.integratedconduit.content.IntegratedConduitTransmitter;
import dev.brarorel.integratedconduit.tier.IntegratedTier;
import dev.brarorel.integratedconduit.tile.TileEntityIntegratedConduit;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mekanism.api.Coord4D;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.merged.BoxedChemical;
import mekanism.api.chemical.merged.BoxedChemicalStack;
import mekanism.common.content.network.BoxedChemicalNetwork;
import mekanism.common.content.network.EnergyNetwork;
import mekanism.common.content.network.FluidNetwork;
import mekanism.common.content.network.HeatNetwork;
import mekanism.common.content.network.transmitter.BoxedPressurizedTube;
import mekanism.common.content.network.transmitter.MechanicalPipe;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.content.network.transmitter.UniversalCable;
import mekanism.common.lib.transmitter.ConnectionType;
import mekanism.common.lib.transmitter.DynamicNetwork;
import mekanism.common.lib.transmitter.TransmitterNetworkRegistry;
import mekanism.common.registries.MekanismBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** J4, J5, J6 and J13: channel networks, Mekanism's own transmitters beside conduits, leaving and rejoining. */
class NetworkTest {
    /**
     * The centre of a row built by row, at x 1.
     */
    private static final BlockPos MIDDLE = new BlockPos(1, 0, 0);

    @BeforeAll
    static void load() {
        Host.load(false);
    }

    /**
     * Places basic conduits at x 0, 1 and 2, so each touches the next on the east-west axis and
     * row[1] sits at MIDDLE.
     */
    private static IntegratedConduitTransmitter[] row(Level level) {
        IntegratedConduitTransmitter[] row = new IntegratedConduitTransmitter[3];
        for (int x = 0; x < 3; x++) {
            row[x] = Places.conduit(level, x, IntegratedTier.BASIC).getTransmitter();
        }
        return row;
    }

    /** Asserts, channel by channel, which conduits share a network and how large it is. */
    private static void assertJoined(boolean joined, IntegratedConduitTransmitter first, IntegratedConduitTransmitter last) {
        // For each of the first five channels, joined means the first and last conduit share one
        // network holding all three. Not joined means the first conduit's network holds only
        // itself.
        for (int i = 0; i < 5; i++) {
            DynamicNetwork<?, ?, ?> network = first.getChannels().get(i).getTransmitterNetwork();
            assertEquals(joined, network == last.getChannels().get(i).getTransmitterNetwork());
            assertEquals(joined ? 3 : 1, network.transmittersSize());
        }
    }

    @Test
    void channelsFormOneNetworkEachWithPlainTransmittersOfTheirKind() {
        Level level = new Level(false);
        IntegratedConduitTransmitter[] row = row(level);
        UniversalCable cable = Places.plain(level, 3, MekanismBlocks.BASIC_UNIVERSAL_CABLE);
        MechanicalPipe pipe = Places.plain(level, -1, MekanismBlocks.BASIC_MECHANICAL_PIPE);
        Host.tick(level);

        Set<DynamicNetwork<?, ?, ?>> networks = new HashSet<>();
        for (IntegratedConduitTransmitter conduit : row) {
            conduit.getChannels().forEach(channel -> networks.add(channel.getTransmitterNetwork()));
        }
        // Three joined conduits give five networks in all, one per channel index, so no two
        // channels of one conduit share a network.
        assertEquals(5, networks.size());
        assertSame(row[0].cable.getTransmitterNetwork(), cable.getTransmitterNetwork());
        assertSame(row[0].pipe.getTransmitterNetwork(), pipe.getTransmitterNetwork());
        // The plain cable at x 3 touches row[2] and the plain pipe at x -1 touches row[0], and
        // each adds one member. The middle conduit's sizes are therefore 3, 4, 4, 3, 3, which
        // places the cable and pipe channels second and third.
        assertEquals(List.of(3, 4, 4, 3, 3), row[1].getChannels().stream().map(channel -> channel.getTransmitterNetwork().transmittersSize()).toList());
    }

    @Test
    void channelsDoNotJoinAcrossADisabledSide() {
        Level level = new Level(false);
        IntegratedConduitTransmitter[] row = row(level);
        // Disabling both east-west sides of the middle conduit isolates it, so the two ends keep
        // one-member networks after the tick.
        row[1].getTransmitterTile().configure(Direction.WEST, ConnectionType.NONE);
        row[1].getTransmitterTile().configure(Direction.EAST, ConnectionType.NONE);
        Host.tick(level);
        assertJoined(false, row[0], row[2]);
    }

    @Test
    void channelWaitsForANeighbourWithoutANetwork() {
        Level level = new Level(false);
        IntegratedConduitTransmitter conduit = Places.conduit(level, 0, IntegratedTier.BASIC).getTransmitter();
        UniversalCable cable = Places.plain(level, 1, MekanismBlocks.BASIC_UNIVERSAL_CABLE);
        // The neighbouring cable is not marked as an orphan, so it gets no network on the tick.
        // The conduit's cable channel stays null rather than forming a network of its own, while
        // the pipe channel, with no such neighbour, does form one.
        cable.setOrphan(false);
        Host.tick(level);
        assertNull(conduit.cable.getTransmitterNetwork());
        assertNotNull(conduit.pipe.getTransmitterNetwork());

        // Marking the cable as an orphan again and registering it lets the next tick build one
        // network holding both.
        cable.setOrphan(true);
        TransmitterNetworkRegistry.registerOrphanTransmitter(cable);
        Host.tick(level);
        assertSame(cable.getTransmitterNetwork(), conduit.cable.getTransmitterNetwork());
    }

    @Test
    void plainCableJoinsTheConduitsEnergyNetworkThroughMekanismsOwnSearch() {
        Level level = new Level(false);
        IntegratedConduitTransmitter[] row = row(level);
        // The middle conduit is absent from Mekanism's orphan map by position even before the
        // first tick.
        assertFalse(TransmitterNetworkRegistry.getOrphans().containsKey(new Coord4D(MIDDLE, level)));
        Host.tick(level);
        UniversalCable cable = Places.plain(level, 3, MekanismBlocks.BASIC_UNIVERSAL_CABLE);
        // A plain cable placed after that tick does enter the orphan map, and Mekanism's own
        // search on the next tick joins it to the conduits' energy network.
        assertTrue(TransmitterNetworkRegistry.getOrphans().containsKey(new Coord4D(cable.getTilePos(), level)));
        Host.tick(level);
        assertSame(row[0].cable.getTransmitterNetwork(), cable.getTransmitterNetwork());
        // That network then has four members, while the conduit transmitter's own network, read on
        // row[0], still holds just the three conduits.
        assertEquals(4, cable.getTransmitterNetwork().transmittersSize());
        assertEquals(3, row[0].getTransmitterNetwork().transmittersSize());
    }

    @Test
    void plainPipeAndTubeCompareBuffersWithTheDockedChannel() {
        Level level = new Level(false);
        IntegratedConduitTransmitter conduit = Places.conduit(level, 0, IntegratedTier.BASIC).getTransmitter();
        TileEntityIntegratedConduit tile = (TileEntityIntegratedConduit) conduit.getTransmitterTile();
        MechanicalPipe pipe = Places.plain(level, 1, MekanismBlocks.BASIC_MECHANICAL_PIPE);
        BoxedPressurizedTube tube = Places.plain(level, -1, MekanismBlocks.BASIC_PRESSURIZED_TUBE);
        Host.tick(level);
        FluidStack water = new FluidStack("water", 1000), lava = new FluidStack("lava", 1000);
        BoxedChemicalStack hydrogen = new BoxedChemicalStack(new BoxedChemical(new Gas("hydrogen")), 100);
        BoxedChemical oxygen = new BoxedChemical(new Gas("oxygen"));
        pipe.buffer = water;
        tube.buffer = hydrogen;
        // With the conduit's channel buffers still empty, the plain pipe and tube accept it
        // whatever they hold.
        assertTrue(pipe.isValidTransmitter(tile, Direction.WEST));
        assertTrue(tube.isValidTransmitter(tile, Direction.EAST));

        // Identical contents on both sides still accept.
        conduit.pipe.buffer = water;
        conduit.tube.buffer = hydrogen;
        assertTrue(pipe.isValidTransmitter(tile, Direction.WEST));
        assertTrue(tube.isValidTransmitter(tile, Direction.EAST));

        // A different fluid or chemical in the conduit's channel buffer makes the plain
        // transmitter refuse it.
        conduit.pipe.buffer = lava;
        conduit.tube.buffer = new BoxedChemicalStack(oxygen, 100);
        assertFalse(pipe.isValidTransmitter(tile, Direction.WEST));
        assertFalse(tube.isValidTransmitter(tile, Direction.EAST));

        // With the channel buffers empty, the plain transmitters compare against the channel
        // network's last fluid and chemical, which carry a nonzero prevTransferAmount, and refuse
        // the mismatch.
        conduit.pipe.buffer = FluidStack.EMPTY;
        conduit.tube.buffer = BoxedChemicalStack.EMPTY;
        conduit.pipe.getTransmitterNetwork().lastFluid = lava;
        conduit.pipe.getTransmitterNetwork().prevTransferAmount = 10;
        conduit.tube.getTransmitterNetwork().lastChemical = oxygen;
        conduit.tube.getTransmitterNetwork().prevTransferAmount = 10;
        assertFalse(pipe.isValidTransmitter(tile, Direction.WEST));
        assertFalse(tube.isValidTransmitter(tile, Direction.EAST));
    }

    @Test
    void unloadingTheMiddleConduitSplitsTheRowAndReloadingJoinsIt() {
        Level level = new Level(false);
        IntegratedConduitTransmitter[] row = row(level);
        Host.tick(level);
        // Right after unloading, getSharesTaken reads 1 on each of the middle conduit's four named
        // channels.
        level.setLoaded(MIDDLE, false);
        for (Transmitter<?, ?, ?> channel : List.of(row[1].cable, row[1].pipe, row[1].tube, row[1].conductor)) {
            assertEquals(1, channel.getSharesTaken());
        }
        // The tick after unloading splits the row, and reloading plus one more tick joins all five
        // channels back into three-member networks.
        Host.tick(level);
        assertJoined(false, row[0], row[2]);

        level.setLoaded(MIDDLE, true);
        Host.tick(level);
        assertJoined(true, row[0], row[2]);
    }

    @Test
    void breakingTheMiddleConduitSplitsTheRow() {
        Level level = new Level(false);
        IntegratedConduitTransmitter[] row = row(level);
        Host.tick(level);
        // After m_46961_ at MIDDLE and one tick, the two ends are in separate one-member networks.
        level.m_46961_(MIDDLE);
        Host.tick(level);
        assertJoined(false, row[0], row[2]);
    }

    @Test
    void removingAClientConduitClearsItsChannelsNetworks() {
        Level client = new Level(true);
        IntegratedConduitTransmitter conduit = Places.conduit(client, 0, IntegratedTier.BASIC).getTransmitter();
        // No tick runs on this client level, so a network is set by hand on each of the four
        // channels. Removing the block must clear all of them.
        conduit.cable.setTransmitterNetwork(new EnergyNetwork());
        conduit.pipe.setTransmitterNetwork(new FluidNetwork());
        conduit.tube.setTransmitterNetwork(new BoxedChemicalNetwork());
        conduit.conductor.setTransmitterNetwork(new HeatNetwork());
        client.m_46961_(new BlockPos(0, 0, 0));
        List.of(conduit.cable, conduit.pipe, conduit.tube, conduit.conductor).forEach(channel -> assertNull(channel.getTransmitterNetwork()));
    }

    @Test
    void stoppingTheServerDropsChannelsWaitingToJoin() {
        Level level = new Level(false);
        IntegratedConduitTransmitter conduit = Places.conduit(level, 0, IntegratedTier.BASIC).getTransmitter();
        // Host.stop comes before any tick, so the channels waiting to join never receive a
        // network, even over two ticks.
        Host.stop();
        Host.tick(level);
        Host.tick(level);
        conduit.getChannels().forEach(channel -> assertNull(channel.getTransmitterNetwork()));
    }
}

/*
 * Loads Host with the Mekanism Extras configuration. It checks that every IntegratedTier then
 * registers, extras tiers included, and that an absolute conduit builds its four channels from
 * Mekanism Extras' transmitter classes and blocks. Two absolute conduits placed side by side must,
 * after one tick, share one two-member network on each of five channels.
 */
package dev.brarorel.integratedconduit;

import static org.junit.jupiter.api.Assertions.*;

import com.jerry.mekanism_extras.common.content.network.transmitter.ExtraBoxedPressurizedTube;
import com.jerry.mekanism_extras.common.content.network.transmitter.ExtraMechanicalPipe;
import com.jerry.mekanism_extras.common.content.network.transmitter.ExtraThermodynamicConductor;
import com.jerry.mekanism_extras.common.content.network.transmitter.ExtraUniversalCable;

import dev.brarorel.integratedconduit.content.IntegratedConduitTransmitter;
import dev.brarorel.integratedconduit.registration.ItemBlockIntegratedConduit;
import dev.brarorel.integratedconduit.registration.ModRegistry;
import dev.brarorel.integratedconduit.tier.IntegratedTier;

import java.util.Arrays;

import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.tier.TransporterTier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Host;

/** J2, with Mekanism Extras loaded. */
class ExtrasTest {

    @Test
    void extrasTiersRegisterAndDockExtrasChannels() {
        // Loading happens inside the test with true. The tab must then list one item per
        // IntegratedTier value, in declaration order.
        Host.load(true);
        assertEquals(Arrays.stream(IntegratedTier.values()).map(tier -> ModRegistry.getBlock(tier).m_5456_()).toList(),
              Registries.f_279569_.getValue(new ResourceLocation("integratedconduit", "omni_conduit")).getDisplayItems().stream().map(ItemStack::item).toList());
        // The infinite tier has its own tile type id, and the absolute conduit's item maps down to
        // Mekanism's ULTIMATE transporter tier.
        assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation("integratedconduit", "infinite_integrated_conduit")));
        assertEquals(TransporterTier.ULTIMATE, ((ItemBlockIntegratedConduit) ModRegistry.getBlock(IntegratedTier.ABSOLUTE).m_5456_()).getTier());

        Level level = new Level(false);
        IntegratedConduitTransmitter first = Places.conduit(level, 0, IntegratedTier.ABSOLUTE).getTransmitter();
        IntegratedConduitTransmitter second = Places.conduit(level, 1, IntegratedTier.ABSOLUTE).getTransmitter();
        assertInstanceOf(ExtraUniversalCable.class, first.cable);
        assertInstanceOf(ExtraMechanicalPipe.class, first.pipe);
        assertInstanceOf(ExtraBoxedPressurizedTube.class, first.tube);
        assertInstanceOf(ExtraThermodynamicConductor.class, first.conductor);
        // Each channel's block must be the extras block named absolute_ followed by the channel
        // kind.
        assertSame(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("mekanism_extras", "absolute_universal_cable")), first.cable.getBlockProvider().getBlock());
        assertSame(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("mekanism_extras", "absolute_mechanical_pipe")), first.pipe.getBlockProvider().getBlock());
        assertSame(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("mekanism_extras", "absolute_pressurized_tube")), first.tube.getBlockProvider().getBlock());
        assertSame(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("mekanism_extras", "absolute_thermodynamic_conductor")),
              first.conductor.getBlockProvider().getBlock());

        Host.tick(level);
        // At x 0 and 1 the two conduits touch, so each of the first five channels joins into one
        // network of exactly two transmitters.
        for (int i = 0; i < 5; i++) {
            Transmitter<?, ?, ?> channel = first.getChannels().get(i);
            assertSame(channel.getTransmitterNetwork(), second.getChannels().get(i).getTransmitterNetwork());
            assertEquals(2, channel.getTransmitterNetwork().transmittersSize());
        }
    }
}

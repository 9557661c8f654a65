/*
 * Checks what load(false) registers under integratedconduit ids: the blocks, items and tile types
 * of the four tiers matched to Mekanism's, the omni_conduit tab with its key, icon and item order,
 * and no absolute tier. It also checks that each ExtrasCompat factory throws IllegalStateException
 * with one fixed message when Mekanism Extras is not loaded.
 */
package dev.brarorel.integratedconduit;

import static org.junit.jupiter.api.Assertions.*;

import dev.brarorel.integratedconduit.block.BlockIntegratedConduit;
import dev.brarorel.integratedconduit.content.ExtrasCompat;
import dev.brarorel.integratedconduit.registration.ItemBlockIntegratedConduit;
import dev.brarorel.integratedconduit.registration.ModRegistry;
import dev.brarorel.integratedconduit.tier.IntegratedTier;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import standin.Host;

/** J1, and J2 without Mekanism Extras. */
class RegistrationTest {

    @BeforeAll
    static void load() {
        Host.load(false);
    }

    @Test
    void registersTheFourConduitsAndTheirTab() {
        for (String tier : List.of("basic", "advanced", "elite", "ultimate")) {
            ResourceLocation id = new ResourceLocation("integratedconduit", tier + "_integrated_conduit");
            assertInstanceOf(BlockIntegratedConduit.class, ForgeRegistries.BLOCKS.getValue(id));
            assertInstanceOf(ItemBlockIntegratedConduit.class, ForgeRegistries.ITEMS.getValue(id));
            assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id));
        }
        // The block registry holds only these four, so no extras-tier block was added.
        assertEquals(4, ForgeRegistries.BLOCKS.getEntries().size());

        CreativeModeTab tab = Registries.f_279569_.getValue(new ResourceLocation("integratedconduit", "omni_conduit"));
        assertEquals("itemGroup.integratedconduit", tab.getDisplayName().key());
        // The tab's icon is the basic conduit's item, and its display list follows tier order from
        // basic to ultimate.
        assertSame(ModRegistry.getBlock(IntegratedTier.BASIC).m_5456_(), tab.getIconItem().item());
        assertEquals(List.of(IntegratedTier.BASIC, IntegratedTier.ADVANCED, IntegratedTier.ELITE, IntegratedTier.ULTIMATE).stream()
              .map(tier -> ModRegistry.getBlock(tier).m_5456_()).toList(), tab.getDisplayItems().stream().map(ItemStack::item).toList());

        // For an unregistered tier, hasTier gives false and getBlock gives null rather than
        // throwing.
        assertFalse(ModRegistry.hasTier(IntegratedTier.ABSOLUTE));
        assertNull(ModRegistry.getBlock(IntegratedTier.ABSOLUTE));
    }

    @Test
    void extrasFactoriesRefuseWithoutExtras() {
        // Null arguments suffice, because each factory is expected to fail on the missing mod with
        // IllegalStateException.
        for (Executable factory : List.<Executable>of(() -> ExtrasCompat.newCable(null, null), () -> ExtrasCompat.newPipe(null, null),
              () -> ExtrasCompat.newTube(null, null), () -> ExtrasCompat.newConductor(null, null))) {
            assertEquals("Mekanism Extras is not loaded", assertThrows(IllegalStateException.class, factory).getMessage());
        }
    }
}

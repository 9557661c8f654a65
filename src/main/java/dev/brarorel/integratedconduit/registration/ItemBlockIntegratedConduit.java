/*
 * Item form of an integrated conduit block whose Mekanism tier comes from the block's transporter
 * tier.
 */
package dev.brarorel.integratedconduit.registration;

import dev.brarorel.integratedconduit.block.BlockIntegratedConduit;

import mekanism.api.tier.ITier;
import mekanism.common.item.block.ItemBlockMekanism;

import net.minecraft.world.item.Item;

import org.jetbrains.annotations.NotNull;

public class ItemBlockIntegratedConduit extends ItemBlockMekanism<BlockIntegratedConduit> {

    public ItemBlockIntegratedConduit(BlockIntegratedConduit block) {
        super(block, new Item.Properties());
    }

    @Override
    public @NotNull ITier getTier() {
        // The block from m_40614_ is cast back to BlockIntegratedConduit to read its conduit tier;
        // an ABSOLUTE conduit therefore reports TransporterTier.ULTIMATE.
        return ((BlockIntegratedConduit) m_40614_()).getTier().getTransporterTier();
    }
}

// Stand-in for Mekanism's ItemBlockMekanism: the item of a Mekanism block.
package mekanism.common.item.block;

import mekanism.api.tier.ITier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ItemBlockMekanism<BLOCK extends Block> extends BlockItem {

    public ItemBlockMekanism(BLOCK block, Item.Properties properties) {
        super(block, properties);
    }

    /** The item's tier; a block with no tier has none. */
    public ITier getTier() {
        return null;
    }
}

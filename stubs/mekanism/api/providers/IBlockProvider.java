// Stand-in for Mekanism's IBlockProvider: hands out a block and its item.
package mekanism.api.providers;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public interface IBlockProvider {
    Block getBlock();

    Item m_5456_();
}

// Stand-in for Mekanism's ITypeBlock: a block with a block type.
package mekanism.common.block.interfaces;

import mekanism.common.content.blocktype.BlockType;

public interface ITypeBlock {
    BlockType getType();
}

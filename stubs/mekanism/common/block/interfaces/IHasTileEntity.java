// Stand-in for Mekanism's IHasTileEntity: a block that names its block entity type.
package mekanism.common.block.interfaces;

import mekanism.common.registration.impl.TileEntityTypeRegistryObject;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface IHasTileEntity<TILE extends BlockEntity> {
    TileEntityTypeRegistryObject<? extends TILE> getTileType();
}

// Stand-in for Mekanism's TileEntityTypeRegistryObject: a registered block entity type.
package mekanism.common.registration.impl;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

public class TileEntityTypeRegistryObject<TILE extends BlockEntity> {
    private final RegistryObject<BlockEntityType<TILE>> registryObject;

    public TileEntityTypeRegistryObject(RegistryObject<BlockEntityType<TILE>> registryObject) {
        this.registryObject = registryObject;
    }

    public BlockEntityType<TILE> get() {
        return registryObject.get();
    }
}

// Stand-in for the Mekanism Extras mod: registers its sixteen transmitter blocks.
package com.jerry.mekanism_extras;

import com.jerry.mekanism_extras.common.content.network.transmitter.ExtraBoxedPressurizedTube;
import com.jerry.mekanism_extras.common.content.network.transmitter.ExtraMechanicalPipe;
import com.jerry.mekanism_extras.common.content.network.transmitter.ExtraThermodynamicConductor;
import com.jerry.mekanism_extras.common.content.network.transmitter.ExtraUniversalCable;

import java.util.Map;
import java.util.function.BiFunction;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.block.transmitter.BlockSmallTransmitter;
import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("mekanism_extras")
public class MekanismExtras {
    private static final Map<String, BiFunction<IBlockProvider, TileEntityTransmitter, Transmitter<?, ?, ?>>> KINDS = Map.of(
          "universal_cable", ExtraUniversalCable::new,
          "mechanical_pipe", ExtraMechanicalPipe::new,
          "pressurized_tube", ExtraBoxedPressurizedTube::new,
          "thermodynamic_conductor", ExtraThermodynamicConductor::new);

    public MekanismExtras() {
        DeferredRegister<Block> blocks = DeferredRegister.create(ForgeRegistries.BLOCKS, "mekanism_extras");
        for (String tier : new String[]{"absolute", "supreme", "cosmic", "infinite"}) {
            KINDS.forEach((kind, factory) -> blocks.register(tier + "_" + kind, () -> new BlockSmallTransmitter(factory)));
        }
        // Only blocks are registered here, with no items or block entity types, unlike Mekanism
        // Extras itself, which also registers items for its transmitters.
        blocks.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}

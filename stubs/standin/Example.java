// Stand-in example start: loads the mods, places a row of conduits beside a plain cable, ticks, breaks the middle one.
package standin;

import dev.brarorel.integratedconduit.content.IntegratedConduitTransmitter;
import dev.brarorel.integratedconduit.registration.ModRegistry;
import dev.brarorel.integratedconduit.tier.IntegratedTier;
import dev.brarorel.integratedconduit.tile.TileEntityIntegratedConduit;

import java.util.Arrays;

import mekanism.common.content.network.transmitter.Transmitter;
import mekanism.common.lib.transmitter.TransmitterNetworkRegistry;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

public final class Example {
    private Example() {}

    public static void main(String[] args) {
        Host.load(Arrays.asList(args).contains("--extras"));
        System.out.println("Registered conduits:");
        ForgeRegistries.BLOCKS.getEntries().keySet().stream()
              .filter(key -> key.namespace().equals("integratedconduit")).forEach(key -> System.out.println("  " + key));
        System.out.println("Creative tab items:");
        Registries.f_279569_.getValue(new ResourceLocation("integratedconduit", "omni_conduit")).getDisplayItems().forEach(stack -> System.out.println("  " + ForgeRegistries.ITEMS.getKey(stack.item())));

        Level level = new Level(false);
        BlockEntity[] conduits = new BlockEntity[3];
        for (int x = 0; x < 3; x++) {
            conduits[x] = level.place(new BlockPos(x, 0, 0), ModRegistry.getBlock(IntegratedTier.BASIC));
        }
        BlockEntity cable = level.place(new BlockPos(3, 0, 0), MekanismBlocks.BASIC_UNIVERSAL_CABLE);
        Host.tick(level);
        System.out.println("After one tick:");
        printNetworks(conduits, cable);

        level.m_46961_(new BlockPos(1, 0, 0));
        conduits[1] = null;
        Host.tick(level);
        System.out.println("After breaking the middle conduit and one more tick:");
        printNetworks(conduits, cable);
        Host.stop();
    }

    private static void printNetworks(BlockEntity[] conduits, BlockEntity cable) {
        System.out.println("  networks: " + TransmitterNetworkRegistry.getNetworks().size());
        for (BlockEntity conduit : conduits) {
            if (conduit == null) continue;
            IntegratedConduitTransmitter transmitter = ((TileEntityIntegratedConduit) conduit).getTransmitter();
            System.out.println("  conduit " + conduit.m_58899_() + ":");
            for (Transmitter<?, ?, ?> channel : transmitter.getChannels()) {
                System.out.println("    " + channel.getClass().getSimpleName() + " -> " + channel.getTransmitterNetwork());
            }
        }
        System.out.println("  plain cable " + cable.m_58899_() + " -> "
                           + ((TileEntityTransmitter) cable).getTransmitter().getTransmitterNetwork());
    }
}

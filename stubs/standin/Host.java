// Stand-in for the game host: loads the mods, fires registration, ticks and stops the server, syncs a client.
package standin;

import com.jerry.mekanism_extras.MekanismExtras;

import dev.brarorel.integratedconduit.IntegratedConduit;

import java.util.List;
import java.util.Set;

import mekanism.common.lib.transmitter.TransmitterNetworkRegistry;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    private static boolean loaded;

    private Host() {}

    /** Loads Mekanism, Mekanism Extras when asked, and the mod, then fires registration; once per JVM. */
    public static synchronized void load(boolean extras) {
        if (loaded) return;
        loaded = true;
        ModList.set(extras ? Set.of("mekanism", "mekanism_extras") : Set.of("mekanism"));
        MinecraftForge.EVENT_BUS.addListener(TransmitterNetworkRegistry::onServerTick);
        if (extras) new MekanismExtras();
        new IntegratedConduit();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Forge fires RegisterEvent once for every registry; this stub fires it only for the four
        // listed, so registrations into any other registry never run.
        for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, Registries.f_279569_)) {
            modBus.post(new RegisterEvent(registry));
        }
    }

    /** One server tick: START, every loaded block entity through its block's ticker, END. */
    public static void tick(Level level) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (BlockEntity blockEntity : level.loadedBlockEntities()) {
            if (!blockEntity.m_58901_()) tickBlockEntity(level, blockEntity);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Ticks one block entity through the ticker its block gives for its level and type. */
    public static void tickBlockEntity(Level level, BlockEntity blockEntity) {
        tick(level, blockEntity, blockEntity.m_58903_());
    }

    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity> void tick(Level level, BlockEntity blockEntity, BlockEntityType<T> type) {
        BlockState state = level.m_8055_(blockEntity.m_58899_());
        BlockEntityTicker<T> ticker = state.m_60734_() instanceof EntityBlock block ? block.m_142354_(level, state, type) : null;
        if (ticker != null) ticker.m_155252_(level, blockEntity.m_58899_(), state, (T) blockEntity);
    }

    public static void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    /** Sends a server tile's update tag to its client copy. */
    public static void sync(TileEntityTransmitter server, TileEntityTransmitter client) {
        client.handleUpdateTag(server.m_5995_());
    }
}

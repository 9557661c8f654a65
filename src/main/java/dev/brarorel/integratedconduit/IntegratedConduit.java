/*
 * Mod entry point: construction hands the mod event bus to ModRegistry for registration, then
 * hooks the orphan-channel registry onto the global Forge bus so pending orphans are merged after
 * each server tick and dropped when the server stops.
 */
package dev.brarorel.integratedconduit;

import dev.brarorel.integratedconduit.content.IntegratedChannelRegistry;
import dev.brarorel.integratedconduit.registration.ModRegistry;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("integratedconduit")
public class IntegratedConduit {

    public static final String MOD_ID = "integratedconduit";

    public IntegratedConduit() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModRegistry.register(modBus);

        // LOWEST priority puts the orphan merge after other listeners of the server tick event.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, IntegratedChannelRegistry::onServerTick);
        MinecraftForge.EVENT_BUS.addListener(IntegratedChannelRegistry::onServerStopped);
    }
}

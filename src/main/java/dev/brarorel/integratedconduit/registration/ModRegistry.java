/*
 * Declares the mod's deferred registers and fills them in a static block that creates one block,
 * item and block entity type per conduit tier. Extras tiers are skipped unless the mekanism_extras
 * mod is loaded. Each registered tier is recorded in per-tier maps, which the creative tab and the
 * lookup methods read. register() must attach the registers to the mod event bus, or none of these
 * entries are created.
 */
package dev.brarorel.integratedconduit.registration;

import dev.brarorel.integratedconduit.block.BlockIntegratedConduit;
import dev.brarorel.integratedconduit.tier.IntegratedTier;
import dev.brarorel.integratedconduit.tile.TileEntityIntegratedConduit;

import java.util.EnumMap;
import java.util.Map;

import mekanism.common.registration.impl.TileEntityTypeRegistryObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRegistry {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "integratedconduit");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "integratedconduit");
    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "integratedconduit");
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, "integratedconduit");

    /**
     * Only tiers that were actually registered appear here, so a missing key means the tier was
     * skipped at startup.
     */
    private static final Map<IntegratedTier, RegistryObject<BlockIntegratedConduit>> BLOCKS_BY_TIER = new EnumMap<>(IntegratedTier.class);
    private static final Map<IntegratedTier, TileEntityTypeRegistryObject<TileEntityIntegratedConduit>> TILE_TYPES_BY_TIER = new EnumMap<>(IntegratedTier.class);

    /** The creative tab for the mod */
    private static final RegistryObject<CreativeModeTab> OMNI_CONDUIT_TAB = CREATIVE_TABS.register(
            "omni_conduit",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.integratedconduit"))
                    .m_257737_(() -> BLOCKS_BY_TIER.get(IntegratedTier.BASIC).get().m_5456_().m_7968_())
                    .m_257501_((parameters, output) -> {
                        // Enum order lists the tiers from BASIC upward, and the containsKey check
                        // leaves out extras tiers that were never registered.
                        for (IntegratedTier tier : IntegratedTier.values()) {
                            if (BLOCKS_BY_TIER.containsKey(tier)) {
                                output.m_246326_(BLOCKS_BY_TIER.get(tier).get());
                            }
                        }
                    })
                    .m_257652_()
    );

    static {
        // If ModList.get() returns null, extrasLoaded is false and only the first four tiers are
        // registered.
        var extrasLoaded = ModList.get() != null && ModList.get().isLoaded("mekanism_extras");

        for (IntegratedTier tier : IntegratedTier.values()) {
            // For example, ABSOLUTE has ordinal 4, so it counts as an extras tier and needs
            // mekanism_extras; BASIC through ULTIMATE always pass.
            if (!tier.isExtrasTier() || extrasLoaded) {
                // An extras tier uses its lowercase enum name, so ABSOLUTE becomes
                // "absolute_integrated_conduit".
                var name = tier.getLowerName() + "_integrated_conduit";

                RegistryObject<BlockIntegratedConduit> block = BLOCKS.register(name, () -> new BlockIntegratedConduit(tier));
                // block.get() runs only when the item supplier runs, so the item always wraps the
                // block already registered for this tier.
                ITEMS.register(name, () -> new ItemBlockIntegratedConduit(block.get()));

                // The factory casts the state's block to BlockIntegratedConduit, and the type is
                // valid only for this tier's block.
                RegistryObject<BlockEntityType<?>> tileType = TILE_ENTITY_TYPES.register(name, () ->
                    BlockEntityType.Builder.m_155273_((pos, state) ->
                        new TileEntityIntegratedConduit(((BlockIntegratedConduit) state.m_60734_()).asBlockProvider(), pos, state),
                        block.get()
                    ).m_58966_(null)
                );
                // The register call only yields a wildcard type, so the result is re-cast through
                // RegistryObject<?>; this unchecked cast is not checked at runtime.
                RegistryObject<BlockEntityType<TileEntityIntegratedConduit>> typedTileType = (RegistryObject<BlockEntityType<TileEntityIntegratedConduit>>) (RegistryObject<?>) tileType;

                BLOCKS_BY_TIER.put(tier, block);
                TILE_TYPES_BY_TIER.put(tier, new TileEntityTypeRegistryObject<>(typedTileType));
            }
        }
    }

    /**
     * Returns false for extras tiers when mekanism_extras is absent.
     */
    public static boolean hasTier(IntegratedTier tier) {
        return BLOCKS_BY_TIER.containsKey(tier);
    }

    public static BlockIntegratedConduit getBlock(IntegratedTier tier) {
        var block = BLOCKS_BY_TIER.get(tier);
        // A skipped tier gives null rather than an error.
        return block == null ? null : block.get();
    }

    public static TileEntityTypeRegistryObject<TileEntityIntegratedConduit> getTileType(IntegratedTier tier) {
        return TILE_TYPES_BY_TIER.get(tier);
    }

    /**
     * Each deferred register must be attached to the mod bus so its entries are registered during
     * the registry events.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        TILE_ENTITY_TYPES.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);
    }

}

/*
 * Block for one tier of the integrated conduit, built on Mekanism's large transmitter block. The
 * tier drives the map colour, the passthrough block type (through its transporter tier) and the
 * tile entity type that ModRegistry hands back. The block-entity ticker then gives tiles of that
 * type the server or client tick routine.
 */
package dev.brarorel.integratedconduit.block;

import dev.brarorel.integratedconduit.registration.ModRegistry;
import dev.brarorel.integratedconduit.tier.IntegratedTier;
import dev.brarorel.integratedconduit.tile.TileEntityIntegratedConduit;

import mekanism.api.providers.IBlockProvider;
import mekanism.api.tier.BaseTier;
import mekanism.common.block.attribute.AttributeTier;
import mekanism.common.block.interfaces.IHasTileEntity;
import mekanism.common.block.interfaces.ITypeBlock;
import mekanism.common.block.transmitter.BlockLargeTransmitter;
import mekanism.common.content.blocktype.BlockType;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.transmitter.TileEntityLogisticalTransporterBase;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockIntegratedConduit extends BlockLargeTransmitter implements IHasTileEntity<TileEntityIntegratedConduit>, ITypeBlock {

    /**
     * Adapter so this block can be passed where Mekanism expects an IBlockProvider; both methods
     * delegate back to this same instance.
     */
    private final IBlockProvider blockProvider = new IBlockProvider() {
        @Override
        public Block getBlock()  { return BlockIntegratedConduit.this; }
        @Override
        public Item m_5456_()   { return BlockIntegratedConduit.this.m_5456_(); }
    };

    private final IntegratedTier tier;

    public BlockIntegratedConduit(IntegratedTier tier) {
        // The colour lambda reads the constructor parameter, not the field, because the field is
        // only assigned after super returns.
        super(properties -> properties.m_284495_(state -> tier.getBaseTier().getMapColor()));
        this.tier = tier;
    }

    public IntegratedTier getTier() {
        return tier;
    }

    public IBlockProvider asBlockProvider() {
        return blockProvider;
    }

    protected BaseTier getBaseTier() {
        return tier.getBaseTier();
    }

    @Override
    public BlockType getType() {
        // tier can be null only if this runs before the constructor assigns it, for example from
        // the superclass constructor; null is then passed straight to getPassthroughType.
        return AttributeTier.getPassthroughType(tier == null ? null : tier.getTransporterTier());
    }

    @Override
    public TileEntityTypeRegistryObject<TileEntityIntegratedConduit> getTileType() {
        return ModRegistry.getTileType(tier);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // Only tiles of this tier's registered type get a ticker, and any other type gets null, so
        // it is not ticked; when f_46443_ is true the client ticker is returned, otherwise the
        // server one.
        if (type == getTileType().get()) {
            return level.f_46443_ ? (BlockEntityTicker<T>) CLIENT_TICKER : (BlockEntityTicker<T>) SERVER_TICKER;
        }
        return null;
    }

    /**
     * Shared tickers: the server side runs the generic transmitter tick, and the client side
     * reuses the logistical transporter's client tick.
     */
    private static final BlockEntityTicker<TileEntityIntegratedConduit> SERVER_TICKER = TileEntityTransmitter::tickServer;
    private static final BlockEntityTicker<TileEntityIntegratedConduit> CLIENT_TICKER = TileEntityLogisticalTransporterBase::tickClient;
}

/*
 * Optional bridge to the Mekanism Extras mod, reached only by reflection so this code still loads
 * when that mod is absent. Class initialisation checks whether the mod is loaded and, if so,
 * resolves four transmitter classes and their (IBlockProvider, TileEntityTransmitter)
 * constructors. The factory methods instantiate those classes and cast each result to the matching
 * Mekanism base type, and block wraps a registered Extras block as an IBlockProvider. When the mod
 * is absent every factory throws; when it is present but a class or constructor is missing,
 * initialising this class itself fails.
 */
package dev.brarorel.integratedconduit.content;

import dev.brarorel.integratedconduit.tier.IntegratedTier;

import java.lang.reflect.Constructor;

import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.transmitter.BoxedPressurizedTube;
import mekanism.common.content.network.transmitter.MechanicalPipe;
import mekanism.common.content.network.transmitter.ThermodynamicConductor;
import mekanism.common.content.network.transmitter.UniversalCable;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public final class ExtrasCompat {

    public static final String MOD_ID = "mekanism_extras";
    /**
     * ModList.get() is null-checked so the flag evaluates to false, rather than throwing, if no
     * mod list is available while the class initialises.
     */
    public static final boolean LOADED = ModList.get() != null && ModList.get().isLoaded(MOD_ID);

    @Nullable
    private static final Class<?> CABLE_CLASS;
    @Nullable
    private static final Class<?> PIPE_CLASS;
    @Nullable
    private static final Class<?> TUBE_CLASS;
    @Nullable
    private static final Class<?> CONDUCTOR_CLASS;
    @Nullable
    private static final Constructor<?> CABLE_CTOR;
    @Nullable
    private static final Constructor<?> PIPE_CTOR;
    @Nullable
    private static final Constructor<?> TUBE_CTOR;
    @Nullable
    private static final Constructor<?> CONDUCTOR_CTOR;

    static {
        // Everything starts null and is filled in only when the mod is loaded, so each final field
        // below is assigned exactly once, either to a resolved value or to null.
        Class<?> cable = null;
        Class<?> pipe = null;
        Class<?> tube = null;
        Class<?> conductor = null;
        Constructor<?> cableCtor = null;
        Constructor<?> pipeCtor = null;
        Constructor<?> tubeCtor = null;
        Constructor<?> conductorCtor = null;

        if (LOADED) {
            try {
                cable = Class.forName("com.jerry.mekanism_extras.common.content.network.transmitter.ExtraUniversalCable");
                pipe = Class.forName("com.jerry.mekanism_extras.common.content.network.transmitter.ExtraMechanicalPipe");
                tube = Class.forName("com.jerry.mekanism_extras.common.content.network.transmitter.ExtraBoxedPressurizedTube");
                conductor = Class.forName("com.jerry.mekanism_extras.common.content.network.transmitter.ExtraThermodynamicConductor");
                // getConstructor finds only public constructors, so each Extras class must expose
                // a public constructor taking exactly (IBlockProvider, TileEntityTransmitter).
                cableCtor = cable.getConstructor(IBlockProvider.class, TileEntityTransmitter.class);
                pipeCtor = pipe.getConstructor(IBlockProvider.class, TileEntityTransmitter.class);
                tubeCtor = tube.getConstructor(IBlockProvider.class, TileEntityTransmitter.class);
                conductorCtor = conductor.getConstructor(IBlockProvider.class, TileEntityTransmitter.class);
            } catch (ReflectiveOperationException e) {
                // A missing class or constructor surfaces as an exception from the static
                // initialiser, so initialising ExtrasCompat fails outright instead of leaving a
                // null constructor for the factories to hit later.
                throw new IllegalStateException("Mekanism Extras is installed but its transmitter API does not match", e);
            }
        }

        CABLE_CLASS = cable;
        PIPE_CLASS = pipe;
        TUBE_CLASS = tube;
        CONDUCTOR_CLASS = conductor;
        CABLE_CTOR = cableCtor;
        PIPE_CTOR = pipeCtor;
        TUBE_CTOR = tubeCtor;
        CONDUCTOR_CTOR = conductorCtor;
    }

    private ExtrasCompat() {}

    public static IBlockProvider block(IntegratedTier tier, String path) {
        // Builds the id from the Extras namespace and the given path, so the path "x" looks up
        // mekanism_extras:x; a null lookup result throws with that id in the message.
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(MOD_ID, path));
        if (block == null) {
            throw new IllegalStateException("Mekanism Extras is installed but mekanism_extras:" + path + " is missing");
        }
        // The looked-up block is captured once, so the provider always returns that same instance,
        // and its item comes from the block's m_5456_.
        return new IBlockProvider() {
            @Override
            public Block getBlock() {
                return block;
            }

            @Override
            public Item m_5456_() {
                return block.m_5456_();
            }
        };
    }

    /**
     * Creates the Extras cable through the cached constructor; the cast throws ClassCastException
     * if the result is not a UniversalCable. Reflection failures, including an exception thrown
     * inside the constructor, are rethrown as IllegalStateException.
     */
    public static UniversalCable newCable(IBlockProvider provider, TileEntityTransmitter tile) {
        if (CABLE_CTOR == null) {
            throw new IllegalStateException("Mekanism Extras is not loaded");
        }
        try {
            return UniversalCable.class.cast(CABLE_CTOR.newInstance(provider, tile));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to create extras universal cable", e);
        }
    }

    /**
     * Same pattern as newCable, using the pipe constructor and casting to MechanicalPipe.
     */
    public static MechanicalPipe newPipe(IBlockProvider provider, TileEntityTransmitter tile) {
        if (PIPE_CTOR == null) {
            throw new IllegalStateException("Mekanism Extras is not loaded");
        }
        try {
            return MechanicalPipe.class.cast(PIPE_CTOR.newInstance(provider, tile));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to create extras mechanical pipe", e);
        }
    }

    /**
     * Same pattern as newCable, using the tube constructor and casting to BoxedPressurizedTube.
     */
    public static BoxedPressurizedTube newTube(IBlockProvider provider, TileEntityTransmitter tile) {
        if (TUBE_CTOR == null) {
            throw new IllegalStateException("Mekanism Extras is not loaded");
        }
        try {
            return BoxedPressurizedTube.class.cast(TUBE_CTOR.newInstance(provider, tile));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to create extras pressurized tube", e);
        }
    }

    /**
     * Same pattern as newCable, using the conductor constructor and casting to
     * ThermodynamicConductor.
     */
    public static ThermodynamicConductor newConductor(IBlockProvider provider, TileEntityTransmitter tile) {
        if (CONDUCTOR_CTOR == null) {
            throw new IllegalStateException("Mekanism Extras is not loaded");
        }
        try {
            return ThermodynamicConductor.class.cast(CONDUCTOR_CTOR.newInstance(provider, tile));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to create extras thermodynamic conductor", e);
        }
    }
}

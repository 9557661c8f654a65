// Stand-in for Mekanism's EnumUtils.
package mekanism.common.util;

import net.minecraft.core.Direction;

public final class EnumUtils {
    public static final Direction[] DIRECTIONS = Direction.values();

    private EnumUtils() {}
}

// Stand-in for Mekanism's DynamicHandler: a handler whose containers come from a function of the side.
package mekanism.common.capabilities;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Direction;

/**
 * Stores extract and insert checks and a listener without using them; getContainers asks the side
 * function again on each call.
 */
public class DynamicHandler<CONTAINER> {
    protected final Function<Direction, List<CONTAINER>> containerSupplier;
    protected final InteractPredicate canExtract;
    protected final InteractPredicate canInsert;
    protected final Runnable listener;

    protected DynamicHandler(Function<Direction, List<CONTAINER>> containerSupplier, InteractPredicate canExtract, InteractPredicate canInsert, Runnable listener) {
        this.containerSupplier = containerSupplier;
        this.canExtract = canExtract;
        this.canInsert = canInsert;
        this.listener = listener;
    }

    public List<CONTAINER> getContainers(Direction side) {
        return containerSupplier.apply(side);
    }

    @FunctionalInterface
    public interface InteractPredicate {
        boolean test(int container, Direction side);
    }
}

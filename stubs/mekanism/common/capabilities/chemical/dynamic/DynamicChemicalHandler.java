// Stand-in for Mekanism's DynamicChemicalHandler: one handler per chemical kind.
package mekanism.common.capabilities.chemical.dynamic;

import java.util.List;
import java.util.function.Function;

import mekanism.api.chemical.IChemicalTank;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.api.chemical.infuse.IInfusionTank;
import mekanism.api.chemical.pigment.IPigmentTank;
import mekanism.api.chemical.slurry.ISlurryTank;
import mekanism.common.capabilities.DynamicHandler;

import net.minecraft.core.Direction;

/**
 * A base class with one subclass per chemical kind, each fixing the tank type and passing its
 * arguments up; unlike Mekanism's, none implements the chemical handler's insert or extract calls.
 */
public class DynamicChemicalHandler<TANK extends IChemicalTank<?, ?>> extends DynamicHandler<TANK> {

    protected DynamicChemicalHandler(Function<Direction, List<TANK>> tanks, InteractPredicate canExtract, InteractPredicate canInsert, Runnable listener) {
        super(tanks, canExtract, canInsert, listener);
    }

    public static class DynamicGasHandler extends DynamicChemicalHandler<IGasTank> {
        public DynamicGasHandler(Function<Direction, List<IGasTank>> tanks, InteractPredicate canExtract, InteractPredicate canInsert, Runnable listener) {
            super(tanks, canExtract, canInsert, listener);
        }
    }

    public static class DynamicInfusionHandler extends DynamicChemicalHandler<IInfusionTank> {
        public DynamicInfusionHandler(Function<Direction, List<IInfusionTank>> tanks, InteractPredicate canExtract, InteractPredicate canInsert, Runnable listener) {
            super(tanks, canExtract, canInsert, listener);
        }
    }

    public static class DynamicPigmentHandler extends DynamicChemicalHandler<IPigmentTank> {
        public DynamicPigmentHandler(Function<Direction, List<IPigmentTank>> tanks, InteractPredicate canExtract, InteractPredicate canInsert, Runnable listener) {
            super(tanks, canExtract, canInsert, listener);
        }
    }

    public static class DynamicSlurryHandler extends DynamicChemicalHandler<ISlurryTank> {
        public DynamicSlurryHandler(Function<Direction, List<ISlurryTank>> tanks, InteractPredicate canExtract, InteractPredicate canInsert, Runnable listener) {
            super(tanks, canExtract, canInsert, listener);
        }
    }
}

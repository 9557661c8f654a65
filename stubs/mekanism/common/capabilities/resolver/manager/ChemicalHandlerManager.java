// Stand-in for Mekanism's ChemicalHandlerManager: one manager per chemical kind.
package mekanism.common.capabilities.resolver.manager;

import java.util.List;

import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalTank;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.api.chemical.infuse.IInfusionTank;
import mekanism.api.chemical.infuse.InfuseType;
import mekanism.api.chemical.pigment.IPigmentTank;
import mekanism.api.chemical.pigment.Pigment;
import mekanism.api.chemical.slurry.ISlurryTank;
import mekanism.api.chemical.slurry.Slurry;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.capabilities.chemical.dynamic.DynamicChemicalHandler;
import mekanism.common.capabilities.holder.chemical.IChemicalTankHolder;

import net.minecraftforge.common.capabilities.Capability;

/**
 * One manager per chemical kind: each pairs its tank holder with its dynamic handler and supports
 * only that kind's capability key, so resolving looks only at tanks of that kind.
 */
public class ChemicalHandlerManager<TANK extends IChemicalTank<?, ?>> extends CapabilityHandlerManager<TANK> {

    protected ChemicalHandlerManager(IChemicalTankHolder<?, ?, TANK> holder, DynamicChemicalHandler<TANK> baseHandler, Capability<?> capability) {
        super(holder, baseHandler, List.of(capability));
    }

    public static class GasHandlerManager extends ChemicalHandlerManager<IGasTank> {
        public GasHandlerManager(IChemicalTankHolder<Gas, ChemicalStack<Gas>, IGasTank> holder, DynamicChemicalHandler.DynamicGasHandler baseHandler) {
            super(holder, baseHandler, Capabilities.GAS_HANDLER);
        }
    }

    public static class InfusionHandlerManager extends ChemicalHandlerManager<IInfusionTank> {
        public InfusionHandlerManager(IChemicalTankHolder<InfuseType, ChemicalStack<InfuseType>, IInfusionTank> holder, DynamicChemicalHandler.DynamicInfusionHandler baseHandler) {
            super(holder, baseHandler, Capabilities.INFUSION_HANDLER);
        }
    }

    public static class PigmentHandlerManager extends ChemicalHandlerManager<IPigmentTank> {
        public PigmentHandlerManager(IChemicalTankHolder<Pigment, ChemicalStack<Pigment>, IPigmentTank> holder, DynamicChemicalHandler.DynamicPigmentHandler baseHandler) {
            super(holder, baseHandler, Capabilities.PIGMENT_HANDLER);
        }
    }

    public static class SlurryHandlerManager extends ChemicalHandlerManager<ISlurryTank> {
        public SlurryHandlerManager(IChemicalTankHolder<Slurry, ChemicalStack<Slurry>, ISlurryTank> holder, DynamicChemicalHandler.DynamicSlurryHandler baseHandler) {
            super(holder, baseHandler, Capabilities.SLURRY_HANDLER);
        }
    }
}

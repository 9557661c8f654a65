// Stand-in for Mekanism's BoxedPressurizedTube: the chemical transmitter, with one buffer of any chemical kind.
package mekanism.common.content.network.transmitter;

import java.util.List;

import mekanism.api.chemical.gas.IGasTank;
import mekanism.api.chemical.infuse.IInfusionTank;
import mekanism.api.chemical.merged.BoxedChemical;
import mekanism.api.chemical.merged.BoxedChemicalStack;
import mekanism.api.chemical.pigment.IPigmentTank;
import mekanism.api.chemical.slurry.ISlurryTank;
import mekanism.api.providers.IBlockProvider;
import mekanism.common.content.network.BoxedChemicalNetwork;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.transmitter.TileEntityTransmitter;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;

/**
 * A tube whose single buffer holds any chemical kind; each tank getter returns one fixed blank
 * tank whatever the side, with no link to the buffer. The buffer is saved under a chemical tag
 * with its amount as text, and reading an unknown or absent type leaves it empty.
 */
public class BoxedPressurizedTube extends BufferedTransmitter<Void, BoxedChemicalNetwork, BoxedPressurizedTube> {
    public BoxedChemicalStack buffer = BoxedChemicalStack.EMPTY;
    private final IGasTank gasTank = new IGasTank() {};
    private final IInfusionTank infusionTank = new IInfusionTank() {};
    private final IPigmentTank pigmentTank = new IPigmentTank() {};
    private final ISlurryTank slurryTank = new ISlurryTank() {};

    public BoxedPressurizedTube(IBlockProvider blockProvider, TileEntityTransmitter tile) {
        super(blockProvider, tile, TransmissionType.GAS, TransmissionType.INFUSION, TransmissionType.PIGMENT, TransmissionType.SLURRY);
    }

    @Override
    protected BoxedChemicalNetwork createEmptyNetwork() {
        return new BoxedChemicalNetwork();
    }

    public List<IGasTank> getGasTanks(Direction side) {
        return List.of(gasTank);
    }

    public List<IInfusionTank> getInfusionTanks(Direction side) {
        return List.of(infusionTank);
    }

    public List<IPigmentTank> getPigmentTanks(Direction side) {
        return List.of(pigmentTank);
    }

    public List<ISlurryTank> getSlurryTanks(Direction side) {
        return List.of(slurryTank);
    }

    public BoxedChemicalStack getBufferWithFallback() {
        return buffer;
    }

    /** Two plain tubes connect only while their buffers are empty or hold the same chemical. */
    @Override
    public boolean isValidTransmitter(TileEntityTransmitter tile, Direction side) {
        if (!super.isValidTransmitter(tile, side)) return false;
        if (!(tile.getTransmitter() instanceof BoxedPressurizedTube other)) return true;
        return buffer.isEmpty() || other.buffer.isEmpty() || buffer.getType().equals(other.buffer.getType());
    }

    @Override
    public CompoundTag write(CompoundTag tag) {
        super.write(tag);
        CompoundTag chemical = buffer.getType().write(new CompoundTag());
        chemical.m_128359_("amount", Long.toString(buffer.amount()));
        tag.m_128365_("chemical", chemical);
        return tag;
    }

    @Override
    public void read(CompoundTag tag) {
        super.read(tag);
        CompoundTag chemical = tag.m_128469_("chemical");
        BoxedChemical type = BoxedChemical.read(chemical);
        buffer = type.isEmpty() ? BoxedChemicalStack.EMPTY : new BoxedChemicalStack(type, Long.parseLong(chemical.m_128461_("amount")));
    }
}

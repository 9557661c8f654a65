// Stand-in for Mekanism's BoxedChemical: a chemical of any kind, or none.
package mekanism.api.chemical.merged;

import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.infuse.InfuseType;
import mekanism.api.chemical.pigment.Pigment;
import mekanism.api.chemical.slurry.Slurry;

import net.minecraft.nbt.CompoundTag;

/**
 * Wraps any chemical kind, with null meaning empty; tags keep its class simple name and chemical
 * name, and an unknown type reads back empty.
 */
public record BoxedChemical(Chemical<?> chemical) {
    public static final BoxedChemical EMPTY = new BoxedChemical(null);

    public boolean isEmpty() {
        return chemical == null;
    }

    public CompoundTag write(CompoundTag tag) {
        if (chemical != null) {
            tag.m_128359_("chemicalType", chemical.getClass().getSimpleName());
            tag.m_128359_("chemicalName", chemical.name());
        }
        return tag;
    }

    public static BoxedChemical read(CompoundTag tag) {
        String name = tag.m_128461_("chemicalName");
        return new BoxedChemical(switch (tag.m_128461_("chemicalType")) {
            case "Gas" -> new Gas(name);
            case "InfuseType" -> new InfuseType(name);
            case "Pigment" -> new Pigment(name);
            case "Slurry" -> new Slurry(name);
            default -> null;
        });
    }
}

// Stand-in for Mekanism's InfuseType: one chemical of this kind.
package mekanism.api.chemical.infuse;

import mekanism.api.chemical.Chemical;

public record InfuseType(String name) implements Chemical<InfuseType> {
}

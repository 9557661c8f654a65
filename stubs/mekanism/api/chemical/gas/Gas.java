// Stand-in for Mekanism's Gas: one chemical of this kind.
package mekanism.api.chemical.gas;

import mekanism.api.chemical.Chemical;

public record Gas(String name) implements Chemical<Gas> {
}

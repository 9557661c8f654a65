// Stand-in for Mekanism's Pigment: one chemical of this kind.
package mekanism.api.chemical.pigment;

import mekanism.api.chemical.Chemical;

public record Pigment(String name) implements Chemical<Pigment> {
}

// Stand-in for Mekanism's Slurry: one chemical of this kind.
package mekanism.api.chemical.slurry;

import mekanism.api.chemical.Chemical;

public record Slurry(String name) implements Chemical<Slurry> {
}

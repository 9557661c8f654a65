// Stand-in for Forge's Capability: the key a neighbour asks a block entity for a handler by.
package net.minecraftforge.common.capabilities;

public record Capability<T>(String name) {
}

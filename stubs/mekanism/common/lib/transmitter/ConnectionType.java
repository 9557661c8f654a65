// Stand-in for Mekanism's ConnectionType: how a transmitter's side connects.
package mekanism.common.lib.transmitter;

public enum ConnectionType {
    NORMAL, PUSH, PULL, NONE
}

// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.models;

/**
 * Kinds of device. The index is what the app stores as the monitor type on its server.
 */
public enum FunDevType {
    EE_DEV_NORMAL_MONITOR(0),
    EE_DEV_SMALLEYE(1),
    EE_DEV_BOUTIQUEROTOT(2),
    EE_DEV_LAMP_FISHEYE(3),
    EE_DEV_IDR(4);

    private final int devIndex;

    FunDevType(int devIndex) {
        this.devIndex = devIndex;
    }

    public int getDevIndex() {
        return devIndex;
    }

    /** The type with this index; an unknown index is a normal monitor. */
    public static FunDevType getType(int devIndex) {
        for (FunDevType type : values()) {
            if (type.devIndex == devIndex) {
                return type;
            }
        }
        return EE_DEV_NORMAL_MONITOR;
    }
}

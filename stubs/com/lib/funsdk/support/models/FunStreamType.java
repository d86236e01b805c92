// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.models;

public enum FunStreamType {
    STREAM_MAIN(0),
    STREAM_SECONDARY(1);

    private final int typeId;

    FunStreamType(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}

// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.models;

public enum FunDevStatus {
    STATUS_UNKNOWN(0),
    STATUS_ONLINE(1),
    STATUS_OFFLINE(2),
    STATUS_SLEEP(3),
    STATUS_CAN_NOT_WAKE_UP(4);

    private final int statusId;

    FunDevStatus(int statusId) {
        this.statusId = statusId;
    }

    public int getStatusId() {
        return statusId;
    }
}

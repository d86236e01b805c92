// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support;

/**
 * Battery reports of a device registered with FunSupport.requestRegisterDevBatteryLevel. Listeners
 * registered with FunSupport for other events receive them when they implement this too.
 */
public interface OnFunDevBatteryLevelListener {
    void onRegister(boolean online);

    /** level is a percentage; code 0 means a valid report. */
    void onBatteryLevel(int devType, int code, int level);
}

// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support;

import com.lib.funsdk.support.models.FunDevStatus;

/**
 * Sleep, wake-up and status of battery devices (doorbells).
 */
public interface OnFunDeviceWakeUpListener {
    void onWakeUpResult(boolean success, FunDevStatus status);

    void onSleepResult(boolean sleepSuccess, FunDevStatus status);

    void onDeviceState(FunDevStatus status);
}

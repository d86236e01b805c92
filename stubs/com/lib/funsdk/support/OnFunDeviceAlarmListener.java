// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support;

import com.lib.funsdk.support.config.AlarmInfo;
import com.lib.funsdk.support.models.FunDevice;

import java.util.List;

/**
 * Alarms pushed by devices linked with FunSupport.mpsLinkDevice, and alarm searches.
 */
public interface OnFunDeviceAlarmListener {
    void onDeviceAlarmReceived(FunDevice funDevice, AlarmInfo alarmInfo);

    void onDeviceAlarmSearchSuccess(FunDevice funDevice, List<AlarmInfo> list);

    void onDeviceAlarmSearchFailed(FunDevice funDevice, int errCode);

    /** An alarm from a device the app is logged in to. */
    void onDeviceLanAlarmReceived(FunDevice funDevice, AlarmInfo alarmInfo);
}

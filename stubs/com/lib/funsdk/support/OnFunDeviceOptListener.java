// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support;

import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;

/**
 * Results of device requests made through FunSupport, for every device: a listener checks which
 * device a call is about. Calls arrive on the main looper.
 */
public interface OnFunDeviceOptListener {
    void onDeviceLoginSuccess(FunDevice funDevice);

    void onDeviceLoginFailed(FunDevice funDevice, Integer errCode);

    void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq);

    void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode);

    void onDeviceSetConfigSuccess(FunDevice funDevice, String configName);

    void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode);

    void onDeviceChangeInfoSuccess(FunDevice funDevice);

    void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode);

    void onDeviceOptionSuccess(FunDevice funDevice, String option);

    void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode);

    /** The files on the device's card changed (something was removed). */
    void onDeviceFileListChanged(FunDevice funDevice);

    /** Result of a file search. */
    void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] files);

    void onDeviceFileListGetFailed(FunDevice funDevice);
}

// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support;

import com.lib.funsdk.support.models.FunDevice;

/**
 * Progress of file downloads from the device's card.
 */
public interface OnFunDeviceFileListener {
    void onDeviceFileDownStart(boolean isStartSuccess, int nSeq);

    void onDeviceFileDownProgress(int totalSize, int progress, int nSeq);

    void onDeviceFileDownCompleted(FunDevice funDevice, String path, int nSeq);
}

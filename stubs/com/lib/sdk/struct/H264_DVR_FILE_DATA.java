// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.struct;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * One file found on the device's storage card.
 */
public class H264_DVR_FILE_DATA implements Serializable {
    public int st_0_ch;
    /** Size in KB. */
    public int st_1_size;
    public byte[] st_2_fileName = new byte[108];
    public SDK_SYSTEM_TIME st_3_beginTime = new SDK_SYSTEM_TIME();
    public SDK_SYSTEM_TIME st_4_endTime = new SDK_SYSTEM_TIME();
    public int st_5_streamType;
    /** 0 not downloaded; 3 a picture of it is on the phone. */
    public int downloadStatus;

    public String getFileName() {
        int len = 0;
        while (len < st_2_fileName.length && st_2_fileName[len] != 0) {
            len++;
        }
        return new String(st_2_fileName, 0, len, StandardCharsets.UTF_8);
    }

    public void setFileName(String name) {
        st_2_fileName = new byte[108];
        byte[] b = name.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, st_2_fileName, 0, Math.min(b.length, st_2_fileName.length - 1));
    }

    public int getStreamType() {
        return st_5_streamType;
    }
}

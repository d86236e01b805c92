// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.struct;

/**
 * A search of the device's storage card: channel, file type (0 recordings, 10 pictures) and range.
 */
public class H264_DVR_FINDINFO {
    public int st_0_nChannelN0;
    public int st_1_nFileType;
    public H264_DVR_TIME st_2_startTime = new H264_DVR_TIME();
    public H264_DVR_TIME st_3_endTime = new H264_DVR_TIME();
}

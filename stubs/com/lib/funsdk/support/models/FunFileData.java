// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.models;

import com.lib.funsdk.support.config.OPCompressPic;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.sdk.struct.SDK_SYSTEM_TIME;

import java.util.Locale;

/**
 * A storage-card file as a list shows it, with the list's own selection state.
 */
public class FunFileData {
    private final H264_DVR_FILE_DATA fileData;
    private final OPCompressPic compressPic;
    private boolean isVideo;
    private boolean isManage;
    private boolean isChoose;
    private String capTempPath;

    public FunFileData(H264_DVR_FILE_DATA fileData, OPCompressPic compressPic) {
        this.fileData = fileData;
        this.compressPic = compressPic;
    }

    public H264_DVR_FILE_DATA getFileData() {
        return fileData;
    }

    public OPCompressPic getCompressPic() {
        return compressPic;
    }

    public String getFileName() {
        return fileData.getFileName();
    }

    /** "yyyy-MM-dd" of the start. */
    public String getBeginDateStr() {
        SDK_SYSTEM_TIME t = fileData.st_3_beginTime;
        return String.format(Locale.US, "%04d-%02d-%02d", t.st_0_year, t.st_1_month, t.st_2_day);
    }

    /** "HH:mm:ss" of the start. */
    public String getBeginTimeStr() {
        return time(fileData.st_3_beginTime);
    }

    /** "HH:mm:ss" of the end. */
    public String getEndTimeStr() {
        return time(fileData.st_4_endTime);
    }

    private static String time(SDK_SYSTEM_TIME t) {
        return String.format(Locale.US, "%02d:%02d:%02d", t.st_4_hour, t.st_5_minute, t.st_6_second);
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isManage() {
        return isManage;
    }

    public void setManage(boolean manage) {
        isManage = manage;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getCapTempPath() {
        return capTempPath;
    }

    public void setCapTempPath(String capTempPath) {
        this.capTempPath = capTempPath;
    }
}

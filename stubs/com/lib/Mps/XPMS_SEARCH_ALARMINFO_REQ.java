// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.Mps;

import com.lib.sdk.struct.SDK_SYSTEM_TIME;

/**
 * A search of a device's alarm records: serial number, time range, channel, kind and most
 * results.
 */
public class XPMS_SEARCH_ALARMINFO_REQ {
    public byte[] st_00_Uuid = new byte[100];
    public SDK_SYSTEM_TIME st_02_StarTime = new SDK_SYSTEM_TIME();
    public SDK_SYSTEM_TIME st_03_EndTime = new SDK_SYSTEM_TIME();
    public int st_04_Channel;
    /** 0 for every kind of alarm. */
    public int st_05_AlarmType;
    public int st_06_Number;
}

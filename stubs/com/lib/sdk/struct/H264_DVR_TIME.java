// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.struct;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A time bound of a record search (month 1..12).
 */
public class H264_DVR_TIME implements Serializable {
    public int st_0_dwYear;
    public int st_1_dwMonth;
    public int st_2_dwDay;
    public int st_3_dwHour;
    public int st_4_dwMinute;
    public int st_5_dwSecond;

    public long toMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(st_0_dwYear, st_1_dwMonth - 1, st_2_dwDay, st_3_dwHour, st_4_dwMinute, st_5_dwSecond);
        return c.getTimeInMillis();
    }
}

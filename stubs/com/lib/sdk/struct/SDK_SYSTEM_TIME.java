// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.struct;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A calendar time as the device reports it (month 1..12).
 */
public class SDK_SYSTEM_TIME implements Serializable {
    public int st_0_year;
    public int st_1_month;
    public int st_2_day;
    public int st_3_wday;
    public int st_4_hour;
    public int st_5_minute;
    public int st_6_second;

    public static SDK_SYSTEM_TIME of(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        SDK_SYSTEM_TIME t = new SDK_SYSTEM_TIME();
        t.st_0_year = c.get(Calendar.YEAR);
        t.st_1_month = c.get(Calendar.MONTH) + 1;
        t.st_2_day = c.get(Calendar.DAY_OF_MONTH);
        t.st_3_wday = c.get(Calendar.DAY_OF_WEEK) - 1;
        t.st_4_hour = c.get(Calendar.HOUR_OF_DAY);
        t.st_5_minute = c.get(Calendar.MINUTE);
        t.st_6_second = c.get(Calendar.SECOND);
        return t;
    }

    public long toMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(st_0_year, st_1_month - 1, st_2_day, st_4_hour, st_5_minute, st_6_second);
        return c.getTimeInMillis();
    }
}

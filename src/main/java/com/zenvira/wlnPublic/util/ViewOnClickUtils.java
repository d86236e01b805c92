/*
 * Debounces clicks with one static lastClickTime shared by all three overloads, so a call to any
 * of them moves the window for the others.
 */
package com.zenvira.wlnPublic.util;

import android.view.View;

public class ViewOnClickUtils {
    private static long lastClickTime;
    // 1秒，可根据项目需求控制
    private final static int MIN_DELAY_TIME = 1000;
    private static String lastHashCode = "";

    /**
     * Returns true when less than 1000 ms have passed since the previous call. The time is
     * recorded even for rejected clicks, so tapping faster than once a second stays rejected.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Rejects only a repeat on the same view, compared by hashCode, within the window. Rejected
     * clicks keep the earlier time, so the window counts from the last accepted click.
     */
    public static boolean isFastClick(View v) {
        boolean flag = false;
        String viewHashCode = String.valueOf(v.hashCode());
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < MIN_DELAY_TIME
                && viewHashCode.equals(lastHashCode)) {
            flag = true;
        } else {
            lastClickTime = currentClickTime;
        }
        lastHashCode = viewHashCode;
        return flag;
    }

    /**
     * Works like the no-argument form, with a caller-chosen window in milliseconds.
     */
    public static boolean isFastClick(int delayTime) {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= delayTime) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}

// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenvira.wlnPublic.api.result.entity.FunAlarmNotificationInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * How the phone announces each device's alarms (push, vibration, ring and which ring), kept in
 * the app's preferences once FunSupport.init has run. Everything is on until changed.
 */
public class FunAlarmNotification {
    private static final FunAlarmNotification INSTANCE = new FunAlarmNotification();
    private static final String PREFS = "funsdk_alarm_notification";

    private final Gson gson = new Gson();
    private final Map<String, FunAlarmNotificationInfo> cache = new HashMap<>();
    private SharedPreferences prefs;

    public static FunAlarmNotification getInstance() {
        return INSTANCE;
    }

    synchronized void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        cache.clear();
    }

    private synchronized FunAlarmNotificationInfo get(String devSn) {
        devSn = devSn == null ? "" : devSn;
        FunAlarmNotificationInfo info = cache.get(devSn);
        if (info == null) {
            String json = prefs == null ? null : prefs.getString(devSn, null);
            info = json == null ? null : gson.fromJson(json, FunAlarmNotificationInfo.class);
            if (info == null) {
                info = new FunAlarmNotificationInfo();
            }
            cache.put(devSn, info);
        }
        return info;
    }

    private synchronized void save(String devSn, FunAlarmNotificationInfo info) {
        devSn = devSn == null ? "" : devSn;
        cache.put(devSn, info);
        if (prefs != null) {
            prefs.edit().putString(devSn, gson.toJson(info)).apply();
        }
    }

    public boolean getDeviceAlarmNotification(String devSn) {
        return get(devSn).isEnable();
    }

    public void setDeviceAlarmNotification(String devSn, boolean enable) {
        FunAlarmNotificationInfo info = get(devSn);
        info.setEnable(enable);
        save(devSn, info);
    }

    public boolean getDeviceVibratorNotification(String devSn) {
        return get(devSn).isEnableVibrator();
    }

    public void setDeviceVibratorNotification(String devSn, boolean enable) {
        FunAlarmNotificationInfo info = get(devSn);
        info.setEnableVibrator(enable);
        save(devSn, info);
    }

    public boolean getDeviceRingNotification(String devSn) {
        return get(devSn).isEnableRing();
    }

    public void setDeviceRingNotification(String devSn, boolean enable) {
        FunAlarmNotificationInfo info = get(devSn);
        info.setEnableRing(enable);
        save(devSn, info);
    }

    public int getDeviceRingPosition(String devSn) {
        return get(devSn).getRingPosition();
    }

    public void setDeviceRingPosition(String devSn, int position) {
        FunAlarmNotificationInfo info = get(devSn);
        info.setRingPosition(position);
        save(devSn, info);
    }
}

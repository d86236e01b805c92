// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.Mps;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.FunSDK;
import com.lib.funsdk.support.DeviceNetwork;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.config.AlarmInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The alarm push service: pictures and removal of the alarm records devices keep. Answers go to
 * the FunSDK receiver: 6004 picture saved (path in str), 6012 records removed.
 */
public class MpsClient {
    public static final int MSG_DOWNLOAD_ALARM_IMAGE = 6004;
    public static final int MSG_DELETE_ALARM = 6012;

    /**
     * Saves the picture of the alarm in alarmJson (AlarmInfo.getOriginJson) to path; width and
     * height 0 give the full size.
     */
    public static int DownloadAlarmImage(int userId, String devSn, String path, String alarmJson,
                                         int width, int height, int seq) {
        DeviceNetwork.Device device = DeviceNetwork.get().getDevice(devSn);
        String id = alarmId(alarmJson);
        AlarmInfo alarm = device == null || id == null ? null : device.findAlarm(id);
        if (alarm == null) {
            FunSDK.sendResult(userId, MSG_DOWNLOAD_ALARM_IMAGE, FunError.EE_FILE_NOT_FOUND, 0, path, null, seq);
            return 0;
        }
        int w = width > 0 ? width : 1280;
        int h = height > 0 ? height : 720;
        boolean saved = FunPath.writeFrame(path, w, h, devSn, alarm.getEvent(), alarm.getStartTime());
        FunSDK.sendResult(userId, MSG_DOWNLOAD_ALARM_IMAGE, saved ? 0 : FunError.EE_FILE_WRITE, 0, path, null, seq);
        return 0;
    }

    private static String alarmId(String alarmJson) {
        try {
            JsonElement json = JsonParser.parseString(alarmJson);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                if (object.has("ID")) {
                    return object.get("ID").getAsString();
                }
            }
        } catch (RuntimeException ignored) {
            // not an alarm record
        }
        return null;
    }

    /** Removes the alarm records whose ids are listed, separated by ';'. */
    public static int Delete(int userId, String devSn, String ids, int seq) {
        DeviceNetwork.Device device = DeviceNetwork.get().getDevice(devSn);
        if (device == null || ids == null) {
            FunSDK.sendResult(userId, MSG_DELETE_ALARM, FunError.EE_DEV_NOT_EXIST, 0, ids, null, seq);
            return 0;
        }
        Set<String> set = new HashSet<>(Arrays.asList(ids.split(";")));
        int removed = device.deleteAlarms(set);
        FunSDK.sendResult(userId, MSG_DELETE_ALARM, removed, 0, ids, null, seq);
        return 0;
    }
}

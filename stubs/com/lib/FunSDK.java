// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib;

import android.os.Message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lib.funsdk.support.DeviceNetwork;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunPath;
import com.lib.sdk.bean.HandleConfigData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Direct device calls. Each takes the id of a result receiver (from GetId or RegUser) and answers
 * it on the main looper with a message: 5128 config read, 5129 config write, 5131 general command
 * (config in str, reply JSON in pData, arg1 &gt;= 0 on success, else a FunError code; pan/tilt
 * presets and tours go as the "OPPTZControl" command), 5125
 * upgrade check, 5119/5120/5121 upgrade start/progress/end, 6204 record picture downloaded.
 */
public class FunSDK {
    public static final int MSG_DEV_GET_CONFIG_JSON = 5128;
    public static final int MSG_DEV_SET_CONFIG_JSON = 5129;
    public static final int MSG_DEV_CMD_GENERAL = 5131;
    public static final int MSG_DEV_CHECK_UPGRADE = 5125;
    public static final int MSG_DEV_START_UPGRADE = 5119;
    public static final int MSG_DEV_ON_UPGRADE_PROGRESS = 5120;
    public static final int MSG_DEV_STOP_UPGRADE = 5121;
    public static final int MSG_DOWNLOAD_RECORD_IMAGE = 6204;

    /** General commands: set a config by name with the data given, and read one. */
    private static final int CMD_SET_CONFIG = 1040;

    private static final Map<Integer, WeakReference<IFunSDKResult>> USERS = new HashMap<>();
    private static final Map<String, Runnable> UPGRADES = new HashMap<>();
    private static final Map<String, Runnable> TOURS = new HashMap<>();
    private static int sNextUserId = 1;

    /** Keeps the id if it already belongs to this receiver, else gives the receiver a new one. */
    public static synchronized int GetId(int userId, IFunSDKResult result) {
        WeakReference<IFunSDKResult> ref = USERS.get(userId);
        if (ref != null && ref.get() == result) {
            return userId;
        }
        return RegUser(result);
    }

    public static synchronized int RegUser(IFunSDKResult result) {
        int id = sNextUserId++;
        USERS.put(id, new WeakReference<>(result));
        return id;
    }

    /** Forgets a receiver; results for its id are dropped from then on. */
    public static synchronized void UnRegUser(int userId) {
        USERS.remove(userId);
    }

    /** Delivers a result message to the receiver of userId on the main looper. */
    public static void sendResult(int userId, int what, int arg1, int arg2, String str, byte[] data, int seq) {
        WeakReference<IFunSDKResult> ref;
        synchronized (FunSDK.class) {
            ref = USERS.get(userId);
        }
        if (ref == null) {
            return;
        }
        postToMain(() -> {
            IFunSDKResult receiver = ref.get();
            if (receiver == null) {
                return;
            }
            Message msg = new Message();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            MsgContent content = new MsgContent();
            content.sender = userId;
            content.str = str;
            content.pData = data;
            content.seq = seq;
            msg.obj = content;
            receiver.OnFunSDKResult(msg, content);
        });
    }

    private static void postToMain(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }

    /** The device if it answers now; otherwise the error code a request to it gets. */
    private static int reach(String devSn) {
        DeviceNetwork.Device device = DeviceNetwork.get().getDevice(devSn);
        if (device == null) {
            return FunError.EE_DEV_NOT_EXIST;
        }
        return device.isReachable() ? 0 : FunError.EE_DEV_OFFLINE;
    }

    private static byte[] reply(String fullName, JsonObject value) {
        JsonObject json = new JsonObject();
        json.addProperty("Name", fullName);
        json.add(fullName, value);
        json.addProperty("Ret", 100);
        json.addProperty("SessionID", "0x00000001");
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Reads a config; the reply carries it under its name with the channel, if any. */
    public static int DevGetConfigByJson(int userId, String devSn, String name, int bufLen, int channel,
                                         int timeout, int seq) {
        readConfig(userId, MSG_DEV_GET_CONFIG_JSON, devSn, name, channel, seq);
        return 0;
    }

    private static void readConfig(int userId, int what, String devSn, String name, int channel, int seq) {
        int err = reach(devSn);
        if (err < 0) {
            sendResult(userId, what, err, 0, name, null, seq);
            return;
        }
        JsonObject value = DeviceNetwork.get().getDevice(devSn).readConfig(name);
        if (value == null) {
            sendResult(userId, what, FunError.EE_CONFIG_NOT_SUPPORT, 0, name, null, seq);
            return;
        }
        byte[] data = reply(HandleConfigData.getFullName(DeviceNetwork.baseName(name), channel), value);
        sendResult(userId, what, data.length, 0, name, data, seq);
    }

    /** Writes a config: the value under the JSON's "Name", or the whole JSON when it has none. */
    public static int DevSetConfigByJson(int userId, String devSn, String name, String json, int channel,
                                         int timeout, int seq) {
        writeConfig(userId, MSG_DEV_SET_CONFIG_JSON, devSn, name, json, seq);
        return 0;
    }

    private static void writeConfig(int userId, int what, String devSn, String name, String json, int seq) {
        int err = reach(devSn);
        if (err < 0) {
            sendResult(userId, what, err, 0, name, null, seq);
            return;
        }
        JsonElement value = HandleConfigData.unwrap(json, null);
        boolean written = DeviceNetwork.get().getDevice(devSn).writeConfig(name, value);
        sendResult(userId, what, written ? 0 : FunError.EE_JSON_ERROR, 0, name, null, seq);
    }

    /**
     * A general command: with data (command 1040) the data is written as the named config;
     * without data the named config or ability (for example "HumanRuleLimit") is read.
     */
    public static int DevCmdGeneral(int userId, String devSn, int cmdId, String name, int bufLen, int timeout,
                                    byte[] data, int channel, int seq) {
        if ("OPPTZControl".equals(name)) {
            ptzControl(userId, devSn, data, seq);
        } else if (data != null || cmdId == CMD_SET_CONFIG) {
            String json = data == null ? null : new String(data, StandardCharsets.UTF_8);
            writeConfig(userId, MSG_DEV_CMD_GENERAL, devSn, name, json, seq);
        } else {
            readConfig(userId, MSG_DEV_CMD_GENERAL, devSn, name, channel, seq);
        }
        return 0;
    }

    /**
     * "OPPTZControl" with {"Name": "OPPTZControl", "OPPTZControl": {"Command": "SetPreset",
     * "Parameter": {"Preset": 252, "Tour": 0, "Step": 5}}}: see DeviceNetwork.Device.ptzCommand.
     */
    private static void ptzControl(int userId, String devSn, byte[] data, int seq) {
        int err = reach(devSn);
        JsonElement op = data == null ? null
                : HandleConfigData.unwrap(new String(data, StandardCharsets.UTF_8), "OPPTZControl");
        if (err == 0) {
            err = op != null && op.isJsonObject()
                    ? DeviceNetwork.get().getDevice(devSn).ptzCommand(op.getAsJsonObject()) : FunError.EE_JSON_ERROR;
        }
        sendResult(userId, MSG_DEV_CMD_GENERAL, err, 0, "OPPTZControl", null, seq);
        if (err == 0) {
            String command = op.getAsJsonObject().has("Command")
                    ? op.getAsJsonObject().get("Command").getAsString() : "";
            if ("StartTour".equals(command)) {
                scheduleTourEnd(userId, devSn);
            } else if ("StopTour".equals(command) || "ClearTour".equals(command)) {
                synchronized (FunSDK.class) {
                    TOURS.remove(devSn);
                }
            }
        }
    }

    /**
     * A started tour visits each preset for its time once, then stops, and the device sends
     * "TourEnd" (5131, seq -1) to the receiver that started it.
     */
    private static void scheduleTourEnd(int userId, String devSn) {
        DeviceNetwork.Device device = DeviceNetwork.get().getDevice(devSn);
        JsonObject tour = device.readConfig("Uart.PTZTour");
        long seconds = 0;
        for (JsonElement item : tour.getAsJsonArray("Tour")) {
            seconds += item.getAsJsonObject().has("Time") ? item.getAsJsonObject().get("Time").getAsLong() : 0;
        }
        Runnable end = new Runnable() {
            @Override
            public void run() {
                synchronized (FunSDK.class) {
                    if (TOURS.get(devSn) != this) {
                        return;
                    }
                    TOURS.remove(devSn);
                }
                JsonObject stop = new JsonObject();
                stop.addProperty("Command", "StopTour");
                device.ptzCommand(stop);
                sendResult(userId, MSG_DEV_CMD_GENERAL, 0, 0, "TourEnd", null, -1);
            }
        };
        synchronized (FunSDK.class) {
            TOURS.put(devSn, end);
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(end, Math.max(1, seconds) * 1000);
    }

    /** arg1 of the 5125 reply: 1 when newer firmware is offered, 0 when up to date. */
    public static int DevCheckUpgrade(int userId, String devSn, int seq) {
        int err = reach(devSn);
        if (err < 0) {
            sendResult(userId, MSG_DEV_CHECK_UPGRADE, err, 0, null, null, seq);
            return 0;
        }
        DeviceNetwork.Device device = DeviceNetwork.get().getDevice(devSn);
        boolean offered = !device.getLatestFirmware().equals(device.getFirmware());
        sendResult(userId, MSG_DEV_CHECK_UPGRADE, offered ? 1 : 0, 0, null, null, seq);
        return 0;
    }

    /** Upgrades to the offered firmware. */
    public static int DevStartUpgrade(int userId, String devSn, int type, int seq) {
        DeviceNetwork.Device device = DeviceNetwork.get().getDevice(devSn);
        startUpgrade(userId, devSn, device == null ? null : device.getLatestFirmware(), seq);
        return 0;
    }

    /** Upgrades with a firmware file on the phone; its name without extension is the new version. */
    public static int DevStartUpgradeByFile(int userId, String devSn, String filePath, int seq) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile() || file.length() == 0) {
            sendResult(userId, MSG_DEV_START_UPGRADE, FunError.EE_FILE_NOT_FOUND, 0, null, null, seq);
            return 0;
        }
        String version = file.getName();
        int dot = version.lastIndexOf('.');
        startUpgrade(userId, devSn, dot > 0 ? version.substring(0, dot) : version, seq);
        return 0;
    }

    /**
     * 5119 (arg1 0) starts; 5120 reports phases 1 download, 2 upload, 3 upgrade with arg2 in
     * percent, then phase 10 with arg2 0 when done; 5121 ends. A step runs every 100 ms.
     */
    private static void startUpgrade(int userId, String devSn, String version, int seq) {
        int err = reach(devSn);
        if (err < 0 || version == null) {
            sendResult(userId, MSG_DEV_START_UPGRADE, err < 0 ? err : FunError.EE_DEV_NOT_EXIST, 0, null, null, seq);
            return;
        }
        sendResult(userId, MSG_DEV_START_UPGRADE, 0, 0, null, null, seq);
        Runnable step = new Runnable() {
            private int tick;

            @Override
            public void run() {
                int phase = 1 + tick / 5;
                if (phase <= 3) {
                    sendResult(userId, MSG_DEV_ON_UPGRADE_PROGRESS, phase, (tick % 5) * 25, null, null, seq);
                    tick++;
                    schedule(devSn, this, 100);
                } else {
                    synchronized (FunSDK.class) {
                        UPGRADES.remove(devSn);
                    }
                    DeviceNetwork.Device device = DeviceNetwork.get().getDevice(devSn);
                    if (device != null) {
                        device.setLatestFirmware(version);
                        setFirmware(device, version);
                    }
                    sendResult(userId, MSG_DEV_ON_UPGRADE_PROGRESS, 10, 0, null, null, seq);
                    sendResult(userId, MSG_DEV_STOP_UPGRADE, 0, 0, null, null, seq);
                }
            }
        };
        schedule(devSn, step, 100);
    }

    private static void setFirmware(DeviceNetwork.Device device, String version) {
        JsonObject info = new JsonObject();
        info.addProperty("SoftWareVersion", version);
        info.addProperty("BuildTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                java.util.Locale.US).format(new java.util.Date()));
        device.writeConfig("SystemInfo", info);
    }

    private static synchronized void schedule(String devSn, Runnable step, long delay) {
        UPGRADES.put(devSn, step);
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            synchronized (FunSDK.class) {
                if (UPGRADES.get(devSn) != step) {
                    return;
                }
            }
            step.run();
        }, delay);
    }

    /** Stops an upgrade under way; the device keeps its firmware. Answers 5121. */
    public static int DevStopUpgrade(int userId, String devSn, int seq) {
        synchronized (FunSDK.class) {
            UPGRADES.remove(devSn);
        }
        sendResult(userId, MSG_DEV_STOP_UPGRADE, 0, 0, null, null, seq);
        return 0;
    }

    /**
     * Saves a picture of the storage-card file at this time (from ToTimeType) to the path and
     * answers 6204 with the path in str.
     */
    public static int DownloadRecordBImage(int userId, String devSn, int channel, int time, String path,
                                           int type, int seq) {
        int err = reach(devSn);
        if (err < 0) {
            sendResult(userId, MSG_DOWNLOAD_RECORD_IMAGE, err, 0, path, null, seq);
            return 0;
        }
        DeviceNetwork.Device device = DeviceNetwork.get().getDevice(devSn);
        DeviceNetwork.CardFile file = device.findFileAt(time * 1000L);
        if (file == null) {
            sendResult(userId, MSG_DOWNLOAD_RECORD_IMAGE, FunError.EE_FILE_NOT_FOUND, 0, path, null, seq);
            return 0;
        }
        boolean saved = FunPath.writeFrame(path, 335, 230, devSn, file.name);
        sendResult(userId, MSG_DOWNLOAD_RECORD_IMAGE, saved ? 0 : FunError.EE_FILE_WRITE, 0, path, null, seq);
        return 0;
    }

    /** {year, month, day, hour, minute, second} in local time to seconds since 1970. */
    public static int ToTimeType(int[] time) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(time[0], time[1] - 1, time[2], time[3], time[4], time[5]);
        return (int) (c.getTimeInMillis() / 1000);
    }
}

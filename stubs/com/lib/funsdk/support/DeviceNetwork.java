// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lib.funsdk.support.config.AlarmInfo;
import com.lib.funsdk.support.models.FunDevStatus;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.sdk.struct.SDK_SYSTEM_TIME;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The devices this SDK can reach, known by serial number. Each keeps its state, its configs as
 * JSON (a config read before any write gives the device's default), the files on its storage
 * card and the alarms it raised. Devices come from the system property "funsdk.devices"
 * ("SN[:TYPE],...", TYPE an FunDevType name such as IDR or its index) or from addDevice.
 */
public final class DeviceNetwork {
    private static final DeviceNetwork INSTANCE = new DeviceNetwork();
    private static Handler sMainHandler;

    private final Map<String, Device> devices = new LinkedHashMap<>();

    private DeviceNetwork() {
        String list = System.getProperty("funsdk.devices", "");
        for (String entry : list.split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts[0].isEmpty()) {
                continue;
            }
            addDevice(parts[0], parts.length > 1 ? parseType(parts[1]) : FunDevType.EE_DEV_NORMAL_MONITOR);
        }
    }

    public static DeviceNetwork get() {
        return INSTANCE;
    }

    private static FunDevType parseType(String text) {
        String t = text.trim().toUpperCase(Locale.US);
        for (FunDevType type : FunDevType.values()) {
            if (type.name().equals(t) || type.name().equals("EE_DEV_" + t)) {
                return type;
            }
        }
        try {
            return FunDevType.getType(Integer.parseInt(t));
        } catch (NumberFormatException e) {
            return FunDevType.EE_DEV_NORMAL_MONITOR;
        }
    }

    /** Puts a device on the network, or returns the one already there with this serial. */
    public synchronized Device addDevice(String sn, FunDevType type) {
        Device device = devices.get(sn);
        if (device == null) {
            device = new Device(sn, type);
            devices.put(sn, device);
        }
        return device;
    }

    /** The device with this serial, or null. */
    public synchronized Device getDevice(String sn) {
        return sn == null ? null : devices.get(sn);
    }

    public synchronized void removeDevice(String sn) {
        devices.remove(sn);
    }

    static void post(Runnable r) {
        postDelayed(r, 0);
    }

    static synchronized void postDelayed(Runnable r, long delayMillis) {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.postDelayed(r, delayMillis);
    }

    static synchronized void removeCallbacks(Runnable r) {
        if (sMainHandler != null) {
            sMainHandler.removeCallbacks(r);
        }
    }

    /** Config name without a channel suffix: "Detect.HumanDetection.[0]" gives "Detect.HumanDetection". */
    public static String baseName(String name) {
        if (name == null) {
            return "";
        }
        int i = name.indexOf(".[");
        return i > 0 ? name.substring(0, i) : name;
    }

    /** One file on a device's storage card; times are whole seconds. */
    public static class CardFile {
        public final String name;
        public final boolean picture;
        public final long begin;
        public final long end;
        public final int sizeKb;

        CardFile(String name, boolean picture, long begin, long end, int sizeKb) {
            this.name = name;
            this.picture = picture;
            this.begin = begin;
            this.end = end;
            this.sizeKb = sizeKb;
        }

        public H264_DVR_FILE_DATA toFileData() {
            H264_DVR_FILE_DATA data = new H264_DVR_FILE_DATA();
            data.setFileName(name);
            data.st_1_size = sizeKb;
            data.st_3_beginTime = SDK_SYSTEM_TIME.of(begin);
            data.st_4_endTime = SDK_SYSTEM_TIME.of(end);
            return data;
        }
    }

    /** A device on the network. */
    public static class Device {
        private final String sn;
        private final FunDevType type;
        private final String mac;
        private FunDevStatus status;
        private int batteryLevel = 100;
        private String latestFirmware;
        private final Map<String, JsonObject> configs = new HashMap<>();
        private final List<CardFile> cardFiles = new ArrayList<>();
        private final List<AlarmInfo> alarms = new ArrayList<>();
        private long nextAlarmId = System.currentTimeMillis() / 1000;
        private int pan;
        private int tilt;
        private int ptzCommand = -1;
        private long ptzSince;
        private boolean talking;
        private boolean touring;

        Device(String sn, FunDevType type) {
            this.sn = sn;
            this.type = type;
            this.status = type == FunDevType.EE_DEV_IDR ? FunDevStatus.STATUS_SLEEP : FunDevStatus.STATUS_ONLINE;
            int h = sn.hashCode();
            this.mac = String.format(Locale.US, "02:5A:%02X:%02X:%02X:%02X",
                    (h >> 24) & 0xFF, (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF);
            this.latestFirmware = DeviceDefaults.FIRMWARE;
        }

        public String getSn() {
            return sn;
        }

        public FunDevType getType() {
            return type;
        }

        public String getMac() {
            return mac;
        }

        public synchronized FunDevStatus getStatus() {
            return status;
        }

        public synchronized void setStatus(FunDevStatus status) {
            this.status = status;
        }

        /** Only an online device answers requests and streams video. */
        public synchronized boolean isReachable() {
            return status == FunDevStatus.STATUS_ONLINE;
        }

        /** A sleeping device wakes up; true when it is online afterwards. */
        public synchronized boolean wakeUp() {
            if (status == FunDevStatus.STATUS_SLEEP || status == FunDevStatus.STATUS_UNKNOWN) {
                status = FunDevStatus.STATUS_ONLINE;
            }
            return status == FunDevStatus.STATUS_ONLINE;
        }

        public synchronized int getBatteryLevel() {
            return batteryLevel;
        }

        public synchronized void setBatteryLevel(int batteryLevel) {
            this.batteryLevel = batteryLevel;
        }

        /** The firmware version the device runs. */
        public synchronized String getFirmware() {
            JsonObject info = readConfig("SystemInfo");
            return info != null && info.has("SoftWareVersion") ? info.get("SoftWareVersion").getAsString() : "";
        }

        /** The newest firmware offered to this device; an upgrade is offered while it differs. */
        public synchronized String getLatestFirmware() {
            return latestFirmware;
        }

        public synchronized void setLatestFirmware(String latestFirmware) {
            this.latestFirmware = latestFirmware;
        }

        /**
         * A copy of the config with this name (channel suffix ignored), the default on first
         * read; null when the device has no such config.
         */
        public synchronized JsonObject readConfig(String name) {
            String base = baseName(name);
            JsonObject config = configs.get(base);
            if (config == null) {
                config = DeviceDefaults.create(this, base);
                if (config == null) {
                    return null;
                }
                configs.put(base, config);
            }
            return config.deepCopy();
        }

        /** Writes the given keys of a config over the ones it has; false for a non-object value. */
        public synchronized boolean writeConfig(String name, JsonElement value) {
            if (value == null || !value.isJsonObject()) {
                return false;
            }
            String base = baseName(name);
            JsonObject current = readConfig(base);
            if (current == null) {
                current = new JsonObject();
            }
            merge(current, value.getAsJsonObject());
            configs.put(base, current);
            return true;
        }

        private static void merge(JsonObject target, JsonObject source) {
            for (Map.Entry<String, JsonElement> e : source.entrySet()) {
                JsonElement old = target.get(e.getKey());
                if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                    merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
                } else {
                    target.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }

        /** Puts a recording of the given length on the storage card. */
        public synchronized CardFile addRecording(long beginMillis, int seconds) {
            long begin = beginMillis - beginMillis % 1000;
            long end = begin + seconds * 1000L;
            CardFile file = new CardFile(cardName(begin, end, ".h264"), false, begin, end,
                    Math.max(1, seconds) * 120);
            cardFiles.add(file);
            return file;
        }

        /** Puts a snapshot on the storage card. */
        public synchronized CardFile addPicture(long millis) {
            long at = millis - millis % 1000;
            CardFile file = new CardFile(cardName(at, at, ".jpg"), true, at, at, 90);
            cardFiles.add(file);
            return file;
        }

        private String cardName(long begin, long end, String ext) {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat time = new SimpleDateFormat("HH.mm.ss", Locale.US);
            String name = "/card/" + day.format(new Date(begin)) + "/" + time.format(new Date(begin))
                    + "-" + time.format(new Date(end));
            String unique = name;
            int n = 1;
            while (findFile(unique + ext) != null) {
                unique = name + "_" + n++;
            }
            return unique + ext;
        }

        public synchronized List<CardFile> findFiles(boolean pictures, long from, long to) {
            List<CardFile> found = new ArrayList<>();
            for (CardFile f : cardFiles) {
                if (f.picture == pictures && f.begin <= to && f.end >= from) {
                    found.add(f);
                }
            }
            return found;
        }

        public synchronized CardFile findFile(String name) {
            for (CardFile f : cardFiles) {
                if (f.name.equals(name)) {
                    return f;
                }
            }
            return null;
        }

        /** The recording or picture covering this time, or null. */
        public synchronized CardFile findFileAt(long millis) {
            for (CardFile f : cardFiles) {
                if (f.begin <= millis && millis <= Math.max(f.end, f.begin + 999)) {
                    return f;
                }
            }
            return null;
        }

        public synchronized boolean removeFile(String name) {
            return cardFiles.remove(findFile(name));
        }

        /**
         * Records an alarm. A doorbell press ("LocalAlarm") wakes a doorbell; a snapshot and a
         * short recording go on the card as the alarm config asks.
         */
        public synchronized AlarmInfo addAlarm(String event, long millis) {
            if ("LocalAlarm".equals(event)) {
                wakeUp();
            }
            String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
            AlarmInfo info = new AlarmInfo(String.valueOf(nextAlarmId++), sn, 0, event, start);
            alarms.add(info);
            JsonObject config = readConfig(type == FunDevType.EE_DEV_IDR ? "Alarm.PIR" : "Detect.MotionDetect");
            JsonObject handler = config != null && config.has("EventHandler")
                    ? config.getAsJsonObject("EventHandler") : new JsonObject();
            if (!handler.has("SnapEnable") || handler.get("SnapEnable").getAsBoolean()) {
                addPicture(millis);
            }
            if (handler.has("RecordEnable") && handler.get("RecordEnable").getAsBoolean()) {
                int latch = handler.has("RecordLatch") ? handler.get("RecordLatch").getAsInt() : 10;
                addRecording(millis, Math.max(latch, 1));
            }
            return info;
        }

        public synchronized AlarmInfo findAlarm(String id) {
            for (AlarmInfo a : alarms) {
                if (a.getId().equals(id)) {
                    return a;
                }
            }
            return null;
        }

        /** Alarms started within the range, newest first, at most max of them. */
        public synchronized List<AlarmInfo> findAlarms(long from, long to, int max) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            List<AlarmInfo> found = new ArrayList<>();
            for (int i = alarms.size() - 1; i >= 0 && (max <= 0 || found.size() < max); i--) {
                AlarmInfo a = alarms.get(i);
                try {
                    long t = format.parse(a.getStartTime()).getTime();
                    if (t >= from && t <= to) {
                        found.add(a);
                    }
                } catch (java.text.ParseException ignored) {
                    // a start time this device wrote always parses
                }
            }
            return found;
        }

        /** Removes the alarms with these ids; the number removed. */
        public synchronized int deleteAlarms(Collection<String> ids) {
            int removed = 0;
            for (Iterator<AlarmInfo> it = alarms.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().getId())) {
                    it.remove();
                    removed++;
                }
            }
            return removed;
        }

        /**
         * Starts (stop false) or ends a pan/tilt move: 0 up, 1 down, 2 left, 3 right. The position
         * moves by speed steps per second while the move lasts.
         */
        public synchronized void ptz(int command, boolean stop, int speed) {
            long now = System.currentTimeMillis();
            if (ptzCommand >= 0) {
                int steps = (int) Math.max(1, (now - ptzSince) * Math.max(speed, 1) / 1000);
                switch (ptzCommand) {
                    case 0:
                        tilt += steps;
                        break;
                    case 1:
                        tilt -= steps;
                        break;
                    case 2:
                        pan -= steps;
                        break;
                    case 3:
                        pan += steps;
                        break;
                    default:
                        break;
                }
            }
            ptzCommand = stop ? -1 : command;
            ptzSince = now;
        }

        public synchronized int getPan() {
            return pan;
        }

        public synchronized int getTilt() {
            return tilt;
        }

        /** Which way the camera is turning, -1 when still. */
        public synchronized int getPtzCommand() {
            return ptzCommand;
        }

        /**
         * Runs a pan/tilt command {"Command": ..., "Parameter": {"Preset": id, "Tour": id,
         * "Step": seconds}}: SetPreset keeps the current position as a preset, GotoPreset turns
         * to it, ClearPreset forgets it; AddTour and DeleteTour put a preset in or out of the tour
         * ("Uart.PTZTour"), ClearTour empties it, StartTour and StopTour run it. Presets are kept
         * in "Uart.PTZPreset" as {"Presets": [{"Id", "PresetName", "Pan", "Tilt"}]}. Returns 0 or
         * a FunError code.
         */
        public synchronized int ptzCommand(JsonObject op) {
            String command = op.has("Command") ? op.get("Command").getAsString() : "";
            JsonObject param = op.has("Parameter") && op.get("Parameter").isJsonObject()
                    ? op.getAsJsonObject("Parameter") : new JsonObject();
            int preset = param.has("Preset") ? param.get("Preset").getAsInt() : 0;
            int step = param.has("Step") ? param.get("Step").getAsInt() : 5;
            JsonObject presets = readConfig("Uart.PTZPreset");
            JsonObject tour = readConfig("Uart.PTZTour");
            if (presets == null || tour == null) {
                return FunError.EE_CONFIG_NOT_SUPPORT;
            }
            com.google.gson.JsonArray presetList = presets.getAsJsonArray("Presets");
            com.google.gson.JsonArray tourList = tour.getAsJsonArray("Tour");
            switch (command) {
                case "SetPreset":
                    removeById(presetList, preset);
                    JsonObject p = new JsonObject();
                    p.addProperty("Id", preset);
                    p.addProperty("PresetName", "Preset" + preset);
                    p.addProperty("Pan", pan);
                    p.addProperty("Tilt", tilt);
                    presetList.add(p);
                    break;
                case "GotoPreset":
                    JsonObject target = findById(presetList, preset);
                    if (target == null) {
                        return FunError.EE_CONFIG_NOT_SUPPORT;
                    }
                    pan = target.get("Pan").getAsInt();
                    tilt = target.get("Tilt").getAsInt();
                    break;
                case "ClearPreset":
                    removeById(presetList, preset);
                    removeById(tourList, preset);
                    break;
                case "AddTour":
                    if (findById(presetList, preset) == null) {
                        return FunError.EE_CONFIG_NOT_SUPPORT;
                    }
                    removeById(tourList, preset);
                    JsonObject item = new JsonObject();
                    item.addProperty("Id", preset);
                    item.addProperty("Name", "Preset" + preset);
                    item.addProperty("Time", step);
                    tourList.add(item);
                    break;
                case "DeleteTour":
                    removeById(tourList, preset);
                    break;
                case "ClearTour":
                    tour.add("Tour", new com.google.gson.JsonArray());
                    break;
                case "StartTour":
                    if (tourList.size() == 0) {
                        return FunError.EE_CONFIG_NOT_SUPPORT;
                    }
                    touring = true;
                    break;
                case "StopTour":
                    touring = false;
                    break;
                default:
                    return FunError.EE_CONFIG_NOT_SUPPORT;
            }
            configs.put("Uart.PTZPreset", presets);
            configs.put("Uart.PTZTour", tour);
            return 0;
        }

        private static JsonObject findById(com.google.gson.JsonArray list, int id) {
            for (JsonElement e : list) {
                if (e.isJsonObject() && e.getAsJsonObject().get("Id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        private static void removeById(com.google.gson.JsonArray list, int id) {
            JsonObject found = findById(list, id);
            if (found != null) {
                list.remove(found);
            }
        }

        /** Whether the camera runs its tour. */
        public synchronized boolean isTouring() {
            return touring;
        }

        public synchronized boolean isTalking() {
            return talking;
        }

        public synchronized void setTalking(boolean talking) {
            this.talking = talking;
        }
    }
}

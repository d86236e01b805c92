// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support;

import android.content.Context;

import com.basic.G;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lib.Mps.XPMS_SEARCH_ALARMINFO_REQ;
import com.lib.funsdk.support.config.AlarmInfo;
import com.lib.funsdk.support.config.BaseConfig;
import com.lib.funsdk.support.config.CameraFishEye;
import com.lib.funsdk.support.config.CameraParam;
import com.lib.funsdk.support.config.CameraWhiteLight;
import com.lib.funsdk.support.config.DetectMotion;
import com.lib.funsdk.support.config.DevCmdOPRemoveFileJP;
import com.lib.funsdk.support.config.FishEyePlatform;
import com.lib.funsdk.support.config.RecordParam;
import com.lib.funsdk.support.config.SimplifyEncode;
import com.lib.funsdk.support.config.SystemFunction;
import com.lib.funsdk.support.config.SystemInfo;
import com.lib.funsdk.support.models.FunDevStatus;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.sdk.struct.H264_DVR_FINDINFO;
import com.lib.sdk.struct.OPRemoveFileJP;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's entry to the devices: login, status, typed configs, storage-card files, pan/tilt,
 * alarms. Requests return at once; results reach the registered listeners on the main looper.
 */
public class FunSupport {
    private static final FunSupport INSTANCE = new FunSupport();
    private static final Gson GSON = new Gson();

    private final List<OnFunDeviceOptListener> optListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceWakeUpListener> wakeUpListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceAlarmListener> alarmListeners = new CopyOnWriteArrayList<>();
    private final List<OnFunDeviceFileListener> fileListeners = new CopyOnWriteArrayList<>();

    /** Every device handle the app passed in, oldest first. */
    private final List<FunDevice> devices = new ArrayList<>();
    private final List<DeviceDetailInfo> localDevices = new ArrayList<>();
    private final Set<Integer> loggedIn = new HashSet<>();
    private final Set<String> batteryWatched = new HashSet<>();
    private final Set<String> mpsLinked = new HashSet<>();
    private List<DeviceAlarmTypeInfo> ringList = new ArrayList<>();
    private boolean mpsReady;
    private int controlSpeed = 4;
    private int nextSeq = 1;

    public static FunSupport getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Context app = context.getApplicationContext();
        FunPath.init(app, app.getPackageName());
        FunAlarmNotification.getInstance().init(app);
    }

    /**
     * Ends the device sessions: logins, battery reports and push links are dropped. Listeners
     * stay registered; their owners remove them.
     */
    public synchronized void term() {
        loggedIn.clear();
        batteryWatched.clear();
        mpsLinked.clear();
        mpsReady = false;
    }

    /** The user signed out: the devices of that account are forgotten. */
    public synchronized void logout() {
        devices.clear();
        localDevices.clear();
        loggedIn.clear();
        batteryWatched.clear();
        mpsLinked.clear();
    }

    public synchronized void setRingList(List<DeviceAlarmTypeInfo> list) {
        ringList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The alarm ringtones the app offers; empty until setRingList. */
    public synchronized List<DeviceAlarmTypeInfo> getRingList() {
        return new ArrayList<>(ringList);
    }

    public void registerOnFunDeviceOptListener(OnFunDeviceOptListener l) {
        if (l != null && !optListeners.contains(l)) {
            optListeners.add(l);
        }
    }

    public void removeOnFunDeviceOptListener(OnFunDeviceOptListener l) {
        optListeners.remove(l);
    }

    public void registerOnFunDeviceWakeUpListener(OnFunDeviceWakeUpListener l) {
        if (l != null && !wakeUpListeners.contains(l)) {
            wakeUpListeners.add(l);
        }
    }

    public void removeOnFunDeviceWakeUpListener(OnFunDeviceWakeUpListener l) {
        wakeUpListeners.remove(l);
    }

    public void registerOnFunDeviceAlarmListener(OnFunDeviceAlarmListener l) {
        if (l != null && !alarmListeners.contains(l)) {
            alarmListeners.add(l);
        }
    }

    public void removeOnFunDeviceAlarmListener(OnFunDeviceAlarmListener l) {
        alarmListeners.remove(l);
    }

    public void registerOnFunDeviceFileListener(OnFunDeviceFileListener l) {
        if (l != null && !fileListeners.contains(l)) {
            fileListeners.add(l);
        }
    }

    public void removeOnFunDeviceFileListener(OnFunDeviceFileListener l) {
        fileListeners.remove(l);
    }

    private synchronized void remember(FunDevice funDevice) {
        if (!devices.contains(funDevice)) {
            devices.add(funDevice);
        }
    }

    private synchronized int seq() {
        return nextSeq++;
    }

    public synchronized FunDevice findDeviceById(int id) {
        for (FunDevice d : devices) {
            if (d.getId() == id) {
                return d;
            }
        }
        return null;
    }

    /** The handle last passed in for this serial, or null. */
    public synchronized FunDevice findDeviceBySn(String devSn) {
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (devices.get(i).getDevSn() != null && devices.get(i).getDevSn().equals(devSn)) {
                return devices.get(i);
            }
        }
        return null;
    }

    /** The devices added with requestDeviceAdd, as serial, name and type. */
    public synchronized List<DeviceDetailInfo> getLocalDeviceSnList() {
        return new ArrayList<>(localDevices);
    }

    private static DeviceNetwork.Device network(String devSn) {
        return DeviceNetwork.get().getDevice(devSn);
    }

    /** 0 when the device answers now, otherwise the error code. */
    private static int reach(FunDevice funDevice) {
        DeviceNetwork.Device device = funDevice == null ? null : network(funDevice.getDevSn());
        if (device == null) {
            return FunError.EE_DEV_NOT_EXIST;
        }
        return device.isReachable() ? 0 : FunError.EE_DEV_OFFLINE;
    }

    /**
     * Logs in; a device known by its serial, asleep or not, gives the handle its type, MAC and
     * status.
     */
    public void requestDeviceLogin(FunDevice funDevice) {
        remember(funDevice);
        DeviceNetwork.post(() -> {
            DeviceNetwork.Device device = network(funDevice.getDevSn());
            int err = reach(funDevice);
            if (device != null) {
                funDevice.devStatus = device.getStatus();
                funDevice.devType = device.getType();
                funDevice.devMac = device.getMac();
            }
            if (err < 0) {
                for (OnFunDeviceOptListener l : optListeners) {
                    l.onDeviceLoginFailed(funDevice, err);
                }
                return;
            }
            synchronized (this) {
                loggedIn.add(funDevice.getId());
            }
            for (OnFunDeviceOptListener l : optListeners) {
                l.onDeviceLoginSuccess(funDevice);
            }
        });
    }

    /** Adds the device to the local list (getLocalDeviceSnList). */
    public void requestDeviceAdd(FunDevice funDevice) {
        remember(funDevice);
        synchronized (this) {
            DeviceDetailInfo info = null;
            for (DeviceDetailInfo d : localDevices) {
                if (d.getDeviceId() != null && d.getDeviceId().equals(funDevice.getDevSn())) {
                    info = d;
                }
            }
            if (info == null) {
                info = new DeviceDetailInfo();
                localDevices.add(info);
            }
            info.setDeviceId(funDevice.getDevSn());
            info.setDeviceName(funDevice.getDevName());
            info.setMonitorType(funDevice.getDevType().getDevIndex());
        }
    }

    public void requestDeviceStatus(FunDevice funDevice) {
        remember(funDevice);
        requestDeviceStatus(funDevice.getDevType(), funDevice.getDevSn());
    }

    /** Answers onDeviceState to the wake-up listeners and updates the handles of this serial. */
    public void requestDeviceStatus(FunDevType devType, String devSn) {
        DeviceNetwork.post(() -> {
            DeviceNetwork.Device device = network(devSn);
            FunDevStatus status = device == null ? FunDevStatus.STATUS_OFFLINE : device.getStatus();
            setStatus(devSn, status);
            for (OnFunDeviceWakeUpListener l : wakeUpListeners) {
                l.onDeviceState(status);
            }
        });
    }

    private synchronized void setStatus(String devSn, FunDevStatus status) {
        for (FunDevice d : devices) {
            if (devSn != null && devSn.equals(d.getDevSn())) {
                d.devStatus = status;
            }
        }
    }

    /** Wakes a sleeping device; onWakeUpResult tells whether it is online now. */
    public void requestDevWakeUp(FunDevice funDevice) {
        remember(funDevice);
        DeviceNetwork.post(() -> {
            DeviceNetwork.Device device = network(funDevice.getDevSn());
            boolean awake = device != null && device.wakeUp();
            FunDevStatus status = device == null ? FunDevStatus.STATUS_OFFLINE : device.getStatus();
            setStatus(funDevice.getDevSn(), status);
            funDevice.devStatus = status;
            for (OnFunDeviceWakeUpListener l : wakeUpListeners) {
                l.onWakeUpResult(awake, status);
            }
        });
    }

    private List<OnFunDevBatteryLevelListener> batteryListeners() {
        List<OnFunDevBatteryLevelListener> list = new ArrayList<>();
        List<Object> all = new ArrayList<>(optListeners);
        all.addAll(wakeUpListeners);
        for (Object l : all) {
            if (l instanceof OnFunDevBatteryLevelListener && !list.contains(l)) {
                list.add((OnFunDevBatteryLevelListener) l);
            }
        }
        return list;
    }

    /** Asks the device for battery reports; the first one follows at once. */
    public void requestRegisterDevBatteryLevel(FunDevice funDevice) {
        remember(funDevice);
        synchronized (this) {
            batteryWatched.add(funDevice.getDevSn());
        }
        DeviceNetwork.post(() -> {
            synchronized (this) {
                if (!batteryWatched.contains(funDevice.getDevSn())) {
                    return;
                }
            }
            DeviceNetwork.Device device = network(funDevice.getDevSn());
            boolean online = device != null && device.isReachable();
            for (OnFunDevBatteryLevelListener l : batteryListeners()) {
                l.onRegister(online);
                if (online) {
                    l.onBatteryLevel(funDevice.getDevType().getDevIndex(), 0, device.getBatteryLevel());
                }
            }
        });
    }

    public synchronized void requestCancelDevBatteryLevel(FunDevice funDevice) {
        batteryWatched.remove(funDevice.getDevSn());
    }

    public void requestDeviceConfig(FunDevice funDevice, String configName) {
        requestDeviceConfig(funDevice, configName, -1);
    }

    /** Reads a typed config; on success FunDevice.getConfig(configName) holds it. */
    public void requestDeviceConfig(FunDevice funDevice, String configName, int channel) {
        remember(funDevice);
        int seq = seq();
        DeviceNetwork.post(() -> {
            int err = reach(funDevice);
            BaseConfig config = null;
            if (err == 0) {
                JsonObject json = network(funDevice.getDevSn()).readConfig(configName);
                config = json == null ? null : parseConfig(configName, json);
                if (config == null) {
                    err = FunError.EE_CONFIG_NOT_SUPPORT;
                }
            }
            if (err < 0) {
                for (OnFunDeviceOptListener l : optListeners) {
                    l.onDeviceGetConfigFailed(funDevice, err);
                }
                return;
            }
            funDevice.setConfig(configName, config);
            for (OnFunDeviceOptListener l : optListeners) {
                l.onDeviceGetConfigSuccess(funDevice, configName, seq);
            }
        });
    }

    private static BaseConfig parseConfig(String name, JsonObject json) {
        BaseConfig config;
        switch (name) {
            case "SystemInfo":
                config = GSON.fromJson(json, SystemInfo.class);
                break;
            case "SystemFunction":
                config = SystemFunction.fromJson(json);
                break;
            case "Detect.MotionDetect":
                config = GSON.fromJson(json, DetectMotion.class);
                break;
            case "Simplify.Encode":
                config = GSON.fromJson(json, SimplifyEncode.class);
                break;
            case "Record":
            case "ExtRecord":
                config = GSON.fromJson(json, RecordParam.class);
                break;
            case "Camera.Param":
                config = GSON.fromJson(json, CameraParam.class);
                break;
            case "Camera.FishEye":
                config = GSON.fromJson(json, CameraFishEye.class);
                break;
            case "Camera.WhiteLight":
                config = GSON.fromJson(json, CameraWhiteLight.class);
                break;
            case "FishEyePlatform":
                config = GSON.fromJson(json, FishEyePlatform.class);
                break;
            default:
                return null;
        }
        config.setConfigName(name);
        return config;
    }

    /** Writes a typed config (as read, then changed) back to the device. */
    public void requestDeviceSetConfig(FunDevice funDevice, BaseConfig config) {
        remember(funDevice);
        String name = config.getConfigName();
        JsonObject json = config.toJson();
        DeviceNetwork.post(() -> {
            int err = reach(funDevice);
            if (err == 0 && !network(funDevice.getDevSn()).writeConfig(name, json)) {
                err = FunError.EE_JSON_ERROR;
            }
            if (err < 0) {
                for (OnFunDeviceOptListener l : optListeners) {
                    l.onDeviceSetConfigFailed(funDevice, name, err);
                }
                return;
            }
            funDevice.setConfig(name, config);
            for (OnFunDeviceOptListener l : optListeners) {
                l.onDeviceSetConfigSuccess(funDevice, name);
            }
        });
    }

    /** Pan/tilt speed used by requestDevicePTZControl, in steps per second. */
    public synchronized void setControlSpeed(int speed) {
        controlSpeed = speed;
    }

    public synchronized int getControlSpeed() {
        return controlSpeed;
    }

    /** Starts (stop false) or ends a pan/tilt move: 0 up, 1 down, 2 left, 3 right. */
    public void requestDevicePTZControl(FunDevice funDevice, int command, boolean stop, int channel) {
        int speed = getControlSpeed();
        DeviceNetwork.post(() -> {
            int err = reach(funDevice);
            if (err == 0) {
                network(funDevice.getDevSn()).ptz(command, stop, speed);
            }
            for (OnFunDeviceOptListener l : optListeners) {
                if (err == 0) {
                    l.onDeviceOptionSuccess(funDevice, "OPPTZControl");
                } else {
                    l.onDeviceOptionFailed(funDevice, "OPPTZControl", err);
                }
            }
        });
    }

    /** Searches the storage card: type 0 recordings, 10 pictures, within the time range. */
    public void requestDeviceFileList(FunDevice funDevice, H264_DVR_FINDINFO info) {
        remember(funDevice);
        boolean pictures = info.st_1_nFileType == 10;
        long from = info.st_2_startTime.toMillis();
        long to = info.st_3_endTime.toMillis() + 999;
        DeviceNetwork.post(() -> {
            if (reach(funDevice) < 0) {
                for (OnFunDeviceOptListener l : optListeners) {
                    l.onDeviceFileListGetFailed(funDevice);
                }
                return;
            }
            List<DeviceNetwork.CardFile> found = network(funDevice.getDevSn()).findFiles(pictures, from, to);
            H264_DVR_FILE_DATA[] files = new H264_DVR_FILE_DATA[found.size()];
            for (int i = 0; i < files.length; i++) {
                files[i] = found.get(i).toFileData();
                files[i].st_0_ch = info.st_0_nChannelN0;
            }
            for (OnFunDeviceOptListener l : optListeners) {
                l.onDeviceFileListChanged(funDevice, files);
            }
        });
    }

    /**
     * Downloads a storage-card file (its H264_DVR_FILE_DATA in G.ObjToBytes form) to the path,
     * reported to the file listeners.
     */
    public void requestDeviceDownloadByFile(FunDevice funDevice, byte[] fileData, String path, int seq) {
        H264_DVR_FILE_DATA data = readFileData(fileData);
        DeviceNetwork.post(() -> {
            DeviceNetwork.CardFile file = reach(funDevice) < 0 || data == null ? null
                    : network(funDevice.getDevSn()).findFile(data.getFileName());
            if (file == null) {
                for (OnFunDeviceFileListener l : fileListeners) {
                    l.onDeviceFileDownStart(false, seq);
                }
                return;
            }
            // This stub does not measure the transfer: it reports half of the card file's size
            // before writing and the full size after, whereas the device SDK reports progress as
            // bytes arrive from the device.
            int total = file.sizeKb * 1024;
            for (OnFunDeviceFileListener l : fileListeners) {
                l.onDeviceFileDownStart(true, seq);
                l.onDeviceFileDownProgress(total, total / 2, seq);
            }
            // Unlike the device SDK, which saves the card's actual picture or video, this stub
            // writes a drawn frame with the serial and file name, or a text file describing the
            // clip.
            boolean saved = file.picture
                    ? FunPath.writeFrame(path, 1280, 720, funDevice.getDevSn(), file.name)
                    : FunPath.writeRecording(path, "device=" + funDevice.getDevSn(), "file=" + file.name,
                    "begin=" + file.begin, "end=" + file.end);
            for (OnFunDeviceFileListener l : fileListeners) {
                if (saved) {
                    l.onDeviceFileDownProgress(total, total, seq);
                    l.onDeviceFileDownCompleted(funDevice, path, seq);
                } else {
                    l.onDeviceFileDownStart(false, seq);
                }
            }
        });
    }

    private static H264_DVR_FILE_DATA readFileData(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            Object obj = in.readObject();
            return obj instanceof H264_DVR_FILE_DATA ? (H264_DVR_FILE_DATA) obj : null;
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /** Removes a recording from the storage card. */
    public void requestDeviceRemoveFile(FunDevice funDevice, OPRemoveFileJP fileJP) {
        List<String> names = new ArrayList<>();
        names.add(fileJP.getFileName());
        removeFiles(funDevice, names);
    }

    /** Removes the pictures gathered in the command from the storage card. */
    public void requestDeviceRemovePicture(FunDevice funDevice, DevCmdOPRemoveFileJP fileJP) {
        removeFiles(funDevice, fileJP.takeFileNames());
    }

    private void removeFiles(FunDevice funDevice, List<String> names) {
        DeviceNetwork.post(() -> {
            int err = reach(funDevice);
            boolean removed = false;
            if (err == 0) {
                for (String name : names) {
                    removed |= network(funDevice.getDevSn()).removeFile(name);
                }
                if (!removed) {
                    err = FunError.EE_FILE_NOT_FOUND;
                }
            }
            for (OnFunDeviceOptListener l : optListeners) {
                if (err == 0) {
                    l.onDeviceOptionSuccess(funDevice, "OPRemoveFile");
                    l.onDeviceFileListChanged(funDevice);
                } else {
                    l.onDeviceOptionFailed(funDevice, "OPRemoveFile", err);
                }
            }
        });
    }

    /** Searches the alarm records kept for the device (they stay reachable while it sleeps). */
    public void requestDeviceSearchAlarmInfo(FunDevice funDevice, XPMS_SEARCH_ALARMINFO_REQ req) {
        String sn = G.ToString(req.st_00_Uuid);
        String devSn = sn == null || sn.isEmpty() ? funDevice.getDevSn() : sn;
        long from = req.st_02_StarTime.st_0_year == 0 ? 0 : req.st_02_StarTime.toMillis();
        long to = req.st_03_EndTime.st_0_year == 0 ? Long.MAX_VALUE : req.st_03_EndTime.toMillis() + 999;
        int max = req.st_06_Number;
        DeviceNetwork.post(() -> {
            DeviceNetwork.Device device = network(devSn);
            for (OnFunDeviceAlarmListener l : alarmListeners) {
                if (device == null) {
                    l.onDeviceAlarmSearchFailed(funDevice, FunError.EE_DEV_NOT_EXIST);
                } else {
                    l.onDeviceAlarmSearchSuccess(funDevice, device.findAlarms(from, to, max));
                }
            }
        });
    }

    /** Starts the alarm push service of this phone. */
    public synchronized void mpsInit() {
        mpsReady = true;
    }

    /** Alarms of this device are pushed to the alarm listeners from now on. */
    public synchronized void mpsLinkDevice(FunDevice funDevice) {
        remember(funDevice);
        mpsLinked.add(funDevice.getDevSn());
    }

    public synchronized void mpsUnLinkDevice(String devSn) {
        mpsLinked.remove(devSn);
    }

    /**
     * The device raises an alarm now (for example "VideoMotion", "appEventHumanDetectAlarm",
     * "LocalAlarm" for a doorbell press, "PIRAlarm"). It is kept for alarm searches; when the
     * device is linked for push it reaches onDeviceAlarmReceived, and when the app is logged in
     * to it onDeviceLanAlarmReceived. Null when no device has this serial.
     */
    public AlarmInfo raiseAlarm(String devSn, String event) {
        DeviceNetwork.Device device = network(devSn);
        if (device == null) {
            return null;
        }
        AlarmInfo info = device.addAlarm(event, System.currentTimeMillis());
        DeviceNetwork.post(() -> {
            FunDevice handle = findDeviceBySn(devSn);
            boolean pushed;
            boolean lan;
            synchronized (this) {
                pushed = mpsReady && mpsLinked.contains(devSn);
                lan = handle != null && loggedIn.contains(handle.getId());
            }
            if (handle == null) {
                return;
            }
            for (OnFunDeviceAlarmListener l : alarmListeners) {
                if (pushed) {
                    l.onDeviceAlarmReceived(handle, info);
                }
                if (lan) {
                    l.onDeviceLanAlarmReceived(handle, info);
                }
            }
        });
        return info;
    }
}

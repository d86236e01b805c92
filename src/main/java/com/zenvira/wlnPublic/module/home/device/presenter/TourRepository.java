/*
 * Sends the camera's preset, tour, detection and light requests through FunSDK. Each request is
 * registered as a Request holding its name, callback and parser before the SDK call goes out.
 * OnFunSDKResult takes the entry out, reports a negative arg1 as an error, and otherwise parses
 * the reply text into the callback's result. The light setters need getConfigData to have cached
 * the matching config first: they change that cached object in place and write it back with no
 * callback. removeAllCallback drops every pending request and unregisters this object from the
 * SDK.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.basic.G;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.common.DeviceConfigType;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.config.BaseConfig;
import com.lib.funsdk.support.config.CameraFishEye;
import com.lib.funsdk.support.config.CameraParam;
import com.lib.funsdk.support.config.CameraWhiteLight;
import com.lib.funsdk.support.config.FishEyePlatform;
import com.lib.funsdk.support.config.SystemFunction;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.bean.DetectTrackBean;
import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.bean.HumanDetectionBean;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.PTZTourBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * TourDataSource over the camera SDK. Every request gets its own seq, and the SDK's reply (to
 * OnFunSDKResult, on the main looper) is routed by that seq to the request's callback. Typed
 * configs read here are cached on the FunDevice, where the detail screen reads them.
 */
public class TourRepository implements TourDataSource, IFunSDKResult {
    private static final String TAG = "TourRepository";

    /** General command ids: pan/tilt control, and reading a config or ability by name. */
    private static final int CMD_PTZ_CONTROL = 1400;
    private static final int CMD_GET_CONFIG = 1042;
    /**
     * Passed as the timeout of every device call.
     */
    private static final int TIMEOUT = 5000;
    /**
     * Reply buffer size passed to every read and general command.
     */
    private static final int BUF_LEN = 4096;
    /**
     * Written into every outgoing JSON by HandleConfigData.getSendData.
     */
    private static final String SESSION_ID = "0x08";

    /**
     * Serves as the general command's name and also as the JSON wrapper name of PTZ commands.
     */
    private static final String PTZ_CONTROL = "OPPTZControl";
    private static final String DETECT_TRACK = "Detect.DetectTrack";
    private static final String HUMAN_DETECTION = "Detect.HumanDetection";
    private static final String WHITE_LIGHT = "Camera.WhiteLight";
    private static final String FISH_EYE = "Camera.FishEye";
    private static final String CAMERA_PARAM = "Camera.Param";
    /** Name of the notice the device sends when a tour has run to its end. */
    private static final String TOUR_END = "TourEnd";

    /**
     * One shared Gson instance, used for parsing tours and typed configs.
     */
    private static final Gson GSON = new Gson();

    private final FunDevice mFunDevice;
    private final Context mContext;
    private final int mUserId;
    /**
     * Pending requests keyed by seq. An entry is removed when its reply arrives, so each seq is
     * answered at most once.
     */
    private final SparseArray<Request> mRequests = new SparseArray<>();
    /**
     * Starts at 1 and grows by one per request, so requests that are pending together have
     * distinct keys.
     */
    private int mNextSeq = 1;
    /**
     * Single slot: registerTourEnd overwrites it and removeAllCallback sets it to null.
     */
    private TourCallback<Object> mTourEndCallback;

    /** Turns the reply's JSON into the callback's result; throws when the text does not fit. */
    private interface Parser {
        /**
         * Runs on the main looper from OnFunSDKResult. A RuntimeException thrown here becomes
         * onError with the unreadable-reply text.
         */
        Object parse(String json);
    }

    /**
     * Holds what OnFunSDKResult needs to answer one call: the name for logs, the callback (null
     * for saveConfig) and the parser.
     */
    private static class Request {
        final String name;
        final TourCallback<?> callback;
        final Parser parser;

        Request(String name, TourCallback<?> callback, Parser parser) {
            this.name = name;
            this.callback = callback;
            this.parser = parser;
        }
    }

    public TourRepository(FunDevice funDevice, Context context) {
        this.mFunDevice = funDevice;
        // Only the application context is kept; it supplies the unreadable-reply string.
        this.mContext = context.getApplicationContext();
        // Registers this object as the receiver of SDK results. Every request passes the returned
        // id, and removeAllCallback unregisters it.
        this.mUserId = FunSDK.GetId(0, this);
    }

    /**
     * The entry must exist before the SDK call, because the reply is matched by seq alone.
     */
    private int newRequest(String name, TourCallback<?> callback, Parser parser) {
        int seq = mNextSeq++;
        mRequests.put(seq, new Request(name, callback, parser));
        return seq;
    }

    /** Channel for a config read or write: the current one for per-channel configs, else -1. */
    private int channelOf(String configName) {
        // Example: if this list holds the name, the current channel mFunDevice.CurrChannel is
        // used; a name that is not listed gets -1.
        for (String name : DeviceConfigType.DeviceConfigByChannel) {
            if (name.equals(configName)) {
                return mFunDevice.CurrChannel;
            }
        }
        return -1;
    }

    private void readConfig(String name, int channel, TourCallback<?> callback, Parser parser) {
        int seq = newRequest(name, callback, parser);
        FunSDK.DevGetConfigByJson(mUserId, mFunDevice.devSn, name, BUF_LEN, channel, TIMEOUT, seq);
    }

    private void writeConfig(String name, int channel, Object value, TourCallback<?> callback, Parser parser) {
        int seq = newRequest(name, callback, parser);
        // The channel goes both into the JSON name, through getFullName, and into the SDK call.
        String json = HandleConfigData.getSendData(HandleConfigData.getFullName(name, channel), SESSION_ID, value);
        FunSDK.DevSetConfigByJson(mUserId, mFunDevice.devSn, name, json, channel, TIMEOUT, seq);
    }

    private void sendPtz(String command, JsonObject parameter, TourCallback<Object> callback) {
        // Builds {"Command": command, "Parameter": parameter}; getSendData then wraps it under the
        // OPPTZControl name.
        JsonObject control = new JsonObject();
        control.addProperty("Command", command);
        control.add("Parameter", parameter);
        // The parser ignores the reply text, so a successful PTZ command calls onSuccess with
        // null.
        int seq = newRequest(PTZ_CONTROL, callback, json -> null);
        byte[] data = HandleConfigData.getSendData(PTZ_CONTROL, SESSION_ID, control)
                .getBytes(StandardCharsets.UTF_8);
        // The call's channel argument is -1, because the channel travels inside Parameter.
        FunSDK.DevCmdGeneral(mUserId, mFunDevice.devSn, CMD_PTZ_CONTROL, PTZ_CONTROL, BUF_LEN, TIMEOUT,
                data, -1, seq);
    }

    @Override
    public void getTour(TourCallback<List<PTZTourBean>> callback) {
        // Tours are always read on channel 0, whatever CurrChannel is.
        readConfig(PTZTourBean.JSON_NAME, 0, callback, TourRepository::parseTours);
    }

    /**
     * The reply carries one tour object or an array of them under its "Name"; an empty array
     * gives null.
     */
    private static Object parseTours(String json) {
        // Text that is not a JSON object throws here and is reported as an unreadable reply.
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        // Looks up the value under the name that the reply gives in "Name", and falls back to
        // PTZTourBean.JSON_NAME when "Name" is missing.
        String name = root.has("Name") ? root.get("Name").getAsString() : PTZTourBean.JSON_NAME;
        JsonElement value = root.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        JsonArray array;
        // A single tour object is wrapped in a one-element array so Gson always parses a list. For
        // example, one object gives a list holding one PTZTourBean.
        if (value.isJsonArray()) {
            array = value.getAsJsonArray();
        } else {
            array = new JsonArray();
            array.add(value);
        }
        List<PTZTourBean> tours = GSON.fromJson(array, new TypeToken<List<PTZTourBean>>() {
        }.getType());
        // An empty array gives null, which matches the interface's rule for a device with no
        // tours.
        if (tours == null || tours.isEmpty()) {
            return null;
        }
        for (PTZTourBean tour : tours) {
            // A tour whose Tour list is missing from the JSON gets an empty list, so callers can
            // iterate it without a null check.
            if (tour.Tour == null) {
                tour.Tour = new ArrayList<>();
            }
        }
        return tours;
    }

    @Override
    public void controlPreset(String command, int channel, int presetId, TourCallback<Object> callback) {
        JsonObject parameter = new JsonObject();
        parameter.addProperty("Channel", channel);
        parameter.addProperty("Preset", presetId);
        sendPtz(command, parameter, callback);
    }

    @Override
    public void controlTour(String command, int presetId, int tourId, TourCallback<Object> callback) {
        JsonObject parameter = new JsonObject();
        parameter.addProperty("Channel", mFunDevice.CurrChannel);
        parameter.addProperty("Preset", presetId);
        parameter.addProperty("Tour", tourId);
        sendPtz(command, parameter, callback);
    }

    @Override
    public void controlTour(String command, int presetId, int tourId, int sec, TourCallback<Object> callback) {
        JsonObject parameter = new JsonObject();
        parameter.addProperty("Channel", mFunDevice.CurrChannel);
        parameter.addProperty("Preset", presetId);
        parameter.addProperty("Tour", tourId);
        // The seconds the camera stays at the preset are sent as "Step".
        parameter.addProperty("Step", sec);
        sendPtz(command, parameter, callback);
    }

    @Override
    public void registerTourEnd(TourCallback<Object> callback) {
        // Not tied to any seq: OnFunSDKResult checks it only for messages that match no pending
        // request.
        mTourEndCallback = callback;
    }

    @Override
    public void removeAllCallback() {
        // After this, a late reply finds no entry. The only other path is the tour-end check, and
        // its callback is nulled on the next line, so the reply is ignored.
        mRequests.clear();
        mTourEndCallback = null;
        FunSDK.UnRegUser(mUserId);
    }

    @Override
    public void getDetectTrack(TourCallback<DetectTrackBean> callback) {
        // DetectTrack is read on channel -1 and HumanDetection on channel 0; neither goes through
        // channelOf.
        readConfig(DETECT_TRACK, -1, callback, json -> parseBean(json, DetectTrackBean.class));
    }

    @Override
    public void setDetectTrack(DetectTrackBean bean, TourCallback<DetectTrackBean> callback) {
        // The reply body is ignored; on success the callback gets back the same bean that was
        // sent.
        writeConfig(DETECT_TRACK, -1, bean, callback, json -> bean);
    }

    @Override
    public void getHumanDetect(TourCallback<HumanDetectionBean> callback) {
        readConfig(HUMAN_DETECTION, 0, callback, json -> parseBean(json, HumanDetectionBean.class));
    }

    @Override
    public void setHumanDetect(HumanDetectionBean bean, TourCallback<HumanDetectionBean> callback) {
        writeConfig(HUMAN_DETECTION, 0, bean, callback, json -> bean);
    }

    private static <T> T parseBean(String json, Class<T> cls) {
        HandleConfigData<T> data = new HandleConfigData<>();
        // A false return becomes an IllegalArgumentException, which OnFunSDKResult reports as an
        // unreadable reply.
        if (!data.getDataObj(json, cls)) {
            throw new IllegalArgumentException("not a " + cls.getSimpleName());
        }
        return data.getObj();
    }

    @Override
    public void getConfigData(String configName, TourCallback<Object> callback) {
        // channelOf picks the channel for this name; on success the parser caches a typed config.
        readConfig(configName, channelOf(configName), callback, json -> cacheConfig(configName, json));
    }

    @Override
    public void getConfigDataByCmd(String configName, TourCallback<Object> callback) {
        int seq = newRequest(configName, callback, json -> cacheConfig(configName, json));
        // Sends no payload and uses channel -1, so only the name selects what is read.
        FunSDK.DevCmdGeneral(mUserId, mFunDevice.devSn, CMD_GET_CONFIG, configName, BUF_LEN, TIMEOUT,
                null, -1, seq);
    }

    /**
     * Parses the config into its typed class and caches it on the device. A name without a typed
     * class gives its JSON, which is not cached.
     */
    private Object cacheConfig(String configName, String json) {
        // A reply with no config object throws here and ends in onError.
        JsonElement value = HandleConfigData.unwrap(json, null);
        if (value == null || !value.isJsonObject()) {
            throw new IllegalArgumentException("no config in reply");
        }
        JsonObject object = value.getAsJsonObject();
        BaseConfig config;
        // Only these five names are parsed into typed classes and cached. The setters below read
        // three of them back from the cache.
        switch (configName) {
            case "SystemFunction":
                config = SystemFunction.fromJson(object);
                break;
            case CAMERA_PARAM:
                config = GSON.fromJson(object, CameraParam.class);
                break;
            case FISH_EYE:
                config = GSON.fromJson(object, CameraFishEye.class);
                break;
            case WHITE_LIGHT:
                config = GSON.fromJson(object, CameraWhiteLight.class);
                break;
            case "FishEyePlatform":
                config = GSON.fromJson(object, FishEyePlatform.class);
                break;
            default:
                // Any other name returns the raw JsonObject and leaves mFunDevice untouched.
                return object;
        }
        // The name must be set before caching, because saveConfig later reads it back to choose
        // the JSON name and the channel.
        config.setConfigName(configName);
        mFunDevice.setConfig(configName, config);
        return config;
    }

    /**
     * Writes a cached config back to the device. The cache already holds the new value, so the
     * screen shows it at once; a refused write is only logged.
     */
    private void saveConfig(BaseConfig config) {
        String name = config.getConfigName();
        // With a null callback, OnFunSDKResult skips reporting. A failed write shows only in the
        // log, and the cache keeps the new value.
        writeConfig(name, channelOf(name), config.toJson(), null, json -> config);
    }

    @Override
    public void setWorkMode(String value) {
        // Does nothing until getConfigData(WHITE_LIGHT) has cached the config. The cached object
        // is changed in place and then written whole.
        CameraWhiteLight whiteLight = (CameraWhiteLight) mFunDevice.getConfig(WHITE_LIGHT);
        if (whiteLight != null) {
            whiteLight.WorkMode = value;
            saveConfig(whiteLight);
        }
    }

    @Override
    public void setSensitivityLevel(int value) {
        CameraWhiteLight whiteLight = (CameraWhiteLight) mFunDevice.getConfig(WHITE_LIGHT);
        if (whiteLight != null) {
            whiteLight.moveTrigLight.Level = value;
            saveConfig(whiteLight);
        }
    }

    @Override
    public void setDuration(int value) {
        CameraWhiteLight whiteLight = (CameraWhiteLight) mFunDevice.getConfig(WHITE_LIGHT);
        if (whiteLight != null) {
            whiteLight.moveTrigLight.Duration = value;
            saveConfig(whiteLight);
        }
    }

    @Override
    public void setWorkMode(int value) {
        CameraFishEye fishEye = (CameraFishEye) mFunDevice.getConfig(FISH_EYE);
        if (fishEye != null) {
            fishEye.WorkMode = value;
            saveConfig(fishEye);
        }
    }

    @Override
    public void setBulbOpenTime(String value) {
        CameraFishEye fishEye = (CameraFishEye) mFunDevice.getConfig(FISH_EYE);
        // Parsed before the null check; a time that does not parse leaves the config unchanged.
        int[] time = parseTime(value);
        if (fishEye != null && time != null) {
            // Sets the start hour and minute of the on period; setBulbCloseTime sets the matching
            // end fields.
            fishEye.mLightOnSec.SHour = time[0];
            fishEye.mLightOnSec.SMinute = time[1];
            saveConfig(fishEye);
        }
    }

    @Override
    public void setBulbCloseTime(String value) {
        CameraFishEye fishEye = (CameraFishEye) mFunDevice.getConfig(FISH_EYE);
        int[] time = parseTime(value);
        if (fishEye != null && time != null) {
            fishEye.mLightOnSec.EHour = time[0];
            fishEye.mLightOnSec.EMinute = time[1];
            saveConfig(fishEye);
        }
    }

    /** "07:05" gives {7, 5}; anything else gives null. */
    private static int[] parseTime(String value) {
        if (value == null) {
            return null;
        }
        // Only the first two fields count: "07:05:30" gives {7, 5}, while "7" and "7:xx" give
        // null. The numbers are passed through as they are, so "25:99" gives {25, 99}.
        String[] parts = value.trim().split(":");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void setBulbDuty(int value) {
        CameraFishEye fishEye = (CameraFishEye) mFunDevice.getConfig(FISH_EYE);
        if (fishEye != null) {
            fishEye.Duty = value;
            saveConfig(fishEye);
        }
    }

    @Override
    public void setBulbColor(int value) {
        CameraParam cameraParam = (CameraParam) mFunDevice.getConfig(CAMERA_PARAM);
        if (cameraParam != null) {
            // Sent as 0x followed by eight upper-case hex digits; for example, 2 gives
            // "0x00000002".
            cameraParam.DayNightColor = String.format("0x%08X", value);
            saveConfig(cameraParam);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Both replies and unsolicited notices arrive here; the seq picks the pending request.
        Request request = mRequests.get(msgContent.seq);
        if (request == null) {
            // Only messages with no pending request are checked for the tour-end notice. Its
            // callback gets null and stays registered.
            if (TOUR_END.equals(msgContent.str) && mTourEndCallback != null) {
                mTourEndCallback.onSuccess(null);
            }
            return 0;
        }
        // The entry is removed before any callback runs, so the request is answered once even if
        // the callback starts new requests.
        mRequests.remove(msgContent.seq);
        // Callbacks are stored with wildcard types, so this cast is unchecked. Each request's
        // parser produces the type its own callback expects.
        TourCallback<Object> callback = (TourCallback<Object>) request.callback;
        // A negative arg1 marks a failed request; FunError turns that code into the text passed to
        // onError.
        if (msg.arg1 < 0) {
            Log.e(TAG, request.name + " failed: " + msg.arg1);
            if (callback != null) {
                callback.onError(msg, msgContent, FunError.getErrorStr(msg.arg1));
            }
            return 0;
        }
        Object result;
        try {
            // The reply data is turned into text and handed to this request's own parser.
            result = request.parser.parse(G.ToStringJson(msgContent.pData));
        } catch (RuntimeException e) {
            Log.e(TAG, request.name + " reply not readable", e);
            if (callback != null) {
                callback.onError(msg, msgContent, mContext.getString(R.string.camera_reply_unreadable));
            }
            return 0;
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
        // Returns 0 on every path.
        return 0;
    }
}

package com.zenvira.wlnPublic.module.home.device.presenter;

import android.os.Message;

import com.lib.MsgContent;
import com.lib.sdk.bean.DetectTrackBean;
import com.lib.sdk.bean.HumanDetectionBean;
import com.zenvira.wlnPublic.api.result.entity.PTZTourBean;

import java.util.List;

/**
 * The camera's presets, tour, detection and light configs, read from and written to the device.
 * Each call with a callback answers it once, on the main thread.
 */
public interface TourDataSource {

    /**
     * Result of one device request. onError gets the SDK's reply message (arg1 holds the error
     * code when the device refused) and a text to show.
     */
    interface TourCallback<T> {
        void onSuccess(T result);

        void onError(Message msg, MsgContent ex, String errorMsg);
    }

    /**
     * The tours stored on the device; null when it has none.
     */
    void getTour(TourCallback<List<PTZTourBean>> callback);

    /**
     * Sends a preset command ("SetPreset", "GotoPreset", "ClearPreset") for the preset on the
     * channel.
     */
    void controlPreset(String command, int channel, int presetId, TourCallback<Object> callback);

    /**
     * Sends a tour command ("DeleteTour", "StartTour", "StopTour", "ClearTour") for the preset in
     * the tour.
     */
    void controlTour(String command, int presetId, int tourId, TourCallback<Object> callback);

    /**
     * Like the other controlTour, with the seconds the camera stays at the preset ("AddTour").
     */
    void controlTour(String command, int presetId, int tourId, int sec, TourCallback<Object> callback);

    /**
     * The callback is told (with null) when the device reports that the tour has ended. A new
     * registration replaces the earlier one.
     */
    void registerTourEnd(TourCallback<Object> callback);

    /**
     * Drops every pending callback and the tour-end callback; replies that arrive later are
     * ignored.
     */
    void removeAllCallback();

    void getDetectTrack(TourCallback<DetectTrackBean> callback);

    /**
     * Sends the whole bean; onSuccess gets it back.
     */
    void setDetectTrack(DetectTrackBean bean, TourCallback<DetectTrackBean> callback);

    void getHumanDetect(TourCallback<HumanDetectionBean> callback);

    void setHumanDetect(HumanDetectionBean bean, TourCallback<HumanDetectionBean> callback);

    /**
     * Reads the named config; on success the device's FunDevice.getConfig(configName) holds it
     * and onSuccess gets the same object.
     */
    void getConfigData(String configName, TourCallback<Object> callback);

    /**
     * Same as getConfigData, through the device's general command instead of a config read (for
     * abilities such as "FishEyePlatform").
     */
    void getConfigDataByCmd(String configName, TourCallback<Object> callback);

    /**
     * White-light mode ("Close", "Auto", "Intelligent", "KeepOpen") of "Camera.WhiteLight".
     */
    void setWorkMode(String value);

    /**
     * Motion-triggered light level of "Camera.WhiteLight".
     */
    void setSensitivityLevel(int value);

    /**
     * Seconds the white light stays on after motion.
     */
    void setDuration(int value);

    /**
     * Bulb mode of "Camera.FishEye": 0 timed, 1 always on, 2 off.
     */
    void setWorkMode(int value);

    /**
     * "HH:mm" at which the timed bulb turns on.
     */
    void setBulbOpenTime(String value);

    /**
     * "HH:mm" at which the timed bulb turns off.
     */
    void setBulbCloseTime(String value);

    void setBulbDuty(int value);

    /**
     * Day/night colour of "Camera.Param": 0, 1 or 2.
     */
    void setBulbColor(int value);
}

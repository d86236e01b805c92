/*
 * Declares the contract between a camera detail screen and its presenter. View lists the callbacks
 * for loading, failures, PTZ tour changes, device detail, child control, config data, detect
 * tracking and human detection, and Presenter lists the commands behind them. Many View methods
 * pair with a presenter command, such as addTour with onTourAdded, or getHumanDetect with
 * getHumanDetectSuc and getHumanDetectFail.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import android.os.Message;

import com.lib.MsgContent;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.PTZTourBean;

public class DeviceDetailCameraContract {



    public interface View {
        boolean isActive();
        void showLoading();
        void dismissLoading();
        /**
         * The failure callback receives the raw Message and the MsgContent together with a tip
         * string, so the view can look at the original error as well as the text.
         */
        void onFailed(Message msg, MsgContent ex, String tip);
        void updateSuc(String method, String deviceId,int sequence);
        void unbindSuc();
        void onLoadTours(PTZTourBean bean);
        void onTourAdded(int channel);
        void onTourDeleted(int tourId);
        void onSetWatchPosition();
        void onTourCleared();
        void onTourReset(int sequence);
        void onTourStop();
        void onTourStarted();

        void getDeviceDetailSuc(DeviceDetailInfo deviceDetailInfo);
        void getDeviceDetailFail();

        void childControlSuc(String type, int value);
        void getConfigDataSuc(String value);

        void getDetectTrackSuc(boolean bResult,int detectTrack, int detectTime);
        void getDetectTrackFail();
        void onSaveDetectTrack(int sysBack);
        void onSaveDetectTrackFail(int ret);

        void getHumanDetectSuc(boolean enable);
        void getHumanDetectFail();
        void onSaveHumanDetect(boolean detectValue);
        void onSaveHumanDetectFail(boolean detectValue);



    }

    /**
     * Package-private, so only types in this package can name or implement it.
     */
    interface Presenter {
        void getTour();
        void addTour(int sequence,int speed,int ptzPresetId);
        void deleteTour(int sequence,int ptzPresetId);
        void turnPreset(int channel);
        void resetTour(int ePTZPresetMethod,int ptzPresetId);
        void clearTour(int ePTZPresetMethod);
        void startTour(int ePTZPresetMethod);
        void stopTour();
        /**
         * setWorkMode is overloaded in String and int forms, and the compiler picks the overload
         * from the argument's static type.
         */
        void setWorkMode(String value);
        void setSensitivityLevel(int value);
        void setBulbCloseTime(String value);
        void setDuration(int value);
        void setBulbColor(int value);
        void setBulbDuty(int value);
        void setSensitivity(int value);
        void setBulbOpenTime(String value);
        void setDetectTrackTime(int value);
        void setDetectTrackSwitch(int detectTrack);
        void setWorkMode(int value);
        void getConfigData(String cmd);
        void getConfigDataByCmd(String cmd);
        void setHumanDetectSwitch(boolean isOpenAlarm);
        void setWatchPosition();
        void getHumanDetect();
        void getDetectTrack();
        void removeAllCallback();

    }

}

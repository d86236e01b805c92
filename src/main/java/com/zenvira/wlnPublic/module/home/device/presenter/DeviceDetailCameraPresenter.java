/*
 * Connects a camera device-detail screen to two back ends and reports every result back to mView.
 * HTTP calls through ApiClient cover device detail, thing status, gate, child, light, monitor
 * unbinding and curtain control. Each one runs on the io scheduler, delivers on the main thread
 * and is disposed automatically at the fragment's ON_DESTROY. Preset, tour, detect-track,
 * human-detection, config and bulb calls go through the TourDataSource that setFunDevice creates;
 * until it is called those methods do nothing. detectTrackBean and humanDetectionBean are filled
 * by the matching get calls and then changed and re-sent by the setters, so a get must succeed
 * before any set has an effect.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import android.content.Context;
import android.os.Message;

import androidx.lifecycle.Lifecycle;

import com.lib.MsgContent;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.bean.DetectTrackBean;
import com.lib.sdk.bean.HumanDetectionBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightFunctionInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightModeInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightSceneInfo;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.PTZTourBean;
import com.zenvira.wlnPublic.api.result.entity.TourBean;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceDetailCameraFragment;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DeviceDetailCameraPresenter implements DeviceDetailCameraContract.Presenter {
    /**
     * Receives every result; every callback checks it for null before use, and the tour callbacks
     * also check isActive.
     */
    private final DeviceDetailCameraContract.View mView;
    /**
     * Lifecycle owner for AutoDispose: each HTTP subscription below is disposed when this fragment
     * reaches ON_DESTROY, so no callback runs after that.
     */
    private final DeviceDetailCameraFragment mFragment;
    /**
     * Stays null until setFunDevice runs; every device-side method checks it and quietly skips the
     * work while it is null.
     */
    private TourDataSource dataSource;
    /**
     * Cached by getDetectTrack; the three detect-track setters change this same object and send
     * all of it, and they return at once while it is null.
     */
    private DetectTrackBean detectTrackBean;
    /**
     * Cached by getHumanDetect and reused by setHumanDetectSwitch, which returns at once while it
     * is null.
     */
    private HumanDetectionBean humanDetectionBean;

    public DeviceDetailCameraPresenter(DeviceDetailCameraContract.View mView, DeviceDetailCameraFragment mFragment) {
        this.mView = mView;
        this.mFragment = mFragment;
    }

    /**
     * Each call replaces dataSource with a new TourRepository bound to the given device, so later
     * tour and detection calls target the device passed last.
     */
    public void setFunDevice(Context context, FunDevice mFunDevice) {
        dataSource = new TourRepository(mFunDevice, context);
    }

    /**
     * Builds a fresh list on every call, so callers may change the selection flags freely; the
     * ints rise from 3 to 1800, and only the 300 entry is created with its flag set to true.
     */
    public List<DeviceAlarmTypeInfo> getDetectTimeInfos() {
        List<DeviceAlarmTypeInfo> deviceAlarmTypeInfos = new ArrayList<>();
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(3, "3秒", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(5, "5秒", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(10, "10秒", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(15, "15秒", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(30, "30秒", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(60, "1分", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(180, "3分", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(300, "5分", true));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(600, "10分", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(900, "15分", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(1800, "30分", false));
        return deviceAlarmTypeInfos;
    }

    /**
     * Same shape as getDetectTimeInfos, with six entries from 5 to 120; only the 60 entry starts
     * with its flag true.
     */
    public List<DeviceAlarmTypeInfo> getLightTimeInfos() {
        List<DeviceAlarmTypeInfo> deviceAlarmTypeInfos = new ArrayList<>();
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(5, "5秒", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(10, "10秒", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(30, "30秒", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(60, "60秒", true));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(90, "90秒", false));
        deviceAlarmTypeInfos.add(new DeviceAlarmTypeInfo(120, "120秒", false));
        return deviceAlarmTypeInfos;
    }

    /**
     * The fourth argument is true for the switch and timing entries only; the keys here are the
     * ones used to pick a function.
     */
    public List<DeviceLightFunctionInfo> getLightWhiteInfos() {
        List<DeviceLightFunctionInfo> lightFunctionInfos = new ArrayList<>();
        lightFunctionInfos.add(new DeviceLightFunctionInfo("开关", "switch", false, true));
        lightFunctionInfos.add(new DeviceLightFunctionInfo("定时", "timing", false, true));
        lightFunctionInfos.add(new DeviceLightFunctionInfo("情景", "scene", false, false));
        return lightFunctionInfos;
    }

    /**
     * Adds color and white entries between timing and scene; as in the white list, only switch and
     * timing get a true fourth argument.
     */
    public List<DeviceLightFunctionInfo> getLightColorInfos() {
        List<DeviceLightFunctionInfo> lightFunctionInfos = new ArrayList<>();
        lightFunctionInfos.add(new DeviceLightFunctionInfo("开关", "switch", false, true));
        lightFunctionInfos.add(new DeviceLightFunctionInfo("定时", "timing", false, true));
        lightFunctionInfos.add(new DeviceLightFunctionInfo("彩光", "color", false, false));
        lightFunctionInfos.add(new DeviceLightFunctionInfo("白光", "white", false, false));
        lightFunctionInfos.add(new DeviceLightFunctionInfo("情景", "scene", false, false));
        return lightFunctionInfos;
    }

    /**
     * The second string of each entry is the scene key that getWhiteLightMode matches: bright,
     * read, computer and nightLight.
     */
    public List<DeviceLightSceneInfo> getLightWhiteSceneInfos() {
        List<DeviceLightSceneInfo> deviceLightSceneInfos = new ArrayList<>();
        deviceLightSceneInfos.add(new DeviceLightSceneInfo("明亮", "bright", R.mipmap.icon_device_light_scene0));
        deviceLightSceneInfos.add(new DeviceLightSceneInfo("阅读", "read", R.mipmap.icon_device_light_scene2));
        deviceLightSceneInfos.add(new DeviceLightSceneInfo("工作", "computer", R.mipmap.icon_device_light_scene8));
        deviceLightSceneInfos.add(new DeviceLightSceneInfo("夜灯", "nightLight", R.mipmap.icon_device_light_scene3));
        return deviceLightSceneInfos;
    }

    /**
     * Keys match the branches of getColorLightMode; the last four entries use the constructor with
     * an extra true flag, and the first four do not.
     */
    public List<DeviceLightSceneInfo> getLightColorSceneInfos() {
        List<DeviceLightSceneInfo> deviceLightSceneInfos = new ArrayList<>();
        deviceLightSceneInfos.add(new DeviceLightSceneInfo("明亮", "bright", R.mipmap.icon_device_light_scene0));
        deviceLightSceneInfos.add(new DeviceLightSceneInfo("晚安", "goodNight", R.mipmap.icon_device_light_scene1));
        deviceLightSceneInfos.add(new DeviceLightSceneInfo("阅读", "read", R.mipmap.icon_device_light_scene2));
        deviceLightSceneInfos.add(new DeviceLightSceneInfo("夜灯", "nightLight", R.mipmap.icon_device_light_scene3));
        deviceLightSceneInfos.add(new DeviceLightSceneInfo("聚会", "party", true, R.mipmap.icon_device_light_scene4));
        deviceLightSceneInfos.add(new DeviceLightSceneInfo("休闲", "leisure", true, R.mipmap.icon_device_light_scene5));
        deviceLightSceneInfos.add(new DeviceLightSceneInfo("柔光", "soft", true, R.mipmap.icon_device_light_scene6));
        deviceLightSceneInfos.add(new DeviceLightSceneInfo("缤纷", "colorful", true, R.mipmap.icon_device_light_scene7));
        return deviceLightSceneInfos;
    }

    /**
     * Four switches with ids 1 to 4, each created in the off state; a new list is returned every
     * time.
     */
    public List<DeviceDetailInfo.SwitchesListBean> getAutoDoorInfos() {
        List<DeviceDetailInfo.SwitchesListBean> switches = new ArrayList<>();
        switches.add(new DeviceDetailInfo.SwitchesListBean(1, "AUTO", "off"));
        switches.add(new DeviceDetailInfo.SwitchesListBean(2, "LOCK", "off"));
        switches.add(new DeviceDetailInfo.SwitchesListBean(3, "EXIT", "off"));
        switches.add(new DeviceDetailInfo.SwitchesListBean(4, "OPEN", "off"));
        return switches;
    }

    /**
     * Picks the stored mode for a scene key and falls back to a new DeviceLightModeInfo whenever
     * lightParam is null, the key is unknown or that mode is null, so the result is never null.
     * For example, "computer" with no computer mode stored returns a fresh default object, and
     * "white" is also accepted even though the white scene list has no such key.
     */
    public DeviceLightModeInfo getWhiteLightMode(DeviceDetailInfo.WhiteLightParam lightParam, String light_scene) {
        if (lightParam != null) {
            if ("white".equals(light_scene) && lightParam.getWhiteMode() != null) {
                return lightParam.getWhiteMode();
            }
            if ("bright".equals(light_scene) && lightParam.getBrightMode() != null) {
                return lightParam.getBrightMode();
            }
            if ("read".equals(light_scene) && lightParam.getReadMode() != null) {
                return lightParam.getReadMode();
            }
            if ("computer".equals(light_scene) && lightParam.getComputerMode() != null) {
                return lightParam.getComputerMode();
            }
            if ("nightLight".equals(light_scene) && lightParam.getNightLightMode() != null) {
                return lightParam.getNightLightMode();
            }
        }
        return new DeviceLightModeInfo();
    }

    /**
     * Same lookup over ten keys of ColorLightParam; an unmatched key or a missing mode again
     * yields a new default DeviceLightModeInfo instead of null, which lets the result go straight
     * into lightControl.
     */
    public DeviceLightModeInfo getColorLightMode(DeviceDetailInfo.ColorLightParam lightParam, String light_scene) {
        if (lightParam != null) {
            if ("white".equals(light_scene) && lightParam.getWhiteMode() != null) {
                return lightParam.getWhiteMode();
            }
            if ("color".equals(light_scene) && lightParam.getColorMode() != null) {
                return lightParam.getColorMode();
            }
            if ("bright".equals(light_scene) && lightParam.getBrightMode() != null) {
                return lightParam.getBrightMode();
            }
            if ("goodNight".equals(light_scene) && lightParam.getGoodNightMode() != null) {
                return lightParam.getGoodNightMode();
            }
            if ("read".equals(light_scene) && lightParam.getReadMode() != null) {
                return lightParam.getReadMode();
            }
            if ("nightLight".equals(light_scene) && lightParam.getNightLightMode() != null) {
                return lightParam.getNightLightMode();
            }
            if ("party".equals(light_scene) && lightParam.getPartyMode() != null) {
                return lightParam.getPartyMode();
            }
            if ("leisure".equals(light_scene) && lightParam.getLeisureMode() != null) {
                return lightParam.getLeisureMode();
            }
            if ("soft".equals(light_scene) && lightParam.getSoftMode() != null) {
                return lightParam.getSoftMode();
            }
            if ("colorful".equals(light_scene) && lightParam.getColorfulMode() != null) {
                return lightParam.getColorfulMode();
            }
        }
        return new DeviceLightModeInfo();
    }

    /**
     * Loads device detail with the current login token; failed requests are re-subscribed by
     * RetryWithDelay before onFail or onException is reached, and every terminal path dismisses
     * the loading indicator.
     */
    public void getDeviceDetail(String deviceId, boolean isBack) {
        ApiClient.getApiService().getDeviceDetail("https://api.public.prod.example/v1/device/getDeviceDetail", LoginInfo.getInstance().getToken()
                , deviceId).retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<DeviceDetailInfo>() {

                    @Override
                    public void onStart() {
                        // isBack true means a silent refresh: no spinner is shown, though
                        // dismissLoading is still called later on success or failure.
                        if (mView != null && !isBack) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(DeviceDetailInfo deviceDetailInfo) {
                        if (mView != null) {
                            mView.dismissLoading();
                            mView.getDeviceDetailSuc(deviceDetailInfo);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.dismissLoading();
                            mView.getDeviceDetailFail();
                        }
                        // The toast appears even when mView is null, because it does not go
                        // through the view.
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null) {
                            mView.dismissLoading();
                            mView.getDeviceDetailFail();
                        }
                        Utils.showToast(msg);
                    }
                });
    }

    /**
     * Sends a status change for one channel; operateTypeParams maps the channel to the same
     * operateType, so channel 2 with "on" produces {"2": "on"}. Only success reaches the view;
     * failures and exceptions are ignored silently.
     */
    public void updateDeviceThingStatus(final String deviceId, final String operateType, final int channel) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", LoginInfo.getInstance().getToken());
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("operateType", operateType);
        Map<String, Object> operateTypeParams = new HashMap<>();
        // Concatenating with an empty string turns the int channel into a String map key.
        operateTypeParams.put("" + channel, operateType);
        paramsMap.put("operateTypeParams", operateTypeParams);
        // throttleFirst passes on only the first emission inside each 3-second window of this
        // request's stream.
        ApiClient.getApiService().updateDeviceThingStatus(paramsMap)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(EmptyData bean) {
                        if (mView != null) {
                            // Echoes the original arguments so the view can update the right
                            // device and channel without reading a response body.
                            mView.updateSuc(deviceId, operateType, channel);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }

                    @Override
                    public void onException(String msg) {

                    }
                });
    }

    /**
     * Sends a gate operation; onSuccess does nothing, and the only feedback is the server's
     * message shown as a toast from onSuccessMsg.
     */
    public void volumeGateControl(String deviceId, String op) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", LoginInfo.getInstance().getToken());
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("op", op);
        ApiClient.getApiService().volumeGateControl(paramsMap)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(EmptyData data) {

                    }

                    @Override
                    public void onSuccessMsg(String msg) {
                        // Calls the base implementation first so BaseObserver's own handling still
                        // happens before the toast.
                        super.onSuccessMsg(msg);
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }

                    @Override
                    public void onException(String msg) {

                    }
                });
    }

    /**
     * Sends the child value for the device; only success is reported, by passing the same deviceId
     * and child back to the view.
     */
    public void childControl(final String deviceId, final int child) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", LoginInfo.getInstance().getToken());
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("child", child);
        ApiClient.getApiService().childControl(paramsMap)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(EmptyData bean) {
                        if (mView != null) {
                            mView.childControlSuc(deviceId, child);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }

                    @Override
                    public void onException(String msg) {

                    }
                });
    }

    /**
     * Flattens the mode into seven keys (r, g, b, br, sp, tf, ct) under lightParam; lightModeInfo
     * is read directly, so it must not be null. The getWhiteLightMode and getColorLightMode
     * results meet that need. No callback reports anything to the view.
     */
    public void lightControl(String deviceId, String ltype, DeviceLightModeInfo lightModeInfo) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", LoginInfo.getInstance().getToken());
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("ltype", ltype);
        Map<String, Object> lightMap = new HashMap<>();
        lightMap.put("r", lightModeInfo.getR());
        lightMap.put("g", lightModeInfo.getG());
        lightMap.put("b", lightModeInfo.getB());
        lightMap.put("br", lightModeInfo.getBr());
        lightMap.put("sp", lightModeInfo.getSp());
        lightMap.put("tf", lightModeInfo.getTf());
        lightMap.put("ct", lightModeInfo.getCt());
        paramsMap.put("lightParam", lightMap);
        ApiClient.getApiService().lightControl(paramsMap)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(EmptyData bean) {

                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }

                    @Override
                    public void onException(String msg) {

                    }
                });
    }

    /**
     * Calls the bindMonitor endpoint with monitorDeviceId set to an empty string; success reports
     * unbindSuc, and failures show the server message.
     */
    public void unbindMonitor(final String deviceId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", LoginInfo.getInstance().getToken());
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("monitorDeviceId", "");
        ApiClient.getApiService().bindMonitor(paramsMap)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {
                        // The spinner shown here is dismissed on each of the three terminal paths
                        // below.
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(EmptyData bean) {
                        if (mView != null) {
                            mView.dismissLoading();
                            mView.unbindSuc();
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                        // The toast is shown whether or not mView is still set.
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null) {
                            mView.dismissLoading();
                        }
                        Utils.showToast(msg);
                    }
                });
    }

    /**
     * Sends nums for the curtain; every callback is empty, so the caller gets no result or error.
     */
    public void curtainSetClose(String deviceId, int nums) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", LoginInfo.getInstance().getToken());
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("nums", nums);
        ApiClient.getApiService().curtainSetClose(paramsMap)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(EmptyData bean) {
                    }

                    @Override
                    public void onFail(String code, String msg) {

                    }

                    @Override
                    public void onException(String msg) {

                    }
                });
    }


    /**
     * Reads the device's tours and examines only the first one. A null list is passed on as null
     * to onLoadTours, and errors go through SimpleTourCallback to handleCommonError.
     */
    @Override
    public void getTour() {
        if (dataSource != null)
            dataSource.getTour(new SimpleTourCallback<List<PTZTourBean>>() {
                @Override
                public void onSuccess(List<PTZTourBean> beans) {
                    if (mView != null && mView.isActive()) {
                        // A tour with more than 3 points or out of order is cleared instead of shown
                        if (beans != null && beans.get(0).Tour.size() > 3) {
                            // clearTour shows loading and, on success, reports onTourCleared
                            // instead of onLoadTours, so the view sees an empty state.
                            clearTour(beans.get(0).Id);
                        } else if (beans != null && !isSorted(beans.get(0).Tour)) {
                            // Example: point ids 1, 3, 2 fail isSorted at the third entry, so this
                            // branch clears the tour.
                            clearTour(beans.get(0).Id);
                        } else {
                            mView.dismissLoading();
                            // Loading is dismissed only on this path; in the two clearing branches
                            // clearTour's own success callback dismisses it.
                            mView.onLoadTours(beans == null ? null : beans.get(0));
                        }
                    }
                }
            });
    }

    /**
     * True when point ids never decrease: equal neighbours pass, and an empty or single-element
     * list is true. For example, [2, 2, 5] passes, while [4, 1] fails at index 1.
     */
    private boolean isSorted(List<TourBean> list) {
        int id = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                // The first element only seeds the comparison value; no check is made against it.
                id = list.get(0).Id;
            } else {
                if (id > list.get(i).Id) {
                    return false;
                }
                id = list.get(i).Id;
            }

        }
        return true;
    }

    /**
     * Stores the current camera position as preset 100 with the same SetPreset command that
     * addTour uses with its own presetId, then reports onSetWatchPosition.
     */
    @Override
    public void setWatchPosition() {
        if (mView != null) mView.showLoading();
        if (dataSource != null)
            dataSource.controlPreset("SetPreset", 0, 100, new SimpleTourCallback() {
                @Override
                public void onSuccess(Object bean) {
                    if (mView != null && mView.isActive()) {
                        mView.dismissLoading();
                        mView.onSetWatchPosition();
                    }
                }
            });
    }

    /**
     * Two steps in order: SetPreset saves the current position as presetId, and only after it
     * succeeds is AddTour sent with presetId, tourId and sec. A failure at either step goes to
     * handleCommonError, so onTourAdded fires only after both succeed.
     */
    @Override
    public void addTour(final int presetId, final int tourId, int sec) {
        if (mView != null) mView.showLoading();
        if (dataSource != null)
            dataSource.controlPreset("SetPreset", 0, presetId, new SimpleTourCallback() {
                @Override
                public void onSuccess(Object bean) {
                    // Runs inside the first callback, so AddTour never refers to a preset that
                    // failed to save.
                    dataSource.controlTour("AddTour", presetId, tourId, sec, new SimpleTourCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            if (mView != null && mView.isActive()) {
                                mView.dismissLoading();
                                mView.onTourAdded(presetId);
                            }
                        }
                    });
                }
            });
    }

    /**
     * Saves the current position again under presetId and reports onTourReset; no tour command is
     * sent.
     */
    @Override
    public void resetTour(final int presetId, final int sec) {
        if (mView != null) mView.showLoading();
        if (dataSource != null)
            dataSource.controlPreset("SetPreset", 0, presetId, new SimpleTourCallback() {
                @Override
                public void onSuccess(Object bean) {
                    if (mView != null && mView.isActive()) {
                        mView.dismissLoading();
                        mView.onTourReset(presetId);
                    }
                }
            });
    }

    /**
     * Reverse of addTour: ClearPreset removes the preset first, then DeleteTour removes the point
     * from the tour, and onTourDeleted fires only after both succeed.
     */
    @Override
    public void deleteTour(final int presetId, final int tourId) {
        if (mView != null) mView.showLoading();
        if (dataSource != null)
            dataSource.controlPreset("ClearPreset", 0, presetId, new SimpleTourCallback() {
                @Override
                public void onSuccess(Object bean) {
                    dataSource.controlTour("DeleteTour", presetId, tourId, new SimpleTourCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            if (mView != null && mView.isActive()) {
                                mView.dismissLoading();
                                mView.onTourDeleted(presetId);
                            }
                        }
                    });
                }
            });
    }

    /**
     * Sends StartTour for the given tour id and, separately, registers an end listener; the two
     * requests do not wait for each other.
     */
    @Override
    public void startTour(int id) {
        if (mView != null) mView.showLoading();
        if (dataSource != null)
            dataSource.controlTour("StartTour", 0, id, new SimpleTourCallback() {
                @Override
                public void onSuccess(Object bean) {
                    if (mView != null && mView.isActive()) {
                        mView.dismissLoading();
                        mView.onTourStarted();
                    }
                }
            });
        // When the tour ends on its own, this listener reports onTourStop without calling
        // dismissLoading; a listener is registered again on every startTour call.
        if (dataSource != null)
            dataSource.registerTourEnd(new SimpleTourCallback() {
                @Override
                public void onSuccess(Object bean) {
                    if (mView != null && mView.isActive()) {
                        mView.onTourStop();
                    }
                }
            });
    }

    /**
     * StopTour needs no preset or tour id, so both numeric arguments are 0.
     */
    @Override
    public void stopTour() {
        if (mView != null) mView.showLoading();
        if (dataSource != null)
            dataSource.controlTour("StopTour", 0, 0, new SimpleTourCallback() {
                @Override
                public void onSuccess(Object bean) {
                    if (mView != null && mView.isActive()) {
                        mView.dismissLoading();
                        mView.onTourStop();
                    }
                }
            });
    }

    /**
     * Also called from getTour to discard an invalid tour; success dismisses loading and reports
     * onTourCleared.
     */
    @Override
    public void clearTour(int id) {
        if (mView != null) mView.showLoading();
        if (dataSource != null)
            dataSource.controlTour("ClearTour", 0, id, new SimpleTourCallback() {
                @Override
                public void onSuccess(Object bean) {
                    if (mView != null && mView.isActive()) {
                        mView.dismissLoading();
                        mView.onTourCleared();
                    }
                }
            });
    }

    /**
     * Moves the camera to the stored preset; success only dismisses loading and does not notify
     * the view otherwise.
     */
    @Override
    public void turnPreset(int presetIndex) {
        if (mView != null) mView.showLoading();
        if (dataSource != null)
            dataSource.controlPreset("GotoPreset", 0, presetIndex, new SimpleTourCallback() {
                @Override
                public void onSuccess(Object bean) {
                    if (mView != null && mView.isActive()) {
                        mView.dismissLoading();
                    }
                }
            });
    }

    /**
     * Forwards to the data source so it can drop its registered callbacks; does nothing before
     * setFunDevice.
     */
    @Override
    public void removeAllCallback() {
        if (dataSource != null) {
            dataSource.removeAllCallback();
        }
    }

    /**
     * Fetches detect-track settings, caches the bean for the setters, and converts the int enable
     * flag to a boolean: enable 1 gives true.
     */
    @Override
    public void getDetectTrack() {
        if (dataSource != null) {
            dataSource.getDetectTrack(new TourDataSource.TourCallback() {
                @Override
                public void onSuccess(Object msgObj) {
                    // The cast expects the data source to deliver a DetectTrackBean; it is cached
                    // even when mView is null so the setters can still use it.
                    detectTrackBean = (DetectTrackBean) msgObj;
                    if (detectTrackBean != null && mView != null) {
                        mView.getDetectTrackSuc(detectTrackBean.getEnable() == 1, detectTrackBean.getSensitivity(), detectTrackBean.getReturnTime());
                    }
                }

                @Override
                public void onError(Message msg, MsgContent ex, String errorMsg) {
                    if (mView != null) {
                        mView.getDetectTrackFail();
                    }
                }
            });
        }
    }

    /**
     * Changes the cached bean before sending it, and the new enable value stays in the cache even
     * if the send fails; the view gets iSwitch back on either path so it can match its switch.
     */
    @Override
    public void setDetectTrackSwitch(final int iSwitch) {
        if (detectTrackBean == null) {
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        detectTrackBean.setEnable(iSwitch);
        if (dataSource != null) {
            dataSource.setDetectTrack(detectTrackBean, new TourDataSource.TourCallback() {
                @Override
                public void onSuccess(Object msgObj) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.onSaveDetectTrack(iSwitch);
                    }
                }

                @Override
                public void onError(Message msg, MsgContent ex, String errorMsg) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.onSaveDetectTrackFail(iSwitch);
                    }
                }
            });
        }
    }

    /**
     * Reuses the cached bean, so enable and sensitivity are sent again unchanged with the new
     * return time. On error only onFailed is called; dismissLoading is not called here.
     */
    @Override
    public void setDetectTrackTime(int returnTime) {
        if (detectTrackBean == null) {
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        detectTrackBean.setReturnTime(returnTime);
        if (dataSource != null) {
            dataSource.setDetectTrack(detectTrackBean, new TourDataSource.TourCallback() {
                @Override
                public void onSuccess(Object msgObj) {
                    if (mView != null) {
                        mView.dismissLoading();
                    }
                }

                @Override
                public void onError(Message msg, MsgContent ex, String errorMsg) {
                    if (mView != null) {
                        mView.onFailed(msg, ex, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Changes sensitivity inside the detect-track bean; this differs from setSensitivityLevel,
     * which hands a value straight to the data source with no callback.
     */
    @Override
    public void setSensitivity(int sensitivity) {
        if (detectTrackBean == null) {
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        detectTrackBean.setSensitivity(sensitivity);
        if (dataSource != null) {
            dataSource.setDetectTrack(detectTrackBean, new TourDataSource.TourCallback() {
                @Override
                public void onSuccess(Object msgObj) {
                    if (mView != null) {
                        mView.dismissLoading();
                    }
                }

                @Override
                public void onError(Message msg, MsgContent ex, String errorMsg) {
                    if (mView != null) {
                        mView.onFailed(msg, ex, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Caches the human-detection bean and reports only its enable flag; a null bean skips the view
     * call.
     */
    @Override
    public void getHumanDetect() {
        if (dataSource != null) {
            dataSource.getHumanDetect(new TourDataSource.TourCallback() {
                @Override
                public void onSuccess(Object msgObj) {
                    humanDetectionBean = (HumanDetectionBean) msgObj;
                    if (humanDetectionBean != null && mView != null) {
                        mView.getHumanDetectSuc(humanDetectionBean.isEnable());
                    }
                }

                @Override
                public void onError(Message msg, MsgContent ex, String errorMsg) {
                    if (mView != null) {
                        mView.getHumanDetectFail();
                    }
                }
            });
        }
    }

    /**
     * Like setDetectTrackSwitch: changes the cached bean first and reports either
     * onSaveHumanDetect or onSaveHumanDetectFail with the requested value.
     */
    @Override
    public void setHumanDetectSwitch(final boolean enable) {
        if (humanDetectionBean == null) {
            return;
        }
        if (mView != null) {
            mView.showLoading();
        }
        humanDetectionBean.setEnable(enable);
        if (dataSource != null) {
            dataSource.setHumanDetect(humanDetectionBean, new TourDataSource.TourCallback() {
                @Override
                public void onSuccess(Object msgObj) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.onSaveHumanDetect(enable);
                    }
                }

                @Override
                public void onError(Message msg, MsgContent ex, String errorMsg) {
                    if (mView != null) {
                        mView.dismissLoading();
                        mView.onSaveHumanDetectFail(enable);
                    }
                }
            });
        }
    }


    /**
     * Success reports only the config name back; msgObj is not read here, and errors go to
     * onFailed without dismissLoading.
     */
    @Override
    public void getConfigData(final String configName) {
        if (dataSource != null) {
            dataSource.getConfigData(configName, new TourDataSource.TourCallback() {
                @Override
                public void onSuccess(Object msgObj) {
                    if (mView != null) {
                        mView.getConfigDataSuc(configName);
                    }
                }

                @Override
                public void onError(Message msg, MsgContent ex, String errorMsg) {
                    if (mView != null) {
                        mView.onFailed(msg, ex, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Same reporting as getConfigData, but the fetch goes through the data source's by-command
     * path.
     */
    @Override
    public void getConfigDataByCmd(final String configName) {
        if (dataSource != null) {
            dataSource.getConfigDataByCmd(configName, new TourDataSource.TourCallback() {
                @Override
                public void onSuccess(Object msgObj) {
                    if (mView != null) {
                        mView.getConfigDataSuc(configName);
                    }
                }

                @Override
                public void onError(Message msg, MsgContent ex, String errorMsg) {
                    if (mView != null) {
                        mView.onFailed(msg, ex, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * The setters from here on forward one value each to the data source with no callback, so no
     * success or failure reaches the view.
     */
    @Override
    public void setWorkMode(String value) {
        if (dataSource != null) {
            dataSource.setWorkMode(value);
        }
    }

    @Override
    public void setSensitivityLevel(int value) {
        if (dataSource != null) {
            dataSource.setSensitivityLevel(value);
        }
    }

    @Override
    public void setDuration(int value) {
        if (dataSource != null) {
            dataSource.setDuration(value);
        }
    }

    /**
     * Overload taking an int; the String and int forms go to separate data-source overloads.
     */
    @Override
    public void setWorkMode(int value) {
        if (dataSource != null) {
            dataSource.setWorkMode(value);
        }
    }

    @Override
    public void setBulbOpenTime(String value) {
        if (dataSource != null) {
            dataSource.setBulbOpenTime(value);
        }
    }

    @Override
    public void setBulbCloseTime(String value) {
        if (dataSource != null) {
            dataSource.setBulbCloseTime(value);
        }
    }

    @Override
    public void setBulbDuty(int value) {
        if (dataSource != null) {
            dataSource.setBulbDuty(value);
        }
    }

    @Override
    public void setBulbColor(int value) {
        if (dataSource != null) {
            dataSource.setBulbColor(value);
        }
    }

    /**
     * Shared error path for every SimpleTourCallback; it does nothing once the view is inactive,
     * otherwise it dismisses loading before reporting the failure.
     */
    private void handleCommonError(Message msg, MsgContent ex, String errorMsg) {
        if (mView != null && mView.isActive()) {
            mView.dismissLoading();
            mView.onFailed(msg, ex, errorMsg);
        }
    }

    /**
     * Lets tour callbacks supply only onSuccess: every onError goes to handleCommonError. Several
     * callers use the raw type, so their onSuccess receives a plain Object.
     */
    private abstract class SimpleTourCallback<T> implements TourDataSource.TourCallback<T> {
        @Override
        public void onError(Message msg, MsgContent ex, String errorMsg) {
            DeviceDetailCameraPresenter.this.handleCommonError(msg, ex, errorMsg);
        }
    }
}

/*
 * Loads, edits and saves a camera's human-detection rule through FunSDK requests whose replies
 * arrive in OnFunSDKResult. updateHumanDetect starts a chain. The HumanRuleLimit command reply
 * fills the line and area support limits and then requests the Detect.HumanDetection and
 * Detect.DetectTrack configs. The HumanDetection config reply fills humanDetectionBean and tells
 * the view. The rule getters and setters work on the first pedestrian rule of that bean, and
 * saveHumanDetect sends the whole bean back, so they only take effect once the load has finished
 * or setHumanDetection has supplied a bean.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import android.os.Message;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.bean.ChannelHumanRuleLimitBean;
import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.bean.HumanDetectionBean;
import com.lib.sdk.bean.StringUtils;

public class DeviceSetCameraAlarmHumanRulePresenter implements DeviceSetCameraAlarmHumanRuleContract.Presenter, IFunSDKResult {

    private final String devId;
    private final DeviceSetCameraAlarmHumanRuleContract.View mView;
    /**
     * SDK id from FunSDK.GetId, which is given this presenter as the IFunSDKResult. Every request
     * below is sent under this id so its reply comes back to OnFunSDKResult, until release
     * unregisters it.
     */
    private int userId;
    /**
     * Set from the HumanRuleLimit reply. It is null until then, which makes both support checks
     * answer false.
     */
    private ChannelHumanRuleLimitBean channelHumanRuleLimitBean;
    /**
     * The loaded or supplied detection config. It is null until then, which makes every rule
     * accessor a no-op that returns 0 or false.
     */
    private HumanDetectionBean humanDetectionBean;

    public DeviceSetCameraAlarmHumanRulePresenter(String devId, DeviceSetCameraAlarmHumanRuleContract.View callback) {
        this.devId = devId;
        this.mView = callback;
        this.userId = FunSDK.GetId(userId, this);
    }

    @Override
    public void updateHumanDetect() {
        // Only the first step of the load: on success the 5131 branch of OnFunSDKResult goes on to
        // fetch the configs.
        FunSDK.DevCmdGeneral(userId, devId, 1360, "HumanRuleLimit",
                -1, 5000, null, -1, 0);
    }

    @Override
    public void saveHumanDetect() {
        // No bean has been loaded or supplied yet, so nothing is sent and the view gets no save
        // result.
        if (humanDetectionBean == null) {
            return;
        }
        FunSDK.DevSetConfigByJson(userId, devId, "Detect.HumanDetection",
                HandleConfigData.getSendData(HandleConfigData.getFullName("Detect.HumanDetection"
                        , 0), "0x08", humanDetectionBean), 0, 5000, 0);
    }

    @Override
    public int getRuleType() {
        if (humanDetectionBean == null || humanDetectionBean.getPedRules().isEmpty()) {
            return 0;
        }
        // Only the first pedestrian rule is read; every accessor here leaves any further rules in
        // the list untouched.
        return humanDetectionBean.getPedRules().get(0).getRuleType();
    }

    @Override
    public void setRuleType(int nRuleType) {
        if (humanDetectionBean == null || humanDetectionBean.getPedRules().isEmpty()) {
            return;
        }
        // Changes the bean in memory only; saveHumanDetect is needed for the change to reach the
        // device.
        humanDetectionBean.getPedRules().get(0).setRuleType(nRuleType);
    }

    @Override
    public HumanDetectionBean getHumanDetection() {
        return humanDetectionBean;
    }

    @Override
    public void setHumanDetection(HumanDetectionBean humanDetectionBean) {
        this.humanDetectionBean = humanDetectionBean;
    }

    @Override
    public boolean isRuleEnable() {
        return humanDetectionBean != null && !humanDetectionBean.getPedRules().isEmpty() &&
                humanDetectionBean.getPedRules().get(0).isEnable();
    }

    @Override
    public void setRuleEnable(boolean bEnabel) {
        if (humanDetectionBean != null && !humanDetectionBean.getPedRules().isEmpty()) {
            humanDetectionBean.getPedRules().get(0).setEnable(bEnabel);
        }
    }

    @Override
    public boolean isLineSupport() {
        if (channelHumanRuleLimitBean != null) {
            return channelHumanRuleLimitBean.isSupportLine();
        }
        return false;
    }

    @Override
    public boolean isAreaSupport() {
        if (channelHumanRuleLimitBean != null) {
            return channelHumanRuleLimitBean.isSupportArea();
        }
        return false;
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // A negative arg1 is a failed reply; the view is told the matching request failed.
        if (msg.arg1 < 0) {
            if (mView != null) {
                // Save failures map to saveHumanDetectResult. A failed config fetch and a failed
                // HumanRuleLimit command, the first step of the load chain, both map to
                // updateHumanDetectResult. Failures of other requests, such as the
                // Detect.DetectTrack fetch, reach neither callback.
                if (msg.what == 5129 && StringUtils.contrast(msgContent.str, "Detect.HumanDetection")) {
                    mView.saveHumanDetectResult(false);
                } else if ((msg.what == 5128 && StringUtils.contrast(msgContent.str, "Detect.HumanDetection"))
                        || (msg.what == 5131 && StringUtils.contrast(msgContent.str, "HumanRuleLimit"))) {
                    mView.updateHumanDetectResult(false);
                }
            }
            return 0;
        }
        // 5128：获取配置结果
        if (msg.what == 5128) {
            if (StringUtils.contrast(msgContent.str, "Detect.HumanDetection")) {
                if (msgContent.pData != null) {
                    HandleConfigData<HumanDetectionBean> obj = new HandleConfigData<>();
                    // If parsing fails or yields null, control falls through to the failure report
                    // below. A parsed bean replaces any earlier one, including edits not yet
                    // saved.
                    if (obj.getDataObj(G.ToString(msgContent.pData), HumanDetectionBean.class)){
                        humanDetectionBean = obj.getObj();
                        if (humanDetectionBean != null && mView != null) {
                            mView.updateHumanDetectResult(true);
                            return 0;
                        }
                    }
                }
                if (mView != null) {
                    mView.updateHumanDetectResult(false);
                }
            }
        }
        // 5129：保存配置结果
        else if (msg.what == 5129) {
            if (StringUtils.contrast(msgContent.str, "Detect.HumanDetection")) {
                if (mView != null) {
                    mView.saveHumanDetectResult(true);
                }
            }
        }
        // 5131：通用命令结果
        else if (msg.what == 5131) {
            if (StringUtils.contrast(msgContent.str, "HumanRuleLimit")) {
                HandleConfigData<ChannelHumanRuleLimitBean> obj = new HandleConfigData<>();
                if (obj.getDataObj(G.ToString(msgContent.pData), ChannelHumanRuleLimitBean.class)){
                    channelHumanRuleLimitBean = obj.getObj();
                    // Both config fetches are sent only after the limits have parsed.
                    FunSDK.DevGetConfigByJson(userId, devId, "Detect.HumanDetection", 4096,
                            0, 5000, 0);
                    FunSDK.DevGetConfigByJson(userId, devId, "Detect.DetectTrack", 4096,
                            -1, 5000, 0);
                }
            }
        }
        return 0;
    }

    /**
     * Releases the SDK id, so no reply reaches this presenter once the page is destroyed.
     */
    public void release() {
        FunSDK.UnRegUser(userId);
    }

    /**
     * Null until the HumanRuleLimit reply has been parsed.
     */
    public ChannelHumanRuleLimitBean getChannelHumanRuleLimitBean() {
        return channelHumanRuleLimitBean;
    }
}

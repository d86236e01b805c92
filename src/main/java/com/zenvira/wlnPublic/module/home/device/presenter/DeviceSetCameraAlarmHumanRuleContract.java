/*
 * Declares the contract for a human-detection alarm rule screen. The View receives save and update
 * results as booleans. The Presenter holds the rule state (a HumanDetectionBean, an enabled flag
 * and a rule type) and reports whether line and area rules are supported.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.lib.sdk.bean.HumanDetectionBean;

public class DeviceSetCameraAlarmHumanRuleContract {

    public interface View {
        void saveHumanDetectResult(boolean result);
        void updateHumanDetectResult(boolean result);

    }

    public interface Presenter {
        boolean isRuleEnable();

        HumanDetectionBean getHumanDetection();

        boolean isLineSupport();

        int getRuleType();

        boolean isAreaSupport();

        void setRuleType(int value);

        void saveHumanDetect();

        void updateHumanDetect();

        void setHumanDetection(HumanDetectionBean humanDetection);

        void setRuleEnable(boolean isOpenAlarm);
    }
}

/*
 * Declares the view callbacks for fetching and saving jog settings; each flow has start, success
 * and failure, and only fetch success carries JogSettingInfo.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.JogSettingInfo;

public class DeviceJogSetContract {
    interface Presenter {

    }
    public interface View {
        void getJogSettingStart();
        void getJogSettingSuc(JogSettingInfo jogSettingInfo);
        void getJogSettingFail();
        void jogSettingStart();
        void jogSettingSuc();
        void jogSettingFail();
    }
}

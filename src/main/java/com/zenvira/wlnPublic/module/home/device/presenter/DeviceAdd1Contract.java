/*
 * Declares the callback through which DeviceAdd1Presenter hands fetched AgreementInfo page content
 * to its view.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;

public class DeviceAdd1Contract {

    interface Presenter {
    }

    public interface View {
        void getPageInfoSuc(AgreementInfo result);
    }

}

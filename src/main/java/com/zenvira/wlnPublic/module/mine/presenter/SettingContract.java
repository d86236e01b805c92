/*
 * Declares the one callback the settings screen needs to receive a page-info result.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;

public class SettingContract {

    interface Presenter {

    }

    public interface View {
        void getPageInfoSuc(AgreementInfo result);
    }
}

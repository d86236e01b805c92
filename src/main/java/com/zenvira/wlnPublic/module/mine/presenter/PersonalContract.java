/*
 * Declares the callbacks the personal screen implements to learn the progress of the QiNiu config
 * request and the profile update.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import com.zenvira.wlnPublic.api.result.entity.QNYInfo;

public class PersonalContract {

    interface Presenter {

    }

    public interface View {

        void getQiNiuConfigStart();
        /**
         * The path is the value given to getQiNiuConfig, handed back unchanged with the result.
         */
        void getQiNiuConfigSuc(QNYInfo result, String path);
        void getQiNiuConfigFail();
        void updateStart();
        void updateSuc();
        void updateFail();
    }
}

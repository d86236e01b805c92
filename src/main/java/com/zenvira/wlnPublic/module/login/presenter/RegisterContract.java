/*
 * Declares the callbacks a registration screen implements for page info, public key, verification
 * code, registration and authorization-code login results. The Presenter interface is empty.
 */
package com.zenvira.wlnPublic.module.login.presenter;

import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.api.result.entity.PublicKeyInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;

/**
 * 说明：注册接口
 */
public class RegisterContract {
    // =========================视图========================
    public interface View {
        void getPageInfoSuc(AgreementInfo info);

        void getPublicKeyStart();

        void getPublicKeySuc(PublicKeyInfo info);

        void getPublicKeyFail();

        void sendCodeSuc();

        /**
         * Receives the UserInfo that RegisterPresenter decrypts from the registration reply.
         */
        void registerSuc(UserInfo info);

        void registerFail();

        void wxLoginStart();

        void wxLoginSuc(UserInfo info);

        void wxLoginFail();
    }

    // ========================业务逻辑======================
    interface Presenter {

    }
}

/*
 * Declares the password-reset screen's contract: view callbacks for the public-key fetch and the
 * reset, and a presenter with those two requests.
 */
package com.zenvira.wlnPublic.module.login.presenter;

import com.zenvira.wlnPublic.api.result.entity.PublicKeyInfo;

public class ResetPwdContract {
    // =========================视图========================
    public interface View {
        /**
         * The view's callbacks come in start, success and fail triples, one for the key fetch and
         * one for the reset.
         */
        void getPublicKeyStart();

        void getPublicKeySuc(PublicKeyInfo info);

        void getPublicKeyFail();

        void resetPwdStart();

        void resetPwdSuc();

        void resetPwdFail();
    }

    // ========================业务逻辑======================
    interface Presenter {
        void getPublicKey(String telephone);

        void resetPwd(String publicKey, String telephone, String password, String code);
    }
}

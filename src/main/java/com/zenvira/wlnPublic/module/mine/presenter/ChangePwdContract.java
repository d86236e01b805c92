/*
 * Callbacks a screen implements to follow a password change; success carries no data.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

public class ChangePwdContract {
    public interface View {

        void updateStart();

        void updateSuc();

        void updateFail();

    }

    interface Presenter {

    }
}

/*
 * Declares the callbacks the "mine" screen must implement so MinePresenter can report the user
 * request and page-info results.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.api.result.entity.MineUserInfo;

public class MineContract {

    interface Presenter {

    }

    public interface View {
        void getUserStart();
        void getUserSuc(MineUserInfo result);
        void getUserFail();

        /**
         * Page info has a success callback only, so its failures never reach the view.
         */
        void getPageInfoSuc(AgreementInfo result);
    }
}

/*
 * Callbacks a screen implements to follow an update-config request: start, success with the
 * config, and failure.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import com.zenvira.wlnPublic.api.result.entity.UpdateConfigInfo;

public class AppVersionContract {
    public interface View {

        void getAppUpdateConfigStart();

        void getAppUpdateConfigSuc(UpdateConfigInfo updateConfigInfo);

        void getAppUpdateConfigFail();

    }

    interface Presenter {
    }
}

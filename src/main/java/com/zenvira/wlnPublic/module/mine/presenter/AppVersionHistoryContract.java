/*
 * Callbacks a screen implements to follow a version-history request: start, success with the list
 * of entries, and failure.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

import com.zenvira.wlnPublic.api.result.entity.AppVersionHistoryInfo;

import java.util.List;

public class AppVersionHistoryContract {
    public interface View {

        void getAppVersionHistoryStart();

        void getAppVersionHistorySuc(List<AppVersionHistoryInfo> versionHistoryInfos);

        void getAppVersionHistoryFail();

    }

    interface Presenter {
    }
}

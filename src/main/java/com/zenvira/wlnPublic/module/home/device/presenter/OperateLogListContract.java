/*
 * Callbacks for the operation log list screen: a start signal carrying a show flag, a page of
 * entries, and failure.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.OperateLogInfo;

import java.util.List;

public class OperateLogListContract {
    interface Presenter {}

    public interface View {
        void getLogListStart(boolean show);

        void getLogListSuc(int pageIndex, List<OperateLogInfo> data);

        void getLogListFail();
    }
}

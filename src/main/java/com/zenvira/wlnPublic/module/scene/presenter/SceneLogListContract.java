/*
 * Declares the callbacks a scene log screen receives: a start, success and failure set for loading
 * the log list, and another for clearing the logs.
 */
package com.zenvira.wlnPublic.module.scene.presenter;

import com.zenvira.wlnPublic.api.result.entity.SceneLogInfo;

import java.util.List;

public class SceneLogListContract {

    public interface View {
        //获取日志开始
        void getLogListStart();
        //获取日志成功
        void getLogListSuc(List<SceneLogInfo> logList);
        //获取日志失败
        void getLogListFail();

        //清空日志开始
        void clearLogStart();
        //清空日志成功
        void clearLogSuc();
        //清空日志失败
        void clearLogFail();
    }

    interface Presenter {

    }
}

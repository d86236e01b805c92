/*
 * Declares the scene list screen's callbacks and the presenter operations behind them: loading the
 * smart scene list, running a scene by id, and switching a scene's status on or off.
 */
package com.zenvira.wlnPublic.module.scene.presenter;

import com.zenvira.wlnPublic.api.result.entity.SmartSceneInfo;

public class SceneContract {

    public interface View {
        //获取场景列表开始
        void getSceneListStart();
        //获取场景列表成功
        void getSceneListSuc(SmartSceneInfo data);
        //获取场景列表失败
        void getSceneListFail();
        //修改场景状态-开关，成功
        void updateSceneStatusSuc(boolean b, int position);
        //修改场景状态-开关，失败
        void updateSceneStatusFail(boolean b, int position);

        //点击执行场景，成功
        void clickToExecuteSceneSuc();

    }

    interface Presenter {
        void getSmartSceneList();

        void clickToExecuteScene(String id);

        void updateSceneStatus(String id, boolean status, int positon);
    }
}

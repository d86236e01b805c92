/*
 * Declares the callbacks a scene editing screen receives. One start, success and failure set
 * covers loading a single smart scene's details, and a second set is named for updating a scene.
 */
package com.zenvira.wlnPublic.module.scene.presenter;

import com.zenvira.wlnPublic.api.result.entity.SmartSceneDetailInfo;

public class SceneAddContract {

    public interface View {
        //获取智能场景详情开始
        void getSmartSceneDetailStart();
        //获取智能场景详情成功
        void getSmartSceneDetailSuc(SmartSceneDetailInfo smartSceneDetailInfo);
        //获取智能场景详情失败
        void getSmartSceneDetailFail();
        //更新智能场景开始
        void updateSmartSceneStart();
        //更新智能场景成功
        void updateSmartSceneSuc();
        //更新智能场景失败
        void updateSmartSceneFail();
    }

    interface Presenter {

    }
}

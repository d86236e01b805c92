/*
 * Declares the start, success and failure callbacks a screen receives while it loads the user's
 * held devices for a scene.
 */
package com.zenvira.wlnPublic.module.scene.presenter;

import com.zenvira.wlnPublic.api.result.entity.SceneDeviceInfo;

import java.util.List;

public class SceneDeviceListContract {

    public interface View {
        //获取持有的设备列表开始
        void getHeldDeviceStart();
        //获取持有的设备列表成功
        void getHeldDeviceSuc(List<SceneDeviceInfo> heldDeviceList);
        //获取持有的设备列表失败
        void getHeldDeviceFail();
    }

    interface Presenter {

    }
}

/*
 * Rename view callbacks; failure carries the server's status and message, and exceptions get their
 * own callback.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

/**
 * desc: 设置设备名称
 */
public class DeviceSetNameContract {

    public interface View {

        void updateStart();

        void updateSuc(String name);

        void updateFail(String status, String msg);

        void updateException();

    }

    interface Presenter {

    }

}

/*
 * Declares the same view callbacks as DeviceAdd3Contract: the permission result, registration
 * success with the device id and name, and failure.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

public class DeviceAdd4Contract {

    interface Presenter {
    }

    public interface View {
        void requestBasicPermissionSuc(boolean granted);

        void addDeviceWlnSuc(String mDeviceId, String mDeviceName);

        void addDeviceFail();
    }

}

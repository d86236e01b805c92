/*
 * Declares the view callbacks for the permission result and for the outcome of registering a
 * device, where success carries the device id and name.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

public class DeviceAdd3Contract {

    interface Presenter {
    }

    public interface View {
        void requestBasicPermissionSuc(boolean granted);

        void addDeviceWlnSuc(String mDeviceId, String mDeviceName);

        void addDeviceFail();
    }

}

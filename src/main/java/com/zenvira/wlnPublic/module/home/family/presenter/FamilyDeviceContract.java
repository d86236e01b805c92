/*
 * Declares the callbacks a family device screen receives: a start, success and fail method each
 * for loading the device list and for moving devices.
 */
package com.zenvira.wlnPublic.module.home.family.presenter;

import com.zenvira.wlnPublic.api.result.entity.FamilyDeviceInfo;

import java.util.List;

public class FamilyDeviceContract {
    interface Presenter {
    }

    public interface View {
        void getFamilyDeviceListStart();

        void getFamilyDeviceListSuc(List<FamilyDeviceInfo> list);

        void getFamilyDeviceListFail();

        void moveFamilyDeviceStart();

        void moveFamilyDeviceSuc();

        void moveFamilyDeviceFail();
    }
}

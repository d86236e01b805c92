/*
 * Declares the view callbacks DeviceShareDetailPresenter drives, a start, success and failure trio
 * for each of loading share info, updating a remark and deleting a share; the Presenter interface
 * declares nothing.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import com.zenvira.wlnPublic.api.result.entity.DeviceShareInfo;

public class DeviceShareDetailContract {

    interface Presenter {

    }

    public interface View {

        void getDeviceShareInfoStart();

        void getDeviceShareInfoSuc(DeviceShareInfo deviceShareInfo);

        void getDeviceShareInfoFail();

        void updateStart();

        void updateSuc(String remark);

        void updateFail();

        void deleteStart();

        void deleteSuc();

        void deleteFail();
    }
}

/*
 * Callbacks through which a presenter reports start, success and failure of loading a family's
 * room data and of moving devices to a room.
 */
package com.zenvira.wlnPublic.module.home.family.presenter;

import com.zenvira.wlnPublic.api.result.entity.FamilyRoomInfo;

public class FamilySelectRoomContract {
    interface Presenter {
    }

    public interface View {

        void getFamilySelectRoomStart();

        void getFamilySelectRoomSuc(FamilyRoomInfo familyRoomInfo);

        void getFamilySelectRoomFail();

        void moveFamilyDeviceStart();

        void moveFamilyDeviceSuc();

        void moveFamilyDeviceFail();
    }
}

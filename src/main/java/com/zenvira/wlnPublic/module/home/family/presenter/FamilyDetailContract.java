/*
 * Declares the callbacks a family detail screen receives from its presenter, with a start, success
 * and fail method for each operation. The operations are loading a family or room, deleting a
 * family or room, the device-existence query, and saving. The presenter reports adding a family,
 * editing a family and editing rooms all through the addFamily methods.
 */
package com.zenvira.wlnPublic.module.home.family.presenter;

import com.zenvira.wlnPublic.api.result.entity.FamilyDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.FamilyExistDeviceInfo;

import java.util.List;

public class FamilyDetailContract {
    interface Presenter {
    }

    public interface View {
        void getFamilyDetailStart();

        void getFamilyDetailSuc(FamilyDetailInfo detailInfo);

        void getFamilyDetailFail();

        void getRoomDetailStart();

        void getRoomDetailSuc(List<FamilyDetailInfo.RoomBean> list);

        void getRoomDetailFail();

        void deleteFamilyStart();

        void deleteFamilySuc();

        void deleteFamilyFail();

        void deleteRoomStart();

        /**
         * Receives the id that was sent to deleteRoom, so the view knows which room the success
         * refers to.
         */
        void deleteRoomSuc(String deleteIdTemp);

        void deleteRoomFail();

        void existDeviceStart();

        /**
         * Receives the query result together with the id and flag that were passed to existDevice.
         */
        void existDeviceSuc(FamilyExistDeviceInfo familyExistDeviceInfo, String deleteIdTemp, String deleteFlagTemp);

        void existDeviceFail();

        void addFamilyStart();

        void addFamilySuc();

        void addFamilyFail();
    }
}

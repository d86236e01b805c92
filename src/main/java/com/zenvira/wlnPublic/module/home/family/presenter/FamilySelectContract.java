/*
 * Callbacks a screen implements so its presenter can report start, success and failure of loading
 * a family list and of moving to a family.
 */
package com.zenvira.wlnPublic.module.home.family.presenter;

import com.zenvira.wlnPublic.api.result.entity.FamilyInfo;

import java.util.List;

public class FamilySelectContract {
    interface Presenter {
    }

    public interface View {

        void getFamilyListStart();

        void getFamilyListSuc(List<FamilyInfo> familyInfoList);

        void getFamilyListFail();

        void moveToFamilyStart();

        void moveToFamilySuc();

        void moveToFamilyFail();
    }
}

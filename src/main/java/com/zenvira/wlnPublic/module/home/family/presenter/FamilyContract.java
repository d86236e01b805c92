/*
 * Declares the callbacks a family-list screen receives: a start signal, the loaded FamilyInfo list
 * on success, or a failure.
 */
package com.zenvira.wlnPublic.module.home.family.presenter;

import com.zenvira.wlnPublic.api.result.entity.FamilyInfo;

import java.util.List;

public class FamilyContract {
    interface Presenter {
    }

    public interface View {
        void getFamilyListStart();

        void getFamilyListSuc(List<FamilyInfo> list);

        void getFamilyListFail();
    }
}

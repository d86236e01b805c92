/*
 * Callbacks a screen implements to follow a name update; success gives back the submitted name.
 */
package com.zenvira.wlnPublic.module.mine.presenter;

public class ChangeNameContract {
    public interface View {

        void updateStart();

        void updateSuc(String name);

        void updateFail();

    }

    interface Presenter {

    }
}

/*
 * Start, success and failure callbacks for the power-on setting update.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

public class PowerSetContract {
    interface Presenter {}

    public interface View {
        void updateStart();

        void updateSuc();

        void updateFail();
    }
}

/*
 * Declares the callbacks for adding a doorbell event: started, succeeded, or failed.
 */
package com.zenvira.wlnPublic.module.home.device.presenter.push;

public class DevicePushContract {
    public interface View {
        void addDoorbellEventStart();

        void addDoorbellEventSuc();

        void addDoorbellEventFail();
    }

    interface Presenter {
    }
}

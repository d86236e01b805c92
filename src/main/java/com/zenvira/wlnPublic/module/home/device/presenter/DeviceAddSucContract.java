/*
 * Declares the view callbacks for an add request: start, success, failure with code and message,
 * and exception.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

public class DeviceAddSucContract {
    interface Presenter {

    }
    public interface View {
        void addStart();
        void addSuc();
        void addFail(String code, String msg);
        void addException();
    }
}

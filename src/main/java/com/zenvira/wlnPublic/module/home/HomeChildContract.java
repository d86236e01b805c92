/*
 * Groups two empty marker interfaces, View and Presenter, which declare no methods.
 */
package com.zenvira.wlnPublic.module.home;

public class HomeChildContract {
    public interface View {
    }

    interface Presenter {
    }
}

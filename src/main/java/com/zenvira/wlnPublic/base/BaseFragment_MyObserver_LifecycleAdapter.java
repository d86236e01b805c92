/*
 * Sends lifecycle events to MyObserver through direct calls: ON_RESUME calls onResume, ON_DESTROY
 * calls onDestroy, and other events are ignored.
 */
package com.zenvira.wlnPublic.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseFragment_MyObserver_LifecycleAdapter implements GeneratedAdapter {

    final BaseFragment.MyObserver mReceiver;

    BaseFragment_MyObserver_LifecycleAdapter(BaseFragment.MyObserver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The ON_ANY pass returns at once because MyObserver has no ON_ANY handler.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger present, approveCall must agree before the method runs. With no
            // logger, the call always goes through.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}

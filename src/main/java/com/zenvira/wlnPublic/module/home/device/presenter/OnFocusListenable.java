/*
 * Callback for window focus changes, receiving the new focus state.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

public interface OnFocusListenable {
    public void onWindowFocusChanged(boolean hasFocus);
}

// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.utils;

import android.os.Handler;
import android.os.Looper;

import com.lib.funsdk.support.DeviceNetwork;
import com.lib.funsdk.support.FunError;

/**
 * Two-way talk with a device. Results reach the listener on the main looper: OnCreateLinkResult
 * (0 or a FunError code) when talk starts, OnCloseTalkResult when it ends.
 */
public class TalkManager {
    private final String devSn;
    private final OnTalkButtonListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean starting;
    private boolean linked;
    private boolean sending;

    public interface OnTalkButtonListener {
        void OnCloseTalkResult(int result);

        void OnCreateLinkResult(int result);

        void OnVoiceOperateResult(int type, int result);

        boolean isPressed();

        void onUpdateUI();
    }

    public TalkManager(String devSn, OnTalkButtonListener listener) {
        this.devSn = devSn;
        this.listener = listener;
    }

    /** Opens the talk link; the phone's voice goes to the device and the device's comes back. */
    public void startTalkByDoubleDirection(boolean halfDuplex, int channel) {
        synchronized (this) {
            starting = true;
        }
        handler.post(() -> {
            DeviceNetwork.Device device = DeviceNetwork.get().getDevice(devSn);
            int result = device == null ? FunError.EE_DEV_NOT_EXIST
                    : device.isReachable() ? 0 : FunError.EE_DEV_OFFLINE;
            synchronized (this) {
                if (!starting) {
                    return;
                }
                starting = false;
                linked = result == 0;
                sending = linked;
            }
            if (device != null) {
                device.setTalking(result == 0);
            }
            if (listener != null) {
                listener.OnCreateLinkResult(result);
                listener.onUpdateUI();
            }
        });
    }

    public void stopTalkByDoubleDirection() {
        stopTalkThread();
        sendStopTalkCommand();
    }

    /** Stops sending the phone's voice; the link stays open. */
    public synchronized void stopTalkThread() {
        sending = false;
    }

    /** Closes the talk link with the device. */
    public void sendStopTalkCommand() {
        boolean wasLinked;
        synchronized (this) {
            starting = false;
            wasLinked = linked;
            linked = false;
            sending = false;
        }
        if (!wasLinked) {
            return;
        }
        handler.post(() -> {
            DeviceNetwork.Device device = DeviceNetwork.get().getDevice(devSn);
            if (device != null) {
                device.setTalking(false);
            }
            if (listener != null) {
                listener.OnCloseTalkResult(0);
                listener.onUpdateUI();
            }
        });
    }

    /** Whether the talk link is open. */
    public synchronized boolean isTalking() {
        return linked;
    }

    /** Whether the phone's voice is being sent. */
    public synchronized boolean isSending() {
        return sending;
    }
}

package com.zenvira.wlnPublic.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 网速定时器
 * Samples the download speed with NetSpeed on a timer and sends it to the handler as a message
 * with what NET_SPEED_TIMER_DEFAULT and the speed text (e.g. "256kb/s") as obj.
 */
public class NetSpeedTimer {

    public static final int NET_SPEED_TIMER_DEFAULT = 101010;

    private final Context mContext;
    private final NetSpeed mNetSpeed;
    private final Handler mHandler;
    private long mDelayTime = 0;
    private long mPeriodTime = 1000;
    private Timer mTimer;

    public NetSpeedTimer(Context context, NetSpeed netSpeed, Handler handler) {
        this.mContext = context;
        this.mNetSpeed = netSpeed;
        this.mHandler = handler;
    }

    /** Wait before the first sample, in ms. */
    public NetSpeedTimer setDelayTime(long delayTime) {
        this.mDelayTime = delayTime;
        return this;
    }

    /** Time between samples, in ms. */
    public NetSpeedTimer setPeriodTime(long periodTime) {
        this.mPeriodTime = periodTime;
        return this;
    }

    /**
     * 开启获取网速定时器; a running timer is restarted.
     */
    public synchronized void startSpeedTimer() {
        stopSpeedTimer();
        if (mHandler == null || mNetSpeed == null) {
            return;
        }
        final int uid = mContext != null ? mContext.getApplicationInfo().uid : android.os.Process.myUid();
        // The first reading only sets the baseline, so the sampler is primed once here.
        sample(uid);
        mTimer = new Timer("NetSpeedTimer", true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage(NET_SPEED_TIMER_DEFAULT, sample(uid));
                mHandler.sendMessage(message);
            }
        }, mDelayTime, mPeriodTime);
    }

    /** Two readings in the same millisecond would divide by zero in NetSpeed; that one reads 0. */
    private String sample(int uid) {
        try {
            return mNetSpeed.getNetSpeed(uid);
        } catch (ArithmeticException e) {
            return "0kb/s";
        }
    }

    /**
     * 关闭定时器
     */
    public synchronized void stopSpeedTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}

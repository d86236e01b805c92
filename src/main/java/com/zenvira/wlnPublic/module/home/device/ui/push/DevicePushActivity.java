/*
 * Shows a full-screen alert for a device alarm, opened with a device serial and an AlarmInfo in
 * the intent. On creation it starts vibration and a ringtone according to the device's
 * notification settings, and it closes itself after fifteen seconds. Each resume starts live video
 * from the device. The refuse button stops every alert and finishes the screen. The agree button
 * asks DevicePushPresenter to record a doorbell event, and the presenter answers through the three
 * addDoorbellEvent callbacks; the success callback opens the camera detail screen.
 */
package com.zenvira.wlnPublic.module.home.device.ui.push;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lib.funsdk.support.FunAlarmNotification;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.config.AlarmInfo;
import com.lib.funsdk.support.widget.FunVideoView;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.dialog.LoadingDialog;
import com.zenvira.wlnPublic.module.home.device.presenter.push.DevicePushContract;
import com.zenvira.wlnPublic.module.home.device.presenter.push.DevicePushPresenter;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceDetailCameraActivity;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceDetailCameraFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DevicePushActivity extends AppCompatActivity implements DevicePushContract.View, MediaPlayer.OnInfoListener {
    protected final String TAG = getClass().getSimpleName();
    private DevicePushPresenter mPresenter;
    private Vibrator mVibrator;
    private Ringtone mRingtone;
    private String deviceSn;
    private AlarmInfo mAlarmInfo;
    /**
     * The timer and its task are replaced as a pair; startTimer and closeAll cancel both and set
     * both to null.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private ImageView mIvTop;
    private FunVideoView mFunVideoView;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        setContentView(R.layout.activity_device_push);
        mPresenter = new DevicePushPresenter(this, this);
        // If the extras are absent, both fields stay null and the agree button does nothing.
        if (getIntent() != null) {
            deviceSn = getIntent().getStringExtra("FUN_DEVICE_SN");
            mAlarmInfo = (AlarmInfo) getIntent().getSerializableExtra("ALARM_INFO");
        }
        mIvTop = findViewById(R.id.iv_top);
        mFunVideoView = findViewById(R.id.video_view);
        findViewById(R.id.iv_refuse).setOnClickListener(v -> {
            closeAll();
            finish();
        });
        findViewById(R.id.iv_agree).setOnClickListener(v -> {
            if (mAlarmInfo != null) {
                mPresenter.addDoorbellEvent(deviceSn, mAlarmInfo.getId(), mAlarmInfo.getStartTime());
            }
        });
        initData();
        startTimer();
        mFunVideoView.setOnInfoListener(this);
    }

    /**
     * Called from refuse, back and onDestroy, so it can run more than once; each step checks for
     * null first.
     */
    private void closeAll() {
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        if (mRingtone != null) {
            mRingtone.stop();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimerTask = null;
        mTimer = null;
        if (mFunVideoView != null) {
            mFunVideoView.stopPlayback();
        }
    }

    /**
     * Cancels any earlier timer before scheduling, so only one fifteen-second countdown is ever
     * pending.
     */
    private void startTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimerTask = null;
        mTimer = null;

        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread once the delay passes.
                finish();
            }
        };

        mTimer.schedule(mTimerTask, 15 * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first showing starts vibration in
        // initData and again here. mVibrator is non-null only when initData took the vibration
        // branch.
        if (FunAlarmNotification.getInstance().getDeviceVibratorNotification(deviceSn)) {
            if (mVibrator != null) {
                mVibrator.vibrate(new long[]{800, 1000, 800, 1000, 800, 1000}, 0);
            }
        }

        // Restarts the ringtone after onStop halted it.
        if (mRingtone != null) {
            mRingtone.play();
        }
        if (mFunVideoView != null) {
            // Playback from channel 0 is requested on every resume because onStop stops it.
            mFunVideoView.setRealDevice(deviceSn, 0);
        }
    }

    @Override
    protected void onStop() {
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        if (mRingtone != null) {
            mRingtone.stop();
        }
        if (mFunVideoView != null) {
            mFunVideoView.stopPlayback();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        closeAll();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        closeAll();
        super.onBackPressed();
    }

    //    震动和铃声相关
    private void initData() {
        //振动
        if (FunAlarmNotification.getInstance().getDeviceVibratorNotification(deviceSn)) {
            mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Android reads the pattern as alternating off and on lengths in milliseconds: 800
            // off, 1000 on, three times. A repeat index of 0 loops it from the start until cancel.
            long[] pattern = {800, 1000, 800, 1000, 800, 1000};
            mVibrator.vibrate(pattern, 0);
        }
        if (FunAlarmNotification.getInstance().getDeviceRingNotification(deviceSn)) {
            // The stored value is a ring id, as the door message screen saves it. If no ring has
            // that id, none plays.
            List<DeviceAlarmTypeInfo> ringList = new ArrayList<>(FunSupport.getInstance().getRingList());
            // Copying the list means later changes to the shared list cannot affect this loop.
            int ringPosition = FunAlarmNotification.getInstance().getDeviceRingPosition(deviceSn);
            for (DeviceAlarmTypeInfo ring : ringList) {
                if (ring.getId() != ringPosition) continue;
                mRingtone = ring.getRingtone();
                mRingtone.setStreamType(AudioManager.STREAM_RING);
                // Ringtone.setLooping exists only from API 28; on older versions the sound plays
                // once.
                if (Build.VERSION.SDK_INT >= 28) {
                    mRingtone.setLooping(true);
                }
                mRingtone.play();
                // Stops at the first matching id, so if ids repeat only the first ring plays.
                break;
            }
        }
    }

    @Override
    public void addDoorbellEventStart() {
        showLoadingDialog();
    }

    @Override
    public void addDoorbellEventSuc() {
        cancelLoadingDialog();
        // The camera screen gets fixed channelNum and monitorDeviceId values along with the
        // serial. This alert then finishes so that back does not return to it.
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceSn);
        bundle.putString("channelNum", "998");
        bundle.putString("monitorDeviceId", "21");
        startActivity(QMUIFragmentActivity.intentOf(this, DeviceDetailCameraActivity.class, DeviceDetailCameraFragment.class, bundle));
        finish();
    }

    @Override
    public void addDoorbellEventFail() {
        cancelLoadingDialog();
    }

    /**
     * The dialog is built on first use and reused after that.
     */
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    protected void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // 702 is MediaPlayer.MEDIA_INFO_BUFFERING_END, so the top image is hidden once buffering
        // ends. Returning true marks every info event as handled.
        if (what == 702) {
            mIvTop.setVisibility(View.INVISIBLE);
        }
        return true;
    }

}

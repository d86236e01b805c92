package com.zenvira.wlnPublic.module.home.device.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import com.kongqw.rockerlibrary.view.RockerView;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWakeUpListener;
import com.lib.funsdk.support.models.FunDevStatus;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunStreamType;
import com.lib.funsdk.support.widget.FunVideoView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomSelectStreamDialog;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraContract;
import com.zenvira.wlnPublic.util.FileUtils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DeviceDetailCameraFragment extends BaseFragment implements DeviceDetailCameraContract.View,
        OnFunDeviceOptListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        FunVideoView.OnControlListener, OnFunDeviceWakeUpListener, OnFunDevBatteryLevelListener
{
    @BindView(R.id.funVideoView)
    FunVideoView mFunVideoView;
    @BindView(R.id.iv_top)
    ImageView   mIvTop;
    @BindView(R.id.iv_bottom)
    ImageView   mIvBottom;
    @BindView(R.id.top_bar)
    ConstraintLayout mTopBar;
    @BindView(R.id.iv_sound)
    ImageView        mIvSound;
    @BindView(R.id.iv_fullScreen)
    ImageView        mIvFullScreen;
    @BindView(R.id.iv_voice_full)
    ImageView        mIvVoiceFull;
    @BindView(R.id.iv_light_full)
    ImageView        mIvLightFull;
    @BindView(R.id.iv_record_full)
    ImageView        mIvRecordFull;
    @BindView(R.id.iv_shot_full)
    ImageView        mIvShotFull;
    @BindView(R.id.tv_stream_full)
    TextView         mTvStreamFull;
    @BindView(R.id.layoutPlayWnd)
    ConstraintLayout mLayoutVideoWnd;

    @BindView(R.id.iv_camera_arrow_up)
    ImageView mIvCameraArrowUp;
    @BindView(R.id.iv_camera_arrow_down)
    ImageView mIvCameraArrowDown;
    @BindView(R.id.iv_camera_arrow_left)
    ImageView mIvCameraArrowLeft;
    @BindView(R.id.iv_camera_arrow_right)
    ImageView mIvCameraArrowRight;

    @BindView(R.id.layout_function)
    ConstraintLayout mLayoutFunction;
    @BindView(R.id.iv_voice)
    ImageView        mIvVoice;
    @BindView(R.id.iv_light)
    ImageView        mIvLight;
    @BindView(R.id.iv_record)
    ImageView        mIvRecord;

    @BindView(R.id.layout_recording)
    LinearLayout mLayoutRecording;
    @BindView(R.id.tv_recordTime)
    TextView     mTvRecordTime;
    @BindView(R.id.layout_stream_select)
    LinearLayout mLayoutStreamSelect;
    @BindView(R.id.rg_stream)
    RadioGroup   mRadioGroupStream;

    @BindView(R.id.layout_device)
    ScrollView mLayoutDevice;
    @BindView(R.id.tv_stream)
    TextView   mTvStream;
    @BindView(R.id.layout_function2)
    ConstraintLayout mLayoutFunction2;
    @BindView(R.id.line_detection)
    View             mLineDetection;
    @BindView(R.id.layout_set_detection)
    ConstraintLayout mLayoutSetDetection;
    @BindView(R.id.layout_function2_door_ringing)
    ConstraintLayout mLayoutFunction2DoorRinging;
    @BindView(R.id.rockerView)
    RockerView       mRockerView;
    @BindView(R.id.layout_error)
    RelativeLayout   mLayoutError;
    @BindView(R.id.layout_loading)
    LinearLayout     mLayoutLoading;

    @BindView(R.id.layout_sleep)
    ConstraintLayout mLayoutSleep;
    @BindView(R.id.layout_offline_camera)
    RelativeLayout   mLayoutOfflineCamera;

    private Disposable   mDisposableRecord;
    private FunDevice mFunDevice;
    private String videoPath;
    String deviceId;   //云ID 门铃使用  998通道
    private String monitorDeviceId;
    private boolean isGetSuc;
    private String  channelNum;
    private boolean isHideRocker;
    private boolean isBulb;
    private DeviceDetailInfo mDeviceDetailInfo;
    private Handler mHandler;




    /**
     * 录像
     */
    private void tryToRecord() {
        // Recording starts or stops only while video is playing, not paused, and isGetSuc is true.
        // Otherwise the only result is a toast.
        if (mFunVideoView.isPlaying() && !mFunVideoView.isPaused() && isGetSuc) {
            if (mFunVideoView.bRecord) {
                mFunVideoView.stopRecordVideo();

                mLayoutRecording.setVisibility(View.GONE);

                if (mDisposableRecord != null && !mDisposableRecord.isDisposed()) {
                    mDisposableRecord.dispose();
                    mDisposableRecord = null;
                }

                mIvRecord.setImageResource(R.mipmap.icon_record_normal);
                mIvRecordFull.setImageResource(R.mipmap.icon_record_normal_full);

                showToast(getString(R.string.media_record_save_store));
                // The saved file is added to the gallery only if it exists on disk and the
                // fragment still has an activity.
                File file = new File(videoPath);
                if (file.exists()) {
                    if (getActivity() != null){
                        FileUtils.galleryAddPic(getActivity(),file);
                    }
                }
            } else {

                // The "998" literal sits on the left, so a null channelNum goes to monitorDeviceId
                // without throwing.
                videoPath = FunPath.getRecordPath(("998".equals(channelNum)) ?
                        deviceId : monitorDeviceId);  //如果是门铃 用云ID
                mFunVideoView.startRecordVideo(videoPath);

                mLayoutRecording.setVisibility(View.VISIBLE);

                mIvRecord.setImageResource(R.mipmap.icon_record_selector);
                mIvRecordFull.setImageResource(R.mipmap.icon_record_selector_full);

                // The timer is started only after recording begins and the layout is visible.
                // Stopping disposes it in the other branch.
                startRecordTimer();
            }
        } else {
            showToast(getString(R.string.media_record_failure_need_playing));
        }

    }

    /**
     * 开始录像计时器
     */
    @SuppressLint("CheckResult")
    private void startRecordTimer() {
        // Disposing the old timer first stops two timers from writing the same label if recording
        // is restarted.
        if (mDisposableRecord != null && !mDisposableRecord.isDisposed()) {
            mDisposableRecord.dispose();
            mDisposableRecord = null;
        }

        // Ticks start at 0 with no delay and then come once per second on the main thread. Each
        // value is the number of whole seconds since recording began, because map adds 0.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> {
                    int count = 0;
                    return count + aLong;
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The disposable is kept so tryToRecord can stop the timer. AutoDispose
                        // also disposes it at ON_DESTROY.
                        mDisposableRecord = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Example: 3725 s gives 01:02:05. Hours do not wrap at 24, so 90000 s
                        // shows 25:00:00, and Locale.CHINA keeps ASCII digits.
                        int hours = (int) (aLong / 3600);
                        int min = (int) ((aLong % 3600) / 60);
                        int sec = (int) (aLong % 60);
                        mTvRecordTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", hours, min, sec));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 弹出底部画质选择框
     */
    private void showSelectStreamDialog() {

        BottomSelectStreamDialog dialog = new BottomSelectStreamDialog(getActivity());
        dialog.setData(
                view -> {
                    // Fast repeated taps on either dialog option are ignored.
                    if (ViewOnClickUtils.isFastClick(view)) {
                        return;
                    }
                    switchMediaStreamToMain();
                },
                view -> {
                    if (ViewOnClickUtils.isFastClick(view)) {
                        return;
                    }
                    switchMediaStreamToSecondary();
                });

        dialog.show();
    }

    /**
     * 改变当前实时监控流类型为主码流
     */
    private void switchMediaStreamToMain() {
        // Does nothing unless the current stream is secondary, so choosing the active stream never
        // restarts playback.
        if (mFunVideoView == null ||
                FunStreamType.STREAM_SECONDARY !=
                        mFunVideoView.getStreamType()) {
            return;
        }
        // The stream type must be set before playRealMedia, which reads it to pick the label text.
        // Talk is destroyed and media stopped before the replay.
        mFunVideoView.setStreamType(FunStreamType.STREAM_MAIN);
        RadioButton btn = mRadioGroupStream.findViewById(R.id.rb_stream_main);
        btn.setChecked(true);

        mTvStream.setText(R.string.media_stream_main);
        mTvStreamFull.setText(R.string.media_stream_main);

        destroyTalk();
        stopMedia();
        playRealMedia();
    }

    /**
     * 改变当前实时监控流类型为子码流
     */
    private void switchMediaStreamToSecondary() {
        // Does nothing unless the current stream is main, which mirrors switchMediaStreamToMain.
        if (mFunVideoView == null ||
                FunStreamType.STREAM_MAIN !=
                        mFunVideoView.getStreamType()) {
            return;
        }
        mFunVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
        RadioButton btn = mRadioGroupStream.findViewById(R.id.rb_stream_secondary);
        btn.setChecked(true);

        mTvStream.setText(R.string.media_stream_secondary);
        mTvStreamFull.setText(R.string.media_stream_secondary);
        destroyTalk();
        stopMedia();
        playRealMedia();
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

        // Orientation is read from the fragment's resources, not from newConfig, and the
        // superclass is called only after the layout has changed.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showAsLandscape();
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showAsPortrait();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 横屏
     */
    private void showAsLandscape() {
        if (getActivity() == null) {
            return;
        }
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mLayoutFunction.setVisibility(View.GONE);
        mRockerView.setVisibility(View.GONE);
        mLayoutDevice.setVisibility(View.GONE);

        // In landscape the video window fills the parent height, and in portrait it returns to a
        // fixed 270 dp.
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mLayoutVideoWnd.getLayoutParams();
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mLayoutVideoWnd.setLayoutParams(params);

        // When the device is a bulb, voice is INVISIBLE rather than GONE, so it keeps its space in
        // the full-screen bar. The light button appears only for bulbs.
        mIvVoiceFull.setVisibility(isBulb ? View.INVISIBLE:View.VISIBLE);
        mIvLightFull.setVisibility(isBulb ? View.VISIBLE:View.GONE);
        mIvRecordFull.setVisibility(View.VISIBLE);
        mIvShotFull.setVisibility(View.VISIBLE);
        mTvStreamFull.setVisibility(View.VISIBLE);

        showSystemUi(false);
    }

    /**
     * 竖屏
     */
    private void showAsPortrait() {
        if (getActivity() == null) {
            return;
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mIvVoiceFull.setVisibility(View.GONE);
        mIvRecordFull.setVisibility(View.GONE);
        mIvShotFull.setVisibility(View.GONE);
        mIvLightFull.setVisibility(View.GONE);
        mTvStreamFull.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mLayoutVideoWnd.getLayoutParams();
        params.height = QMUIDisplayHelper.dp2px(getActivity(), 270);
        mLayoutVideoWnd.setLayoutParams(params);

        mLayoutFunction.setVisibility(View.VISIBLE);
        mIvVoice.setVisibility(isBulb ? View.GONE:View.VISIBLE);  //台灯或床头灯屏蔽声音
        mIvLight.setVisibility(isBulb ? View.VISIBLE:View.GONE);

        // Needs mDeviceDetailInfo to be non-null. Channel "998" with type EE_DEV_IDR shows the
        // door-ringing panel and no rocker. Other "998" types show the rocker unless isHideRocker
        // is set, plus the detection row. Non-"998" channels show the device scroll view and never
        // the rocker.
        if ("998".equals(channelNum)) {  //门铃
            if (FunDevType.getType(mDeviceDetailInfo.getMonitorType()) == FunDevType.EE_DEV_IDR){
                mRockerView.setVisibility(View.GONE);
                mLayoutFunction2DoorRinging.setVisibility(View.VISIBLE);
                mLayoutFunction2.setVisibility(View.GONE);
            }else {
                mRockerView.setVisibility(isHideRocker ? View.GONE:View.VISIBLE);
                mLayoutFunction2DoorRinging.setVisibility(View.GONE);
                mLayoutFunction2.setVisibility(View.VISIBLE);

                mLineDetection.setVisibility(View.VISIBLE);
                mLayoutSetDetection.setVisibility(View.VISIBLE);
            }
            mLayoutDevice.setVisibility(View.GONE);
        } else {
            mRockerView.setVisibility(View.GONE);

            mLayoutDevice.setVisibility(View.VISIBLE);
            mLayoutFunction2.setVisibility(View.VISIBLE);

            // For non-"998" channels, type EE_DEV_IDR hides the detection row and every other type
            // shows it.
            if (FunDevType.getType(mDeviceDetailInfo.getMonitorType()) == FunDevType.EE_DEV_IDR){
                mLayoutFunction2DoorRinging.setVisibility(View.GONE);
                mLineDetection.setVisibility(View.GONE);
                mLayoutSetDetection.setVisibility(View.GONE);
            }else {
                mLayoutFunction2DoorRinging.setVisibility(View.GONE);
                mLineDetection.setVisibility(View.VISIBLE);
                mLayoutSetDetection.setVisibility(View.VISIBLE);
            }
        }

        showSystemUi(false);
    }

    /**
     * 改变当前界面的方向
     * <p>
     * 如果当前是竖屏，那么切换为横屏；如果当前是横屏，那么切换为竖屏
     */
    private void switchOrientation() {
        if (getActivity() == null) {
            return;
        }
        // When the requested orientation is landscape, it returns to UNSPECIFIED rather than
        // forcing portrait, so the system and sensor decide. Any other request forces landscape.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onDeviceState(FunDevStatus status) {
        cancelLoadingDialog();
        // ONLINE and OFFLINE both request a login. SLEEP and UNKNOWN only change the layouts, and
        // any other status shows the error layout.
        if (status.getStatusId() == FunDevStatus.STATUS_ONLINE.getStatusId()) {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
            loginDevice();
        } else if (status.getStatusId() == FunDevStatus.STATUS_SLEEP.getStatusId()) {
            mLayoutSleep.setVisibility(View.VISIBLE);
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
        } else if (status.getStatusId() == FunDevStatus.STATUS_UNKNOWN.getStatusId()) {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
        } else if (status.getStatusId() == FunDevStatus.STATUS_OFFLINE.getStatusId()) {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.VISIBLE);
            loginDevice();
        } else {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWakeUpResult(
            boolean part,
            FunDevStatus status) {
        cancelLoadingDialog();
        // A login is requested only when part is true. The status argument is not read here.
        if (part) {
            loginDevice();
        }
    }

    /**
     * 设备登录
     */
    private void loginDevice() {
        FunSupport.getInstance().requestDeviceLogin(mFunDevice);
    }

    /**
     * 播放实时视频
     */
    private void playRealMedia() {
        if (mFunDevice != null) {
            // With a null mFunDevice no device is set, and playback uses whatever device the view
            // already holds.
            mFunVideoView.setRealDevice(mFunDevice.getDevSn(), mFunDevice.CurrChannel);
        }
        // Sound is muted on every start or retry, and the icon is reset so it matches.
        mFunVideoView.setMediaSound(0);
        mIvSound.setImageResource(R.mipmap.icon_sound_close);

        if (FunStreamType.STREAM_SECONDARY ==
                mFunVideoView.getStreamType()) {
            mTvStream.setText(R.string.media_stream_secondary);
        } else {
            mTvStream.setText(R.string.media_stream_main);
        }

        // Each call posts a check 3000 ms later that calls playRealMedia again if the view is
        // still not playing. So it keeps retrying every 3 s until playback starts. Every extra
        // call adds its own pending check, and mHandler must already be set before the first call.
        mHandler.postDelayed(() -> {
            if (!mFunVideoView.isPlaying()) {
                playRealMedia();
            }
        }, 3000);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutOfflineCamera.setVisibility(View.GONE);

        // For these two extra codes the view falls back to the secondary stream and replays,
        // instead of showing the error layout. Under the MediaPlayer.OnErrorListener contract,
        // returning true below marks the error as handled.
        if (-210009 == extra || -210008 == extra) {
            if (null != mFunVideoView) {
                mFunVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
                RadioButton btn = mRadioGroupStream.findViewById(R.id.rb_stream_secondary);
                btn.setChecked(true);
                playRealMedia();
            }
        } else {
            mLayoutError.setVisibility(View.VISIBLE);
            changeButtonState(false);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start shows loading. Buffering end hides every overlay and is the only place
        // here where the buttons are enabled.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
            changeButtonState(true);
        }
        return true;
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
        // The listener can get login results for any device, so only a result whose id matches
        // mFunDevice starts playback. Playback is started before requestDeviceAdd.
        if (mFunDevice != null && funDevice != null &&
                mFunDevice.getId() == funDevice.getId()) {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            playRealMedia();
            FunSupport.getInstance().requestDeviceAdd(mFunDevice);
        }
    }

    @Override
    public void onDeviceLoginFailed(
            FunDevice funDevice,
            Integer errId) {
        // Error -11307 shows the offline layout rather than the generic error layout. Both
        // branches disable the buttons afterwards.
        if (errId == -11307) {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutOfflineCamera.setVisibility(View.VISIBLE);
        } else {
            mLayoutSleep.setVisibility(View.GONE);
            mLayoutLoading.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
            mLayoutOfflineCamera.setVisibility(View.GONE);
        }
        changeButtonState(false);
    }

    @Override
    public void onDeviceGetConfigFailed(
            FunDevice funDevice,
            Integer errorId) {
        // Only error -11406 invalidates the "Uart.PTZPreset" config on the device that reported
        // it. Other config errors are ignored.
        if (errorId == -11406) {
            funDevice.invalidConfig("Uart.PTZPreset");
        }
    }

    @Override
    public void onControl(
            int direction,
            boolean stop) {
        // All arrows are hidden first so that at most one shows. A stop or an unknown direction
        // leaves them all hidden.
        mIvCameraArrowUp.setVisibility(View.GONE);
        mIvCameraArrowDown.setVisibility(View.GONE);
        mIvCameraArrowLeft.setVisibility(View.GONE);
        mIvCameraArrowRight.setVisibility(View.GONE);

        // 0 up, 1 down, 2 left, 3 right
        switch (direction) {
            case 0:
                mIvCameraArrowUp.setVisibility(stop ? View.GONE:View.VISIBLE);
                break;
            case 1:
                mIvCameraArrowDown.setVisibility(stop ? View.GONE:View.VISIBLE);
                break;
            case 2:
                mIvCameraArrowLeft.setVisibility(stop ? View.GONE:View.VISIBLE);
                break;
            case 3:
                mIvCameraArrowRight.setVisibility(stop ? View.GONE:View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void showVideoControlBar() {
        mIvTop.setVisibility(View.VISIBLE);
        mIvBottom.setVisibility(View.VISIBLE);
        mTopBar.setVisibility(View.VISIBLE);
        mIvSound.setVisibility(View.VISIBLE);
        mIvFullScreen.setVisibility(View.VISIBLE);

        // The full-screen buttons are shown only in landscape and are always hidden in portrait.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            mIvVoiceFull.setVisibility(isBulb ? View.INVISIBLE:View.VISIBLE);
            mIvLightFull.setVisibility(isBulb ? View.VISIBLE:View.GONE);
            mIvRecordFull.setVisibility(View.VISIBLE);
            mIvShotFull.setVisibility(View.VISIBLE);
            mTvStreamFull.setVisibility(View.VISIBLE);
        } else {
            mIvVoiceFull.setVisibility(View.GONE);
            mIvRecordFull.setVisibility(View.GONE);
            mIvShotFull.setVisibility(View.GONE);
            mIvLightFull.setVisibility(View.GONE);
            mTvStreamFull.setVisibility(View.GONE);
        }

        // Message 258 is posted 6000 ms after each show. Removing it first makes repeated calls
        // restart the delay instead of queueing several.
        mHandler.removeMessages(258);
        mHandler.sendEmptyMessageDelayed(258, 6000L);
    }

    private void hideVideoControlBar() {
        mIvTop.setVisibility(View.GONE);
        mIvBottom.setVisibility(View.GONE);
        mTopBar.setVisibility(View.GONE);
        mIvSound.setVisibility(View.GONE);
        mIvFullScreen.setVisibility(View.GONE);
        mIvVoiceFull.setVisibility(View.GONE);
        mIvRecordFull.setVisibility(View.GONE);
        mIvShotFull.setVisibility(View.GONE);
        mIvLightFull.setVisibility(View.GONE);
        mTvStreamFull.setVisibility(View.GONE);


        // Cancels any pending 258 so it cannot arrive after the bar is already hidden.
        mHandler.removeMessages(258);
    }

    private void showLayoutStreamSelect() {
        if (getActivity() == null){
            return;
        }
        // Animates only when the visibility actually changes, sliding in from 120 dp to the right
        // over 300 ms.
        if (mLayoutStreamSelect.getVisibility() != View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(QMUIDisplayHelper.dp2px(getActivity(),120), 0, 0, 0);
            animation.setDuration(300);
            mLayoutStreamSelect.startAnimation(animation);
            mLayoutStreamSelect.setVisibility(View.VISIBLE);
        }
    }

    private void hideLayoutStreamSelect() {
        if (getActivity() == null){
            return;
        }
        // Mirrors showLayoutStreamSelect by sliding out 120 dp to the right, and only when the
        // layout is not already GONE.
        if (mLayoutStreamSelect.getVisibility() != View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(0, QMUIDisplayHelper.dp2px(getActivity(),120), 0, 0);
            animation.setDuration(300);
            mLayoutStreamSelect.startAnimation(animation);
            mLayoutStreamSelect.setVisibility(View.GONE);
        }
    }
}

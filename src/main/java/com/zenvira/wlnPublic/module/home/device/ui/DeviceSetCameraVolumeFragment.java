/*
 * Lets the user pick a camera speaker volume on a seek bar and send it to the device. The caller
 * passes the device id and current volume through newInstance arguments, and initView reads them
 * and positions the bar. The Save button hands the bar's value to the presenter, which reports
 * back through the three View callbacks. Start shows a loading dialog; success returns the value
 * to the caller as a fragment result and closes; failure only hides the dialog.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.SeekBar;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetCameraVolumeContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetCameraVolumePresenter;

public class DeviceSetCameraVolumeFragment extends BaseFragment implements DeviceSetCameraVolumeContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    private DeviceSetCameraVolumePresenter mPresenter;
    private String deviceId;
    /**
     * Used only when the fragment has no arguments at all; with arguments but no "speakerVolume"
     * key, Bundle.getInt gives 0 instead.
     */
    private int speakerVolume = 50;

    public static DeviceSetCameraVolumeFragment newInstance(String deviceId, int speakerVolume) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putInt("speakerVolume", speakerVolume);
        DeviceSetCameraVolumeFragment instance = new DeviceSetCameraVolumeFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_camera_volume;
    }

    @Override
    public void initView() {
        // Created here, after the views are bound, with this fragment as the target of its View
        // callbacks.
        mPresenter = new DeviceSetCameraVolumePresenter(this, this);
        mTopBar.setTitle("喇叭音量").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addRightTextButton(getString(R.string.save), R.id.topbar_right_text).setOnClickListener(v -> {
            save();
        });
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
            speakerVolume = getArguments().getInt("speakerVolume");
        }
        mSeekBar.setProgress(speakerVolume);
    }

    private void save() {
        // Sends the bar's position at tap time, not the value the screen opened with, so dragging
        // without saving changes nothing on the device.
        mPresenter.speakerVolumeSetting(deviceId, mSeekBar.getProgress());
    }

    @Override
    public void speakerVolumeSettingStart() {
        showLoadingDialog();
    }

    @Override
    public void speakerVolumeSettingSuc(int progress) {
        cancelLoadingDialog();
        Intent intent = new Intent();
        // Both extras carry the same value, "name" as text and "progress" as an int; for 70 the
        // caller receives "70" and 70.
        intent.putExtra("name", progress + "");
        intent.putExtra("progress", progress);
        setFragmentResult(RESULT_OK, intent);
        popBackStack();
    }

    @Override
    public void speakerVolumeSettingFail() {
        // The screen stays open with the bar where the user left it, so Save can be tapped again.
        cancelLoadingDialog();
    }
}

/*
 * Shows three check icons for the device's power-on behaviour and sends a tap on a different
 * option to the presenter. The presenter answers through updateStart, then updateSuc or
 * updateFail. The value sent is held in pendingSet until the success callback copies it into
 * powerOnSet, redraws the icons and sets the fragment result. As a result, the checked icon
 * changes only after the server accepts the new value.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.presenter.PowerSetContract;
import com.zenvira.wlnPublic.module.home.device.presenter.PowerSetPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

/**
 * 通电状态设置: what the switch does when power comes back, "on", "off" or "stay" (the state before
 * the power cut). Each saved choice is returned under "powerOnSet".
 */
public class DevicePowerSetFragment extends BaseFragment implements PowerSetContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.iv_power_on)
    ImageView mIvPowerOn;
    @BindView(R.id.iv_power_off)
    ImageView mIvPowerOff;
    @BindView(R.id.iv_power_stay)
    ImageView mIvPowerStay;

    private PowerSetPresenter mPresenter;
    /**
     * Read from the arguments in initView and passed unchanged to every presenter call.
     */
    private String deviceId;
    /**
     * The value the device has now, and the one sent and waiting for the server's answer.
     */
    private String powerOnSet;
    private String pendingSet;

    /**
     * initView reads these two arguments back, so the keys used here must match the keys read
     * there.
     */
    static DevicePowerSetFragment newInstance(String deviceId, String powerOnSet) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("powerOnSet", powerOnSet);
        DevicePowerSetFragment fragment = new DevicePowerSetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_power_set;
    }

    @Override
    public void initView() {
        mPresenter = new PowerSetPresenter(this, this);
        mTopBar.setTitle(R.string.power_on_set).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        // Without arguments, deviceId and powerOnSet stay null. No icon is then checked, and any
        // tap is sent, since no value equals null.
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
            powerOnSet = getArguments().getString("powerOnSet");
        }
        showChecked();
    }

    @OnClick({R.id.layout_power_on, R.id.layout_power_off, R.id.layout_power_stay})
    public void onViewClicked(View view) {
        // Skips taps that isFastClick flags, on top of the binding's own debouncing.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        String value;
        switch (view.getId()) {
            case R.id.layout_power_on:
                value = "on";
                break;
            case R.id.layout_power_off:
                value = "off";
                break;
            case R.id.layout_power_stay:
                value = "stay";
                break;
            // A view with an unknown id sends nothing.
            default:
                return;
        }
        // Tapping the current choice sends nothing.
        if (value.equals(powerOnSet)) {
            return;
        }
        // Stored before the request so updateSuc knows which value the server accepted.
        pendingSet = value;
        mPresenter.powerOnSet(deviceId, value);
    }

    /**
     * Each icon is checked only when powerOnSet equals its option, so an unknown or null value
     * leaves all three unchecked. For example, powerOnSet "off" checks only mIvPowerOff.
     */
    private void showChecked() {
        mIvPowerOn.setImageResource("on".equals(powerOnSet) ? R.drawable.icon_checked_25 : R.drawable.icon_normal_25);
        mIvPowerOff.setImageResource("off".equals(powerOnSet) ? R.drawable.icon_checked_25 : R.drawable.icon_normal_25);
        mIvPowerStay.setImageResource("stay".equals(powerOnSet) ? R.drawable.icon_checked_25 : R.drawable.icon_normal_25);
    }

    @Override
    public void updateStart() {
        showLoadingDialog();
    }

    @Override
    public void updateSuc() {
        cancelLoadingDialog();
        powerOnSet = pendingSet;
        showChecked();
        // The page stays open; the settings page reads the new value when it comes back.
        Intent intent = new Intent();
        intent.putExtra("powerOnSet", powerOnSet);
        setFragmentResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void updateFail() {
        // powerOnSet is left as it was, so the icons keep showing the last accepted value.
        cancelLoadingDialog();
    }
}

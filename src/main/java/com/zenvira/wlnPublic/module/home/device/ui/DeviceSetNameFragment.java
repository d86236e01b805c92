/*
 * Lets the user edit a device's name and, when the device's switches list has more than one entry,
 * each channel's name, then sends them to the presenter. initView reads the DeviceDetailInfo from
 * the arguments, fills the name field and builds one EditText per channel into mChannelEdits. The
 * save tap reads those fields back by index, so their order must match the switches list. The
 * presenter answers through updateStart, updateSuc, updateFail and updateException, which open or
 * close the loading dialog. On success the page returns the name as its result and closes.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetNameContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSetNamePresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置设备名称. A switch with more than one channel also gets one name field per channel; the
 * channel names are sent with the device name. The new device name is returned under "deviceName".
 */
public class DeviceSetNameFragment extends BaseFragment implements DeviceSetNameContract.View {
    /**
     * Applied as an InputFilter only to the channel fields built in initChannelEdits, so typing
     * stops at 20 characters there.
     */
    private static final int MAX_NAME_LENGTH = 20;

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_clear_name)
    ImageView mIvClearName;
    @BindView(R.id.layout_channel_name)
    LinearLayout mLayoutChannelName;
    @BindView(R.id.layout_channel_edit)
    LinearLayout mLayoutChannelEdit;

    private DeviceSetNamePresenter mPresenter;
    /**
     * Stays null when the arguments carry no "info"; the fields then stay empty and the save tap
     * does nothing.
     */
    private DeviceDetailInfo mDeviceDetailInfo;
    /**
     * One field per channel, in the order of the device's switches list.
     */
    private final List<EditText> mChannelEdits = new ArrayList<>();

    /**
     * The info travels as a Parcelable under "info", the key initView reads back.
     */
    static DeviceSetNameFragment newInstance(DeviceDetailInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("info", info);
        DeviceSetNameFragment fragment = new DeviceSetNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_name;
    }

    @Override
    public void initView() {
        mPresenter = new DeviceSetNamePresenter(this, this);
        mTopBar.setTitle(R.string.device_name).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        // Without arguments or without "info", the page shows with empty fields and no channel
        // section.
        if (getArguments() != null) {
            mDeviceDetailInfo = getArguments().getParcelable("info");
        }
        if (mDeviceDetailInfo == null) {
            return;
        }
        mEtName.setText(mDeviceDetailInfo.getDeviceName());
        // Puts the cursor after the last character, so editing starts at the end of the current
        // name.
        mEtName.setSelection(mEtName.getText().length());
        initChannelEdits(mDeviceDetailInfo.getSwitchesList());
    }

    private void initChannelEdits(List<DeviceDetailInfo.SwitchesListBean> switchesList) {
        // Earlier fields are cleared first, so a second call leaves no duplicates in the layout or
        // in mChannelEdits.
        mChannelEdits.clear();
        mLayoutChannelEdit.removeAllViews();
        // A null, empty or one-entry list hides the channel section and leaves mChannelEdits
        // empty, which the save tap reads as "send the switches list unchanged".
        if (switchesList == null || switchesList.size() <= 1) {
            mLayoutChannelName.setVisibility(View.GONE);
            return;
        }
        mLayoutChannelName.setVisibility(View.VISIBLE);
        // 15dp is converted to pixels for the screen density and used as padding on all four
        // sides.
        int padding = QMUIDisplayHelper.dp2px(getContext(), 15);
        for (int i = 0; i < switchesList.size(); i++) {
            EditText editText = new EditText(getContext());
            editText.setSingleLine(true);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NAME_LENGTH)});
            // Channels are numbered from 1 in the hint and in the empty-field toast, so index 0
            // shows as channel 1.
            editText.setHint(getString(R.string.hint_channel_name, i + 1));
            editText.setText(switchesList.get(i).getChannelName());
            editText.setTextSize(15);
            editText.setPadding(padding, padding, padding, padding);
            mLayoutChannelEdit.addView(editText, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mChannelEdits.add(editText);
        }
    }

    @OnClick({R.id.iv_clear_name, R.id.btn_save})
    public void onViewClicked(View view) {
        // Taps that isFastClick flags are ignored before either action runs.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_clear_name:
                mEtName.setText("");
                break;
            case R.id.btn_save:
                if (mDeviceDetailInfo == null) {
                    return;
                }
                // The name is trimmed, so a name of only spaces counts as empty and is rejected
                // with a toast.
                String name = mEtName.getText().toString().trim();
                if (Utils.isEmpty(name)) {
                    showToast(getString(R.string.hint_enter_device_name));
                    return;
                }
                List<DeviceDetailInfo.SwitchesListBean> switchesList = mDeviceDetailInfo.getSwitchesList();
                List<DeviceDetailInfo.SwitchesListBean> channels = switchesList;
                // With channel fields, each one becomes a new SwitchesListBean that keeps the
                // outlet and switch status of the entry at the same index and takes the trimmed
                // field text as its name; the beans in mDeviceDetailInfo are left as they are. The
                // first empty field stops the save: with two channels and the second field blank,
                // the toast shows the channel 2 hint and nothing is sent.
                if (!mChannelEdits.isEmpty()) {
                    channels = new ArrayList<>();
                    for (int i = 0; i < mChannelEdits.size(); i++) {
                        String channelName = mChannelEdits.get(i).getText().toString().trim();
                        if (Utils.isEmpty(channelName)) {
                            showToast(getString(R.string.hint_channel_name, i + 1));
                            return;
                        }
                        DeviceDetailInfo.SwitchesListBean bean = switchesList.get(i);
                        channels.add(new DeviceDetailInfo.SwitchesListBean(bean.getOutlet(), bean.getSwitchStatus(), channelName));
                    }
                }
                // The result arrives later through the update callbacks below, not as a return
                // value.
                mPresenter.updateDeviceName(mDeviceDetailInfo.getId(), name, channels);
                break;
            default:
                break;
        }
    }

    @OnTextChanged(R.id.et_name)
    void onNameChanged(CharSequence text) {
        // The clear icon is visible only while the name field holds text.
        mIvClearName.setVisibility(Utils.isEmpty(text.toString()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateStart() {
        showLoadingDialog();
    }

    @Override
    public void updateSuc(String name) {
        cancelLoadingDialog();
        Intent intent = new Intent();
        intent.putExtra("deviceName", name);
        setFragmentResult(Activity.RESULT_OK, intent);
        popBackStack();
    }

    @Override
    public void updateFail(String status, String msg) {
        cancelLoadingDialog();
        // A message from the server is shown when present; an empty one falls back to the generic
        // failure text.
        showToast(Utils.isEmpty(msg) ? getString(R.string.tip_update_fail) : msg);
    }

    @Override
    public void updateException() {
        cancelLoadingDialog();
        showToast(getString(R.string.tip_update_fail));
    }
}

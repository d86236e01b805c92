package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.WifiDataInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceAddSucContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceAddSucPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

/**
 * 设备配网成功页面: the user names the device, and "完成" adds it to the room. A device found through
 * Wi-Fi pairing comes with the Wi-Fi used; a camera added by its serial number comes without.
 */
public class DeviceAddSucFragment extends BaseFragment implements DeviceAddSucContract.View {
    /**
     * addType values sent to the server for the two ways a device is added.
     */
    private static final String ADD_TYPE_WIFI = "ap";
    private static final String ADD_TYPE_SN = "sn";

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_clear_name)
    ImageView mIvClearName;

    private DeviceAddSucPresenter mPresenter;
    private String roomId;
    private DeviceDetailInfo mDeviceInfo;
    private WifiDataInfo mWifiDataInfo;

    /**
     * wifiDataInfo is null for a camera added by its serial number; info.getId() then holds the
     * camera's type index.
     */
    static DeviceAddSucFragment newInstance(String roomId, DeviceDetailInfo info, WifiDataInfo wifiDataInfo) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putParcelable("info", info);
        args.putParcelable("wifiDataInfo", wifiDataInfo);
        DeviceAddSucFragment fragment = new DeviceAddSucFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_add_suc;
    }

    @Override
    public void initView() {
        mPresenter = new DeviceAddSucPresenter(this, this);
        mTopBar.setTitle(R.string.add_device).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // No way back into the pairing steps: closing leaves the whole add flow.
        mTopBar.addLeftImageButton(R.drawable.icon_close_black, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> popBackStack());
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            mDeviceInfo = getArguments().getParcelable("info");
            mWifiDataInfo = getArguments().getParcelable("wifiDataInfo");
        }
        if (mDeviceInfo != null) {
            mEtName.setText(mDeviceInfo.getDeviceName());
            mEtName.setSelection(mEtName.getText().length());
        }
    }

    @OnClick({R.id.iv_clear_name, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_name:
                mEtName.setText("");
                break;
            case R.id.btn_sure:
                if (ViewOnClickUtils.isFastClick(view)) return;
                if (mDeviceInfo == null) return;
                String name = mEtName.getText().toString().trim();
                if (Utils.isEmpty(name)) {
                    showToast(getString(R.string.hint_enter_device_name));
                    return;
                }
                if (mWifiDataInfo == null) {
                    mPresenter.addMonitor(roomId, mDeviceInfo.getDeviceId(), name, mDeviceInfo.getId(),
                            mDeviceInfo.getStaMac(), ADD_TYPE_SN);
                } else {
                    mPresenter.addWlnDevice(roomId, mDeviceInfo.getDeviceId(), name, mDeviceInfo.getBrandName(),
                            mDeviceInfo.getModel(), mDeviceInfo.getProductModel(), mDeviceInfo.getStaMac(),
                            ADD_TYPE_WIFI);
                }
                break;
            default:
                break;
        }
    }

    @OnTextChanged(R.id.et_name)
    void onNameChanged(CharSequence text) {
        mIvClearName.setVisibility(Utils.isEmpty(text.toString()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void addStart() {
        showLoadingDialog();
    }

    @Override
    public void addSuc() {
        cancelLoadingDialog();
        // The Wi-Fi that worked is remembered, so the first step fills in its password next time.
        if (mWifiDataInfo != null) {
            SPUtils.getInstance().put("WIFI_INFO_KEY", new Gson().toJson(mWifiDataInfo));
        }
        // RESULT_OK travels back through the add steps to the home page, which reloads its list.
        setFragmentResult(Activity.RESULT_OK, null);
        popBackStack();
    }

    @Override
    public void addFail(String code, String msg) {
        cancelLoadingDialog();
        showToast(Utils.isEmpty(msg) ? getString(R.string.tip_add_device_fail) : msg);
    }

    @Override
    public void addException() {
        cancelLoadingDialog();
        showToast(getString(R.string.tip_add_device_fail));
    }
}

/*
 * Lets the user type or edit a camera serial number, then adds the device by logging into it
 * through the FunSupport SDK. initView prefills the field from the "result" argument and registers
 * this fragment as a device listener, and onDestroy removes it again. Saving asks for
 * confirmation, then addCamera puts the serial on one cached FunDevice and requests login. The
 * login callbacks compare device ids with that cached device. On a match they either build a
 * DeviceDetailInfo and move on to DeviceAddSucFragment or show an error toast.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

/**
 * @desc : 输入网络设备SN
 */
public class DeviceAddInputFragment extends BaseFragment implements OnFunDeviceOptListener {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.et_deviceNumber)
    EditText mEtDeviceNumber;

    /**
     * Created on the first addCamera call and reused after that; the login callbacks ignore any
     * device whose id differs from this one.
     */
    private FunDevice mFunDevice;

    private String roomId;

    /**
     * roomId is forwarded to the success screen; result, when given, prefills the serial field.
     */
    static DeviceAddInputFragment newInstance(String roomId, String result) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putString("result", result);
        DeviceAddInputFragment fragment = new DeviceAddInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mTopBar.setTitle(R.string.add_device).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            String result = getArguments().getString("result");
            mEtDeviceNumber.setText(result);
        }
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
    }

    @Override
    public void onDestroy() {
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_clear_name, R.id.iv_scan, R.id.btn_save})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped, so a double tap on save cannot open two confirmation
        // dialogs.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_clear_name:
                mEtDeviceNumber.setText("");
                break;
            case R.id.iv_scan:
                // The scan button only pops back to the screen that opened this one.
                popBackStack();
                break;
            case R.id.btn_save:
                //保存摄像头
                String deviceNumber = mEtDeviceNumber.getText().toString().trim();
                // The value was trimmed first, so an empty or whitespace-only entry stops here
                // with a hint toast.
                if (Utils.isEmpty(deviceNumber)) {
                    showToast(getString(R.string.hint_enter_device_number));
                    return;
                }
                TipSureDialog tipSureDialog = new TipSureDialog(getActivity());
                tipSureDialog.setData(getString(R.string.tip), "确定添加该智能设备吗？", view1 -> addCamera(deviceNumber));
                tipSureDialog.show();
                break;
        }
    }

    /**
     * The device object is built only on the first call. Later calls reuse it with its first name
     * and type, and request login again with the SN typed now.
     */
    private void addCamera(String devSn) {

        // The loading dialog stays up until a matching login callback cancels it; a callback for
        // another device leaves it showing.
        showLoadingDialog();
        //设置设备SN并登录
        if (mFunDevice == null) {
            mFunDevice = new FunDevice();
            mFunDevice.devName = "我的设备" + Utils.generateString(6);
            mFunDevice.devType = FunDevType.EE_DEV_NORMAL_MONITOR;//设置设备类型
            mFunDevice.loginName = "admin";
            mFunDevice.loginPsw = "";  //登录密码
        }
        mFunDevice.devSn = devSn;
        FunSupport.getInstance().requestDeviceLogin(mFunDevice);
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
        // Both null checks guard the id comparison. A callback that arrives before any addCamera
        // call, or with a null device, is ignored.
        if (mFunDevice != null && funDevice != null)
            if (mFunDevice.getId() == funDevice.getId()) {
                //登录成功的设备是当前添加的设备
                cancelLoadingDialog();
                FunSupport.getInstance().requestDeviceStatus(mFunDevice);
                DeviceDetailInfo info = new DeviceDetailInfo();
                info.setDeviceId(mFunDevice.getDevSn());
                info.setDeviceName("我的设备" + Utils.generateString(6));
                info.setStaMac(funDevice.getDevMac());
                // The id stored is the index of the device type the SDK reports, and that type is
                // also copied back onto the cached device.
                info.setId(funDevice.devType.getDevIndex());
                mFunDevice.devType = funDevice.devType;
                startFragmentAndDestroyCurrent(DeviceAddSucFragment.newInstance(roomId, info, null));
            }
    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
        if (mFunDevice == null || funDevice == null || mFunDevice.getId() != funDevice.getId()) {
            return;
        }
        cancelLoadingDialog();
        Log.e(TAG, "onDeviceLoginFailed: " + errCode);
        // Only these two error codes are handled like a successful login and lead to the same
        // success screen. Every other code keeps the user on this form with a toast to enter the
        // number again.
        if (errCode == -10005 || errCode == -11307) {
            FunSupport.getInstance().requestDeviceStatus(mFunDevice);
            DeviceDetailInfo info = new DeviceDetailInfo();
            info.setDeviceId(mFunDevice.getDevSn());
            info.setDeviceName("我的设备" + Utils.generateString(6));
            info.setStaMac(funDevice.getDevMac());
            info.setId(funDevice.devType.getDevIndex());
            mFunDevice.devType = funDevice.devType;
            startFragmentAndDestroyCurrent(DeviceAddSucFragment.newInstance(roomId, info, null));
        } else {
            showToast("设备编号不存在,请重新输入");
        }
    }

    /**
     * OnFunDeviceOptListener requires the remaining callbacks, but this flow has no use for them,
     * so they are left empty.
     */
    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String s) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String s, Integer integer) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String s, int i) {

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer integer) {

    }


    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer integer) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String s) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String s, Integer integer) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] h264_dvr_file_datas) {

    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_add_input;
    }
}

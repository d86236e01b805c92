package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWakeUpListener;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.widget.FunVideoView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightModeInfo;
import com.zenvira.wlnPublic.api.result.entity.WsUpdateInfo;
import com.zenvira.wlnPublic.api.result.entity.WsWlnInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomFunctionDesDialog;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceAutoDoorAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraPresenter;
import com.zenvira.wlnPublic.rxbus.RxBus;
import java.util.List;

public class DeviceDetailCameraFragment extends BaseFragment implements DeviceDetailCameraContract.View, OnFunDeviceOptListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, FunVideoView.OnControlListener, OnFunDeviceWakeUpListener, OnFunDevBatteryLevelListener {


    @BindView(R.id.layout_detect_track)
    ConstraintLayout mLayoutDetectTrack;

    @BindView(R.id.tv_unread_event)
    TextView mTvUnreadEvent;

    @BindView(R.id.iv_device_switch)
    ImageView mIvSwitch;
    @BindView(R.id.iv_device_switch2)
    ImageView mIvSwitchUnbind;

    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.iv_lock2)
    ImageView mIvLockUnbind;

    @BindView(R.id.layout_tour)
    ConstraintLayout mLayoutTour;


    @BindView(R.id.tv_auto_door_mode)
    TextView mTvAutoDoorMode;


    @BindView(R.id.tv_unread_event2)
    TextView mTvUnreadEvent2;

    @BindView(R.id.layout_offline_device)
    RelativeLayout mLayoutOfflineDevice;

    @BindView(R.id.layout_offline_device_unbind)
    LinearLayout mLayoutOfflineDeviceUnbind;

    @BindView(R.id.layout_device_unbind_auto_door)
    ConstraintLayout mLayoutDeviceUnbindAutoDoor;

    @BindView(R.id.layout_offline_device_unbind_auto_door)
    LinearLayout mLayoutOfflineDeviceUnbindAutoDoor;

    @BindView(R.id.layout_offline_device_unbind_light)
    LinearLayout mLayoutOfflineDeviceUnbindLight;

    @BindView(R.id.tv_unread_event3)
    TextView mTvUnreadEvent3;

    @BindView(R.id.iv_device_light)
    ImageView mIvDeviceLight;

    @BindView(R.id.iv_device_light_close)
    ImageView mIvDeviceLightClose;

    @BindView(R.id.layout_light_set)
    ConstraintLayout mLayoutLightSet;

    private FunDevice mFunDevice;

    String deviceId;
    private DeviceDetailInfo mDeviceDetailInfo;

    DeviceDetailCameraPresenter mPresenter;

    private String channelNum;

    private DeviceAutoDoorAdapter mAdapterAutoDoor;
    private List<DeviceDetailInfo.SwitchesListBean> mAutoDoorInfos;

    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;

    DeviceDetailInfo.ColorLightParam mColorLightParam;


    private void showFunctionDesDialog(String devType) {
        BottomFunctionDesDialog mDialog = new BottomFunctionDesDialog(getActivity());
        mDialog.setData(devType);
        mDialog.show();
    }

    private void updateDeviceChannelStatus(int channel) {
        if (mDeviceDetailInfo == null) {
            return;
        }
        List<DeviceDetailInfo.SwitchesListBean> infos = mDeviceDetailInfo.getSwitchesList();
        if (infos != null) {
            for (DeviceDetailInfo.SwitchesListBean info : infos) {
                if (channel == info.getOutlet()) {
                    if ("on".equals(info.getSwitchStatus())) {
                        mPresenter.updateDeviceThingStatus(deviceId, "off", channel);
                    } else {
                        mPresenter.updateDeviceThingStatus(deviceId, "on", channel);
                    }
                }
            }
        }
    }


    private void updateAutoDoorClick(int channel) {
        if (mDeviceDetailInfo == null) {
            return;
        }
        List<DeviceDetailInfo.SwitchesListBean> infos = mDeviceDetailInfo.getSwitchesList();
        if (infos != null) {
            for (DeviceDetailInfo.SwitchesListBean info : infos) {
                if (channel == info.getOutlet()) {
                    mPresenter.updateDeviceThingStatus(deviceId, "on".equals(info.getSwitchStatus()) ? "off" : "on", channel);
                }
            }
        }
    }

    private void updateAutoDoorLock(int channel) {
        if (mDeviceDetailInfo == null) {
            return;
        }
        List<DeviceDetailInfo.SwitchesListBean> infos = mDeviceDetailInfo.getSwitchesList();
        if (infos != null) {
            for (DeviceDetailInfo.SwitchesListBean info : infos) {
                if (channel == info.getOutlet()) {
                    if("off".equals(info.getSwitchStatus())){
                        mPresenter.updateDeviceThingStatus(deviceId, "on", channel);
                    }
                    if("on".equals(info.getSwitchStatus())&&channel == 4){
                        mPresenter.updateDeviceThingStatus(deviceId, "off", channel);
                    }
                }
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        if (requestCode == 444 && resultCode == Activity.RESULT_OK && data != null) {
            String channelNum = data.getStringExtra("type");
            DeviceLightModeInfo info = data.getParcelableExtra("info");
            if (info == null) return;
            DeviceLightModeInfo mode = mPresenter.getColorLightMode(mColorLightParam, channelNum);
            mode.setR(info.getR());
            mode.setG(info.getG());
            mode.setB(info.getB());
            mode.setBr(info.getBr());
            mode.setTf(info.getTf());
            mode.setSp(info.getSp());
            mPresenter.lightControl(deviceId, channelNum, mode);
            return;
        }
        mPresenter.getDeviceDetail(deviceId, true);
    }

    private void initTabSegment() {
        if (!isAdded()) {
            return;
        }
        mTabSegment.setDefaultNormalColor(getResources().getColor(R.color.text_color_normal));
        mTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.app_color));
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setIndicatorDrawable(getResources().getDrawable(R.drawable.bg_order_tab_indicator));
        mTabSegment.setTypefaceProvider(new QMUITabSegment.TypefaceProvider() {
            @Override
            public Typeface getTypeface() {
                return null;
            }
            @Override
            public boolean isNormalTabBold() {
                return false;
            }
            @Override
            public boolean isSelectedTabBold() {
                return true;
            }
        });
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                tabSelected(index);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
        mTabSegment.reset();
        mTabSegment.addTab(new QMUITabSegment.Tab("移动追踪"));
        mTabSegment.addTab(new QMUITabSegment.Tab("定位巡航"));
        mTabSegment.addTab(new QMUITabSegment.Tab("灯光设置"));

        mTabSegment.selectTab(0);
        mTabSegment.notifyDataChanged();

    }

    private void tabSelected(int index) {
        switch (index) {
            case 0:
                mLayoutDetectTrack.setVisibility(View.VISIBLE);
                mLayoutTour.setVisibility(View.GONE);
                mLayoutLightSet.setVisibility(View.GONE);
                break;
            case 1:
                mLayoutDetectTrack.setVisibility(View.GONE);
                mLayoutTour.setVisibility(View.VISIBLE);
                mLayoutLightSet.setVisibility(View.GONE);
                break;
            case 2:
                mLayoutDetectTrack.setVisibility(View.GONE);
                mLayoutTour.setVisibility(View.GONE);
                mLayoutLightSet.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initBus() {
        RxBus.getDefault().subscribe(this, "OPEN_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeOpenStatus(deviceId, true);
            }
        });

        RxBus.getDefault().subscribe(this, "CLOSE_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeOpenStatus(deviceId, false);
            }
        });

        RxBus.getDefault().subscribe(this, "OPEN_CHILD_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeChildStatus(deviceId, true);
            }
        });

        RxBus.getDefault().subscribe(this, "CLOSE_CHILD_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeChildStatus(deviceId, false);
            }
        });

        RxBus.getDefault().subscribe(this, "ONLINE_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeOnlineStatus(deviceId, true);
            }
        });

        RxBus.getDefault().subscribe(this, "OFFLINE_DEVICE_SUC_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeOnlineStatus(deviceId, false);
            }
        });

        RxBus.getDefault().subscribe(this, "DEVICE_DOOR_CLICK_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeDoorStatus(deviceId, false);
            }
        });

        RxBus.getDefault().subscribe(this, "DEVICE_DOOR_LOCK_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String deviceId) {
                changeDoorStatus(deviceId, true);
            }
        });

        RxBus.getDefault().subscribe(this, "CHANNEL_DEVICE_SWITCH_CODE", new RxBus.Callback<WsWlnInfo>() {
            @Override
            public void onEvent(WsWlnInfo info) {
                changeChannelStatus(info);
            }
        });

        RxBus.getDefault().subscribe(this, "CURTAIN_DEVICE_SWITCH_CODE", new RxBus.Callback<WsUpdateInfo>() {
            @Override
            public void onEvent(WsUpdateInfo info) {
                changeCurtainStatus(info);
            }
        });

        RxBus.getDefault().subscribe(this, "LIGHT_DEVICE_SWITCH_CODE", new RxBus.Callback<WsWlnInfo>() {
            @Override
            public void onEvent(WsWlnInfo info) {
                changeLightStatus(info);
            }
        });


        RxBus.getDefault().subscribe(this, "ADD_ALARM_COUNT_CODE", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String data) {
                updateUnreadEvent();
            }
        });

    }



    private void updateUnreadEvent() {
        String deviceId = "";
        if (mFunDevice != null) {
            deviceId = mFunDevice.getDevSn();
        }
        int count = SPUtils.getInstance().getInt(deviceId, 0);
        if (count > 0) {
            mTvUnreadEvent.setVisibility(View.VISIBLE);
            mTvUnreadEvent2.setVisibility(View.VISIBLE);
            mTvUnreadEvent3.setVisibility(View.VISIBLE);
            if (count > 99) {
                mTvUnreadEvent.setText("99+");
                mTvUnreadEvent2.setText("99+");
                mTvUnreadEvent3.setText("99+");
            } else {
                mTvUnreadEvent.setText(count + "");
                mTvUnreadEvent2.setText(count + "");
                mTvUnreadEvent3.setText(count + "");
            }
        } else {
            mTvUnreadEvent.setVisibility(View.GONE);
            mTvUnreadEvent2.setVisibility(View.GONE);
            mTvUnreadEvent3.setVisibility(View.GONE);
        }
    }



    private void changeOpenStatus(String deviceId, boolean isOpen) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (deviceId.equals(this.deviceId)) {
                if (mDeviceDetailInfo != null) {
                    mDeviceDetailInfo.setSwitchStatus(isOpen ? "on" : "off");
                }
                if (isOpen) {
                    mIvSwitch.setImageResource(R.mipmap.icon_device_switch_on);
                    mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_on);
                } else {
                    mIvSwitch.setImageResource(R.mipmap.icon_device_switch_off);
                    mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_off);
                }
                if ("103".equals(channelNum)) {
                    showLightWhiteOnlineLayout();
                } else if ("104".equals(channelNum)) {
                    showLightColorOnlineLayout();
                }
            }
        });
    }

    private void changeChildStatus(String deviceId, boolean isChild) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (deviceId.equals(this.deviceId)) {
                if (mDeviceDetailInfo != null) {
                    mDeviceDetailInfo.setChild(isChild);
                }
                mIvLock.setImageResource(isChild ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
                mIvLockUnbind.setImageResource(isChild ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
            }
        });
    }

    private void changeOnlineStatus(String deviceId, boolean isOnline) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (deviceId.equals(this.deviceId)) {
                if (mDeviceDetailInfo != null) {
                    mDeviceDetailInfo.setOnline(isOnline);
                }
                if(isOnline){
                    mLayoutOfflineDevice.setVisibility(View.GONE);
                    mIvSwitch.setImageResource(R.mipmap.icon_device_switch_on);
                    mIvSwitch.setEnabled(true);
                    mLayoutOfflineDeviceUnbind.setVisibility(View.GONE);
                    mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_on);
                    mIvSwitchUnbind.setEnabled(true);
                    if ("103".equals(channelNum) || "104".equals(channelNum)) { //白光 彩光
                        mLayoutOfflineDeviceUnbindLight.setVisibility(View.GONE);
                        mIvDeviceLight.setVisibility(View.VISIBLE);
                        mIvDeviceLightClose.setVisibility(View.GONE);
                    }else if("1004".equals(channelNum)){ //自动门
                        mLayoutDeviceUnbindAutoDoor.setVisibility(View.VISIBLE);
                        mLayoutOfflineDeviceUnbindAutoDoor.setVisibility(View.GONE);
                    }
                }else{
                    mLayoutOfflineDevice.setVisibility(View.VISIBLE);
                    mIvSwitch.setImageResource(R.mipmap.icon_device_switch_offline);
                    mIvSwitch.setEnabled(false);
                    mLayoutOfflineDeviceUnbind.setVisibility(View.VISIBLE);
                    mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_offline);
                    mIvSwitchUnbind.setEnabled(false);
                    if ("103".equals(channelNum) || "104".equals(channelNum)) { //白光 彩光
                        mLayoutOfflineDeviceUnbindLight.setVisibility(View.VISIBLE);
                        mIvDeviceLight.setVisibility(View.GONE);
                        mIvDeviceLightClose.setVisibility(View.VISIBLE);
                    }else if("1004".equals(channelNum)){ //自动门
                        mLayoutDeviceUnbindAutoDoor.setVisibility(View.VISIBLE);
                        mLayoutOfflineDeviceUnbindAutoDoor.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void changeDoorStatus(String deviceId, boolean isLock) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (deviceId.equals(this.deviceId)) {
                if (mDeviceDetailInfo != null) {
                    mDeviceDetailInfo.setMode(isLock ? "lock" : "click");
                }
                mTvAutoDoorMode.setText(isLock ? getString(R.string.tip_device_auto_door_lock) : getString(R.string.tip_device_auto_door_click));
            }
        });
    }

    private void changeChannelStatus(WsWlnInfo info) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (info == null || info.getParams() == null) {
                return;
            }
            String deviceId = info.getDeviceId();
            if (info.getParams().getSwitches() != null) {
                if (deviceId.equals(this.deviceId)) {
                    for (WsWlnInfo.ParamsBean.SwitchesBean bean : info.getParams().getSwitches()) {
                        if (mDeviceDetailInfo != null && mDeviceDetailInfo.getSwitchesList() != null) {
                            for (DeviceDetailInfo.SwitchesListBean listBean : mDeviceDetailInfo.getSwitchesList()) {
                                if (bean.getChannel() == listBean.getOutlet()) {
                                    listBean.setSwitchStatus(bean.getStatus());
                                }
                            }
                        }
                        for (DeviceDetailInfo.SwitchesListBean listBean : mAutoDoorInfos) {
                            if (listBean.getOutlet() == bean.getChannel()) {
                                listBean.setSwitchStatus(bean.getStatus());
                            }
                        }
                        mAdapterAutoDoor.notifyDataSetChanged();
                    }
                }
            }
        });
    }

}

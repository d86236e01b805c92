package com.zenvira.wlnPublic.module.home.device.ui;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.lib.funsdk.support.OnFunDevBatteryLevelListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.OnFunDeviceWakeUpListener;
import com.lib.funsdk.support.widget.FunVideoView;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceAutoDoorAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceDetailCameraContract;
import java.util.List;

/**
 * Screen for one device's detail. It implements the presenter's View contract and several
 * device-SDK and media-player callbacks. The layout state is rebuilt from mDeviceDetailInfo.
 */
public class DeviceDetailCameraFragment extends BaseFragment implements DeviceDetailCameraContract.View, OnFunDeviceOptListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, FunVideoView.OnControlListener, OnFunDeviceWakeUpListener, OnFunDevBatteryLevelListener {
    private DeviceAutoDoorAdapter mAdapterAutoDoor;
    /**
     * Entries are updated in place when an auto-door device refreshes. No entries are added or
     * removed there, so the list must already hold one entry per outlet that should appear.
     */
    private List<DeviceDetailInfo.SwitchesListBean> mAutoDoorInfos;
    private DeviceDetailInfo mDeviceDetailInfo;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.iv_pause)
    ImageView mIvPause;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    /**
     * Fields whose view ids end in 2 are the "Unbind" twins of the controls above.
     * initDeviceOtherLayout writes both copies, so either layout shows the same switch, lock and
     * curtain state.
     */
    @BindView(R.id.iv_open2)
    ImageView mIvOpenUnbind;
    @BindView(R.id.iv_pause2)
    ImageView mIvPauseUnbind;
    @BindView(R.id.iv_close2)
    ImageView mIvCloseUnbind;
    @BindView(R.id.layout_lock2)
    ConstraintLayout mLayoutLockUnbind;
    @BindView(R.id.layout_device_single)
    ConstraintLayout mLayoutDeviceSingle;
    @BindView(R.id.layout_device_time2)
    ConstraintLayout mLayoutDeviceTimeUnbind;
    @BindView(R.id.layout_device_time_loop2)
    ConstraintLayout mLayoutDeviceTimeLoopUnbind;
    @BindView(R.id.iv_device_time_loop2)
    ImageView mIvDeviceTimeLoopUnbind;
    @BindView(R.id.layout_device_channel)
    ConstraintLayout mLayoutDeviceChannel;
    @BindView(R.id.layout_device_channel2)
    ConstraintLayout mLayoutDeviceChannelUnbind;
    @BindView(R.id.layout_device_curtain2)
    ConstraintLayout mLayoutDeviceCurtainUnbind;
    @BindView(R.id.layout_offline_device_unbind)
    LinearLayout mLayoutOfflineDeviceUnbind;
    @BindView(R.id.iv_device_time_channel)
    ImageView mIvDeviceTimeChannel;
    @BindView(R.id.iv_device_time2)
    ImageView mIvDeviceTimeUnbind;
    @BindView(R.id.iv_device_time_curtain)
    ImageView mIvDeviceTimeCurtain;
    @BindView(R.id.iv_device_time_door)
    ImageView mIvDeviceTimeDoor;
    @BindView(R.id.iv_device_time_single)
    ImageView mIvDeviceTimeSingle;
    @BindView(R.id.iv_device_time_loop_single)
    ImageView mIvDeviceTimeLoopSingle;
    @BindView(R.id.iv_device_switch2)
    ImageView mIvSwitchUnbind;
    @BindView(R.id.layout_device_light)
    ConstraintLayout mLayoutDeviceLight;
    @BindView(R.id.layout_device_curtain)
    ConstraintLayout mLayoutDeviceCurtain;
    @BindView(R.id.iv_curtain_top)
    ImageView mIvCurtainTop;
    @BindView(R.id.iv_curtain_top2)
    ImageView mIvCurtainTopUnbind;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.seekBar2)
    SeekBar mSeekBarUnbind;
    @BindView(R.id.layout_device_unbind_camera)
    ConstraintLayout mLayoutDeviceUnbindCamera;
    @BindView(R.id.layout_device_unbind_light)
    ConstraintLayout mLayoutDeviceUnbindLight;
    @BindView(R.id.layout_device_unbind_auto_door)
    ConstraintLayout mLayoutDeviceUnbindAutoDoor;
    @BindView(R.id.layout_offline_device_unbind_auto_door)
    LinearLayout mLayoutOfflineDeviceUnbindAutoDoor;
    @BindView(R.id.layout_device_door)
    ConstraintLayout mLayoutDeviceDoor;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.iv_lock2)
    ImageView mIvLockUnbind;
    @BindView(R.id.layout_device_door2)
    ConstraintLayout mLayoutDeviceDoorUnbind;
    @BindView(R.id.layout_offline_device)
    RelativeLayout mLayoutOfflineDevice;
    @BindView(R.id.iv_device_switch)
    ImageView mIvSwitch;
    @BindView(R.id.iv_channel1)
    ImageView mIvChannel1;
    @BindView(R.id.iv_channel12)
    ImageView mIvChannel1Unbind;
    @BindView(R.id.iv_channel2)
    ImageView mIvChannel2;
    @BindView(R.id.iv_channel22)
    ImageView mIvChannel2Unbind;
    @BindView(R.id.iv_channel3)
    ImageView mIvChannel3;
    @BindView(R.id.iv_channel32)
    ImageView mIvChannel3Unbind;
    @BindView(R.id.iv_channel4)
    ImageView mIvChannel4;
    @BindView(R.id.iv_channel42)
    ImageView mIvChannel4Unbind;
    @BindView(R.id.tv_channel1)
    TextView mTvChannel1;
    @BindView(R.id.tv_channel12)
    TextView mTvChannel1Unbind;


    // Lays out the device controls and timing badges for the device's online state and channel count
    private void initDeviceOtherLayout() {
        // The online flag decides whether controls are enabled and show live on/off icons. When
        // offline, every switch and channel icon is disabled and replaced by the offline icon.
        // Each branch then picks the sub-layout for the device type.
        if (mDeviceDetailInfo.isOnline()) {
            mLayoutOfflineDevice.setVisibility(View.GONE);
            mIvSwitch.setEnabled(true);
            mIvOpen.setEnabled(true);
            mIvPause.setEnabled(true);
            mIvClose.setEnabled(true);
            mIvChannel1.setEnabled(true);
            mIvChannel2.setEnabled(true);
            mIvChannel3.setEnabled(true);
            mIvChannel4.setEnabled(true);

            mLayoutOfflineDeviceUnbind.setVisibility(View.GONE);
            // The light layout is hidden in every branch, online or offline, so nothing here ever
            // shows it.
            mLayoutDeviceLight.setVisibility(View.GONE);
            mIvSwitchUnbind.setEnabled(true);
            mIvOpenUnbind.setEnabled(true);
            mIvPauseUnbind.setEnabled(true);
            mIvCloseUnbind.setEnabled(true);
            mIvChannel1Unbind.setEnabled(true);
            mIvChannel2Unbind.setEnabled(true);
            mIvChannel3Unbind.setEnabled(true);
            mIvChannel4Unbind.setEnabled(true);
            // getChannelNums is compared as a string with the literal first, so a null value
            // throws nothing. Null or any value other than "4", "0", "1004" or "11" falls through
            // to the single-switch layout.
            if ("4".equals(mDeviceDetailInfo.getChannelNums())) {
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.VISIBLE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);

                mLayoutDeviceChannelUnbind.setVisibility(View.VISIBLE);
                // The single-switch twin button is hidden for multi-channel devices. Only the
                // default branch makes it visible again.
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);

                // With a null switches list the channel labels and icons keep whatever they showed
                // before. An empty list has the same effect.
                if (mDeviceDetailInfo.getSwitchesList() != null) {
                    for (DeviceDetailInfo.SwitchesListBean switchesListBean : mDeviceDetailInfo.getSwitchesList()) {
                        // Outlets 0 to 3 map to channels 1 to 4. Any other outlet value is
                        // ignored. If two entries share an outlet, the later one wins.
                        switch (switchesListBean.getOutlet()) {
                            case 0:
                                mTvChannel1.setText(switchesListBean.getChannelName());
                                mTvChannel1Unbind.setText(switchesListBean.getChannelName());
                                // Only the exact string "on" shows the on icon. Null, "off" or any
                                // other text shows the off icon.
                                if ("on".equals(switchesListBean.getSwitchStatus())) {
                                    mIvChannel1.setImageResource(R.mipmap.icon_device_switch_on);
                                    mIvChannel1Unbind.setImageResource(R.mipmap.icon_device_switch_on);
                                } else {
                                    mIvChannel1.setImageResource(R.mipmap.icon_device_switch_off);
                                    mIvChannel1Unbind.setImageResource(R.mipmap.icon_device_switch_off);
                                }
                                break;
                            case 1:
                                mTvChannel2.setText(switchesListBean.getChannelName());
                                mTvChannel2Unbind.setText(switchesListBean.getChannelName());
                                if ("on".equals(switchesListBean.getSwitchStatus())) {
                                    mIvChannel2.setImageResource(R.mipmap.icon_device_switch_on);
                                    mIvChannel2Unbind.setImageResource(R.mipmap.icon_device_switch_on);
                                } else {
                                    mIvChannel2.setImageResource(R.mipmap.icon_device_switch_off);
                                    mIvChannel2Unbind.setImageResource(R.mipmap.icon_device_switch_off);
                                }
                                break;
                            case 2:
                                mTvChannel3.setText(switchesListBean.getChannelName());
                                mTvChannel3Unbind.setText(switchesListBean.getChannelName());
                                if ("on".equals(switchesListBean.getSwitchStatus())) {
                                    mIvChannel3.setImageResource(R.mipmap.icon_device_switch_on);
                                    mIvChannel3Unbind.setImageResource(R.mipmap.icon_device_switch_on);
                                } else {
                                    mIvChannel3.setImageResource(R.mipmap.icon_device_switch_off);
                                    mIvChannel3Unbind.setImageResource(R.mipmap.icon_device_switch_off);
                                }
                                break;
                            case 3:
                                mTvChannel4.setText(switchesListBean.getChannelName());
                                mTvChannel4Unbind.setText(switchesListBean.getChannelName());
                                if ("on".equals(switchesListBean.getSwitchStatus())) {
                                    mIvChannel4.setImageResource(R.mipmap.icon_device_switch_on);
                                    mIvChannel4Unbind.setImageResource(R.mipmap.icon_device_switch_on);
                                } else {
                                    mIvChannel4.setImageResource(R.mipmap.icon_device_switch_off);
                                    mIvChannel4Unbind.setImageResource(R.mipmap.icon_device_switch_off);
                                }
                                break;

                        }
                    }
                }
            } else if ("0".equals(mDeviceDetailInfo.getChannelNums())) {
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.VISIBLE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);

                // A true isChild shows the pressed lock icon, otherwise the normal one.
                mIvLock.setImageResource(mDeviceDetailInfo.isChild() ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
                mLayoutDeviceDoorUnbind.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the channel block's space in the layout while
                // hiding it. The other branches hide it the same way except the 4-channel one.
                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);
                mIvLockUnbind.setImageResource(mDeviceDetailInfo.isChild() ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
            } else if ("1004".equals(mDeviceDetailInfo.getChannelNums())) {//自动门
                // This call is made for the auto-door type in both the online and offline
                // branches, and for no other type.
                showSystemUi(false);
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);

                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindCamera.setVisibility(View.GONE);
                mLayoutDeviceUnbindLight.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.VISIBLE);
                // The auto-door offline overlay is hidden here and shown in the offline branch, so
                // each refresh resets it.
                mLayoutOfflineDeviceUnbindAutoDoor.setVisibility(View.GONE);
                if (mDeviceDetailInfo.getSwitchesList() != null) {
                    for (DeviceDetailInfo.SwitchesListBean switchesListBean : mDeviceDetailInfo.getSwitchesList()) {
                        // Each reported switch is matched to an existing adapter entry by outlet,
                        // and that entry's name and status are overwritten. Entries with no match
                        // keep their old values. This expects mAutoDoorInfos to be non-null
                        // whenever the switches list is non-null.
                        for (DeviceDetailInfo.SwitchesListBean switchesListBean1 : mAutoDoorInfos) {
                            if (switchesListBean1.getOutlet() == switchesListBean.getOutlet()) {
                                switchesListBean1.setChannelName(switchesListBean.getChannelName());
                                switchesListBean1.setSwitchStatus(switchesListBean.getSwitchStatus());
                            }
                        }
                    }
                    // The adapter is only told to redraw when the list was merged. A null switches
                    // list leaves both list and adapter untouched.
                    mAdapterAutoDoor.notifyDataSetChanged();
                }

            } else if ("11".equals(mDeviceDetailInfo.getChannelNums())) {//窗帘
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.VISIBLE);

                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.VISIBLE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);
                // getSetclose is used as a percentage for the label, both seek bars and the top
                // icon. For example 35 gives "35%", progress 35 and the half icon. Exactly 0 gives
                // the open icon and exactly 100 the closed icon. The seek bar clamps values
                // outside its own range, but the label does not.
                mTvCurtainProgress.setText(mDeviceDetailInfo.getSetclose() + "%");
                mTvCurtainProgressUnbind.setText(mDeviceDetailInfo.getSetclose() + "%");
                mSeekBar.setProgress(mDeviceDetailInfo.getSetclose());
                mSeekBarUnbind.setProgress(mDeviceDetailInfo.getSetclose());
                if (mDeviceDetailInfo.getSetclose() == 0) {
                    mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_open);
                    mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_open);
                } else if (mDeviceDetailInfo.getSetclose() == 100) {
                    mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_close);
                    mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_close);
                } else {
                    mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_half);
                    mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_half);
                }
            } else {
                mLayoutDeviceSingle.setVisibility(View.VISIBLE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);

                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.VISIBLE);
                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);

                // Single-switch devices use the device-level switch status, not the switches list.
                // The same exact "on" rule applies.
                if ("on".equals(mDeviceDetailInfo.getSwitchStatus())) {
                    mIvSwitch.setImageResource(R.mipmap.icon_device_switch_on);
                    mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_on);
                } else {
                    mIvSwitch.setImageResource(R.mipmap.icon_device_switch_off);
                    mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_off);
                }
            }

        } else {
            // Offline disables every control and sets the offline icon before the type branch
            // runs. Because of this, the offline 4-channel branch below only has to refresh the
            // channel names.
            mLayoutOfflineDevice.setVisibility(View.VISIBLE);
            mIvSwitch.setEnabled(false);
            mIvOpen.setEnabled(false);
            mIvPause.setEnabled(false);
            mIvClose.setEnabled(false);
            mIvChannel1.setEnabled(false);
            mIvChannel2.setEnabled(false);
            mIvChannel3.setEnabled(false);
            mIvChannel4.setEnabled(false);

            mIvSwitch.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel1.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel2.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel3.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel4.setImageResource(R.mipmap.icon_device_switch_offline);

            mLayoutOfflineDeviceUnbind.setVisibility(View.VISIBLE);
            mIvSwitchUnbind.setEnabled(false);
            mIvOpenUnbind.setEnabled(false);
            mIvPauseUnbind.setEnabled(false);
            mIvCloseUnbind.setEnabled(false);
            mIvChannel1Unbind.setEnabled(false);
            mIvChannel2Unbind.setEnabled(false);
            mIvChannel3Unbind.setEnabled(false);
            mIvChannel4Unbind.setEnabled(false);

            mIvSwitchUnbind.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel1Unbind.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel2Unbind.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel3Unbind.setImageResource(R.mipmap.icon_device_switch_offline);
            mIvChannel4Unbind.setImageResource(R.mipmap.icon_device_switch_offline);

            // Names are still written while offline so the labels stay correct. No on/off icons
            // are set here, so the offline icons above remain.
            if ("4".equals(mDeviceDetailInfo.getChannelNums())) {
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.VISIBLE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);
                mLayoutDeviceLight.setVisibility(View.GONE);

                mLayoutDeviceChannelUnbind.setVisibility(View.VISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);

                // Same outlet 0 to 3 mapping as the online branch. A null list leaves the old
                // names in place.
                if (mDeviceDetailInfo.getSwitchesList() != null) {
                    for (DeviceDetailInfo.SwitchesListBean switchesListBean : mDeviceDetailInfo.getSwitchesList()) {
                        switch (switchesListBean.getOutlet()) {
                            case 0:
                                mTvChannel1.setText(switchesListBean.getChannelName());
                                mTvChannel1Unbind.setText(switchesListBean.getChannelName());
                                break;
                            case 1:
                                mTvChannel2.setText(switchesListBean.getChannelName());
                                mTvChannel2Unbind.setText(switchesListBean.getChannelName());
                                break;
                            case 2:
                                mTvChannel3.setText(switchesListBean.getChannelName());
                                mTvChannel3Unbind.setText(switchesListBean.getChannelName());
                                break;
                            case 3:
                                mTvChannel4.setText(switchesListBean.getChannelName());
                                mTvChannel4Unbind.setText(switchesListBean.getChannelName());
                                break;

                        }
                    }
                }
            } else if ("0".equals(mDeviceDetailInfo.getChannelNums())) {
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.VISIBLE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);
                mLayoutDeviceLight.setVisibility(View.GONE);
                mIvLock.setImageResource(mDeviceDetailInfo.isChild() ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
                mLayoutDeviceDoorUnbind.setVisibility(View.VISIBLE);
                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);
                mIvLockUnbind.setImageResource(mDeviceDetailInfo.isChild() ? R.mipmap.icon_device_lock_press : R.mipmap.icon_device_lock_normal);
            } else if ("1004".equals(mDeviceDetailInfo.getChannelNums())) {
                showSystemUi(false);
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);
                mLayoutDeviceLight.setVisibility(View.GONE);

                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindCamera.setVisibility(View.GONE);
                mLayoutDeviceUnbindLight.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.VISIBLE);
                mLayoutOfflineDeviceUnbindAutoDoor.setVisibility(View.VISIBLE);
            } else if ("11".equals(mDeviceDetailInfo.getChannelNums())) {
                mLayoutDeviceSingle.setVisibility(View.GONE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.VISIBLE);
                mLayoutDeviceLight.setVisibility(View.GONE);

                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.GONE);
                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.VISIBLE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);
                mTvCurtainProgress.setText(mDeviceDetailInfo.getSetclose() + "%");
                mTvCurtainProgressUnbind.setText(mDeviceDetailInfo.getSetclose() + "%");
                mSeekBar.setProgress(mDeviceDetailInfo.getSetclose());
                mSeekBarUnbind.setProgress(mDeviceDetailInfo.getSetclose());
                if (mDeviceDetailInfo.getSetclose() == 0) {
                    mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_open);
                    mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_open);
                } else if (mDeviceDetailInfo.getSetclose() == 100) {
                    mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_close);
                    mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_close);
                } else {
                    mIvCurtainTop.setImageResource(R.mipmap.icon_device_curtain_top_half);
                    mIvCurtainTopUnbind.setImageResource(R.mipmap.icon_device_curtain_top_half);
                }
            } else {
                mLayoutDeviceSingle.setVisibility(View.VISIBLE);
                mLayoutDeviceDoor.setVisibility(View.GONE);
                mLayoutDeviceChannel.setVisibility(View.GONE);
                mLayoutDeviceCurtain.setVisibility(View.GONE);
                mLayoutDeviceLight.setVisibility(View.GONE);
                mLayoutDeviceChannelUnbind.setVisibility(View.INVISIBLE);
                mIvSwitchUnbind.setVisibility(View.VISIBLE);
                mLayoutDeviceDoorUnbind.setVisibility(View.GONE);
                mLayoutDeviceCurtainUnbind.setVisibility(View.GONE);
                mLayoutDeviceUnbindAutoDoor.setVisibility(View.GONE);
            }
        }

        //定时
        if ("4".equals(mDeviceDetailInfo.getChannelNums())) {
            mLayoutDeviceTimeUnbind.setVisibility(View.VISIBLE);
            mLayoutDeviceTimeLoopUnbind.setVisibility(View.GONE);
            mLayoutLockUnbind.setVisibility(View.GONE);
            // Badge rule used in every branch: a count of 0 or less hides the badge, 1 to 99 shows
            // the number, and more than 99 shows "99+". For example 7 shows "7" and 150 shows
            // "99+". Both the main and the twin badge are set together.
            if (mDeviceDetailInfo.getTimingNum() > 0) {
                mTvUnreadTimeChannel.setVisibility(View.VISIBLE);
                mTvUnreadTimeUnbind.setVisibility(View.VISIBLE);
                if (mDeviceDetailInfo.getTimingNum() > 99) {
                    mTvUnreadTimeChannel.setText("99+");
                    mTvUnreadTimeUnbind.setText("99+");
                } else {
                    mTvUnreadTimeChannel.setText(mDeviceDetailInfo.getTimingNum() + "");
                    mTvUnreadTimeUnbind.setText(mDeviceDetailInfo.getTimingNum() + "");
                }
            } else {
                mTvUnreadTimeChannel.setVisibility(View.GONE);
                mTvUnreadTimeUnbind.setVisibility(View.GONE);
            }
            // This runs after the count so that a shared device without timing permission ends
            // with a greyed icon and a hidden badge, whatever count was set above. If the order
            // were swapped, the count would make the badge visible again.
            if ("notHeld".equals(mDeviceDetailInfo.getShareType())) {
                if (!mDeviceDetailInfo.isTimingPermission()) {
                    mIvDeviceTimeChannel.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeChannel.setVisibility(View.GONE);
                    mIvDeviceTimeUnbind.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeUnbind.setVisibility(View.GONE);
                }
            }
        } else if ("0".equals(mDeviceDetailInfo.getChannelNums())) {
            // The child-lock block in the twin layout is shown only for the "0" type. Every other
            // branch hides it.
            mLayoutLockUnbind.setVisibility(View.VISIBLE);
            mLayoutDeviceTimeUnbind.setVisibility(View.VISIBLE);
            mLayoutDeviceTimeLoopUnbind.setVisibility(View.GONE);
            if (mDeviceDetailInfo.getTimingNum() > 0) {
                mTvUnreadTimeDoor.setVisibility(View.VISIBLE);

                mTvUnreadTimeUnbind.setVisibility(View.VISIBLE);
                if (mDeviceDetailInfo.getTimingNum() > 99) {
                    mTvUnreadTimeDoor.setText("99+");
                    mTvUnreadTimeUnbind.setText("99+");
                } else {
                    mTvUnreadTimeDoor.setText(mDeviceDetailInfo.getTimingNum() + "");
                    mTvUnreadTimeUnbind.setText(mDeviceDetailInfo.getTimingNum() + "");
                }
            } else {
                mTvUnreadTimeDoor.setVisibility(View.GONE);
                mTvUnreadTimeUnbind.setVisibility(View.GONE);
            }
            // Same permission override as above, applied to the door badge and the twin badge.
            if ("notHeld".equals(mDeviceDetailInfo.getShareType())) {
                if (!mDeviceDetailInfo.isTimingPermission()) {
                    mIvDeviceTimeDoor.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeDoor.setVisibility(View.GONE);

                    mIvDeviceTimeUnbind.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeUnbind.setVisibility(View.GONE);
                }
            }
        } else if ("11".equals(mDeviceDetailInfo.getChannelNums())) {
            mLayoutDeviceTimeUnbind.setVisibility(View.VISIBLE);
            mLayoutDeviceTimeLoopUnbind.setVisibility(View.GONE);
            mLayoutLockUnbind.setVisibility(View.GONE);
            if (mDeviceDetailInfo.getTimingNum() > 0) {
                mTvUnreadTimeCurtain.setVisibility(View.VISIBLE);
                mTvUnreadTimeUnbind.setVisibility(View.VISIBLE);
                if (mDeviceDetailInfo.getTimingNum() > 99) {
                    mTvUnreadTimeCurtain.setText("99+");
                    mTvUnreadTimeUnbind.setText("99+");
                } else {
                    mTvUnreadTimeCurtain.setText(mDeviceDetailInfo.getTimingNum() + "");
                    mTvUnreadTimeUnbind.setText(mDeviceDetailInfo.getTimingNum() + "");
                }
            } else {
                mTvUnreadTimeCurtain.setVisibility(View.GONE);
                mTvUnreadTimeUnbind.setVisibility(View.GONE);
            }
            // Same permission override, applied to the curtain badge and the twin badge.
            if ("notHeld".equals(mDeviceDetailInfo.getShareType())) {
                if (!mDeviceDetailInfo.isTimingPermission()) {
                    mIvDeviceTimeCurtain.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeCurtain.setVisibility(View.GONE);
                    mIvDeviceTimeUnbind.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeUnbind.setVisibility(View.GONE);
                }
            }
        } else {
            mLayoutDeviceTimeUnbind.setVisibility(View.VISIBLE);
            // Only this branch shows the loop-timing block. The other types hide it, so their loop
            // badges are never written.
            mLayoutDeviceTimeLoopUnbind.setVisibility(View.VISIBLE);
            mLayoutLockUnbind.setVisibility(View.GONE);
            if (mDeviceDetailInfo.getTimingNum() > 0) {
                mTvUnreadTimeSingle.setVisibility(View.VISIBLE);
                mTvUnreadTimeUnbind.setVisibility(View.VISIBLE);
                if (mDeviceDetailInfo.getTimingNum() > 99) {
                    mTvUnreadTimeSingle.setText("99+");
                    mTvUnreadTimeUnbind.setText("99+");
                } else {
                    mTvUnreadTimeSingle.setText(mDeviceDetailInfo.getTimingNum() + "");
                    mTvUnreadTimeUnbind.setText(mDeviceDetailInfo.getTimingNum() + "");
                }
            } else {
                mTvUnreadTimeSingle.setVisibility(View.GONE);
                mTvUnreadTimeUnbind.setVisibility(View.GONE);
            }
            // The loop badge follows the same hide / number / "99+" rule, using the cycle-timing
            // count instead of the timing count.
            if (mDeviceDetailInfo.getCycleTimingNum() > 0) {
                mTvUnreadTimeLoopSingle.setVisibility(View.VISIBLE);
                mTvUnreadTimeLoopUnbind.setVisibility(View.VISIBLE);
                if (mDeviceDetailInfo.getCycleTimingNum() > 99) {
                    mTvUnreadTimeLoopSingle.setText("99+");
                    mTvUnreadTimeLoopUnbind.setText("99+");
                } else {
                    mTvUnreadTimeLoopSingle.setText(mDeviceDetailInfo.getCycleTimingNum() + "");
                    mTvUnreadTimeLoopUnbind.setText(mDeviceDetailInfo.getCycleTimingNum() + "");
                }
            } else {
                mTvUnreadTimeLoopSingle.setVisibility(View.GONE);
                mTvUnreadTimeLoopUnbind.setVisibility(View.GONE);
            }
            // For shared devices the two permissions are checked separately. A device may keep one
            // badge and lose the other. Each check runs after its count so the greyed state wins.
            if ("notHeld".equals(mDeviceDetailInfo.getShareType())) {
                if (!mDeviceDetailInfo.isTimingPermission()) {
                    mIvDeviceTimeSingle.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeSingle.setVisibility(View.GONE);

                    mIvDeviceTimeUnbind.setImageResource(R.mipmap.icon_device_time_unable);
                    mTvUnreadTimeUnbind.setVisibility(View.GONE);
                }
                // Duration permission controls only the loop-timing icon and badges. Timing
                // permission above controls only the plain timing ones.
                if (!mDeviceDetailInfo.isDurationPermission()) {
                    mIvDeviceTimeLoopSingle.setImageResource(R.mipmap.icon_device_time_loop_unable);
                    mTvUnreadTimeLoopSingle.setVisibility(View.GONE);
                    mIvDeviceTimeLoopUnbind.setImageResource(R.mipmap.icon_device_time_loop_unable);
                    mTvUnreadTimeLoopUnbind.setVisibility(View.GONE);
                }
            }
        }

    }

}

/*
 * Edits the device's "Alarm.PIR" config, which holds the motion detection switch, the check time
 * and two scheduled time sections. initView registers with FunSDK and requests the config, and
 * OnFunSDKResult parses it into alarmInfoBean and fills the switches and labels. Each edit then
 * updates a local field and, once the config has loaded, the bean; save sends the whole bean back,
 * and a successful set reply closes the page. Time sections are edited in
 * DeviceSetDoorTimeFragment. It receives the week mask as a binary digit string and returns it the
 * same way to onFragmentResult.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.bean.AlarmInfoBean;
import com.lib.sdk.bean.HandleConfigData;
import com.lib.sdk.bean.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.EditNumDialog;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;

/**
 * 描述：人体感应侦测
 */
public class DeviceSetDoorPirFragment extends BaseFragment implements IFunSDKResult {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.switch_button_pir)
    UISwitchButton mSwitchButtonPir;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.layout_content)
    ConstraintLayout mLayoutContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.switch_button_quantum1)
    UISwitchButton mSwitchButtonQuantum1;
    @BindView(R.id.layout_time_quantum1)
    ConstraintLayout mLayoutTimeQuantum1;
    @BindView(R.id.switch_button_quantum2)
    UISwitchButton mSwitchButtonQuantum2;
    @BindView(R.id.layout_time_quantum2)
    ConstraintLayout mLayoutTimeQuantum2;
    @BindView(R.id.tv_time_quantum1)
    TextView mTvTimeQuantum1;
    @BindView(R.id.tv_time_quantum2)
    TextView mTvTimeQuantum2;
    private int deviceId;
    private FunDevice mFunDevice;
    /**
     * SDK id from FunSDK.GetId that ties config requests to OnFunSDKResult; onDestroy releases it.
     */
    private int userId;
    /**
     * Config read from the device and the single object that save sends. It stays null until a get
     * reply parses, so earlier edits reach only the fields below.
     */
    private AlarmInfoBean alarmInfoBean;
    /**
     * Local copies of the check time and both sections, used to open the editors and build labels;
     * a successful reply replaces these defaults.
     */
    private int pirTime = 10;
    private String startTime1 = "00:00";
    private String endTime1 = "23:59";
    private int weekMask1 = 127;
    private String startTime2 = "00:00";
    private String endTime2 = "23:59";
    private int weekMask2 = 127;

    static DeviceSetDoorPirFragment newInstance(int deviceId) {
        Bundle args = new Bundle();
        args.putInt("deviceId", deviceId);
        DeviceSetDoorPirFragment fragment = new DeviceSetDoorPirFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

        mTopBar.setTitle("智能人体感应侦测").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        // The save button exists before any config arrives, but save only sends once alarmInfoBean
        // has loaded.
        mTopBar.addRightTextButton(getString(R.string.save), R.id.topbar_right_text).setOnClickListener(v -> {

            save();

        });

        if (getArguments() != null) {
            deviceId = getArguments().getInt("deviceId");
        }

        // Without a matching device there is no serial to address, so the page closes before
        // registering or requesting anything.
        mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
        if (mFunDevice == null) {
            popBackStack();
            return;
        }

        // Registration comes before the request so that its reply reaches OnFunSDKResult.
        userId = FunSDK.GetId(userId, this);
        FunSDK.DevGetConfigByJson(userId, mFunDevice.getDevSn(), "Alarm.PIR", 1024, 0, 5000, 0);

        // Listeners are attached before the reply calls setOn on these switches. A toggle made
        // before the config arrives changes only visibility.
        mSwitchButtonPir.setOnSwitchStateChangeListener(isOn -> {
            showHideContentLayout(isOn);
            if (alarmInfoBean != null) {
                alarmInfoBean.Enable = isOn;
            }
        });

        mSwitchButtonQuantum1.setOnSwitchStateChangeListener(isOn -> {
            mLayoutTimeQuantum1.setVisibility(isOn ? View.VISIBLE : View.GONE);
            if (alarmInfoBean != null) {
                alarmInfoBean.PirTimeSection.PirTimeSectionOne.Enable = isOn;
            }
        });
        mSwitchButtonQuantum2.setOnSwitchStateChangeListener(isOn -> {
            mLayoutTimeQuantum2.setVisibility(isOn ? View.VISIBLE : View.GONE);
            if (alarmInfoBean != null) {
                alarmInfoBean.PirTimeSection.PirTimeSectionTwo.Enable = isOn;
            }
        });
    }

    @OnClick({R.id.layout_set_time, R.id.layout_time_quantum1, R.id.layout_time_quantum2})
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_set_time:
                EditNumDialog dialog = new EditNumDialog(getActivity());
                // The dialog opens at the current pirTime. The entered value updates the label and
                // the bean's PIRCheckTime; for example, 15 shows 15秒.
                dialog.setData(pirTime, time -> {
                    pirTime = time;
                    mTvTime.setText(pirTime + "秒");
                    if (alarmInfoBean != null) {
                        alarmInfoBean.PIRCheckTime = pirTime;
                    }
                });
                dialog.show();
                break;
            case R.id.layout_time_quantum1:

                // The request codes 777 and 888 tell onFragmentResult which section a result
                // belongs to. The mask is passed as its binary digit string.
                startFragmentForResult(DeviceSetDoorTimeFragment.newInstance(startTime1, endTime1, Utils.decimal2Scale(weekMask1)), 777);

                break;
            case R.id.layout_time_quantum2:
                startFragmentForResult(DeviceSetDoorTimeFragment.newInstance(startTime2, endTime2, Utils.decimal2Scale(weekMask2)), 888);
                break;
        }
    }

    private void save() {

        // With no loaded config, nothing is sent and no loading dialog appears.
        if (alarmInfoBean != null) {
            HandleConfigData data = new HandleConfigData();
            // The set reply in OnFunSDKResult closes this loading dialog.
            FunSDK.DevSetConfigByJson(userId, mFunDevice.getDevSn(), "Alarm.PIR", data.getSendData(HandleConfigData.getFullName("Alarm.PIR", 0), alarmInfoBean), -1, 5000, 0);
            showLoadingDialog();
        }

    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Cancelled or empty results leave both the fields and the bean untouched.
        if (resultCode == RESULT_OK && data != null) {
            String weekMask = data.getStringExtra("weekMask");
            switch (requestCode) {
                case 777:
                    startTime1 = data.getStringExtra("startTime");
                    endTime1 = data.getStringExtra("endTime");
                    // The returned mask is a base-2 digit string; for example, "1010" parses to
                    // 10, the reverse of the decimal2Scale conversion used when opening the
                    // editor.
                    weekMask1 = Integer.parseInt(weekMask, 2);
                    showTimeQuantum(weekMask1, startTime1, endTime1, mTvTimeQuantum1);
                    // The bean changes only if the config has loaded. Otherwise the new values
                    // live in the fields until a later reply overwrites them.
                    if (alarmInfoBean != null) {
                        alarmInfoBean.PirTimeSection.PirTimeSectionOne.StartTime = startTime1;
                        alarmInfoBean.PirTimeSection.PirTimeSectionOne.EndTime = endTime1;
                        alarmInfoBean.PirTimeSection.PirTimeSectionOne.WeekMask = weekMask1;
                    }
                    break;
                case 888:
                    startTime2 = data.getStringExtra("startTime");
                    endTime2 = data.getStringExtra("endTime");
                    weekMask2 = Integer.parseInt(weekMask, 2);
                    showTimeQuantum(weekMask2, startTime2, endTime2, mTvTimeQuantum2);
                    if (alarmInfoBean != null) {
                        alarmInfoBean.PirTimeSection.PirTimeSectionTwo.StartTime = startTime2;
                        alarmInfoBean.PirTimeSection.PirTimeSectionTwo.EndTime = endTime2;
                        alarmInfoBean.PirTimeSection.PirTimeSectionTwo.WeekMask = weekMask2;
                    }

                    break;
            }
        }
    }

    private void showHideContentLayout(boolean isOn) {
        mLine1.setVisibility(isOn ? View.VISIBLE : View.INVISIBLE);
        mLayoutContent.setVisibility(isOn ? View.VISIBLE : View.GONE);
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        switch (msg.what) {
            case 5128://获取配置
                // Only "Alarm.PIR" replies are handled. A negative arg1 leaves the defaults and a
                // null bean, so save does nothing.
                if (StringUtils.contrast(msgContent.str, "Alarm.PIR")) {
                    if (msg.arg1 >= 0) {
                        HandleConfigData data = new HandleConfigData();
                        if (!data.getDataObj(G.ToString(msgContent.pData), AlarmInfoBean.class)) {
                            return 0;
                        }
                        alarmInfoBean = ((AlarmInfoBean) data.getObj());
                        if (alarmInfoBean != null) {

                            // Every local field is refreshed from the bean so that the dialogs and
                            // time editors open with the device's values.
                            pirTime = (int) alarmInfoBean.PIRCheckTime;
                            mTvTime.setText(pirTime + "秒");

                            mSwitchButtonPir.setOn(alarmInfoBean.Enable);
                            mSwitchButtonQuantum1.setOn(alarmInfoBean.PirTimeSection.PirTimeSectionOne.Enable);
                            startTime1 = alarmInfoBean.PirTimeSection.PirTimeSectionOne.StartTime;
                            endTime1 = alarmInfoBean.PirTimeSection.PirTimeSectionOne.EndTime;
                            weekMask1 = alarmInfoBean.PirTimeSection.PirTimeSectionOne.WeekMask;
                            showTimeQuantum(weekMask1, startTime1, endTime1, mTvTimeQuantum1);

                            mSwitchButtonQuantum2.setOn(alarmInfoBean.PirTimeSection.PirTimeSectionTwo.Enable);
                            startTime2 = alarmInfoBean.PirTimeSection.PirTimeSectionTwo.StartTime;
                            endTime2 = alarmInfoBean.PirTimeSection.PirTimeSectionTwo.EndTime;
                            weekMask2 = alarmInfoBean.PirTimeSection.PirTimeSectionTwo.WeekMask;
                            showTimeQuantum(weekMask2, startTime2, endTime2, mTvTimeQuantum2);

                        }

                    }
                }
                break;
            case 5129://设置配置
                if (StringUtils.contrast(msgContent.str, "Alarm.PIR")) {
                    // The spinner closes whatever the outcome; only success leaves the page, and
                    // the toast is shown after popBackStack.
                    cancelLoadingDialog();
                    if (msg.arg1 >= 0) {
                        popBackStack();
                    }
                    showToast(msg.arg1 >= 0 ? "设置成功" : "设置失败");
                }
                break;
        }

        return 0;
    }

    /**
     * Builds a two-line label: the first line is weekday text from the mask's binary form, and the
     * second is the time range. The range "00:00" to "23:59" shows as 24小时, while "08:00" to
     * "18:30" shows as 08:00-18:30.
     */
    private void showTimeQuantum(int weekMask, String startTime, String endTime, TextView view) {

        String weekMask1 = Utils.decimal2Scale(weekMask);//二进制
        StringBuilder text = new StringBuilder(Utils.getWeekFromString(weekMask1));
        text.append("\n");

        if ("00:00".equals(startTime) && "23:59".equals(endTime)) {
            text.append("24小时");
        } else {
            text.append(startTime).append("-").append(endTime);
        }
        view.setText(text.toString());
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_door_pir;
    }

    @Override
    public void onDestroy() {
        // Releases the SDK id registered in initView.
        FunSDK.UnRegUser(userId);
        super.onDestroy();
    }
}

/*
 * Shows and edits the motion-detection arming schedule of one camera. initView finds the device
 * from the id in its arguments, registers this fragment for FunSDK results and requests the
 * Detect.MotionDetect config. OnFunSDKResult parses the reply into mAlarmInfo, and parsData splits
 * its TimeSection table into an all-day mode and five editable slots. Tapping a slot opens
 * DeviceSetCameraAlarmTimeSetFragment, and its result replaces that slot. Saving writes the
 * all-day column back into mAlarmInfo, sends the whole bean to the device and closes the screen
 * once the device confirms.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.zenvira.wlnPublic.api.result.entity.TimeItem;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.AlarmTimeAdapter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备-camera-布防时间段
 */
public class DeviceSetCameraAlarmTimeFragment extends BaseFragment implements IFunSDKResult {

    /**
     * Each schedule entry is an enable flag, a space and a start-end range; parseSomeDay reads a
     * leading 1 as switched on. These two entries cover a whole day, one on and one off.
     */
    public static final String ALL_DAY_OPEN = "1 00:00:00-24:00:00";
    public static final String ALL_DAY_CLOSE = "0 00:00:00-24:00:00";

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.iv_all)
    ImageView mIvAll;
    @BindView(R.id.iv_custom)
    ImageView mIvCustom;
    @BindView(R.id.layout_custom)
    LinearLayout mLayoutCustom;
    @BindView(R.id.list)
    RecyclerView mList;
    private AlarmTimeAdapter mAdapter;
    private FunDevice mFunDevice;
    private int mUserId;
    private int deviceId;
    /**
     * Config bean from the last successful read. Its EventHandler.TimeSection is indexed by day
     * row and slot column, with column 0 as the all-day entry and columns 1 to 5 as the custom
     * slots.
     */
    public AlarmInfoBean mAlarmInfo;
    /**
     * True when the custom mode is chosen; it decides which all-day constant trySaveAlarmConfig
     * writes.
     */
    private boolean isCustom;

    /**
     * Five items, one per custom slot, shared with mAdapter; parsData refills it and
     * onFragmentResult replaces one item at a time.
     */
    private List<TimeItem> mInfos;

    /**
     * Stores the device id as the argument that initView reads back to find the FunDevice.
     */
    static DeviceSetCameraAlarmTimeFragment newInstance(int deviceId) {
        Bundle args = new Bundle();
        args.putInt("deviceId", deviceId);
        DeviceSetCameraAlarmTimeFragment fragment = new DeviceSetCameraAlarmTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_camera_alarm_time;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("报警时间段").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        // The id returned here is used by every later FunSDK request and by UnRegUser in
        // onDestroy, so replies to those requests come back to OnFunSDKResult.
        mUserId = FunSDK.GetId(mUserId, this);
        if (getArguments() != null) {
            deviceId = getArguments().getInt("deviceId");
        }
        mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
        // Without a device there is no serial to query, so the screen closes before the list is
        // built.
        if (mFunDevice == null) {
            popBackStack();
            return;
        }
        // Vertical scrolling is turned off on the layout manager, so the list does not scroll by
        // itself.
        mList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mList.setHasFixedSize(true);
        mInfos = new ArrayList<>();
        mAdapter = new AlarmTimeAdapter(mInfos);
        mList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The size check guards the index into mInfos. Request code 888 is the value that
            // onFragmentResult matches.
            if (mInfos.size() > position) {
                DeviceSetCameraAlarmTimeSetFragment fragment = DeviceSetCameraAlarmTimeSetFragment.newInstance(position, mInfos.get(position));
                startFragmentForResult(fragment, 888);
            }
        });
        tryGetAlarmConfig();
    }

    @OnClick({R.id.btn_save, R.id.layout_select_all, R.id.layout_select_custom})
    public void onViewClicked(View view) {
        // Rapid repeat clicks, as judged by ViewOnClickUtils.isFastClick, are dropped.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // The two mode rows only change the check icons, the visibility of the slot list and
            // isCustom; nothing reaches the device until save.
            case R.id.layout_select_all: {
                mIvAll.setImageResource(R.drawable.icon_checked_25);
                mIvCustom.setImageResource(R.drawable.icon_normal_25);
                mLayoutCustom.setVisibility(View.GONE);
                isCustom = false;
            }
            break;
            case R.id.layout_select_custom: {
                mIvAll.setImageResource(R.drawable.icon_normal_25);
                mIvCustom.setImageResource(R.drawable.icon_checked_25);
                mLayoutCustom.setVisibility(View.VISIBLE);
                isCustom = true;
            }
            break;
            case R.id.btn_save: {
                trySaveAlarmConfig();
            }
            break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the slot editor that carries data is applied. The extras use
        // the keys that saveTime in DeviceSetCameraAlarmTimeSetFragment puts.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            TimeItem timeInfo = (TimeItem) data.getSerializableExtra("timeInfo");
            int position = data.getIntExtra("position", -1);
            if (timeInfo != null) {
                // Column position + 1 is passed because column 0 of TimeSection holds the all-day
                // entry, so list item 0 pairs with column 1. The array passed is the one that
                // trySaveAlarmConfig later serialises.
                timeInfo.setTimeSection(position + 1, mAlarmInfo.EventHandler.TimeSection);
                mInfos.set(position, timeInfo);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void tryGetAlarmConfig() {
        if (mFunDevice != null) {
            if (getActivity() != null) {
                showLoadingDialog();
            }
            // The reply is handled later in OnFunSDKResult, which also dismisses the loading
            // dialog.
            FunSDK.DevGetConfigByJson(mUserId, mFunDevice.getDevSn(), "Detect.MotionDetect", 1024, 0, 5000, 0);
        }
    }

    /**
     * 解析数据
     */
    public void parsData() {
        // Needs mAlarmInfo to be set; OnFunSDKResult calls this only after a non-null parse. The
        // mode shown follows the all-day column, while the five slots are always loaded, so
        // switching to custom shows the device's values.
        if (parseAllDay()) {
            mIvAll.setImageResource(R.drawable.icon_checked_25);
            mIvCustom.setImageResource(R.drawable.icon_normal_25);
            mLayoutCustom.setVisibility(View.GONE);
            isCustom = false;
        } else {
            mIvAll.setImageResource(R.drawable.icon_normal_25);
            mIvCustom.setImageResource(R.drawable.icon_checked_25);
            mLayoutCustom.setVisibility(View.VISIBLE);
            isCustom = true;
        }
        mInfos.clear();
        mInfos.addAll(parseSomeDay());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 判断是否全天都为某个值
     *
     * @return true:全天为值
     */
    public boolean parseAllDay() {
        // Returns true only when column 0 of all seven rows matches ALL_DAY_OPEN by
        // StringUtils.contrast. Any row that is off or partial selects the custom mode.
        String compare = ALL_DAY_OPEN;
        for (int i = 0; i < 7; i++) {
            if (!StringUtils.contrast(mAlarmInfo.EventHandler.TimeSection[i][0], compare)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 选择某几天的时间
     */
    public ArrayList<TimeItem> parseSomeDay() {
        ArrayList<TimeItem> list = new ArrayList<>();
        // Builds five items from columns 1 to 5. For each column it walks all seven day rows, and
        // a row whose entry starts with 1 marks the item open and sets bit j of its week mask.
        for (int i = 1; i < 6; i++) {
            TimeItem timeItem = new TimeItem();
            //周几选择parameter
            int parameter = 0;
            String[] times = null;
            for (int j = 0; j < 7; j++) {
                // Splitting on runs of non-word characters turns "1 08:00:00-18:30:00" into 1, 08,
                // 00, 00, 18, 30, 00, so indexes 1, 2, 4 and 5 give "08:00-18:30".
                times = mAlarmInfo.EventHandler.TimeSection[j][i].split("\\W+");
                if (StringUtils.contrast(times[0], "1")) {
                    timeItem.setOpen(true);
                    // When several rows are open, the time of the last open row wins.
                    timeItem.setTime(times[1] + ":" + times[2] + "-" + times[4] + ":" + times[5]);
                    //将对应的周几parameter置为选中状态
                    parameter |= (1 << j);
                }
            }
            // Example: if only rows 0 and 1 are open, parameter is binary 11 = 3, which is the
            // mask saveTime builds for Sunday and Monday.
            timeItem.setWeekMask(parameter);
            // If no row is open, the item stays closed and takes its time from the last row split,
            // row 6.
            if (!timeItem.isOpen()) {
                timeItem.setTime(times[1] + ":" + times[2] + "-" + times[4] + ":" + times[5]);
            }
            list.add(timeItem);
        }
        return list;
    }

    /**
     * 保存报警配置到设备
     */
    private void trySaveAlarmConfig() {
        // Only column 0 of each row is rewritten here. Custom mode switches the all-day entry off
        // and leaves columns 1 to 5 to decide, while all-day mode switches it on. The whole bean
        // is then sent as JSON.
        if (mAlarmInfo != null) {
            for (int i = 0; i < 7; i++) {
                mAlarmInfo.EventHandler.TimeSection[i][0] = isCustom ? ALL_DAY_CLOSE : ALL_DAY_OPEN;
            }
            showLoadingDialog();
            FunSDK.DevSetConfigByJson(mUserId, mFunDevice.getDevSn(), "Detect.MotionDetect", JSON.toJSONString(mAlarmInfo), 0, 5000, 0);
        }
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Both cases close the loading dialog whatever the outcome. Only a non-negative arg1 with
        // one of the two config names is acted on.
        switch (msg.what) {
            // 获取配置结果
            case 5128: {
                cancelLoadingDialog();
                if (msg.arg1 >= 0) {
                    if ("Detect.MotionDetect".equals(msgContent.str) || "Alarm.WifiAlarm".equals(msgContent.str)) {
                        HandleConfigData<AlarmInfoBean> config = new HandleConfigData<>();
                        config.getDataObj(G.ToString(msgContent.pData), AlarmInfoBean.class);
                        // Replaces mAlarmInfo with the parsed bean; if parsing yields null, the
                        // screen keeps its previous contents.
                        mAlarmInfo = config.getObj();
                        if (mAlarmInfo != null) {
                            parsData();
                        }
                    }
                }
                break;
            }
            // 保存配置结果
            case 5129: {
                cancelLoadingDialog();
                if (msg.arg1 >= 0) {
                    if ("Detect.MotionDetect".equals(msgContent.str) || "Alarm.WifiAlarm".equals(msgContent.str)) {
                        // -1 equals Activity.RESULT_OK, so the caller sees a successful save
                        // before this screen closes.
                        setFragmentResult(-1, null);
                        popBackStack();
                    }
                }
                break;
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        // Pairs with FunSDK.GetId in initView; both use the same mUserId.
        FunSDK.UnRegUser(mUserId);
        super.onDestroy();
    }

}

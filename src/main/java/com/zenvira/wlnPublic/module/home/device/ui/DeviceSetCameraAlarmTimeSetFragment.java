/*
 * Edits one custom alarm time slot passed in by DeviceSetCameraAlarmTimeFragment: its on/off
 * switch, its start and end time and the weekdays it repeats on. initView builds seven weekday
 * toggles and two wheel pickers, and initShowLayout then copies the incoming TimeItem into the
 * screen. As the user edits, the picker listeners and weekday taps update startTime, endTime and
 * the toggles. saveTime validates the choice, writes it into the same TimeItem and returns it with
 * its position as a RESULT_OK fragment result before closing.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.TimeItem;
import com.zenvira.wlnPublic.api.result.entity.WeekDayInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.WeekDayAdapter;
import com.zenvira.wlnPublic.util.DateUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;
import com.zenvira.wlnPublic.widget.wheelview.TimePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备-camera-布防时间段-设置
 */
public class DeviceSetCameraAlarmTimeSetFragment extends BaseFragment {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.switch_button)
    UISwitchButton mSwitchButton;
    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.layout_time_picker)
    RelativeLayout mLayoutTimePicker;
    @BindView(R.id.tv_startTime_title)
    TextView mTvStartTimeTitle;
    @BindView(R.id.tv_endTime_title)
    TextView mTvEndTimeTitle;
    @BindView(R.id.list)
    RecyclerView mList;
    private WeekDayAdapter mWeekDayAdapter;
    private TimePickerView mStartTimePickerView;
    private TimePickerView mEndTimePickerView;
    private List<WeekDayInfo> mWeekDayInfos;

    private int mPosition;
    /**
     * Defaults kept until initShowLayout or a picker changes them; both are HH:mm text.
     */
    private String startTime = "00:00";
    private String endTime = "23:59";
    /**
     * Eight-character binary text: a leading 0, then Saturday down to Sunday, so the last
     * character is bit 0, which is Sunday. The default has all seven days set.
     */
    private String weekMask = "01111111";
    /**
     * The item received in the arguments; saveTime modifies and returns this same object.
     */
    private TimeItem mTimeInfo;

    public static DeviceSetCameraAlarmTimeSetFragment newInstance(int position, TimeItem timeInfo) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("timeInfo", timeInfo);
        DeviceSetCameraAlarmTimeSetFragment fragment = new DeviceSetCameraAlarmTimeSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_set_camera_alarm_time_set;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("自定义报警时间段").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        mStartTimePickerView = new TimePickerView(getContext());
        mEndTimePickerView = new TimePickerView(getContext());

        mList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mList.setHasFixedSize(true);
        mWeekDayInfos = new ArrayList<>();
        // Each day's number is its index into the eight-character mask text, so Sunday 7 is the
        // last character and Saturday 1 the second. saveTime reads this Sunday-to-Saturday list
        // backwards.
        mWeekDayInfos.add(new WeekDayInfo(7, "周日", false));
        mWeekDayInfos.add(new WeekDayInfo(6, "周一", false));
        mWeekDayInfos.add(new WeekDayInfo(5, "周二", false));
        mWeekDayInfos.add(new WeekDayInfo(4, "周三", false));
        mWeekDayInfos.add(new WeekDayInfo(3, "周四", false));
        mWeekDayInfos.add(new WeekDayInfo(2, "周五", false));
        mWeekDayInfos.add(new WeekDayInfo(1, "周六", false));
        mWeekDayAdapter = new WeekDayAdapter(mWeekDayInfos);
        mList.setAdapter(mWeekDayAdapter);

        // initShowLayout needs the adapter and pickers above to be built already.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            mTimeInfo = (TimeItem) getArguments().getSerializable("timeInfo");
            initShowLayout();
        }
        mWeekDayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A tap toggles the day, but if that leaves no day checked the same day is checked
            // again, so taps can never clear every day.
            if (mWeekDayInfos.size() > position) {
                mWeekDayInfos.get(position).setChecked(!mWeekDayInfos.get(position).isChecked());//取反
                boolean isAllUncheck = true;
                for (WeekDayInfo weekDayInfo : mWeekDayInfos) {
                    if (weekDayInfo.isChecked()) {
                        isAllUncheck = false;
                        break;
                    }
                }
                if (isAllUncheck) {
                    mWeekDayInfos.get(position).setChecked(true);
                }
                mWeekDayAdapter.notifyDataSetChanged();
            }
        });

        //开始时间
        mStartTimePickerView.setOnWheelSelectedListener(onTimeStr -> {
            mTvStartTime.setText(onTimeStr);
            startTime = onTimeStr;
        });
        //结束时间
        mEndTimePickerView.setOnWheelSelectedListener(onTimeStr -> {
            mTvEndTime.setText(onTimeStr);
            endTime = onTimeStr;
        });
    }

    private void initShowLayout() {
        // A missing item or time cannot be shown, so the editor closes.
        if (mTimeInfo == null || mTimeInfo.getTime() == null) {
            popBackStack();
            return;
        }
        {
            // The time is HH:mm-HH:mm. An end of 24:00, which parseSomeDay yields for a range like
            // 00:00:00-24:00:00, is not copied, so endTime keeps 23:59.
            String[] time = mTimeInfo.getTime().split("-");
            startTime = time[0];
            if(!"24:00".equals(time[1])){
                endTime = time[1];
            }
        }
        mSwitchButton.setOn(mTimeInfo.isOpen());
        mTvName.setText(getString(R.string.time_slot) + (mPosition + 1));
        // The start picker is shown first.
        mLayoutTimePicker.removeAllViews();
        mStartTimePickerView.setDate(startTime);
        mLayoutTimePicker.addView(mStartTimePickerView);
        mTvStartTime.setText(startTime);
        mTvEndTime.setText(endTime);

        // Each checked state is reread from the character at the day's position in the text from
        // Utils.decimal2Scale. The length check keeps indexes 1 to 7 in range, and a shorter
        // result leaves every day unchecked.
        weekMask = Utils.decimal2Scale(mTimeInfo.getWeekMask());
        if (!Utils.isEmpty(weekMask) && weekMask.length() >= 8) {
            final char[] array = weekMask.toCharArray();
            for (WeekDayInfo weekDayInfo : mWeekDayInfos) {
                weekDayInfo.setChecked(false);
                if ("1".equals(String.valueOf(array[weekDayInfo.getPosition()]))) {
                    weekDayInfo.setChecked(true);
                }

            }
            mWeekDayAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.layout_startTime, R.id.layout_endTime, R.id.btn_save})
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // Only one picker sits in layout_time_picker at a time. Opening one reloads it with
            // the stored value and recolours the titles to show which end is being edited.
            case R.id.layout_startTime: {
                if (getActivity() != null) {
                    mTvStartTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.app_color));
                    mTvStartTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_normal));
                    mTvEndTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvEndTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                }
                mStartTimePickerView.setDate(startTime);
                mLayoutTimePicker.removeAllViews();
                mLayoutTimePicker.addView(mStartTimePickerView);
            }
            break;
            case R.id.layout_endTime: {
                if (getActivity() != null) {
                    mTvStartTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvStartTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvEndTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.app_color));
                    mTvEndTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_normal));
                }
                mEndTimePickerView.setDate(endTime);
                mLayoutTimePicker.removeAllViews();
                mLayoutTimePicker.addView(mEndTimePickerView);
            }
            break;
            case R.id.btn_save: {
                saveTime();
            }
            break;
        }
    }

    private void saveTime() {
        //校验至少勾选一天
        boolean isAllSelect = false;
        // Mask text is a leading 0, then Saturday at index 6 down to Sunday at index 0. With only
        // Sunday and Monday checked it is 00000011, which Integer.parseInt with radix 2 turns into
        // 3.
        StringBuilder weekSb = new StringBuilder().append("0");
        for (WeekDayInfo weekDayInfo : mWeekDayInfos) {
            if (weekDayInfo.isChecked()) {
                isAllSelect = true;
                break;
            }
        }
        weekSb.append(mWeekDayInfos.get(6).isChecked() ? "1" : "0");
        weekSb.append(mWeekDayInfos.get(5).isChecked() ? "1" : "0");
        weekSb.append(mWeekDayInfos.get(4).isChecked() ? "1" : "0");
        weekSb.append(mWeekDayInfos.get(3).isChecked() ? "1" : "0");
        weekSb.append(mWeekDayInfos.get(2).isChecked() ? "1" : "0");
        weekSb.append(mWeekDayInfos.get(1).isChecked() ? "1" : "0");
        weekSb.append(mWeekDayInfos.get(0).isChecked() ? "1" : "0");
        weekMask = weekSb.toString();
        // The mask text is built before the checks, but mTimeInfo is changed only after both
        // checks pass.
        if (!isAllSelect) {
            showToast("请选择重复星期");
            return;
        }
        // Rejected when DateUtils.isValid fails for the end and start times in HH:mm; the message
        // says the end must be later than the start.
        if (!DateUtils.isValid(endTime, startTime, "HH:mm")) {
            showToast("结束时间必须大于开始时间");
            return;
        }
        // Writes into the object received from the arguments. The extras position and timeInfo are
        // the keys that onFragmentResult reads.
        mTimeInfo.setTime(startTime + "-" + endTime);
        mTimeInfo.setOpen(mSwitchButton.isOn());
        mTimeInfo.setWeekMask(Integer.parseInt(weekMask, 2));
        Intent intent = new Intent();
        intent.putExtra("position", mPosition);
        intent.putExtra("timeInfo", mTimeInfo);
        setFragmentResult(Activity.RESULT_OK, intent);
        popBackStack();
    }
}

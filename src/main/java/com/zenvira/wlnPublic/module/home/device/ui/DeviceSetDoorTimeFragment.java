/*
 * Lets the user choose a daily time window (all day or a custom start and end) and the weekdays on
 * which a detection rule applies, then returns them to the caller. newInstance stores the incoming
 * start, end and week mask in the arguments. initView builds the seven weekday cells, loads those
 * arguments and calls initShowLayout to show them. Clicks and picker wheel callbacks then update
 * the shared fields startTime, endTime, weekMask and timeType. updateTiming checks those fields
 * and hands them back as an Intent result before popping the fragment.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.WeekDayInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.WeekDayAdapter;
import com.zenvira.wlnPublic.util.DateUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.wheelview.TimePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 徘徊检测 - 设置有效时间段
 */
public class DeviceSetDoorTimeFragment extends BaseFragment {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.iv_allDay)
    ImageView mIvAllDay;
    @BindView(R.id.iv_custom)
    ImageView mIvCustom;
    @BindView(R.id.layout_custom)
    ConstraintLayout mLayoutCustom;
    @BindView(R.id.tv_startTime_title)
    TextView mTvStartTimeTitle;
    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.tv_endTime_title)
    TextView mTvEndTimeTitle;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.layout_time_picker)
    RelativeLayout mLayoutTimePicker;
    /**
     * Both pickers share the single slot mLayoutTimePicker, and only the one for the field being
     * edited is attached at a time.
     */
    private TimePickerView mStartTimePickerView;
    private TimePickerView mEndTimePickerView;

    private WeekDayAdapter mWeekDayAdapter;
    /**
     * Seven entries in Sunday-first order; each entry's position (7 for Sunday down to 1 for
     * Saturday) is the index of that day's character in weekMask.
     */
    private List<WeekDayInfo> mWeekDayInfos;
    /**
     * Defaults used when the fragment has no arguments; 00:00 to 23:59 is also the exact pair that
     * initShowLayout treats as all day.
     */
    private String startTime = "00:00";
    private String endTime = "23:59";
    /**
     * Eight characters: index 0 is a leading 0 and indexes 1 to 7 hold '1' for a selected day. For
     * example, 00000011 selects only Monday (position 6) and Sunday (position 7).
     */
    private String weekMask = "01111111";
    /**
     * Either allDay or userDefined; on save, allDay overwrites startTime and endTime with 00:00
     * and 23:59.
     */
    private String timeType = "allDay";


    /**
     * These keys match the extras updateTiming puts in the result, so a caller can pass a previous
     * result straight back in.
     */
    public static DeviceSetDoorTimeFragment newInstance(String startTime, String endTime, String weekMask) {
        Bundle args = new Bundle();
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        args.putString("weekMask", weekMask);

        DeviceSetDoorTimeFragment fragment = new DeviceSetDoorTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContextViewId() {
        return R.layout.fragment_scene_time_slot_set;
    }


    @Override
    public void initView() {

        mTopBar.setTitle("徘徊检测有效时间段").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> {
            popBackStack();
        });


        mStartTimePickerView = new TimePickerView(getContext());
        mEndTimePickerView = new TimePickerView(getContext());
        // Four columns lay the seven days out as a row of four and a row of three.
        mList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mList.setHasFixedSize(true);
        mWeekDayInfos = new ArrayList<>();
        mWeekDayInfos.add(new WeekDayInfo(7, "周日", true));
        mWeekDayInfos.add(new WeekDayInfo(6, "周一", true));
        mWeekDayInfos.add(new WeekDayInfo(5, "周二", true));
        mWeekDayInfos.add(new WeekDayInfo(4, "周三", true));
        mWeekDayInfos.add(new WeekDayInfo(3, "周四", true));
        mWeekDayInfos.add(new WeekDayInfo(2, "周五", true));
        mWeekDayInfos.add(new WeekDayInfo(1, "周六", true));
        mWeekDayAdapter = new WeekDayAdapter(mWeekDayInfos);
        mList.setAdapter(mWeekDayAdapter);

        // Without arguments, initShowLayout is skipped, so all seven days stay checked and the
        // field defaults apply.
        if (getArguments() != null) {
            startTime = getArguments().getString("startTime");
            endTime = getArguments().getString("endTime");
            weekMask = getArguments().getString("weekMask");

            initShowLayout();
        }


        // Toggles the tapped day, then checks it again if that left no day selected, so tapping
        // the only checked day has no effect.
        mWeekDayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mWeekDayInfos.size() > position) {
                mWeekDayInfos.get(position).setChecked(!mWeekDayInfos.get(position).isChecked());
                //至少保留一天被选中，取消最后一天时恢复选中
                boolean isEmpty = true;
                for (WeekDayInfo weekDayInfo : mWeekDayInfos) {
                    if (weekDayInfo.isChecked()) {
                        isEmpty = false;
                        break;
                    }
                }
                if (isEmpty)
                    mWeekDayInfos.get(position).setChecked(true);

                mWeekDayAdapter.notifyDataSetChanged();
            }
        });

        // Wheel changes write straight into the fields that updateTiming later reads, so the last
        // value shown on a wheel is the one saved.
        mStartTimePickerView.setOnWheelSelectedListener(date -> {
            mTvStartTime.setText(date);
            startTime = date;
        });
        mEndTimePickerView.setOnWheelSelectedListener(date -> {
            mTvEndTime.setText(date);
            endTime = date;
        });

    }

    /**
     * Only exactly 00:00 and 23:59 selects the all-day option; any other pair shows the custom
     * panel with the start picker attached and both labels filled.
     */
    private void initShowLayout() {
        if ("00:00".equals(startTime) && "23:59".equals(endTime)) {
            timeType = "allDay";
            mIvAllDay.setVisibility(View.VISIBLE);
            mIvCustom.setVisibility(View.GONE);
            mLayoutCustom.setVisibility(View.GONE);
        } else {
            timeType = "userDefined";
            mIvAllDay.setVisibility(View.GONE);
            mIvCustom.setVisibility(View.VISIBLE);
            mLayoutCustom.setVisibility(View.VISIBLE);
            // The picker is detached before being added again because Android throws when a view
            // that already has a parent is added to a layout.
            mLayoutTimePicker.removeAllViews();
            mStartTimePickerView.setDate(startTime);
            mLayoutTimePicker.addView(mStartTimePickerView);

            mTvStartTime.setText(startTime);
            mTvEndTime.setText(endTime);
        }


        // The length check guards chars[7], the largest position read. A shorter or empty mask
        // leaves every day checked as built in initView.
        if (!Utils.isEmpty(weekMask) && weekMask.length() >= 8) {
            char[] chars = weekMask.toCharArray();

            for (WeekDayInfo weekDayInfo : mWeekDayInfos) {
                weekDayInfo.setChecked(false);
                // A mask of all zeros unchecks every day. That is the only way updateTiming can
                // find no selection, since the click listener never lets the last day be
                // unchecked.
                if ("1".equals(String.valueOf(chars[weekDayInfo.getPosition()]))) {
                    weekDayInfo.setChecked(true);
                }
            }

            mWeekDayAdapter.notifyDataSetChanged();
        }

    }


    @OnClick({R.id.layout_select_allDay, R.id.layout_select_custom, R.id.layout_startTime, R.id.layout_endTime, R.id.btn_save})
    public void onViewClicked(View view) {
        // Taps for which ViewOnClickUtils.isFastClick returns true are dropped.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_save:
                //保存

                updateTiming();

                break;
            case R.id.layout_endTime:
                //结束
                if (getActivity() != null) {
                    // Greys the start labels and highlights the end ones, so the user can see
                    // which field the attached picker edits.
                    mTvStartTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvStartTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvEndTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.app_color));
                    mTvEndTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_normal));
                }
                // The wheel is set to the current end value before it is attached, so reopening it
                // shows the last choice.
                mEndTimePickerView.setDate(endTime);

                mLayoutTimePicker.removeAllViews();
                mLayoutTimePicker.addView(mEndTimePickerView);
                break;
            case R.id.layout_select_allDay:

                // This only hides the custom panel; startTime and endTime keep any custom values
                // until save replaces them with the all-day pair.
                mIvAllDay.setVisibility(View.VISIBLE);
                mIvCustom.setVisibility(View.GONE);
                mLayoutCustom.setVisibility(View.GONE);
                timeType = "allDay";

                break;
            case R.id.layout_select_custom:
                mIvAllDay.setVisibility(View.GONE);
                mIvCustom.setVisibility(View.VISIBLE);
                mLayoutCustom.setVisibility(View.VISIBLE);
                mLayoutTimePicker.removeAllViews();
                mStartTimePickerView.setDate(startTime);
                mLayoutTimePicker.addView(mStartTimePickerView);

                timeType = "userDefined";
                break;
            case R.id.layout_startTime:
                //开始
                if (getActivity() != null) {
                    mTvStartTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.app_color));
                    mTvStartTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_normal));
                    mTvEndTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvEndTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                }

                mStartTimePickerView.setDate(startTime);

                mLayoutTimePicker.removeAllViews();
                mLayoutTimePicker.addView(mStartTimePickerView);


                break;
        }
    }

    /**
     * 保存定时
     */
    private void updateTiming() {

        StringBuilder weekMaskStringBuilder = new StringBuilder();
        // Stays true only when no day in the list is checked.
        boolean isEmpty = true;
        //未选择任何星期时提示【请选择重复星期】
        for (WeekDayInfo weekDayInfo : mWeekDayInfos) {
            if (weekDayInfo.isChecked()) {
                isEmpty = false;
                break;
            }
        }

        // Reading the list from index 6 down to 0 puts Saturday (position 1) at mask index 1 and
        // Sunday (position 7) at index 7, the layout initShowLayout decodes. weekMask is assigned
        // even when the empty check below stops the save.
        weekMask = weekMaskStringBuilder.append("0").append(mWeekDayInfos.get(6).isChecked() ? "1" : "0")
                .append(mWeekDayInfos.get(5).isChecked() ? "1" : "0")
                .append(mWeekDayInfos.get(4).isChecked() ? "1" : "0")
                .append(mWeekDayInfos.get(3).isChecked() ? "1" : "0")
                .append(mWeekDayInfos.get(2).isChecked() ? "1" : "0")
                .append(mWeekDayInfos.get(1).isChecked() ? "1" : "0")
                .append(mWeekDayInfos.get(0).isChecked() ? "1" : "0")
                .toString();

        if (isEmpty) {
            showToast("请选择重复星期");
            return;
        }

        if ("allDay".equals(timeType)) {
            startTime = "00:00";
            endTime = "23:59";
        }

        // DateUtils.isValid receives the end first and the start second. When it returns false, a
        // toast asks for an end after the start and no result is set.
        if (!DateUtils.isValid(endTime, startTime, "HH:mm")) {
            showToast("结束时间必须大于开始时间");
            return;
        }

        // The three extras use the same keys that newInstance stores.
        Intent intent = new Intent();
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("weekMask", weekMask);

        // The result is set with RESULT_OK before the fragment pops itself off the stack.
        setFragmentResult(Activity.RESULT_OK, intent);
        popBackStack();

    }


}

/*
 * Lets the user set when a scene's timer applies (all day, or a custom start–end window) and which
 * weekdays it repeats on, then returns the choice to the caller as a fragment result. newInstance
 * packs the current settings into arguments. initView builds the seven-day grid and restores those
 * arguments through initShowLayout. The click handler and picker listeners then edit the shared
 * fields, and one TimePickerView at a time sits in mLayoutTimePicker. updateTiming runs on save:
 * it turns the day checkboxes into the repeatDays strings and sends every field back under the
 * keys newInstance uses.
 */
package com.zenvira.wlnPublic.module.scene.ui;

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
 * 定时时段设置
 */
public class SceneTimeSlotSetFragment extends BaseFragment {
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
    @BindView(R.id.tv_nextDay)
    TextView mTvNextDay;
    @BindView(R.id.layout_time_picker)
    RelativeLayout mLayoutTimePicker;

    /**
     * Renders mWeekDayInfos, so every change to a day's checked state is followed by
     * notifyDataSetChanged.
     */
    private WeekDayAdapter mWeekDayAdapter;
    private List<WeekDayInfo> mWeekDayInfos;

    private String timeType = "allDay";//userDefined:自定义时段;allDay:全天
    /**
     * These defaults stay in force for all-day mode, since initView overwrites startTime, endTime
     * and nextDayFlag only when the arguments say userDefined.
     */
    private String startTime = "00:00";
    private String endTime = "23:59";
    private boolean nextDayFlag;//是否为次日
    private String repeatDays = "1,2,3,4,5,6,7";//重复星期
    private String repeatDaysShow = "每天";//重复星期
    /**
     * The picker listeners rebuild this from startTime and endTime, and updateTiming forces it to
     * "24小时" in all-day mode.
     */
    private String timeShow = "24小时";//定时时长

    private TimePickerView mStartTimePickerView;
    private TimePickerView mEndTimePickerView;

    /**
     * The keys here match those read in initView and written by updateTiming, so a saved result
     * can be passed straight back in to reopen the screen.
     */
    public static SceneTimeSlotSetFragment newInstance(String timeType, String startTime, String endTime, String repeatDays, String repeatDaysShow, String timeShow, boolean nextDayFlag) {
        Bundle args = new Bundle();
        args.putString("timeType", timeType);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        args.putString("repeatDays", repeatDays);
        args.putString("repeatDaysShow", repeatDaysShow);
        args.putString("timeShow", timeShow);
        args.putBoolean("nextDayFlag", nextDayFlag);
        SceneTimeSlotSetFragment fragment = new SceneTimeSlotSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_scene_time_slot_set;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("定时").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        mStartTimePickerView = new TimePickerView(getContext());
        mEndTimePickerView = new TimePickerView(getContext());

        // Four columns lay the seven days out as rows of four and three.
        mList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mList.setHasFixedSize(true);

        // Ids run from "1" for Sunday to "7" for Saturday, the numbering repeatDays uses; all
        // start checked, matching the default "1,2,3,4,5,6,7".
        mWeekDayInfos = new ArrayList<>();
        mWeekDayInfos.add(new WeekDayInfo("1", "周日", true));
        mWeekDayInfos.add(new WeekDayInfo("2", "周一", true));
        mWeekDayInfos.add(new WeekDayInfo("3", "周二", true));
        mWeekDayInfos.add(new WeekDayInfo("4", "周三", true));
        mWeekDayInfos.add(new WeekDayInfo("5", "周四", true));
        mWeekDayInfos.add(new WeekDayInfo("6", "周五", true));
        mWeekDayInfos.add(new WeekDayInfo("7", "周六", true));
        mWeekDayAdapter = new WeekDayAdapter(mWeekDayInfos);
        mList.setAdapter(mWeekDayAdapter);

        // Without arguments, initShowLayout is skipped and the fields keep their all-day defaults.
        // A missing timeType key yields null, which initShowLayout treats as custom mode, because
        // only "allDay" selects the all-day branch.
        if (getArguments() != null) {
            timeType = getArguments().getString("timeType");
            if ("userDefined".equals(timeType)) {
                startTime = getArguments().getString("startTime");
                endTime = getArguments().getString("endTime");
                nextDayFlag = getArguments().getBoolean("nextDayFlag");
            }
            repeatDays = getArguments().getString("repeatDays");
            repeatDaysShow = getArguments().getString("repeatDaysShow");
            timeShow = getArguments().getString("timeShow");

            initShowLayout();
        }

        // The last checked day can never be cleared: with only 周一 checked, tapping it unchecks it,
        // the scan then finds nothing checked, and 周一 is checked again.
        mWeekDayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mWeekDayInfos.size() > position) {
                mWeekDayInfos.get(position).setChecked(!mWeekDayInfos.get(position).isChecked());

                boolean isAllFalse = true;
                for (WeekDayInfo weekDayInfo : mWeekDayInfos) {
                    if (weekDayInfo.isChecked()) {
                        isAllFalse = false;
                        break;
                    }
                }
                if (isAllFalse) {
                    //至少要选择1天
                    mWeekDayInfos.get(position).setChecked(true);
                }
                mWeekDayAdapter.notifyDataSetChanged();
            }
        });
        // Both listeners recompute nextDayFlag and timeShow from both stored times, so the summary
        // stays consistent whichever end changes. For 08:00 and 18:00 with isValid false, timeShow
        // is "08:00-18:00". When isValid returns true, "次日" is appended and the next-day label
        // shows.
        mStartTimePickerView.setOnWheelSelectedListener(time -> {
            mTvStartTime.setText(time);
            startTime = time;
            nextDayFlag = DateUtils.isValid(startTime, endTime, "HH:mm");
            timeShow = startTime + "-" + endTime + (nextDayFlag ? "次日" : "");
            mTvNextDay.setVisibility(nextDayFlag ? View.VISIBLE : View.GONE);
        });
        mEndTimePickerView.setOnWheelSelectedListener(time -> {
            mTvEndTime.setText(time);
            endTime = time;
            nextDayFlag = DateUtils.isValid(startTime, endTime, "HH:mm");
            timeShow = startTime + "-" + endTime + (nextDayFlag ? "次日" : "");
            mTvNextDay.setVisibility(nextDayFlag ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * This must run after the adapter and both pickers exist, since it adds mStartTimePickerView
     * and checks days in the list.
     */
    private void initShowLayout() {
        if ("allDay".equals(timeType)) {
            mIvAllDay.setVisibility(View.VISIBLE);
            mIvCustom.setVisibility(View.GONE);
            mLayoutCustom.setVisibility(View.GONE);
        } else {
            mIvAllDay.setVisibility(View.GONE);
            mIvCustom.setVisibility(View.VISIBLE);
            mLayoutCustom.setVisibility(View.VISIBLE);

            // The container holds one picker at a time, so it is cleared before the start picker
            // is added.
            mLayoutTimePicker.removeAllViews();
            mStartTimePickerView.setDate(startTime);
            mLayoutTimePicker.addView(mStartTimePickerView);

            mTvStartTime.setText(startTime);
            mTvEndTime.setText(endTime);
            mTvNextDay.setVisibility(nextDayFlag ? View.VISIBLE : View.GONE);
        }

        // A day is checked only if its id appears in the list, so "2,4" leaves just 周一 and 周三
        // checked. A list with no matching id, such as "8", clears every day, which only
        // updateTiming reports. An empty list leaves all days checked.
        if (!Utils.isEmpty(repeatDays)) {
            String[] days = repeatDays.split(",");
            for (WeekDayInfo weekDayInfo : mWeekDayInfos) {
                weekDayInfo.setChecked(false);
                for (String str : days) {
                    if (weekDayInfo.getId().equals(str)) {
                        weekDayInfo.setChecked(true);
                    }
                }
            }
            mWeekDayAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.layout_select_allDay, R.id.layout_select_custom, R.id.layout_startTime, R.id.layout_endTime, R.id.btn_save})
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped before any branch runs, so a double tap on save calls
        // updateTiming once.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // Only the mode and visibility change; startTime and endTime keep their values, so
            // switching back to custom shows the earlier window.
            case R.id.layout_select_allDay:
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
            // Highlights the start side and grays the end side, but only while attached to an
            // activity, then swaps the start picker into the container.
            case R.id.layout_startTime:
                if (getActivity() != null) {
                    mTvStartTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.app_color));
                    mTvStartTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_normal));
                    mTvEndTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvEndTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvNextDay.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                }
                mStartTimePickerView.setDate(startTime);
                mLayoutTimePicker.removeAllViews();
                mLayoutTimePicker.addView(mStartTimePickerView);
                break;
            case R.id.layout_endTime:
                if (getActivity() != null) {
                    mTvStartTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvStartTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvEndTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.app_color));
                    mTvEndTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_normal));
                    mTvNextDay.setTextColor(getActivity().getResources().getColor(R.color.text_color_normal));
                }
                mEndTimePickerView.setDate(endTime);
                mLayoutTimePicker.removeAllViews();
                mLayoutTimePicker.addView(mEndTimePickerView);
                break;

            case R.id.btn_save:
                updateTiming();
                break;
        }
    }

    /**
     * Days are collected in list order, Sunday first, each followed by a comma that is trimmed
     * later. With 周一 and 周三 checked this gives "2,4," and "周一,周三,", which become "2,4" and
     * "周一,周三".
     */
    private void updateTiming() {
        StringBuilder ids = new StringBuilder();
        StringBuilder showNames = new StringBuilder();
        for (WeekDayInfo weekDayInfo : mWeekDayInfos) {
            if (weekDayInfo.isChecked()) {
                ids.append(weekDayInfo.getId()).append(",");
                showNames.append(weekDayInfo.getName()).append(",");
            }
        }
        // The fields are overwritten before the empty check, so after an early return they hold
        // empty strings.
        repeatDays = ids.toString();
        repeatDaysShow = showNames.toString();

        if (Utils.isEmpty(repeatDays)) {
            showToast("请选择重复星期");
            return;
        }
        if (repeatDays.length() > 0) {
            repeatDays = repeatDays.substring(0, repeatDays.length() - 1);
            if (repeatDaysShow.length() > 0) {
                repeatDaysShow = repeatDaysShow.substring(0, repeatDaysShow.length() - 1);
            }
            // Ids are appended in list order, so checking all seven days yields exactly this
            // string and the display text collapses to "每天".
            if ("1,2,3,4,5,6,7".equals(repeatDays)) {
                repeatDaysShow = "每天";
            }
            if ("allDay".equals(timeType)) {
                timeShow = "24小时";
            }
            // Every field goes back under the keys newInstance reads, including startTime and
            // endTime in all-day mode.
            Intent intent = new Intent();
            intent.putExtra("timeType", timeType);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("repeatDays", repeatDays);
            intent.putExtra("repeatDaysShow", repeatDaysShow);
            intent.putExtra("timeShow", timeShow);
            intent.putExtra("nextDayFlag", nextDayFlag);
            setFragmentResult(Activity.RESULT_OK, intent);
            popBackStack();
        } else {
            showToast("请选择重复星期");
        }
    }

}

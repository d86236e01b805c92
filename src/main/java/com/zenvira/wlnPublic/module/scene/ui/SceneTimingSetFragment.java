/*
 * Lets the user define a scene's time condition, either a one-off date and time or a weekly repeat
 * at a time of day, and hands it back to the previous screen. The factory methods put a "type"
 * flag, plus the existing condition when editing, into the arguments. initView reads these and
 * either fills the page through initShowLayout or starts a fresh "once" condition. The two mode
 * rows swap which picker is attached and set conditionType, which updateTiming reads on save to
 * fill mConditionInfo and return it as the fragment result. Clicks rely on initView having run
 * first, since the pickers, the weekday list and mConditionInfo are all created there.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.WeekDayInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.WeekDayAdapter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.wheelview.DatePickerView;
import com.zenvira.wlnPublic.widget.wheelview.TimePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景 添加/编辑条件 定时设置页面
 */
public class SceneTimingSetFragment extends BaseFragment {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.iv_scheduled_once)
    ImageView mIvScheduledOnce;
    @BindView(R.id.iv_scheduled_repeat)
    ImageView mIvScheduledRepeat;
    @BindView(R.id.layout_time_once)
    LinearLayout mLayoutTimeOnce;
    @BindView(R.id.layout_time_repeat)
    LinearLayout mLayoutTimeRepeat;
    @BindView(R.id.layout_date_picker)
    RelativeLayout mLayoutDatePicker;
    @BindView(R.id.layout_time_picker)
    RelativeLayout mLayoutTimePicker;
    @BindView(R.id.list)
    RecyclerView mList;

    /**
     * Each picker is created once in initView and moved into its container with
     * removeAllViews/addView, so the same instance keeps the user's selection when modes are
     * switched back and forth.
     */
    private DatePickerView mDatePickerView;
    private TimePickerView mTimePickerView;
    private WeekDayAdapter mWeekDayAdapter;
    /**
     * Seven entries, with ids "1" (Sunday) through "7" (Saturday) in that order; taps toggle their
     * checked flags and updateTiming reads them on save.
     */
    private List<WeekDayInfo> mWeekDayInfos;

    /**
     * Holds "once" or "repeat" and decides which picker updateTiming reads; in edit mode it is
     * overwritten from the stored condition.
     */
    private String conditionType = "once";

    /**
     * In edit mode this is the object taken from the arguments and updated in place; in add mode
     * it is a new condition created in initView.
     */
    private SmartSceneDetailInfo.ConditionListBean mConditionInfo;

    /**
     * Add mode: the arguments carry no "info", so initView builds a new condition.
     */
    public static SceneTimingSetFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("type", "add");
        SceneTimingSetFragment fragment = new SceneTimingSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edit mode: the given condition travels in the arguments under "info" and is read back in
     * initView.
     */
    public static SceneTimingSetFragment newInstance(SmartSceneDetailInfo.ConditionListBean info) {
        Bundle args = new Bundle();
        args.putString("type", "edit");
        args.putParcelable("info", info);
        SceneTimingSetFragment fragment = new SceneTimingSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initTopBar() {
        mTopBar.setTitle("定时").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
    }

    @Override
    public void initView() {
        initTopBar();

        mDatePickerView = new DatePickerView(getContext());
        mTimePickerView = new TimePickerView(getContext());

        // Four columns, so the seven days fill two rows.
        mList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mList.setHasFixedSize(true);
        mWeekDayInfos = new ArrayList<>();
        mWeekDayInfos.add(new WeekDayInfo("1", "周日", false));
        mWeekDayInfos.add(new WeekDayInfo("2", "周一", false));
        mWeekDayInfos.add(new WeekDayInfo("3", "周二", false));
        mWeekDayInfos.add(new WeekDayInfo("4", "周三", false));
        mWeekDayInfos.add(new WeekDayInfo("5", "周四", false));
        mWeekDayInfos.add(new WeekDayInfo("6", "周五", false));
        mWeekDayInfos.add(new WeekDayInfo("7", "周六", false));
        mWeekDayAdapter = new WeekDayAdapter(mWeekDayInfos);
        mList.setAdapter(mWeekDayAdapter);
        mWeekDayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The bounds check ignores taps on positions outside the list; a tap flips the day's
            // checked flag and refreshes the whole grid.
            if (mWeekDayInfos.size() > position) {
                mWeekDayInfos.get(position).setChecked(!mWeekDayInfos.get(position).isChecked());
                mWeekDayAdapter.notifyDataSetChanged();
            }
        });

        // Without arguments, mConditionInfo stays null and updateTiming returns without doing
        // anything.
        if (getArguments() != null) {
            if ("edit".equals(getArguments().getString("type"))) {
                mConditionInfo = getArguments().getParcelable("info");
                //根据已有条件填充页面
                initShowLayout();
            } else {
                // Add mode shows the date picker at once and seeds the timing from the picker's
                // current value, matching the initial "once" conditionType.
                mLayoutDatePicker.removeAllViews();
                mLayoutDatePicker.addView(mDatePickerView);

                mConditionInfo = new SmartSceneDetailInfo.ConditionListBean();
                mConditionInfo.setConditionType("once");
                mConditionInfo.setTiming(mDatePickerView.getDate());
            }
        }
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_scene_timing_set;
    }

    @OnClick({R.id.layout_scheduled_once, R.id.layout_scheduled_repeat, R.id.btn_save})
    public void onViewClicked(View view) {
        // Clicks that ViewOnClickUtils.isFastClick flags are dropped before any mode switch or
        // save.
        if (ViewOnClickUtils.isFastClick(view))
            return;
        switch (view.getId()) {
            case R.id.layout_scheduled_once:
                mIvScheduledOnce.setVisibility(View.VISIBLE);
                mIvScheduledRepeat.setVisibility(View.GONE);
                mLayoutTimeOnce.setVisibility(View.VISIBLE);
                mLayoutTimeRepeat.setVisibility(View.GONE);
                mLayoutDatePicker.removeAllViews();
                mLayoutDatePicker.addView(mDatePickerView);
                conditionType = "once";
                break;
            case R.id.layout_scheduled_repeat:
                mIvScheduledOnce.setVisibility(View.GONE);
                mIvScheduledRepeat.setVisibility(View.VISIBLE);
                mLayoutTimeOnce.setVisibility(View.GONE);
                mLayoutTimeRepeat.setVisibility(View.VISIBLE);
                mLayoutTimePicker.removeAllViews();
                mLayoutTimePicker.addView(mTimePickerView);
                conditionType = "repeat";
                break;
            case R.id.btn_save:
                updateTiming();
                break;
        }
    }

    /**
     * Each failed check shows a toast and returns before the result is set, so the page stays open
     * and the shared fields below are left untouched.
     */
    private void updateTiming() {
        if (mConditionInfo == null)
            return;

        if ("once".equals(conditionType)) {
            // In once mode, a date and time earlier than now is rejected.
            if (!mDatePickerView.isValid()) {
                showToast("定时器时间不能早于当前时间");
                return;
            }
            mConditionInfo.setTiming(mDatePickerView.getDate());
            mConditionInfo.setGrayName("定时一次 " + mDatePickerView.getDate());
        } else {
            // Repeat mode builds comma-terminated lists of ids and names from the checked days; if
            // none is checked, the id list is empty and saving stops.
            mConditionInfo.setTiming(mTimePickerView.getDate());
            StringBuilder repeatDays = new StringBuilder();
            StringBuilder repeatDayStr = new StringBuilder();
            for (WeekDayInfo item : mWeekDayInfos) {
                if (item.isChecked()) {
                    repeatDays.append(item.getId()).append(",");
                    repeatDayStr.append(item.getName()).append(",");
                }
            }
            String repeatDay = repeatDays.toString();
            String weekStr = repeatDayStr.toString();
            if (Utils.isEmpty(repeatDay)) {
                showToast("请选择重复星期");
                return;
            }
            // Removes the trailing comma: checking Monday and Wednesday gives "2,4," and then
            // "2,4", and the names trim the same way.
            if (repeatDay.length() > 0) repeatDay = repeatDay.substring(0, repeatDay.length() - 1);
            mConditionInfo.setRepeatDays(repeatDay);
            if (weekStr.length() > 0) weekStr = weekStr.substring(0, weekStr.length() - 1);
            // The exact match works because the loop appends ids in list order, Sunday to
            // Saturday; with all seven days checked, the label reads "every day" instead of
            // listing the days.
            if ("1,2,3,4,5,6,7".equals(repeatDay)) weekStr = "每天";
            mConditionInfo.setGrayName("重复定时 " + weekStr + " " + mTimePickerView.getDate());
        }

        // These fields are shared by both modes and are set only after validation has passed.
        mConditionInfo.setName("定时");
        mConditionInfo.setIconId(R.mipmap.icon_scene_term_time);
        mConditionInfo.setConditionType(conditionType);

        //返回设置结果
        Intent intent = new Intent();
        // The caller reads the condition back under the "ConditionInfo" key; the result must be
        // set before popBackStack for the previous fragment to receive it.
        intent.putExtra("ConditionInfo", mConditionInfo);
        setFragmentResult(Activity.RESULT_OK, intent);
        popBackStack();
    }

    private void initShowLayout() {
        if (mConditionInfo == null) return;

        // Any stored type other than "once", including null, is shown as repeat mode.
        conditionType = mConditionInfo.getConditionType();
        if ("once".equals(conditionType)) {
            mIvScheduledOnce.setVisibility(View.VISIBLE);
            mIvScheduledRepeat.setVisibility(View.GONE);
            mLayoutTimeOnce.setVisibility(View.VISIBLE);
            mLayoutTimeRepeat.setVisibility(View.GONE);
            mLayoutDatePicker.removeAllViews();

            // The stored timing is set on the date picker before the picker is attached.
            mDatePickerView.setDate(mConditionInfo.getTiming());
            mLayoutDatePicker.addView(mDatePickerView);
        } else {
            mIvScheduledOnce.setVisibility(View.GONE);
            mIvScheduledRepeat.setVisibility(View.VISIBLE);
            mLayoutTimeOnce.setVisibility(View.GONE);
            mLayoutTimeRepeat.setVisibility(View.VISIBLE);
            mLayoutTimePicker.removeAllViews();

            mTimePickerView.setDate(mConditionInfo.getTiming());
            mLayoutTimePicker.addView(mTimePickerView);

            // Stored repeat days are comma-separated ids. Each day is cleared and then checked if
            // its id appears, and unknown ids are ignored. For example, "2,4" checks Monday and
            // Wednesday.
            if (!Utils.isEmpty(mConditionInfo.getRepeatDays())) {
                String[] days = mConditionInfo.getRepeatDays().split(",");
                for (WeekDayInfo item : mWeekDayInfos) {
                    item.setChecked(false);
                    for (String day : days) {
                        if (item.getId().equals(day))
                            item.setChecked(true);
                    }
                }
                mWeekDayAdapter.notifyDataSetChanged();
            }
        }
    }
}

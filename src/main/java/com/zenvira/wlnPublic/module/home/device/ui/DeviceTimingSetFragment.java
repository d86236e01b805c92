/*
 * Lets the user create or edit a device timer that switches on or off either once at a date and
 * time or repeatedly at a time on chosen weekdays, and also lets the user pick one outlet on
 * four-channel devices. The two factory methods store the mode, the ids and the channel count as
 * arguments. initView reads those arguments, builds the weekday and channel grids, and then either
 * starts a default new timer or asks the presenter for the saved one. Clicks change the action and
 * type on mDeviceTimingInfo and swap the pickers, while save gathers the picker and grid state
 * into that object and hands it to the presenter. In detail mode, a snapshot taken when the
 * details arrive is compared on exit to decide whether to offer saving.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.ChannelInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceTimingInfo;
import com.zenvira.wlnPublic.api.result.entity.WeekDayInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.home.device.adapter.ChannelAdapter;
import com.zenvira.wlnPublic.module.home.device.adapter.WeekDayAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceTimingSetContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceTimingSetPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.wheelview.DatePickerView;
import com.zenvira.wlnPublic.widget.wheelview.TimePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's View callbacks so the presenter can report detail loading and save
 * outcomes back to this screen.
 */
public class DeviceTimingSetFragment extends BaseFragment implements DeviceTimingSetContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_scheduled_once)
    ImageView mIvScheduledOnce;
    @BindView(R.id.iv_scheduled_repeat)
    ImageView mIvScheduledRepeat;
    @BindView(R.id.btn_delete)
    QMUIRoundButton mBtnDelete;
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
    @BindView(R.id.layout_channel)
    ConstraintLayout mLayoutChannel;
    @BindView(R.id.list_channel)
    RecyclerView mListChannel;

    /**
     * Both pickers are created once in initView and re-attached to their containers whenever the
     * schedule type switches, so each keeps its selected value across toggles.
     */
    private DatePickerView mDatePickerView;
    private TimePickerView mTimePickerView;

    /**
     * Holds "add" or "detail" as written by the factories. It decides delete visibility, the
     * detail fetch, drag-back and the unsaved-change check, and it is passed on to the presenter
     * when saving.
     */
    private String from;
    private int id;
    /**
     * Set only by the detail factory, so it is null in add mode; it is sent with id to fetch and
     * delete a timer.
     */
    private String mId;
    /**
     * Timer being edited. In detail mode it stays null until getTimingDetailSuc assigns it, which
     * is why the click handlers check it before setting fields.
     */
    private DeviceTimingInfo mDeviceTimingInfo;
    /**
     * Filled field by field from the loaded detail and then compared against mDeviceTimingInfo in
     * close().
     */
    private final DeviceTimingInfo mDeviceTimingInfoOld = new DeviceTimingInfo();//详情中编辑时 退出弹框保存时用

    /**
     * Compared as the string "4"; only that value shows the outlet chooser and writes an outlet.
     */
    private String channelNum;//通道数 1 2 3 4 由于4通道的要选出口
    private WeekDayAdapter mWeekDayAdapter;
    /**
     * Seven entries whose list index equals their id, "0" for Sunday through "6". updateTiming
     * writes indexes and getTimingDetailSuc matches ids, so the order must stay aligned.
     */
    private List<WeekDayInfo> mWeekDayInfos;
    private ChannelAdapter mChannelAdapter;
    /**
     * Kept to exactly one checked entry, because the click handler clears all before checking one.
     */
    private List<ChannelInfo> mChannelInfos;

    private DeviceTimingSetPresenter mPresenter;

    /**
     * Add-mode factory; no mId is stored, so getString("mId") later yields null.
     */
    public static DeviceTimingSetFragment newInstance(int id, String channelNum) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "add");//新增
        bundle.putInt("id", id);
        bundle.putString("channelNum", channelNum);
        DeviceTimingSetFragment fragment = new DeviceTimingSetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DeviceTimingSetFragment newInstance(int id, String mId, String channelNum) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "detail");
        bundle.putInt("id", id);
        bundle.putString("mId", mId);
        bundle.putString("channelNum", channelNum);
        DeviceTimingSetFragment fragment = new DeviceTimingSetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_timing_set;
    }

    @Override
    public void initView() {
        // Created first because the detail branch below already calls the presenter.
        mPresenter = new DeviceTimingSetPresenter(this, this);
        mTopBar.setTitle("定时").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> close());
        // Pickers must exist before the arguments are read, because the add branch attaches the
        // date picker right away.
        mDatePickerView = new DatePickerView(getContext());
        mTimePickerView = new TimePickerView(getContext());
        if (getArguments() != null) {
            from = getArguments().getString("type");
            id = getArguments().getInt("id");
            mId = getArguments().getString("mId");
            channelNum = getArguments().getString("channelNum");
            if ("4".equals(channelNum)) {
                mLayoutChannel.setVisibility(View.VISIBLE);
            } else {
                mLayoutChannel.setVisibility(View.GONE);
            }
            if ("detail".equals(from)) {
                mBtnDelete.setVisibility(View.VISIBLE);
                // No picker is attached here; getTimingDetailSuc attaches the one that matches the
                // loaded type.
                mPresenter.getTimingDetail(id, mId);
            } else {
                mBtnDelete.setVisibility(View.GONE);
                // A new timer defaults to a one-time "on" action, so the date picker is attached
                // to match that type.
                mLayoutDatePicker.removeAllViews();
                mLayoutDatePicker.addView(mDatePickerView);
                mDeviceTimingInfo = new DeviceTimingInfo();
                mDeviceTimingInfo.setType("once");
                mDeviceTimingInfo.setAction("on");
            }
        }
        // Four columns lay the seven weekdays out in two rows.
        mList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mList.setHasFixedSize(true);
        mWeekDayInfos = new ArrayList<>();
        mWeekDayInfos.add(new WeekDayInfo("0", "周日", false));
        mWeekDayInfos.add(new WeekDayInfo("1", "周一", false));
        mWeekDayInfos.add(new WeekDayInfo("2", "周二", false));
        mWeekDayInfos.add(new WeekDayInfo("3", "周三", false));
        mWeekDayInfos.add(new WeekDayInfo("4", "周四", false));
        mWeekDayInfos.add(new WeekDayInfo("5", "周五", false));
        mWeekDayInfos.add(new WeekDayInfo("6", "周六", false));
        mWeekDayAdapter = new WeekDayAdapter(mWeekDayInfos);
        mList.setAdapter(mWeekDayAdapter);
        mWeekDayAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Toggles independently, so any number of days can be checked.
            if (mWeekDayInfos.size() > i) {
                mWeekDayInfos.get(i).setChecked(!mWeekDayInfos.get(i).isChecked());
                mWeekDayAdapter.notifyDataSetChanged();
            }
        });
        mListChannel.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mListChannel.setHasFixedSize(true);
        mChannelInfos = new ArrayList<>();
        // Outlet 0 starts checked so a new four-channel timer always has one outlet selected.
        mChannelInfos.add(new ChannelInfo(0, "通道1", true));
        mChannelInfos.add(new ChannelInfo(1, "通道2", false));
        mChannelInfos.add(new ChannelInfo(2, "通道3", false));
        mChannelInfos.add(new ChannelInfo(3, "通道4", false));
        mChannelAdapter = new ChannelAdapter(mChannelInfos);
        mListChannel.setAdapter(mChannelAdapter);
        mChannelAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (mChannelInfos.size() > i) {
                for (ChannelInfo info : mChannelInfos) {
                    info.setChecked(false);
                }
                mChannelInfos.get(i).setChecked(true);
                mChannelAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.layout_open, R.id.layout_close, R.id.layout_scheduled_once, R.id.layout_scheduled_repeat, R.id.btn_save, R.id.btn_delete})
    public void onViewClicked(View view) {
        // Drops repeated taps that arrive too quickly.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_open://打开
                // The icons switch even before the detail loads, but the action is only recorded
                // once mDeviceTimingInfo exists.
                mIvOpen.setVisibility(View.VISIBLE);
                mIvClose.setVisibility(View.GONE);
                if (mDeviceTimingInfo != null) {
                    mDeviceTimingInfo.setAction("on");
                }
                break;
            case R.id.layout_close://关闭
                mIvOpen.setVisibility(View.GONE);
                mIvClose.setVisibility(View.VISIBLE);
                if (mDeviceTimingInfo != null) {
                    mDeviceTimingInfo.setAction("off");
                }
                break;
            case R.id.layout_scheduled_once://一次性设置
                mIvScheduledOnce.setVisibility(View.VISIBLE);
                mIvScheduledRepeat.setVisibility(View.GONE);
                mLayoutTimeOnce.setVisibility(View.VISIBLE);
                mLayoutTimeRepeat.setVisibility(View.GONE);
                // Clearing the container first lets the same picker be re-added without an error,
                // since a View can have only one parent.
                mLayoutDatePicker.removeAllViews();
                mLayoutDatePicker.addView(mDatePickerView);
                if (mDeviceTimingInfo != null) {
                    mDeviceTimingInfo.setType("once");
                }
                break;
            case R.id.layout_scheduled_repeat://重复设置
                mIvScheduledOnce.setVisibility(View.GONE);
                mIvScheduledRepeat.setVisibility(View.VISIBLE);
                mLayoutTimeOnce.setVisibility(View.GONE);
                mLayoutTimeRepeat.setVisibility(View.VISIBLE);
                mLayoutTimePicker.removeAllViews();
                mLayoutTimePicker.addView(mTimePickerView);
                if (mDeviceTimingInfo != null) {
                    mDeviceTimingInfo.setType("repeat");
                }
                break;
            case R.id.btn_save://保存
                updateTiming();
                break;
            case R.id.btn_delete://删除
                deleteTiming();
                break;
            default:
                break;
        }
    }

    /**
     * 删除
     */
    private void deleteTiming() {
        // Deletion happens only after the confirm button, which sends both ids to the presenter.
        TipSureDialog dialog = new TipSureDialog(getActivity());
        dialog.setData(getString(R.string.tip), "确定删除吗？", v -> {
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }
            mPresenter.deleteTiming(id, mId);
        });
        dialog.show();
    }

    /**
     * 保存
     */
    private void updateTiming() {
        // In detail mode nothing can be saved until the details have loaded.
        if (mDeviceTimingInfo == null) {
            return;
        }
        StringBuilder builder;
        String repeatDays;
        if ("once".equals(mDeviceTimingInfo.getType())) {//一次性
            // One-time timers are rejected if the picked moment is earlier than now, and the
            // screen stays open.
            if (!mDatePickerView.isValid()) {
                showToast("定时器时间不能早于当前时间");
                return;
            }
            mDeviceTimingInfo.setTime(mDatePickerView.getDate());
        } else {//重复性
            // Example: with Monday and Wednesday checked, the builder gives "1,3,", and trimming
            // the trailing comma gives "1,3".
            mDeviceTimingInfo.setTime(mTimePickerView.getDate());
            builder = new StringBuilder();
            for (int i = 0; i < mWeekDayInfos.size(); i++) {
                if (mWeekDayInfos.get(i).isChecked()) {
                    builder.append(i).append(",");
                }
            }
            repeatDays = builder.toString();
            // A repeating timer with no weekday checked is not saved.
            if (Utils.isEmpty(repeatDays)) {
                showToast("请选择重复星期");
                return;
            }
            if (repeatDays.length() > 0) {
                repeatDays = repeatDays.substring(0, repeatDays.length() - 1);
            } else {
                showToast("请选择重复星期");
                return;
            }
            mDeviceTimingInfo.setRepeatDays(repeatDays);
        }
        // Because the channel grid is single-select, this loop writes exactly one outlet. Other
        // channel counts keep whatever outlet the timer already had.
        if ("4".equals(channelNum)) {
            for (ChannelInfo info : mChannelInfos) {
                if (info.isChecked()) {
                    mDeviceTimingInfo.setOutlet(info.getOutlet());
                }
            }
        }
        // The mode is passed along with the timer so the presenter receives both the edited data
        // and whether it is new.
        mPresenter.addTiming(id, mDeviceTimingInfo, from);
    }

    @Override
    protected void onBackPressed() {
        close();
    }

    /**
     * Disabling the swipe in detail mode makes the user leave through the back button or the
     * top-bar arrow, both of which run close().
     */
    @Override
    protected boolean canDragBack(Context context, int slideDirection, int state) {
        return !"detail".equals(from);
    }

    /**
     * In detail mode this checks type, repeat days, time, action and outlet in that order, and the
     * first difference opens the save prompt. With no difference, or in add mode, the screen pops
     * at once. The current picker values are written into mDeviceTimingInfo first, so a later save
     * from the prompt sends them.
     */
    private void close() {
        if ("detail".equals(from)) {
            if (mDeviceTimingInfoOld != null && mDeviceTimingInfo != null) {
                StringBuilder builder;
                String repeatDays;
                // A type change is reported before the pickers are read, because the old and new
                // values would come from different pickers.
                if (!mDeviceTimingInfoOld.getType().equals(mDeviceTimingInfo.getType())) {//改变类型
                    showCloseDialog();
                    return;
                }
                if ("once".equals(mDeviceTimingInfo.getType())) {//一次性
                    // The date is copied into the timer so that the time comparison below uses
                    // what the picker currently shows.
                    mDeviceTimingInfo.setTime(mDatePickerView.getDate());
                } else {//重复性
                    mDeviceTimingInfo.setTime(mTimePickerView.getDate());
                    builder = new StringBuilder();
                    for (int i = 0; i < mWeekDayInfos.size(); i++) {
                        if (mWeekDayInfos.get(i).isChecked()) {
                            builder.append(i).append(",");
                        }
                    }
                    repeatDays = builder.toString();
                    if (Utils.isEmpty(repeatDays)) {
                        // No checked days becomes an empty string, which then differs from a
                        // non-empty saved list and triggers the prompt.
                        mDeviceTimingInfo.setRepeatDays("");//没选星期
                    } else if (repeatDays.length() > 0) {
                        repeatDays = repeatDays.substring(0, repeatDays.length() - 1);
                        mDeviceTimingInfo.setRepeatDays(repeatDays);
                    } else {
                        mDeviceTimingInfo.setRepeatDays("");
                    }

                    if (!mDeviceTimingInfoOld.getRepeatDays().equals(mDeviceTimingInfo.getRepeatDays())) {
                        showCloseDialog();
                        return;
                    }
                }
                //时间改了
                if (!mDeviceTimingInfoOld.getTime().equals(mDeviceTimingInfo.getTime())) {
                    showCloseDialog();
                    return;
                }
                //开关状态改了
                if (!mDeviceTimingInfoOld.getAction().equals(mDeviceTimingInfo.getAction())) {
                    showCloseDialog();
                    return;
                }
                if ("4".equals(channelNum)) {
                    for (ChannelInfo info : mChannelInfos) {
                        if (info.isChecked()) {
                            mDeviceTimingInfo.setOutlet(info.getOutlet());
                        }
                    }
                    // Outlets are compared as primitive numbers, after the checked channel has
                    // been written into the current timer.
                    if (mDeviceTimingInfoOld.getOutlet() != mDeviceTimingInfo.getOutlet()) {//通道改了
                        showCloseDialog();
                        return;
                    }
                }

            }
        }
        popBackStack();
    }

    /**
     * "Save" runs updateTiming, which can still stop on a validation toast. The other button
     * leaves without saving.
     */
    private void showCloseDialog() {
        TipSureDialog dialog = new TipSureDialog(getActivity());
        dialog.setData(getString(R.string.tip), "是否保存本次编辑结果？", "保存", v -> {
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }
            updateTiming();
        }, v -> {
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }
            popBackStack();
        });
        dialog.show();
    }

    @Override
    public void getTimingDetailStart() {
        showLoadingDialog();
    }

    @Override
    public void getTimingDetailSuc(DeviceTimingInfo info) {
        cancelLoadingDialog();
        if (info == null) {
            return;
        }
        // The loaded object becomes the editable timer, so its fields are copied into the separate
        // snapshot instead of sharing the reference that later edits would change.
        mDeviceTimingInfo = info;
        mDeviceTimingInfoOld.setAction(info.getAction());
        mDeviceTimingInfoOld.setDate(info.getDate());
        mDeviceTimingInfoOld.setOutlet(info.getOutlet());
        mDeviceTimingInfoOld.setRepeatDays(info.getRepeatDays());
        mDeviceTimingInfoOld.setTime(info.getTime());
        mDeviceTimingInfoOld.setType(info.getType());
        if ("once".equals(info.getType())) {//一次性
            mIvScheduledOnce.setVisibility(View.VISIBLE);
            mIvScheduledRepeat.setVisibility(View.GONE);
            mLayoutTimeOnce.setVisibility(View.VISIBLE);
            mLayoutTimeRepeat.setVisibility(View.GONE);
            mLayoutDatePicker.removeAllViews();
            // The picker is preset before it is attached, so it first appears with the saved time.
            mDatePickerView.setDate(info.getTime());
            mLayoutDatePicker.addView(mDatePickerView);
        } else {//重复
            mIvScheduledOnce.setVisibility(View.GONE);
            mIvScheduledRepeat.setVisibility(View.VISIBLE);
            mLayoutTimeOnce.setVisibility(View.GONE);
            mLayoutTimeRepeat.setVisibility(View.VISIBLE);
            mLayoutTimePicker.removeAllViews();
            mTimePickerView.setDate(info.getTime());
            mLayoutTimePicker.addView(mTimePickerView);
            // Example: "1,3" splits into "1" and "3", so Monday and Wednesday are checked and
            // every other day is cleared. An empty list leaves the days as built, all unchecked.
            if (!Utils.isEmpty(info.getRepeatDays())) {
                String[] arr = info.getRepeatDays().split(",");
                for (WeekDayInfo weekDayInfo : mWeekDayInfos) {
                    weekDayInfo.setChecked(false);
                    for (String day : arr) {
                        if (weekDayInfo.getId().equals(day)) {
                            weekDayInfo.setChecked(true);
                        }
                    }
                }
                mWeekDayAdapter.notifyDataSetChanged();

            }
        }
        if ("on".equals(info.getAction())) {//打开
            mIvOpen.setVisibility(View.VISIBLE);
            mIvClose.setVisibility(View.GONE);
        } else {//关闭
            mIvOpen.setVisibility(View.GONE);
            mIvClose.setVisibility(View.VISIBLE);
        }
        if ("4".equals(channelNum)) {
            for (ChannelInfo channelInfo : mChannelInfos) {
                channelInfo.setChecked(false);
            }
            // An outlet index beyond the four entries falls back to the first channel, so one
            // entry is always checked.
            if (mChannelInfos.size() > info.getOutlet()) {
                mChannelInfos.get(info.getOutlet()).setChecked(true);
            } else {
                mChannelInfos.get(0).setChecked(true);
            }
            mChannelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getTimingDetailFail() {
        // Only the loader is hidden, and mDeviceTimingInfo stays null, so save and close do
        // nothing beyond popping.
        cancelLoadingDialog();
    }

    @Override
    public void updateTimingStart() {
        showLoadingDialog();
    }

    @Override
    public void updateTimingSuc() {
        cancelLoadingDialog();
        // The previous screen receives RESULT_OK before this one is popped.
        setFragmentResult(Activity.RESULT_OK, null);
        popBackStack();
    }

    @Override
    public void updateTimingFail() {
        // The screen stays open with its edits, so the user can retry the save.
        cancelLoadingDialog();
    }
}

/*
 * Lets the user pick a start and an end date for a device alarm query and hands the pair back to
 * the screen that opened it. Both dates arrive as arguments and show in two text rows. Two
 * DayPickerView wheels take turns in one container: tapping a row swaps in that row's wheel, set
 * to the current date for that row. Each wheel writes its choice straight into startDate or
 * endDate, the shared state that saving reads. Saving checks the order and span of the dates, and
 * only if both checks pass does it set a fragment result and pop back.
 */
package com.zenvira.wlnPublic.module.home.device.ui.push;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.util.DateUtils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.wheelview.DayPickerView;

public class DeviceAlarmTimeFragment extends BaseFragment {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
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

    private DayPickerView mStartTimePickerView;
    private DayPickerView mEndTimePickerView;

    private String startDate;
    private String endDate;

    /**
     * The dates are stored under the keys startDate and endDate, which initView reads back; a null
     * date is stored as it is.
     */
    public static DeviceAlarmTimeFragment newInstance(String startDate, String endDate) {
        Bundle bundle = new Bundle();
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        DeviceAlarmTimeFragment fragment = new DeviceAlarmTimeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_alarm_time;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("自定义时间").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        // Both wheels are built on every initView call, but only the start wheel goes into the
        // container here; the end wheel first appears when its row is tapped.
        mStartTimePickerView = new DayPickerView(getContext());
        mEndTimePickerView = new DayPickerView(getContext());
        // Without arguments both date fields stay null and the container and text rows keep their
        // layout content.
        if (getArguments() != null) {
            startDate = getArguments().getString("startDate");
            endDate = getArguments().getString("endDate");
            // Clearing first keeps the container holding a single wheel.
            mLayoutTimePicker.removeAllViews();
            mStartTimePickerView.setDate(startDate);
            mLayoutTimePicker.addView(mStartTimePickerView);
            mTvStartTime.setText(startDate);
            mTvEndTime.setText(endDate);
        }
        // The listeners are set outside the argument check, so the wheels update the fields even
        // with no arguments. A scrolled value is stored at once, so save sees it with no separate
        // confirm step.
        mStartTimePickerView.setOnWheelSelectedListener(date -> {
            mTvStartTime.setText(date);
            startDate = date;

        });
        mEndTimePickerView.setOnWheelSelectedListener(date -> {
            mTvEndTime.setText(date);
            endDate = date;
        });
    }

    @OnClick({R.id.layout_startTime, R.id.layout_endTime, R.id.btn_save})
    public void onViewClicked(View view) {
        // Drops the click when isFastClick returns true for this view.
        if (ViewOnClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.layout_startTime:
                // The colour changes need an Activity for resources, so they are skipped when
                // detached, while the wheel swap below still runs.
                if (getActivity() != null) {
                    mTvStartTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.app_color));
                    mTvStartTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_normal));
                    mTvEndTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvEndTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                }
                // Setting the wheel from the stored field puts it back on the last chosen date
                // each time it is swapped in.
                mStartTimePickerView.setDate(startDate);
                mLayoutTimePicker.removeAllViews();
                mLayoutTimePicker.addView(mStartTimePickerView);
                break;
            case R.id.layout_endTime:
                if (getActivity() != null) {
                    mTvStartTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvStartTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray));
                    mTvEndTimeTitle.setTextColor(getActivity().getResources().getColor(R.color.app_color));
                    mTvEndTime.setTextColor(getActivity().getResources().getColor(R.color.text_color_normal));
                }
                mEndTimePickerView.setDate(endDate);
                mLayoutTimePicker.removeAllViews();
                mLayoutTimePicker.addView(mEndTimePickerView);
                break;
            case R.id.btn_save:
                updateTiming();
                break;
            default:
                break;
        }
    }

    /**
     * Each failed check shows a toast and returns, leaving the screen open with both dates
     * unchanged.
     */
    private void updateTiming() {
        // The end date is passed first, and the yyyy-MM-dd pattern says how both strings are read;
        // a false result rejects the range.
        boolean isValidDate = DateUtils.isValid2(endDate, startDate, "yyyy-MM-dd");
        if (!isValidDate) {
            showToast("结束时间必须大于等于开始时间");
            return;
        }
        int days = DateUtils.getEndFormStartDay(startDate, endDate);
        // With days as returned above, 6 still passes and 7 or more is rejected, matching the
        // seven-day limit named in the toast.
        if(days > 6){
            showToast("查询的时间不能大于7天");
            return;
        }
        // The result carries both dates under the same keys that newInstance uses.
        Intent intent = new Intent();
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        //将数据携带回去，用来回调
        setFragmentResult(-1, intent);
        popBackStack();
    }

}

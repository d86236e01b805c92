/*
 * Fills nine fields of DeviceSetCameraAlarmTimeSetFragment from the inflated layout and gives each
 * of three clickable rows a debouncing listener that forwards the tapped view to the fragment.
 * unbind may run only once. It nulls the nine fields and removes the three listeners, using the
 * view references this class keeps because the fragment has no fields for them.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;

/**
 * Binds DeviceSetCameraAlarmTimeSetFragment's views. The start and end rows and the save button
 * all go to onViewClicked.
 */
public class DeviceSetCameraAlarmTimeSetFragment_ViewBinding implements Unbinder {
  private DeviceSetCameraAlarmTimeSetFragment target;

  /**
   * Needed only by unbind to detach the listeners.
   */
  private View layoutStartTimeView;
  private View layoutEndTimeView;
  private View btnSaveView;

  public DeviceSetCameraAlarmTimeSetFragment_ViewBinding(final DeviceSetCameraAlarmTimeSetFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class, with the field
    // named in the message, so the layout and these fields must be kept in step.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", UISwitchButton.class);
    // The start and end time texts and their titles are separate views, bound from the ids
    // tv_startTime and tv_endTime and their _title variants.
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
    target.mLayoutTimePicker = Utils.findRequiredViewAsType(source, R.id.layout_time_picker, "field 'mLayoutTimePicker'", RelativeLayout.class);
    target.mTvStartTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_startTime_title, "field 'mTvStartTimeTitle'", TextView.class);
    target.mTvEndTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_endTime_title, "field 'mTvEndTimeTitle'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    // The listeners sit on the row views layout_startTime and layout_endTime rather than on the
    // time texts.
    view = Utils.findRequiredView(source, R.id.layout_startTime, "method 'onViewClicked'");
    layoutStartTimeView = view;
    // The listener captures the final target parameter, so it keeps calling the fragment until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_endTime, "method 'onViewClicked'");
    layoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSetCameraAlarmTimeSetFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvName = null;
    target.mSwitchButton = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mLayoutTimePicker = null;
    target.mTvStartTimeTitle = null;
    target.mTvEndTimeTitle = null;
    target.mList = null;

    // Detaching each listener breaks the link from view to fragment before the reference is
    // dropped.
    layoutStartTimeView.setOnClickListener(null);
    layoutStartTimeView = null;
    layoutEndTimeView.setOnClickListener(null);
    layoutEndTimeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

/*
 * Connects DeviceSetDoorTimeFragment to its inflated layout. The constructor finds each required
 * view by id, stores it in the fragment's fields and routes clicks on five views to onViewClicked;
 * unbind reverses all of it. The five clickable views are also kept in this object's own fields,
 * so unbind can still remove their listeners. The constructor needs the layout to already exist,
 * and unbind may run only once per instance.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceSetDoorTimeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private DeviceSetDoorTimeFragment target;

  private View layoutSelectAllDay;
  private View layoutSelectCustom;
  private View layoutStartTime;
  private View layoutEndTime;
  private View btnSave;

  public DeviceSetDoorTimeFragment_ViewBinding(final DeviceSetDoorTimeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so a layout mismatch shows up here rather than as a later null.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mIvAllDay = Utils.findRequiredViewAsType(source, R.id.iv_allDay, "field 'mIvAllDay'", ImageView.class);
    target.mIvCustom = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'mIvCustom'", ImageView.class);
    target.mLayoutCustom = Utils.findRequiredViewAsType(source, R.id.layout_custom, "field 'mLayoutCustom'", ConstraintLayout.class);
    target.mTvStartTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_startTime_title, "field 'mTvStartTimeTitle'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_endTime_title, "field 'mTvEndTimeTitle'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
    target.mLayoutTimePicker = Utils.findRequiredViewAsType(source, R.id.layout_time_picker, "field 'mLayoutTimePicker'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_select_allDay, "method 'onViewClicked'");
    layoutSelectAllDay = view;
    // DebouncingOnClickListener drops rapid repeat clicks, in addition to the fragment's own
    // isFastClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_custom, "method 'onViewClicked'");
    layoutSelectCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_startTime, "method 'onViewClicked'");
    layoutStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_endTime, "method 'onViewClicked'");
    layoutEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSetDoorTimeFragment target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree while the
    // fragment object itself stays alive.
    target.mTopBar = null;
    target.mList = null;
    target.mIvAllDay = null;
    target.mIvCustom = null;
    target.mLayoutCustom = null;
    target.mTvStartTimeTitle = null;
    target.mTvStartTime = null;
    target.mTvEndTimeTitle = null;
    target.mTvEndTime = null;
    target.mLayoutTimePicker = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // fragment.
    layoutSelectAllDay.setOnClickListener(null);
    layoutSelectAllDay = null;
    layoutSelectCustom.setOnClickListener(null);
    layoutSelectCustom = null;
    layoutStartTime.setOnClickListener(null);
    layoutStartTime = null;
    layoutEndTime.setOnClickListener(null);
    layoutEndTime = null;
    btnSave.setOnClickListener(null);
    btnSave = null;
  }
}

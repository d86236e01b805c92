/*
 * Connects the fields and click handler of DeviceAlarmTimeFragment to the views of its inflated
 * layout, and undoes that link on request. The constructor looks up each view by id, fails if one
 * is missing or of the wrong type, and writes it into the fragment's fields. It keeps three
 * clickable views in fields of this object so that unbind can later detach their listeners. unbind
 * works once only: a second call finds target null and throws.
 */
package com.zenvira.wlnPublic.module.home.device.ui.push;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceAlarmTimeFragment_ViewBinding implements Unbinder {
  private DeviceAlarmTimeFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment keeps no field for these three
   * views.
   */
  private View mLayoutStartTimeView;

  private View mLayoutEndTimeView;

  private View mBtnSaveView;

  public DeviceAlarmTimeFragment_ViewBinding(final DeviceAlarmTimeFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTvStartTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_startTime_title, "field 'mTvStartTimeTitle'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_endTime_title, "field 'mTvEndTimeTitle'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
    target.mLayoutTimePicker = Utils.findRequiredViewAsType(source, R.id.layout_time_picker, "field 'mLayoutTimePicker'", RelativeLayout.class);
    View view;
    // The description string goes into the error message if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.layout_startTime, "method 'onViewClicked'");
    mLayoutStartTimeView = view;
    // All three listeners route to the same onViewClicked, which tells them apart by view id.
    // DebouncingOnClickListener applies its own debounce before doClick runs, on top of the
    // fragment's fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_endTime, "method 'onViewClicked'");
    mLayoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    mBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAlarmTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the null check above.
    this.target = null;

    target.mTopBar = null;
    target.mTvStartTimeTitle = null;
    target.mTvStartTime = null;
    target.mTvEndTimeTitle = null;
    target.mTvEndTime = null;
    target.mLayoutTimePicker = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the fragment.
    mLayoutStartTimeView.setOnClickListener(null);
    mLayoutStartTimeView = null;
    mLayoutEndTimeView.setOnClickListener(null);
    mLayoutEndTimeView = null;
    mBtnSaveView.setOnClickListener(null);
    mBtnSaveView = null;
  }
}

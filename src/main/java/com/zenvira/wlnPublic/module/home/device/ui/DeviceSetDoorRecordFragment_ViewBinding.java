/*
 * Connects the record settings fragment to its layout: it finds the top bar, duration label and
 * quality list by id, casts each to its field type and stores it on the target. The duration row
 * gets a debouncing click listener that forwards to target.onViewClicked. unbind must run at most
 * once: it clears the fields and detaches the listener, and a second call throws.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceSetDoorRecordFragment_ViewBinding implements Unbinder {
  private DeviceSetDoorRecordFragment target;

  /**
   * Kept only so unbind can remove the listener on layout_time.
   */
  private View view7f090309;

  public DeviceSetDoorRecordFragment_ViewBinding(final DeviceSetDoorRecordFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    // layout_time has no field on the fragment, only a click handler.
    view = Utils.findRequiredView(source, R.id.layout_time, "method 'onViewClicked'");
    view7f090309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so this call throws.
    DeviceSetDoorRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvTime = null;
    target.mList = null;

    view7f090309.setOnClickListener(null);
    view7f090309 = null;
  }
}

/*
 * Binds DeviceTimingFragment's top bar, list and empty layout by id, and routes debounced clicks
 * on the add button to the fragment's onViewClicked. unbind clears these bindings once and throws
 * IllegalStateException if it is called again.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceTimingFragment_ViewBinding implements Unbinder {
  private DeviceTimingFragment target;

  private View view2131296380;

  public DeviceTimingFragment_ViewBinding(final DeviceTimingFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    // The empty layout is looked up without a type check, so any View works for it.
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    // Kept only so unbind can detach the listener. The add button itself is never stored on the
    // fragment.
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceTimingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
    target.mLayoutEmpty = null;

    // The listener is detached before the field is cleared, because the listener captures the
    // fragment.
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}

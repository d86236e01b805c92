/*
 * Binds the fragment's top bar and list from the layout and attaches a debouncing listener to the
 * save button that forwards the view to onViewClicked. unbind may run only once; it clears both
 * fields and removes the listener.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

/**
 * Binds DevicePowerSetTimingFragment's views and its save button.
 */
public class DevicePowerSetTimingFragment_ViewBinding implements Unbinder {
  private DevicePowerSetTimingFragment target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View btnSaveView;

  public DevicePowerSetTimingFragment_ViewBinding(final DevicePowerSetTimingFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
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
    DevicePowerSetTimingFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;

    // Removing the listener drops the button's reference to the fragment through the captured
    // target.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

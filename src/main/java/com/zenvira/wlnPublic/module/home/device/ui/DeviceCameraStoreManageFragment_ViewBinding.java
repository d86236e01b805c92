/*
 * Looks up the fragment's storage views in the inflated layout, assigns them to its fields, and
 * sends taps on the format button to onViewClicked. unbind undoes all of this and may run only
 * once for each binding.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceCameraStoreManageFragment_ViewBinding implements Unbinder {
  private DeviceCameraStoreManageFragment target;

  /**
   * Kept so unbind can detach the click listener set on it, since the fragment has no field for
   * this button.
   */
  private View viewFormat;

  public DeviceCameraStoreManageFragment_ViewBinding(final DeviceCameraStoreManageFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // change shows up when the views are bound.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTvStoreTotal = Utils.findRequiredViewAsType(source, R.id.tv_store_total, "field 'mTvStoreTotal'", TextView.class);
    target.mTvStoreUsed = Utils.findRequiredViewAsType(source, R.id.tv_store_used, "field 'mTvStoreUsed'", TextView.class);
    target.mTvStoreRemain = Utils.findRequiredViewAsType(source, R.id.tv_store_remain, "field 'mTvStoreRemain'", TextView.class);
    target.mProgressStore = Utils.findRequiredViewAsType(source, R.id.progress_store, "field 'mProgressStore'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_format, "method 'onViewClicked'");
    viewFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCameraStoreManageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvStoreTotal = null;
    target.mTvStoreUsed = null;
    target.mTvStoreRemain = null;
    target.mProgressStore = null;

    // Detaching the listener stops the view from holding the anonymous listener, and through it
    // the fragment.
    viewFormat.setOnClickListener(null);
    viewFormat = null;
  }
}

/*
 * Attaches DeviceBindCameraFragment to its layout. The constructor fills the fragment's four view
 * fields by id and routes btn_sure clicks to onViewClicked through a debouncing listener. unbind
 * clears those fields and the listener, and may run only once.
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

/**
 * Binds DeviceBindCameraFragment's views and its bind button.
 */
public class DeviceBindCameraFragment_ViewBinding implements Unbinder {
  private DeviceBindCameraFragment target;

  /**
   * btn_sure has no field in the fragment; this reference exists only so unbind can remove its
   * listener.
   */
  private View btnSureView;

  public DeviceBindCameraFragment_ViewBinding(final DeviceBindCameraFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    // The empty layout is taken as a plain View, so no type cast is checked for it.
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceBindCameraFragment target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
    target.mLayoutEmpty = null;
    target.mTvEmptyTip = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

/*
 * Fills the fragment's three view fields from the inflated layout by id and clears them again on
 * unbind. Each lookup is required, so a layout missing top_bar, list or layout_empty, or holding
 * the wrong view type, fails at bind time rather than later as a null field.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceSortFragment_ViewBinding implements Unbinder {
  private DeviceSortFragment target;

  public DeviceSortFragment_ViewBinding(DeviceSortFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
  }

  @Override
  public void unbind() {
    DeviceSortFragment target = this.target;
    // Unbinding works once: the first call drops the target reference, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
    target.mLayoutEmpty = null;
  }
}

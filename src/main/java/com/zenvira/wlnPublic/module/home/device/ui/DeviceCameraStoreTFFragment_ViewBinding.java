/*
 * Attaches DeviceCameraStoreTFFragment's annotated fields to views found under a given root, and
 * sends clicks on the five action rows to its onViewClicked. The constructor uses required
 * lookups, so a missing id or a wrong view type fails at bind time rather than later. unbind then
 * clears the fields and the listeners, and it may be called only once.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceCameraStoreTFFragment_ViewBinding implements Unbinder {
  private DeviceCameraStoreTFFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f09026a;

  private View view7f090262;

  private View view7f09026c;

  private View view7f090284;

  private View view7f09025a;

  public DeviceCameraStoreTFFragment_ViewBinding(final DeviceCameraStoreTFFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks its type; the string names the field
    // in the error raised on failure.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_date, "method 'onViewClicked'");
    view7f09026a = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, before it
    // reaches onViewClicked, which adds to the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chooseAll, "method 'onViewClicked'");
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete, "method 'onViewClicked'");
    view7f09026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_download, "method 'onViewClicked'");
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onViewClicked'");
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCameraStoreTFFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvDate = null;
    target.mList = null;
    target.mLayoutEmpty = null;
    target.mTvEmptyTip = null;
    target.mTabSegment = null;
    target.mLayoutBottom = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view7f09026a.setOnClickListener(null);
    view7f09026a = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f09026c.setOnClickListener(null);
    view7f09026c = null;
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
  }
}

/*
 * Connects DeviceCameraStoreSDFragment to its inflated view tree and later releases it. The
 * constructor looks up each required view by id, failing when one is absent, and assigns it to the
 * fragment's fields. It then attaches debouncing click listeners to the four bottom actions, each
 * of which forwards to onViewClicked. unbind undoes all of this and may run only once.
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

/**
 * SDCard存储
 */
public class DeviceCameraStoreSDFragment_ViewBinding implements Unbinder {
  private DeviceCameraStoreSDFragment target;

  /**
   * The action views are kept only so unbind can detach their listeners.
   */
  private View viewChooseAll;

  private View viewDelete;

  private View viewShare;

  private View viewCancel;

  public DeviceCameraStoreSDFragment_ViewBinding(final DeviceCameraStoreSDFragment target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is missing from the layout.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", ShadowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_chooseAll, "method 'onViewClicked'");
    viewChooseAll = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks. Share and delete also add
    // their own isFastClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCameraStoreSDFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
    target.mLayoutEmpty = null;
    target.mTvEmptyTip = null;
    target.mTabSegment = null;
    target.mLayoutBottom = null;

    // Clearing the listeners drops the views' references to the fragment.
    viewChooseAll.setOnClickListener(null);
    viewChooseAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

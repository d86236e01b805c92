/*
 * Connects SceneTimingSetFragment's bound fields and its onViewClicked handler to views in the
 * inflated layout using ButterKnife. The constructor finds each view by id and assigns it to the
 * target. The Utils.findRequired* lookups throw when a view is missing or of the wrong type. The
 * constructor also attaches debouncing click listeners to three clickable views, which all forward
 * to onViewClicked, and keeps references to those views. unbind undoes all of this once, nulling
 * the fragment's fields and removing the listeners.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class SceneTimingSetFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared.
   */
  private SceneTimingSetFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view7f0902d6;

  private View view7f0902d7;

  private View view7f090091;

  public SceneTimingSetFragment_ViewBinding(final SceneTimingSetFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mIvScheduledOnce = Utils.findRequiredViewAsType(source, R.id.iv_scheduled_once, "field 'mIvScheduledOnce'", ImageView.class);
    target.mIvScheduledRepeat = Utils.findRequiredViewAsType(source, R.id.iv_scheduled_repeat, "field 'mIvScheduledRepeat'", ImageView.class);
    target.mLayoutTimeOnce = Utils.findRequiredViewAsType(source, R.id.layout_time_once, "field 'mLayoutTimeOnce'", LinearLayout.class);
    target.mLayoutTimeRepeat = Utils.findRequiredViewAsType(source, R.id.layout_time_repeat, "field 'mLayoutTimeRepeat'", LinearLayout.class);
    target.mLayoutDatePicker = Utils.findRequiredViewAsType(source, R.id.layout_date_picker, "field 'mLayoutDatePicker'", RelativeLayout.class);
    target.mLayoutTimePicker = Utils.findRequiredViewAsType(source, R.id.layout_time_picker, "field 'mLayoutTimePicker'", RelativeLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    // The once-mode row, the repeat-mode row and the save button all route to the same handler,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.layout_scheduled_once, "method 'onViewClicked'");
    view7f0902d6 = view;
    // The DebouncingOnClickListener from ButterKnife drops rapid repeat clicks before calling
    // doClick, in addition to the fragment's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scheduled_repeat, "method 'onViewClicked'");
    view7f0902d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SceneTimingSetFragment target = this.target;
    // A second unbind call fails here, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvScheduledOnce = null;
    target.mIvScheduledRepeat = null;
    target.mLayoutTimeOnce = null;
    target.mLayoutTimeRepeat = null;
    target.mLayoutDatePicker = null;
    target.mLayoutTimePicker = null;
    target.mList = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listener classes.
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}

/*
 * Binds SceneTimeSlotSetFragment to its inflated layout for ButterKnife. The constructor looks up
 * each annotated view by id, stores it in the fragment's fields, and wires the five clickable
 * views to the fragment's onViewClicked. unbind reverses this by clearing the fragment's view
 * fields and detaching the click listeners, and it can succeed only once per binding.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class SceneTimeSlotSetFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private SceneTimeSlotSetFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the fragment
   * holds no fields for them.
   */
  private View layoutSelectAllDay;

  private View layoutSelectCustom;

  private View layoutStartTime;

  private View layoutEndTime;

  private View btnSave;

  /**
   * Every lookup is a required one, so a layout missing any of these ids makes ButterKnife throw
   * instead of leaving a field null.
   */
  public SceneTimeSlotSetFragment_ViewBinding(final SceneTimeSlotSetFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the view is
    // missing or of the wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mIvAllDay = Utils.findRequiredViewAsType(source, R.id.iv_allDay, "field 'mIvAllDay'", ImageView.class);
    target.mIvCustom = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'mIvCustom'", ImageView.class);
    target.mLayoutCustom = Utils.findRequiredViewAsType(source, R.id.layout_custom, "field 'mLayoutCustom'", ConstraintLayout.class);
    target.mTvStartTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_startTime_title, "field 'mTvStartTimeTitle'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_endTime_title, "field 'mTvEndTimeTitle'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'mTvEndTime'", TextView.class);
    target.mTvNextDay = Utils.findRequiredViewAsType(source, R.id.tv_nextDay, "field 'mTvNextDay'", TextView.class);
    target.mLayoutTimePicker = Utils.findRequiredViewAsType(source, R.id.layout_time_picker, "field 'mLayoutTimePicker'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_select_allDay, "method 'onViewClicked'");
    layoutSelectAllDay = view;
    // Each click passes through ButterKnife's debouncing listener before reaching onViewClicked,
    // which applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_custom, "method 'onViewClicked'");
    layoutSelectCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_startTime, "method 'onViewClicked'");
    layoutStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_endTime, "method 'onViewClicked'");
    layoutEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All five views share one handler, and onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneTimeSlotSetFragment target = this.target;
    // A second unbind fails loudly rather than touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
    target.mIvAllDay = null;
    target.mIvCustom = null;
    target.mLayoutCustom = null;
    target.mTvStartTimeTitle = null;
    target.mTvStartTime = null;
    target.mTvEndTimeTitle = null;
    target.mTvEndTime = null;
    target.mTvNextDay = null;
    target.mLayoutTimePicker = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    layoutSelectAllDay.setOnClickListener(null);
    layoutSelectAllDay = null;
    layoutSelectCustom.setOnClickListener(null);
    layoutSelectCustom = null;
    layoutStartTime.setOnClickListener(null);
    layoutStartTime = null;
    layoutEndTime.setOnClickListener(null);
    layoutEndTime = null;
    btnSave.setOnClickListener(null);
    btnSave = null;
  }
}

/*
 * Binds the scene-editing fragment's view fields to views found under a layout root and sends ten
 * clickable views to the fragment's single onViewClicked(View) handler, which has to tell them
 * apart by view id. The constructor does every lookup and listener setup at once. unbind reverses
 * that work: it clears the fragment's fields and detaches every listener. It can run only once per
 * binding.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;

public class SceneAddFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards is how a second unbind call is detected.
   */
  private SceneAddFragment target;

  /**
   * Each listener view is kept here so unbind can detach it. Four of them (clear name, select any,
   * select all, save) have no matching fragment field, so these fields are the only reference to
   * them.
   */
  private View ivAddConditionView;

  private View layoutAddConditionView;

  private View ivAddTaskView;

  private View layoutAddTaskView;

  private View layoutTimeView;

  private View btnDeleteView;

  private View clearNameView;

  private View layoutSelectAnyView;

  private View layoutSelectAllView;

  private View btnSaveView;

  /**
   * Each required lookup fails with an error built from its description string if the id is
   * missing from the layout or the view is of the wrong type. Binding therefore fails at once
   * rather than leaving a null field to surface later.
   */
  public SceneAddFragment_ViewBinding(final SceneAddFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    View view;
    // The view is found once and then cast, because it serves both as a fragment field and as a
    // click source. That is why its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_addCondition, "field 'mIvAddCondition' and method 'onViewClicked'");
    target.mIvAddCondition = Utils.castView(view, R.id.iv_addCondition, "field 'mIvAddCondition'", ImageView.class);
    ivAddConditionView = view;
    // The debouncing listener passes only doClick calls through, so a burst of taps across these
    // views does not reach onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method with the clicked view, so adding a clickable
        // id here also needs a matching branch in the fragment.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_addCondition, "field 'mLayoutAddCondition' and method 'onViewClicked'");
    target.mLayoutAddCondition = Utils.castView(view, R.id.layout_addCondition, "field 'mLayoutAddCondition'", ConstraintLayout.class);
    layoutAddConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields, with no click handling; the fragment reads or
    // updates them directly.
    target.mLayoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'mLayoutSelect'", ConstraintLayout.class);
    target.mIvSelectAny = Utils.findRequiredViewAsType(source, R.id.iv_select_any, "field 'mIvSelectAny'", ImageView.class);
    target.mIvSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'mIvSelectAll'", ImageView.class);
    target.mListCondition = Utils.findRequiredViewAsType(source, R.id.list_condition, "field 'mListCondition'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_addTask, "field 'mIvAddTask' and method 'onViewClicked'");
    target.mIvAddTask = Utils.castView(view, R.id.iv_addTask, "field 'mIvAddTask'", ImageView.class);
    ivAddTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_addTask, "field 'mLayoutAddTask' and method 'onViewClicked'");
    target.mLayoutAddTask = Utils.castView(view, R.id.layout_addTask, "field 'mLayoutAddTask'", ConstraintLayout.class);
    layoutAddTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListTask = Utils.findRequiredViewAsType(source, R.id.list_task, "field 'mListTask'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'mLayoutTime' and method 'onViewClicked'");
    target.mLayoutTime = Utils.castView(view, R.id.layout_time, "field 'mLayoutTime'", ConstraintLayout.class);
    layoutTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLayoutSwitch = Utils.findRequiredViewAsType(source, R.id.layout_switch, "field 'mLayoutSwitch'", ConstraintLayout.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", UISwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", QMUIRoundButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear-name icon is bound for clicks only, so the fragment has no field for it and the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "method 'onViewClicked'");
    clearNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_any, "method 'onViewClicked'");
    layoutSelectAnyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_all, "method 'onViewClicked'");
    layoutSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save is click-only, like the three views above it, and its reference lives only in
    // btnSaveView.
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
    SceneAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its view hierarchy is gone.
    target.mTopBar = null;
    target.mEtName = null;
    target.mIvAddCondition = null;
    target.mLayoutAddCondition = null;
    target.mLayoutSelect = null;
    target.mIvSelectAny = null;
    target.mIvSelectAll = null;
    target.mListCondition = null;
    target.mIvAddTask = null;
    target.mLayoutAddTask = null;
    target.mListTask = null;
    target.mLayoutTime = null;
    target.mTvTime = null;
    target.mLayoutSwitch = null;
    target.mSwitchButton = null;
    target.mBtnDelete = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the fragment.
    ivAddConditionView.setOnClickListener(null);
    ivAddConditionView = null;
    layoutAddConditionView.setOnClickListener(null);
    layoutAddConditionView = null;
    ivAddTaskView.setOnClickListener(null);
    ivAddTaskView = null;
    layoutAddTaskView.setOnClickListener(null);
    layoutAddTaskView = null;
    layoutTimeView.setOnClickListener(null);
    layoutTimeView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    clearNameView.setOnClickListener(null);
    clearNameView = null;
    layoutSelectAnyView.setOnClickListener(null);
    layoutSelectAnyView = null;
    layoutSelectAllView.setOnClickListener(null);
    layoutSelectAllView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

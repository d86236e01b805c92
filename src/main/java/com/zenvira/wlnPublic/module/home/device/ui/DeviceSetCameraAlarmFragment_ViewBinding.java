/*
 * Connects the views in DeviceSetCameraAlarmFragment's layout to its fields and click handler
 * using ButterKnife, and later disconnects them. The constructor looks up each view by id under
 * source and fills twelve fields on the target. It also registers debounced click listeners on
 * eight views, and all of them forward to the one target.onViewClicked method. Each clicked view
 * is also kept in a field of this class so that unbind can detach its listener. unbind can run
 * only once and leaves the fragment holding no view references.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;

public class DeviceSetCameraAlarmFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a second unbind call is detected.
   */
  private DeviceSetCameraAlarmFragment target;

  /**
   * Holds the layout_set_human_rule view only so that unbind can remove its listener. The same
   * view is also the target's mLayoutSetHumanRule.
   */
  private View view2131297008;

  /**
   * Click source layout_set_alarm_mode, kept so that unbind can detach it.
   */
  private View view2131297004;

  /**
   * Click source iv_question, kept so that unbind can detach it.
   */
  private View view2131296778;

  /**
   * Click source layout_set_alarm_time, kept so that unbind can detach it.
   */
  private View view2131297005;

  /**
   * Click source layout_set_alarm_interval_time, kept so that unbind can detach it.
   */
  private View view2131297003;

  /**
   * Click source layout_alarm_level_height, kept so that unbind can detach it.
   */
  private View view2131296842;

  /**
   * Click source layout_alarm_level_middle, kept so that unbind can detach it.
   */
  private View view2131296844;

  /**
   * Click source layout_alarm_level_low, kept so that unbind can detach it.
   */
  private View view2131296843;

  public DeviceSetCameraAlarmFragment_ViewBinding(final DeviceSetCameraAlarmFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted text
    // names the field in the exception raised when the view is missing or has another type, so a
    // layout lacking one of these ids fails here at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", UISwitchButton.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", ConstraintLayout.class);
    target.mTvDetectMotion = Utils.findRequiredViewAsType(source, R.id.tv_detect_motion, "field 'mTvDetectMotion'", TextView.class);
    target.mRadioGroupDetectType = Utils.findRequiredViewAsType(source, R.id.rg_detect_type, "field 'mRadioGroupDetectType'", RadioGroup.class);
    target.mSwitchButtonMsg = Utils.findRequiredViewAsType(source, R.id.switch_button_msg, "field 'mSwitchButtonMsg'", UISwitchButton.class);
    // This view is both a field and a click source. It is therefore found untyped, cast into the
    // field separately, and then given a listener.
    view = Utils.findRequiredView(source, R.id.layout_set_human_rule, "field 'mLayoutSetHumanRule' and method 'onViewClicked'");
    target.mLayoutSetHumanRule = Utils.castView(view, R.id.layout_set_human_rule, "field 'mLayoutSetHumanRule'", QMUIAlphaLinearLayout.class);
    view2131297008 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being dispatched. Every listener passes the clicked view on, and that view is the only
    // thing that tells the eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAlarmMode = Utils.findRequiredViewAsType(source, R.id.tv_alarm_mode, "field 'mTvAlarmMode'", TextView.class);
    target.mTvAlarmIntervalTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_interval_time, "field 'mTvAlarmIntervalTime'", TextView.class);
    target.mIvAlarmHeight = Utils.findRequiredViewAsType(source, R.id.iv_alarm_level_height, "field 'mIvAlarmHeight'", ImageView.class);
    target.mIvAlarmMiddle = Utils.findRequiredViewAsType(source, R.id.iv_alarm_level_middle, "field 'mIvAlarmMiddle'", ImageView.class);
    target.mIvAlarmLow = Utils.findRequiredViewAsType(source, R.id.iv_alarm_level_low, "field 'mIvAlarmLow'", ImageView.class);
    // iv_question, the alarm mode, interval and time rows, and the three level rows are click
    // sources only; the target has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onViewClicked'");
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_alarm_mode, "method 'onViewClicked'");
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_alarm_interval_time, "method 'onViewClicked'");
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_alarm_time, "method 'onViewClicked'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alarm_level_height, "method 'onViewClicked'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alarm_level_middle, "method 'onViewClicked'");
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alarm_level_low, "method 'onViewClicked'");
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSetCameraAlarmFragment target = this.target;
    // A repeated call throws here. Without this check it would fail on the view fields that the
    // first pass set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view hierarchy be garbage-collected even if the
    // fragment object lives on.
    target.mTopBar = null;
    target.mSwitchButton = null;
    target.mLayoutContent = null;
    target.mTvDetectMotion = null;
    target.mRadioGroupDetectType = null;
    target.mSwitchButtonMsg = null;
    target.mLayoutSetHumanRule = null;
    target.mTvAlarmMode = null;
    target.mTvAlarmIntervalTime = null;
    target.mIvAlarmHeight = null;
    target.mIvAlarmMiddle = null;
    target.mIvAlarmLow = null;

    // Each listener is removed before its reference is dropped. The anonymous listener holds the
    // target, so while attached it keeps the fragment reachable from the view.
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
  }
}

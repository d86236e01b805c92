/*
 * Connects DeviceSetDoorMsgFragment's annotated fields to views found by id under the given root
 * view, and routes clicks on the ring and duration rows to its onViewClicked. Lookups use
 * findRequiredView, which throws an exception naming the field or method when no view has that id.
 * unbind reverses all of this once: it clears the fields, detaches the two click listeners and
 * drops the target.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;

public class DeviceSetDoorMsgFragment_ViewBinding implements Unbinder {
  private DeviceSetDoorMsgFragment target;

  /**
   * The two clickable rows are kept only so unbind can remove their listeners.
   */
  private View view7f0902f5;

  private View view7f0902f7;

  public DeviceSetDoorMsgFragment_ViewBinding(final DeviceSetDoorMsgFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mSwitchButtonMsg = Utils.findRequiredViewAsType(source, R.id.switch_button_msg, "field 'mSwitchButtonMsg'", UISwitchButton.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", ConstraintLayout.class);
    target.mSwitchButtonVibrator = Utils.findRequiredViewAsType(source, R.id.switch_button_vibrator, "field 'mSwitchButtonVibrator'", UISwitchButton.class);
    target.mSwitchButtonRing = Utils.findRequiredViewAsType(source, R.id.switch_button_ring, "field 'mSwitchButtonRing'", UISwitchButton.class);
    target.mTvRing = Utils.findRequiredViewAsType(source, R.id.tv_ring, "field 'mTvRing'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_set_ringing, "method 'onViewClicked'");
    view7f0902f5 = view;
    // DebouncingOnClickListener drops clicks that follow each other too closely. This filtering
    // happens before the fragment's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_time, "method 'onViewClicked'");
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSetDoorMsgFragment target = this.target;
    // A second unbind fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSwitchButtonMsg = null;
    target.mLine1 = null;
    target.mLayoutContent = null;
    target.mSwitchButtonVibrator = null;
    target.mSwitchButtonRing = null;
    target.mTvRing = null;
    target.mTvTime = null;

    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
  }
}

/*
 * Fills the fragment's top bar and three icon fields from the layout. It gives each of the three
 * option rows a debouncing listener that forwards the tapped view to the fragment. unbind may run
 * only once; it nulls those fields and detaches the three listeners.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

/**
 * Binds DevicePowerSetFragment's check icons and sends the three option rows to onViewClicked.
 */
public class DevicePowerSetFragment_ViewBinding implements Unbinder {
  private DevicePowerSetFragment target;

  /**
   * Held only so unbind can remove their listeners, since the fragment has no fields for these
   * rows.
   */
  private View layoutPowerOnView;
  private View layoutPowerOffView;
  private View layoutPowerStayView;

  public DevicePowerSetFragment_ViewBinding(final DevicePowerSetFragment target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or its view is not of the given class.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mIvPowerOn = Utils.findRequiredViewAsType(source, R.id.iv_power_on, "field 'mIvPowerOn'", ImageView.class);
    target.mIvPowerOff = Utils.findRequiredViewAsType(source, R.id.iv_power_off, "field 'mIvPowerOff'", ImageView.class);
    target.mIvPowerStay = Utils.findRequiredViewAsType(source, R.id.iv_power_stay, "field 'mIvPowerStay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_power_on, "method 'onViewClicked'");
    layoutPowerOnView = view;
    // The anonymous listener captures the final target parameter, so it keeps reaching the
    // fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_power_off, "method 'onViewClicked'");
    layoutPowerOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_power_stay, "method 'onViewClicked'");
    layoutPowerStayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DevicePowerSetFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields read null.
    target.mTopBar = null;
    target.mIvPowerOn = null;
    target.mIvPowerOff = null;
    target.mIvPowerStay = null;

    // Removing the listeners drops the rows' references to the fragment; the row fields are then
    // cleared.
    layoutPowerOnView.setOnClickListener(null);
    layoutPowerOnView = null;
    layoutPowerOffView.setOnClickListener(null);
    layoutPowerOffView = null;
    layoutPowerStayView.setOnClickListener(null);
    layoutPowerStayView = null;
  }
}

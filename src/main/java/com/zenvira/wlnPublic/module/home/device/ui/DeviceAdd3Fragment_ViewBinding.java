/*
 * Binds DeviceAdd3Fragment's top bar to its field and routes taps on the next button, through a
 * debouncing listener, to onViewClicked. unbind detaches that listener and clears the field. It
 * may run only once per instance, and a second call throws IllegalStateException.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceAdd3Fragment_ViewBinding implements Unbinder {
  private DeviceAdd3Fragment target;

  /**
   * Held only so unbind can clear its click listener, since the fragment has no field for this
   * view.
   */
  private View btnNextView;

  public DeviceAdd3Fragment_ViewBinding(final DeviceAdd3Fragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAdd3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

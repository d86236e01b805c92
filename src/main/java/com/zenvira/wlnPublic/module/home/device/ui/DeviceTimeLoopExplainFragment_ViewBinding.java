/*
 * Binds the explanation fragment's single top-bar field from the inflated view and nulls it on
 * unbind. The lookup is required and type-checked, so a layout without a QMUITopBarLayout under
 * top_bar fails at bind time.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceTimeLoopExplainFragment_ViewBinding implements Unbinder {
  private DeviceTimeLoopExplainFragment target;

  public DeviceTimeLoopExplainFragment_ViewBinding(DeviceTimeLoopExplainFragment target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    DeviceTimeLoopExplainFragment target = this.target;
    // The first unbind drops the target reference, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}

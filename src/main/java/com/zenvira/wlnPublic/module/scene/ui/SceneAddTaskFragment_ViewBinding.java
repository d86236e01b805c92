/*
 * Connects the task-adding fragment's top bar field and routes taps on the device row to its
 * onViewClicked handler; unbind clears that field and detaches the listener, and a second call
 * throws because target is already null.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class SceneAddTaskFragment_ViewBinding implements Unbinder {
  private SceneAddTaskFragment target;

  /**
   * The only reference to the device row, which has no fragment field; unbind needs it to remove
   * the listener.
   */
  private View layoutDeviceView;

  public SceneAddTaskFragment_ViewBinding(final SceneAddTaskFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_device, "method 'onViewClicked'");
    layoutDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneAddTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the null check above.
    this.target = null;

    target.mTopBar = null;

    layoutDeviceView.setOnClickListener(null);
    layoutDeviceView = null;
  }
}

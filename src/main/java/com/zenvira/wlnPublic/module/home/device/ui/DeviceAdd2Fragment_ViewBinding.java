/*
 * Connects DeviceAdd2Fragment's top bar and image to its fields and sends taps on the help text
 * and the next button to onViewClicked, which tells them apart by view id. unbind clears the
 * fields and both listeners once, and a second call throws IllegalStateException.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceAdd2Fragment_ViewBinding implements Unbinder {
  private DeviceAdd2Fragment target;

  /**
   * Kept only so unbind can remove the listeners, since neither view has a field on the fragment.
   */
  private View tvQuestionView;
  private View btnNextView;

  public DeviceAdd2Fragment_ViewBinding(final DeviceAdd2Fragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'mIvGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Nulling target before the clearing work is what makes a repeated unbind call fail fast.
    DeviceAdd2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvGif = null;

    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

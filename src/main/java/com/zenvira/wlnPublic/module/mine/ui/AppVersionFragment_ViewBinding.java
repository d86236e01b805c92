/*
 * Binds AppVersionFragment to its layout. The constructor fills the fragment's top bar and version
 * text fields and sends clicks on the check and history rows to onViewClicked through debouncing
 * listeners. unbind reverses this so the fragment keeps no view references.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class AppVersionFragment_ViewBinding implements Unbinder {
  private AppVersionFragment target;

  /**
   * Holds the history row so that unbind can remove its click listener.
   */
  private View view7f09029b;

  /**
   * Holds the check row so that unbind can remove its click listener.
   */
  private View view7f090261;

  public AppVersionFragment_ViewBinding(final AppVersionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the layout lacks the id or the
    // view has the wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_appVersion, "field 'mTvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_history, "method 'onViewClicked'");
    view7f09029b = view;
    // Both rows route to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check, "method 'onViewClicked'");
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppVersionFragment target = this.target;
    // A second unbind is rejected here because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvAppVersion = null;

    // Clearing the listeners drops the anonymous classes that capture target.
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
  }
}

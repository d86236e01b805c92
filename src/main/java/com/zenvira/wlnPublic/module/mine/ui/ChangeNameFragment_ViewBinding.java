/*
 * Binds ChangeNameFragment to its layout. The constructor fills the top bar and name field and
 * sends clicks on the clear icon and save button to onViewClicked through debouncing listeners.
 * unbind clears the fields and listeners and throws if it is called a second time.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class ChangeNameFragment_ViewBinding implements Unbinder {
  private ChangeNameFragment target;

  /**
   * Holds the clear-name icon so that unbind can remove its listener.
   */
  private View view7f0901af;

  /**
   * Holds the save button so that unbind can remove its listener.
   */
  private View view7f090091;

  public ChangeNameFragment_ViewBinding(final ChangeNameFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "method 'onViewClicked'");
    view7f0901af = view;
    // Both views route to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtUserName = null;

    // Removing the listeners drops the anonymous classes that capture target.
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}

package com.zenvira.wlnPublic.module.login.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class HtmlTextFragment_ViewBinding implements Unbinder {
  private HtmlTextFragment target;

  /**
   * Both views are required, so a layout missing either id fails here instead of later on a null
   * field.
   */
  public HtmlTextFragment_ViewBinding(HtmlTextFragment target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    HtmlTextFragment target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTopBar = null;
  }
}

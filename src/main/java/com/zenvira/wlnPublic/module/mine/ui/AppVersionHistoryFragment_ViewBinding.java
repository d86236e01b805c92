/*
 * Binds AppVersionHistoryFragment's top bar and RecyclerView fields to the matching views in its
 * layout; unbind nulls them and throws if it is called a second time.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class AppVersionHistoryFragment_ViewBinding implements Unbinder {
  private AppVersionHistoryFragment target;

  public AppVersionHistoryFragment_ViewBinding(AppVersionHistoryFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if the layout lacks the id or the view has the wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppVersionHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
  }
}

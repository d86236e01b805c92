/*
 * Looks up the condition screen's top bar and list views under the layout root and stores them in
 * its fields; it sets no click listeners. unbind clears both fields and throws if called a second
 * time.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class SceneAddTermFragment_ViewBinding implements Unbinder {
  private SceneAddTermFragment target;

  public SceneAddTermFragment_ViewBinding(SceneAddTermFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneAddTermFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the null check.
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
  }
}

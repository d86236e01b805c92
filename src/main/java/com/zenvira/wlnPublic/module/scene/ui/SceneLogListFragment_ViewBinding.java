/*
 * Connects SceneLogListFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields and routes taps on the clear button to
 * onViewClicked. unbind undoes this by nulling the fragment fields and detaching the listener, so
 * neither side keeps the other's views.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class SceneLogListFragment_ViewBinding implements Unbinder {
  private SceneLogListFragment target;

  private View btnClearView;

  public SceneLogListFragment_ViewBinding(final SceneLogListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup takes a description that is used in the error raised when the id is missing from
    // the layout.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    // The button is kept in a field so that unbind can remove its listener.
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SceneLogListFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails with this
    // exception instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mLayoutContent = null;
    target.mList = null;
    target.mLayoutEmpty = null;
    target.mTvEmptyTip = null;

    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}

/*
 * Binds the fragment's top bar, room list and family-name views from the inflated layout and
 * routes clicks on the family row to onViewClicked. unbind reverses this by nulling the fields and
 * removing the click listener, and a second call throws.
 */
package com.zenvira.wlnPublic.module.home.family.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class FamilySelectRoomFragment_ViewBinding implements Unbinder {
  private FamilySelectRoomFragment target;

  private View selectFamilyView;

  public FamilySelectRoomFragment_ViewBinding(final FamilySelectRoomFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mTvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_familyName, "field 'mTvFamilyName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_selectFamily, "method 'onViewClicked'");
    selectFamilyView = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, in
    // addition to the fragment's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilySelectRoomFragment target = this.target;
    // A null target means unbind already ran, so repeated unbinding fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
    target.mTvFamilyName = null;

    // Removing the listener stops the row from calling into the fragment after unbinding.
    selectFamilyView.setOnClickListener(null);
    selectFamilyView = null;
  }
}

/*
 * Assigns HomeNewFragment's five @BindView fields from views found by id in the source view,
 * checking each against its expected widget type. A missing or mismatched view throws with a
 * message naming the field. unbind clears all five fields and can run only once, since it nulls
 * target first and a second call throws IllegalStateException.
 */
package com.zenvira.wlnPublic.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.VpSwipeRefreshLayout;

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  /**
   * Lookups run in the order written, so the first missing view is the one reported.
   */
  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", VpSwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mListScene = Utils.findRequiredViewAsType(source, R.id.list_scene, "field 'mListScene'", RecyclerView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", QMUIViewPager.class);
  }

  @Override
  public void unbind() {
    HomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mAppBarLayout = null;
    target.mListScene = null;
    target.mTabSegment = null;
    target.mViewPager = null;
  }
}

/*
 * Wires HomeChildFragment's two @BindView fields to views looked up by id in the source view; a
 * missing id makes the lookup throw with a message naming the field. unbind nulls both fields and
 * may run only once, since a second call throws IllegalStateException.
 */
package com.zenvira.wlnPublic.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvira.wlnPublic.R;

public class HomeChildFragment_ViewBinding implements Unbinder {
  private HomeChildFragment target;

  public HomeChildFragment_ViewBinding(HomeChildFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'mLayoutLoading'");
  }

  @Override
  public void unbind() {
    HomeChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mLayoutLoading = null;
  }
}

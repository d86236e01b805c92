/*
 * Connects DeviceSetCameraAlarmTimeFragment to its layout. The constructor looks up five views in
 * source by id and stores them in the fragment's fields. It then gives the two mode rows and the
 * save button a DebouncingOnClickListener that forwards each click to onViewClicked. The three
 * clicked views are kept in fields so that unbind can detach their listeners. unbind can run only
 * once, because a second call finds target null and throws IllegalStateException.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceSetCameraAlarmTimeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private DeviceSetCameraAlarmTimeFragment target;

  private View view7f0902e1;

  private View view7f0902e5;

  private View view7f090091;

  public DeviceSetCameraAlarmTimeFragment_ViewBinding(
      final DeviceSetCameraAlarmTimeFragment target, View source) {
    this.target = target;

    View view;
    // Each quoted string names the field or method, for the error raised when the required view is
    // absent.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mIvAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mIvAll'", ImageView.class);
    target.mIvCustom = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'mIvCustom'", ImageView.class);
    target.mLayoutCustom = Utils.findRequiredViewAsType(source, R.id.layout_custom, "field 'mLayoutCustom'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_select_all, "method 'onViewClicked'");
    view7f0902e1 = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClicked, which applies
    // its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_custom, "method 'onViewClicked'");
    view7f0902e5 = view;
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
    DeviceSetCameraAlarmTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so it no longer holds the bound views.
    target.mTopBar = null;
    target.mIvAll = null;
    target.mIvCustom = null;
    target.mLayoutCustom = null;
    target.mList = null;

    // Listeners are removed so these views no longer call into the fragment after unbind.
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}

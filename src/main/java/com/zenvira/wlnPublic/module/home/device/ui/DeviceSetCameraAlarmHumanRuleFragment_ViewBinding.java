/*
 * Connects DeviceSetCameraAlarmHumanRuleFragment's views using ButterKnife, and unbind reverses
 * this. The constructor fills nine fields from source and routes clicks on five views to
 * onViewClicked through debounced listeners. The area and line rows and both edit icons are fields
 * as well as click sources. The Save button is only a click source. These five ids match the
 * fragment's @OnClick list, and unbind may run only once.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;

public class DeviceSetCameraAlarmHumanRuleFragment_ViewBinding implements Unbinder {
  private DeviceSetCameraAlarmHumanRuleFragment target;

  /**
   * These five fields hold the area row, line row, area edit icon, line edit icon and Save button,
   * in that order. They exist only so that unbind can remove their listeners.
   */
  private View view2131296996;

  private View view2131296998;

  private View view2131296722;

  private View view2131296723;

  private View view2131296401;

  public DeviceSetCameraAlarmHumanRuleFragment_ViewBinding(final DeviceSetCameraAlarmHumanRuleFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", UISwitchButton.class);
    // layout_content must be a LinearLayout in this layout; any other class makes the cast fail at
    // bind time.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    // Found untyped, cast into the field, then given a listener, because this view serves as both
    // field and click source.
    view = Utils.findRequiredView(source, R.id.layout_select_area, "field 'mLayoutSelectArea' and method 'onViewClicked'");
    target.mLayoutSelectArea = Utils.castView(view, R.id.layout_select_area, "field 'mLayoutSelectArea'", QMUIAlphaLinearLayout.class);
    view2131296996 = view;
    // Every listener forwards the clicked view, and the fragment switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_line, "field 'mLayoutSelectLine' and method 'onViewClicked'");
    target.mLayoutSelectLine = Utils.castView(view, R.id.layout_select_line, "field 'mLayoutSelectLine'", QMUIAlphaLinearLayout.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'mIvArea'", ImageView.class);
    target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_area, "field 'mIvEditArea' and method 'onViewClicked'");
    target.mIvEditArea = Utils.castView(view, R.id.iv_edit_area, "field 'mIvEditArea'", ImageView.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_line, "field 'mIvEditLine' and method 'onViewClicked'");
    target.mIvEditLine = Utils.castView(view, R.id.iv_edit_line, "field 'mIvEditLine'", ImageView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_save has no field; its only reference is view2131296401.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSetCameraAlarmHumanRuleFragment target = this.target;
    // A second unbind throws here, before it can touch the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSwitchButton = null;
    target.mLayoutContent = null;
    target.mLayoutSelectArea = null;
    target.mLayoutSelectLine = null;
    target.mIvArea = null;
    target.mIvLine = null;
    target.mIvEditArea = null;
    target.mIvEditLine = null;

    // Detaching each listener releases the anonymous class's hold on the fragment.
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}

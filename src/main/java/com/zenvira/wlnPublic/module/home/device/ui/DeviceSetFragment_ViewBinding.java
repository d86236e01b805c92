/*
 * Binds the settings fragment's views and click handlers. The constructor finds each view by ID
 * inside the inflated source view and stores it in the matching DeviceSetFragment field. It also
 * gives every clickable row, and the delete button, a debouncing listener that forwards to the
 * fragment's single onViewClicked. The views that carry listeners are also kept in this object's
 * own fields so unbind can detach them. The constructor must run on the UI thread after inflation,
 * and unbind may follow once, after which the fragment's view fields are null and clicks no longer
 * reach it.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceSetFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets this to null, which also marks the binding as
   * cleared, so a second unbind call throws.
   */
  private DeviceSetFragment target;

  /**
   * Held only so unbind can remove the click listener from the version row; the other View fields
   * below are kept for the same reason.
   */
  private View layoutVersionView;

  private View layoutPowerSetView;

  private View layoutJogSetView;

  private View layoutTimingPowerView;

  private View layoutShareView;

  private View btnDeleteView;

  private View layoutDeviceNameView;

  private View layoutRecordView;

  private View layoutControlView;

  /**
   * Each lookup throws when a required ID is missing or the view has the wrong type, and the
   * quoted description names the field or method in the error. A layout change that drops or
   * retypes one of these views therefore fails here rather than later with a null field.
   */
  @UiThread
  public DeviceSetFragment_ViewBinding(final DeviceSetFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, then cast into its typed field
    // and given a listener.
    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'mTvDeviceName'", TextView.class);
    target.mIvArrowDevice = Utils.findRequiredViewAsType(source, R.id.iv_arrow_device, "field 'mIvArrowDevice'", ImageView.class);
    // Separator views (line_*) are bound without a cast because the fragment stores them as plain
    // View.
    target.mLineVersion = Utils.findRequiredView(source, R.id.line_version, "field 'mLineVersion'");
    // The view is fetched untyped first so the same reference feeds both the cast into
    // mLayoutVersion and the listener registration.
    view = Utils.findRequiredView(source, R.id.layout_version, "field 'mLayoutVersion' and method 'onViewClicked'");
    target.mLayoutVersion = Utils.castView(view, R.id.layout_version, "field 'mLayoutVersion'", QMUIAlphaLinearLayout.class);
    layoutVersionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. The clicked view
    // is passed on so onViewClicked can tell the rows apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_curVersion, "field 'mTvCurVersion'", TextView.class);
    target.mTvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_newVersion, "field 'mTvNewVersion'", TextView.class);
    target.mLineHouse = Utils.findRequiredView(source, R.id.line_house, "field 'mLineHouse'");
    target.mLayoutHouse = Utils.findRequiredViewAsType(source, R.id.layout_house, "field 'mLayoutHouse'", LinearLayout.class);
    target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_houseName, "field 'mTvHouseName'", TextView.class);
    target.mTvSetTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_title, "field 'mTvSetTitle'", TextView.class);
    // Same find, cast, store and listen sequence as the version row; layoutPowerSetView keeps the
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.layout_powerSet, "field 'mLayoutPowerSet' and method 'onViewClicked'");
    target.mLayoutPowerSet = Utils.castView(view, R.id.layout_powerSet, "field 'mLayoutPowerSet'", QMUIAlphaLinearLayout.class);
    layoutPowerSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineSet = Utils.findRequiredView(source, R.id.line_set, "field 'mLineSet'");
    target.mTvPowerSet = Utils.findRequiredViewAsType(source, R.id.tv_powerSet, "field 'mTvPowerSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jogSet, "field 'mLayoutJogSet' and method 'onViewClicked'");
    target.mLayoutJogSet = Utils.castView(view, R.id.layout_jogSet, "field 'mLayoutJogSet'", QMUIAlphaLinearLayout.class);
    layoutJogSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineTimingPower = Utils.findRequiredView(source, R.id.line_timing_power, "field 'mLineTimingPower'");
    view = Utils.findRequiredView(source, R.id.layout_timing_power, "field 'mLayoutTimingPower' and method 'onViewClicked'");
    target.mLayoutTimingPower = Utils.castView(view, R.id.layout_timing_power, "field 'mLayoutTimingPower'", QMUIAlphaLinearLayout.class);
    layoutTimingPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'mTvBrandName'", TextView.class);
    target.mTvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_deviceId, "field 'mTvDeviceId'", TextView.class);
    target.mTvStaMac = Utils.findRequiredViewAsType(source, R.id.tv_staMac, "field 'mTvStaMac'", TextView.class);
    target.mTvProductModel = Utils.findRequiredViewAsType(source, R.id.tv_productModel, "field 'mTvProductModel'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'onViewClicked'");
    target.mLayoutShare = Utils.castView(view, R.id.layout_share, "field 'mLayoutShare'", QMUIAlphaLinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineShare = Utils.findRequiredView(source, R.id.line_share, "field 'mLineShare'");
    // The delete control is a QMUIAlphaTextView rather than a layout, but it takes the same
    // listener path as the rows.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", QMUIAlphaTextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutShareSource = Utils.findRequiredViewAsType(source, R.id.layout_share_source, "field 'mLayoutShareSource'", ConstraintLayout.class);
    target.mTvShareSource = Utils.findRequiredViewAsType(source, R.id.tv_share_source, "field 'mTvShareSource'", TextView.class);
    // The device-name, record and control rows have no field in the fragment; they are bound only
    // for their clicks, so the description string names just the method.
    view = Utils.findRequiredView(source, R.id.layout_deviceName, "method 'onViewClicked'");
    layoutDeviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_record, "method 'onViewClicked'");
    layoutRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_control, "method 'onViewClicked'");
    layoutControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper so that a subclass overriding unbind still runs this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a second call hits the check
    // and throws instead of touching already-cleared fields.
    DeviceSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references releases the view tree while the fragment object
    // itself lives on.
    target.mTopBar = null;
    target.mTvDeviceName = null;
    target.mIvArrowDevice = null;
    target.mLineVersion = null;
    target.mLayoutVersion = null;
    target.mTvCurVersion = null;
    target.mTvNewVersion = null;
    target.mLineHouse = null;
    target.mLayoutHouse = null;
    target.mTvHouseName = null;
    target.mTvSetTitle = null;
    target.mLayoutPowerSet = null;
    target.mLineSet = null;
    target.mTvPowerSet = null;
    target.mLayoutJogSet = null;
    target.mLineTimingPower = null;
    target.mLayoutTimingPower = null;
    target.mTvBrandName = null;
    target.mTvDeviceId = null;
    target.mTvStaMac = null;
    target.mTvProductModel = null;
    target.mTvModel = null;
    target.mLayoutShare = null;
    target.mLineShare = null;
    target.mBtnDelete = null;
    target.mLayoutShareSource = null;
    target.mTvShareSource = null;

    // Each listener is detached before its reference is dropped, so clicks on a view still on
    // screen stop reaching the fragment. These fields are non-null here because the constructor
    // either assigned them or threw.
    layoutVersionView.setOnClickListener(null);
    layoutVersionView = null;
    layoutPowerSetView.setOnClickListener(null);
    layoutPowerSetView = null;
    layoutJogSetView.setOnClickListener(null);
    layoutJogSetView = null;
    layoutTimingPowerView.setOnClickListener(null);
    layoutTimingPowerView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    layoutDeviceNameView.setOnClickListener(null);
    layoutDeviceNameView = null;
    layoutRecordView.setOnClickListener(null);
    layoutRecordView = null;
    layoutControlView.setOnClickListener(null);
    layoutControlView = null;
  }
}

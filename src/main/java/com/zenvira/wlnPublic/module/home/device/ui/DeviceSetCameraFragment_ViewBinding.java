/*
 * Binds the views of the camera device settings fragment and routes their clicks. The constructor
 * finds each required view by id in the source view and casts it where the fragment field has a
 * narrower type. It attaches a debounced click listener to ten clickable views, and each listener
 * forwards to the fragment's single onViewClicked handler. Those ten views are also kept in fields
 * so that unbind can detach their listeners after clearing every fragment field the constructor
 * filled. Unbind must be called at most once.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceSetCameraFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. Unbind sets it to null, which also makes a second unbind
   * call fail.
   */
  private DeviceSetCameraFragment target;

  /**
   * Each of these ten fields holds a view that was given a click listener. It is kept only so
   * unbind can remove that listener again; the fragment's own field for the same view is cleared
   * separately.
   */
  private View layoutVersionView;

  private View layoutShareView;

  private View btnDeleteView;

  private View layoutStoreManageView;

  private View layoutSetAlarmView;

  private View layoutSetRecordView;

  private View layoutDeviceNameView;

  private View layoutControlView;

  private View layoutStoreListView;

  private View layoutSetMoreView;

  /**
   * Each lookup below is independent of the others, so their order does not change the result.
   * Every view must exist in source before this runs.
   */
  public DeviceSetCameraFragment_ViewBinding(final DeviceSetCameraFragment target, View source) {
    this.target = target;

    View view;
    // The description string passed with each lookup names the field or method that needs the
    // view, so an error for a missing or wrongly typed view points at the binding that asked for
    // it.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'mTvDeviceName'", TextView.class);
    target.mIvArrowDevice = Utils.findRequiredViewAsType(source, R.id.iv_arrow_device, "field 'mIvArrowDevice'", ImageView.class);
    target.mLineVersion = Utils.findRequiredView(source, R.id.line_version, "field 'mLineVersion'");
    // The view is found as a plain View first because it both fills a fragment field and receives
    // a listener. castView then checks it against the field's LinearLayout type.
    view = Utils.findRequiredView(source, R.id.layout_version, "field 'mLayoutVersion' and method 'onViewClicked'");
    target.mLayoutVersion = Utils.castView(view, R.id.layout_version, "field 'mLayoutVersion'", LinearLayout.class);
    layoutVersionView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled. This guards against repeated taps firing the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same handler and passes the clicked view, so only that view's
        // id tells which control was tapped.
        target.onViewClicked(clicked);
      }
    });
    target.mTvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_curVersion, "field 'mTvCurVersion'", TextView.class);
    target.mTvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_newVersion, "field 'mTvNewVersion'", TextView.class);
    target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tv_deviceSn, "field 'mTvDeviceSn'", TextView.class);
    target.mTvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_deviceModel, "field 'mTvDeviceModel'", TextView.class);
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mTvStaMacTitle = Utils.findRequiredViewAsType(source, R.id.tv_staMac_title, "field 'mTvStaMacTitle'", TextView.class);
    target.mTvStaMac = Utils.findRequiredViewAsType(source, R.id.tv_staMac, "field 'mTvStaMac'", TextView.class);
    target.mTvDevicePubDate = Utils.findRequiredViewAsType(source, R.id.tv_devicePubDate, "field 'mTvDevicePubDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'onViewClicked'");
    target.mLayoutShare = Utils.castView(view, R.id.layout_share, "field 'mLayoutShare'", QMUIAlphaLinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLineShare = Utils.findRequiredView(source, R.id.line_share, "field 'mLineShare'");
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", QMUIAlphaTextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_store_manage, "field 'mLayoutStore' and method 'onViewClicked'");
    target.mLayoutStore = Utils.castView(view, R.id.layout_store_manage, "field 'mLayoutStore'", QMUIAlphaLinearLayout.class);
    layoutStoreManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLineStore = Utils.findRequiredView(source, R.id.line_store_manage, "field 'mLineStore'");
    target.mLineSetAlarm = Utils.findRequiredView(source, R.id.line_set_alarm, "field 'mLineSetAlarm'");
    target.mLineSetRecord = Utils.findRequiredView(source, R.id.line_set_record, "field 'mLineSetRecord'");
    view = Utils.findRequiredView(source, R.id.layout_set_alarm, "field 'mLayoutSetAlarm' and method 'onViewClicked'");
    target.mLayoutSetAlarm = Utils.castView(view, R.id.layout_set_alarm, "field 'mLayoutSetAlarm'", LinearLayout.class);
    layoutSetAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_record, "field 'mLayoutSetRecord' and method 'onViewClicked'");
    target.mLayoutSetRecord = Utils.castView(view, R.id.layout_set_record, "field 'mLayoutSetRecord'", LinearLayout.class);
    layoutSetRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // layout_deviceName has a listener but no matching fragment field. Unbind therefore removes
    // its listener but has no field to clear, and the same holds for the three views bound after
    // it.
    view = Utils.findRequiredView(source, R.id.layout_deviceName, "method 'onViewClicked'");
    layoutDeviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_control, "method 'onViewClicked'");
    layoutControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_store_list, "method 'onViewClicked'");
    layoutStoreListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set_more, "method 'onViewClicked'");
    layoutSetMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything is cleared. A
    // repeated unbind then hits the exception instead of touching the views a second time.
    DeviceSetCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the views of a layout that is being
    // torn down.
    target.mTopBar = null;
    target.mTvDeviceName = null;
    target.mIvArrowDevice = null;
    target.mLineVersion = null;
    target.mLayoutVersion = null;
    target.mTvCurVersion = null;
    target.mTvNewVersion = null;
    target.mTvDeviceSn = null;
    target.mTvDeviceModel = null;
    target.mLine2 = null;
    target.mTvStaMacTitle = null;
    target.mTvStaMac = null;
    target.mTvDevicePubDate = null;
    target.mLayoutShare = null;
    target.mLineShare = null;
    target.mBtnDelete = null;
    target.mLayoutStore = null;
    target.mLineStore = null;
    target.mLineSetAlarm = null;
    target.mLineSetRecord = null;
    target.mLayoutSetAlarm = null;
    target.mLayoutSetRecord = null;

    // Each anonymous listener captures the fragment. Removing it breaks the link from the view
    // back to the fragment, and the view field is then cleared as well.
    layoutVersionView.setOnClickListener(null);
    layoutVersionView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    layoutStoreManageView.setOnClickListener(null);
    layoutStoreManageView = null;
    layoutSetAlarmView.setOnClickListener(null);
    layoutSetAlarmView = null;
    layoutSetRecordView.setOnClickListener(null);
    layoutSetRecordView = null;
    layoutDeviceNameView.setOnClickListener(null);
    layoutDeviceNameView = null;
    layoutControlView.setOnClickListener(null);
    layoutControlView = null;
    layoutStoreListView.setOnClickListener(null);
    layoutStoreListView = null;
    layoutSetMoreView.setOnClickListener(null);
    layoutSetMoreView = null;
  }
}

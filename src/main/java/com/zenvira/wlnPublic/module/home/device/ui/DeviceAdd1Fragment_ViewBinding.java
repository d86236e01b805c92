/*
 * Wires DeviceAdd1Fragment's layout to its fields and handlers. The constructor looks up each
 * required view in the source hierarchy and assigns the typed ones to the fragment's fields. It
 * attaches text watchers to the Wi-Fi name and password inputs and debounced click listeners to
 * five other views. Every listener forwards to a method on the fragment, so the fragment must
 * provide onWifiNameChanged, onPwdChanged and onViewClicked. The view and watcher fields kept here
 * exist so unbind can detach exactly what the constructor attached, and unbind may run only once
 * per instance.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;

public class DeviceAdd1Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DeviceAdd1Fragment target;

  private View tvWifiView;
  /**
   * Watcher instances are kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher tvWifiTextWatcher;
  private View etPwdView;
  private TextWatcher etPwdTextWatcher;
  private View ivClearPwdView;
  private View ivShowPwdView;
  private View btnNextView;
  private View tvSettingMethodView;
  private View layoutWifiView;

  public DeviceAdd1Fragment_ViewBinding(final DeviceAdd1Fragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing from the layout, so a layout change that
    // drops any of these ids fails at bind time rather than later.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wifi, "field 'mTvWifi' and method 'onWifiNameChanged'");
    target.mTvWifi = Utils.castView(view, R.id.tv_wifi, "field 'mTvWifi'", TextView.class);
    tvWifiView = view;
    // Only onTextChanged does work. It fires on every edit, including text set by code, and calls
    // onWifiNameChanged without the new text, so the fragment has to read mTvWifi itself.
    tvWifiTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        target.onWifiNameChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(tvWifiTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onPwdChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    etPwdView = view;
    // Unlike the Wi-Fi watcher, this one hands the changed text s straight to onPwdChanged on each
    // change.
    etPwdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPwdChanged(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'onViewClicked'");
    target.mIvClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
    ivClearPwdView = view;
    // All five click listeners share onViewClicked, which receives the clicked view and must tell
    // them apart by id. The debouncing listener filters rapid repeat taps before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onViewClicked'");
    target.mIvShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
    ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", QMUIRoundButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and layout_wifi have no fragment field. Only their View is kept, so unbind can
    // clear the listener.
    view = Utils.findRequiredView(source, R.id.tv_setting_method, "method 'onViewClicked'");
    tvSettingMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wifi, "method 'onViewClicked'");
    layoutWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first means a second call hits the check and
    // throws IllegalStateException instead of detaching twice.
    DeviceAdd1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the hierarchy. The listeners
    // below are then detached so the views stop calling into the fragment.
    target.mTopBar = null;
    target.mTvWifi = null;
    target.mEtPwd = null;
    target.mIvClearPwd = null;
    target.mIvShowPwd = null;
    target.mBtnNext = null;

    ((TextView) tvWifiView).removeTextChangedListener(tvWifiTextWatcher);
    tvWifiTextWatcher = null;
    tvWifiView = null;
    ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
    etPwdTextWatcher = null;
    etPwdView = null;
    // Replacing each click listener with null also releases the anonymous listener, which holds a
    // reference to target.
    ivClearPwdView.setOnClickListener(null);
    ivClearPwdView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvSettingMethodView.setOnClickListener(null);
    tvSettingMethodView = null;
    layoutWifiView.setOnClickListener(null);
    layoutWifiView = null;
  }
}

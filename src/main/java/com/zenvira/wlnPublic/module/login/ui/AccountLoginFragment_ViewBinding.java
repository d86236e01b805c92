/*
 * Connects AccountLoginFragment to its layout. The constructor finds each required view in source
 * and writes the fragment's annotated fields. It also attaches text watchers and click listeners
 * that forward to onPhoneChanged, onPwdChanged and onViewClicked. Every view that gets a listener
 * is also kept in a field here, including views the fragment has no field for, so unbind can
 * detach the same listener objects later. unbind clears the fragment's fields and these
 * references, and it can run only once per binding.
 */
package com.zenvira.wlnPublic.module.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;

public class AccountLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks a binding that has
   * already been torn down.
   */
  private AccountLoginFragment target;

  private View etPhoneView;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher etPhoneTextWatcher;
  private View ivClearPhoneView;
  private View etPwdView;
  private TextWatcher etPwdTextWatcher;
  private View ivClearPwdView;
  private View ivShowPwdView;
  private View btnLoginView;
  /**
   * Views bound only for clicks have no field on the fragment, so these fields are the only
   * references unbind can use to reach them.
   */
  private View tvForgetView;
  private View tvRegisterView;
  private View ivWxView;
  private View ivSmsView;
  private View tvAgreementView;
  private View tvAgreement2View;

  public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onPhoneChanged'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    etPhoneView = view;
    // Only onTextChanged forwards anything, and only the new text; the start, before and count
    // arguments are dropped.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onViewClicked'");
    target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
    ivClearPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a double tap reaches onViewClicked once; for some ids onViewClicked adds its own
    // isFastClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onPwdChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    etPwdView = view;
    etPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPwdChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'onViewClicked'");
    target.mIvClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
    ivClearPwdView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", QMUIRoundButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check box gets no listener; the fragment only reads its checked state.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCheckBox'", CheckBox.class);
    // No field is written for this view; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onViewClicked'");
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sms, "method 'onViewClicked'");
    ivSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement2, "method 'onViewClicked'");
    tvAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to views of the layout being released.
    target.mTopBar = null;
    target.mEtPhone = null;
    target.mIvClearPhone = null;
    target.mEtPwd = null;
    target.mIvClearPwd = null;
    target.mIvShowPwd = null;
    target.mBtnLogin = null;
    target.mCheckBox = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ivClearPhoneView.setOnClickListener(null);
    ivClearPhoneView = null;
    ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
    etPwdTextWatcher = null;
    etPwdView = null;
    ivClearPwdView.setOnClickListener(null);
    ivClearPwdView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    ivSmsView.setOnClickListener(null);
    ivSmsView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvAgreement2View.setOnClickListener(null);
    tvAgreement2View = null;
  }
}

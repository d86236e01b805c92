/*
 * Connects the register layout to RegisterFragment's fields and handlers in ButterKnife's binding
 * form. The constructor looks up each view in source and assigns it to the matching fragment
 * field. It attaches TextWatchers that forward onTextChanged to onPhoneChanged, onCodeChanged and
 * onPwdChanged, and click listeners that all forward to onViewClicked. Every view given a listener
 * is kept in a field of its own so unbind can detach it. unbind may run only once, and afterwards
 * the fragment's view fields are null and the listeners are gone.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind clears it, and null then means the binding has already been
   * released.
   */
  private RegisterFragment target;

  /**
   * Views that received listeners are kept together with their watcher objects, because
   * removeTextChangedListener needs the same instance that was added.
   */
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View ivClearPhoneView;
  private View tvGetCodeView;
  private View etCodeView;
  private TextWatcher etCodeTextWatcher;
  private View ivClearCodeView;
  private View etPwdView;
  private TextWatcher etPwdTextWatcher;
  private View ivClearPwdView;
  private View ivShowPwdView;
  private View btnRegisterView;
  private View tvLoginView;
  private View ivWxView;
  private View ivSmsView;
  private View tvAgreementView;
  private View tvAgreement2View;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw an IllegalStateException that names the quoted
    // field or method when the id is missing. castView throws when the view is not of the expected
    // class, so a mismatched layout fails at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    // The view is looked up once and then used both as the field value and as the target of the
    // listener.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onPhoneChanged'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    etPhoneView = view;
    // Only onTextChanged forwards, and it passes the whole current text. The before and after
    // hooks are empty, so the fragment handler runs once per edit.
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
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the one it dispatched
    // has been handled. Every click view here routes to the single onViewClicked, which tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", QMUIAlphaTextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'onCodeChanged'");
    target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
    etCodeView = view;
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCodeChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'mIvClearCode' and method 'onViewClicked'");
    target.mIvClearCode = Utils.castView(view, R.id.iv_clear_code, "field 'mIvClearCode'", ImageView.class);
    ivClearCodeView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", QMUIRoundButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like mTopBar, the checkbox is bound without a listener, so no extra view reference is kept
    // for unbind.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCheckBox'", CheckBox.class);
    // tv_login, iv_wx, iv_sms and both agreement links have no fragment field. Only their listener
    // is bound, and each view is still kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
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
    // target is cleared first, so a second call hits the null check and throws instead of going
    // over the views again.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view tree that is being
    // released.
    target.mTopBar = null;
    target.mEtPhone = null;
    target.mIvClearPhone = null;
    target.mTvGetCode = null;
    target.mEtCode = null;
    target.mIvClearCode = null;
    target.mEtPwd = null;
    target.mIvClearPwd = null;
    target.mIvShowPwd = null;
    target.mBtnRegister = null;
    target.mCheckBox = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ivClearPhoneView.setOnClickListener(null);
    ivClearPhoneView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    etCodeTextWatcher = null;
    etCodeView = null;
    ivClearCodeView.setOnClickListener(null);
    ivClearCodeView = null;
    ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
    etPwdTextWatcher = null;
    etPwdView = null;
    ivClearPwdView.setOnClickListener(null);
    ivClearPwdView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    // The listener-only views are released the same way as the views backed by fragment fields.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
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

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

/**
 * Keeps the bound views and listeners so unbind can detach them; every view bound here is
 * required.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View mEtPhoneView;

  private TextWatcher mEtPhoneTextWatcher;

  private View mClearPhoneView;

  private View mTvGetCodeView;

  private View mEtCodeView;

  private TextWatcher mEtCodeTextWatcher;

  private View mClearCodeView;

  private View mBtnLoginView;

  private View mWxView;

  private View mAccountView;

  private View mAgreementView;

  private View mAgreement2View;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    // et_phone both fills a field and sends text changes to onPhoneChanged.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onPhoneChanged'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    mEtPhoneView = view;
    // Only onTextChanged forwards. It also fires for setText("") from the clear button, so the
    // clear icon and the login button update then too.
    mEtPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(mEtPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onViewClicked'");
    target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
    mClearPhoneView = view;
    // DebouncingOnClickListener drops a click that comes before an earlier one has been handled,
    // across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", QMUIAlphaTextView.class);
    mTvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'onCodeChanged'");
    target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
    mEtCodeView = view;
    mEtCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(mEtCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'mIvClearCode' and method 'onViewClicked'");
    target.mIvClearCode = Utils.castView(view, R.id.iv_clear_code, "field 'mIvClearCode'", ImageView.class);
    mClearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", QMUIRoundButton.class);
    mBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; onViewClicked reads its state when login or WeChat is tapped.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCheckBox'", CheckBox.class);
    // These views bind only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onViewClicked'");
    mWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_account, "method 'onViewClicked'");
    mAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    mAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement2, "method 'onViewClicked'");
    mAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; listeners are then removed through the saved view references,
    // which stay valid after the target fields are nulled.
    target.mTopBar = null;
    target.mEtPhone = null;
    target.mIvClearPhone = null;
    target.mTvGetCode = null;
    target.mEtCode = null;
    target.mIvClearCode = null;
    target.mBtnLogin = null;
    target.mCheckBox = null;

    ((TextView) mEtPhoneView).removeTextChangedListener(mEtPhoneTextWatcher);
    mEtPhoneTextWatcher = null;
    mEtPhoneView = null;
    mClearPhoneView.setOnClickListener(null);
    mClearPhoneView = null;
    mTvGetCodeView.setOnClickListener(null);
    mTvGetCodeView = null;
    ((TextView) mEtCodeView).removeTextChangedListener(mEtCodeTextWatcher);
    mEtCodeTextWatcher = null;
    mEtCodeView = null;
    mClearCodeView.setOnClickListener(null);
    mClearCodeView = null;
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;
    mWxView.setOnClickListener(null);
    mWxView = null;
    mAccountView.setOnClickListener(null);
    mAccountView = null;
    mAgreementView.setOnClickListener(null);
    mAgreementView = null;
    mAgreement2View.setOnClickListener(null);
    mAgreement2View = null;
  }
}

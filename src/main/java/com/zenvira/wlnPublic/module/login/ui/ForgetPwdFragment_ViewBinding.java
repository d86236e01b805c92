/*
 * Wires ForgetPwdFragment to its inflated layout. For each id, the constructor finds the view,
 * stores it in the fragment's field and attaches a listener that forwards to the fragment's
 * handler. Every view that gets a listener is also kept in this object's own fields, so unbind can
 * detach exactly those listeners later. Construction and unbind form a pair: unbind works once per
 * instance, and a second call throws.
 */
package com.zenvira.wlnPublic.module.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
 * Connects ForgetPwdFragment's annotated fields and handlers to its inflated layout, and detaches
 * them again in unbind.
 */
public class ForgetPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; unbind uses it to tell whether the
   * bindings are already cleared.
   */
  private ForgetPwdFragment target;

  /**
   * Separate references to each listened-to view. They are needed because unbind nulls the
   * fragment's fields first and still has to reach these views afterwards.
   */
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View ivClearPhoneView;
  private View tvGetCodeView;
  private View etCodeView;
  private TextWatcher etCodeTextWatcher;
  private View ivClearCodeView;
  private View btnNextView;

  public ForgetPwdFragment_ViewBinding(final ForgetPwdFragment target, View source) {
    this.target = target;

    View view;
    // The top bar only needs its field set, so it is found and cast in one call and kept nowhere
    // else. A missing or wrongly typed view under top_bar throws IllegalStateException naming the
    // field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    // The description string is only used in the exception message when et_phone is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onPhoneChanged'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    etPhoneView = view;
    // Only onTextChanged forwards; the before and after callbacks stay empty. onPhoneChanged
    // therefore gets the new text once per change.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // p0 is the field's whole current text, which onPhoneChanged turns into a String for its
        // empty test.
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
    // The clear, get-code and next views all forward to the same onViewClicked, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onViewClicked'");
    target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
    ivClearPhoneView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another, so a
    // quick double tap reaches onViewClicked once.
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
    // The code field follows the same pattern as the phone field but forwards to onCodeChanged, so
    // both watchers end in changeBtnState.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'onCodeChanged'");
    target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
    etCodeView = view;
    // The watcher object is stored, not just added, because removeTextChangedListener in unbind
    // needs this same instance.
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
    // Bound last; castView throws IllegalStateException if the view under btn_next is not a
    // QMUIRoundButton.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", QMUIRoundButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdFragment target = this.target;
    // Any second call ends here, because the line below nulls target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled before the listeners are removed. This works only because
    // the views are still held in this object's own fields.
    target.mTopBar = null;
    target.mEtPhone = null;
    target.mIvClearPhone = null;
    target.mTvGetCode = null;
    target.mEtCode = null;
    target.mIvClearCode = null;
    target.mBtnNext = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    // Removing each click listener drops the anonymous class that captured target, so the views no
    // longer refer to the fragment.
    ivClearPhoneView.setOnClickListener(null);
    ivClearPhoneView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    etCodeTextWatcher = null;
    etCodeView = null;
    ivClearCodeView.setOnClickListener(null);
    ivClearCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

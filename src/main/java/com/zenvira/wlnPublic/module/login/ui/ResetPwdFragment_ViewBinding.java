/*
 * Connects ResetPwdFragment to its inflated layout. For each id, the constructor finds the view,
 * assigns the fragment's field and attaches a listener that forwards to the fragment's handler.
 * Two text watchers serve the password fields, and five click listeners serve the clear, show/hide
 * and confirm views, all forwarding to the same onViewClicked. Each listened-to view is also held
 * here, so unbind can remove exactly these listeners after it has nulled the fragment's fields.
 * unbind works once; a second call throws.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;

/**
 * Connects ResetPwdFragment's annotated fields and handlers to its inflated layout, and detaches
 * them again in unbind.
 */
public class ResetPwdFragment_ViewBinding implements Unbinder {
  /**
   * Acts as the bound/unbound flag: it is non-null from construction until the first unbind.
   */
  private ResetPwdFragment target;

  /**
   * Seven views and two watchers are kept so that unbind can still reach them after the fragment's
   * own fields are cleared.
   */
  private View etPwdView;
  private TextWatcher etPwdTextWatcher;
  private View ivClearPwdView;
  private View ivShowPwdView;
  private View etPwd2View;
  private TextWatcher etPwd2TextWatcher;
  private View ivClearPwd2View;
  private View ivShowPwd2View;
  private View btnSureView;

  public ResetPwdFragment_ViewBinding(final ResetPwdFragment target, View source) {
    this.target = target;

    View view;
    // The top bar gets no listener, so only the fragment's field refers to it. A missing or
    // wrongly typed top_bar view throws IllegalStateException here.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onPwdChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    etPwdView = view;
    // The watcher object is stored, not just added, because removeTextChangedListener in unbind
    // needs this same instance.
    etPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on every change, including setText("") from the clear icon, so onPwdChanged also
        // runs when the field is cleared.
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
    // The clear icon's description names both its field and onViewClicked; the string appears only
    // in the exception message if iv_clear_pwd is absent.
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'onViewClicked'");
    target.mIvClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
    ivClearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The show/hide icon is cast to ImageView because onViewClicked passes it to showHintPwd,
    // which swaps its image.
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onViewClicked'");
    target.mIvShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
    ivShowPwdView = view;
    // Every click listener here is a DebouncingOnClickListener, so rapid taps are collapsed before
    // onViewClicked sees them. btn_sure adds its own isFastClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second password field follows the same pattern but forwards to onPwd2Changed, so both
    // watchers end in changeBtnState.
    view = Utils.findRequiredView(source, R.id.et_pwd2, "field 'mEtPwd2' and method 'onPwd2Changed'");
    target.mEtPwd2 = Utils.castView(view, R.id.et_pwd2, "field 'mEtPwd2'", EditText.class);
    etPwd2View = view;
    etPwd2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPwd2Changed(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPwd2TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd2, "field 'mIvClearPwd2' and method 'onViewClicked'");
    target.mIvClearPwd2 = Utils.castView(view, R.id.iv_clear_pwd2, "field 'mIvClearPwd2'", ImageView.class);
    ivClearPwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd2, "field 'mIvShowPwd2' and method 'onViewClicked'");
    target.mIvShowPwd2 = Utils.castView(view, R.id.iv_show_pwd2, "field 'mIvShowPwd2'", ImageView.class);
    ivShowPwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last; castView throws IllegalStateException if the view under btn_sure is not a
    // QMUIRoundButton.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", QMUIRoundButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdFragment target = this.target;
    // Any second call ends here, since the next line nulls target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first; the listeners are detached afterwards through this
    // object's own view references.
    target.mTopBar = null;
    target.mEtPwd = null;
    target.mIvClearPwd = null;
    target.mIvShowPwd = null;
    target.mEtPwd2 = null;
    target.mIvClearPwd2 = null;
    target.mIvShowPwd2 = null;
    target.mBtnSure = null;

    ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
    etPwdTextWatcher = null;
    etPwdView = null;
    // Clearing each click listener drops the anonymous class that captured target, so the views
    // stop referring to the fragment.
    ivClearPwdView.setOnClickListener(null);
    ivClearPwdView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    ((TextView) etPwd2View).removeTextChangedListener(etPwd2TextWatcher);
    etPwd2TextWatcher = null;
    etPwd2View = null;
    ivClearPwd2View.setOnClickListener(null);
    ivClearPwd2View = null;
    ivShowPwd2View.setOnClickListener(null);
    ivShowPwd2View = null;
    // After the last pair, every field of this binding is null, so the instance holds nothing from
    // the layout or the fragment.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

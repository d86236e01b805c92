/*
 * Connects ChangePwdFragment's layout to its fields and handlers. The constructor looks up each
 * required view in source, stores it on target and attaches listeners. Four icon clicks and the
 * sure button go to onViewClicked, and text changes in the two edit texts go to onPhoneChanged and
 * onCodeChanged. Views that carry a listener are also kept in private fields, so unbind can detach
 * exactly what was attached. The constructor runs once against an inflated layout, and unbind may
 * then be called once; a second call throws.
 */
package com.zenvira.wlnPublic.module.mine.ui;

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

public class ChangePwdFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private ChangePwdFragment target;

    private View clearPwdView;
    /**
     * The watcher instance is kept as well as the view, because removeTextChangedListener only
     * removes the same object that was added.
     */
    private TextWatcher etPwdTextWatcher;
    private View clearPwd2View;
    private View showPwdView;
    private View showPwd2View;
    private View etPwdView;
    private TextWatcher etPwd2TextWatcher;
    private View etPwd2View;
    private View btnSureView;

    public ChangePwdFragment_ViewBinding(final ChangePwdFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when source
        // lacks the id or the view has another type, so a layout change fails here instead of
        // leaving a null field.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        // The description names both the field and the handler, so a missing view reports which
        // bindings need it. The same view is then cast and stored, and its click goes to the
        // shared onViewClicked, which has to tell the views apart by id.
        view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'onViewClicked'");
        target.mIvClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
        clearPwdView = view;
        // Clicks pass through ButterKnife's debouncing listener, so rapid repeated taps are
        // collapsed before doClick reaches the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_pwd2, "field 'mIvClearPwd2' and method 'onViewClicked'");
        target.mIvClearPwd2 = Utils.castView(view, R.id.iv_clear_pwd2, "field 'mIvClearPwd2'", ImageView.class);
        clearPwd2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onViewClicked'");
        target.mIvShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
        showPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_pwd2, "field 'mIvShowPwd2' and method 'onViewClicked'");
        target.mIvShowPwd2 = Utils.castView(view, R.id.iv_show_pwd2, "field 'mIvShowPwd2'", ImageView.class);
        showPwd2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onPhoneChanged'");
        target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        etPwdView = view;
        // Only onTextChanged forwards, and the before and after callbacks stay empty. The fragment
        // therefore sees the whole current text after each edit: typing "ab" gives one call with
        // "a" and then one with "ab".
        etPwdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onPhoneChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etPwdTextWatcher);
        // The second password field reports to onCodeChanged, a different handler from the first
        // field's, so the fragment can track each field on its own.
        view = Utils.findRequiredView(source, R.id.et_pwd2, "field 'mEtPwd2' and method 'onCodeChanged'");
        target.mEtPwd2 = Utils.castView(view, R.id.et_pwd2, "field 'mEtPwd2'", EditText.class);
        etPwd2View = view;
        etPwd2TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onCodeChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etPwd2TextWatcher);
        // These labels are display-only and have no listener, so no private field is kept for them
        // and unbind only clears the fragment's reference.
        target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
        target.mTvPwd2 = Utils.findRequiredViewAsType(source, R.id.tv_pwd2, "field 'mTvPwd2'", TextView.class);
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
        // Target is copied to a local and the field is nulled first, so the binding counts as
        // cleared even if a later line throws.
        ChangePwdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields stops it holding the destroyed view tree; any code
        // that reads them after unbind sees null.
        target.mTopBar = null;
        target.mIvClearPwd = null;
        target.mIvClearPwd2 = null;
        target.mIvShowPwd = null;
        target.mIvShowPwd2 = null;
        target.mEtPwd = null;
        target.mEtPwd2 = null;
        target.mTvPwd = null;
        target.mTvPwd2 = null;
        target.mBtnSure = null;

        // Listeners are detached in a different order from binding, which is harmless because each
        // stored view is handled on its own.
        clearPwdView.setOnClickListener(null);
        clearPwdView = null;
        ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
        etPwdTextWatcher = null;
        etPwdView = null;
        clearPwd2View.setOnClickListener(null);
        clearPwd2View = null;
        showPwdView.setOnClickListener(null);
        showPwdView = null;
        showPwd2View.setOnClickListener(null);
        showPwd2View = null;
        ((TextView) etPwd2View).removeTextChangedListener(etPwd2TextWatcher);
        etPwd2TextWatcher = null;
        etPwd2View = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}

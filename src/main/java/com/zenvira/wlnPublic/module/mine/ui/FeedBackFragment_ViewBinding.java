/*
 * Attaches FeedBackFragment's views. It stores the top bar, content field and counter label on
 * target, forwards each text change in the content field to onContentChanged, and sends
 * submit-button clicks to onViewClicked. The content watcher and the button are kept so unbind can
 * remove those listeners, and unbind throws if run twice.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
    private FeedBackFragment target;

    private TextWatcher etContentTextWatcher;
    private View etContentView;
    private View btnSubmitView;

    public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        // A missing or mistyped view throws with this description, which names the field and the
        // handler.
        view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onContentChanged'");
        target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
        etContentView = view;
        // Only onTextChanged forwards, passing the whole current text, so the counter updates
        // after every insert or delete, including a drop back to zero.
        etContentTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onContentChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etContentTextWatcher);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        // The button is not stored on the fragment; the binding keeps it only to attach and later
        // remove the click listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackFragment target = this.target;
        // A null target means unbind already ran. The field is nulled before cleanup, so a second
        // call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mEtContent = null;
        target.mTvNum = null;

        ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
        etContentTextWatcher = null;
        etContentView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}

/*
 * Wires PersonalFragment to an inflated layout: the constructor fills its three view fields and
 * sends taps on the portrait row, name row and exit button to onViewClicked, and unbind undoes all
 * of it. The three clickable views are kept in fields only so that unbind can remove their
 * listeners.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private PersonalFragment target;

    private View view7f0902c8;
    private View view7f0902b9;
    private View view7f090084;

    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or of the wrong type, and names the field in
        // the message.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", QMUIRadiusImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_portrait, "method 'onViewClicked'");
        view7f0902c8 = view;
        // DebouncingOnClickListener drops taps that arrive right after another, on top of the
        // fragment's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_name, "method 'onViewClicked'");
        view7f0902b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
        view7f090084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws here because the first one already cleared target.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        PersonalFragment target = this.target;
        this.target = null;

        // Clearing the fragment's fields and the listeners lets the views be released after
        // unbinding.
        target.mTopBar = null;
        target.mIvPortrait = null;
        target.mTvUserName = null;

        // Removing the listeners stops further taps from reaching a fragment whose views are gone.
        view7f0902c8.setOnClickListener(null);
        view7f0902c8 = null;
        view7f0902b9.setOnClickListener(null);
        view7f0902b9 = null;
        view7f090084.setOnClickListener(null);
        view7f090084 = null;
    }
}

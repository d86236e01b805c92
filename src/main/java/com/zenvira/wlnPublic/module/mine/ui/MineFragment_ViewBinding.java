/*
 * Binds MineFragment's layout. The portrait image and username label are stored on target, and six
 * row layouts get click listeners that all call onViewClicked, which tells them apart by view id.
 * Each clickable row is kept in its own field only so unbind can remove its listener. unbind
 * clears the fragment's fields and listeners once; a second call throws IllegalStateException.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zenvira.wlnPublic.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View layoutPersonalView;
    private View layoutQuestionView;
    private View layoutSettingView;
    private View layoutFeedbackView;
    private View layoutServiceView;
    private View layoutAboutUsView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Either lookup throws with the quoted field name if the layout lacks the id or the view
        // has another type.
        target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", QMUIRadiusImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
        // The rows are not stored on the fragment, so the description names only the handler that
        // needs them.
        view = Utils.findRequiredView(source, R.id.layout_personal, "method 'onViewClicked'");
        layoutPersonalView = view;
        // Rapid repeated taps are collapsed by the debouncing listener before reaching
        // onViewClicked, which then applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_question, "method 'onViewClicked'");
        layoutQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
        layoutSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onViewClicked'");
        layoutFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_service, "method 'onViewClicked'");
        layoutServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_about_us, "method 'onViewClicked'");
        layoutAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is read into a local and then nulled, so a second unbind finds null and throws
        // instead of touching the views twice.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these lets the fragment drop the destroyed view tree; the fields stay null
        // until a new binding is made.
        target.mIvPortrait = null;
        target.mTvUserName = null;

        // Detaching each listener stops the anonymous listeners, which hold the fragment, from
        // keeping it reachable through the views.
        layoutPersonalView.setOnClickListener(null);
        layoutPersonalView = null;
        layoutQuestionView.setOnClickListener(null);
        layoutQuestionView = null;
        layoutSettingView.setOnClickListener(null);
        layoutSettingView = null;
        layoutFeedbackView.setOnClickListener(null);
        layoutFeedbackView = null;
        layoutServiceView.setOnClickListener(null);
        layoutServiceView = null;
        layoutAboutUsView.setOnClickListener(null);
        layoutAboutUsView = null;
    }
}

/*
 * Wires SceneSunSetFragment's four bound views and its four click targets from the inflated
 * layout, and clears them again in unbind. The constructor looks up each required view by id and
 * assigns it to the fragment, and gives the city, sunrise, sunset and save views debouncing
 * listeners that all forward to onViewClicked. The clickable views are kept in fields only so
 * unbind can detach their listeners; unbind works once and throws on a second call because target
 * is nulled first.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class SceneSunSetFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private SceneSunSetFragment target;

    /**
     * Held so unbind can remove this view's click listener.
     */
    private View viewLayoutCity;
    private View viewLayoutSunrise;
    private View viewLayoutSunset;
    private View viewBtnSave;

    public SceneSunSetFragment_ViewBinding(final SceneSunSetFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws, and the quoted field name appears in
        // that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tv_cityName, "field 'mTvCityName'", TextView.class);
        target.mIvSunrise = Utils.findRequiredViewAsType(source, R.id.iv_sunrise, "field 'mIvSunrise'", ImageView.class);
        target.mIvSunset = Utils.findRequiredViewAsType(source, R.id.iv_sunset, "field 'mIvSunset'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_city, "method 'onViewClicked'");
        viewLayoutCity = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the main thread, which blocks double taps across all bound views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sunrise, "method 'onViewClicked'");
        viewLayoutSunrise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sunset, "method 'onViewClicked'");
        viewLayoutSunset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SceneSunSetFragment target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind fails here instead
        // of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mTvCityName = null;
        target.mIvSunrise = null;
        target.mIvSunset = null;

        // Removing the listeners drops their references to the fragment.
        viewLayoutCity.setOnClickListener(null);
        viewLayoutCity = null;
        viewLayoutSunrise.setOnClickListener(null);
        viewLayoutSunrise = null;
        viewLayoutSunset.setOnClickListener(null);
        viewLayoutSunset = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}

/*
 * Binds FamilyFragment's top bar and list and routes clicks on the add-family row to
 * onViewClicked. unbind undoes this and throws if it is called twice.
 */
package com.zenvira.wlnPublic.module.home.family.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class FamilyFragment_ViewBinding implements Unbinder {
    private FamilyFragment target;

    /**
     * Holds the add-family row so that unbind can clear its listener.
     */
    private View view7f090247;

    public FamilyFragment_ViewBinding(final FamilyFragment target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        // This lookup throws if the layout has no add-family row, so the layout must contain one.
        view = Utils.findRequiredView(source, R.id.layout_addFamily, "method 'onViewClicked'");
        view7f090247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a repeated call hits the exception instead
        // of clearing twice.
        FamilyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mList = null;

        view7f090247.setOnClickListener(null);
        view7f090247 = null;
    }
}

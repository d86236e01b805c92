/*
 * Binds FamilyDeviceFragment's annotated fields to views in its layout and routes clicks on the
 * choose-all row and on the remove and move buttons to onViewClicked. The constructor does every
 * lookup at once. unbind reverses that work and may run only once.
 */
package com.zenvira.wlnPublic.module.home.family.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class FamilyDeviceFragment_ViewBinding implements Unbinder {
    private FamilyDeviceFragment target;

    /**
     * These three fields keep the views that received click listeners, so unbind can remove those
     * listeners again.
     */
    private View view7f090262;
    private View view7f09008f;
    private View view7f09008b;

    public FamilyDeviceFragment_ViewBinding(final FamilyDeviceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mIvChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_chooseAll, "method 'onViewClicked'");
        view7f090262 = view;
        // ButterKnife's debouncing listener drops clicks that follow one another too closely, then
        // calls onViewClicked with the clicked view. This works alongside the fragment's own
        // isFastClick checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_remove, "method 'onViewClicked'");
        view7f09008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_move, "method 'onViewClicked'");
        view7f09008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyDeviceFragment target = this.target;
        // A second call finds target already null and throws. Clearing target first marks the
        // binding as done before the fields are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mList = null;
        target.mIvChoose = null;
        target.mLayoutEmpty = null;
        target.mTvEmptyTip = null;

        // The listeners are removed because the anonymous listener classes hold the fragment
        // through target.
        view7f090262.setOnClickListener(null);
        view7f090262 = null;
        view7f09008f.setOnClickListener(null);
        view7f09008f = null;
        view7f09008b.setOnClickListener(null);
        view7f09008b = null;
    }
}

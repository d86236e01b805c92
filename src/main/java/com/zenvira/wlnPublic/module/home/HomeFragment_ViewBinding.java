/*
 * Connects HomeFragment's four view fields and three clickable views to the inflated layout. The
 * constructor looks each view up by id, and a missing id throws with a message naming the field or
 * method. Clicks on iv_more, iv_add and btn_add all go to the same onViewClicked handler, which
 * tells them apart by the view passed in. unbind may run only once: it nulls the fields and
 * detaches the listeners.
 */
package com.zenvira.wlnPublic.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvira.wlnPublic.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View mIvMoreView;
    private View mIvAddView;
    private View mBtnAddView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mList2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'mList2'", RecyclerView.class);
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        mIvMoreView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        mIvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        mBtnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeLayout = null;
        target.mList = null;
        target.mList2 = null;
        target.mLayoutEmpty = null;

        mIvMoreView.setOnClickListener(null);
        mIvMoreView = null;
        mIvAddView.setOnClickListener(null);
        mIvAddView = null;
        mBtnAddView.setOnClickListener(null);
        mBtnAddView = null;
    }
}

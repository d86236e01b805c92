/*
 * Looks up the log screen's six views by id and stores them in the fragment's fields; each lookup
 * throws if the id is missing, and the typed ones also throw if the view's class differs. unbind,
 * called once after the view is destroyed, nulls the same six fields and throws if called again.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class OperateLogListFragment_ViewBinding implements Unbinder {
    private OperateLogListFragment target;

    public OperateLogListFragment_ViewBinding(OperateLogListFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        // mLayoutEmpty is fetched as a plain View with no class check, because the field is
        // declared as View.
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the fields be nulled after this.target is cleared; a null target
        // means unbind already ran.
        OperateLogListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mSwipeLayout = null;
        target.mList = null;
        target.mLayoutEmpty = null;
        target.mTvEmptyTip = null;
        target.mTv1 = null;
    }
}

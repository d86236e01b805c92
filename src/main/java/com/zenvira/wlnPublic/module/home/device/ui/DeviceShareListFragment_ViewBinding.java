/*
 * Binds DeviceShareListFragment's top bar, list, empty layout and empty-tip text, and sends taps
 * on the account and WeChat rows to its onViewClicked. unbind may run only once; it nulls the
 * fragment's fields and removes both listeners.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceShareListFragment_ViewBinding implements Unbinder {
    private DeviceShareListFragment target;

    /**
     * Kept so unbind can detach the layout_account listener. The next field does the same for
     * layout_wx.
     */
    private View view7f090245;
    private View view7f090317;

    public DeviceShareListFragment_ViewBinding(final DeviceShareListFragment target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        // The empty layout is looked up without a type check, since the field is a plain View.
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layout_account, "method 'onViewClicked'");
        view7f090245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wx, "method 'onViewClicked'");
        view7f090317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceShareListFragment target = this.target;
        // A second unbind call throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mList = null;
        target.mLayoutEmpty = null;
        target.mTvEmptyTip = null;

        view7f090245.setOnClickListener(null);
        view7f090245 = null;
        view7f090317.setOnClickListener(null);
        view7f090317 = null;
    }
}

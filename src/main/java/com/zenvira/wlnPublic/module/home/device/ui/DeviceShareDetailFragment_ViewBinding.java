/*
 * Binds the share detail screen's views to DeviceShareDetailFragment and routes taps on the remark
 * row, the more-device row and the cancel button to its single onViewClicked handler. The
 * constructor fills the fragment's view fields and keeps each clickable view, so that unbind can
 * later detach its listener and null everything.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceShareDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null here means the bindings were already released.
     */
    private DeviceShareDetailFragment target;

    /**
     * Kept only so unbind can remove the listener on layout_remark. The next two fields do the
     * same for layout_more_device and btn_cancel.
     */
    private View view7f0902d0;
    private View view7f0902b8;
    private View view7f090080;

    public DeviceShareDetailFragment_ViewBinding(final DeviceShareDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or the view has another type. A layout
        // change that drops one of these views therefore fails at bind time.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'mTvTotalNum'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.layout_remark, "method 'onViewClicked'");
        view7f0902d0 = view;
        // The debouncing listener drops a repeat click that arrives before the first has been
        // handled. All three views share one handler, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_more_device, "method 'onViewClicked'");
        view7f0902b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view7f090080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceShareDetailFragment target = this.target;
        // A second unbind call is treated as a lifecycle error instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mTvPhone = null;
        target.mTvRemark = null;
        target.mTvTotalNum = null;
        target.mIvArrow = null;
        target.mList = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // listeners that point back at the fragment.
        view7f0902d0.setOnClickListener(null);
        view7f0902d0 = null;
        view7f0902b8.setOnClickListener(null);
        view7f0902b8 = null;
        view7f090080.setOnClickListener(null);
        view7f090080 = null;
    }
}

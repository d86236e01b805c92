/*
 * Binds DeviceAlarmManageFragment's layout. The top bar and list are stored into the fragment's
 * fields. The select-all, delete and cancel areas get debounced listeners that all call
 * onViewClicked(View), which switches on the view id. Those three views are kept here only so
 * unbind() can detach their listeners. unbind() clears the fragment's fields too and throws if
 * called a second time.
 */
package com.zenvira.wlnPublic.module.home.device.ui.push;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceAlarmManageFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null here means the bindings were already cleared.
     */
    private DeviceAlarmManageFragment target;

    private View layoutChooseAllView;
    private View layoutDeleteView;
    private View layoutCancelView;

    public DeviceAlarmManageFragment_ViewBinding(final DeviceAlarmManageFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks the id or holds a view of another type.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);

        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.layout_chooseAll, "method 'onViewClicked'");
        layoutChooseAllView = view;
        // Drops a click arriving right after another, so one tap cannot start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_delete, "method 'onViewClicked'");
        layoutDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onViewClicked'");
        layoutCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAlarmManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mList = null;

        // Detaching the listeners releases the captured fragment from these views.
        layoutChooseAllView.setOnClickListener(null);
        layoutChooseAllView = null;
        layoutDeleteView.setOnClickListener(null);
        layoutDeleteView = null;
        layoutCancelView.setOnClickListener(null);
        layoutCancelView = null;
    }
}

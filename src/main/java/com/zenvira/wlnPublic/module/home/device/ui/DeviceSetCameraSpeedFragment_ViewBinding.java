/*
 * Binds DeviceSetCameraSpeedFragment's top bar and speed list from its layout and routes btn_save
 * clicks to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener, and throws if called a second time.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceSetCameraSpeedFragment_ViewBinding implements Unbinder {
    private DeviceSetCameraSpeedFragment target;

    /**
     * Kept so that unbind can detach the listener it attached.
     */
    private View btnSaveView;

    public DeviceSetCameraSpeedFragment_ViewBinding(final DeviceSetCameraSpeedFragment target, View view) {
        this.target = target;

        // Throws, naming the field, if the id is missing from the layout or belongs to another
        // view type.
        target.mTopBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mList = Utils.findRequiredViewAsType(view, R.id.list, "field 'mList'", RecyclerView.class);
        view = Utils.findRequiredView(view, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSetCameraSpeedFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.mList = null;

        // Detaching the listener means a late click cannot call into the fragment after its fields
        // are nulled.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}

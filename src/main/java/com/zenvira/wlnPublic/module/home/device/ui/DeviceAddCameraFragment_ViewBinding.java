/*
 * Wires DeviceAddCameraFragment to its inflated layout. The constructor looks up the top bar and
 * the two clickable views in source and routes both clicks to target.onViewClicked; unbind undoes
 * this. Each lookup is required, so ButterKnife throws if the layout lacks one of the ids.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

/**
 * Auto-generated Binding
 */
public class DeviceAddCameraFragment_ViewBinding implements Unbinder {
    private DeviceAddCameraFragment target;

    /**
     * These views are kept only so unbind can detach the listeners set on them.
     */
    private View view7f0904fa;
    private View view7f09008c;

    public DeviceAddCameraFragment_ViewBinding(final DeviceAddCameraFragment target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_error, "method 'onViewClicked'");
        view7f0904fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        view7f09008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAddCameraFragment target = this.target;
        // A second unbind fails fast instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;

        view7f0904fa.setOnClickListener(null);
        view7f0904fa = null;
        view7f09008c.setOnClickListener(null);
        view7f09008c = null;
    }
}

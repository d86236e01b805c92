/*
 * Binds DeviceAddErrorFragment's top bar and retry button from the inflated source view. Retry
 * clicks go through a debouncing listener to onViewClicked. unbind clears the field and removes
 * the listener, and it may run only once.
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
public class DeviceAddErrorFragment_ViewBinding implements Unbinder {
    private DeviceAddErrorFragment target;

    /**
     * Held so that unbind can remove the listener from the retry button.
     */
    private View view7f090090;

    public DeviceAddErrorFragment_ViewBinding(final DeviceAddErrorFragment target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        view7f090090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAddErrorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field is nulled, so a repeated unbind hits the exception
        // above.
        this.target = null;

        target.mTopBar = null;

        view7f090090.setOnClickListener(null);
        view7f090090 = null;
    }
}

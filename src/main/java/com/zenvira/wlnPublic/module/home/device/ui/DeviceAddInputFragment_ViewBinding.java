/*
 * Connects DeviceAddInputFragment to its layout. The constructor fills the top bar and serial
 * EditText fields from source, then attaches debouncing listeners to the clear, scan and save
 * views. Each listener calls onViewClicked, which switches on the view id. unbind nulls both
 * fields and detaches all three listeners, and it throws if it is called again.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

/**
 * Auto-generated Binding
 */
public class DeviceAddInputFragment_ViewBinding implements Unbinder {
    private DeviceAddInputFragment target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View view7f0901af;
    private View view7f09021c;
    private View view7f090091;

    public DeviceAddInputFragment_ViewBinding(final DeviceAddInputFragment target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        // ButterKnife throws here if the id is missing or the view has another type, so layout
        // changes must keep et_deviceNumber an EditText.
        target.mEtDeviceNumber = Utils.findRequiredViewAsType(source, R.id.et_deviceNumber, "field 'mEtDeviceNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_name, "method 'onViewClicked'");
        view7f0901af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        view7f09021c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view7f090091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAddInputFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.mTopBar = null;
        target.mEtDeviceNumber = null;

        view7f0901af.setOnClickListener(null);
        view7f0901af = null;
        view7f09021c.setOnClickListener(null);
        view7f09021c = null;
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
    }
}

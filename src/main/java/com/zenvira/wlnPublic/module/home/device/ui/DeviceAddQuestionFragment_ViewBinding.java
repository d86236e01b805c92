/*
 * Binds DeviceAddQuestionFragment's top bar and RecyclerView from the inflated source view. No
 * click listeners are set here, because item clicks are set on the adapter. unbind nulls both
 * fields and may run only once.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

/**
 * Auto-generated Binding
 */
public class DeviceAddQuestionFragment_ViewBinding implements Unbinder {
    private DeviceAddQuestionFragment target;


    public DeviceAddQuestionFragment_ViewBinding(final DeviceAddQuestionFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceAddQuestionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw at the check above.
        this.target = null;

        target.mTopBar = null;
        target.mList = null;

    }
}

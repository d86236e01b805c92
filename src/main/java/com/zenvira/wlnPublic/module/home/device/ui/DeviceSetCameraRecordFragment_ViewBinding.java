/*
 * Binds the top bar, minute picker, audio switch and quality list of the record settings layout
 * into DeviceSetCameraRecordFragment's fields, and routes btn_save clicks to its onViewClicked;
 * unbind detaches both. initView uses these fields, so they must be bound before it runs.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;
import com.zenvira.wlnPublic.widget.wheelview.MinutePickerView;

public class DeviceSetCameraRecordFragment_ViewBinding implements Unbinder {
    private DeviceSetCameraRecordFragment target;

    /**
     * Held so that unbind can remove the listener from this exact view.
     */
    private View btnSaveView;

    public DeviceSetCameraRecordFragment_ViewBinding(final DeviceSetCameraRecordFragment target, View view) {
        this.target = target;

        // A missing id or a wrong view type throws here, naming the field.
        target.mTopBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mPickerView = Utils.findRequiredViewAsType(view, R.id.picker_view, "field 'mPickerView'", MinutePickerView.class);
        target.mSwitchButton = Utils.findRequiredViewAsType(view, R.id.switch_button, "field 'mSwitchButton'", UISwitchButton.class);
        target.mList = Utils.findRequiredViewAsType(view, R.id.list, "field 'mList'", RecyclerView.class);
        view = Utils.findRequiredView(view, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView = view;
        // Quick repeat clicks are dropped before reaching onViewClicked, which applies its own
        // debounce as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSetCameraRecordFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.mPickerView = null;
        target.mSwitchButton = null;
        target.mList = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}

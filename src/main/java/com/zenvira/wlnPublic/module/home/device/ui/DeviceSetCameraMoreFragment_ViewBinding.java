/*
 * Binds the views of a camera settings layout into DeviceSetCameraMoreFragment's fields and routes
 * btn_save clicks to its onViewClicked; unbind reverses both. The constructor must run against the
 * inflated layout before the fragment reads any of these fields. unbind may run at most once,
 * because a second call finds target null and throws.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;

public class DeviceSetCameraMoreFragment_ViewBinding implements Unbinder {
    private DeviceSetCameraMoreFragment target;

    /**
     * Kept only so that unbind can detach the click listener from the same view it was attached
     * to.
     */
    private View btnSaveView;

    public DeviceSetCameraMoreFragment_ViewBinding(final DeviceSetCameraMoreFragment target, View view) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent from the layout or the view
        // has another type, so a layout change fails here rather than as a null field later.
        target.mTopBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(view, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        target.mTvVolume = Utils.findRequiredViewAsType(view, R.id.tv_volume, "field 'mTvVolume'", TextView.class);
        target.mLayoutOther = Utils.findRequiredViewAsType(view, R.id.layout_other, "field 'mLayoutOther'", ConstraintLayout.class);
        target.mSwitchButtonMirror = Utils.findRequiredViewAsType(view, R.id.switch_button_mirror, "field 'mSwitchButtonMirror'", UISwitchButton.class);
        target.mSwitchButtonFlip = Utils.findRequiredViewAsType(view, R.id.switch_button_flip, "field 'mSwitchButtonFlip'", UISwitchButton.class);
        target.mTv3 = Utils.findRequiredViewAsType(view, R.id.tv3, "field 'mTv3'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(view, R.id.list, "field 'mList'", RecyclerView.class);
        view = Utils.findRequiredView(view, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView = view;
        // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceSetCameraMoreFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call hit the check above.
        this.target = null;

        target.mTopBar = null;
        target.mSeekBar = null;
        target.mTvVolume = null;
        target.mLayoutOther = null;
        target.mSwitchButtonMirror = null;
        target.mSwitchButtonFlip = null;
        target.mTv3 = null;
        target.mList = null;

        // Removing the listener stops a click after unbind from calling into a fragment whose
        // fields are now null.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}

/*
 * Wires the volume fragment's annotated fields to views in its inflated layout and clears them
 * again on unbind. It must be built after the layout exists, and unbind may run only once per
 * binding.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceSetCameraVolumeFragment_ViewBinding implements Unbinder {
    private DeviceSetCameraVolumeFragment target;

    public DeviceSetCameraVolumeFragment_ViewBinding(DeviceSetCameraVolumeFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);

    }

    @Override
    public void unbind() {
        DeviceSetCameraVolumeFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.mSeekBar = null;

    }
}

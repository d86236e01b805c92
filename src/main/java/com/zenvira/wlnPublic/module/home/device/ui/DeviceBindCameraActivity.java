/*
 * Activity hosting the camera-binding screens, opening on DeviceBindCameraFragment through the
 * QMUI first-fragment annotation; beyond the base activity it only supplies its view id.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.os.Bundle;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseActivity;

/**
 * Camera binding. Opens DeviceBindCameraFragment first, which DeviceBindCameraActivity_FragmentFinder
 * maps to id 100.
 */
@DefaultFirstFragment(DeviceBindCameraFragment.class)
@LatestVisitRecord
public class DeviceBindCameraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns a view id, R.id.device_bind_camera, rather than a layout resource as the fragments'
     * getContextViewId does.
     */
    @Override
    protected int getContextViewId() {
        return R.id.device_bind_camera;
    }
}

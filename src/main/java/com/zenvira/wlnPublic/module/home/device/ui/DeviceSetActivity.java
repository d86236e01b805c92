/*
 * Activity hosting the device-settings screens, opening on DeviceSetFragment through the QMUI
 * first-fragment annotation; only its view id is its own.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.os.Bundle;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseActivity;

/**
 * Device settings. Opens DeviceSetFragment first, which DeviceSetActivity_FragmentFinder
 * maps to id 100.
 */
@DefaultFirstFragment(DeviceSetFragment.class)
@LatestVisitRecord
public class DeviceSetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Gives the view id R.id.device_set, not a layout resource.
     */
    @Override
    protected int getContextViewId() {
        return R.id.device_set;
    }
}

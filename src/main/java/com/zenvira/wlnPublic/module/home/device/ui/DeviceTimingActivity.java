/*
 * Activity for the timing screen. The annotation names DeviceTimingFragment as the first fragment
 * shown, and getContextViewId supplies the id of the container that hosts it.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.os.Bundle;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseActivity;

@DefaultFirstFragment(DeviceTimingFragment.class)
@LatestVisitRecord
public class DeviceTimingActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContextViewId() {
        return R.id.device_timing;
    }
}

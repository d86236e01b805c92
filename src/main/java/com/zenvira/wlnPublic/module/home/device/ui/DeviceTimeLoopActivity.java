/*
 * Opens on DeviceTimeLoopFragment, as named by the annotation, and is marked for latest-visit
 * recording; the rest of its behaviour comes from BaseActivity.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.os.Bundle;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseActivity;

@LatestVisitRecord
@DefaultFirstFragment(DeviceTimeLoopFragment.class)
public class DeviceTimeLoopActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContextViewId() {
        return R.id.device_time_loop;
    }
}

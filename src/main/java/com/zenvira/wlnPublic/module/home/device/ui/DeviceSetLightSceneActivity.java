/*
 * Hosts the light-scene screen: the QMUI annotation makes DeviceSetLightSceneFragment the first
 * fragment shown, and getContextViewId supplies the container it is placed in.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseActivity;

@DefaultFirstFragment(DeviceSetLightSceneFragment.class)
@LatestVisitRecord
public class DeviceSetLightSceneActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ID of the view that holds the hosted fragments.
     */
    @Override
    protected int getContextViewId() {
        return R.id.device_set_light_scene;
    }
}

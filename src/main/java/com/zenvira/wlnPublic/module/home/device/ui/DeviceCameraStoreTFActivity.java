/*
 * Hosts the TF storage screen. The QMUI annotations make DeviceCameraStoreTFFragment its first
 * fragment and record this activity as the latest visited, and getContextViewId returns a view id
 * rather than a layout resource.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.os.Bundle;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseActivity;

@DefaultFirstFragment(DeviceCameraStoreTFFragment.class)
@LatestVisitRecord
public class DeviceCameraStoreTFActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getContextViewId() {
    return R.id.device_camera_store_tf;
  }
}

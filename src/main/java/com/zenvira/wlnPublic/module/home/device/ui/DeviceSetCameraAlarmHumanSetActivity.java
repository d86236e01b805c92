/*
 * Hosts DeviceSetCameraAlarmHumanSetFragment, which @DefaultFirstFragment names as the first
 * fragment, in the container device_set_camera_alarm_human. It forwards window focus changes to
 * the current fragment whenever that fragment implements OnFocusListenable.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.os.Bundle;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseActivity;
import com.zenvira.wlnPublic.module.home.device.presenter.OnFocusListenable;

@LatestVisitRecord
@DefaultFirstFragment(DeviceSetCameraAlarmHumanSetFragment.class)
public class DeviceSetCameraAlarmHumanSetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fragments get no window-focus callback of their own, so the activity relays it. A
        // fragment that does not implement the interface gets nothing.
        if (getCurrentFragment() instanceof OnFocusListenable) {
            ((OnFocusListenable) getCurrentFragment()).onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected int getContextViewId() {
        return R.id.device_set_camera_alarm_human;
    }
}

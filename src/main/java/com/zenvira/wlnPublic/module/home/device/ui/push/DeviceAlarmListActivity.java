/*
 * Hosts the alarm-list screen. QMUI's annotation makes DeviceAlarmListFragment the first fragment,
 * placed in the container whose id getContextViewId returns, and @LatestVisitRecord has QMUI
 * record visits to this activity.
 */
package com.zenvira.wlnPublic.module.home.device.ui.push;

import android.os.Bundle;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseActivity;

@DefaultFirstFragment(DeviceAlarmListFragment.class)
@LatestVisitRecord
public class DeviceAlarmListActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getContextViewId() {
		return R.id.device_alarm_list;
	}
}

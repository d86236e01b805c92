/*
 * Maps DeviceAlarmListFragment to the number 100 and back, so QMUI can turn the fragment class
 * into an int id and later turn that id back into the class. The constructor fills both maps
 * together, and they must stay mirrored.
 */
package com.zenvira.wlnPublic.module.home.device.ui.push;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

public class DeviceAlarmListActivity_FragmentFinder implements FirstFragmentFinder {
	private Map<Class<? extends QMUIFragment>, Integer> mClassToIdMap = new HashMap<>();
	private Map<Integer, Class<? extends QMUIFragment>> mIdToClassMap = new HashMap<>();

	public DeviceAlarmListActivity_FragmentFinder() {
		mClassToIdMap.put(DeviceAlarmListFragment.class, 100);
		mIdToClassMap.put(100, DeviceAlarmListFragment.class);
	}

	@Override
	public Class<? extends QMUIFragment> getFragmentClassById(int id) {
		return mIdToClassMap.get(id);
	}

	@Override
	public int getIdByFragmentClass(Class<? extends QMUIFragment> clazz) {
		// An unknown class yields -1, while getFragmentClassById returns null for an unknown id.
		Integer i = mClassToIdMap.get(clazz);
		return i == null ? -1 : i;
	}
}

/*
 * Maps DeviceSetCameraAlarmHumanSetFragment to id 100 and back, the two lookups that QMUI's
 * FirstFragmentFinder interface requires.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

public class DeviceSetCameraAlarmHumanSetActivity_FragmentFinder implements FirstFragmentFinder {
    private Map<Class<? extends QMUIFragment>, Integer> mClassToIdMap = new HashMap<>();

    private Map<Integer, Class<? extends QMUIFragment>> mIdToClassMap = new HashMap<>();

    public DeviceSetCameraAlarmHumanSetActivity_FragmentFinder() {
        mClassToIdMap.put(DeviceSetCameraAlarmHumanSetFragment.class, 100);
        mIdToClassMap.put(100, DeviceSetCameraAlarmHumanSetFragment.class);
    }

    @Override
    public Class<? extends QMUIFragment> getFragmentClassById(int i) {
        return mIdToClassMap.get(i);
    }

    @Override
    public int getIdByFragmentClass(Class<? extends QMUIFragment> cls) {
        Object obj = mClassToIdMap.get(cls);
        // Any class other than the registered one gives -1. Likewise, getFragmentClassById returns
        // null for any id except 100.
        return obj != null ? (Integer) obj : -1;
    }
}

/*
 * Maps DeviceTimingFragment to the number 100 and back again, using two hash maps filled in the
 * constructor, so either form can be looked up.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

public class DeviceTimingActivity_FragmentFinder implements FirstFragmentFinder { 

    private Map<Class<? extends QMUIFragment>, Integer> mClassToIdMap = new HashMap<>();
    private Map<Integer, Class<? extends QMUIFragment>> mIdToClassMap = new HashMap<>();

    public DeviceTimingActivity_FragmentFinder() {
        
        // Both maps must be updated together. Otherwise a lookup in one direction would succeed
        // while the reverse lookup fails.
        mClassToIdMap.put(DeviceTimingFragment.class, 100);
        mIdToClassMap.put(100, DeviceTimingFragment.class);
    }

    @Override
    public Class<? extends QMUIFragment> getFragmentClassById(int id) {
        return mIdToClassMap.get(id);
    }

    @Override
    public int getIdByFragmentClass(Class<? extends QMUIFragment> clazz) {
        Integer idInteger = mClassToIdMap.get(clazz);
        // An unregistered class yields -1 rather than null, while getFragmentClassById returns
        // null for an unknown id.
        return idInteger != null ? idInteger.intValue() : -1;
    }
}

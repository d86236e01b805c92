/*
 * Maps the one fragment class DeviceSetCameraFragment to id 100 and back, for QMUI's
 * first-fragment lookup. The constructor fills both maps together, so each lookup is the inverse
 * of the other.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

public class DeviceSetCameraActivity_FragmentFinder implements FirstFragmentFinder {

    private Map<Class<? extends QMUIFragment>, Integer> mClassToIdMap = new HashMap<>();
    private Map<Integer, Class<? extends QMUIFragment>> mIdToClassMap = new HashMap<>();

    public DeviceSetCameraActivity_FragmentFinder(){
        mClassToIdMap.put(DeviceSetCameraFragment.class, 100);
        mIdToClassMap.put(100, DeviceSetCameraFragment.class);
        
    }

    @Override
    public Class<? extends QMUIFragment> getFragmentClassById(int id) {
        return mIdToClassMap.get(id);
    }

    @Override
    public int getIdByFragmentClass(Class<? extends QMUIFragment> clazz) {
        Integer id = mClassToIdMap.get(clazz);
        // A class that is not registered gives -1, while getFragmentClassById gives null for an
        // unknown id.
        return id != null ? id : -1;
    }
}

/*
 * Maps the one fragment class of DeviceSetLightSceneActivity to the integer ID 100 and back, using
 * two maps filled in the constructor so each lookup is a single get.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "ConstantConditions"})
public class DeviceSetLightSceneActivity_FragmentFinder implements FirstFragmentFinder {
    private Map<Class<? extends QMUIFragment>,Integer> mClassToIdMap = new HashMap<>();
    private Map<Integer,Class<? extends QMUIFragment>> mIdToClassMap = new HashMap<>();

    public DeviceSetLightSceneActivity_FragmentFinder(){
        mClassToIdMap.put(DeviceSetLightSceneFragment.class, 100);
        mIdToClassMap.put(100, DeviceSetLightSceneFragment.class);
    }

    @Override
    public Class<? extends QMUIFragment> getFragmentClassById(int id) {
        return mIdToClassMap.get(id);
    }

    @Override
    public int getIdByFragmentClass(Class<? extends QMUIFragment> aClass) {
        // An unknown class yields -1 rather than null, whereas an unknown ID passed to
        // getFragmentClassById yields null.
        Integer id = mClassToIdMap.get(aClass);
        return id == null ? -1 : id;
    }
}

/*
 * Maps the activity's first-fragment class to a numeric id and back, for QMUI's first-fragment
 * lookup. DeviceCameraStoreTFFragment is the only entry, registered under id 100. Unknown ids
 * return null and unknown classes return -1.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

public class DeviceCameraStoreTFActivity_FragmentFinder implements FirstFragmentFinder {

  private Map<Class<? extends QMUIFragment>, Integer> mClassToIdMap;
  private Map<Integer, Class<? extends QMUIFragment>> mIdToClassMap;

  public DeviceCameraStoreTFActivity_FragmentFinder() {
    mClassToIdMap = new HashMap<>();
    mIdToClassMap = new HashMap<>();

    // The same id is stored in both maps, so the two lookups stay inverse to each other.
    Integer id = 100;
    mClassToIdMap.put(DeviceCameraStoreTFFragment.class, id);
    mIdToClassMap.put(id, DeviceCameraStoreTFFragment.class);
  }

  @Override
  public Class<? extends QMUIFragment> getFragmentClassById(int id) {
    return mIdToClassMap.get(id);
  }

  @Override
  public int getIdByFragmentClass(Class<? extends QMUIFragment> clazz) {
    Integer id = mClassToIdMap.get(clazz);
    // -1 marks a class that is not registered.
    return id != null ? id : -1;
  }
}

/*
 * Maps the fragment classes hosted by DeviceTimeLoopActivity to numeric ids and back, with
 * DeviceTimeLoopFragment as the only entry, under id 100. Both maps are filled together in the
 * constructor so the two lookup directions agree.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

public class DeviceTimeLoopActivity_FragmentFinder implements FirstFragmentFinder {

  private Map<Class<? extends QMUIFragment>, Integer> mClassToIdMap = new HashMap<>();
  private Map<Integer, Class<? extends QMUIFragment>> mIdToClassMap = new HashMap<>();

  public DeviceTimeLoopActivity_FragmentFinder() {
    mClassToIdMap.put(DeviceTimeLoopFragment.class, 100);
    mIdToClassMap.put(100, DeviceTimeLoopFragment.class);
  }

  @Override
  public  Class<? extends QMUIFragment> getFragmentClassById(int id) {
    return mIdToClassMap.get(id);
  }

  @Override
  public  int getIdByFragmentClass(Class<? extends QMUIFragment> clazz) {
    Integer val = mClassToIdMap.get(clazz);
    // An unregistered class yields -1 instead of throwing; an unknown id above yields null.
    return (val != null ? val : -1);
  }
}

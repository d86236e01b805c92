/*
 * Maps DeviceSetFragment to id 100 and back for DeviceSetActivity; the constructor fills both
 * maps, which must stay paired.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

public class DeviceSetActivity_FragmentFinder implements FirstFragmentFinder {
  private Map<Class<? extends QMUIFragment>, Integer> mClassToIdMap = new HashMap<Class<? extends QMUIFragment>, Integer>();
  private Map<Integer, Class<? extends QMUIFragment>> mIdToClassMap = new HashMap<Integer,Class<? extends QMUIFragment>>();

  public DeviceSetActivity_FragmentFinder() {
    mClassToIdMap.put(DeviceSetFragment.class, 100);
    mIdToClassMap.put(100, DeviceSetFragment.class);
  }

  @Override
  public Class<? extends QMUIFragment> getFragmentClassById(int id) {
    // Null for any id but 100.
    return mIdToClassMap.get(id);
  }

  @Override
  public int getIdByFragmentClass(Class<? extends QMUIFragment> clz) {
    // Checked before unboxing, since a missing class gives null: DeviceSetFragment returns 100,
    // anything else -1.
    Integer v = mClassToIdMap.get(clz);
    return v == null ? -1 : v;
  }
}

package com.zenvira.wlnPublic.module.login.ui;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Two-way lookup between fragment classes and ids; both maps must be kept in step.
 */
public class LoginActivity_FragmentFinder implements FirstFragmentFinder {
  private Map<Class<? extends QMUIFragment>, Integer> mClassToIdMap = new HashMap<Class<? extends QMUIFragment>, Integer>();
  private Map<Integer, Class<? extends QMUIFragment>> mIdToClassMap = new HashMap<Integer, Class<? extends QMUIFragment>>();
  public LoginActivity_FragmentFinder() {
    mClassToIdMap.put(LoginFragment.class, 100);
    mIdToClassMap.put(100, LoginFragment.class);
  }
  @Override
  public Class<? extends QMUIFragment> getFragmentClassById(int id) {
    // Unknown ids return null.
    return mIdToClassMap.get(id);
  }
  @Override
  public int getIdByFragmentClass(Class<? extends QMUIFragment> clazz) {
    Integer ret = mClassToIdMap.get(clazz);
    // -1 marks a class not registered here.
    return ret == null ? -1 : ret;
  }
}

/*
 * Two-way lookup between first-fragment classes and numeric ids, holding a single pairing of
 * MainFragment with id 100 in both maps. An unknown id yields null from the map, and an unknown
 * class yields -1 rather than failing on unboxing.
 */
package com.zenvira.wlnPublic.module.main;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

public class MainActivity_FragmentFinder implements FirstFragmentFinder {

    private Map<Class<? extends QMUIFragment>, Integer> mClassToIdMap = new HashMap<>();
    private Map<Integer, Class<? extends QMUIFragment>> mIdToClassMap = new HashMap<>();

    public MainActivity_FragmentFinder() {
        mClassToIdMap.put(MainFragment.class, 100);
        mIdToClassMap.put(100, MainFragment.class);
    }

    @Override
    public Class<? extends QMUIFragment> getFragmentClassById(int id) {
        return mIdToClassMap.get(id);
    }

    @Override
    public int getIdByFragmentClass(Class<? extends QMUIFragment> clazz) {
        Integer result = mClassToIdMap.get(clazz);
        if (result == null) {
            return -1;
        }
        return result;
    }
}

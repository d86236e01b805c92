/*
 * Keeps a two-way lookup between fragment classes and integer ids for QMUI's FirstFragmentFinder.
 * Both maps are filled in the constructor, with WebViewFragment as id 100, and must be kept in
 * step when an entry is added.
 */
package com.zenvira.wlnPublic.module.main;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.first.FirstFragmentFinder;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity_FragmentFinder implements FirstFragmentFinder {

    private Map<Class<? extends QMUIFragment>, Integer> mClassToIdMap = new HashMap<>();
    private Map<Integer, Class<? extends QMUIFragment>> mIdToClassMap = new HashMap<>();

    public WebViewActivity_FragmentFinder() {

        mClassToIdMap.put(WebViewFragment.class, 100);
        mIdToClassMap.put(100, WebViewFragment.class);
    }

    @Override
    public Class<? extends QMUIFragment> getFragmentClassById(int id) {
        return mIdToClassMap.get(id);
    }

    @Override
    public int getIdByFragmentClass(Class<? extends QMUIFragment> clazz) {
        Integer id = mClassToIdMap.get(clazz);
        // An unregistered class gives -1 because the return type is a primitive int, while an
        // unknown id in getFragmentClassById gives null.
        return id != null ? id : -1;
    }
}

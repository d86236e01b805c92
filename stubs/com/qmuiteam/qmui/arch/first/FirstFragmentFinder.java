// Stand-in for QMUI arch: only the members this app calls.
package com.qmuiteam.qmui.arch.first;

import com.qmuiteam.qmui.arch.QMUIFragment;

/**
 * Maps the fragments an activity can start with to ids and back. QMUIFragmentActivity looks for
 * an implementation named after the activity class plus "_FragmentFinder".
 */
public interface FirstFragmentFinder {

    /**
     * @return the fragment class registered under id, or null when none is
     */
    Class<? extends QMUIFragment> getFragmentClassById(int id);

    /**
     * @return the id registered for clazz, or -1 when it is not registered
     */
    int getIdByFragmentClass(Class<? extends QMUIFragment> clazz);
}

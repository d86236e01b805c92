// Stand-in for Android-PickerView: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * Indices into the first list, the second-level list of options1 and the third-level list of
     * (options1, options2); a level without entries reports 0.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

/*
 * Binds MainFragment's tab segment view and its tab-name array from resources. unbind may run
 * once, clearing only the view reference; a second call throws IllegalStateException.
 */
package com.zenvira.wlnPublic.module.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.CustomTabSegment;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", CustomTabSegment.class);
        target.tabNames = source.getContext().getResources().getStringArray(R.array.main_tab_names);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // tabNames stays set because it holds resource strings, not a view.
        target.mTabSegment = null;
    }
}

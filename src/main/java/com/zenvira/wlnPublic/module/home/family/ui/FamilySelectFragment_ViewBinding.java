/*
 * Binds FamilySelectFragment's top bar, list, empty layout and empty tip, with no click handlers,
 * because the save button lives in a footer that the fragment wires itself.
 */
package com.zenvira.wlnPublic.module.home.family.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class FamilySelectFragment_ViewBinding implements Unbinder {
    private FamilySelectFragment target;

    public FamilySelectFragment_ViewBinding(FamilySelectFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of another type, naming the field in the
        // message.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
    }

    /**
     * Clears the four fields; a second call throws because target has already been set to null.
     */
    @Override
    public void unbind() {
        FamilySelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mList = null;
        target.mLayoutEmpty = null;
        target.mTvEmptyTip = null;
    }
}

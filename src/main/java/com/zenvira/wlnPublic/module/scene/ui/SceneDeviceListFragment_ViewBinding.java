/*
 * Connects the fragment's top bar, list, empty layout and empty-tip text to the views with
 * matching ids in the source view, and clears those four fields on unbind. The constructor must
 * run before initView reads the fields.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class SceneDeviceListFragment_ViewBinding implements Unbinder {
    private SceneDeviceListFragment target;

    public SceneDeviceListFragment_ViewBinding(SceneDeviceListFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
    }

    @Override
    public void unbind() {
        SceneDeviceListFragment target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mList = null;
        target.mLayoutEmpty = null;
        target.mTvEmptyTip = null;
    }
}

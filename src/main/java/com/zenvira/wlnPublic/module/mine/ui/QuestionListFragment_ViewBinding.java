/*
 * Connects QuestionListFragment's four view fields to the shared question layout and clears them
 * on unbind; the layout ids match those used for QuestionFragment.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class QuestionListFragment_ViewBinding implements Unbinder {
    private QuestionListFragment target;

    public QuestionListFragment_ViewBinding(QuestionListFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        // Plain View lookup, so no type check is applied.
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Throws on a second call, since the first call set target to null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        QuestionListFragment target = this.target;
        this.target = null;

        target.mTopBar = null;
        target.mList = null;
        target.mLayoutEmpty = null;
        target.mTvEmptyTip = null;
    }
}

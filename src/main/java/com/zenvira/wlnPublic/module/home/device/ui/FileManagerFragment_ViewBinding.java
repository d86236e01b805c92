/*
 * Binds the file browser's top bar and list fields to the given layout; each lookup throws if its
 * id is missing or the view has the wrong class, and unbind nulls both fields once, throwing on a
 * second call.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class FileManagerFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    private FileManagerFragment target;


    public FileManagerFragment_ViewBinding(final FileManagerFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        FileManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mList = null;
    }
}

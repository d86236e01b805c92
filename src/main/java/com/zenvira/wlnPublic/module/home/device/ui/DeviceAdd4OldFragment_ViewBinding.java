/*
 * Connects DeviceAdd4OldFragment to the same layout ids as the newer screen: the constructor finds
 * each of the eight views in the inflated source and stores it in the fragment's package-private
 * field, and unbind releases them.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceAdd4OldFragment_ViewBinding implements Unbinder {

    private DeviceAdd4OldFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing or the view has another type. The message
     * uses the given field description, so binding fails at once instead of leaving a null field.
     */
    public DeviceAdd4OldFragment_ViewBinding(DeviceAdd4OldFragment target, View source) {
        this.target = target;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mIvAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'mIvAnim'", ImageView.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_device, "field 'mIvSearch'", ImageView.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_device, "field 'mTvSearch'", TextView.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add_device, "field 'mIvAdd'", ImageView.class);
        target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add_device, "field 'mTvAdd'", TextView.class);
        target.mIvAp = Utils.findRequiredViewAsType(source, R.id.iv_ap_device, "field 'mIvAp'", ImageView.class);
        target.mTvAp = Utils.findRequiredViewAsType(source, R.id.tv_ap_device, "field 'mTvAp'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceAdd4OldFragment target = this.target;
        // target is nulled before the fields, so calling unbind twice throws. Clearing the fields
        // keeps the fragment from holding views that are no longer shown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mIvAnim = null;
        target.mIvSearch = null;
        target.mTvSearch = null;
        target.mIvAdd = null;
        target.mTvAdd = null;
        target.mIvAp = null;
        target.mTvAp = null;
    }

}

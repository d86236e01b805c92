/*
 * Wires FamilyDetailFragment's views once its layout exists. The constructor finds each required
 * view by id, stores the typed views in the fragment's bound fields, and gives five clickable
 * views a DebouncingOnClickListener that forwards to onViewClicked. The view fields in this class
 * keep those clickable views only so unbind can detach their listeners. unbind clears the target,
 * every bound field and every listener, and a second call throws IllegalStateException.
 */
package com.zenvira.wlnPublic.module.home.family.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;

/**
 * Fragment 的ButterKnife初始化
 */

public class FamilyDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind. A null value marks the bindings as already released.
     */
    private FamilyDetailFragment target;

    private View view7f090083;
    private View view7f0901af;
    private View view7f090248;
    private View view7f090091;
    /**
     * Kept only to detach the click listener. The fragment finds this view again through its root
     * view when it sets visibility.
     */
    private View mLayoutDeviceManage;

    public FamilyDetailFragment_ViewBinding(final FamilyDetailFragment target, View source) {
        this.target = target;

        View view;
        // The ButterKnife finder throws if the id is missing or the view has another type, and the
        // quoted text names the field in that message.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mTvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'mTvFamily'", TextView.class);
        target.mLayoutFamily = Utils.findRequiredViewAsType(source, R.id.layout_family, "field 'mLayoutFamily'", LinearLayout.class);
        target.mEtFamilyName = Utils.findRequiredViewAsType(source, R.id.et_familyName, "field 'mEtFamilyName'", EditText.class);
        // The delete button is both a field and a click target, so it is found once, cast into the
        // field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", QMUIRoundButton.class);
        view7f090083 = view;
        // DebouncingOnClickListener drops rapid repeat clicks. All five views route to the same
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next three views are click targets only, with no field in the fragment.
        view = Utils.findRequiredView(source, R.id.iv_clear_name, "method 'onViewClicked'");
        view7f0901af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_addRoom, "method 'onViewClicked'");
        view7f090248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view7f090091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The device-management entry is wired here even though initView hides it outside edit
        // mode.
        view = Utils.findRequiredView(source, R.id.layout_device_manage, "method 'onViewClicked'");
        mLayoutDeviceManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyDetailFragment target = this.target;
        // Fails fast on a second unbind, rather than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mList = null;
        target.mTvFamily = null;
        target.mLayoutFamily = null;
        target.mEtFamilyName = null;
        target.mBtnDelete = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the fragment reachable.
        view7f090083.setOnClickListener(null);
        view7f090083 = null;
        view7f0901af.setOnClickListener(null);
        view7f0901af = null;
        view7f090248.setOnClickListener(null);
        view7f090248 = null;
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
        mLayoutDeviceManage.setOnClickListener(null);
        mLayoutDeviceManage = null;
    }
}

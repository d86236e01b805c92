/*
 * Binds DeviceShareFragment's views and sends taps on the two clear icons, the more-device row and
 * the share button to its single onViewClicked handler. The constructor fills the fragment's seven
 * view fields and keeps each clickable view in its own field. unbind may run only once; it nulls
 * those fields and removes the four listeners so the views stop referring back to the fragment.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceShareFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null here makes any further unbind call throw.
     */
    private DeviceShareFragment target;

    /**
     * Kept only so unbind can detach the iv_clear_phone listener. The following three fields do
     * the same for iv_clear_remark, layout_more_device and btn_share.
     */
    private View view7f0901b0;
    private View view7f0901b3;
    private View view7f0902b8;
    private View view7f090093;

    public DeviceShareFragment_ViewBinding(final DeviceShareFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws here, and the message names the field.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mLayoutAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'mLayoutAccount'", ConstraintLayout.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'mTvTotalNum'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.iv_clear_phone, "method 'onViewClicked'");
        view7f0901b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_remark, "method 'onViewClicked'");
        view7f0901b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_more_device, "method 'onViewClicked'");
        view7f0902b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Repeated taps on the share button are filtered twice: by this debouncing listener and by
        // the fragment's own fast-click check.
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
        view7f090093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceShareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mLayoutAccount = null;
        target.mEtPhone = null;
        target.mEtRemark = null;
        target.mTvTotalNum = null;
        target.mIvArrow = null;
        target.mList = null;

        // Listeners are cleared before the references are nulled, while the views are still
        // reachable.
        view7f0901b0.setOnClickListener(null);
        view7f0901b0 = null;
        view7f0901b3.setOnClickListener(null);
        view7f0901b3 = null;
        view7f0902b8.setOnClickListener(null);
        view7f0902b8 = null;
        view7f090093.setOnClickListener(null);
        view7f090093 = null;
    }
}

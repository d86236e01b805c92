/*
 * Binds the more-settings fragment's fields to views in its layout, routes clicks on five rows to
 * onViewClicked, and undoes all of it on unbind. Each clickable row's view is kept in a field of
 * this class so unbind can remove its listener. The PIR row is both a bound field and a click
 * target; the other four rows are click targets only. unbind must be called once, after which the
 * fragment's view fields are null.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;

/**
 * 功能描述：
 * 门铃=更多设置
 **/
public class DeviceSetDoorMoreFragment_ViewBinding implements Unbinder {
    private DeviceSetDoorMoreFragment target;
    private View viewLayoutSetPir;

    public DeviceSetDoorMoreFragment_ViewBinding(DeviceSetDoorMoreFragment target, View source) {
        this.target = target;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mTvSpeakVolume = Utils.findRequiredViewAsType(source, R.id.tv_speak_volume, "field 'mTvSpeakVolume'", TextView.class);
        target.mSwitchButtonLight = Utils.findRequiredViewAsType(source, R.id.switch_button_light, "field 'mSwitchButtonLight'", UISwitchButton.class);
        target.mSwitchButtonRing = Utils.findRequiredViewAsType(source, R.id.switch_button_ring, "field 'mSwitchButtonRing'", UISwitchButton.class);
        target.mTvShutDownTime = Utils.findRequiredViewAsType(source, R.id.tv_shutDownTime, "field 'mTvShutDownTime'", TextView.class);
        View view;
        // The description names both the field and the method, so the error for a missing view
        // covers both uses.
        view = Utils.findRequiredView(source, R.id.layout_set_pir, "field 'mLayoutSetPir' and method 'onViewClicked'");
        target.mLayoutSetPir = Utils.castView(view, R.id.layout_set_pir, "field 'mLayoutSetPir'", ConstraintLayout.class);
        viewLayoutSetPir = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
        // it after the previous one. This adds to the fragment's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Rows with no bound field are looked up only to attach the listener, and the view is
        // still kept for unbind.
        view = Utils.findRequiredView(source, R.id.layout_set_speak_volume, "method 'onViewClicked'");
        viewLayoutSetSpeakVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_set_auto_time, "method 'onViewClicked'");
        viewLayoutSetAutoTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_set_msg, "method 'onViewClicked'");
        viewLayoutSetMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_set_record, "method 'onViewClicked'");
        viewLayoutSetRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        DeviceSetDoorMoreFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.mTvSpeakVolume = null;
        target.mSwitchButtonLight = null;
        target.mSwitchButtonRing = null;
        target.mTvShutDownTime = null;
        target.mLayoutSetPir = null;

        // Each listener reaches the fragment through target, so clearing it drops the view's
        // reference to the fragment.
        viewLayoutSetPir.setOnClickListener(null);
        viewLayoutSetPir = null;
        viewLayoutSetSpeakVolume.setOnClickListener(null);
        viewLayoutSetSpeakVolume = null;
        viewLayoutSetAutoTime.setOnClickListener(null);
        viewLayoutSetAutoTime = null;
        viewLayoutSetMsg.setOnClickListener(null);
        viewLayoutSetMsg = null;
        viewLayoutSetRecord.setOnClickListener(null);
        viewLayoutSetRecord = null;
    }
    /**
     * Declared after the methods but assigned in the constructor before any use; each one holds a
     * click row so unbind can detach it.
     */
    private View viewLayoutSetSpeakVolume;
    private View viewLayoutSetAutoTime;
    private View viewLayoutSetMsg;
    private View viewLayoutSetRecord;
}

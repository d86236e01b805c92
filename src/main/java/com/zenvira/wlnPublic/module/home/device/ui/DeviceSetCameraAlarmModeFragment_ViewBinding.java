/*
 * Binds the fragment's four views and its save button from the inflated layout, routes save clicks
 * to onViewClicked, and clears all of it again on unbind.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceSetCameraAlarmModeFragment_ViewBinding implements Unbinder {

    private DeviceSetCameraAlarmModeFragment target;
    private View btnSaveView;

    /**
     * The findRequired calls throw if an id is missing or the view has the wrong type, naming the
     * quoted field in the message. Save clicks pass through DebouncingOnClickListener, which drops
     * clicks that come before the previous one is released.
     */
    public DeviceSetCameraAlarmModeFragment_ViewBinding(DeviceSetCameraAlarmModeFragment target, View source) {
        this.target = target;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mLayoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'mLayoutVoice'", LinearLayout.class);
        target.mListVoice = Utils.findRequiredViewAsType(source, R.id.list_voice, "field 'mListVoice'", RecyclerView.class);
        View view;
        btnSaveView = view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Works only once: a second call finds target null and throws. It nulls the bound fields and
     * detaches the save listener so the views no longer reach the fragment.
     */
    @Override
    public void unbind() {
        DeviceSetCameraAlarmModeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTopBar = null;
            target.mList = null;
            target.mLayoutVoice = null;
            target.mListVoice = null;
            this.btnSaveView.setOnClickListener(null);
            this.btnSaveView = null;
        }
    }
}

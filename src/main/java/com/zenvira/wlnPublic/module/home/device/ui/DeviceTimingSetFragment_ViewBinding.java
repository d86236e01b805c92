/*
 * Connects a DeviceTimingSetFragment to its inflated layout. The constructor looks up each
 * required view by id and stores typed references in the fragment's fields. It also attaches
 * debounced click listeners to six views, and all six call the fragment's single onViewClicked,
 * which has to tell them apart by the view it receives. unbind must be called once, after the view
 * is gone: it clears those fields and listeners, and a second call throws.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;

public class DeviceTimingSetFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null means the bindings have already been cleared.
     */
    private DeviceTimingSetFragment target;

    /**
     * The clickable views are kept here so unbind can detach their listeners; of these, only
     * btn_delete is also stored in a fragment field.
     */
    private View btnDeleteView;
    private View layoutScheduledOnceView;
    private View layoutScheduledRepeatView;
    private View layoutOpenView;
    private View layoutCloseView;
    private View btnSaveView;

    public DeviceTimingSetFragment_ViewBinding(final DeviceTimingSetFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mIvScheduledOnce = Utils.findRequiredViewAsType(source, R.id.iv_scheduled_once, "field 'mIvScheduledOnce'", ImageView.class);
        target.mIvScheduledRepeat = Utils.findRequiredViewAsType(source, R.id.iv_scheduled_repeat, "field 'mIvScheduledRepeat'", ImageView.class);
        target.mLayoutTimeOnce = Utils.findRequiredViewAsType(source, R.id.layout_time_once, "field 'mLayoutTimeOnce'", LinearLayout.class);
        target.mLayoutTimeRepeat = Utils.findRequiredViewAsType(source, R.id.layout_time_repeat, "field 'mLayoutTimeRepeat'", LinearLayout.class);
        target.mLayoutDatePicker = Utils.findRequiredViewAsType(source, R.id.layout_date_picker, "field 'mLayoutDatePicker'", RelativeLayout.class);
        target.mLayoutTimePicker = Utils.findRequiredViewAsType(source, R.id.layout_time_picker, "field 'mLayoutTimePicker'", RelativeLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mListChannel = Utils.findRequiredViewAsType(source, R.id.list_channel, "field 'mListChannel'", RecyclerView.class);
        target.mIvOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        // btn_delete is fetched once as a plain View so the same reference serves both the typed
        // mBtnDelete field and the click listener.
        btnDeleteView = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
        target.mBtnDelete = Utils.castView(btnDeleteView, R.id.btn_delete, "field 'mBtnDelete'", QMUIRoundButton.class);
        // ButterKnife's debouncing listener drops a click that arrives too soon after one it has
        // already handled, so a double tap triggers only one call.
        btnDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so the shared handler can branch on its id.
                target.onViewClicked(p0);
            }
        });
        target.mLayoutChannel = Utils.findRequiredViewAsType(source, R.id.layout_channel, "field 'mLayoutChannel'", ConstraintLayout.class);
        // These five views have no fragment field and are looked up only to attach the click
        // listener.
        layoutScheduledOnceView = Utils.findRequiredView(source, R.id.layout_scheduled_once, "method 'onViewClicked'");
        layoutScheduledOnceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        layoutScheduledRepeatView = Utils.findRequiredView(source, R.id.layout_scheduled_repeat, "method 'onViewClicked'");
        layoutScheduledRepeatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        layoutOpenView = Utils.findRequiredView(source, R.id.layout_open, "method 'onViewClicked'");
        layoutOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        layoutCloseView = Utils.findRequiredView(source, R.id.layout_close, "method 'onViewClicked'");
        layoutCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnSaveView = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so its fields can still be nulled after
        // this.target is cleared.
        DeviceTimingSetFragment target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its layout is destroyed.
        target.mTopBar = null;
        target.mIvScheduledOnce = null;
        target.mIvScheduledRepeat = null;
        target.mLayoutTimeOnce = null;
        target.mLayoutTimeRepeat = null;
        target.mLayoutDatePicker = null;
        target.mLayoutTimePicker = null;
        target.mList = null;
        target.mListChannel = null;
        target.mIvOpen = null;
        target.mIvClose = null;
        target.mBtnDelete = null;
        target.mLayoutChannel = null;

        // Removing each listener drops the anonymous class, which captures target, from the view.
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        layoutScheduledOnceView.setOnClickListener(null);
        layoutScheduledOnceView = null;
        layoutScheduledRepeatView.setOnClickListener(null);
        layoutScheduledRepeatView = null;
        layoutOpenView.setOnClickListener(null);
        layoutOpenView = null;
        layoutCloseView.setOnClickListener(null);
        layoutCloseView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}

/*
 * Connects a DeviceAlarmListFragment to its inflated layout. The constructor looks up each
 * required view in the source view and stores the typed ones into the fragment's fields. It
 * attaches debounced click listeners that all forward to the fragment's single onViewClicked(View)
 * handler, which tells the buttons apart by view id. The eight clickable views are also kept in
 * this object's own fields so unbind() can detach their listeners. unbind() clears the fragment's
 * view fields and those listeners, and a second call throws.
 */
package com.zenvira.wlnPublic.module.home.device.ui.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.funsdk.support.widget.FunVideoView;
import com.zenvira.wlnPublic.R;

public class DeviceAlarmListFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind() sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private DeviceAlarmListFragment target;

    /**
     * Clickable views are held here, apart from the fragment's fields, because six of them (back,
     * setting, manage, date, left, right) have no field on the fragment, yet unbind() still has to
     * clear their listeners.
     */
    private View ivTopView;
    private View layoutAllView;
    private View ivBackView;
    private View ivSettingView;
    private View tvManageView;
    private View ivDateView;
    private View ivLeftView;
    private View ivRightView;

    public DeviceAlarmListFragment_ViewBinding(final DeviceAlarmListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text only names the field in that error message.
        target.mFunVideoView = Utils.findRequiredViewAsType(source, R.id.funVideoView, "field 'mFunVideoView'", FunVideoView.class);

        // The view is looked up once and serves both as the field value and as a click target, so
        // the description names both roles for the error message.
        View view = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTop' and method 'onViewClicked'");
        target.mIvTop = Utils.castView(view, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        ivTopView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layout_all, "field 'mLayoutAll' and method 'onViewClicked'");
        target.mLayoutAll = Utils.castView(view, R.id.layout_all, "field 'mLayoutAll'", ConstraintLayout.class);
        layoutAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);

        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);

        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);

        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);

        // From here on the views are click targets only; the fragment holds no reference to them,
        // only this binding does.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_manage, "method 'onViewClicked'");
        tvManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
        ivDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local first so the field can be cleared while the fragment is still
        // reachable for the writes below.
        DeviceAlarmListFragment target = this.target;
        // Guards against a second unbind, after which the listener fields below would already be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFunVideoView = null;
        target.mIvTop = null;
        target.mTvDate = null;
        target.mLayoutAll = null;
        target.mTvType = null;
        target.mList = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;

        // Removing the listener drops the anonymous class that captures the fragment, so the view
        // no longer keeps the fragment reachable.
        ivTopView.setOnClickListener(null);
        ivTopView = null;
        layoutAllView.setOnClickListener(null);
        layoutAllView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        tvManageView.setOnClickListener(null);
        tvManageView = null;
        ivDateView.setOnClickListener(null);
        ivDateView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}

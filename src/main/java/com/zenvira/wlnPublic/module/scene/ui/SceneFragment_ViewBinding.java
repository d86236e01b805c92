/*
 * Connects SceneFragment's two lists, their section layouts and the empty layout to views found by
 * id in the source view. It also attaches a click listener to each of eight views, and each
 * listener forwards to target.onViewClicked. Each clickable view is kept in its own field so
 * unbind can detach its listener. unbind clears the view fields, then removes every listener and
 * drops each kept view. After that the binding refuses a second call. The ids wired here match the
 * @OnClick list on onViewClicked, so the two must be changed together.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.zenvira.wlnPublic.R;

public class SceneFragment_ViewBinding implements Unbinder {
    private SceneFragment target;

    /**
     * Each of these fields holds one clickable view from the constructor, so unbind can set its
     * listener to null later.
     */
    private View view7f09018a;
    private View view7f0901f5;
    private View view7f090173;
    private View view7f09007c;
    private View view7f090296;
    private View view7f0902a3;
    private View view7f0902c5;
    private View view7f0902c4;

    public SceneFragment_ViewBinding(SceneFragment target, View source) {
        this.target = target;

        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", QMUIRoundLinearLayout.class);
        target.mLayoutManual = Utils.findRequiredViewAsType(source, R.id.layout_manual, "field 'mLayoutManual'", ConstraintLayout.class);
        target.mLayoutAuto = Utils.findRequiredViewAsType(source, R.id.layout_auto, "field 'mLayoutAuto'", ConstraintLayout.class);
        target.mListManual = Utils.findRequiredViewAsType(source, R.id.list_manual, "field 'mListManual'", RecyclerView.class);
        target.mListAuto = Utils.findRequiredViewAsType(source, R.id.list_auto, "field 'mListAuto'", RecyclerView.class);
        view7f09018a = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener filters rapid repeated clicks before they reach onViewClicked,
        // which also applies its own isFastClick check.
        view7f09018a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same forwarding as for iv_back; onViewClicked tells the views apart by getId.
        view7f0901f5 = Utils.findRequiredView(source, R.id.iv_log, "method 'onViewClicked'");
        view7f0901f5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_add and btn_add share one case in onViewClicked, so both open the add screen.
        view7f090173 = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        view7f090173.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view7f09007c = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        view7f09007c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four recommendation shortcuts below also pass through onViewClicked, which maps each
        // id to a SceneRecommendFragment index.
        view7f090296 = Utils.findRequiredView(source, R.id.layout_goHome, "method 'onViewClicked'");
        view7f090296.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view7f0902a3 = Utils.findRequiredView(source, R.id.layout_leaveHome, "method 'onViewClicked'");
        view7f0902a3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view7f0902c5 = Utils.findRequiredView(source, R.id.layout_openLight, "method 'onViewClicked'");
        view7f0902c5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view7f0902c4 = Utils.findRequiredView(source, R.id.layout_openCurtain, "method 'onViewClicked'");
        view7f0902c4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SceneFragment target = this.target;
        // target is set to null on the first call, so a second unbind throws IllegalStateException
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields means the fragment no longer holds views from the
        // destroyed layout.
        target.mLayoutEmpty = null;
        target.mLayoutManual = null;
        target.mLayoutAuto = null;
        target.mListManual = null;
        target.mListAuto = null;

        // Each listener is removed before its view reference is dropped, since the field is the
        // only way to reach that view here.
        view7f09018a.setOnClickListener(null);
        view7f09018a = null;
        view7f0901f5.setOnClickListener(null);
        view7f0901f5 = null;
        view7f090173.setOnClickListener(null);
        view7f090173 = null;
        view7f09007c.setOnClickListener(null);
        view7f09007c = null;
        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        view7f0902a3.setOnClickListener(null);
        view7f0902a3 = null;
        view7f0902c5.setOnClickListener(null);
        view7f0902c5 = null;
        view7f0902c4.setOnClickListener(null);
        view7f0902c4 = null;
    }
}

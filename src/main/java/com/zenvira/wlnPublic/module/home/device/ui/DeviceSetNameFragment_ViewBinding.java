/*
 * Wires DeviceSetNameFragment's annotated fields and handlers to the views of its inflated layout.
 * The constructor looks up each view by id, casts it to the field's type, and attaches a text
 * watcher to the name field and click listeners to the clear icon and the save button. It keeps
 * those three views so unbind can later detach the same listeners. unbind can run only once; a
 * second call throws.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

/**
 * Binds DeviceSetNameFragment's views, its name watcher and its click handlers.
 */
public class DeviceSetNameFragment_ViewBinding implements Unbinder {
  private DeviceSetNameFragment target;

  private View etNameView;
  private TextWatcher etNameTextWatcher;
  private View ivClearNameView;
  private View btnSaveView;

  public DeviceSetNameFragment_ViewBinding(final DeviceSetNameFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent from the
    // layout, so a dropped id fails at bind time rather than later.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'onNameChanged'");
    target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
    etNameView = view;
    // Only onTextChanged forwards; the other two callbacks do nothing, and the fragment gets the
    // full current text on each edit.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'mIvClearName' and method 'onViewClicked'");
    target.mIvClearName = Utils.castView(view, R.id.iv_clear_name, "field 'mIvClearName'", ImageView.class);
    ivClearNameView = view;
    // After one click, further clicks are ignored until a reset posted to the main thread runs, so
    // two taps in one frame reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutChannelName = Utils.findRequiredViewAsType(source, R.id.layout_channel_name, "field 'mLayoutChannelName'", LinearLayout.class);
    target.mLayoutChannelEdit = Utils.findRequiredViewAsType(source, R.id.layout_channel_edit, "field 'mLayoutChannelEdit'", LinearLayout.class);
    // The save button is bound only for its click, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSetNameFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment keeps no views once its layout is gone. The listeners
    // are then removed from the stored views so they no longer call into the fragment.
    target.mTopBar = null;
    target.mEtName = null;
    target.mIvClearName = null;
    target.mLayoutChannelName = null;
    target.mLayoutChannelEdit = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
    ivClearNameView.setOnClickListener(null);
    ivClearNameView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

/*
 * Connects a DeviceAddSucFragment to its inflated layout. The constructor finds each required view
 * by id, stores it in the fragment's fields, and attaches a text watcher and click listeners that
 * forward to onNameChanged and onViewClicked. The binding keeps its own references to the views it
 * gave listeners, so unbind can detach exactly those listeners and then null the fragment's
 * fields.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

/**
 * Binds DeviceAddSucFragment's views, its name watcher and its click handlers.
 */
public class DeviceAddSucFragment_ViewBinding implements Unbinder {
  private DeviceAddSucFragment target;

  /**
   * Held so unbind can remove this same watcher instance from this same view, since
   * removeTextChangedListener needs the original object.
   */
  private View etNameView;
  private TextWatcher etNameTextWatcher;
  private View ivClearNameView;
  private View btnSureView;

  public DeviceAddSucFragment_ViewBinding(final DeviceAddSucFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    // The quoted text only names the field and method in the exception thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'onNameChanged'");
    target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
    etNameView = view;
    // Only onTextChanged is forwarded, so onNameChanged runs on every edit, including the setText
    // calls the fragment makes itself.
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
    // The debouncing listener filters rapid repeated clicks before the fragment's own isFastClick
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_sure has no field in the fragment, so only this local reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAddSucFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtName = null;
    target.mIvClearName = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
    ivClearNameView.setOnClickListener(null);
    ivClearNameView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

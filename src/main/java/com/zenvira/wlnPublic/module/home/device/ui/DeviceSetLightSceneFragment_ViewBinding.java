/*
 * Connects DeviceSetLightSceneFragment to its layout. The constructor finds the preview, picker,
 * label and two seek bars and stores them in the fragment's fields. It also attaches debouncing
 * click listeners to the three scene icons, the back icon and the save button, each calling the
 * fragment's onViewClicked. References to those five clickable views are kept here so unbind can
 * remove their listeners; unbind may run once, after which the fragment's fields are null.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.ColorPickerView;

public class DeviceSetLightSceneFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the cleared marker: it is null after unbind, which makes a repeat call throw.
   */
  private DeviceSetLightSceneFragment target;

  /**
   * Holds the first scene icon only so unbind can remove its listener; the other View fields below
   * are kept for the same reason.
   */
  private View iconLightScene1View;

  private View iconLightScene2View;

  private View iconLightScene3View;

  private View backView;

  private View saveView;

  @UiThread
  public DeviceSetLightSceneFragment_ViewBinding(final DeviceSetLightSceneFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing ID or a view of another type throws here, with the quoted text naming the field in
    // the error, so the fragment never starts with one of these fields null.
    target.mIvDeviceLight = Utils.findRequiredViewAsType(source, R.id.iv_device_light, "field 'mIvDeviceLight'", ImageView.class);
    target.mColorPickerView = Utils.findRequiredViewAsType(source, R.id.color_pickerView, "field 'mColorPickerView'", ColorPickerView.class);
    target.mTvLightAlphaPercent = Utils.findRequiredViewAsType(source, R.id.tv_light_alpha_percent, "field 'mTvLightAlphaPercent'", TextView.class);
    target.mSeekBarLightAlpha = Utils.findRequiredViewAsType(source, R.id.seek_bar_light_alpha, "field 'mSeekBarLightAlpha'", SeekBar.class);
    target.mSeekBarLightSpeed = Utils.findRequiredViewAsType(source, R.id.seek_bar_light_speed, "field 'mSeekBarLightSpeed'", SeekBar.class);
    // Each scene icon is looked up once and used both as the typed ImageView field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.iv_light_scene1, "field 'mIvLightScene1' and method 'onViewClicked'");
    target.mIvLightScene1 = Utils.castView(view, R.id.iv_light_scene1, "field 'mIvLightScene1'", ImageView.class);
    iconLightScene1View = view;
    // Repeat taps inside the debounce window are dropped before doClick; the view passed on lets
    // onViewClicked branch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light_scene2, "field 'mIvLightScene2' and method 'onViewClicked'");
    target.mIvLightScene2 = Utils.castView(view, R.id.iv_light_scene2, "field 'mIvLightScene2'", ImageView.class);
    iconLightScene2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light_scene3, "field 'mIvLightScene3' and method 'onViewClicked'");
    target.mIvLightScene3 = Utils.castView(view, R.id.iv_light_scene3, "field 'mIvLightScene3'", ImageView.class);
    iconLightScene3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and save have no field in the fragment, so only the listener is bound and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling this.target first means a second unbind fails fast on the
    // check.
    DeviceSetLightSceneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDeviceLight = null;
    target.mColorPickerView = null;
    target.mTvLightAlphaPercent = null;
    target.mSeekBarLightAlpha = null;
    target.mSeekBarLightSpeed = null;
    target.mIvLightScene1 = null;
    target.mIvLightScene2 = null;
    target.mIvLightScene3 = null;

    // Listeners are removed before the references are dropped, so clicks on a view still on screen
    // stop reaching the fragment.
    iconLightScene1View.setOnClickListener(null);
    iconLightScene1View = null;
    iconLightScene2View.setOnClickListener(null);
    iconLightScene2View = null;
    iconLightScene3View.setOnClickListener(null);
    iconLightScene3View = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}

/*
 * Fills DeviceCameraPhotoDetailFragment's top bar, photo view and tip text fields from the layout
 * by id. Binding fails if any view is missing or has the wrong type. unbind nulls the fields again
 * and throws on a second call. No listeners are attached.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceCameraPhotoDetailFragment_ViewBinding implements Unbinder {
  private DeviceCameraPhotoDetailFragment target;

  public DeviceCameraPhotoDetailFragment_ViewBinding(DeviceCameraPhotoDetailFragment target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceCameraPhotoDetailFragment target = this.target;
    // A null target means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mPhotoView = null;
    target.mTvTip = null;
  }
}

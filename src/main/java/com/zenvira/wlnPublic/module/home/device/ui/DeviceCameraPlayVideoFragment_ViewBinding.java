/*
 * Fills DeviceCameraPlayVideoFragment's top bar, video view and tip text fields from the layout by
 * id. Binding fails if any view is missing or has the wrong type. unbind nulls the fields again
 * and throws on a second call. No listeners are attached.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class DeviceCameraPlayVideoFragment_ViewBinding implements Unbinder {
  private DeviceCameraPlayVideoFragment target;

  public DeviceCameraPlayVideoFragment_ViewBinding(DeviceCameraPlayVideoFragment target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceCameraPlayVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used up.
    this.target = null;

    target.mTopBar = null;
    target.mVideoView = null;
    target.mTvTip = null;
  }
}

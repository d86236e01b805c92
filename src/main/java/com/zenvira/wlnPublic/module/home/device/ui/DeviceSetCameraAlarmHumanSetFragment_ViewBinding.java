/*
 * Connects the fragment's annotated fields and its one click handler to views in the inflated
 * layout, and detaches them again in unbind. The constructor looks up each required view by id and
 * assigns it to the matching fragment field, then routes the revert, revoke and finish areas to
 * onViewClicked, which tells them apart by view id. unbind may run only once.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lib.funsdk.support.widget.FunVideoView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.xm.ui.widget.drawgeometry.view.DrawGeometry;

/**
 * =====================================
 * 类描述：区域选择
 * =====================================
 */
public class DeviceSetCameraAlarmHumanSetFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; null after unbind.
   */
  private DeviceSetCameraAlarmHumanSetFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View mRevertView;
  private View mRevokeView;
  private View mFinishView;

  /**
   * findRequiredViewAsType fails if a view is missing or has the wrong type, naming the field in
   * the message, so a layout change that drops an id shows up at bind time.
   */
  public DeviceSetCameraAlarmHumanSetFragment_ViewBinding(final DeviceSetCameraAlarmHumanSetFragment target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'",
        QMUITopBarLayout.class);
    target.mFunVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mFunVideoView'",
        FunVideoView.class);
    target.mDrawGeometry = Utils.findRequiredViewAsType(source, R.id.shape_view, "field 'mDrawGeometry'",
        DrawGeometry.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mTvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'mTvTipTitle'",
        TextView.class);
    target.mTvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'mTvTipContent'",
        TextView.class);
    target.mIvRevoke = Utils.findRequiredViewAsType(source, R.id.iv_revoke, "field 'mIvRevoke'",
        ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_revert, "method 'onViewClicked'");
    mRevertView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding; the finish case in
    // onViewClicked adds its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_revoke, "method 'onViewClicked'");
    mRevokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_finish, "method 'onViewClicked'");
    mFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSetCameraAlarmHumanSetFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mFunVideoView = null;
    target.mDrawGeometry = null;
    target.mList = null;
    target.mTvTipTitle = null;
    target.mTvTipContent = null;
    target.mIvRevoke = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    mRevertView.setOnClickListener(null);
    mRevertView = null;
    mRevokeView.setOnClickListener(null);
    mRevokeView = null;
    mFinishView.setOnClickListener(null);
    mFinishView = null;
  }
}

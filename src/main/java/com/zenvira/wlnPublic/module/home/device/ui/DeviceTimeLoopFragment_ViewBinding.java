/*
 * Binds a DeviceTimeLoopFragment to views found under a root view and later releases them. The
 * constructor looks up each required view by resource id, checks it against the expected widget
 * type and stores it in a field of the fragment. It then attaches a debouncing click listener to
 * twelve views, each forwarding to the fragment's single onViewClicked method. Each of those
 * twelve views is also kept in a field of this object so that unbind can detach its listener.
 * unbind may run only once after construction, and a second call throws IllegalStateException.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;

public class DeviceTimeLoopFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private DeviceTimeLoopFragment target;

  /**
   * Holds the delete button from the constructor so unbind can clear its listener. Each view field
   * below does the same for one other clickable view.
   */
  private View view2131296387;

  private View view2131296728;

  private View view2131296949;

  private View view2131296950;

  private View view2131296962;

  private View view2131296868;

  private View view2131297023;

  private View view2131296963;

  private View view2131296869;

  private View view2131297024;

  private View view2131297033;

  private View view2131296401;

  /**
   * Every id looked up here must exist under source, because the required-view lookups throw when
   * a view is missing. The quoted description names the field or method involved so the failure
   * message identifies which binding broke.
   */
  public DeviceTimeLoopFragment_ViewBinding(final DeviceTimeLoopFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view in turn. Its value is copied into a field right
    // after each lookup, so it can safely be overwritten.
    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mIvLoopRepeat = Utils.findRequiredViewAsType(source, R.id.iv_loop_repeat, "field 'mIvLoopRepeat'", ImageView.class);
    target.mIvLoopTurn = Utils.findRequiredViewAsType(source, R.id.iv_loop_turn, "field 'mIvLoopTurn'", ImageView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    // The two status lines are looked up without a type check, so any View subclass is accepted
    // for them.
    target.mLine1 = Utils.findRequiredView(source, R.id.line_status1, "field 'mLine1'");
    target.mLine2 = Utils.findRequiredView(source, R.id.line_status2, "field 'mLine2'");
    target.mLayoutStatus2 = Utils.findRequiredViewAsType(source, R.id.layout_status2, "field 'mLayoutStatus2'", LinearLayout.class);
    target.mIvOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mIvOpen2 = Utils.findRequiredViewAsType(source, R.id.iv_open2, "field 'mIvOpen2'", ImageView.class);
    target.mIvClose2 = Utils.findRequiredViewAsType(source, R.id.iv_close2, "field 'mIvClose2'", ImageView.class);
    target.mTvStatusTime = Utils.findRequiredViewAsType(source, R.id.tv_status_time, "field 'mTvStatusTime'", TextView.class);
    target.mTvStatusTime2 = Utils.findRequiredViewAsType(source, R.id.tv_status_time2, "field 'mTvStatusTime2'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", UISwitchButton.class);
    // The delete button is both a field and a click target. It is found once as a plain View and
    // then cast with a type check to QMUIRoundButton, so a different widget type fails here.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", QMUIRoundButton.class);
    view2131296387 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // debounced. This keeps a fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same fragment method with the clicked view, so the
        // fragment must branch on the view's id to tell the buttons apart.
        target.onViewClicked(p0);
      }
    });
    // The explain icon is only a click target. No fragment field is assigned for it, so only this
    // object keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.iv_explain, "method 'onViewClicked'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loop_repeat, "method 'onViewClicked'");
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loop_turn, "method 'onViewClicked'");
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_open, "method 'onViewClicked'");
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close, "method 'onViewClicked'");
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_status_time, "method 'onViewClicked'");
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_open2, "method 'onViewClicked'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close2, "method 'onViewClicked'");
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_status_time2, "method 'onViewClicked'");
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time, "method 'onViewClicked'");
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It clears the fragment's fields first and then removes every click
   * listener, because each listener captures the fragment.
   */
  @Override
  public void unbind() {
    // The fragment is copied to a local before the field is nulled, so the fields below can still
    // be cleared through it.
    DeviceTimeLoopFragment target = this.target;
    // A second call finds target already null and fails fast here rather than touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment keeps no references to the bound views.
    target.mTopBar = null;
    target.mIvLoopRepeat = null;
    target.mIvLoopTurn = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLayoutStatus2 = null;
    target.mIvOpen = null;
    target.mIvClose = null;
    target.mIvOpen2 = null;
    target.mIvClose2 = null;
    target.mTvStatusTime = null;
    target.mTvStatusTime2 = null;
    target.mTvTime = null;
    target.mSwitchButton = null;
    target.mBtnDelete = null;

    // Removing the listener drops the anonymous class, which holds a reference to the fragment.
    // Nulling the field then releases the view itself.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}

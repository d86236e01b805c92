/*
 * Connects DeviceJogSetFragment to its layout. The constructor finds every required view by id and
 * stores it in the matching fragment field. It then attaches a debouncing listener to each of five
 * clickable views, and each listener forwards the tapped view to the fragment. unbind must come
 * after the constructor and may run at most once; it clears the same fragment fields and detaches
 * the same listeners the constructor set.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;

/**
 * Binds DeviceJogSetFragment's views. The four channel headers and the save button all go to
 * onViewClicked, which tells them apart by id.
 */
public class DeviceJogSetFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here marks the binding as already undone.
   */
  private DeviceJogSetFragment target;

  /**
   * The clickable views are kept here because the fragment does not store them, and unbind still
   * needs them to remove their listeners.
   */
  private View layoutHead1View;
  private View layoutHead2View;
  private View layoutHead3View;
  private View layoutHead4View;
  private View btnSaveView;

  public DeviceJogSetFragment_ViewBinding(final DeviceJogSetFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each one is copied into its own field before the
    // variable moves on.
    View view;
    // A missing id or a view of another class throws here, with the field named in the message, so
    // the layout and these fields must change together.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", UISwitchButton.class);
    target.mLayoutSecondPicker = Utils.findRequiredViewAsType(source, R.id.layout_second_picker, "field 'mLayoutSecondPicker'", RelativeLayout.class);
    target.mLayoutSet1 = Utils.findRequiredViewAsType(source, R.id.layout_set1, "field 'mLayoutSet1'", LinearLayout.class);
    target.mSwitchButton1 = Utils.findRequiredViewAsType(source, R.id.switch_button1, "field 'mSwitchButton1'", UISwitchButton.class);
    target.mLayoutSecondPicker1 = Utils.findRequiredViewAsType(source, R.id.layout_second_picker1, "field 'mLayoutSecondPicker1'", RelativeLayout.class);
    target.mLayoutChannel1 = Utils.findRequiredViewAsType(source, R.id.layout_channel1, "field 'mLayoutChannel1'", LinearLayout.class);
    // The mIvStatusN fields are filled from the iv_arrowN ids, not from ids named after the
    // fields.
    target.mIvStatus1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'mIvStatus1'", ImageView.class);
    target.mTvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'mTvStatus1'", TextView.class);
    target.mSwitchButton2 = Utils.findRequiredViewAsType(source, R.id.switch_button2, "field 'mSwitchButton2'", UISwitchButton.class);
    target.mLayoutSecondPicker2 = Utils.findRequiredViewAsType(source, R.id.layout_second_picker2, "field 'mLayoutSecondPicker2'", RelativeLayout.class);
    target.mLayoutChannel2 = Utils.findRequiredViewAsType(source, R.id.layout_channel2, "field 'mLayoutChannel2'", LinearLayout.class);
    target.mIvStatus2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'mIvStatus2'", ImageView.class);
    target.mTvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'mTvStatus2'", TextView.class);
    target.mSwitchButton3 = Utils.findRequiredViewAsType(source, R.id.switch_button3, "field 'mSwitchButton3'", UISwitchButton.class);
    target.mLayoutSecondPicker3 = Utils.findRequiredViewAsType(source, R.id.layout_second_picker3, "field 'mLayoutSecondPicker3'", RelativeLayout.class);
    target.mLayoutChannel3 = Utils.findRequiredViewAsType(source, R.id.layout_channel3, "field 'mLayoutChannel3'", LinearLayout.class);
    target.mIvStatus3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow3, "field 'mIvStatus3'", ImageView.class);
    target.mTvStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_status3, "field 'mTvStatus3'", TextView.class);
    target.mSwitchButton4 = Utils.findRequiredViewAsType(source, R.id.switch_button4, "field 'mSwitchButton4'", UISwitchButton.class);
    target.mLayoutSecondPicker4 = Utils.findRequiredViewAsType(source, R.id.layout_second_picker4, "field 'mLayoutSecondPicker4'", RelativeLayout.class);
    target.mLayoutChannel4 = Utils.findRequiredViewAsType(source, R.id.layout_channel4, "field 'mLayoutChannel4'", LinearLayout.class);
    // mLayoutSet2 is looked up among the channel 4 views; the order of the lookups has no effect,
    // since each one searches the same source by id.
    target.mLayoutSet2 = Utils.findRequiredViewAsType(source, R.id.layout_set2, "field 'mLayoutSet2'", LinearLayout.class);
    target.mIvStatus4 = Utils.findRequiredViewAsType(source, R.id.iv_arrow4, "field 'mIvStatus4'", ImageView.class);
    target.mTvStatus4 = Utils.findRequiredViewAsType(source, R.id.tv_status4, "field 'mTvStatus4'", TextView.class);
    // Each listener is a separate anonymous object that captures the final target parameter, not
    // the field. It therefore still reaches the fragment after unbind clears this.target, until
    // the listener itself is removed.
    view = Utils.findRequiredView(source, R.id.layout_head1, "method 'onViewClicked'");
    layoutHead1View = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until it is
    // re-enabled on the main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_head2, "method 'onViewClicked'");
    layoutHead2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_head3, "method 'onViewClicked'");
    layoutHead3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_head4, "method 'onViewClicked'");
    layoutHead4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    DeviceJogSetFragment target = this.target;
    // Throwing on a second call makes a double unbind visible instead of hiding it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the fragment even if a later step fails.
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment instance lives on; any
    // fragment code that reads these fields afterwards gets null.
    target.mTopBar = null;
    target.mSwitchButton = null;
    target.mLayoutSecondPicker = null;
    target.mLayoutSet1 = null;
    target.mSwitchButton1 = null;
    target.mLayoutSecondPicker1 = null;
    target.mLayoutChannel1 = null;
    target.mIvStatus1 = null;
    target.mTvStatus1 = null;
    target.mSwitchButton2 = null;
    target.mLayoutSecondPicker2 = null;
    target.mLayoutChannel2 = null;
    target.mIvStatus2 = null;
    target.mTvStatus2 = null;
    target.mSwitchButton3 = null;
    target.mLayoutSecondPicker3 = null;
    target.mLayoutChannel3 = null;
    target.mIvStatus3 = null;
    target.mTvStatus3 = null;
    target.mSwitchButton4 = null;
    target.mLayoutSecondPicker4 = null;
    target.mLayoutChannel4 = null;
    target.mLayoutSet2 = null;
    target.mIvStatus4 = null;
    target.mTvStatus4 = null;

    // Removing each listener breaks the link from view to listener to fragment. The view fields
    // are then nulled so the binding holds no views either.
    layoutHead1View.setOnClickListener(null);
    layoutHead1View = null;
    layoutHead2View.setOnClickListener(null);
    layoutHead2View = null;
    layoutHead3View.setOnClickListener(null);
    layoutHead3View = null;
    layoutHead4View.setOnClickListener(null);
    layoutHead4View = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

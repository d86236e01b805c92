/*
 * Connects a PIR settings fragment to its layout by finding each required view under the given
 * root, casting it to the field's declared type and storing it on the target's fields. Three
 * clickable layouts get debouncing click listeners that all forward to target.onViewClicked. The
 * views carrying listeners are also kept in this object's own fields so that unbind can detach
 * them. unbind must run at most once: it clears every field it set and throws on a second call.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.UISwitchButton;

public class DeviceSetDoorPirFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared, which makes a second unbind
   * throw.
   */
  private DeviceSetDoorPirFragment target;

  /**
   * Kept only so unbind can remove the click listener it put on layout_time_quantum1; the two
   * fields below do the same for their layouts.
   */
  private View view7f09030c;

  private View view7f09030d;

  private View view7f0902f7;

  /**
   * Every lookup uses ButterKnife's required variants, which throw when the id is missing from
   * source; the quoted text names the field or method in that error.
   */
  public DeviceSetDoorPirFragment_ViewBinding(final DeviceSetDoorPirFragment target, View source) {
    this.target = target;

    // Reused as a scratch variable for each view that needs both a lookup and a listener.
    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mSwitchButtonPir = Utils.findRequiredViewAsType(source, R.id.switch_button_pir, "field 'mSwitchButtonPir'", UISwitchButton.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", ConstraintLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mSwitchButtonQuantum1 = Utils.findRequiredViewAsType(source, R.id.switch_button_quantum1, "field 'mSwitchButtonQuantum1'", UISwitchButton.class);
    // Found as a plain View first because the same object is needed for the typed field, the
    // stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.layout_time_quantum1, "field 'mLayoutTimeQuantum1' and method 'onViewClicked'");
    target.mLayoutTimeQuantum1 = Utils.castView(view, R.id.layout_time_quantum1, "field 'mLayoutTimeQuantum1'", ConstraintLayout.class);
    view7f09030c = view;
    // Each listener holds target, so the fragment stays reachable from the view until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTimeQuantum1 = Utils.findRequiredViewAsType(source, R.id.tv_time_quantum1, "field 'mTvTimeQuantum1'", TextView.class);
    target.mSwitchButtonQuantum2 = Utils.findRequiredViewAsType(source, R.id.switch_button_quantum2, "field 'mSwitchButtonQuantum2'", UISwitchButton.class);
    view = Utils.findRequiredView(source, R.id.layout_time_quantum2, "field 'mLayoutTimeQuantum2' and method 'onViewClicked'");
    target.mLayoutTimeQuantum2 = Utils.castView(view, R.id.layout_time_quantum2, "field 'mLayoutTimeQuantum2'", ConstraintLayout.class);
    view7f09030d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTimeQuantum2 = Utils.findRequiredViewAsType(source, R.id.tv_time_quantum2, "field 'mTvTimeQuantum2'", TextView.class);
    // layout_set_time has a click handler but no field on the fragment, so it is stored only here.
    view = Utils.findRequiredView(source, R.id.layout_set_time, "method 'onViewClicked'");
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the rest of the method use the fragment after this.target is nulled; the
    // null check turns a repeated unbind into an exception.
    DeviceSetDoorPirFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSwitchButtonPir = null;
    target.mLine1 = null;
    target.mLayoutContent = null;
    target.mTvTime = null;
    target.mSwitchButtonQuantum1 = null;
    target.mLayoutTimeQuantum1 = null;
    target.mTvTimeQuantum1 = null;
    target.mSwitchButtonQuantum2 = null;
    target.mLayoutTimeQuantum2 = null;
    target.mTvTimeQuantum2 = null;

    // Dropping the listeners breaks the link from the views back to the fragment held inside each
    // anonymous listener.
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
  }
}

/*
 * Connects SettingFragment to its layout. The constructor looks up the top bar and two text views
 * and stores them in the fragment's fields. It also gives six clickable views a
 * DebouncingOnClickListener that forwards each click to onViewClicked. Those six views are kept in
 * fields so that unbind can detach their listeners and drop the references again. unbind works
 * once; a second call throws because the target has already been cleared.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as already cleared.
   */
  private SettingFragment target;

  /**
   * Held only so unbind can remove the click listeners it set.
   */
  private View layoutPwd;
  private View layoutWx;
  private View layoutCache;
  private View layoutVersion;
  private View tvAgreement;
  private View tvPolicy;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout change shows up here at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTvPwdFlag = Utils.findRequiredViewAsType(source, R.id.tv_pwd_flag, "field 'mTvPwdFlag'", TextView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pwd, "method 'onViewClicked'");
    layoutPwd = view;
    // Every clickable view uses the same pattern: the debouncing listener filters repeated clicks
    // and then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wx, "method 'onViewClicked'");
    layoutWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cache, "method 'onViewClicked'");
    layoutCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_version, "method 'onViewClicked'");
    layoutVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onViewClicked'");
    tvPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the clearing starts, so any later call hits
    // the exception above.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvPwdFlag = null;
    target.mTvCache = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the fragment.
    layoutPwd.setOnClickListener(null);
    layoutPwd = null;
    layoutWx.setOnClickListener(null);
    layoutWx = null;
    layoutCache.setOnClickListener(null);
    layoutCache = null;
    layoutVersion.setOnClickListener(null);
    layoutVersion = null;
    tvAgreement.setOnClickListener(null);
    tvAgreement = null;
    tvPolicy.setOnClickListener(null);
    tvPolicy = null;
  }
}

/*
 * Connects ChooseCityListFragment's annotated fields to the views found under the given root,
 * sends every text change in the search box to onSearchChanged and every cancel click to
 * onViewClicked, and undoes all of it in unbind. The constructor fails if any required view is
 * missing or has the wrong type. unbind may run only once, because target doubles as the marker
 * that bindings are still in place.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.widget.liv.LetterIndexView;

public class ChooseCityListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which sets it to null so a second unbind can be
   * detected.
   */
  private ChooseCityListFragment target;

  /**
   * The search view and its watcher are kept so unbind can remove exactly this listener.
   */
  private View etSearchView;
  private TextWatcher etSearchTextWatcher;
  private View tvCancelView;

  @UiThread
  public ChooseCityListFragment_ViewBinding(final ChooseCityListFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    View view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onSearchChanged'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    // Only onTextChanged forwards, so a search starts on each edit, including the programmatic
    // empty text set by the cancel handler.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops clicks that come too close together, before onViewClicked
    // applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", RelativeLayout.class);
    target.mIvBackLetter = Utils.findRequiredViewAsType(source, R.id.img_hit_letter, "field 'mIvBackLetter'", ImageView.class);
    target.mTvLitterHit = Utils.findRequiredViewAsType(source, R.id.tv_hit_letter, "field 'mTvLitterHit'", TextView.class);
    target.mLivIndex = Utils.findRequiredViewAsType(source, R.id.liv_index, "field 'mLivIndex'", LetterIndexView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mListResult = Utils.findRequiredViewAsType(source, R.id.list_result, "field 'mListResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityListFragment target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mLayoutContent = null;
    target.mIvBackLetter = null;
    target.mTvLitterHit = null;
    target.mLivIndex = null;
    target.mList = null;
    target.mListResult = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

/*
 * Connects SceneRecommendFragment to its layout and resources. The constructor assigns the list,
 * header image and two text views from the inflated view, routes taps on the back icon to
 * onViewClicked, and loads the two string arrays through the source view's context. unbind clears
 * the view fields and the back listener, while the string arrays stay assigned.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvira.wlnPublic.R;

public class SceneRecommendFragment_ViewBinding implements Unbinder {
  private SceneRecommendFragment target;

  private View ivBackView;

  public SceneRecommendFragment_ViewBinding(final SceneRecommendFragment target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // This view is looked up only for its click and has no matching field on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The arrays come from the resources of the context that the layout was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sceneTitles = res.getStringArray(R.array.scene_recommend_title);
    target.sceneContents = res.getStringArray(R.array.scene_recommend_content);
  }

  @Override
  public void unbind() {
    SceneRecommendFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mIvTop = null;
    target.mTvTitle = null;
    target.mTvContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

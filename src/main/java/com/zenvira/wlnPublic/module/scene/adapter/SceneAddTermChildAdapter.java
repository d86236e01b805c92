/*
 * Binds each term row's icon resource, title and content. It registers layout_item as a clickable
 * child so that the parent adapter's item-child listener receives taps on it.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneAddTermInfo;

import java.util.List;

public class SceneAddTermChildAdapter
    extends BaseQuickAdapter<SceneAddTermInfo.TermBean, BaseViewHolder> {

  SceneAddTermChildAdapter(List<SceneAddTermInfo.TermBean> data) {
    super(R.layout.item_scene_add_term_child,data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SceneAddTermInfo.TermBean item) {
    // Without this registration, the item-child listener set in SceneAddTermAdapter would never
    // fire.
    helper.addOnClickListener(R.id.layout_item);
    helper.setImageResource(R.id.iv_img, item.getResId());
    helper.setText(R.id.tv_title, item.getTitle());
    helper.setText(R.id.tv_content, item.getContent());
  }

}

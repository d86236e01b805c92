/*
 * Shows one icon per scene entry. The types "more" and "arrow" use fixed images, and "normal"
 * loads the icon URL through Glide with center cropping. The iv_unable overlay follows the entry's
 * delete flag.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneChildInfo;

import java.util.List;

public class SceneChildAdapter
    extends BaseQuickAdapter<SceneChildInfo, BaseViewHolder> {

  SceneChildAdapter(List<SceneChildInfo> data) {
    super(R.layout.item_scene_child,data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SceneChildInfo item) {
    // Any other type sets no image.
    if ("more".equals(item.getType())){
      helper.setImageResource(R.id.iv_img, R.mipmap.icon_scene_top_more);
    }else if ("arrow".equals(item.getType())){
      helper.setImageResource(R.id.iv_img, R.mipmap.icon_scene_list_arrow);
    }else if ("normal".equals(item.getType())){
      Glide.with(mContext).load(item.getIcon()).apply(new RequestOptions().centerCrop()).into((ImageView) helper.getView(R.id.iv_img));
    }
    // The overlay is visible when deleteFlag is true and gone otherwise.
    helper.setGone(R.id.iv_unable,item.isDeleteFlag());
  }
}

/*
 * Shows one row per scene condition: its name, an optional gray name, and an icon loaded from a
 * URL or taken from a local resource. Device conditions also get an offline layout and a status
 * text. Both layout_item and iv_delete are registered as child clicks, so the host handles open
 * and delete through one listener.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneDetailInfo;
import com.zenvira.wlnPublic.util.Utils;

import java.util.List;

public class SceneConditionListAdapter
    extends BaseQuickAdapter<SmartSceneDetailInfo.ConditionListBean, BaseViewHolder> {

  public SceneConditionListAdapter(List<SmartSceneDetailInfo.ConditionListBean> data) {
    super(R.layout.item_scene_condition_list,data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SmartSceneDetailInfo.ConditionListBean item) {

    helper.addOnClickListener(R.id.layout_item);
    helper.addOnClickListener(R.id.iv_delete);

    helper.setText(R.id.tv_name, item.getName());
    helper.setText(R.id.tv_grayName, item.getGrayName());
    // The gray name is shown only when it is non-empty.
    helper.setGone(R.id.tv_grayName,!Utils.isEmpty(item.getGrayName()));
    helper.setGone(R.id.iv_unable,item.isDeleteFlag());
    helper.setGone(R.id.layout_delete,item.isDeleteFlag());
    // The offline layout and status text are reset on every bind, because rows are reused; only
    // device conditions set them again below.
    helper.setGone(R.id.layout_offline,false);
    helper.setText(R.id.tv_status,"");

    if ("device".equals(item.getConditionType())){
      helper.setGone(R.id.layout_offline,!item.isOnline());
      // Deleted takes precedence in the text: a device that is both deleted and offline shows the
      // deleted status, while the offline layout is still shown.
      if (item.isDeleteFlag()){
        helper.setText(R.id.tv_status,"已删除");
      }else {
        if (!item.isOnline()){
          helper.setText(R.id.tv_status,"已离线");
        }
      }
    }
    if (Utils.isEmpty(item.getIcon())){
      // Clearing any pending Glide request first stops an earlier async load into this reused
      // ImageView from replacing the local icon.
      Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
      helper.setImageResource(R.id.iv_img, item.getIconId());
    }else {
      Glide.with(mContext).load(item.getIcon()).apply(new RequestOptions().centerCrop()).into((ImageView) helper.getView(R.id.iv_img));
    }
  }

}

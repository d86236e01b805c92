/*
 * Binds scene entries to rows of item_home_scene, showing the same fixed label and the same icon
 * for every entry, whatever the bean holds, and registers child clicks on the row layout and the
 * image.
 */
package com.zenvira.wlnPublic.module.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneInfo;

import java.util.List;

public class HomeSceneAdapter extends BaseQuickAdapter<SmartSceneInfo.SceneListBean, BaseViewHolder> {
    HomeSceneAdapter(List<SmartSceneInfo.SceneListBean> data) {
        super(R.layout.item_home_scene, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SmartSceneInfo.SceneListBean bean) {
        // Registering these ids makes taps on them reach the adapter's item-child click listener,
        // where the caller tells them apart by view id.
        holder.addOnClickListener(R.id.layout);
        holder.addOnClickListener(R.id.iv_img);
        holder.setText(R.id.tv_name, "场景");
        holder.setImageResource(R.id.iv_img, R.mipmap.icon_scene_term_device);
    }
}

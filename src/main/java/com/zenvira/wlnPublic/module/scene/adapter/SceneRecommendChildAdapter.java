/*
 * Binds one recommended term: an icon from a drawable resource id, a title, and an optional
 * content line. The content view stays visible only when Utils.isEmpty returns false for the
 * content. Otherwise it is removed from the layout, not just left blank.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneAddTermInfo;
import com.zenvira.wlnPublic.util.Utils;

import java.util.List;

public class SceneRecommendChildAdapter extends BaseQuickAdapter<SceneAddTermInfo.TermBean, BaseViewHolder> {

    SceneRecommendChildAdapter(List<SceneAddTermInfo.TermBean> data) {
        super(R.layout.item_scene_recommend_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneAddTermInfo.TermBean item) {
        helper.setImageResource(R.id.iv_img, item.getResId());
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_status, item.getContent());
        helper.setGone(R.id.tv_status, !Utils.isEmpty(item.getContent()));
    }
}

package com.zenvira.wlnPublic.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightSceneInfo;

import java.util.List;

/**
 * Light scenes in the scene sheet: icon, name and a check on the current scene. Editable scenes
 * also show an edit icon, whose tap is reported as an item child click.
 */
public class BottomSelectSceneAdapter extends BaseQuickAdapter<DeviceLightSceneInfo, BaseViewHolder> {

    public BottomSelectSceneAdapter(List<DeviceLightSceneInfo> data) {
        super(R.layout.item_bottom_light_scene_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceLightSceneInfo item) {
        helper.setImageResource(R.id.iv_img, item.getResId());
        helper.setText(R.id.tv_name, item.getName());
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isSelect() ? R.color.app_color : R.color.text_color_normal));
        helper.setGone(R.id.iv_check, item.isSelect());
        helper.setGone(R.id.iv_edit, item.isEdit());
        helper.addOnClickListener(R.id.iv_edit);
    }
}

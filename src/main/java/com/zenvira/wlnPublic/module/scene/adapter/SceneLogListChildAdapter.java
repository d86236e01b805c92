/*
 * Binds one execution-log entry inside a day group: its name, its time, and a status line coloured
 * by the result. The status reads "执行成功" (succeeded) only when getExecuteStatus() equals "success"
 * exactly. A null or any other value shows "执行失败" (failed) in the device_list_close colour.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneLogInfo;

import java.util.List;

public class SceneLogListChildAdapter extends BaseQuickAdapter<SceneLogInfo.SmartSceneLogListBean, BaseViewHolder> {

    SceneLogListChildAdapter(List<SceneLogInfo.SmartSceneLogListBean> data) {
        super(R.layout.item_scene_log_list_child, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SceneLogInfo.SmartSceneLogListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getAddTime());
        if ("success".equals(item.getExecuteStatus())) {
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.text_color_gray_dark));
            helper.setText(R.id.tv_status, "执行成功");
        } else {
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.device_list_close));
            helper.setText(R.id.tv_status, "执行失败");
        }
        // The left connector line is hidden on the last entry in the group, where
        // getAdapterPosition() equals getItemCount() - 1.
        helper.setGone(R.id.line_left, !(helper.getAdapterPosition() == getItemCount() - 1));
    }
}

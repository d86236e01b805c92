/*
 * Binds each task of a scene's detail page, using the condition-list row layout. It shows the
 * device name, an optional gray subtitle, deleted and offline overlays, a status label, and an
 * icon that Glide loads with centre-crop. Taps on the row and on the delete icon are registered as
 * child clicks for the owner to handle.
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

public class SceneTaskListAdapter extends BaseQuickAdapter<SmartSceneDetailInfo.TaskListBean, BaseViewHolder> {

    public SceneTaskListAdapter(List<SmartSceneDetailInfo.TaskListBean> data) {
        super(R.layout.item_scene_condition_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSceneDetailInfo.TaskListBean item) {
        helper.addOnClickListener(R.id.layout_item);
        helper.addOnClickListener(R.id.iv_delete);
        helper.setText(R.id.tv_name, item.getDeviceName());
        helper.setText(R.id.tv_grayName, item.getGrayName());
        helper.setGone(R.id.tv_grayName, !Utils.isEmpty(item.getGrayName()));
        // The unable icon and the delete overlay follow isDeleteFlag(), while the offline overlay
        // follows !isOnline() on its own. A deleted device that is also offline shows both
        // overlays.
        helper.setGone(R.id.iv_unable, item.isDeleteFlag());
        helper.setGone(R.id.layout_delete, item.isDeleteFlag());
        helper.setGone(R.id.layout_offline, !item.isOnline());
        // The label is cleared first so a recycled holder drops its old text. "已删除" (deleted) then
        // wins over "已离线" (offline), and an online, undeleted task shows no label.
        helper.setText(R.id.tv_status, "");
        if (item.isDeleteFlag()) {
            helper.setText(R.id.tv_status, "已删除");
        } else if (!item.isOnline()) {
            helper.setText(R.id.tv_status, "已离线");
        }

        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(mContext).load(item.getIcon()).apply(options).into((ImageView) helper.getView(R.id.iv_img));
    }
}

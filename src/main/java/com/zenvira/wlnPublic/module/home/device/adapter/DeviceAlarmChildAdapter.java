/*
 * Binds one alarm entry for DeviceAlarmAdapter's inner lists: its name, time, a checked or
 * unchecked icon from isChoose, and a picture loaded with Glide from the entry's path.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmInfo;

import java.util.List;

public class DeviceAlarmChildAdapter extends BaseQuickAdapter<DeviceAlarmInfo.DeviceAlarmList, BaseViewHolder> {
    DeviceAlarmChildAdapter(List<DeviceAlarmInfo.DeviceAlarmList> data) {
        super(R.layout.item_device_alarm_child, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceAlarmInfo.DeviceAlarmList item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_time, item.getTime());
        holder.setImageResource(R.id.iv_choose, item.isChoose() ? R.drawable.icon_checked_25 : R.drawable.icon_normal_25);
        // The same drawable serves as placeholder and error image, so while a load is running or
        // after it fails, iv_pic shows that fixed image rather than an empty view or a stale
        // picture.
        Glide.with(mContext).
                load(item.getPath())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_scene_recommend_go_home)
                        .error(R.mipmap.ic_scene_recommend_go_home))
                .into(((ImageView) holder.getView(R.id.iv_pic)));

    }
}

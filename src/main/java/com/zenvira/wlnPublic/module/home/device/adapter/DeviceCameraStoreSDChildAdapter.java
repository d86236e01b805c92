/*
 * Binds one stored media entry inside a date group's grid: its time, a play marker for videos, a
 * selection marker shown only in manage mode, and a thumbnail loaded by Glide from the entry's
 * path.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceCameraStoreInfo;

import java.util.List;

/**
 * 智能设备_摄像头_存储_tf卡_子适配器
 */
public class DeviceCameraStoreSDChildAdapter extends BaseQuickAdapter<DeviceCameraStoreInfo.DeviceCameraStoreListBean, BaseViewHolder> {

    /**
     * 智能设备_摄像头_存储_tf卡_子适配器
     * @param data 数据源
     */
    DeviceCameraStoreSDChildAdapter(List<DeviceCameraStoreInfo.DeviceCameraStoreListBean> data) {
        super(R.layout.item_device_camera_store_sd_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceCameraStoreInfo.DeviceCameraStoreListBean item) {
        helper.setText(R.id.tv_time, item.getTime());
        helper.setGone(R.id.iv_pause, item.isVideo());// 视频
        helper.setGone(R.id.iv_choose, item.isManage());// 是否编辑
        // The marker image is set even while hidden, so it is already correct when manage mode
        // makes it visible.
        helper.setImageResource(R.id.iv_choose, item.isChoose() ? R.drawable.icon_checked_25 : R.drawable.bg_ff_solid_stroke_r999);// 是否选中

        // The default photo icon shows while the image loads and stays if the load fails.
        ImageView mImageView = helper.getView(R.id.iv_pic);
        // 设置图片
        Glide.with(mContext)
                .load(item.getPath())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_photo_default)
                        .error(R.mipmap.icon_photo_default))
                .into(mImageView);
    }
}

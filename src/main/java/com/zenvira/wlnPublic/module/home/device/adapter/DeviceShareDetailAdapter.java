/*
 * Shows each shared device's name and the time it was added, one row per entry, with no click
 * handling bound here; the time is shown exactly as getAddTime returns it.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceShareInfo;

import java.util.List;

/**
 * 智能设备_分享家_详情
 */
public class DeviceShareDetailAdapter extends BaseQuickAdapter<DeviceShareInfo.ShareDeviceInfoListBean, BaseViewHolder> {

    /**
     * * 智能设备_分享家_详情
     * @param data 数据源
     */
    public DeviceShareDetailAdapter(List<DeviceShareInfo.ShareDeviceInfoListBean> data) {
        super(R.layout.item_device_share_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceShareInfo.ShareDeviceInfoListBean item) {
        // 设备名称
        helper.setText(R.id.tv_name, item.getDeviceName());
        // 时间
        helper.setText(R.id.tv_time, item.getAddTime());
    }
}

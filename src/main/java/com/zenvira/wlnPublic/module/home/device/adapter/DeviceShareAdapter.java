/*
 * Lists devices that can be shared, each row showing its name and a selection icon.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceHeldInfo;

import java.util.List;

/**
 * 智能设备_分享家_设备列表
 */
public class DeviceShareAdapter extends BaseQuickAdapter<DeviceHeldInfo, BaseViewHolder> {

    /**
     * * 智能设备_分享家_设备列表
     * @param data 数据源
     */
    public DeviceShareAdapter(List<DeviceHeldInfo> data) {
        super(R.layout.item_device_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceHeldInfo item) {
        helper.setText(R.id.tv_name, item.getDeviceName());// 设备名称
        // 第一条固定显示为不可更改的选中状态
        if (helper.getLayoutPosition() == 0) {
            // Position 0 ignores isCheck and always shows the disabled checked icon, so its stored
            // flag never changes what the row shows; every other row follows isCheck.
            helper.setImageResource(R.id.iv, R.drawable.icon_checked_unable_23);// 是否选中
        } else {
            helper.setImageResource(R.id.iv, item.isCheck() ? R.drawable.icon_checked_25 : R.drawable.icon_normal_25);// 是否选中
        }
    }
}

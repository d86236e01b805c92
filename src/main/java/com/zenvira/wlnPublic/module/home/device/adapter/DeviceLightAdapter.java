/*
 * Binds each light function to a row showing its name and icon, dimming the icon when the function
 * is not enabled.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightFunctionInfo;

import java.util.List;

/**
 * 智能设备_灯_列表适配器
 */
public class DeviceLightAdapter extends BaseQuickAdapter<DeviceLightFunctionInfo, BaseViewHolder> {

    /**
     * * 智能设备_灯_列表适配器
     * @param data 数据源
     */
    public DeviceLightAdapter(List<DeviceLightFunctionInfo> data) {
        super(R.layout.item_device_light_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceLightFunctionInfo item) {
        helper.setText(R.id.tv_name, item.getName());// 功能名称
        helper.setImageResource(R.id.iv_img, item.getResId());// 功能图标
        // Enabled entries draw fully opaque at alpha 1, disabled ones at 0.3, so they stay visible
        // but faded.
        helper.setAlpha(R.id.iv_img, item.isEnable() ? 1 : 0.3f);// 是否启用
    }
}

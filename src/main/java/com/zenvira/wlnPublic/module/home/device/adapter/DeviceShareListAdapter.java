/*
 * Lists the people a device is shared with, showing each phone number and an optional remark.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceShareInfo;
import com.zenvira.wlnPublic.util.Utils;

import java.util.List;

/**
 * 首页设备分享列表适配器
 */
public class DeviceShareListAdapter extends BaseQuickAdapter<DeviceShareInfo, BaseViewHolder> {

    /**
     * * 首页设备分享列表适配器
     * @param data 数据源
     */
    public DeviceShareListAdapter(List<DeviceShareInfo> data) {
        super(R.layout.item_device_share_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceShareInfo item) {
        // setVisible makes the last row's divider invisible, so it still takes up its space,
        // unlike setGone.
        helper.setVisible(R.id.line_bottom, helper.getLayoutPosition() != getItemCount() - 1);// 底部分割线

        // 电话号码
        helper.setText(R.id.tv_phone, item.getTelephone());
        // 备注
        helper.setText(R.id.tv_remark, item.getRemark());
        // The remark view is removed from layout when getRemark is empty, so a row without one
        // shrinks to the phone line.
        helper.setGone(R.id.tv_remark, !Utils.isEmpty(item.getRemark()));
    }
}

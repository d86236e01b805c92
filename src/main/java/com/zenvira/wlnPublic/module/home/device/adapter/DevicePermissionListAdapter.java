/*
 * Binds each device permission to a row with its name and a checked or unchecked icon; taps on the
 * row's layout view go to the adapter's child-click listener.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DevicePermissionInfo;

import java.util.List;

/**
 * 智能设备_权限管理_权限列表适配器
 */
public class DevicePermissionListAdapter extends BaseQuickAdapter<DevicePermissionInfo, BaseViewHolder> {

    public DevicePermissionListAdapter(List<DevicePermissionInfo> data) {
        super(R.layout.item_device_permission_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DevicePermissionInfo item) {
        helper.addOnClickListener(R.id.layout);// 点击事件
        helper.setText(R.id.tv_name, item.getPermissionName());// 功能名称
        helper.setImageResource(R.id.iv_check, item.isChecked() ? R.drawable.icon_checked_25 : R.drawable.icon_normal_25);// 是否选中
        // setGone keeps the divider when its flag is true, so only the last position, item count
        // minus one, hides it.
        helper.setGone(R.id.line_bottom, helper.getLayoutPosition() != getItemCount() - 1);// 最后一条不显示分割线
    }
}

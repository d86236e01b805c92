/*
 * Binds each camera basic-feature entry to a row that shows its name and a checked or unchecked
 * icon, and sends taps on the row's layout view to the adapter's child-click listener.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.CameraBasicInfo;

import java.util.List;

/**
 * 智能设备_摄像头_基础功能适配器
 */
public class DeviceCameraBasicAdapter extends BaseQuickAdapter<CameraBasicInfo, BaseViewHolder> {

    /**
     * * 智能设备_摄像头_基础功能适配器
     * @param data 数据源
     */
    public DeviceCameraBasicAdapter(List<CameraBasicInfo> data) {
        super(R.layout.item_device_permission_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CameraBasicInfo item) {
        helper.addOnClickListener(R.id.layout);
        helper.setText(R.id.tv_name, item.getName());//功能名称
        helper.setImageResource(R.id.iv_check, item.isChecked() ? R.drawable.icon_checked_25 : R.drawable.icon_normal_25);//是否选中
        // setGone shows the divider when its flag is true, so with 4 rows, positions 0 to 2 keep
        // it and position 3 hides it.
        helper.setGone(R.id.line_bottom, helper.getLayoutPosition() != getItemCount() - 1);//最后一条不显示分割线
    }
}

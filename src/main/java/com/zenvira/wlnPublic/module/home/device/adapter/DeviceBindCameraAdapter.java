/*
 * Lists CameraBindInfo devices by name in item_device_permission_list, with a check icon from
 * isChecked and taps on the row layout sent to the item-child click listener.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.CameraBindInfo;

import java.util.List;

public class DeviceBindCameraAdapter extends BaseQuickAdapter<CameraBindInfo,BaseViewHolder> {

    public DeviceBindCameraAdapter(List<CameraBindInfo> data){
        super(R.layout.item_device_permission_list,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CameraBindInfo data) {
        holder.addOnClickListener(R.id.layout);
        holder.setText(R.id.tv_name,data.getDeviceName());
        holder.setImageResource(R.id.iv_check,data.isChecked() ? R.drawable.icon_checked_25 : R.drawable.icon_normal_25);
        // The divider shows on every row except the last. For 2 devices, only position 0 keeps its
        // bottom line.
        holder.setGone(R.id.line_bottom, holder.getLayoutPosition() != getItemCount()-1);
    }
}

/*
 * Binds FamilyDeviceInfo items to item_family_device_list rows, showing the device name, its
 * current room after a fixed label and a checked or unchecked icon from isSelect; the icon
 * reflects isSelect only as of the last bind.
 */
package com.zenvira.wlnPublic.module.home.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FamilyDeviceInfo;

import java.util.List;

public class FamilyDeviceAdapter extends BaseQuickAdapter<FamilyDeviceInfo, BaseViewHolder> {

	public FamilyDeviceAdapter(List<FamilyDeviceInfo> data){
		super(R.layout.item_family_device_list, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, FamilyDeviceInfo item) {
		helper.setText(R.id.tv_deviceName, item.getDeviceName());
		helper.setText(R.id.tv_roomName, "当前位置:  " + item.getRoomName());
		helper.setImageResource(R.id.iv_check, item.isSelect() ? R.drawable.icon_checked_25 : R.drawable.icon_normal_25);
	}
}

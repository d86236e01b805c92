/*
 * Binds FamilyRoomInfo.RoomBean rooms to the item_family_select_list row also used for families,
 * showing the room name and a checked or unchecked icon chosen by isSelect.
 */
package com.zenvira.wlnPublic.module.home.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FamilyRoomInfo;

import java.util.List;

public class FamilySelectRoomAdapter extends BaseQuickAdapter<FamilyRoomInfo.RoomBean, BaseViewHolder> {

	public FamilySelectRoomAdapter(List<FamilyRoomInfo.RoomBean> data){
		super(R.layout.item_family_select_list, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, FamilyRoomInfo.RoomBean item) {
		helper.setText(R.id.tv_name, item.getRoomName());
		helper.setImageResource(R.id.iv_check, item.isSelect() ? R.drawable.icon_checked_25 : R.drawable.icon_normal_25);
	}
}

/*
 * Binds FamilyInfo items to item_family_select_list rows with the family name and a checked or
 * unchecked icon chosen by isSelect; FamilySelectRoomAdapter uses the same row layout.
 */
package com.zenvira.wlnPublic.module.home.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FamilyInfo;

import java.util.List;

public class FamilySelectAdapter extends BaseQuickAdapter<FamilyInfo, BaseViewHolder> {

    public FamilySelectAdapter(List<FamilyInfo> data) {
        super(R.layout.item_family_select_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyInfo item) {
        helper.setText(R.id.tv_name, item.getFamilyName());
        helper.setImageResource(R.id.iv_check, item.isSelect() ? R.drawable.icon_checked_25 : R.drawable.icon_normal_25);
    }
}

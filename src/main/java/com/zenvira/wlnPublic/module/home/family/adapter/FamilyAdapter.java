/*
 * Binds FamilyInfo items to item_family_list rows through BaseQuickAdapter, showing only each
 * family's name in tv_name.
 */
package com.zenvira.wlnPublic.module.home.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FamilyInfo;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<FamilyInfo, BaseViewHolder> {

    public FamilyAdapter(List<FamilyInfo> data) {
        super(R.layout.item_family_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyInfo item) {
        helper.setText(R.id.tv_name, item.getFamilyName());
    }
}

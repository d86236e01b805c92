/*
 * Binds each FamilyInfo to one item_bottom_family_list row and shows its name. The selected family
 * is marked by its text colour and the check icon.
 */
package com.zenvira.wlnPublic.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FamilyInfo;

import java.util.List;

/**
 * Families in the switch-family sheet. The current family shows the check icon.
 */
public class BottomSelectFamilyAdapter extends BaseQuickAdapter<FamilyInfo, BaseViewHolder> {

    public BottomSelectFamilyAdapter(List<FamilyInfo> data) {
        super(R.layout.item_bottom_family_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyInfo item) {
        helper.setText(R.id.tv_name, item.getFamilyName());
        // Selected rows get app_color and the rest get text_color_normal. The row reads isSelect
        // only when it is bound, so changed flags show after the adapter is notified.
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isSelect() ? R.color.app_color : R.color.text_color_normal));
        helper.setGone(R.id.iv_check, item.isSelect());
    }
}

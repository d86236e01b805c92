package com.zenvira.wlnPublic.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.MineInfo;

import java.util.List;

/**
 * Rows of the home menu popup: an icon and a label.
 */
public class HomeTopAdapter extends BaseQuickAdapter<MineInfo, BaseViewHolder> {

    public HomeTopAdapter(List<MineInfo> data) {
        super(R.layout.item_home_top_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineInfo item) {
        helper.setImageResource(R.id.iv_img, item.getIcon());
        helper.setText(R.id.tv_name, item.getName());
        // No divider under the last row.
        helper.setGone(R.id.line_bottom, helper.getLayoutPosition() != getItemCount() - 1);
    }
}

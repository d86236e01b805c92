/*
 * Renders FunctionViewItemElement rows in which each row holds two alternative layouts, an area
 * one and a line one. The ruleType given at construction picks which layout shows on every row,
 * while each item's selected flag picks its icon and text colour.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FunctionViewItemElement;

import java.util.List;

public class FunctionViewAdapter extends BaseQuickAdapter<FunctionViewItemElement, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime: 0 shows only layout_line, 1 shows only layout_area, and
     * any other value leaves both layouts as inflated.
     */
    private final int mRuleType;


    public FunctionViewAdapter(List<FunctionViewItemElement> data, int ruleType) {
        super(R.layout.item_alarm_function_list, data);
        mRuleType = ruleType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionViewItemElement item) {
        helper.setText(R.id.tv_area, item.getName());
        helper.setText(R.id.tv_line, item.getName());
        // Both layouts are bound on every call, so a visibility switch never reveals stale
        // content. Selected items use the selected icon and app_color, and the others use the
        // normal icon and text_color_gray.
        helper.setImageResource(R.id.iv_area, item.isSelected() ? item.getSelectedResourceId() : item.getNormalResourceId());
        helper.setImageResource(R.id.iv_line, item.isSelected() ? item.getSelectedResourceId() : item.getNormalResourceId());
        helper.setTextColor(R.id.tv_area, item.isSelected() ? mContext.getResources().getColor(R.color.app_color) : mContext.getResources().getColor(R.color.text_color_gray));
        helper.setTextColor(R.id.tv_line, item.isSelected() ? mContext.getResources().getColor(R.color.app_color) : mContext.getResources().getColor(R.color.text_color_gray));
        switch (mRuleType) {
            case 0:
                helper.setGone(R.id.layout_area, false);
                helper.setGone(R.id.layout_line, true);
                break;
            case 1:
                helper.setGone(R.id.layout_area, true);
                helper.setGone(R.id.layout_line, false);
                break;
        }
        // The right divider shows on every row except the last; with 3 items, positions 0 and 1
        // show it and position 2 hides it.
        helper.setGone(R.id.line_right, helper.getLayoutPosition() != getItemCount() - 1);
    }
}

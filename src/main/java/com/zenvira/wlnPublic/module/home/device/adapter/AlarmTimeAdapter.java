/*
 * Shows TimeItem entries as numbered time slots in item_alarm_time_list. Each row gets a slot
 * title, a weekday-plus-time text and an open or closed status label, all from string resources
 * and the item.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.TimeItem;
import com.zenvira.wlnPublic.util.Utils;

import java.util.List;

public class AlarmTimeAdapter extends BaseQuickAdapter<TimeItem, BaseViewHolder> {

    public AlarmTimeAdapter(List<TimeItem> data) {
        super(R.layout.item_alarm_time_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TimeItem item) {
        // The slot number is the layout position plus one, so the first row reads as the time_slot
        // string followed by 1.
        holder.setText(R.id.tv_name, mContext.getResources().getString(R.string.time_slot) + (holder.getLayoutPosition() + 1));
        // If getWeeks returns empty text, only the time is shown; otherwise the weekday text and
        // the time are joined with a single space.
        holder.setText(R.id.tv_time, Utils.isEmpty(item.getWeeks(mContext)) ? item.getTime() : item.getWeeks(mContext) + " " + item.getTime());
        holder.setText(R.id.tv_status, item.isOpen() ? mContext.getResources().getString(R.string.already_open) : mContext.getResources().getString(R.string.not_open));
    }
}

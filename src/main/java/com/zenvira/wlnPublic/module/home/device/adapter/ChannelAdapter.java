/*
 * Shows ChannelInfo entries as checkable rows in item_channel_list, with the row's label and
 * checked state bound from the item. Taps on the checkable view go to the item-child click
 * listener.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.ChannelInfo;

import java.util.List;

public class ChannelAdapter extends BaseQuickAdapter<ChannelInfo, BaseViewHolder> {

    public ChannelAdapter(List<ChannelInfo> data) {
        super(R.layout.item_channel_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChannelInfo item) {
        holder.addOnClickListener(R.id.rb);
        holder.setText(R.id.rb, item.getName());
        // The checked state comes from the item on every bind, so selection must be kept in the
        // ChannelInfo list and not only in the widget.
        holder.setChecked(R.id.rb, item.isChecked());
    }

}

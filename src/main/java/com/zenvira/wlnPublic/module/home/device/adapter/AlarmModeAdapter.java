/*
 * Shows VideoDefinitionInfo entries as rows of checkable items in item_alarm_mode_list, with each
 * row's name and checked state read from its item.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.VideoDefinitionInfo;

import java.util.List;

public class AlarmModeAdapter extends BaseQuickAdapter<VideoDefinitionInfo, BaseViewHolder> {

    public AlarmModeAdapter(List<VideoDefinitionInfo> data) {
        super(R.layout.item_alarm_mode_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDefinitionInfo item) {
        holder.addOnClickListener(R.id.rb);
        holder.setText(R.id.rb, item.getName());
        // The checked state is reapplied from the data on every bind, so a selection change must
        // be written to the items and then notified. Otherwise recycled rows show the stored state
        // again.
        holder.setChecked(R.id.rb, item.isChecked());
    }

}

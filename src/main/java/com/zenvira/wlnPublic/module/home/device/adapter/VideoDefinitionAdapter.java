/*
 * Lists VideoDefinitionInfo choices as radio buttons, reusing the week-day row layout.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.VideoDefinitionInfo;

import java.util.List;

public class VideoDefinitionAdapter extends BaseQuickAdapter<VideoDefinitionInfo, BaseViewHolder> {

    public VideoDefinitionAdapter(List<VideoDefinitionInfo> data) {
        super(R.layout.item_week_day_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDefinitionInfo item) {
        // A tap on rb reaches the item-child click listener. The button's state is redrawn from
        // isChecked only after the listener updates the models and refreshes the adapter.
        helper.addOnClickListener(R.id.rb);
        helper.setText(R.id.rb, item.getName());
        helper.setChecked(R.id.rb, item.isChecked());
    }
}

/*
 * Lists CameraBasicInfo options as radio buttons, each showing the item's name and checked flag.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.CameraBasicInfo;

import java.util.List;

public class ShakingSpeedAdapter extends BaseQuickAdapter<CameraBasicInfo, BaseViewHolder> {
    public ShakingSpeedAdapter(List<CameraBasicInfo> data) {
        super(R.layout.item_shaking_speed_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CameraBasicInfo item) {
        // Clicks on rb go to the adapter's item-child click listener. The checked state comes only
        // from the model, so that listener must update isChecked and refresh the adapter for a
        // change to show.
        helper.addOnClickListener(R.id.rb);
        helper.setText(R.id.rb, item.getName());
        helper.setChecked(R.id.rb, item.isChecked());
    }
}

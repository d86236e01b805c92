/*
 * Lists WeekDayInfo entries as radio buttons in item_week_day_list, one row per item.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.WeekDayInfo;

import java.util.List;

public class WeekDayAdapter extends BaseQuickAdapter<WeekDayInfo, BaseViewHolder> {

    public WeekDayAdapter(List<WeekDayInfo> data) {
        super(R.layout.item_week_day_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekDayInfo item) {
        // The rb click is routed to the item-child click listener. The checked look follows the
        // model, so the listener must change isChecked and then refresh the adapter.
        helper.addOnClickListener(R.id.rb);
        helper.setText(R.id.rb, item.getName());
        helper.setChecked(R.id.rb, item.isChecked());
    }
}

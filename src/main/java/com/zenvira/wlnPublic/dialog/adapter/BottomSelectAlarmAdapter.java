package com.zenvira.wlnPublic.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;

import java.util.List;

/**
 * Rows of the alarm-type and ring sheets. The selected row is drawn in the app colour with a
 * check icon.
 */
public class BottomSelectAlarmAdapter extends BaseQuickAdapter<DeviceAlarmTypeInfo, BaseViewHolder> {

    public BottomSelectAlarmAdapter(List<DeviceAlarmTypeInfo> data) {
        super(R.layout.item_bottom_alarm_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceAlarmTypeInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isSelect() ? R.color.app_color : R.color.text_color_normal));
        helper.setGone(R.id.iv_check, item.isSelect());
        // The divider is hidden under the last row.
        helper.setGone(R.id.line_bottom, helper.getLayoutPosition() != getItemCount() - 1);
    }
}

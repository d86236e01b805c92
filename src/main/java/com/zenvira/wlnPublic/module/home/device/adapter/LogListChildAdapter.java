/*
 * Renders one log entry per row, with its time, telephone and operation type, inside the nested
 * list that LogListAdapter builds.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.OperateLogInfo;

import java.util.List;

public class LogListChildAdapter extends BaseQuickAdapter<OperateLogInfo.OperateLogDtoListBean, BaseViewHolder> {

    /**
     * Package-private, so only classes in this package can create it.
     */
    LogListChildAdapter(List<OperateLogInfo.OperateLogDtoListBean> data) {
        super(R.layout.item_log_list_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperateLogInfo.OperateLogDtoListBean item) {
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_phone, item.getTelephone());
        helper.setText(R.id.tv_status, item.getOperateType());
        // The left connector line shows on every entry except the last of its day; with 2 entries,
        // only position 0 shows it.
        helper.setGone(R.id.line_left, helper.getAdapterPosition() != getItemCount() - 1);
    }
}

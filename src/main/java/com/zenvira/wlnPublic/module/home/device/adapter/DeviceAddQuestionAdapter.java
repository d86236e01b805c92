/*
 * Lists VideoBean names from DeviceAddChooseDetailInfo in item_device_add_question and hides the
 * bottom divider on a single row chosen by a position test.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAddChooseDetailInfo;

import java.util.List;

public class DeviceAddQuestionAdapter extends BaseQuickAdapter<DeviceAddChooseDetailInfo.VideoBean, BaseViewHolder> {

    public DeviceAddQuestionAdapter(List<DeviceAddChooseDetailInfo.VideoBean> data) {
        super(R.layout.item_device_add_question, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceAddChooseDetailInfo.VideoBean item) {
        holder.setText(R.id.tv_name, item.getName());
        // The line is hidden only on the row whose layout position equals the item count minus the
        // header count minus one. With no header and 4 items, that is position 3, the last row.
        holder.setGone(R.id.line_bottom, holder.getLayoutPosition() != getItemCount() - getHeaderLayoutCount()-1);
    }
}

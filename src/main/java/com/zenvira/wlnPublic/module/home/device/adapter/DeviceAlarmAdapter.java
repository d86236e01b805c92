/*
 * Shows alarms grouped by date. Each outer row holds a date and an inner list built from that
 * group's DeviceAlarmList entries by DeviceAlarmChildAdapter. A tap inside an inner list is passed
 * up as an outer and inner position pair through OnItemListClickListener.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceAlarmAdapter extends BaseQuickAdapter<DeviceAlarmInfo, BaseViewHolder> {

    /**
     * Optional; while it is unset, inner taps are ignored.
     */
    private OnItemListClickListener mOnItemListClickListener;

    public DeviceAlarmAdapter(List<DeviceAlarmInfo> data) {
        super(R.layout.item_device_alarm, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceAlarmInfo item) {
        holder.setText(R.id.tv_date, item.getDate());
        RecyclerView recyclerView = holder.getView(R.id.list);
        // A new manager is made on every bind, and it refuses vertical scrolling, so the inner
        // list never scrolls on its own and only the outer list moves.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The group's entries are copied into a fresh list for the child adapter, so changes made
        // through that adapter do not resize the item's own list. A null group list would make
        // addAll throw a NullPointerException.
        List<DeviceAlarmInfo.DeviceAlarmList> list = new ArrayList<>();
        list.addAll(item.getDeviceAlarmList());
        DeviceAlarmChildAdapter adapter = new DeviceAlarmChildAdapter(list);
        recyclerView.setAdapter(adapter);
        // The outer position is read from the holder when the tap happens, not when the row is
        // bound, so it follows the row if it moves.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mOnItemListClickListener != null) {
                mOnItemListClickListener.onItemListClick(holder.getLayoutPosition(), position);
            }
        });
    }

    public void setOnItemListClickListener(OnItemListClickListener onItemListClickListener) {
        mOnItemListClickListener = onItemListClickListener;
    }

    /**
     * position is the outer date row's layout position and index is the tapped entry's position
     * within that row's inner list.
     */
    public interface OnItemListClickListener {
        void onItemListClick(int position, int index);
    }

}

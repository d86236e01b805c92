/*
 * Plain RecyclerView adapter for reordering devices: each row shows a device name, prefixed by its
 * house name when one is set, and onItemChange from ItemTouchHelperInter reorders the backing list
 * and tells the view the row moved. The list passed in is changed in place, so the caller reads
 * the new order from that same list.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceSortInfo;
import com.zenvira.wlnPublic.util.Utils;

import java.util.Collections;
import java.util.List;

/**
 * 智能设备_排序管理_适配器
 */
public class DeviceSortAdapter extends RecyclerView.Adapter<DeviceSortAdapter.ItemViewHolder> implements ItemTouchHelperInter {
    private final List<DeviceSortInfo> mData;// 数据源
    private final Context context;// 上下文

    /**
     * * 智能设备_排序管理_适配器
     * @param data 数据源
     * @param context 上下文
     */
    public DeviceSortAdapter(List<DeviceSortInfo> data, Context context) {
        this.mData = data;
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_sort_list, parent, false);
        return new DeviceSortAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceSortAdapter.ItemViewHolder holder, int position) {
        // With house "Home" and device "Lamp" the row reads "Home(Lamp)"; with an empty house name
        // it reads "Lamp".
        if (Utils.isEmpty(mData.get(position).getHouseName())) {
            holder.tvName.setText(mData.get(position).getDeviceName());// 设备名称
        } else {
            holder.tvName.setText(mData.get(position).getHouseName() + "(" + mData.get(position).getDeviceName() + ")");// 家庭和设备名称
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // 条目交换
    @Override
    public void onItemChange(int fromPosition, int toPosition) {
        // The swap and the move notice agree for neighbours: moving 1 to 2 on [A,B,C] gives
        // [A,C,B] in both.
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind only sets text.
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}

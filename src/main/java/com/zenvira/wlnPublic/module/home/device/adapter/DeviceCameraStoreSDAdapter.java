/*
 * Shows stored camera media grouped by date: each outer row prints a date and holds a two-column
 * grid built from that group's entries through DeviceCameraStoreSDChildAdapter. Taps inside a grid
 * are reported through OnItemListClickListener as the outer row position plus the child position,
 * so the caller finds the entry as group, then child. The listener is optional and is held in one
 * field set by setOnItemListClickListener.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceCameraStoreInfo;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能设备_摄像头_存储_tf卡_适配器
 */
public class DeviceCameraStoreSDAdapter extends BaseQuickAdapter<DeviceCameraStoreInfo, BaseViewHolder> {

    private OnItemListClickListener mOnItemListClickListener;

    /**
     * 智能设备_摄像头_存储_tf卡_适配器
     * @param data 数据源
     */
    public DeviceCameraStoreSDAdapter(List<DeviceCameraStoreInfo> data) {
        super(R.layout.item_device_camera_store_sd, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceCameraStoreInfo item) {
        helper.setText(R.id.tv_date, item.getDate());
        // A new grid layout manager and child adapter are built on every bind, so a recycled row
        // never keeps the previous group's items.
        RecyclerView mList = helper.getView(R.id.list);

        // 设置管理布局
        GridLayoutManager mManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                // With vertical scrolling off, vertical drags on the grid are left to the outer
                // list.
                return false;// 禁止滑动
            }
        };

        mList.setLayoutManager(mManager);
        mList.setHasFixedSize(true);// 固定布局

        // 设置适配器
        ArrayList<DeviceCameraStoreInfo.DeviceCameraStoreListBean> list = new ArrayList<>(item.getDeviceCameraStoreList());
        DeviceCameraStoreSDChildAdapter adapter = new DeviceCameraStoreSDChildAdapter(list);
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) return;
            if (mOnItemListClickListener != null) {
                // The layout position is read at tap time, so the reported group index matches the
                // row's current place.
                mOnItemListClickListener.onItemListClick(helper.getLayoutPosition(), position);
            }
        });
    }

    /**
     * * 设置
     * @param mOnItemListClickListener 监听实例
     */
    public void setOnItemListClickListener(OnItemListClickListener mOnItemListClickListener) {
        this.mOnItemListClickListener = mOnItemListClickListener;
    }

    /**
     * 父条目列表 监听接口
     */
    public interface OnItemListClickListener {
        void onItemListClick(int position, int childPosition);
    }
}

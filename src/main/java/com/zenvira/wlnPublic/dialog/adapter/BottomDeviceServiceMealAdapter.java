package com.zenvira.wlnPublic.dialog.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceServiceMealInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is one meal group with its meals in a nested three-column grid. A tap on a meal is
 * reported as the group position plus the meal's index in the group. Disabled groups and meals
 * are greyed and their taps are dropped.
 */
public class BottomDeviceServiceMealAdapter extends BaseQuickAdapter<DeviceServiceMealInfo.DeviceMealNameListBean, BaseViewHolder> {

    private OnItemListClickListener mOnItemListClickListener;

    public BottomDeviceServiceMealAdapter(List<DeviceServiceMealInfo.DeviceMealNameListBean> data) {
        super(R.layout.item_bottom_service_meal_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceServiceMealInfo.DeviceMealNameListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isDisable() ? R.color.text_color_b9bcc4
                : item.isCheck() ? R.color.app_color : R.color.text_color_normal));
        RecyclerView recyclerView = helper.getView(R.id.list);
        // The grid never scrolls by itself inside the sheet's list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        List<DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean> list = new ArrayList<>();
        if (item.getDeviceMealList() != null) {
            list.addAll(item.getDeviceMealList());
        }
        ChildAdapter adapter = new ChildAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (item.isDisable() || position >= list.size() || list.get(position).isDisable()) {
                return;
            }
            if (mOnItemListClickListener != null) {
                // The group position is read at tap time, not when the row was bound.
                mOnItemListClickListener.onItemListClick(helper.getLayoutPosition() - getHeaderLayoutCount(), position);
            }
        });
    }

    public void setOnItemListClickListener(OnItemListClickListener onItemListClickListener) {
        mOnItemListClickListener = onItemListClickListener;
    }

    public interface OnItemListClickListener {
        void onItemListClick(int position, int childPosition);
    }

    /**
     * One meal: name and price. The checked meal is filled with the app colour.
     */
    static class ChildAdapter extends BaseQuickAdapter<DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean, BaseViewHolder> {

        ChildAdapter(List<DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean> data) {
            super(R.layout.item_bottom_service_meal_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_price, item.getPrice() == null ? "" : "¥" + item.getPrice());
            int color = mContext.getResources().getColor(item.isDisable() ? R.color.text_color_b9bcc4
                    : item.isCheck() ? R.color.white : R.color.text_color_normal);
            helper.setTextColor(R.id.tv_name, color);
            helper.setTextColor(R.id.tv_price, color);
            helper.setBackgroundRes(R.id.layout_item, item.isCheck() && !item.isDisable() ? R.drawable.bg_app_solid_r5 : R.drawable.bg_b9bcc4_stroke_r5);
        }
    }
}

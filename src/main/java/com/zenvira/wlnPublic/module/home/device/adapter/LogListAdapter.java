/*
 * Shows operation logs grouped by date. Each outer row displays one OperateLogInfo date and builds
 * a nested list whose entries are rendered by LogListChildAdapter.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.OperateLogInfo;

import java.util.ArrayList;
import java.util.List;

public class LogListAdapter extends BaseQuickAdapter<OperateLogInfo, BaseViewHolder> {

    public LogListAdapter(List<OperateLogInfo> data) {
        super(R.layout.item_log_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperateLogInfo item) {
        helper.setText(R.id.tv_date, item.getDate());

        RecyclerView list = helper.getView(R.id.list);
        // The nested list never scrolls on its own, so it lays out at full height and the outer
        // list handles all scrolling.
        list.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        list.setHasFixedSize(true);
        // The entries are copied into a new list for the child adapter. getOperateLogDtoList must
        // not return null, because the ArrayList constructor throws on null. A fresh layout
        // manager and adapter are attached on every bind, including when a recycled row is
        // rebound.
        ArrayList<OperateLogInfo.OperateLogDtoListBean> dtoListBeans = new ArrayList<>(item.getOperateLogDtoList());
        LogListChildAdapter wlLinkageAdapter = new LogListChildAdapter(dtoListBeans);
        list.setAdapter(wlLinkageAdapter);
    }
}

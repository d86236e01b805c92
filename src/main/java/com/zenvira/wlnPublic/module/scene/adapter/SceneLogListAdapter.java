/*
 * Shows the scene execution log grouped by day. Each row binds its date and weekday, then fills a
 * nested vertical list with a SceneLogListChildAdapter built from that day's entries. A divider
 * under each day is hidden for the last row.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneLogInfo;

import java.util.ArrayList;
import java.util.List;

public class SceneLogListAdapter extends BaseQuickAdapter<SceneLogInfo, BaseViewHolder> {
    public SceneLogListAdapter(List<SceneLogInfo> data) {
        super(R.layout.item_scene_log_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SceneLogInfo item) {
        helper.setText(R.id.tv_date, item.getOperateDate());
        helper.setText(R.id.tv_weekDay, item.getWeekDay());

        RecyclerView recyclerView = helper.getView(R.id.list);
        // Vertical scrolling is turned off, so the nested list does not scroll by itself inside
        // its row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setHasFixedSize(true);

        // The day's entries are copied into a new list. A null getSmartSceneLogList() would throw
        // here, so it must be non-null.
        List<SceneLogInfo.SmartSceneLogListBean> list = new ArrayList<>(item.getSmartSceneLogList());
        recyclerView.setAdapter(new SceneLogListChildAdapter(list));
        // The divider is visible for every row except one whose layout position equals
        // getItemCount() - 1.
        helper.setGone(R.id.line_bottom, !(helper.getLayoutPosition() == getItemCount() - 1));
    }
}

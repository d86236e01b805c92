/*
 * Binds each row of the manual-scene list with the same name and condition-arrow-task icon strip
 * as the automatic list, but with a run button in place of a switch. convert rebuilds the strip
 * and its SceneChildAdapter on each bind. Strip taps reach the constructor's Callback with the
 * scene id. Taps on the row and on the button are registered as child clicks, so the owner must
 * handle them through the base adapter's child-click listener.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneChildInfo;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneInfo;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneListManualAdapter extends BaseQuickAdapter<SmartSceneInfo.SceneListBean, BaseViewHolder> {
    private final Callback mCallback;

    public SceneListManualAdapter(List<SmartSceneInfo.SceneListBean> data, Callback callback) {
        super(R.layout.item_scene_list_manual, data);
        mCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSceneInfo.SceneListBean item) {
        helper.addOnClickListener(R.id.layout_item);
        // btn_hand is registered here even when the line below hides it; a hidden view receives no
        // taps.
        helper.addOnClickListener(R.id.btn_hand);

        helper.setText(R.id.tv_name, item.getName());
        // The button is shown only when isManualFlag() is true.
        helper.setGone(R.id.btn_hand, item.isManualFlag());

        RecyclerView list = helper.getView(R.id.list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.HORIZONTAL);
        list.setLayoutManager(manager);

        list.setHasFixedSize(true);

        // A list with more than two entries collapses to two icons plus "more". A null or empty
        // list contributes nothing, while the "arrow" is always added. For example, 0 conditions
        // and 3 tasks give [arrow, normal, normal, more].
        List<SceneChildInfo> childInfos = new ArrayList<>();
        if (item.getConditionList() != null && item.getConditionList().size() > 0) {
            if (item.getConditionList().size() > 2) {
                childInfos.add(new SceneChildInfo("normal", item.getConditionList().get(0).getIcon(), item.getConditionList().get(0).isDeleteFlag()));
                childInfos.add(new SceneChildInfo("normal", item.getConditionList().get(1).getIcon(), item.getConditionList().get(1).isDeleteFlag()));
                childInfos.add(new SceneChildInfo("more"));
            } else {
                for (SmartSceneInfo.SceneListBean.ConditionListBean conditionBean : item.getConditionList()) {
                    childInfos.add(new SceneChildInfo("normal", conditionBean.getIcon(), conditionBean.isDeleteFlag()));
                }
            }
        }
        childInfos.add(new SceneChildInfo("arrow"));
        if (item.getTaskList() != null && item.getTaskList().size() > 0) {
            if (item.getTaskList().size() > 2) {
                childInfos.add(new SceneChildInfo("normal", item.getTaskList().get(0).getIcon(), item.getTaskList().get(0).isDeleteFlag()));
                childInfos.add(new SceneChildInfo("normal", item.getTaskList().get(1).getIcon(), item.getTaskList().get(1).isDeleteFlag()));
                childInfos.add(new SceneChildInfo("more"));
            } else {
                for (SmartSceneInfo.SceneListBean.TaskListBean taskBean : item.getTaskList()) {
                    childInfos.add(new SceneChildInfo("normal", taskBean.getIcon(), taskBean.isDeleteFlag()));
                }
            }
        }

        SceneChildAdapter adapter = new SceneChildAdapter(childInfos);
        list.setAdapter(adapter);
        // Every strip entry reports the same scene id, and a tap is ignored when
        // ViewOnClickUtils.isFastClick returns true.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) return;
            onItemClickListener(item.getId());
        });
    }

    private void onItemClickListener(String id) {
        mCallback.onItemClickListener(id);
    }

    public interface Callback {
        void onItemClickListener(String id);
    }
}

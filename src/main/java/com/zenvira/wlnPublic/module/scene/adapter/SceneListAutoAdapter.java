/*
 * Binds each scene row of the automatic-scene list: the name, an enable switch and a horizontal
 * strip of icons that sums up the scene's conditions and tasks. convert rebuilds that strip from
 * scratch on every bind, with a fresh layout manager and a fresh SceneChildAdapter. Switch changes
 * and taps on strip icons go out through the Callback passed to the constructor. Taps on the row
 * itself go through the base adapter's child-click listener, because layout_item is registered
 * there.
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
import com.zenvira.wlnPublic.widget.UISwitchButton;

import java.util.ArrayList;
import java.util.List;

public class SceneListAutoAdapter extends BaseQuickAdapter<SmartSceneInfo.SceneListBean, BaseViewHolder> {
    /**
     * Receives every switch change and strip tap; it is used without a null check, so it must be
     * non-null.
     */
    private final Callback mCallback;

    public SceneListAutoAdapter(List<SmartSceneInfo.SceneListBean> data, Callback callback) {
        super(R.layout.item_scene_list_auto, data);
        mCallback = callback;
    }


    @Override
    protected void convert(BaseViewHolder helper, SmartSceneInfo.SceneListBean item) {
        helper.addOnClickListener(R.id.layout_item);

        helper.setText(R.id.tv_name, item.getName());

        // setGone shows the switch when its flag is true, so the switch is visible only when
        // isManualFlag() is false.
        helper.setGone(R.id.switch_button, !item.isManualFlag());
        UISwitchButton switchButton = helper.getView(R.id.switch_button);
        // The listener is detached before setOn because holders are recycled. If setOn notifies
        // its listener, a listener still bound to the previous item would report that item's id
        // for this item's state.
        switchButton.setOnSwitchStateChangeListener(null);
        switchButton.setOn(item.isEnableStatus());
        switchButton.setOnSwitchStateChangeListener(isOn -> {
            if (ViewOnClickUtils.isFastClick(switchButton)) return;
            // The position is read when the switch changes, not when the row is bound, so it
            // reflects where the row sits at that moment.
            onSwitchChangeListener(item.getId(), isOn, helper.getLayoutPosition());
        });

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

        // Strip order is conditions, then one "arrow", then tasks. A list longer than two shows
        // its first two icons plus a "more" entry. A null or empty list adds nothing. For example,
        // 4 conditions and 1 task give [normal, normal, more, arrow, normal]. With neither list,
        // the strip is just [arrow].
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
        // Any strip entry, including arrow and more, reports the scene id rather than the tapped
        // entry. A tap is dropped when ViewOnClickUtils.isFastClick returns true for the view.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) return;
            onItemClickListener(item.getId());
        });

    }

    private void onItemClickListener(String id) {
        mCallback.onItemClickListener(id);
    }

    private void onSwitchChangeListener(String id, boolean isOn, int position) {
        mCallback.onSwitchChange(id, isOn, position);
    }

    public interface Callback {
        void onItemClickListener(String id);

        void onSwitchChange(String id, boolean isOn, int position);
    }
}

/*
 * Lists recommendation groups, each with a title and a nested vertical list of terms shown by
 * SceneRecommendChildAdapter. A tap on a term reaches the Callback as a pair: the group index,
 * adjusted for header views, and the term index inside that group. Both the nested adapter and its
 * click handler are recreated on each bind.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneAddTermInfo;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneRecommendAdapter extends BaseQuickAdapter<SceneAddTermInfo, BaseViewHolder> {
    private final Callback mCallback;

    public SceneRecommendAdapter(List<SceneAddTermInfo> data, Callback callback) {
        super(R.layout.item_scene_recommend, data);
        mCallback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneAddTermInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());

        RecyclerView recyclerView = helper.getView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setHasFixedSize(true);

        // The click handler closes over this copy, so the bounds check below tests the list the
        // nested adapter was built from.
        List<SceneAddTermInfo.TermBean> list = new ArrayList<>(item.getTermList());
        SceneRecommendChildAdapter recommendChildAdapter = new SceneRecommendChildAdapter(list);
        recyclerView.setAdapter(recommendChildAdapter);
        // Taps are ignored when ViewOnClickUtils.isFastClick returns true for the view, or when
        // the position falls outside the copied list.
        recommendChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) return;
            if (list.size() > position) {
                // The header count is subtracted so the first group is 0. For example, with one
                // header, a tap on term 1 of the row at layout position 3 calls OnClickListener(2,
                // 1).
                onClickListener(helper.getLayoutPosition() - getHeaderLayoutCount(), position);
            }
        });
    }

    private void onClickListener(int position1, int position2) {
        mCallback.OnClickListener(position1, position2);
    }

    public interface Callback {
        void OnClickListener(int position1, int position2);
    }
}

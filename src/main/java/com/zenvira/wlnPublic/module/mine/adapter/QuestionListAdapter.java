/*
 * Fills each item_question_list row with a QuestionDetailInfo's title in tv_name, using the same
 * row layout as QuestionAdapter. No clicks are registered here.
 */
package com.zenvira.wlnPublic.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.QuestionDetailInfo;

import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionDetailInfo, BaseViewHolder> {
    public QuestionListAdapter(List<QuestionDetailInfo> list) {
        super(R.layout.item_question_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionDetailInfo infos) {
        helper.setText(R.id.tv_name, infos.getTitle());
    }
}

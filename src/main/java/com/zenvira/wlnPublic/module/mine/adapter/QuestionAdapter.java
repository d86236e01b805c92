/*
 * Fills each item_question_list row with a QuestionInfo's name in tv_name. Nothing else in the row
 * is bound and no clicks are registered here.
 */
package com.zenvira.wlnPublic.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.QuestionInfo;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<QuestionInfo, BaseViewHolder> {
    public QuestionAdapter(List<QuestionInfo> list) {
        super(R.layout.item_question_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionInfo infos) {
        helper.setText(R.id.tv_name, infos.getName());
    }
}

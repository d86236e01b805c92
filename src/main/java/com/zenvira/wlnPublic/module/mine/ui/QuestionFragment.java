/*
 * Lists question categories from the presenter and opens a QuestionListFragment for the tapped
 * one. initView builds the list and then asks the presenter for data. The presenter answers
 * through the QuestionContract.View callbacks, which fill mInfos, refresh the adapter and switch
 * between the list and the empty layout.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.QuestionInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.mine.adapter.QuestionAdapter;
import com.zenvira.wlnPublic.module.mine.presenter.QuestionContract;
import com.zenvira.wlnPublic.module.mine.presenter.QuestionPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends BaseFragment implements QuestionContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;

    /**
     * The adapter is built over this list and refreshed by changing it in place, so it is never
     * reassigned after initView.
     */
    private List<QuestionInfo> mInfos;
    private QuestionAdapter mAdapter;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_question;
    }

    @Override
    public void initView() {
        // Kept only as a local; the fetch is started once, at the end of initView.
        QuestionPresenter presenter = new QuestionPresenter(this, this);

        mTopBar.setTitle(R.string.mine_question).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        mTvEmptyTip.setText(R.string.tip_empty_question);

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list's own size does not change with its contents, so item changes need not trigger
        // a relayout.
        mList.setHasFixedSize(true);

        mInfos = new ArrayList<>();
        mAdapter = new QuestionAdapter(mInfos);
        mList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }

            // Guards against a tap on a position that no longer exists after a refresh.
            if (mInfos.size() > position) {
                // Passes the category id, which the next screen uses to fetch its questions.
                startFragment(QuestionListFragment.newInstance(mInfos.get(position).getId()));
            }
        });

        presenter.getQuestion();

    }

    private void showEmptyView() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    private void showContentView() {
        mLayoutEmpty.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public void getQuestionStart() {
        showLoadingDialog();
    }

    @Override
    public void getQuestionSuc(List<QuestionInfo> list) {
        mInfos.clear();
        // A null or empty result leaves mInfos empty, so the empty layout is shown.
        if (list != null && list.size() > 0) {
            mInfos.addAll(list);
        }
        mAdapter.notifyDataSetChanged();

        if (mInfos.size() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }

        cancelLoadingDialog();
    }

    @Override
    public void getQuestionFail() {
        // On failure the previous list and its visibility stay as they were.
        cancelLoadingDialog();
    }
}

/*
 * Shows the questions in one category and opens a web page with a question's title and content
 * when it is tapped. The category id comes in as the "categoryId" argument. It reuses the question
 * layout, and its title is not fixed but set from the category name the presenter returns. The
 * fetch starts in initView, and its result arrives in getQuestionListSuc or getQuestionListFail.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.QuestionDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.QuestionListInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.main.WebViewFragment;
import com.zenvira.wlnPublic.module.mine.adapter.QuestionListAdapter;
import com.zenvira.wlnPublic.module.mine.presenter.QuestionListContract;
import com.zenvira.wlnPublic.module.mine.presenter.QuestionListPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionListFragment extends BaseFragment implements QuestionListContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;

    /**
     * Replaced in place on each result; the adapter is built over it once.
     */
    private List<QuestionDetailInfo> mInfos;
    private QuestionListAdapter mAdapter;

    /**
     * The id is stored under "categoryId", the key initView reads.
     */
    public static QuestionListFragment newInstance(int id) {

        Bundle args = new Bundle();
        args.putInt("categoryId", id);
        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_question;
    }

    @Override
    public void initView() {
        QuestionListPresenter presenter = new QuestionListPresenter(this, this);

        // No title is set here; it stays blank until a result arrives.
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        // Uses a different empty message from the category screen, although the layout is shared.
        mTvEmptyTip.setText(R.string.tip_empty_data);

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);

        mInfos = new ArrayList<>();
        mAdapter = new QuestionListAdapter(mInfos);
        mList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }

            // Skips taps on positions past the current end of the list.
            if (mInfos.size() > position) {
                // The question's own title and content are handed to the web view, so no further
                // request is made.
                startFragment(WebViewFragment.newInstance(mInfos.get(position).getTitle(), mInfos.get(position).getContent()));
            }
        });

        // Without arguments no request is made and the screen stays as first laid out.
        if (getArguments() != null) {
            presenter.getQuestionList(getArguments().getInt("categoryId"));
        }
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
    public void getQuestionListStart() {
        showLoadingDialog();
    }

    @Override
    public void getQuestionListSuc(QuestionListInfo listInfo) {
        // A null result closes the dialog but leaves the title blank and the list unchanged.
        if (listInfo == null) {
            cancelLoadingDialog();
            return;
        }

        mTopBar.setTitle(listInfo.getCategoryName()).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mInfos.clear();
        // An absent or empty question list gives the empty layout, under the category title
        // already set.
        if (listInfo.getQuestionList() != null && listInfo.getQuestionList().size() > 0) {
            mInfos.addAll(listInfo.getQuestionList());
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
    public void getQuestionListFail() {
        // A failed fetch leaves the title and the list as they were.
        cancelLoadingDialog();
    }
}

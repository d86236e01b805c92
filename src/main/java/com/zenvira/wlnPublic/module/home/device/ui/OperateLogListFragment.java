/*
 * Shows a device's operation log as a paged list with pull-to-refresh and load-more, acting as the
 * view for OperateLogListPresenter. initView reads deviceId, sets up the adapter over mInfos and
 * asks the presenter for page 1. The presenter then calls back getLogListStart, getLogListSuc or
 * getLogListFail. pageIndex is shared: a refresh resets it to 1 and load-more increments it. A
 * result for index 1 replaces the rows and any other index appends. After each success, the empty
 * or content view is shown depending on the total row count.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.OperateLogInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.LogListAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.OperateLogListContract;
import com.zenvira.wlnPublic.module.home.device.presenter.OperateLogListPresenter;
import com.zenvira.wlnPublic.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class OperateLogListFragment extends BaseFragment implements OperateLogListContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;
    @BindView(R.id.tv1)
    TextView mTv1;
    private String deviceId;
    private List<OperateLogInfo> mInfos;
    private LogListAdapter mAdapter;
    /**
     * One-based number of the most recently requested page.
     */
    private int pageIndex = 1;
    private OperateLogListPresenter mPresenter;

    /**
     * deviceId goes into the arguments Bundle so initView can read it back, including after the
     * fragment is re-created.
     */
    static OperateLogListFragment newInstance( String deviceId){
        Bundle b=new Bundle();
        b.putString("deviceId", deviceId);
        OperateLogListFragment f=new OperateLogListFragment();
        f.setArguments(b);
        return f;
    }
    @Override
    public void initView() {
        mPresenter = new OperateLogListPresenter(this, this);
        mTopBar.setTitle(R.string.operate_log).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        mTvEmptyTip.setText(R.string.tip_empty_open_list);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        // Without arguments, deviceId stays null and is passed to the presenter as is.
        if(getArguments()!=null){
            deviceId =getArguments().getString("deviceId");
        }
        mInfos = new ArrayList<>();
        mAdapter = new LogListAdapter(mInfos);
        mList.setAdapter(mAdapter);

        // A refresh resets pageIndex to 1 and passes false so no loading dialog appears; index 1
        // then makes getLogListSuc clear the old rows.
        mSwipeLayout.setOnRefreshListener(() -> mPresenter.getOperateLogList(deviceId, pageIndex=1, false));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        // pageIndex advances before the request is sent, and getLogListFail steps it back.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getOperateLogList(deviceId, ++pageIndex, false), mList);
        // Only this first load passes true, so only it shows the loading dialog.
        mPresenter.getOperateLogList(deviceId, pageIndex, true);
    }

    private void showEmptyView() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mSwipeLayout.setVisibility(View.GONE);
        mTv1.setVisibility(View.GONE);
    }


    private void showContentView() {
        mLayoutEmpty.setVisibility(View.GONE);
        mSwipeLayout.setVisibility(View.VISIBLE);
        mTv1.setVisibility(View.VISIBLE);
    }


    @Override
    public int getContextViewId() {
        return R.layout.fragment_operate_log_list;
    }

    @Override
    public void getLogListStart(boolean isFist) {
        // The dialog shown here is dismissed in both getLogListSuc and getLogListFail.
        if (isFist) showLoadingDialog();
    }

    @Override
    public void getLogListSuc(int index, List<OperateLogInfo> logList) {
        // For example, a refresh result (index 1) replaces the list, while a page-3 result is
        // appended to what is already there.
        if (index == 1) mInfos.clear();
        if (logList != null && logList.size() > 0)
            mInfos.addAll(logList);

        mAdapter.notifyDataSetChanged();
        // The empty view depends on the total rows, so an empty later page keeps the existing
        // content on screen.
        if (mInfos.size() == 0) {
            showEmptyView();
        } else {
            showContentView();
            // A full page holds at least 20 log entries; fewer means the end was reached
            List<Object> infos = new ArrayList<>();
            if (logList != null) {
                for (OperateLogInfo logInfo : logList) {
                    infos.addAll(logInfo.getOperateLogDtoList());
                }
            }
            // Counts nested entries across every group in this page. Groups of 8, 8 and 5 give 21,
            // so load-more stays on; 19 would end it.
            if (infos.size() >= 20) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
        // The refresh spinner and the dialog are stopped on both the empty and the content path.
        mSwipeLayout.setRefreshing(false);
        cancelLoadingDialog();
    }

    @Override
    public void getLogListFail() {
        // Example: if page 3 fails, pageIndex goes back to 2 and the next load-more asks for page
        // 3 again. A failed first page leaves pageIndex at 1 and does not signal load-more
        // failure.
        if (pageIndex > 1) {
            pageIndex--;
            mAdapter.loadMoreFail();
        }
        mSwipeLayout.setRefreshing(false);
        cancelLoadingDialog();
    }

}

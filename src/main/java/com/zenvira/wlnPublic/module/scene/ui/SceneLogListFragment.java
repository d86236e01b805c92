/*
 * Shows the scene execution log in a list and lets the user clear it. initView sets up the top bar
 * and the list, then asks SceneLogListPresenter for the log, and the results come back through the
 * SceneLogListContract.View callbacks below. Each start callback opens the loading dialog, and
 * each success or failure callback closes it. mInfos is shared with the adapter, and after that it
 * is only emptied and refilled in place, then announced with notifyDataSetChanged. Clearing goes
 * through a confirmation dialog before the presenter is asked to delete the records.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneLogInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.scene.adapter.SceneLogListAdapter;
import com.zenvira.wlnPublic.module.scene.presenter.SceneLogListContract;
import com.zenvira.wlnPublic.module.scene.presenter.SceneLogListPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneLogListFragment extends BaseFragment implements SceneLogListContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;

    private SceneLogListPresenter mPresenter;
    private List<SceneLogInfo> mInfos;
    private SceneLogListAdapter mAdapter;

    /**
     * Package-private factory; the bundle carries no arguments, so the fragment needs nothing from
     * its caller.
     */
    static SceneLogListFragment newInstance() {
        Bundle args = new Bundle();

        SceneLogListFragment fragment = new SceneLogListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mPresenter = new SceneLogListPresenter(this, this);
        //设置标题
        mTopBar.setTitle("场景执行日志").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //左按钮
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());
        mTvEmptyTip.setText(R.string.tip_empty_scene_log_list);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        // The list must exist before the adapter is built on it and before the request below,
        // because the success callback fills this same list.
        mInfos = new ArrayList<>();
        mAdapter = new SceneLogListAdapter(mInfos);
        mList.setAdapter(mAdapter);
        // The fetch is issued last so that the views and adapter it updates are already in place.
        mPresenter.getSceneLogList();
    }

    /**
     * The empty and content layouts are always toggled together, so exactly one of them is
     * visible.
     */
    private void showEmptyView() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutContent.setVisibility(View.GONE);
    }

    private void showContentView() {
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutContent.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_clear})
    public void onViewClicked(View view) {
        // A tap that ViewOnClickUtils.isFastClick flags is dropped here, in addition to the
        // debouncing listener set by the binding.
        if (ViewOnClickUtils.isFastClick(view)) return;

        if (view.getId() == R.id.btn_clear) {
            showClearDialog();
        }
    }

    private void showClearDialog() {
        TipSureDialog dialog = new TipSureDialog(getActivity());
        // Confirming only asks the presenter to clear; the list itself is emptied in clearLogSuc
        // once success is reported.
        dialog.setData(getString(R.string.tip), "是否清空所有记录？", view -> {
            if (ViewOnClickUtils.isFastClick(view)) return;

            mPresenter.clearSceneLog();
        });
        dialog.show();
    }

    @Override
    public void getLogListStart() {
        showLoadingDialog();
    }

    @Override
    public void getLogListSuc(List<SceneLogInfo> list) {
        // Old entries are dropped first, so a null or empty result leaves the list empty. For
        // example, a result of three logs shows three rows and the content layout, while null
        // shows the empty layout.
        mInfos.clear();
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
    public void getLogListFail() {
        // On failure the list and the visible layout keep their previous state; only the loading
        // dialog is closed.
        cancelLoadingDialog();
    }

    @Override
    public void clearLogStart() {
        showLoadingDialog();
    }

    @Override
    public void clearLogSuc() {
        // The log is not fetched again; the local list is emptied and the empty view is shown
        // directly.
        mInfos.clear();
        mAdapter.notifyDataSetChanged();
        showEmptyView();
        cancelLoadingDialog();
    }

    @Override
    public void clearLogFail() {
        cancelLoadingDialog();
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_scene_log_list;
    }
}

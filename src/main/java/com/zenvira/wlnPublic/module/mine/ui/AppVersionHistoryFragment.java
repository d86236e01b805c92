/*
 * Lists the app's version history in a RecyclerView with an accordion behaviour: at most one entry
 * is expanded at a time. initView sets up the list and adapter, then requests the history for the
 * installed version name. The presenter reports back through the start, success and fail
 * callbacks. On success the returned entries are copied into mInfos, which was handed to the
 * adapter, and the first entry is expanded.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.graphics.Typeface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.AppVersionHistoryInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.mine.adapter.AppVersionHistoryAdapter;
import com.zenvira.wlnPublic.module.mine.presenter.AppVersionHistoryContract;
import com.zenvira.wlnPublic.module.mine.presenter.AppVersionHistoryPresenter;
import com.zenvira.wlnPublic.util.CheckAppCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class AppVersionHistoryFragment extends BaseFragment implements AppVersionHistoryContract.View {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * This list object is given to the adapter once and is then edited in place, never replaced,
     * before each notifyDataSetChanged.
     */
    private List<AppVersionHistoryInfo> mInfos;
    private AppVersionHistoryAdapter mAdapter;

    @Override
    public void initView() {
        AppVersionHistoryPresenter presenter = new AppVersionHistoryPresenter(this, this);
        mTopBar.setTitle(getString(R.string.version_update_record)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton()
                .setOnClickListener(v -> popBackStack());


        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        mInfos = new ArrayList<>();
        mAdapter = new AppVersionHistoryAdapter(mInfos);
        mList.setAdapter(mAdapter);

        // Tapping a child view toggles that row and collapses all the others. With rows A expanded
        // and B and C collapsed, tapping in B expands B and collapses A; tapping B again collapses
        // B, leaving none expanded.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            for (int i = 0; i < mInfos.size(); i++) {
                if (position == i) {
                    mInfos.get(i).setShow(!mInfos.get(i).isShow());
                } else {
                    mInfos.get(i).setShow(false);
                }

            }
            mAdapter.notifyDataSetChanged();
        });

        // The request is sent only after the adapter exists, because getAppVersionHistorySuc
        // writes into mInfos and mAdapter.
        presenter.getAppUpdateHistory(CheckAppCodeUtils.queryVersionName());
    }


    @Override
    public void getAppVersionHistoryStart() {
        showLoadingDialog();
    }

    @Override
    public void getAppVersionHistorySuc(List<AppVersionHistoryInfo> infos) {
        // Clearing first means a null or empty result leaves an empty list instead of stale rows.
        mInfos.clear();
        if (infos != null && infos.size() > 0) {
            mInfos.addAll(infos);
            // The first entry starts expanded, and index 0 exists here because size was checked
            // above.
            mInfos.get(0).setShow(true);
        }
        mAdapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }

    @Override
    public void getAppVersionHistoryFail() {
        cancelLoadingDialog();
    }


    @Override
    public int getContextViewId() {
        return R.layout.fragment_app_version_history;
    }

}

/*
 * Lists the timing entries of one device and lets the user add, open, or switch them on and off.
 * initView reads the device id and channelNum from the arguments, builds the adapter over mInfos,
 * and asks the presenter for the list. The presenter reports back through the contract callbacks,
 * which refill mInfos and toggle between the list and the empty layout. Adding or opening an entry
 * starts DeviceTimingSetFragment for a result, and RESULT_OK triggers a silent reload. Flipping an
 * entry's switch calls updateStatus, and a silent reload follows one second after either outcome.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceTimingInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceTimingAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceTimingContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceTimingPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceTimingFragment extends BaseFragment implements DeviceTimingContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    private DeviceTimingPresenter mPresenter;
    /**
     * Device id passed to every presenter call and to DeviceTimingSetFragment. It stays 0 when the
     * fragment has no arguments.
     */
    private int id;
    private String channelNum;

    /**
     * Rows shown by the adapter. getTimingListSuc refreshes it in place, and the click and switch
     * callbacks index into it by position.
     */
    private List<DeviceTimingInfo> mInfos;
    private DeviceTimingAdapter mAdapter;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_timing;
    }

    @Override
    public void initView() {
        // The presenter is created before the listeners below because their lambdas call it.
        mPresenter = new DeviceTimingPresenter(this, this);
        mTopBar.setTitle("定时")
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addRightTextButton(getString(R.string.add), R.id.topbar_right_text)
                .setOnClickListener(view -> add());
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            channelNum = getArguments().getString("channelNum");
        }
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        mList.setItemViewCacheSize(20);
        mInfos = new ArrayList<>();
        // The size check ignores a position past the current rows. For example, if a reload leaves
        // 2 entries and the callback reports position 3, nothing is sent.
        mAdapter = new DeviceTimingAdapter(mInfos, channelNum, (position, checked) -> {
            if (mInfos.size() > position) {
                mPresenter.updateStatus(id, mInfos.get(position).getMid(), checked, position);
            }
        });
        mList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mInfos.size() > position) {
                // The request codes 999 here and 888 in add are not distinguished by
                // onFragmentResult, so either one reloads the list.
                startFragmentForResult(DeviceTimingSetFragment.newInstance(id, mInfos.get(position).getMid(), channelNum), 999);

            }
        });
        // The first load is not silent, so a loading dialog shows until one of the list callbacks
        // cancels it.
        mPresenter.getTimingList(id, false);
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        // This local shadows the device id field and holds the clicked view's id instead.
        int id = view.getId();
        if (id == R.id.btn_add) {
            add();
        }
    }

    private void add() {
        startFragmentForResult(DeviceTimingSetFragment.newInstance(id, channelNum), 888);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK reloads quietly. Any other result leaves the list as it
        // is.
        if (resultCode == RESULT_OK) {
            mPresenter.getTimingList(id, true);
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
    public void getTimingListStart(boolean slient) {
        // Silent reloads skip the dialog. getTimingListSuc and getTimingListFail still call
        // cancelLoadingDialog either way.
        if (!slient) {
            showLoadingDialog();
        }
    }

    @Override
    public void getTimingListSuc(List<DeviceTimingInfo> list) {
        mInfos.clear();
        // A null or empty result leaves mInfos empty, so the empty layout is shown in place of the
        // list.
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
    public void getTimingListFail() {
        cancelLoadingDialog();
    }

    @Override
    public void updateStatusStart() {
        showLoadingDialog();
    }

    @Override
    public void updateStatusSuc(int pos, boolean open) {
        // Success and failure both reload the list silently after 1000 ms, so each switch then
        // shows the state returned by the reload. The dialog opened by updateStatusStart closes
        // only when that reload's callback runs.
        new Handler().postDelayed(() -> mPresenter.getTimingList(id, true), 1000);
    }

    @Override
    public void updateStatusFail(int pos, boolean open) {
        new Handler().postDelayed(() -> mPresenter.getTimingList(id, true), 1000);
    }

}

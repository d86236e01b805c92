/*
 * Shows a drag-reorderable device list, loads it through the presenter when the view is built, and
 * sends the list back to the presenter when the save button is pressed. The adapter is built on
 * the same mInfos list that save() submits, so the order the list holds at save time is what gets
 * sent. Presenter callbacks drive the loading dialog, switch between the empty view and the list,
 * and close the page after a successful save.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceSortInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceSortAdapter;
import com.zenvira.wlnPublic.module.home.device.adapter.ItemTouchHelperCallback;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSortContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceSortPresenter;

import java.util.ArrayList;
import java.util.List;

public class DeviceSortFragment extends BaseFragment implements DeviceSortContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;

    private DeviceSortAdapter mAdapter;
    /**
     * Created once in initView and never replaced; getDeviceListSuc clears and refills it in place
     * so the adapter keeps working on the same list object.
     */
    private List<DeviceSortInfo> mInfos;

    private DeviceSortPresenter mPresenter;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_sort;
    }

    @Override
    public void initView() {
        mPresenter = new DeviceSortPresenter(this, this);

        mTopBar.setTitle("设备排序")
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addRightTextButton(getString(R.string.save), R.id.topbar_right_text)
                .setOnClickListener(v -> save());
        mTopBar.addLeftBackImageButton()
                .setOnClickListener(v -> DeviceSortFragment.this.popBackStack());

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);

        mInfos = new ArrayList<>();
        mAdapter = new DeviceSortAdapter(mInfos, getActivity());
        // The drag callback is given the adapter, and the helper must be attached to mList for
        // drag gestures on its rows to reach that callback.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(mAdapter);//创建Callback
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);//创建ItemTouchHelper
        itemTouchHelper.attachToRecyclerView(mList);//绑定RecyclerView
        mList.setAdapter(mAdapter);

        // The load is started last, after the adapter is attached, so the success callback always
        // has an adapter to notify.
        mPresenter.getDeviceSortList();
    }

    private void save() {
        // With no rows the page just closes instead of sending an empty list to the presenter.
        if(mInfos.size() == 0){
            DeviceSortFragment.this.popBackStack();
        }else {
            mPresenter.updateDeviceSort(mInfos);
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
    public void getDeviceListStart() {
        // The dialog appears only while the list is still empty; a reload over rows already shown
        // runs without it.
        if (mInfos.size() == 0)
            showLoadingDialog();
    }

    @Override
    public void getDeviceListSuc(List<DeviceSortInfo> infos) {
        mInfos.clear();
        // A null or empty result leaves mInfos empty, which selects the empty view below.
        if (infos != null && infos.size() > 0) {
            mInfos.addAll(infos);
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
    public void getDeviceListFail() {
        // On failure the list view is shown anyway, holding whatever rows mInfos had before the
        // request.
        showContentView();
        cancelLoadingDialog();
    }

    @Override
    public void updateDeviceSortStart() {
        showLoadingDialog();
    }

    @Override
    public void updateDeviceSortSuc() {
        // The page closes only here; updateDeviceSortFail just drops the dialog and keeps the page
        // open with the current order.
        cancelLoadingDialog();
        DeviceSortFragment.this.popBackStack();
    }

    @Override
    public void updateDeviceSortFail() {
        cancelLoadingDialog();
    }
}

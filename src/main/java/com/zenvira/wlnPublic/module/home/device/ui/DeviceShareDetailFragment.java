/*
 * Shows one share: the account's telephone, its remark and the devices shared with it, loaded
 * through the presenter when the view is set up. The telephone from the arguments goes with each
 * of the three requests, and the device id goes only with the cancel request. The presenter
 * answers through paired start, success and fail callbacks that open and close the loading dialog.
 * A remark change or a cancel sets RESULT_OK so the page below learns of it, and a cancel also
 * closes this page.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceShareInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.ChangeRemarkDialog;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceShareDetailAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceShareDetailContract;
import com.zenvira.wlnPublic.module.home.device.presenter.DeviceShareDetailPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备分享详情: one account the device is shared with. Shows its remark (editable) and the
 * devices shared with it, and can cancel this device's share.
 */
public class DeviceShareDetailFragment extends BaseFragment implements DeviceShareDetailContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_totalNum)
    TextView mTvTotalNum;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.list)
    RecyclerView mList;

    private DeviceShareDetailPresenter mPresenter;
    private DeviceShareDetailAdapter mAdapter;
    /**
     * Backing list owned by mAdapter. It is created once and then cleared and refilled in place,
     * so the adapter always sees the same list.
     */
    private List<DeviceShareInfo.ShareDeviceInfoListBean> mInfos;
    private String telephone;
    private String deviceId;
    /**
     * Last known remark, from the load or from a successful update. It fills the change-remark
     * dialog and stays null until the first load succeeds.
     */
    private String remark;
    /**
     * Whether the list of shared devices is unfolded.
     */
    private boolean isShowList = true;

    /**
     * telephone names the account the device is shared with; deviceId is the device whose share
     * the cancel button removes.
     */
    static DeviceShareDetailFragment newInstance(String telephone, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("telephone", telephone);
        bundle.putString("deviceId", deviceId);
        DeviceShareDetailFragment fragment = new DeviceShareDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_share_detail;
    }

    @Override
    public void initView() {
        mPresenter = new DeviceShareDetailPresenter(this, this);
        mTopBar.setTitle(R.string.share_detail).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        if (getArguments() != null) {
            telephone = getArguments().getString("telephone");
            deviceId = getArguments().getString("deviceId");
        }
        // The telephone shows at once and may be replaced by the one the server returns.
        mTvPhone.setText(telephone);

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over the empty list before the request, so the results only have to
        // be copied into mInfos.
        mInfos = new ArrayList<>();
        mAdapter = new DeviceShareDetailAdapter(mInfos);
        mList.setAdapter(mAdapter);

        // The share is looked up by the account's telephone.
        mPresenter.getDeviceShare(telephone);
    }

    @OnClick({R.id.layout_remark, R.id.layout_more_device, R.id.btn_cancel})
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_remark:
                ChangeRemarkDialog remarkDialog = new ChangeRemarkDialog(getActivity());
                // The dialog opens with the current remark. On confirm it sends the new content
                // with the telephone; the text on the page changes only when updateSuc arrives.
                remarkDialog.setData(getString(R.string.change_remark), remark, getString(R.string.hint_enter_remark),
                        content -> mPresenter.updateRemark(telephone, content));
                remarkDialog.show();
                break;
            case R.id.layout_more_device:
                // The flag starts true, so the first tap folds the list.
                isShowList = !isShowList;
                showList();
                break;
            case R.id.btn_cancel:
                TipSureDialog dialog = new TipSureDialog(getActivity());
                // The share is removed only after the user confirms in the dialog, and a fast
                // repeat tap on the dialog's button is dropped.
                dialog.setData(getString(R.string.tip), getString(R.string.tip_cancel_share), v -> {
                    if (ViewOnClickUtils.isFastClick(v)) {
                        return;
                    }
                    mPresenter.deleteDeviceShare(telephone, deviceId);
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    private void showList() {
        // The arrow points up while the list is unfolded and down while it is folded.
        mList.setVisibility(isShowList ? View.VISIBLE : View.GONE);
        mIvArrow.setImageResource(isShowList ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
    }

    @Override
    public void getDeviceShareInfoStart() {
        showLoadingDialog();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void getDeviceShareInfoSuc(DeviceShareInfo deviceShareInfo) {
        cancelLoadingDialog();
        // A null result only closes the dialog, and the page keeps what it showed.
        if (deviceShareInfo == null) {
            return;
        }
        // An empty telephone from the server keeps the one taken from the arguments.
        if (!Utils.isEmpty(deviceShareInfo.getTelephone())) {
            mTvPhone.setText(deviceShareInfo.getTelephone());
        }
        remark = deviceShareInfo.getRemark();
        mTvRemark.setText(remark);
        // A null device list from the server leaves mInfos empty, and the total then shows 0.
        mInfos.clear();
        if (deviceShareInfo.getShareDeviceInfoList() != null) {
            mInfos.addAll(deviceShareInfo.getShareDeviceInfoList());
        }
        mAdapter.notifyDataSetChanged();
        mTvTotalNum.setText(getString(R.string.share_device_total, mInfos.size()));
        // Reapplies the current folded or unfolded state after the refill.
        showList();
    }

    @Override
    public void getDeviceShareInfoFail() {
        // On failure only the dialog closes; the page keeps its earlier content and shows no
        // message here.
        cancelLoadingDialog();
    }

    @Override
    public void updateStart() {
        showLoadingDialog();
    }

    @Override
    public void updateSuc(String remark) {
        cancelLoadingDialog();
        // The new remark is stored so that reopening the dialog starts from it.
        this.remark = remark;
        mTvRemark.setText(remark);
        // The share list shows remarks, so it reloads when this page closes.
        setFragmentResult(Activity.RESULT_OK, null);
    }

    @Override
    public void updateFail() {
        cancelLoadingDialog();
    }

    @Override
    public void deleteStart() {
        showLoadingDialog();
    }

    @Override
    public void deleteSuc() {
        cancelLoadingDialog();
        // The result is set before the page pops, so it goes back as the page closes.
        setFragmentResult(Activity.RESULT_OK, null);
        popBackStack();
    }

    @Override
    public void deleteFail() {
        cancelLoadingDialog();
    }
}

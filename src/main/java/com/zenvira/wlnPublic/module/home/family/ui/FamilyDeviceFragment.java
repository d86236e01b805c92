/*
 * Shows the devices of one family as a checkable list and lets the user move the checked devices
 * out of the family or on to another room. initView builds the list over mInfos and asks
 * FamilyDevicePresenter for the devices of familyId. The presenter answers through the
 * Start/Suc/Fail callbacks, which refill mInfos and switch between the list and the empty layout.
 * Selection lives in each FamilyDeviceInfo's select flag, and the choose-all icon is updated to
 * match after each toggle. A successful change sets isMove, so leaving the screen reports
 * RESULT_OK to the screen that opened it.
 */
package com.zenvira.wlnPublic.module.home.family.ui;

import android.content.Intent;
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
import com.zenvira.wlnPublic.api.result.entity.FamilyDeviceInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.home.family.adapter.FamilyDeviceAdapter;
import com.zenvira.wlnPublic.module.home.family.presenter.FamilyDeviceContract;
import com.zenvira.wlnPublic.module.home.family.presenter.FamilyDevicePresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyDeviceFragment extends BaseFragment implements FamilyDeviceContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.iv_choose)
    ImageView mIvChoose;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;

    private FamilyDevicePresenter mPresenter;
    /**
     * Created once in initView and afterwards only cleared and refilled, never reassigned, so the
     * instance handed to the adapter is always the one being edited.
     */
    private List<FamilyDeviceInfo> mInfos;
    private FamilyDeviceAdapter mAdapter;
    /**
     * Id of the family being managed, read from the arguments. It stays null when the fragment has
     * no arguments and is passed as is to every presenter call.
     */
    private String familyId;
    /**
     * Set after a successful move or room change; popBackStack reads it to tell the caller that
     * this family's devices changed.
     */
    private boolean isMove;

    /**
     * Stores familyId in the argument bundle under the same key that initView reads back.
     */
    public static FamilyDeviceFragment newInstance(String familyId) {
        Bundle args = new Bundle();
        args.putString("familyId", familyId);
        FamilyDeviceFragment fragment = new FamilyDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_family_device;
    }

    @Override
    public void initView() {
        mPresenter = new FamilyDevicePresenter(this, this);
        mTopBar.setTitle(R.string.family_device_manage).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mLayoutEmpty.setVisibility(View.GONE);
        mTvEmptyTip.setText("暂无设备");
        // Arguments are read before the first request below, because that request uses familyId.
        if (getArguments() != null) {
            familyId = getArguments().getString("familyId");
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        mInfos = new ArrayList<>();
        mAdapter = new FamilyDeviceAdapter(mInfos);
        mList.setAdapter(mAdapter);
        // Toggles one row, then rescans every row, and the header icon is checked only when all
        // rows are selected. Example: with three rows and two selected, tapping the third selects
        // all and shows the checked icon; tapping it again shows the normal icon. The size check
        // drops taps on positions past the end of mInfos.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mInfos.size() > position) {
                boolean isAll = true;
                mInfos.get(position).setSelect(!mInfos.get(position).isSelect());

                mAdapter.notifyDataSetChanged();

                for (FamilyDeviceInfo l : mInfos) {
                    if (!l.isSelect()) {
                        isAll = false;
                        break;
                    }
                }
                if (isAll) {
                    mIvChoose.setImageResource(R.drawable.icon_checked_25);
                } else {
                    mIvChoose.setImageResource(R.drawable.icon_normal_25);
                }
            }
        });
        //数据请求
        mPresenter.getFamilyDeviceList(familyId);
    }

    /**
     * Choose-all works as a toggle over the whole list. If every row is already selected, all are
     * cleared; otherwise all are selected. So with two of three rows selected, one tap selects the
     * third as well. Nothing happens on an empty list.
     */
    @OnClick({R.id.layout_chooseAll, R.id.btn_remove, R.id.btn_move})
    public void onViewClicked(View view) {
        boolean isAll = true;
        switch (view.getId()) {
            case R.id.layout_chooseAll:
                if (mInfos.size() > 0) {
                    for (FamilyDeviceInfo l : mInfos) {
                        if (!l.isSelect()) {
                            isAll = false;
                            break;
                        }
                    }
                    if (isAll) {
                        for (FamilyDeviceInfo l : mInfos) {
                            l.setSelect(false);
                        }
                        mIvChoose.setImageResource(R.drawable.icon_normal_25);
                    } else {
                        for (FamilyDeviceInfo l : mInfos) {
                            l.setSelect(true);
                        }
                        mIvChoose.setImageResource(R.drawable.icon_checked_25);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_remove:
                // When isFastClick returns true, this tap is dropped before any dialog opens.
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // The ids are taken now and captured by the dialog callback, so the request sends
                // the selection as it stood when the button was tapped.
                List<String> deviceIds = getDeviceIdList();
                if (deviceIds.size() == 0) {
                    showToast("请选择设备");
                    return;
                }
                TipSureDialog tipSureDialog = new TipSureDialog(getActivity());
                tipSureDialog
                        .setData("确定将设备移出房间？", "将设备移出房间后,移出的设备将不再显示在该房间,可以在首页的“全部”里面查看",
                                v -> {
                                    // The dialog's confirm tap also goes through isFastClick
                                    // before the request is sent.
                                    if (ViewOnClickUtils.isFastClick(v)) {
                                        return;
                                    }
                                    //修改设备家庭信息
                                    mPresenter.moveFamilyDevice(familyId, deviceIds);
                                });
                tipSureDialog.show();
                break;
            case R.id.btn_move:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // getDeviceIdList returns an ArrayList, which is the type handed to
                // FamilySelectRoomFragment here.
                ArrayList<String> deviceIds2 = getDeviceIdList();
                if (deviceIds2.size() == 0) {
                    showToast("请选择设备");
                    return;
                }
                // Request code 888 is the code that onFragmentResult checks for.
                startFragmentForResult(FamilySelectRoomFragment.newInstance(familyId, deviceIds2), 888);
                break;
        }
    }

    /**
     * Collects the device ids of the selected rows in list order. It returns an empty list when
     * nothing is selected, and both buttons answer that with a toast.
     */
    private ArrayList<String> getDeviceIdList(){
        ArrayList<String> deviceIds = new ArrayList<>();
        for (FamilyDeviceInfo l : mInfos) {
            if (l.isSelect()) {
                deviceIds.add(l.getDeviceId());
            }
        }
        return deviceIds;
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result from the room picker reloads the list and marks the screen as changed;
        // any other result leaves it untouched.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            //刷新数据
            mPresenter.getFamilyDeviceList(familyId);
            isMove = true;
        }
    }

    @Override
    protected void popBackStack() {
        // Reports RESULT_OK with no data when a move happened here, before the fragment is popped.
        if (isMove) {
            setFragmentResult(RESULT_OK, null);
        }
        super.popBackStack();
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
    public void getFamilyDeviceListStart() {
        showLoadingDialog();
    }

    @Override
    public void getFamilyDeviceListSuc(List<FamilyDeviceInfo> data) {
        // Rows are replaced wholesale, so earlier selections are gone and the header icon is reset
        // to unchecked. Null and empty data both end in the empty layout.
        mInfos.clear();
        if (data != null && data.size() > 0) {
            mInfos.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        mIvChoose.setImageResource(R.drawable.icon_normal_25);
        if (mInfos.size() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }
        cancelLoadingDialog();
    }

    @Override
    public void getFamilyDeviceListFail() {
        // A failure hides the list even if rows from an earlier load are still in mInfos.
        showEmptyView();
        cancelLoadingDialog();
    }

    @Override
    public void moveFamilyDeviceStart() {
        showLoadingDialog();
    }

    @Override
    public void moveFamilyDeviceSuc() {
        // A successful move reloads the list from the presenter rather than removing rows locally.
        cancelLoadingDialog();
        //刷新数据
        mPresenter.getFamilyDeviceList(familyId);
        isMove = true;
    }

    @Override
    public void moveFamilyDeviceFail() {
        cancelLoadingDialog();
    }
}

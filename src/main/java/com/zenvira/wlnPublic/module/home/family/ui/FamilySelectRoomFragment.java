/*
 * Shows one family's rooms as a single-choice list and moves a set of devices into the chosen
 * room. initView reads the family id and device ids from the arguments that newInstance builds. It
 * then wires the list and its footer save button and asks the presenter for the rooms. The
 * presenter's start, success and fail callbacks show and hide the loading dialog and refill
 * mInfos. Tapping the family row opens a family picker for request 888, and its answer reloads the
 * rooms for the new family. Saving sends the selected room id with the device ids, and on success
 * the fragment returns RESULT_OK and pops itself.
 */
package com.zenvira.wlnPublic.module.home.family.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FamilyRoomInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.family.adapter.FamilySelectRoomAdapter;
import com.zenvira.wlnPublic.module.home.family.presenter.FamilySelectRoomContract;
import com.zenvira.wlnPublic.module.home.family.presenter.FamilySelectRoomPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择房间页面
 */
public class FamilySelectRoomFragment extends BaseFragment implements FamilySelectRoomContract
        .View {

    //选择房间列表
    @BindView(R.id.list)
    RecyclerView mList;
    //页头
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    //家庭名
    @BindView(R.id.tv_familyName)
    TextView mTvFamilyName;

    //房间列表
    private List<FamilyRoomInfo.RoomBean> mInfos;
    //adapter
    private FamilySelectRoomAdapter mAdapter;
    //Presenter
    private FamilySelectRoomPresenter mPresenter;
    //家庭ID
    private String familyId;
    //设备ID集合
    private List<String> deviceIdList;

    //底部View
    private View mFooterView;

    /**
     * Puts the family id under "familyId" and the device ids under "list"; initView reads these
     * same keys, so both places must change together.
     */
    static FamilySelectRoomFragment newInstance(String familyId, ArrayList<String> deviceIdList) {
        Bundle bundle = new Bundle();
        bundle.putString("familyId", familyId);
        bundle.putStringArrayList("list", deviceIdList);
        FamilySelectRoomFragment fragment = new FamilySelectRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        mPresenter = new FamilySelectRoomPresenter(this,this);

        mTopBar.setTitle(R.string.family_select_room).setTypeface(Typeface.defaultFromStyle
                (Typeface
                        .BOLD));

        // deviceIdList is created before the arguments are read, so it is non-null even when there
        // are no arguments or no "list" entry.
        deviceIdList = new ArrayList<>();
        if (null != getArguments()) {
            familyId = getArguments().getString("familyId");
            ArrayList<String> list = getArguments().getStringArrayList("list");
            if (list != null) {
                deviceIdList.addAll(list);
            }
        }

        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        // The adapter is given this same list instance, so rows refresh by clearing and refilling
        // mInfos and then calling notifyDataSetChanged; assigning a new list to mInfos would leave
        // the adapter showing the old one.
        mInfos = new ArrayList<>();
        mAdapter = new FamilySelectRoomAdapter(mInfos);
        // getFooterView caches its view, so the footer and its save listener are created only
        // once.
        mAdapter.addFooterView(getFooterView());
        mList.setAdapter(mAdapter);
        // Single-choice toggle: the tapped room flips and every other room is cleared, so at most
        // one room is selected. For example, tapping the already selected room 2 leaves no room
        // selected.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions at or past the end of mInfos are ignored, so the loop never reads outside
            // the room list.
            if (mInfos.size() > position) {
                for (int i = 0; i < mInfos.size(); i++) {
                    FamilyRoomInfo.RoomBean bean = mInfos.get(i);
                    if (i == position) {
                        bean.setSelect(!bean.isSelect());
                    } else {
                        bean.setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // Results arrive through getFamilySelectRoomStart, getFamilySelectRoomSuc and
        // getFamilySelectRoomFail.
        mPresenter.getFamilySelectRoom(familyId);
    }

    @OnClick({R.id.layout_selectFamily})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_selectFamily) {   //切换家庭
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            // Request code 888 must match the check in onFragmentResult, or the picked family is
            // never applied.
            startFragmentForResult(FamilySelectFragment.newInstance(familyId,true), 888);
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, keeps the current family and its rooms.
        if ((requestCode == 888) && (resultCode == RESULT_OK) && (null != data)) { //选择完成
            // familyId is replaced before the reload so that a later save targets the newly picked
            // family.
            familyId = data.getStringExtra("familyId");
            String familyName = data.getStringExtra("familyName");
            //切换家庭刷新页面
            mTvFamilyName.setText(familyName);
            mPresenter.getFamilySelectRoom(familyId);
        }
    }

    /**
     * 获取底部View
     */
    private View getFooterView() {
        if (mFooterView == null) {
            // The footer is inflated with no parent because the adapter attaches it as a footer
            // row.
            mFooterView = getLayoutInflater().inflate(R.layout.footer_family_select_list, null);
            mFooterView.findViewById(R.id.btn_save).setOnClickListener(v -> {
                if (ViewOnClickUtils.isFastClick(v)) {
                    return;
                }
                // If no room is selected, roomId stays the empty string and is still sent; with
                // the single-choice toggle, the loop finds at most one match.
                String roomId = "";
                for (FamilyRoomInfo.RoomBean bean : mInfos) {
                    if (bean.isSelect()) {
                        roomId = bean.getRoomId();
                    }
                }
                mPresenter.moveFamilyDevice(familyId, roomId, deviceIdList);
            });
        }
        return mFooterView;
    }

    @Override
    public void getFamilySelectRoomStart() {
        showLoadingDialog();
    }

    @Override
    public void getFamilySelectRoomSuc(FamilyRoomInfo info) {
        // A null result only hides the dialog and keeps the old name and rooms.
        if (null == info) {
            cancelLoadingDialog();
            return;
        }
        // The family id returned by the server replaces the current one, so later saves use it.
        familyId = info.getFamilyId();
        //切换家庭刷新页面
        mTvFamilyName.setText(info.getFamilyName());
        mInfos.clear();
        // A null or empty room list leaves the list empty after the clear.
        if (info.getRoomList() != null && info.getRoomList().size() > 0) {
            mInfos.addAll(info.getRoomList());
        }
        mAdapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }

    @Override
    public void getFamilySelectRoomFail() {
        cancelLoadingDialog();
    }

    @Override
    public void moveFamilyDeviceStart() {
        showLoadingDialog();
    }

    @Override
    public void moveFamilyDeviceSuc() {
        cancelLoadingDialog();
        // Lets the opener learn that the devices moved before this page closes.
        setFragmentResult(RESULT_OK, null);
        popBackStack();
    }

    @Override
    public void moveFamilyDeviceFail() {
        cancelLoadingDialog();
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_family_select_room;
    }

}

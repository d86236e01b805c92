/*
 * One screen serves three modes, picked by the "type" argument that the matching newInstance
 * factory sets: creating a family with four default rooms, editing an existing family's name and
 * rooms, or editing only a family's rooms. initView reads the arguments, shows or hides the
 * family-name section, the delete button and the device-management entry for that mode, then
 * either seeds the room list or asks FamilyDetailPresenter to load it. The fragment is both the
 * presenter's view and the adapter's callback. Each presenter request reports Start, Suc or Fail,
 * which open and close the loading dialog, and the adapter reports rename, clear, delete and
 * expand events per row. Deleting a room that has an id, or a family, first goes through
 * existDevice, so the confirmation can depend on whether devices would be affected.
 */
package com.zenvira.wlnPublic.module.home.family.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FamilyDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.FamilyExistDeviceInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDeleteDialog;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.home.device.adapter.ItemTouchHelperCallback;
import com.zenvira.wlnPublic.module.home.family.adapter.FamilyDetailAdapter;
import com.zenvira.wlnPublic.module.home.family.presenter.FamilyDetailContract;
import com.zenvira.wlnPublic.module.home.family.presenter.FamilyDetailPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 家庭新增、家庭编辑与房间编辑页面
 */

public class FamilyDetailFragment extends BaseFragment implements FamilyDetailContract.View, FamilyDetailAdapter.Callback {
    /**
     * Mode keys stored under "type". initView treats any value other than ADD or EDIT as room
     * mode, and save treats any value other than ROOM or ADD as family edit.
     */
    private static final String TYPE_ADD = "ADD";
    private static final String TYPE_EDIT = "EDIT";
    private static final String TYPE_ROOM = "ROOM";
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.tv_family)
    TextView mTvFamily;
    @BindView(R.id.layout_family)
    LinearLayout mLayoutFamily;
    @BindView(R.id.et_familyName)
    EditText mEtFamilyName;
    @BindView(R.id.btn_delete)
    QMUIRoundButton mBtnDelete;
    //接收参数
    private String type;
    /**
     * Null in add mode, because the no-argument factory stores only the type.
     */
    private String familyId;
    /**
     * False unless the two-argument factory set it. deleteFamilySuc uses it to decide whether the
     * result carries an Intent.
     */
    private boolean icCurFamily;
    //数据
    private FamilyDetailPresenter mPresenter;
    private FamilyDetailAdapter mAdapter;
    /**
     * The same list instance is handed to FamilyDetailAdapter in initView, and the loaders clear
     * and refill it, so every change must be followed by notifyDataSetChanged.
     */
    private List<FamilyDetailInfo.RoomBean> mInfos;
    /**
     * Only deleteRoomSuc sets it, and nothing resets it, so one room deletion makes every later
     * back press report RESULT_OK.
     */
    private boolean isDeleteRoom;//是否删除房间（用于判断被删除后，前一个页面的刷新）

    public FamilyDetailFragment() {
    }

    /**
     * 新增家庭
     */
    public static FamilyDetailFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("type", TYPE_ADD);
        FamilyDetailFragment fragment = new FamilyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 编辑家庭
     *
     * @param familyId    家庭id
     * @param icCurFamily 是否为当前家庭
     */
    static FamilyDetailFragment newInstance(String familyId, boolean icCurFamily) {
        // Only this factory stores icCurFamily. The other two leave getBoolean to return its
        // default of false.
        Bundle args = new Bundle();
        args.putString("type", TYPE_EDIT);
        args.putString("familyId", familyId);
        args.putBoolean("icCurFamily", icCurFamily);
        FamilyDetailFragment fragment = new FamilyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 编辑家庭的房间
     *
     * @param familyId 家庭id
     */
    public static FamilyDetailFragment newInstance(String familyId) {
        // Room mode: the family-name field and the delete button stay hidden, so save checks and
        // sends only the rooms.
        Bundle args = new Bundle();
        args.putString("type", TYPE_ROOM);
        args.putString("familyId", familyId);
        FamilyDetailFragment fragment = new FamilyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_family_detail;
    }

    @Override
    public void initView() {
        mPresenter = new FamilyDetailPresenter(this, this);
        // Provisional title. The mode branch at the end of initView replaces it.
        mTopBar.setTitle(R.string.family_add).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //获取参数接收
        if (getArguments() != null) {
            // With no arguments, type stays null, so the mode branch below falls to its final else
            // and loads rooms for a null familyId.
            type = getArguments().getString("type");
            familyId = getArguments().getString("familyId");
            icCurFamily = getArguments().getBoolean("icCurFamily");
            //由于房间编辑和家庭编辑是同一界面，所以通过type控制显示不同的内容
            mTvFamily.setVisibility(TYPE_ROOM.equals(type) ? View.GONE : View.VISIBLE);
            mLayoutFamily.setVisibility(TYPE_ROOM.equals(type) ? View.GONE : View.VISIBLE);
            mBtnDelete.setVisibility(TYPE_EDIT.equals(type) ? View.VISIBLE : View.GONE);
            // The device-management entry has no bound field here, so it is looked up through the
            // root view. It shows only in edit mode, which is also the only mode whose familyId
            // comes from the caller along with icCurFamily.
            mList.getRootView().findViewById(R.id.layout_device_manage).setVisibility(TYPE_EDIT.equals(type) ? View.VISIBLE : View.GONE);
        }
        //返回上一页
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());
        //初始化
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        mInfos = new ArrayList<>();
        // The adapter keeps this list and this fragment as its callback, which is how the
        // OnClick…Listener and updateNum methods below are reached.
        mAdapter = new FamilyDetailAdapter(mInfos, getActivity(), this);
        //房间拖拽
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(mAdapter);
        // Attaching the helper lets rows be dragged through ItemTouchHelperCallback, which is
        // built around the adapter.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mList);
        //绑定
        mList.setAdapter(mAdapter);
        //根据类型初始化数据
        if (TYPE_ADD.equals(type)) {
            mTopBar.setTitle(R.string.family_add);
            // Add mode needs no request: it starts from four named local rooms, with 0 as the
            // second constructor argument.
            mInfos.add(new FamilyDetailInfo.RoomBean("客厅", 0));
            mInfos.add(new FamilyDetailInfo.RoomBean("卧室", 0));
            mInfos.add(new FamilyDetailInfo.RoomBean("厨房", 0));
            mInfos.add(new FamilyDetailInfo.RoomBean("卫生间", 0));
            mAdapter.notifyDataSetChanged();
        } else if (TYPE_EDIT.equals(type)) {
            mTopBar.setTitle(R.string.family_edit);
            mPresenter.getFamilyDetail(familyId);
        } else {
            mTopBar.setTitle(R.string.family_room);
            mPresenter.getRoomDetail(familyId);
        }
    }

    @Override
    public void onResume() {
        //键盘弹出时调整布局大小
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onResume();
    }

    @Override
    protected void popBackStack() {
        //用于控制返回时的数据传递
        if (isDeleteRoom) {
            // The previous page gets a result here only after a room deletion. Other paths that
            // want a result set it before calling this method.
            setFragmentResult(RESULT_OK, new Intent());
        }
        super.popBackStack();
    }

    @OnClick({R.id.layout_addRoom, R.id.btn_save, R.id.btn_delete, R.id.iv_clear_name, R.id.layout_device_manage})
    public void onViewClicked(View view) {
        // A second guard on top of the debouncing listeners installed by the view binding.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_addRoom://添加房间
                // Cap of 20 rows: with 19 rows a blank row is added, with 20 the toast shows
                // instead.
                if (mInfos.size() == 20) {
                    showToast("房间数量最多限20个");
                    return;
                }
                //添加房间
                mInfos.add(new FamilyDetailInfo.RoomBean("", 0));
                //更新数量
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_save://保存
                // The name is trimmed before the empty check, so a name of only spaces is rejected
                // outside room mode.
                String names = mEtFamilyName.getText().toString().trim();
                if (!TYPE_ROOM.equals(type) && Utils.isEmpty(names)) {
                    showToast("家庭名称不能为空");
                    return;
                }
                // Every row must have a name, including blank rows just added with the add-room
                // entry.
                for (FamilyDetailInfo.RoomBean mBean : mInfos) {
                    if (Utils.isEmpty(mBean.getRoomName())) {
                        showToast("房间名称不能为空");
                        return;
                    }
                }
                if (TYPE_ROOM.equals(type)) {
                    mPresenter.editRoom(familyId, mInfos);
                } else if (TYPE_ADD.equals(type)) {
                    mPresenter.addFamily(familyId, names, mInfos);
                } else {
                    mPresenter.editFamily(familyId, names, mInfos);
                }
                break;
            case R.id.btn_delete://删除家庭
                // Starts the device check tagged "family". existDeviceSuc picks the confirmation
                // dialog from the answer.
                mPresenter.existDevice(familyId, "family");
                break;
            case R.id.iv_clear_name://清除家庭名称
                mEtFamilyName.setText("");
                break;
            case R.id.layout_device_manage://设备管理
                // Request code 999 is handled in onFragmentResult by reloading the family detail.
                startFragmentForResult(FamilyDeviceFragment.newInstance(familyId), 999);
                break;
        }
    }

    @Override
    public void updateData(List<FamilyDetailInfo.RoomBean> beans) {
        // A null list is ignored, so the current rows stay.
        if (beans != null) {
            mInfos = beans;
        }
    }

    @Override
    public void updateNum(int pos, String result) {
        // Stores the row's edited text without notifying the adapter. An out-of-range position is
        // ignored, as in the other row callbacks.
        if (mInfos.size() > pos) {
            mInfos.get(pos).setRoomName(result);
        }
    }

    @Override
    public void OnClickDeleteListener(int pos) {
        if (mInfos.size() > pos) {
            // A row with no room id is removed from the list at once. A row with an id goes
            // through the presenter's device check tagged "room", and only deleteRoomSuc removes
            // it.
            String roomId = mInfos.get(pos).getRoomId();
            if (Utils.isEmpty(roomId)) {
                mInfos.remove(pos);
                mAdapter.notifyDataSetChanged();
            } else {
                mPresenter.existDevice(roomId, "room");
            }
        }
    }

    @Override
    public void OnClickClearListener(int pos) {
        if (mInfos.size() > pos) {
            mInfos.get(pos).setRoomName("");
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnClickArrowListener(int pos) {
        if (mInfos.size() > pos) {
            // Accordion toggle. With rows 0–2 and row 1 expanded, tapping row 1 collapses every
            // row, and tapping row 2 expands only row 2.
            for (int i = 0; i < mInfos.size(); i++) {
                FamilyDetailInfo.RoomBean mInfo = mInfos.get(i);
                if (i == pos) {
                    mInfo.setSelect(!mInfo.isSelect());
                } else {
                    mInfo.setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 888 comes from the transfer-devices choice in the delete dialog. On RESULT_OK the result
        // is passed up and the stack is popped back through this fragment's class.
        if (requestCode == 888) {
            if (resultCode == RESULT_OK) {
                setFragmentResult(RESULT_OK, new Intent());
                getBaseFragmentActivity().popBackStackInclusive(FamilyDetailFragment.class);
            }
        }
        // Devices moved in FamilyDeviceFragment change the rooms' device counts.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // Reloads through the family-detail path, which refills both the name field and the
            // rooms.
            mPresenter.getFamilyDetail(familyId);
        }
    }

    @Override
    public void getFamilyDetailStart() {
        showLoadingDialog();
    }

    @Override
    public void getFamilyDetailSuc(FamilyDetailInfo result) {
        // A null body only closes the dialog, leaving the name and rooms as they were.
        if (result == null) {
            cancelLoadingDialog();
            return;
        }
        mEtFamilyName.setText(result.getFamilyName());
        mInfos.clear();
        // A missing or empty room list leaves the list empty, and the adapter is still notified so
        // old rows disappear.
        if (result.getRoomList() != null && result.getRoomList().size() > 0) {
            mInfos.addAll(result.getRoomList());
        }
        mAdapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }

    @Override
    public void getFamilyDetailFail() {
        cancelLoadingDialog();
    }

    @Override
    public void getRoomDetailStart() {
        showLoadingDialog();
    }

    @Override
    public void getRoomDetailSuc(List<FamilyDetailInfo.RoomBean> beans) {
        // The list is cleared first, so a null or empty answer shows no rooms.
        mInfos.clear();
        if (beans != null && beans.size() > 0) {
            mInfos.addAll(beans);
        }
        mAdapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }

    @Override
    public void getRoomDetailFail() {
        cancelLoadingDialog();
    }

    @Override
    public void addFamilyStart() {
        showLoadingDialog();
    }

    @Override
    public void addFamilySuc() {
        cancelLoadingDialog();
        // Sets the result before popBackStack. popBackStack then sets it again only if a room was
        // deleted.
        setFragmentResult(RESULT_OK, new Intent());
        popBackStack();
    }

    @Override
    public void addFamilyFail() {
        cancelLoadingDialog();
    }

    @Override
    public void existDeviceStart() {
        showLoadingDialog();
    }

    @Override
    public void existDeviceSuc(FamilyExistDeviceInfo result, String id, String type) {
        // id and type echo the existDevice request. A room without devices is deleted at once. A
        // family gets one of two dialogs. Any other case, including a room with devices, gets the
        // room confirmation.
        if (result == null) {
            cancelLoadingDialog();
            return;
        }
        if ("room".equals(type) && !result.isExist()) {//房间没有设备，直接删除
            mPresenter.deleteRoom(id);
        } else if ("family".equals(type)) {//删除家庭
            if (result.isExist()) {
                TipSureDeleteDialog mSureDeleteDialog = new TipSureDeleteDialog(getActivity());
                // Of the two actions, "转移设备" opens FamilySelectFragment with request code 888, and
                // "直接删除" deletes the family right away.
                mSureDeleteDialog.setData("确定删除该家庭吗？", "您可以选择直接删除或者转移设备。直接删除家庭，该家庭的所有设备将被移除；转移设备后，设备可以在新家庭继续使用",
                        "转移设备", "直接删除", view -> startFragmentForResult(FamilySelectFragment.newInstance(familyId, false), 888),
                        view -> mPresenter.deleteFamily(id));
                mSureDeleteDialog.show();
            } else {
                TipSureDialog mSureDialog = new TipSureDialog(getActivity());
                mSureDialog.setData("确定删除该家庭吗？", view -> mPresenter.deleteFamily(id));
                mSureDialog.show();
            }
        } else {//房间有设备，提示是否删除
            TipSureDialog mSureDialog = new TipSureDialog(getActivity());
            mSureDialog.setData("确定删除该房间吗？", "删除房间后,该房间的所有设备请到该家庭“全部”里面查看", view -> mPresenter.deleteRoom(id));
            mSureDialog.show();
        }
        // Closed after the dialog is shown. The delete calls started from the dialogs open their
        // own loading dialog.
        cancelLoadingDialog();
    }

    @Override
    public void existDeviceFail() {
        cancelLoadingDialog();
    }

    @Override
    public void deleteFamilyStart() {
        showLoadingDialog();
    }

    @Override
    public void deleteFamilySuc() {
        cancelLoadingDialog();
        // Result data is an Intent only when the deleted family was the current one, otherwise
        // null, so the caller can tell the cases apart.
        setFragmentResult(RESULT_OK, icCurFamily ? new Intent() : null);
        popBackStack();
    }

    @Override
    public void deleteFamilyFail() {
        cancelLoadingDialog();
    }

    @Override
    public void deleteRoomStart() {
        showLoadingDialog();
    }

    @Override
    public void deleteRoomSuc(String id) {
        cancelLoadingDialog();
        // Makes the next back press report RESULT_OK so the previous page refreshes.
        isDeleteRoom = true;
        // Iterator.remove allows removal while iterating, and every row whose room id equals id is
        // dropped.
        for (Iterator<FamilyDetailInfo.RoomBean> it = mInfos.iterator(); it.hasNext(); ) {
            FamilyDetailInfo.RoomBean mInfo = it.next();
            if (id.equals(mInfo.getRoomId())) {
                it.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteRoomFail() {
        cancelLoadingDialog();
    }

}

/*
 * Shows a list of devices whose action the user sets to on, off or neither, and hands the choices
 * back to the caller as a fragment result. Each factory method fixes the mode. "edit" seeds the
 * list with one device taken from the arguments. Any other type ("add") asks
 * SceneDeviceListPresenter for the held devices and fills the list in getHeldDeviceSuc. Row taps
 * change actions in mInfos, the same list the adapter draws. The footer's save button reads that
 * list, builds one task and one condition for each device that has an action, sets RESULT_OK and
 * pops back.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneDeviceInfo;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneDetailInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.scene.adapter.SceneDeviceListAdapter;
import com.zenvira.wlnPublic.module.scene.presenter.SceneDeviceListContract;
import com.zenvira.wlnPublic.module.scene.presenter.SceneDeviceListPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneDeviceListFragment extends BaseFragment implements SceneDeviceListContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;
    
    private SceneDeviceListAdapter mAdapter;
    /**
     * Same list instance passed to the adapter in initView, so it is only changed in place (clear,
     * add, addAll); assigning a new list would leave the adapter drawing the old one.
     */
    private List<SceneDeviceInfo> mInfos;
    private View mFooterView;
    
    /**
     * Read from the arguments in initView. "edit" makes save return only the first device's action
     * and id; any other value, or null when there are no arguments, makes save return the full
     * condition and task lists.
     */
    private String type;
    /**
     * Edit-mode factory: all values go into the arguments bundle, and action becomes the device's
     * initial on/off selection in the list.
     */
    static SceneDeviceListFragment newInstance(String deviceId,String deviceName,String icon,String action) {
        Bundle args = new Bundle();
        args.putString("type","edit");
        args.putString("deviceId", deviceId);
        args.putString("deviceName", deviceName);
        args.putString("icon", icon);
        args.putString("action", action);

        SceneDeviceListFragment fragment = new SceneDeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Add-mode factory: the id list reaches the presenter's getHeldDevice in initView; a null list
     * is replaced there by an empty one.
     */
    static SceneDeviceListFragment newInstance(ArrayList<String> deviceId) {
        Bundle args = new Bundle();
        args.putString("type","add");
        args.putStringArrayList("list", deviceId);

        SceneDeviceListFragment fragment = new SceneDeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getContextViewId() {
        return R.layout.fragment_scene_device_list;
    }
    @Override
    public void initView() {
        // The presenter is used only for the held-device request at the end of this method, so it
        // stays a local.
        final SceneDeviceListPresenter mPresenter = new SceneDeviceListPresenter(this,this);

        mTopBar
                .setTitle("智能设备")
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        mTvEmptyTip.setText("暂无设备,请去添加");
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        mInfos = new ArrayList<>();
        mAdapter = new SceneDeviceListAdapter(mInfos);
        // getFooterView caches the footer, so the save button is inflated and wired once.
        mAdapter.addFooterView(getFooterView());
        mList.setAdapter(mAdapter);
        // Open and close act as toggles. Tapping the state that is already selected clears the
        // action to "", so each device is on, off or unset. Example: action "on", tap tv_open
        // gives "", then tap tv_close gives "off". The size check skips positions outside mInfos.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(mInfos.size() > position){
                SceneDeviceInfo info = mInfos.get(position);
                if(info != null){
                    switch (view.getId()){
                        case R.id.tv_open:
                            info.setAction("on".equals(info.getAction()) ? "" : "on");
                            break;
                        case R.id.tv_close:
                            info.setAction("off".equals(info.getAction()) ? "" : "off");
                            break;
                    }
                }
                // Redraws the whole list so both buttons of the row show the new state.
                mAdapter.notifyDataSetChanged();
            }
        });
        
        
        // With no arguments neither branch runs: the list stays empty and no request is sent.
        if(getArguments() != null){
            type = getArguments().getString("type");
            if("edit".equals(type)){
                String deviceId = getArguments().getString("deviceId");
                String deviceName = getArguments().getString("deviceName");
                String icon = getArguments().getString("icon");
                String action = getArguments().getString("action");

                SceneDeviceInfo info = new SceneDeviceInfo();
                info.setDeviceId(deviceId);
                info.setDeviceName(deviceName);
                info.setIcon(icon);
                info.setAction(action);
                mInfos.add(info);
                mAdapter.notifyDataSetChanged();
                // Edit mode never calls the presenter, so it switches to the list directly instead
                // of waiting for getHeldDeviceSuc.
                showContentView();
            }else {
                // Copying into a fresh list means the presenter always gets a non-null list, which
                // is empty when the argument list is missing.
                ArrayList<String> deviceIds = new ArrayList<>();
                List<String> list = getArguments().getStringArrayList("list");
                if(list != null && list.size() > 0){
                    deviceIds.addAll(list);
                }
                mPresenter.getHeldDevice(deviceIds);
            }
        }
    }

    private View getFooterView() {
        if(mFooterView == null){
            mFooterView = getLayoutInflater().inflate(R.layout.footer_scene_device_list, null);
            mFooterView.findViewById(R.id.btn_save).setOnClickListener(v -> {
                // Drops a tap that ViewOnClickUtils.isFastClick flags as repeated, so one tap sets
                // the result and pops once.
                if (ViewOnClickUtils.isFastClick(v)) return;
                List<SmartSceneDetailInfo.ConditionListBean> conditionLists = new ArrayList<>();
                List<SmartSceneDetailInfo.TaskListBean> taskLists = new ArrayList<>();
                // Devices with an empty action are skipped. Each remaining device yields one task
                // and one condition built from the same fields, with the label "打开" for "on" and
                // "关闭" for anything else. Example: actions "on", "", "off" give two tasks and two
                // conditions.
                for (SceneDeviceInfo info : mInfos) {
                    if(!Utils.isEmpty(info.getAction())){
                        //执行任务
                        SmartSceneDetailInfo.TaskListBean taskListBean = new SmartSceneDetailInfo.TaskListBean();
                        taskListBean.setDeviceId(info.getDeviceId());
                        taskListBean.setDeviceName(info.getDeviceName());
                        taskListBean.setGrayName("on".equals(info.getAction()) ? "打开" : "关闭");
                        taskListBean.setIcon(info.getIcon());
                        taskListBean.setAction(info.getAction());
                        taskListBean.setOnline(true);
                        taskLists.add(taskListBean);


                        //触发
                        SmartSceneDetailInfo.ConditionListBean conditionListBean = new SmartSceneDetailInfo.ConditionListBean();
                        conditionListBean.setConditionType("device");
                        conditionListBean.setDeviceId(info.getDeviceId());
                        conditionListBean.setDeviceName(info.getDeviceName());
                        conditionListBean.setName(info.getDeviceName());
                        conditionListBean.setGrayName("on".equals(info.getAction()) ? "打开" : "关闭");
                        conditionListBean.setIcon(info.getIcon());
                        conditionListBean.setAction(info.getAction());
                        conditionListBean.setOnline(true);
                        conditionLists.add(conditionListBean);


                    }
                }
                // Both lists grow together, so this refuses to save when no device has an action.
                if(taskLists.size() == 0 || conditionLists.size() == 0){
                    showToast("请选择设备状态");
                    return;
                }

                Intent intent = new Intent();
                // In edit mode mInfos holds only the device added in initView, and the check above
                // proves it has an action, so get(0) is within range.
                if("edit".equals(type)){
                    intent.putExtra("action",mInfos.get(0).getAction());
                    intent.putExtra("deviceId",mInfos.get(0).getDeviceId());
                }else{
                    // The casts hold because both lists were created as ArrayList above.
                    intent.putParcelableArrayListExtra("ConditionList", (ArrayList<? extends Parcelable>) conditionLists);
                    intent.putParcelableArrayListExtra("TaskList", (ArrayList<? extends Parcelable>) taskLists);
        
                }
                // The result is set before popBackStack so the caller receives RESULT_OK with this
                // intent.
                setFragmentResult(Activity.RESULT_OK,intent);
                popBackStack();
            });
        }
        return mFooterView;

    }

    private void showEmptyView(){
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    private void showContentView(){
        mLayoutEmpty.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    @Override
    public void getHeldDeviceStart() {
        // The dialog opened here is closed by both getHeldDeviceSuc and getHeldDeviceFail.
        showLoadingDialog();
    }

    @Override
    public void getHeldDeviceSuc(List<SceneDeviceInfo> infos) {
        // Replaces the whole list. A null or empty response leaves mInfos empty, and the empty
        // view is shown instead of the list.
        mInfos.clear();
        if(infos != null && infos.size() > 0){
            mInfos.addAll(infos);
        }
        mAdapter.notifyDataSetChanged();
        if(mInfos.size() == 0){
            showEmptyView();
        }else {
            showContentView();
        }
        cancelLoadingDialog();
    }

    @Override
    public void getHeldDeviceFail() {
        // A failure only closes the dialog; the list and its visibility stay as they were.
        cancelLoadingDialog();
    }
}

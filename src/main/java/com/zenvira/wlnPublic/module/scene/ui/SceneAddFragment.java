/*
 * Lets the user build a new smart scene or edit an existing one: a name, a list of trigger
 * conditions, a list of device tasks and scene-level settings such as how conditions combine and
 * the active time window. The "type" argument set by newInstance picks add or edit mode. In add
 * mode initView fills mDetailInfo with defaults; in edit mode the presenter loads the scene and
 * calls back getSmartSceneDetailSuc. Each editor screen is opened with startFragmentForResult and
 * a request code, and onFragmentResult merges what it returns into the condition list, the task
 * list or mDetailInfo before recomputing flags and refreshing visibility. Save checks the input,
 * then calls the presenter's add or edit method, whose callbacks drive the loading dialog and
 * close the screen on success.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneDetailInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.scene.adapter.SceneConditionListAdapter;
import com.zenvira.wlnPublic.module.scene.adapter.SceneTaskListAdapter;
import com.zenvira.wlnPublic.module.scene.presenter.SceneAddContract;
import com.zenvira.wlnPublic.module.scene.presenter.SceneAddPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SceneAddContract.View so the presenter can report the start, success and failure of
 * loading and saving back to this screen.
 */
public class SceneAddFragment extends BaseFragment implements SceneAddContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.layout_time)
    ConstraintLayout mLayoutTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_select_any)
    ImageView mIvSelectAny;
    @BindView(R.id.iv_select_all)
    ImageView mIvSelectAll;
    @BindView(R.id.layout_select)
    ConstraintLayout mLayoutSelect;
    @BindView(R.id.iv_addCondition)
    ImageView mIvAddCondition;
    @BindView(R.id.layout_addCondition)
    ConstraintLayout mLayoutAddCondition;
    @BindView(R.id.switch_button)
    UISwitchButton mSwitchButton;
    @BindView(R.id.layout_switch)
    ConstraintLayout mLayoutSwitch;
    @BindView(R.id.list_condition)
    RecyclerView mListCondition;
    @BindView(R.id.iv_addTask)
    ImageView mIvAddTask;
    @BindView(R.id.layout_addTask)
    ConstraintLayout mLayoutAddTask;
    @BindView(R.id.list_task)
    RecyclerView mListTask;
    @BindView(R.id.btn_delete)
    QMUIRoundButton mBtnDelete;
    /**
     * Either "add" or "edit", read from the arguments; it decides the title, whether the switch
     * and delete button show, and which presenter call save uses.
     */
    private String type;
    /**
     * Scene id, present only in edit mode; the no-argument newInstance never stores an "id".
     */
    private String id;
    /**
     * Same list instance the condition adapter was built with, so it is always changed in place
     * and followed by notifyDataSetChanged, never reassigned after initView.
     */
    private ArrayList<SmartSceneDetailInfo.ConditionListBean> mConditionInfos;
    /**
     * Same list instance the task adapter holds; the same in-place rule applies.
     */
    private List<SmartSceneDetailInfo.TaskListBean> mTaskInfos;
    private SceneConditionListAdapter mConditionAdapter;
    private SceneTaskListAdapter mTaskAdapter;
    private SceneAddPresenter mPresenter;
    /**
     * Scene-level settings: condition relationship, time window, repeat days, and the manual and
     * all-device flags. Add mode fills it in initView; edit mode leaves it null until the detail
     * load succeeds, which is why many paths check for null.
     */
    private SmartSceneDetailInfo mDetailInfo;

    /**
     * Add mode: only "type" is stored, so id stays null.
     */
    static SceneAddFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("type", "add");
        SceneAddFragment fragment = new SceneAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //编辑场景
    static SceneAddFragment newInstance(String id) {
        // Edit mode: the id is later passed to the detail load, the edit call and the delete call.
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", "edit");
        SceneAddFragment fragment = new SceneAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is created first, and the lists and adapters are wired before the mode branch,
     * because edit mode starts a load whose callback fills those lists.
     */
    @Override
    public void initView() {
        mPresenter = new SceneAddPresenter(this, this);
        mTopBar.setTitle("添加智能场景").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        // The list never scrolls on its own; it only shows its rows at full height inside the
        // page.
        mListCondition.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                // 禁止滑动
                return false;
            }
        });
        mListCondition.setHasFixedSize(true);
        mListTask.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        mListTask.setHasFixedSize(true);
        // Reads the mode and id before the branch at the end of this method, which depends on
        // them.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            type = getArguments().getString("type");
        }
        // Each adapter wraps the list field itself, so changes to the field show after a notify
        // call.
        mConditionInfos = new ArrayList<>();
        mConditionAdapter = new SceneConditionListAdapter(mConditionInfos);
        mListCondition.setAdapter(mConditionAdapter);
        mTaskInfos = new ArrayList<>();
        mTaskAdapter = new SceneTaskListAdapter(mTaskInfos);
        mListTask.setAdapter(mTaskAdapter);

        // Row taps open an editor chosen by conditionType; each uses its own request code (555,
        // 666, 777, 111), which onFragmentResult uses to merge the reply. The size check ignores
        // positions past the end of the list.
        mConditionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mConditionInfos.size() > position) {
                switch (view.getId()) {
                    case R.id.layout_item:
                        SmartSceneDetailInfo.ConditionListBean conditionInfo = mConditionInfos.get(position);
                        if (conditionInfo != null && conditionInfo.getConditionType() != null) {
                            switch (conditionInfo.getConditionType()) {
                                // A manual condition reopens the condition picker with the current
                                // conditions and the device ids already in use; its reply (555)
                                // replaces the whole list.
                                case "manual":
                                    startFragmentForResult(SceneAddTermFragment.newInstance(mConditionInfos, getDeviceIdList()), 555);
                                    break;
                                case "once":
                                case "repeat":
                                    startFragmentForResult(SceneTimingSetFragment.newInstance(conditionInfo), 666);
                                    break;
                                case "sunRise":
                                case "sunSet":
                                    startFragmentForResult(SceneSunSetFragment.newInstance(conditionInfo), 777);
                                    break;
                                case "device":
                                    // Device conditions marked deleted stay in the list, but
                                    // tapping them opens no editor.
                                    if (!conditionInfo.isDeleteFlag()) {
                                        startFragmentForResult(SceneDeviceListFragment.newInstance(conditionInfo.getDeviceId(), conditionInfo.getName(), conditionInfo.getIcon(), conditionInfo.getAction()), 111);
                                    }
                                    break;
                            }
                        }
                        break;
                    // Removes by object, then recomputes the all-device flag and the layout. If
                    // the list becomes empty, setAllDeviceConditionFlag also clears the manual
                    // flag, so the add row comes back enabled.
                    case R.id.iv_delete:
                        SmartSceneDetailInfo.ConditionListBean conditionListBean = mConditionInfos.get(position);
                        if (conditionListBean != null) {
                            mConditionInfos.remove(conditionListBean);
                        }
                        mConditionAdapter.notifyDataSetChanged();
                        if (mDetailInfo != null) {
                            setAllDeviceConditionFlag();
                            refreshLayout(mDetailInfo.getMultiConditionRelationship(), mDetailInfo.isManualFlag(), mDetailInfo.isAllDeviceConditionFlag());
                        }
                        break;
                }
            }
        });
        // Task rows: the delete icon removes the task and refreshes the layout; a tap on the row
        // opens the device action picker (222) unless the task is marked deleted.
        mTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mTaskInfos.size() > position) {
                SmartSceneDetailInfo.TaskListBean taskInfo = mTaskInfos.get(position);
                if (taskInfo != null) {
                    switch (view.getId()) {
                        case R.id.iv_delete:
                            mTaskInfos.remove(taskInfo);
                            mTaskAdapter.notifyDataSetChanged();
                            if (mDetailInfo != null) {
                                refreshLayout(mDetailInfo.getMultiConditionRelationship(), mDetailInfo.isManualFlag(), mDetailInfo.isAllDeviceConditionFlag());
                            }
                            break;
                        case R.id.layout_item:
                            if (!taskInfo.isDeleteFlag()) {
                                startFragmentForResult(SceneDeviceListFragment.newInstance(taskInfo.getDeviceId(), taskInfo.getDeviceName(), taskInfo.getIcon(), taskInfo.getAction()), 222);
                            }
                            break;
                    }
                }
            }
        });
        // Edit mode shows the enable switch and delete button and starts the load; whether the add
        // rows show is decided later by the load callbacks.
        if ("edit".equals(type)) {
            mTopBar.setTitle("编辑场景");
            mLayoutSwitch.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.VISIBLE);
            mPresenter.getSmartSceneDetail(id);
        } else {
            // Add mode defaults are any-one relationship, all day 00:00 to 23:59 and repeat days 1
            // to 7, matching the "每天\n24小时" label set above.
            mTopBar.setTitle("添加智能场景");
            mLayoutSwitch.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);
            mLayoutAddCondition.setVisibility(View.VISIBLE);
            mLayoutAddTask.setVisibility(View.VISIBLE);
            mTvTime.setText("每天\n24小时");
            mDetailInfo = new SmartSceneDetailInfo();
            mDetailInfo.setMultiConditionRelationship("anyOne");
            mDetailInfo.setTimeType("allDay");
            mDetailInfo.setStartTime("00:00");
            mDetailInfo.setEndTime("23:59");
            mDetailInfo.setNextDayFlag(false);
            mDetailInfo.setRepeatDays("1,2,3,4,5,6,7");
        }
    }

    /**
     * Lists and settings change only when the result is RESULT_OK with data. The refresh at the
     * end runs after every result, including a cancel.
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            String action;
            String deviceId;
            switch (requestCode) {
                // Reply from the add-condition picker (333), which may hold a single
                // "ConditionInfo", a "ConditionList", or both. A manual condition clears the
                // existing list and sets the manual flag; a non-empty list sets it back to false.
                // Example: with [device A], a manual reply leaves [manual] and manualFlag true.
                case 333:
                    SmartSceneDetailInfo.ConditionListBean conditionData = data.getParcelableExtra("ConditionInfo");
                    if (conditionData != null) {
                        if ("manual".equals(conditionData.getConditionType())) {
                            if (mDetailInfo != null) {
                                mDetailInfo.setManualFlag(true);
                            }
                            mConditionInfos.clear();
                        } else if (mDetailInfo != null) {
                            mDetailInfo.setManualFlag(false);
                        }
                        mConditionInfos.add(conditionData);
                    }
                    List<SmartSceneDetailInfo.ConditionListBean> conditionDataList3 = data.getParcelableArrayListExtra("ConditionList");
                    if (conditionDataList3 != null) {
                        mConditionInfos.addAll(conditionDataList3);
                        if (mDetailInfo != null) {
                            mDetailInfo.setManualFlag(false);
                        }
                    }
                    mConditionAdapter.notifyDataSetChanged();
                    break;
                // New tasks are appended after the existing ones.
                case 444:
                    List<SmartSceneDetailInfo.TaskListBean> taskDataList3 = data.getParcelableArrayListExtra("TaskList");
                    if (taskDataList3 != null) {
                        mTaskInfos.addAll(taskDataList3);
                    }
                    mTaskAdapter.notifyDataSetChanged();
                    break;
                // Reply to reopening the picker from a manual row: unlike 333, the list is cleared
                // first, so the reply replaces every condition.
                case 555:
                    mConditionInfos.clear();
                    SmartSceneDetailInfo.ConditionListBean conditionData2 = data.getParcelableExtra("ConditionInfo");
                    if (conditionData2 != null) {
                        mDetailInfo.setManualFlag("manual".equals(conditionData2.getConditionType()));
                        mConditionInfos.add(conditionData2);
                    }
                    List<SmartSceneDetailInfo.ConditionListBean> conditionDataList4 = data.getParcelableArrayListExtra("ConditionList");
                    if (conditionDataList4 != null) {
                        mConditionInfos.addAll(conditionDataList4);
                        mDetailInfo.setManualFlag(false);
                    }
                    mConditionAdapter.notifyDataSetChanged();
                    break;
                // Timer reply: every existing condition whose conditionType equals the returned
                // type gets its label, timing and repeat days. Matching is by type, not by
                // identity, so two "repeat" conditions would both be overwritten.
                case 666:
                    SmartSceneDetailInfo.ConditionListBean timerData = data.getParcelableExtra("ConditionInfo");
                    if (timerData != null) {
                        for (SmartSceneDetailInfo.ConditionListBean item : mConditionInfos) {
                            if (item.getConditionType().equals(timerData.getConditionType())) {
                                item.setGrayName(timerData.getGrayName());
                                item.setConditionType(timerData.getConditionType());
                                item.setTiming(timerData.getTiming());
                                item.setRepeatDays(timerData.getRepeatDays());
                            }
                        }
                        mConditionAdapter.notifyDataSetChanged();
                    }
                    break;
                // Sunrise or sunset reply, merged by conditionType the same way. The city and
                // location are copied, and the icon string is blanked so iconId is what remains
                // for the icon.
                case 777:
                    SmartSceneDetailInfo.ConditionListBean sunSetData = data.getParcelableExtra("ConditionInfo");
                    if (sunSetData != null) {
                        for (SmartSceneDetailInfo.ConditionListBean item : mConditionInfos) {
                            if (item.getConditionType().equals(sunSetData.getConditionType())) {
                                item.setName(sunSetData.getName());
                                item.setGrayName(sunSetData.getGrayName());
                                item.setConditionType(sunSetData.getConditionType());
                                item.setCityId(sunSetData.getCityId());
                                item.setCityName(sunSetData.getCityName());
                                item.setLatitude(sunSetData.getLatitude());
                                item.setLongitude(sunSetData.getLongitude());
                                item.setIcon("");
                                item.setIconId(sunSetData.getIconId());
                            }
                        }
                        mConditionAdapter.notifyDataSetChanged();
                    }
                    break;
                // Time-window reply (888). The display strings only build the two-line label; the
                // raw values are stored in mDetailInfo and sent on save. mDetailInfo's
                // repeatDaysShow and timeShow are left as they were.
                case 888:
                    String timeType = data.getStringExtra("timeType");
                    String startTime = data.getStringExtra("startTime");
                    String endTime = data.getStringExtra("endTime");
                    String repeatDays = data.getStringExtra("repeatDays");
                    String repeatDaysShow = data.getStringExtra("repeatDaysShow");
                    String timeShow = data.getStringExtra("timeShow");
                    boolean nextDayFlag = data.getBooleanExtra("nextDayFlag", false);
                    mTvTime.setText(repeatDaysShow + "\n" + timeShow);
                    if (mDetailInfo != null) {
                        mDetailInfo.setTimeType(timeType);
                        mDetailInfo.setStartTime(startTime);
                        mDetailInfo.setEndTime(endTime);
                        mDetailInfo.setRepeatDays(repeatDays);
                        mDetailInfo.setNextDayFlag(nextDayFlag);
                    }
                    break;
                // Device action reply for tasks: every task with the returned deviceId takes the
                // action, and its gray label becomes "打开" for "on" and "关闭" for anything else.
                case 222:
                    action = data.getStringExtra("action");
                    deviceId = data.getStringExtra("deviceId");
                    for (SmartSceneDetailInfo.TaskListBean item : mTaskInfos) {
                        if (deviceId.equals(item.getDeviceId())) {
                            item.setAction(action);
                            item.setGrayName("on".equals(action) ? "打开" : "关闭");
                        }
                    }
                    mTaskAdapter.notifyDataSetChanged();
                    break;
                // Same update for device conditions, matched by deviceId.
                case 111:
                    action = data.getStringExtra("action");
                    deviceId = data.getStringExtra("deviceId");
                    for (SmartSceneDetailInfo.ConditionListBean item : mConditionInfos) {
                        if (deviceId.equals(item.getDeviceId())) {
                            item.setAction(action);
                            item.setGrayName("on".equals(action) ? "打开" : "关闭");
                        }
                    }
                    mConditionAdapter.notifyDataSetChanged();
                    break;
            }
        }
        // The all-device flag is recomputed before refreshLayout because the time-window row
        // depends on it.
        if (mDetailInfo != null) {
            setAllDeviceConditionFlag();
            refreshLayout(mDetailInfo.getMultiConditionRelationship(), mDetailInfo.isManualFlag(), mDetailInfo.isAllDeviceConditionFlag());
        }
    }

    @OnClick({R.id.layout_time, R.id.layout_select_any, R.id.layout_select_all, R.id.layout_addCondition, R.id.iv_addCondition, R.id.layout_addTask, R.id.iv_addTask, R.id.btn_delete, R.id.btn_save, R.id.iv_clear_name})
    public void onViewClicked(View view) {
        // The fast-click check stops a double tap from opening a screen twice or saving twice. The
        // any/all rows switch the check marks and the relationship directly, without
        // refreshLayout.
        switch (view.getId()) {
            case R.id.iv_clear_name:
                mEtName.setText("");
                break;
            case R.id.layout_time:
                //设置生效时间段
                if (ViewOnClickUtils.isFastClick(view)) return;
                if (mDetailInfo != null) {
                    // The current window is passed in so the editor opens on the saved values; its
                    // reply comes back as 888.
                    startFragmentForResult(SceneTimeSlotSetFragment.newInstance(mDetailInfo.getTimeType(), mDetailInfo.getStartTime(), mDetailInfo.getEndTime(),
                            mDetailInfo.getRepeatDays(), mDetailInfo.getRepeatDaysShow(), mDetailInfo.getTimeShow(), mDetailInfo.isNextDayFlag()), 888);
                }
                break;
            case R.id.layout_select_any:
                mIvSelectAny.setVisibility(View.VISIBLE);
                mIvSelectAll.setVisibility(View.GONE);
                if (mDetailInfo != null) {
                    mDetailInfo.setMultiConditionRelationship("anyOne");
                }
                break;
            case R.id.layout_select_all:
                mIvSelectAny.setVisibility(View.GONE);
                mIvSelectAll.setVisibility(View.VISIBLE);
                if (mDetailInfo != null) {
                    mDetailInfo.setMultiConditionRelationship("all");
                }
                break;
            case R.id.iv_addCondition:
            case R.id.layout_addCondition:
                //添加条件
                if (ViewOnClickUtils.isFastClick(view)) return;
                // The current conditions and the device ids already in use are passed so the
                // picker knows what the scene already contains; the reply is appended as 333.
                startFragmentForResult(SceneAddTermFragment.newInstance(mConditionInfos, getDeviceIdList()), 333);
                break;
            case R.id.iv_addTask:
            case R.id.layout_addTask:
                //添加任务
                if (ViewOnClickUtils.isFastClick(view)) return;
                // Only the device ids are passed; new tasks come back as 444.
                startFragmentForResult(SceneAddTaskFragment.newInstance(getDeviceIdList()), 444);
                break;
            case R.id.btn_delete:
                //删除场景
                if (ViewOnClickUtils.isFastClick(view)) return;
                showDeleteDialog();
                break;
            case R.id.btn_save:
                //更新场景
                if (ViewOnClickUtils.isFastClick(view)) return;
                updateSceneSet();
                break;
        }
    }

    /**
     * Collects the device ids of "device" conditions followed by those of all tasks. Duplicates
     * are kept: one device used in a condition and two tasks yields three entries.
     */
    private ArrayList<String> getDeviceIdList() {
        ArrayList<String> deviceIds = new ArrayList<>();
        for (SmartSceneDetailInfo.ConditionListBean conditionInfo : mConditionInfos) {
            if ("device".equals(conditionInfo.getConditionType())) {
                deviceIds.add(conditionInfo.getDeviceId());
            }
        }
        for (SmartSceneDetailInfo.TaskListBean taskInfo : mTaskInfos) {
            deviceIds.add(taskInfo.getDeviceId());
        }
        return deviceIds;
    }

    /**
     * Checks run in order: name, then at least one condition, then at least one task, and the
     * first failure only shows a toast. Edit mode also sends the id and the switch state; add mode
     * sends neither. If mDetailInfo is null, nothing is sent.
     */
    private void updateSceneSet() {
        String sceneName = mEtName.getText().toString();
        if (Utils.isEmpty(sceneName)) {
            showToast(getString(R.string.hint_enter_scene_name));
        } else if (mConditionInfos.size() == 0) {
            showToast("请添加条件");
        } else if (mTaskInfos.size() == 0) {
            showToast("请添加任务");
        } else {
            if ("edit".equals(type)) {
                if (mDetailInfo != null) {
                    mPresenter.editSmartScene(id, sceneName, mSwitchButton.isOn(), mDetailInfo.getMultiConditionRelationship(), mDetailInfo.getRepeatDays(),
                            mDetailInfo.getTimeType(), mDetailInfo.getStartTime(), mDetailInfo.getEndTime(), mDetailInfo.isNextDayFlag(), mConditionInfos, mTaskInfos);
                }
            } else {
                if (mDetailInfo != null) {
                    mPresenter.addSmartScene(sceneName, mDetailInfo.getMultiConditionRelationship(), mDetailInfo.getRepeatDays(),
                            mDetailInfo.getTimeType(), mDetailInfo.getStartTime(), mDetailInfo.getEndTime(), mDetailInfo.isNextDayFlag(), mConditionInfos, mTaskInfos);
                }
            }
        }
    }

    /**
     * Confirming calls the presenter's delete with the scene id; the fast-click check keeps a
     * double tap on the confirm button from sending it twice.
     */
    private void showDeleteDialog() {
        TipSureDialog dialog = new TipSureDialog(getActivity());
        dialog.setData("确定删除该场景吗？", "删除后，设置好的任务将无法正常执行", v -> {
            if (ViewOnClickUtils.isFastClick(v)) return;
            mPresenter.deleteSmartScene(id);
        });
        dialog.show();
    }

    /**
     * The flag is true only when the list is non-empty and every condition is "device". Example:
     * [device, once] stops at the second item and sets false. An empty list clears both the
     * all-device and manual flags. Callers check mDetailInfo for null first.
     */
    private void setAllDeviceConditionFlag() {
        if (mConditionInfos.size() > 0) {
            for (SmartSceneDetailInfo.ConditionListBean item : mConditionInfos) {
                if (!"device".equals(item.getConditionType())) {
                    mDetailInfo.setAllDeviceConditionFlag(false);
                    return;
                }
            }
            mDetailInfo.setAllDeviceConditionFlag(true);
        } else {
            mDetailInfo.setAllDeviceConditionFlag(false);
            mDetailInfo.setManualFlag(false);
        }

    }

    /**
     * With no conditions, only the large add row shows, and the relationship, time and switch rows
     * are hidden. Otherwise the small add icon replaces it and the list shows; the any/all
     * selector needs at least two conditions. A manual condition greys out and disables the add
     * icon, and the time-window row needs all conditions to be device conditions.
     */
    private void refreshLayout(String conditionRelationship, boolean manualFlag, boolean allDeviceConditionFlag) {
        //刷新条件时间布局
        if (mConditionInfos.size() == 0) {
            mIvAddCondition.setVisibility(View.GONE);
            mLayoutAddCondition.setVisibility(View.VISIBLE);
            mListCondition.setVisibility(View.GONE);
            mLayoutSelect.setVisibility(View.GONE);
            mLayoutTime.setVisibility(View.GONE);
            mLayoutSwitch.setVisibility(View.GONE);
        } else {
            mIvAddCondition.setVisibility(View.VISIBLE);
            mLayoutAddCondition.setVisibility(View.GONE);
            mListCondition.setVisibility(View.VISIBLE);
            if (mConditionInfos.size() > 1) {
                //多个条件显示
                mLayoutSelect.setVisibility(View.VISIBLE);
                if ("all".equals(conditionRelationship)) {
                    mIvSelectAny.setVisibility(View.GONE);
                    mIvSelectAll.setVisibility(View.VISIBLE);
                } else {
                    mIvSelectAny.setVisibility(View.VISIBLE);
                    mIvSelectAll.setVisibility(View.GONE);
                }
            } else {
                //只有一个条件显示
                mLayoutSelect.setVisibility(View.GONE);
            }
            mIvAddCondition.setImageResource(manualFlag ? R.mipmap.icon_add_unable : R.mipmap.icon_add);
            mIvAddCondition.setEnabled(!manualFlag);

            mLayoutTime.setVisibility(allDeviceConditionFlag ? View.VISIBLE : View.GONE);
            // The switch is only changed in edit mode, so add mode keeps it hidden as set in
            // initView.
            if ("edit".equals(type)) {
                mLayoutSwitch.setVisibility(manualFlag ? View.GONE : View.VISIBLE);
            }
        }
        //刷新任务时间布局
        if (mTaskInfos.size() == 0) {
            mIvAddTask.setVisibility(View.GONE);
            mLayoutAddTask.setVisibility(View.VISIBLE);
            mListTask.setVisibility(View.GONE);
        } else {
            mIvAddTask.setVisibility(View.VISIBLE);
            mLayoutAddTask.setVisibility(View.GONE);
            mListTask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContextViewId() {
        // Layout inflated by the base fragment; the bound views above come from it.
        return R.layout.fragment_scene_add;
    }

    @Override
    public void getSmartSceneDetailStart() {
        // Covers the detail load; each success or failure path closes it again.
        showLoadingDialog();
    }

    @Override
    public void getSmartSceneDetailSuc(SmartSceneDetailInfo data) {
        // With no data, only the add rows show so the user can still build the scene; mDetailInfo
        // stays null, so later flag refreshes and save are skipped.
        if (data == null) {
            mLayoutAddCondition.setVisibility(View.VISIBLE);
            mLayoutAddTask.setVisibility(View.VISIBLE);
            cancelLoadingDialog();
            return;
        }
        // The loaded object replaces mDetailInfo, so later edits to the relationship, time window
        // and flags write into it.
        mDetailInfo = data;
        mEtName.setText(data.getName());
        mSwitchButton.setOn(data.isEnableStatus());
        // Without a saved repeat-days label, it falls back to the same every-day, 24-hour text add
        // mode uses.
        if (Utils.isEmpty(data.getRepeatDaysShow())) {
            mTvTime.setText("每天\n24小时");
        } else {
            mTvTime.setText(data.getRepeatDaysShow() + "\n" + data.getTimeShow());
        }

        // Clear and addAll keep the list instances the adapters hold; replacing them would leave
        // the adapters showing the old lists.
        mConditionInfos.clear();
        if (data.getConditionList() != null && data.getConditionList().size() > 0) {
            mConditionInfos.addAll(data.getConditionList());
        }
        mTaskInfos.clear();
        if (data.getTaskList() != null && data.getTaskList().size() > 0) {
            mTaskInfos.addAll(data.getTaskList());
        }
        mConditionAdapter.notifyDataSetChanged();
        mTaskAdapter.notifyDataSetChanged();
        // Set here for every non-null load; refreshLayout sets the switch again, hiding it when
        // the list is empty and otherwise following the manual flag.
        mLayoutSwitch.setVisibility(data.isManualFlag() ? View.GONE : View.VISIBLE);
        // Uses the flags as loaded; unlike the result path, setAllDeviceConditionFlag is not
        // called first.
        refreshLayout(data.getMultiConditionRelationship(), data.isManualFlag(), data.isAllDeviceConditionFlag());
        cancelLoadingDialog();
    }

    @Override
    public void getSmartSceneDetailFail() {
        // On a failed load the add rows are shown so the screen is still usable.
        mLayoutAddCondition.setVisibility(View.VISIBLE);
        mLayoutAddTask.setVisibility(View.VISIBLE);
        cancelLoadingDialog();
    }

    @Override
    public void updateSmartSceneStart() {
        // Shown while the add or edit request runs.
        showLoadingDialog();
    }

    @Override
    public void updateSmartSceneSuc() {
        // The OK result with no data tells the opening screen that something changed, before this
        // screen closes.
        cancelLoadingDialog();
        setFragmentResult(Activity.RESULT_OK, null);
        popBackStack();
    }

    @Override
    public void updateSmartSceneFail() {
        // Only the loading dialog closes; the entered data stays on screen so the user can retry.
        cancelLoadingDialog();
    }
}

/*
 * Condition-picking screen for a scene: it lists a manual section and an automatic section, and it
 * returns whichever condition the user builds. The current conditions passed in decide which
 * automatic entries appear. Any existing timer or sunrise/sunset condition hides those two
 * entries. Tapping the manual entry returns a condition right away. The other entries open
 * sub-screens under request codes 666, 777 and 888, and onFragmentResult passes their output on as
 * one "ConditionInfo" or a "ConditionList".
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneAddTermInfo;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneDetailInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.scene.adapter.SceneAddTermAdapter;

import java.util.ArrayList;
import java.util.List;

public class SceneAddTermFragment extends BaseFragment implements SceneAddTermAdapter.Callback {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;

    /**
     * Device ids passed through to the device picker; an empty list when the argument is missing.
     */
    private ArrayList<String> deviceIdList;

    /**
     * conditionList holds the scene's current conditions and is used only to choose the entries
     * offered; list holds device ids for the picker.
     */
    static SceneAddTermFragment newInstance(ArrayList<SmartSceneDetailInfo.ConditionListBean> conditionList,
                                            ArrayList<String> list) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("conditionList", conditionList);
        args.putStringArrayList("list", list);
        SceneAddTermFragment fragment = new SceneAddTermFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_scene_add_term;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("添加条件").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        // Stays empty when no conditions were passed, which makes every automatic entry available.
        List<SmartSceneDetailInfo.ConditionListBean> list = new ArrayList<>();
        deviceIdList = new ArrayList<>();
        if (getArguments() != null) {
            List<SmartSceneDetailInfo.ConditionListBean> beanList =
                    getArguments().getParcelableArrayList("conditionList");
            if (beanList != null && beanList.size() > 0) {
                list.addAll(beanList);
            }
            List<String> deviceIdLi = getArguments().getStringArrayList("list");
            if (deviceIdLi != null && deviceIdLi.size() > 0) {
                deviceIdList.addAll(deviceIdLi);
            }
        }
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        List<SceneAddTermInfo> dataList = new ArrayList<>();
        List<SceneAddTermInfo.TermBean> termList = new ArrayList<>();
        // The first TermBean argument uses the same numbers, 0 to 3, as the cases handled in
        // OnClickListener.
        termList.add(new SceneAddTermInfo.TermBean(0,
                "点击执行", "示例:  点击执行打开所有的开关",
                R.mipmap.icon_scene_term_hand));
        dataList.add(new SceneAddTermInfo("手动",
                "(场景满足以下条件时,需要手动点击才能执行任务)",
                termList));
        List<SceneAddTermInfo.TermBean> list1 = new ArrayList<>();
        // Time-based conditions are offered only when none exists yet
        boolean isSingle = true;
        // The loop stops at the first time-based type. For example, with existing conditions
        // [manual, sunSet], the second item sets isSingle to false, and only the smart-device
        // entry is offered.
        for (SmartSceneDetailInfo.ConditionListBean bean : list) {
            if ("once".equals(bean.getConditionType())
                    || "repeat".equals(bean.getConditionType())
                    || "sunRise".equals(bean.getConditionType())
                    || "sunSet".equals(bean.getConditionType())) {
                isSingle = false;
                break;
            }
        }
        if (isSingle) {
            list1.add(new SceneAddTermInfo.TermBean(1,
                    "定时", "示例:  每天早上8:00的时候",
                    R.mipmap.icon_scene_term_time));
            list1.add(new SceneAddTermInfo.TermBean(2,
                    "日出日落", "示例:  当厦门日出的时候",
                    R.mipmap.icon_scene_term_sun));
            list1.add(new SceneAddTermInfo.TermBean(3,
                    "智能设备", "示例:  打开门的时候",
                    R.mipmap.icon_scene_term_device));
        } else {
            // The device entry keeps number 3 in both branches, so its click case stays the same
            // whichever list is built.
            list1.add(new SceneAddTermInfo.TermBean(3,
                    "智能设备", "示例:  打开门的时候",
                    R.mipmap.icon_scene_term_device));
        }
        dataList.add(new SceneAddTermInfo("自动",
                "(场景满足以下条件时,自动执行任务)",
                list1));
        SceneAddTermAdapter adapter = new SceneAddTermAdapter(dataList, this);
        mList.setAdapter(adapter);
    }

    @Override
    public void OnClickListener(int pos) {
        // pos is matched against the entry numbers 0 to 3, and any other value is ignored.
        switch (pos) {
            case 0:
                // A manual condition needs no further input, so it is built here with type
                // "manual", a name and an icon and returned directly.
                SmartSceneDetailInfo.ConditionListBean bean
                        = new SmartSceneDetailInfo.ConditionListBean();
                bean.setConditionType("manual");
                bean.setName("点击执行");
                bean.setIconId(R.mipmap.icon_scene_term_hand);
                Intent intent0 = new Intent();
                intent0.putExtra("ConditionInfo", bean);
                setFragmentResult(Activity.RESULT_OK, intent0);
                // A plain popBackStack is enough here because no sub-screen was opened above this
                // fragment.
                popBackStack();
                break;
            case 1:
                startFragmentForResult(SceneTimingSetFragment.newInstance(), 666);
                break;
            case 2:
                startFragmentForResult(SceneSunSetFragment.newInstance(), 777);
                break;
            case 3:
                startFragmentForResult(SceneDeviceListFragment.newInstance(deviceIdList), 888);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Every handled code needs an OK status and non-null data; otherwise the screen stays
        // open.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // The timer and sun screens both return a single "ConditionInfo", so the two codes
                // share one branch.
                case 666:
                case 777:
                    SmartSceneDetailInfo.ConditionListBean bean =
                            data.getParcelableExtra("ConditionInfo");
                    // A missing bean leaves this screen open, so the user can choose again.
                    if (bean != null) {
                        Intent intent = new Intent();
                        intent.putExtra("ConditionInfo", bean);
                        setFragmentResult(Activity.RESULT_OK, intent);
                        getBaseFragmentActivity().popBackStackInclusive(SceneAddTermFragment.class);
                    }
                    break;
                case 888:
                    // The device picker returns a list of conditions rather than a single one.
                    ArrayList<SmartSceneDetailInfo.ConditionListBean> conditionList =
                            data.getParcelableArrayListExtra("ConditionList");
                    // An empty or missing list sets no result, but the pop below still runs, so
                    // the caller gets nothing in that case.
                    if (conditionList != null && conditionList.size() > 0) {
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("ConditionList", conditionList);
                        setFragmentResult(Activity.RESULT_OK, intent);
                    }
                    getBaseFragmentActivity().popBackStackInclusive(SceneAddTermFragment.class);
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Shows one of four ready-made scene examples, chosen by the integer type passed to newInstance.
 * initView reads type from the arguments and builds the condition and task sections in initData.
 * It then hands those sections to SceneRecommendAdapter and fills the header image, title and
 * description from arrays indexed by the same type. Only the back button is handled.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneAddTermInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.scene.adapter.SceneRecommendAdapter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneRecommendFragment extends BaseFragment implements SceneRecommendAdapter.Callback {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindArray(R.array.scene_recommend_title)
    String[] sceneTitles;
    @BindArray(R.array.scene_recommend_content)
    String[] sceneContents;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private int type;//0-一键开启；1-一键关闭；2-单设备定时；3-单设备感应
    /**
     * Holds the sections in display order: the condition section first, then the task section.
     */
    private List<SceneAddTermInfo> mInfos;
    /**
     * Header images in type order; type indexes this array directly, so it must be 0 to 3.
     */
    private final int[] sceneTopResources = {
            R.mipmap.ic_scene_recommend_go_home,
            R.mipmap.ic_scene_recommend_leave_home,
            R.mipmap.ic_scene_recommend_open_light,
            R.mipmap.ic_scene_recommend_open_curtain
    };

    /**
     * type is stored under the key "type", which initView reads back.
     */
    public static SceneRecommendFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        SceneRecommendFragment fragment = new SceneRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        //设置状态栏为深色模式
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setHasFixedSize(true);
        // Without arguments, type keeps its default of 0, and getInt also returns 0 when the key
        // is absent, so the first example is shown in both cases.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        mInfos = new ArrayList<>();
        // initData switches on type, so it must run after the argument is read. It fills mInfos
        // before the adapter is created, so no change notification is needed.
        initData();
        SceneRecommendAdapter adapter = new SceneRecommendAdapter(mInfos, this);
        mList.setAdapter(adapter);

        // sceneTitles and sceneContents are indexed by the same type, so the string arrays must
        // list the examples in the same order as sceneTopResources.
        mIvTop.setImageResource(sceneTopResources[type]);
        mTvTitle.setText(sceneTitles[type]);
        mTvContent.setText(sceneContents[type]);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) return;
        if (view.getId() == R.id.iv_back) {
            popBackStack();
        }
    }

    /**
     * Each case adds two SceneAddTermInfo sections, first the conditions and then the tasks to
     * run. The condition uses id 0 and the tasks count up from 1. For example, type 2 yields one
     * condition and one task, while type 0 yields one condition and four tasks. A type outside 0
     * to 3 matches no case and leaves mInfos empty.
     */
    private void initData() {
        List<SceneAddTermInfo.TermBean> terms;
        List<SceneAddTermInfo.TermBean> tasks;
        switch (type) {
            case 0:
                // Each case creates fresh lists, so every section owns its own list.
                terms = new ArrayList<>();
                tasks = new ArrayList<>();
                terms.add(new SceneAddTermInfo.TermBean(0, "点击执行", "", R.mipmap.icon_scene_term_hand));
                mInfos.add(new SceneAddTermInfo("如果满足以下条件", "", terms));
                // Types 0 and 1 differ only in the action text applied to the same four devices.
                tasks.add(new SceneAddTermInfo.TermBean(1, "灯", "打开", R.mipmap.icon_scene_device_single));
                tasks.add(new SceneAddTermInfo.TermBean(2, "窗帘", "打开", R.mipmap.icon_scene_device_curtain));
                tasks.add(new SceneAddTermInfo.TermBean(3, "智能阀门", "打开", R.mipmap.icon_scene_device_single));
                tasks.add(new SceneAddTermInfo.TermBean(4, "智能开关", "打开", R.mipmap.icon_scene_device_single));
                mInfos.add(new SceneAddTermInfo("就执行以下任务", "", tasks));
                break;
            case 1:
                terms = new ArrayList<>();
                tasks = new ArrayList<>();
                terms.add(new SceneAddTermInfo.TermBean(0, "点击执行", "", R.mipmap.icon_scene_term_hand));
                mInfos.add(new SceneAddTermInfo("如果满足以下条件", "", terms));
                tasks.add(new SceneAddTermInfo.TermBean(1, "灯", "关闭", R.mipmap.icon_scene_device_single));
                tasks.add(new SceneAddTermInfo.TermBean(2, "窗帘", "关闭", R.mipmap.icon_scene_device_curtain));
                tasks.add(new SceneAddTermInfo.TermBean(3, "智能阀门", "关闭", R.mipmap.icon_scene_device_single));
                tasks.add(new SceneAddTermInfo.TermBean(4, "智能开关", "关闭", R.mipmap.icon_scene_device_single));
                mInfos.add(new SceneAddTermInfo("就执行以下任务", "", tasks));
                break;
            case 2:
                terms = new ArrayList<>();
                tasks = new ArrayList<>();
                // A timed condition replaces the tap condition used by types 0 and 1.
                terms.add(new SceneAddTermInfo.TermBean(0, "定时", "每天 18:00", R.mipmap.icon_scene_term_time));
                mInfos.add(new SceneAddTermInfo("如果满足以下条件", "", terms));
                tasks.add(new SceneAddTermInfo.TermBean(1, "灯", "打开", R.mipmap.icon_scene_device_single));
                mInfos.add(new SceneAddTermInfo("就执行以下任务", "", tasks));
                break;
            case 3:
                terms = new ArrayList<>();
                tasks = new ArrayList<>();
                // Type 3 pairs this condition with a single curtain task.
                terms.add(new SceneAddTermInfo.TermBean(0, "日出", "厦门市", R.mipmap.icon_scene_term_sunset));
                mInfos.add(new SceneAddTermInfo("如果满足以下条件", "", terms));
                tasks.add(new SceneAddTermInfo.TermBean(1, "窗帘", "打开", R.mipmap.icon_scene_device_curtain));
                mInfos.add(new SceneAddTermInfo("就执行以下任务", "", tasks));
                break;
        }
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_scene_recommend;
    }

    @Override
    public void OnClickListener(int position, int value) { }
}

/*
 * Scene home screen: manual and automatic scenes in two lists, plus shortcuts to the log, add and
 * recommendation screens. ScenePresenter loads the scenes in initView and again whenever a
 * SceneAddFragment started with request code 888 returns RESULT_OK. getSceneListSuc fills the
 * adapters' backing lists, and refreshLayout then chooses which sections are visible. Item taps
 * open a scene for editing or run it through the presenter. Switch changes go to
 * updateSceneStatus, and a failed update puts back the old state of the automatic entry.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.scene.adapter.SceneListAutoAdapter;
import com.zenvira.wlnPublic.module.scene.adapter.SceneListManualAdapter;
import com.zenvira.wlnPublic.module.scene.presenter.SceneContract;
import com.zenvira.wlnPublic.module.scene.presenter.ScenePresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneFragment extends BaseFragment implements SceneContract.View,
        SceneListManualAdapter.Callback,SceneListAutoAdapter.Callback {


    @BindView(R.id.layout_empty)
    QMUIRoundLinearLayout mLayoutEmpty;
    @BindView(R.id.layout_manual)
    ConstraintLayout mLayoutManual;
    @BindView(R.id.layout_auto)
    ConstraintLayout mLayoutAuto;
    @BindView(R.id.list_manual)
    RecyclerView mListManual;
    @BindView(R.id.list_auto)
    RecyclerView mListAuto;

    private SceneListManualAdapter mManualAdapter;
    /**
     * Shared with mManualAdapter and, like mAutoInfos with mAutoAdapter, changed only in place so
     * the adapter keeps seeing the data.
     */
    private List<SmartSceneInfo.SceneListBean> mManualInfos;
    private SceneListAutoAdapter mAutoAdapter;
    private List<SmartSceneInfo.SceneListBean> mAutoInfos;
    private ScenePresenter mPresenter;
    @Override
    public int getContextViewId() {
        return R.layout.fragment_scene;
    }

    @Override
    public void initView() {
        mPresenter = new ScenePresenter(this,this);
        // Both layout managers report that they cannot scroll vertically, so neither list scrolls
        // by itself.
        mListManual.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mListManual.setHasFixedSize(true);
        mListAuto.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mListAuto.setHasFixedSize(true);
        mManualInfos = new ArrayList<>();
        mManualAdapter = new SceneListManualAdapter(mManualInfos,this);
        mListManual.setAdapter(mManualAdapter);

        mAutoInfos = new ArrayList<>();
        mAutoAdapter = new SceneListAutoAdapter(mAutoInfos,this);
        mListAuto.setAdapter(mAutoAdapter);
        
        
        // layout_item opens the scene in SceneAddFragment under request 888 so a save triggers a
        // reload; btn_hand asks the presenter to run the scene.
        mManualAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) return;
            if(mManualInfos.size()> position){
                SmartSceneInfo.SceneListBean bean = mManualInfos.get(position);
                if(bean != null){
                    switch (view.getId()){
                        case R.id.layout_item:
                            startFragmentForResult(SceneAddFragment.newInstance(bean.getId()), 888);
                            break;
                        case R.id.btn_hand:
                            mPresenter.clickToExecuteScene(bean.getId());
                            break;
                    }
                }
            }
        });
        
        // Same handling as the manual list, but indexed into mAutoInfos.
        mAutoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) return;
            if(mAutoInfos.size()> position){
                SmartSceneInfo.SceneListBean bean = mAutoInfos.get(position);
                if(bean != null){
                    switch (view.getId()){
                        case R.id.layout_item:
                            startFragmentForResult(SceneAddFragment.newInstance(bean.getId()), 888);
                            break;
                        case R.id.btn_hand:
                            mPresenter.clickToExecuteScene(bean.getId());
                            break;
                    }
                }
            }
        });
        // getSceneListStart does nothing, so no loading dialog is opened for this request,
        // although both result callbacks still call cancelLoadingDialog.
        mPresenter.getSmartSceneList();


    }

    @Override
    public void onResume() {
        // Dark status bar while this screen is resumed; onDestroyView sets it back to light mode.
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        super.onDestroyView();
    }

    /**
     * iv_add and btn_add both open an empty SceneAddFragment under request 888. The recommendation
     * index is 0 for goHome, 1 for leaveHome, 2 for openLight and 3 for openCurtain.
     */
    @OnClick({R.id.iv_back, R.id.iv_log, R.id.iv_add, R.id.btn_add,R.id.layout_goHome, R.id.layout_leaveHome,R.id.layout_openCurtain, R.id.layout_openLight})
    public void onViewClicked(View v) {
        if (ViewOnClickUtils.isFastClick(v)) return;
        switch (v.getId()) {
            case R.id.iv_back:
                popBackStack();
                break;
            case R.id.iv_log:
                startFragment(SceneLogListFragment.newInstance());
                break;
            case R.id.iv_add:
            case R.id.btn_add:
                startFragmentForResult(SceneAddFragment.newInstance(),888);
                break;
            case R.id.layout_goHome:
                startFragment(SceneRecommendFragment.newInstance(0));
                break;
            case R.id.layout_leaveHome:
                startFragment(SceneRecommendFragment.newInstance(1));
                break;
            case R.id.layout_openLight:
                startFragment(SceneRecommendFragment.newInstance(2));
                break;
            case R.id.layout_openCurtain:
                startFragment(SceneRecommendFragment.newInstance(3));
                break;
        }
    }

    @Override
    public void onItemClickListener(String sceneId) {
        startFragmentForResult(SceneAddFragment.newInstance(sceneId),888);
    }

    @Override
    public void onSwitchChange(String sceneId, boolean isChecked,int position) {
        mPresenter.updateSceneStatus(sceneId, isChecked,position);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Both the add and the edit screen use request code 888, so a successful save from either
        // reloads the scene list.
        if(requestCode == 888  && resultCode == Activity.RESULT_OK){
            mPresenter.getSmartSceneList();
        }
    }

    
    /**
     * Hides every section, then shows each one that has items. Example: 2 manual and 0 auto scenes
     * leave only the manual section visible; 0 and 0 show the empty layout.
     */
    private void refreshLayout(){
        if (mManualInfos.size() == 0 && mAutoInfos.size() == 0){
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mLayoutManual.setVisibility(View.GONE);
            mLayoutAuto.setVisibility(View.GONE);
        }else {
            mLayoutEmpty.setVisibility(View.GONE);
            mLayoutManual.setVisibility(View.GONE);
            mLayoutAuto.setVisibility(View.GONE);

            if(mManualInfos.size()>0){
                mLayoutManual.setVisibility(View.VISIBLE);
            }
            if(mAutoInfos.size()>0){
                mLayoutAuto.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getSceneListStart() {

    }

    @Override
    public void getSceneListSuc(SmartSceneInfo bean) {
        // A null response is shown as empty. The backing lists are left as they were.
        if(bean == null){
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mLayoutManual.setVisibility(View.GONE);
            mLayoutAuto.setVisibility(View.GONE);
            cancelLoadingDialog();
            return;
        }
        
        // Both lists are cleared before refilling, so a section whose list is null or empty ends
        // up with no items.
        mManualInfos.clear();
        mAutoInfos.clear();
        if(bean.getManualList()!= null && bean.getManualList().size() > 0){
            mManualInfos.addAll(bean.getManualList());
        }
        if(bean.getAutoList()!= null && bean.getAutoList().size() > 0){
            mAutoInfos.addAll(bean.getAutoList());
        }
        mManualAdapter.notifyDataSetChanged();
        mAutoAdapter.notifyDataSetChanged();
        refreshLayout();
        cancelLoadingDialog();
    }

    @Override
    public void getSceneListFail() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutManual.setVisibility(View.GONE);
        mLayoutAuto.setVisibility(View.GONE);
        cancelLoadingDialog();
    }

    @Override
    public void clickToExecuteSceneSuc() {
        showToast("场景启动,执行中");
    }

    @Override
    public void updateSceneStatusSuc(boolean enable, int position) {
        // Success only shows a toast; the item's state is not changed here.
        showToast(enable ? "场景已开启" : "场景已关闭");
    }

    @Override
    public void updateSceneStatusFail(boolean enable, int position) {
        // Only mAutoInfos is reverted, so position is read as an index into the automatic list.
        // Example: enable true fails, the entry is set back to false and the list is redrawn.
        // Positions beyond the list are ignored.
        if(mAutoInfos.size()> position){
            mAutoInfos.get(position).setEnableStatus(!enable);
            mAutoAdapter.notifyDataSetChanged();
        }
    }
}

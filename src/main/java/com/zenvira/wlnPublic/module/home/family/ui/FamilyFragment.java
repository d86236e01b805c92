/*
 * Lists the user's families and opens a detail screen for viewing or adding one. initView asks
 * FamilyPresenter for all families, and getFamilyListSuc refills mInfos in place. Both the row
 * click and the add row open FamilyDetailFragment with request code 888. An OK result reloads the
 * list. An OK result that also carries data sets isDeleteFamily, so leaving this screen reports
 * RESULT_OK to its caller.
 */
package com.zenvira.wlnPublic.module.home.family.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FamilyInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.family.adapter.FamilyAdapter;
import com.zenvira.wlnPublic.module.home.family.presenter.FamilyContract;
import com.zenvira.wlnPublic.module.home.family.presenter.FamilyPresenter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyFragment extends BaseFragment implements FamilyContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;

    private FamilyPresenter mPresenter;
    private List<FamilyInfo> mInfos;
    private FamilyAdapter mAdapter;
    /**
     * Id of the family currently in use, taken from the arguments. Rows are compared with it to
     * tell the detail screen whether it is showing that family.
     */
    private String familyId;
    /**
     * Becomes true only when a detail screen returns OK with a non-null Intent.
     */
    private boolean isDeleteFamily;

    public static FamilyFragment newInstance(String familyId) {
        Bundle args = new Bundle();
        args.putString("familyId", familyId);
        FamilyFragment fragment = new FamilyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_family;
    }

    @Override
    public void initView() {
        mPresenter = new FamilyPresenter(this, this);
        mTopBar.setTitle(R.string.family_manage).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        //获取当前的家庭id
        if (getArguments() != null) {
            familyId = getArguments().getString("familyId");
        }
        mInfos = new ArrayList<>();
        mAdapter = new FamilyAdapter(mInfos);
        mList.setAdapter(mAdapter);
        // The second argument is true only for the row whose familyId equals the current one.
        // getFamilyId() is dereferenced, so each row's id must be non-null here.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            if (mInfos.size() > position) {
                //跳转到家庭详情
                startFragmentForResult(FamilyDetailFragment.newInstance(
                        mInfos.get(position).getFamilyId(), mInfos.get(position).getFamilyId().equals(familyId)), 888);
            }
        });
        //数据请求
        mPresenter.getFamilyList();
    }

    /**
     * Opening the detail screen with no arguments is the add-family path; it shares request code
     * 888 with the row click.
     */
    @OnClick(R.id.layout_addFamily)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_addFamily) {
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            //跳转到添加家庭
            startFragmentForResult(FamilyDetailFragment.newInstance(), 888);
        }
    }

    @Override
    protected void popBackStack() {
        // Sends RESULT_OK without data to the caller when a detail screen reported data back.
        if (isDeleteFamily) {
            setFragmentResult(RESULT_OK, null);
        }
        super.popBackStack();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 888 && resultCode == RESULT_OK) {
            //刷新数据
            mPresenter.getFamilyList();
            // An OK result without data only reloads the list; with data it also marks the change
            // for popBackStack.
            if (data != null) {
                isDeleteFamily = true;
            }
        }
    }

    @Override
    public void getFamilyListStart() {
        showLoadingDialog();
    }

    @Override
    public void getFamilyListSuc(List<FamilyInfo> data) {
        // Null and empty data both leave an empty list, and this screen has no empty layout to
        // show instead.
        mInfos.clear();
        if (data != null && data.size() > 0) {
            mInfos.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }

    @Override
    public void getFamilyListFail() {
        // On failure the previous rows stay on screen.
        cancelLoadingDialog();
    }
}

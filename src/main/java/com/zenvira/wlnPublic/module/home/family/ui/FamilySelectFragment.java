/*
 * Lets the user pick one family, for one of two uses chosen by contactCur. When contactCur is
 * true, every family is listed and saving returns the chosen familyId, with an empty familyName,
 * to the caller as the fragment result. When it is false, the current family, oldFamilyId, is left
 * out. Saving then asks FamilySelectPresenter to move to the chosen family, and the screen closes
 * with RESULT_OK only after the presenter reports success. Selection is single: a tap clears all
 * flags, then sets one, and the save button in the list footer reads that flag back.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FamilyInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.home.family.adapter.FamilySelectAdapter;
import com.zenvira.wlnPublic.module.home.family.presenter.FamilySelectContract;
import com.zenvira.wlnPublic.module.home.family.presenter.FamilySelectPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilySelectFragment extends BaseFragment implements FamilySelectContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;

    private FamilySelectPresenter mPresenter;
    private List<FamilyInfo> mInfos;
    private FamilySelectAdapter mAdapter;
    /**
     * The family being moved from. In the non-contactCur path it must be non-null, because its
     * equals is called for every loaded family.
     */
    private String oldFamilyId;
    /**
     * Built once by getFooterView and reused, so the save listener is attached only once.
     */
    private View mFooterView; //保存 footerView
    /**
     * True when the choice is simply returned to the caller instead of being sent to the
     * presenter.
     */
    private boolean contactCur;

    /**
     * Package-private factory; callers in this package pass the current family and the mode flag.
     */
    static FamilySelectFragment newInstance(String familyId, boolean contactCur) {
        Bundle args = new Bundle();
        args.putString("familyId", familyId);
        args.putBoolean("contactCur", contactCur);

        FamilySelectFragment fragment = new FamilySelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_family_select;
    }

    @Override
    public void initView() {
        mPresenter = new FamilySelectPresenter(this, this);
        mTopBar.setTitle(R.string.family_select).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mLayoutEmpty.setVisibility(View.GONE);
        mTvEmptyTip.setText("暂无可以转移的家庭");
        if (getArguments() != null) {
            oldFamilyId = getArguments().getString("familyId");
            contactCur = getArguments().getBoolean("contactCur");
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);
        mInfos = new ArrayList<>();
        mAdapter = new FamilySelectAdapter(mInfos);
        // The footer, which holds the save button, is added before the adapter is attached.
        mAdapter.addFooterView(getFooterView());
        mList.setAdapter(mAdapter);
        // Example: with rows A, B, C and A selected, tapping C clears A and B and selects C, so at
        // most one row is selected at a time.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            if (mInfos.size() > position) {
                for (FamilyInfo l : mInfos) {
                    l.setSelect(false);
                }
                mInfos.get(position).setSelect(true);

                mAdapter.notifyDataSetChanged();
            }
        });
        //数据请求
        mPresenter.getFamilyList(oldFamilyId);
    }

    /**
     * On the first call, inflates the footer without a parent and wires its save button; later
     * calls return the same view.
     */
    private View getFooterView() {
        if (mFooterView == null) {
            //获取底部布局
            mFooterView = getLayoutInflater().inflate(R.layout.footer_family_select_list, null);
            //找到footerView里面的具体控件并给添加对应的事件..
            mFooterView.findViewById(R.id.btn_save).setOnClickListener(view -> {
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                //获取选择的家庭id
                String newFamilyId = "";
                // The loop keeps the last selected id; the single-selection rule in the row click
                // means at most one row matches.
                for (FamilyInfo l : mInfos) {
                    if (l.isSelect()) {
                        newFamilyId = l.getFamilyId();
                    }
                }
                // newFamilyId keeps its starting value when no row is selected, and any value that
                // Utils.isEmpty rejects stops here with a toast.
                if (Utils.isEmpty(newFamilyId)) {
                    showToast("请选择家庭");
                    return;
                }
                // In contactCur mode no request is made: the result Intent carries the chosen id
                // and the fragment closes at once.
                if (contactCur) {
                    Intent intent = new Intent();
                    intent.putExtra("familyId", newFamilyId);
                    intent.putExtra("familyName", "");
                    setFragmentResult(RESULT_OK, intent);
                    popBackStack();
                } else {
                    //转移到所选家庭
                    mPresenter.moveToFamily(oldFamilyId, newFamilyId);
                }
            });
        }
        return mFooterView;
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
    public void getFamilyListStart() {
        showLoadingDialog();
    }

    @Override
    public void getFamilyListSuc(List<FamilyInfo> data) {
        mInfos.clear();
        if (data != null && data.size() > 0) {
            // Example without contactCur: loaded families A, B, C with oldFamilyId B leave A and
            // C; if B was the only family, the empty layout shows.
            if (contactCur) {
                mInfos.addAll(data);
            } else {
                //家庭列表中, 需要排除当前的家庭id
                for (FamilyInfo l : data) {
                    if (!oldFamilyId.equals(l.getFamilyId())) {
                        mInfos.add(l);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mInfos.size() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }
        cancelLoadingDialog();
    }

    @Override
    public void getFamilyListFail() {
        // A failure shows the empty layout whatever rows were already loaded.
        showEmptyView();
        cancelLoadingDialog();
    }

    @Override
    public void moveToFamilyStart() {
        showLoadingDialog();
    }

    @Override
    public void moveToFamilySuc() {
        cancelLoadingDialog();
        // Success returns RESULT_OK without data, unlike the contactCur path, which returns the
        // chosen id.
        setFragmentResult(RESULT_OK, null);
        popBackStack();
    }

    @Override
    public void moveToFamilyFail() {
        // On failure the screen stays open with the selection kept, so saving can be tried again.
        cancelLoadingDialog();
    }
}

/*
 * Lets the user edit their nickname and save it. newInstance puts the current name in the
 * arguments, initView copies it into the text field, and the save button sends the trimmed-or-not
 * text as entered to ChangeNamePresenter after an emptiness check. On success the new name is
 * returned as an RESULT_OK fragment result under the key name, and the fragment pops itself.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.mine.presenter.ChangeNameContract;
import com.zenvira.wlnPublic.module.mine.presenter.ChangeNamePresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

public class ChangeNameFragment extends BaseFragment implements ChangeNameContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.et_name)
    TextView mEtUserName;
    /**
     * Set from the arguments in initView; it stays null if no arguments were supplied.
     */
    private String userName;
    private ChangeNamePresenter mPresenter;

    /**
     * Package-private factory; the userName key here must match the one read back in initView.
     */
    static ChangeNameFragment newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("userName", name);
        ChangeNameFragment changeNameFragment = new ChangeNameFragment();
        changeNameFragment.setArguments(bundle);
        return changeNameFragment;
    }

    @Override
    public void initView() {
        mPresenter = new ChangeNamePresenter(this, this);
        if (getArguments() != null) {
            userName = getArguments().getString("userName");
        }
        mTopBar.setTitle(R.string.change_name).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        // A null userName leaves the field empty.
        mEtUserName.setText(userName);
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_change_name;
    }

    @OnClick({R.id.iv_clear_name, R.id.btn_save})
    public void onViewClicked(View view) {
        // The fast-click guard applies to both buttons, so a quick second tap on clear or save is
        // ignored.
        if(ViewOnClickUtils.isFastClick(view)){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_clear_name:
                mEtUserName.setText("");
                break;
            case R.id.btn_save:
                String name = mEtUserName.getText().toString();
                // Blocks an empty name locally with a toast, so the presenter is never called for
                // it.
                if (Utils.isEmpty(name)) {
                    showToast(getString(R.string.hint_enter_empty_nickname));
                    return;
                }
                mPresenter.updateUserName(name);
                break;
        }
    }

    @Override
    public void updateStart() {
        showLoadingDialog();
    }

    @Override
    public void updateSuc(String name) {
        cancelLoadingDialog();
        // The caller reads the saved name from the name extra together with the RESULT_OK code.
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setFragmentResult(Activity.RESULT_OK, intent);
        popBackStack();
    }

    @Override
    public void updateFail() {
        cancelLoadingDialog();
    }

}

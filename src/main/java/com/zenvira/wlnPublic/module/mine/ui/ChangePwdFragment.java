/*
 * Serves two password flows chosen by the passwordFlag argument: with the flag set the two fields
 * are an old and a new password, and without it they are a new password and its confirmation.
 * Text-change callbacks show each field's clear icon and enable the confirm button once both
 * fields have at least 8 characters. On confirm, both values are checked against the password rule
 * and passed to ChangePwdPresenter with the mode edit or add. Success sets RESULT_OK with no data
 * and pops the fragment.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.mine.presenter.ChangePwdContract;
import com.zenvira.wlnPublic.module.mine.presenter.ChangePwdPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

public class ChangePwdFragment extends BaseFragment implements ChangePwdContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.et_pwd2)
    EditText mEtPwd2;
    @BindView(R.id.iv_clear_pwd2)
    ImageView mIvClearPwd2;
    @BindView(R.id.iv_show_pwd2)
    ImageView mIvShowPwd2;
    @BindView(R.id.tv_pwd2)
    TextView mTvPwd2;
    @BindView(R.id.btn_sure)
    QMUIRoundButton mBtnSure;


    private ChangePwdPresenter mPresenter;
    /**
     * Defaults to false, the set-password flow, when no arguments were supplied.
     */
    private boolean passwordFlag;

    /**
     * The passwordFlag key written here is the one initView reads back.
     */
    static ChangePwdFragment newInstance(boolean isPassword) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("passwordFlag", isPassword);
        ChangePwdFragment changeNameFragment = new ChangePwdFragment();
        changeNameFragment.setArguments(bundle);
        return changeNameFragment;
    }

    @Override
    public void initView() {
        mPresenter = new ChangePwdPresenter(this, this);
        if (getArguments() != null) {
            passwordFlag = getArguments().getBoolean("passwordFlag");
        }
        // Only the labels, hints and title differ between the two modes; the layout is the same.
        if (passwordFlag) {
            mTopBar.setTitle(getString(R.string.change_password)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvPwd.setText(getString(R.string.old_password));
            mTvPwd2.setText(getString(R.string.new_password));
            mEtPwd.setHint(getString(R.string.hint_enter_pwd_old));
            mEtPwd2.setHint(getString(R.string.hint_enter_pwd_new1));
        } else {
            mTopBar.setTitle(getString(R.string.set_login_password)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvPwd.setText(getString(R.string.password));
            mTvPwd2.setText(getString(R.string.confirm_password));
            mEtPwd.setHint(getString(R.string.hint_enter_pwd));
            mEtPwd2.setHint(getString(R.string.hint_enter_pwd_again));
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_reset_pwd;
    }

    @OnClick({R.id.iv_clear_pwd, R.id.iv_show_pwd, R.id.iv_clear_pwd2, R.id.iv_show_pwd2, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_pwd:
                mEtPwd.setText("");
                break;
            case R.id.iv_show_pwd:
                showHintPwd();
                break;
            case R.id.iv_clear_pwd2:
                mEtPwd2.setText("");
                break;
            case R.id.iv_show_pwd2:
                showHintPwd2();
                break;
            // Unlike the clear and show icons, only the confirm button is guarded against fast
            // repeat clicks.
            case R.id.btn_sure:
                if(ViewOnClickUtils.isFastClick(view)){
                    return;
                }
                String pwd1 = mEtPwd.getText().toString();
                String pwd2 = mEtPwd2.getText().toString();
                // The rule accepts 8 to 16 ASCII letters and digits, with at least one of each.
                // For example, abc12345 passes, while abcdefgh fails for having no digit and abc
                // 1234 fails on the space.
                if (!pwd1.matches("^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{8,16}$")) {
                    showToast(getString(R.string.tip_password_rule));
                    return;
                }
                if (!pwd2.matches("^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{8,16}$")) {
                    showToast(getString(R.string.tip_password_rule));
                    return;
                }

                // In edit mode the two fields hold different passwords, so there is no equality
                // check; the old and new values go to the presenter as they are.
                if (passwordFlag) {
                    mPresenter.setPassword(pwd1, pwd2, "edit");
                } else {
                    // In add mode the fields must match, and the old-password argument is sent as
                    // an empty string.
                    if (!pwd1.equals(pwd2)) {
                        showToast(getString(R.string.tip_password_different));
                        return;
                    } else {
                        mPresenter.setPassword("", pwd1, "add");
                    }
                }
                break;
        }
    }

    @OnTextChanged(R.id.et_pwd)
    void onPhoneChanged(CharSequence s) {
        if (!Utils.isEmpty(s.toString())) {
            mIvClearPwd.setVisibility(View.VISIBLE);
        } else {
            mIvClearPwd.setVisibility(View.GONE);
        }
        changeBtnState();
    }

    @OnTextChanged(R.id.et_pwd2)
    void onCodeChanged(CharSequence s) {
        if (!Utils.isEmpty(s.toString())) {
            mIvClearPwd2.setVisibility(View.VISIBLE);
        } else {
            mIvClearPwd2.setVisibility(View.GONE);
        }
        changeBtnState();
    }

    /**
     * The button only gates on length; the full character rule is checked on tap, so the button
     * can be enabled for input that the rule then rejects with a toast.
     */
    private void changeBtnState() {
        String pwd1 = mEtPwd.getText().toString();
        String pwd2 = mEtPwd2.getText().toString();
        mBtnSure.setEnabled(!Utils.isEmpty(pwd1) && !Utils.isEmpty(pwd2)
                && pwd1.length() >= 8 && pwd2.length() >= 8);
    }

    private void showHintPwd() {
        // The cursor position is saved so it can be put back after the transformation change,
        // which redisplays the text.
        int index = mEtPwd.getSelectionStart();
        // This is an identity check against the shared PasswordTransformationMethod instance; any
        // other method, including none, counts as visible, so the tap switches the field to
        // hidden.
        if (mEtPwd.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            mIvShowPwd.setImageResource(R.mipmap.icon_pwd_show);
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvShowPwd.setImageResource(R.mipmap.icon_pwd_hide);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEtPwd.setSelection(index);
    }

    private void showHintPwd2() {
        // Same toggle as showHintPwd, but for the second field and its icon.
        int index = mEtPwd2.getSelectionStart();
        if (mEtPwd2.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            mIvShowPwd2.setImageResource(R.mipmap.icon_pwd_show);
            mEtPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvShowPwd2.setImageResource(R.mipmap.icon_pwd_hide);
            mEtPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEtPwd2.setSelection(index);
    }


    @Override
    public void updateStart() {
        showLoadingDialog();
    }

    @Override
    public void updateSuc() {
        cancelLoadingDialog();
        // The caller gets RESULT_OK with no intent data, because the new password is not passed
        // back.
        setFragmentResult(Activity.RESULT_OK, null);
        popBackStack();
    }

    @Override
    public void updateFail() {
        cancelLoadingDialog();
    }


}

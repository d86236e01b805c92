/*
 * Takes a new password twice and resets it for the phone and SMS code that arrive in newInstance's
 * arguments. A valid tap on btn_sure starts a chain through ResetPwdPresenter. First getPublicKey
 * runs; then getPublicKeySuc calls resetPwd with the key data, the phone, the password text and
 * the code. A loading dialog is shown in each Start callback and closed on each failure, on an
 * empty key reply and on success. Success pops back past ForgetPwdFragment.
 */
package com.zenvira.wlnPublic.module.login.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.PublicKeyInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.login.presenter.ResetPwdContract;
import com.zenvira.wlnPublic.module.login.presenter.ResetPwdPresenter;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

/**
 * 重置密码页面. The phone and SMS code come from ForgetPwdFragment; the new password is entered
 * twice. Like registering, it takes two requests: the public key, then the encrypted reset.
 */
public class ResetPwdFragment extends BaseFragment implements ResetPwdContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;
    @BindView(R.id.et_pwd2)
    EditText mEtPwd2;
    @BindView(R.id.iv_clear_pwd2)
    ImageView mIvClearPwd2;
    @BindView(R.id.iv_show_pwd2)
    ImageView mIvShowPwd2;
    @BindView(R.id.btn_sure)
    QMUIRoundButton mBtnSure;

    /**
     * Set in initView and used for both requests of the reset chain.
     */
    private ResetPwdPresenter mPresenter;
    /**
     * telephone and code stay null if the fragment was created without newInstance's bundle, and
     * are then passed on to the presenter as null.
     */
    private String telephone;
    private String code;

    /**
     * The keys "telephone" and "code" must match the ones initView reads. Because the values
     * travel in the arguments bundle, they survive the fragment being recreated.
     */
    public static ResetPwdFragment newInstance(String telephone, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("telephone", telephone);
        bundle.putString("code", code);
        ResetPwdFragment fragment = new ResetPwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_reset_pwd;
    }

    @Override
    public void initView() {
        mPresenter = new ResetPwdPresenter(this, this);
        mTopBar.setTitle(R.string.set_login_password).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        if (getArguments() != null) {
            telephone = getArguments().getString("telephone");
            code = getArguments().getString("code");
        }
    }

    /**
     * The clear and show/hide icons act at once; only btn_sure validates input and goes on to the
     * network.
     */
    @OnClick({R.id.iv_clear_pwd, R.id.iv_show_pwd, R.id.iv_clear_pwd2, R.id.iv_show_pwd2, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_pwd:
                mEtPwd.setText("");
                break;
            case R.id.iv_show_pwd:
                showHintPwd(mEtPwd, mIvShowPwd);
                break;
            case R.id.iv_clear_pwd2:
                mEtPwd2.setText("");
                break;
            case R.id.iv_show_pwd2:
                showHintPwd(mEtPwd2, mIvShowPwd2);
                break;
            case R.id.btn_sure:
                if (ViewOnClickUtils.isFastClick(view)) return;
                // Examples for the pattern check below: "abc12345" passes; "abcdefgh" fails for
                // lack of a digit; "abc_1234" fails on the underscore; any 17-character entry
                // fails on length.
                String pwd = mEtPwd.getText().toString();
                String pwd2 = mEtPwd2.getText().toString();
                // Same rule as registering: 8 to 16 letters and digits with at least one of each.
                if (!pwd.matches("^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{8,16}$")) {
                    showToast(getString(R.string.tip_password_rule));
                    return;
                }
                // The match is tested only after the rule, so a rule breach is reported first even
                // when the two entries also differ.
                if (!pwd.equals(pwd2)) {
                    showToast(getString(R.string.tip_password_different));
                    return;
                }
                // Only the phone goes into the first request. The password is read again from
                // mEtPwd when the key reply reaches getPublicKeySuc.
                mPresenter.getPublicKey(telephone);
                break;
            default:
                break;
        }
    }

    @OnTextChanged(R.id.et_pwd)
    void onPwdChanged(CharSequence text) {
        mIvClearPwd.setVisibility(Utils.isEmpty(text.toString()) ? View.GONE : View.VISIBLE);
        changeBtnState();
    }

    @OnTextChanged(R.id.et_pwd2)
    void onPwd2Changed(CharSequence text) {
        mIvClearPwd2.setVisibility(Utils.isEmpty(text.toString()) ? View.GONE : View.VISIBLE);
        changeBtnState();
    }

    private void changeBtnState() {
        // This is looser than the click check. "abcdefgh" in both fields enables the button, yet
        // the pattern turns it down with a toast; entries longer than 16 also enable it.
        mBtnSure.setEnabled(mEtPwd.getText().length() >= 8 && mEtPwd2.getText().length() >= 8);
    }

    /**
     * Toggles between masked and plain display by comparing against the shared
     * PasswordTransformationMethod instance. If the field starts with any other method, the first
     * tap masks it.
     */
    private void showHintPwd(EditText editText, ImageView imageView) {
        // Saved because swapping the transformation method moves the cursor; setSelection puts it
        // back where it was.
        int index = editText.getSelectionStart();
        if (editText.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            imageView.setImageResource(R.mipmap.icon_pwd_show);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            imageView.setImageResource(R.mipmap.icon_pwd_hide);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(index);
    }

    /**
     * The dialog shown here is not closed on the success path of the key request; it stays up into
     * the reset request.
     */
    @Override
    public void getPublicKeyStart() {
        showLoadingDialog();
    }

    @Override
    public void getPublicKeySuc(PublicKeyInfo info) {
        // An empty reply ends the chain here: the dialog is closed, no reset is sent and no
        // message is shown.
        if (info == null || info.getData() == null) {
            cancelLoadingDialog();
            return;
        }
        // The arguments are passed in this order: the key data, then the phone, the current
        // password text and the SMS code from the previous page.
        mPresenter.resetPwd(info.getData(), telephone, mEtPwd.getText().toString(), code);
    }

    @Override
    public void getPublicKeyFail() {
        cancelLoadingDialog();
    }

    @Override
    public void resetPwdStart() {
        // Called for the second request while the dialog from getPublicKeyStart has not been
        // cancelled in between.
        showLoadingDialog();
    }

    @Override
    public void resetPwdSuc() {
        cancelLoadingDialog();
        // Back to the password login page, past the forgot-password page.
        if (getBaseFragmentActivity() != null) {
            getBaseFragmentActivity().popBackStackInclusive(ForgetPwdFragment.class);
        }
    }

    @Override
    public void resetPwdFail() {
        cancelLoadingDialog();
    }
}

/*
 * Collects a phone number and a 4-character code to bind a phone to a WeChat login, then signs the
 * user in. Getting a code and binding are separate flows. The get-code tap asks the presenter for
 * a code, and sendCodeSuc starts a countdown from 60 on the get-code text. The confirm tap first
 * fetches a public key; its success sends the phone, the code and the open id to bindPhone. The
 * loading dialog opens at getPublicKeyStart and stays open across both requests until a failure or
 * bindSuc. On success the login state is stored and MainActivity replaces this activity.
 */
package com.zenvira.wlnPublic.module.login.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.analytics.MobclickAgent;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.PublicKeyInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.login.presenter.BindPhoneContract;
import com.zenvira.wlnPublic.module.login.presenter.BindPhonePresenter;
import com.zenvira.wlnPublic.module.main.MainActivity;
import com.zenvira.wlnPublic.util.TimeUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.Objects;

/**
 * 微信登录后绑定手机号页面. Opened for a WeChat account whose bindPhone is "unBind"; the WeChat
 * open id comes in the arguments and is sent with the phone and code.
 */
public class BindPhoneFragment extends BaseFragment implements BindPhoneContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView mIvClearPhone;
    @BindView(R.id.tv_get_code)
    QMUIAlphaTextView mTvGetCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_clear_code)
    ImageView mIvClearCode;
    @BindView(R.id.btn_sure)
    QMUIRoundButton mBtnSure;

    private BindPhonePresenter mPresenter;
    /**
     * Stays null when the arguments lack "openId", and is passed to bindPhone as it is.
     */
    private String openId;

    /**
     * openId is the WeChat open id returned by the WeChat login.
     */
    public static BindPhoneFragment newInstance(String openId) {
        Bundle bundle = new Bundle();
        bundle.putString("openId", openId);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public void initView() {
        mPresenter = new BindPhonePresenter(this, this);
        mTopBar.setTitle(R.string.bind_phone).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        if (getArguments() != null) {
            openId = getArguments().getString("openId");
        }
    }

    @OnClick({R.id.iv_clear_phone, R.id.tv_get_code, R.id.iv_clear_code, R.id.btn_sure})
    public void onViewClicked(View view) {
        // The clear icons skip the fast-click check; only the two request taps are throttled.
        switch (view.getId()) {
            case R.id.iv_clear_phone:
                mEtPhone.setText("");
                break;
            case R.id.iv_clear_code:
                mEtCode.setText("");
                break;
            case R.id.tv_get_code:
                if (ViewOnClickUtils.isFastClick(view)) return;
                String phone = mEtPhone.getText().toString();
                // Only the length is checked: a 10-digit entry shows the toast and sends nothing.
                if (Utils.isEmpty(phone) || phone.length() != 11) {
                    showToast(getString(R.string.tip_enter_true_phone_number));
                    return;
                }
                mPresenter.getVerifyCode(phone);
                break;
            case R.id.btn_sure:
                if (ViewOnClickUtils.isFastClick(view)) return;
                String phoneStr = mEtPhone.getText().toString();
                String codeStr = mEtCode.getText().toString();
                if (Utils.isEmpty(phoneStr) || phoneStr.length() != 11) {
                    showToast(getString(R.string.tip_enter_true_phone_number));
                    return;
                }
                // The code must be exactly 4 characters, the same rule that enables the button.
                if (Utils.isEmpty(codeStr) || codeStr.length() != 4) {
                    showToast(getString(R.string.tip_enter_true_code));
                    return;
                }
                // Binding takes two requests: the public key first, then getPublicKeySuc sends
                // the bind call with it.
                mPresenter.getPublicKey(phoneStr);
                break;
            default:
                break;
        }
    }

    @OnTextChanged(R.id.et_phone)
    void onPhoneChanged(CharSequence text) {
        // Each edit updates this field's clear icon and checks the confirm button again.
        mIvClearPhone.setVisibility(Utils.isEmpty(text.toString()) ? View.GONE : View.VISIBLE);
        changeBtnState();
    }

    @OnTextChanged(R.id.et_code)
    void onCodeChanged(CharSequence text) {
        mIvClearCode.setVisibility(Utils.isEmpty(text.toString()) ? View.GONE : View.VISIBLE);
        changeBtnState();
    }

    /**
     * The button is enabled only for an 11-character phone and a 4-character code.
     */
    private void changeBtnState() {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        // For example, an 11-digit phone with a 3-digit code keeps the button disabled.
        mBtnSure.setEnabled(phone.length() == 11 && code.length() == 4);
    }

    @Override
    public void getPublicKeyStart() {
        showLoadingDialog();
    }

    @Override
    public void getPublicKeySuc(PublicKeyInfo info) {
        // Without key data the chain stops here, so the dialog opened at getPublicKeyStart has to
        // be closed now; on success it stays open through the bind request.
        if (info == null || info.getData() == null) {
            cancelLoadingDialog();
            return;
        }
        // Phone and code are read from the fields again at this point, not carried over from the
        // checks done on tap.
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        mPresenter.bindPhone(info.getData(), phone, code, openId);
    }

    @Override
    public void getPublicKeyFail() {
        cancelLoadingDialog();
    }

    @Override
    public void sendCodeSuc() {
        // The countdown starts only after the presenter reports that the code was sent.
        TimeUtils.countDownTimer(mTvGetCode, 60L, this);
    }

    @Override
    public void bindStart() {
        showLoadingDialog();
    }

    @Override
    public void bindSuc(UserInfo info) {
        cancelLoadingDialog();
        // A null user closes the dialog but does not sign in or leave the page.
        if (info == null) return;
        Log.e(TAG, "UserInfo= " + info.toString());
        // The account is now logged in, exactly as after a WeChat login with a bound phone.
        MobclickAgent.onProfileSignIn("WX", mEtPhone.getText().toString());
        // The user goes into the LoginInfo singleton and the phone into SPUtils under "PHONE_KEY"
        // before MainActivity opens.
        LoginInfo.getInstance().refreshInfo(info);
        SPUtils.getInstance().put("PHONE_KEY", mEtPhone.getText().toString());
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the login activity removes it from the back stack, so pressing back in
        // MainActivity does not return here.
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void bindFail() {
        cancelLoadingDialog();
    }
}

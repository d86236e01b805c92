package com.zenvira.wlnPublic.module.login.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.PublicKeyInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.module.login.presenter.LoginContract;
import com.zenvira.wlnPublic.module.login.presenter.LoginPresenter;
import com.zenvira.wlnPublic.module.main.MainActivity;
import com.zenvira.wlnPublic.module.main.WebViewFragment;
import com.zenvira.wlnPublic.rxbus.RxBus;
import com.zenvira.wlnPublic.util.ApiSecurityExample;
import com.zenvira.wlnPublic.util.TimeUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.Objects;

/**
 * Phone plus SMS code login, with WeChat login and a link to account login; LoginPresenter reports
 * back through the LoginContract.View callbacks below.
 */
public class LoginFragment extends BaseFragment implements LoginContract.View {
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
    @BindView(R.id.btn_login)
    QMUIRoundButton mBtnLogin;
    @BindView(R.id.cb)
    CheckBox mCheckBox;
    private IWXAPI mWxApi;
    private AgreementInfo mAgreementInfo, mPolicyInfo;
    private LoginPresenter mPresenter;
    private boolean isResume;

    @Override
    public void initView() {
        // The agreement texts and the WeChat config are requested up front; until they arrive, the
        // agreement links and the WeChat button do nothing.
        mPresenter = new LoginPresenter(this, this);
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        mPresenter.getPageInfo("userAgreement");
        mPresenter.getPageInfo("privacyPolicy");
        mPresenter.getWxConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResume keeps this to one RxBus subscription per view; onDestroyView resets it, so a
        // recreated view subscribes again.
        if (!isResume) {
            // The WeChat authorization code arrives on this event and goes straight to wxLogin.
            RxBus.getDefault().subscribe(this, "WX_LOGIN_SUCCESS_CODE", new RxBus.Callback<String>() {
                @Override
                public void onEvent(String s) {
                    mPresenter.wxLogin(s);
                }
            });
            isResume = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isResume = false;
        RxBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_clear_phone, R.id.tv_get_code, R.id.iv_clear_code, R.id.btn_login, R.id.iv_wx,
            R.id.iv_account, R.id.tv_agreement, R.id.tv_agreement2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_phone:
                mEtPhone.setText("");
                break;
            case R.id.tv_get_code:
                if (ViewOnClickUtils.isFastClick(view)) return;
                getCode();
                break;
            case R.id.iv_clear_code:
                mEtCode.setText("");
                break;
            case R.id.btn_login:
                // The agreement must be accepted before any login attempt, phone or WeChat.
                if (!mCheckBox.isChecked()) {
                    showToast(getString(R.string.tip_read_and_agree));
                    return;
                }
                if (ViewOnClickUtils.isFastClick(view)) return;
                String phone = mEtPhone.getText().toString();
                String code = mEtCode.getText().toString();
                // Checked again even though the button is disabled until these hold: exactly 11
                // characters for the phone and 4 for the code. Only the length is checked, not the
                // characters.
                if (Utils.isEmpty(phone) || phone.length() != 11) {
                    showToast(getString(R.string.tip_enter_true_phone_number));
                    return;
                }
                if (Utils.isEmpty(code) || code.length() != 4) {
                    showToast(getString(R.string.tip_enter_true_code));
                    return;
                }
                // Login takes two steps: fetch a public key for this phone, then getPublicKeySuc
                // sends userLogin.
                mPresenter.getPublicKey(phone);
                break;
            case R.id.tv_agreement:
                if (ViewOnClickUtils.isFastClick(view)) return;
                // Null until getPageInfoSuc delivers the text, so early taps are ignored.
                if (mAgreementInfo != null)
                    startFragment(WebViewFragment.newInstance(getString(R.string.user_agreement),
                            mAgreementInfo.getContent()));
                break;
            case R.id.tv_agreement2:
                if (ViewOnClickUtils.isFastClick(view)) return;
                if (mPolicyInfo != null)
                    startFragment(WebViewFragment.newInstance(getString(R.string.privacy_policy),
                            mPolicyInfo.getContent()));
                break;
            case R.id.iv_wx:
                if (!mCheckBox.isChecked()) {
                    showToast(getString(R.string.tip_read_and_agree));
                    return;
                }
                if (ViewOnClickUtils.isFastClick(view)) return;
                // Null until getWxConfigSuc has created the API.
                if (mWxApi == null) return;
                if (!mWxApi.isWXAppInstalled()) {
                    showToast(getString(R.string.tip_no_installed_wx));
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // 用于保持请求和回调的状态，授权请求后原样带回给第三方。
                req.state = ApiSecurityExample.getRandom();
                mWxApi.sendReq(req);
                break;
            case R.id.iv_account:
                if (ViewOnClickUtils.isFastClick(view)) return;
                startFragment(new AccountLoginFragment());
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.et_phone)
    void onPhoneChanged(CharSequence c) {
        if (!Utils.isEmpty(c.toString())) mIvClearPhone.setVisibility(View.VISIBLE);
        else mIvClearPhone.setVisibility(View.GONE);
        changeLoginState();
    }

    @OnTextChanged(value = R.id.et_code)
    void onCodeChanged(CharSequence c) {
        if (!Utils.isEmpty(c.toString())) mIvClearCode.setVisibility(View.VISIBLE);
        else mIvClearCode.setVisibility(View.GONE);
        changeLoginState();
    }

    private void changeLoginState() {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        // Enabled only at exact lengths, e.g. a 10-character phone or a 5-character code keeps it
        // disabled.
        mBtnLogin.setEnabled(!Utils.isEmpty(phone) && !Utils.isEmpty(code)
                && phone.length() == 11 && code.length() == 4);
    }

    private void getCode() {
        String phone = mEtPhone.getText().toString();
        // Same 11-character rule as login; requesting a code does not need the agreement checkbox.
        if (Utils.isEmpty(phone) || phone.length() != 11) {
            showToast(getString(R.string.tip_enter_true_phone_number));
            return;
        }
        mPresenter.getVerifyCode(phone);
    }

    @Override
    public void getPageInfoSuc(AgreementInfo info) {
        if (info != null) {
            // Both page requests share this callback; the page type decides which field is set,
            // and any other type is dropped.
            if ("userAgreement".equals(info.getPageType())) {
                mAgreementInfo = info;
            } else if ("privacyPolicy".equals(info.getPageType())) {
                mPolicyInfo = info;
            }
        }
    }

    @Override
    public void getWxConfigSuc(WxConfigInfo info) {
        SPUtils spUtils = SPUtils.getInstance();
        // The whole config is kept as JSON under WX_APP_ID_KEY.
        spUtils.put("WX_APP_ID_KEY", new Gson().toJson(info));
        if (getActivity() == null || info == null) return;
        // The API is registered with the Android app id before any sendReq uses it.
        mWxApi = WXAPIFactory.createWXAPI(getActivity(), info.getAndroidAppId(), false);
        mWxApi.registerApp(info.getAndroidAppId());
    }

    @Override
    public void sendCodeSuc() {
        // Starts a 60-second countdown on the get-code button.
        TimeUtils.countDownTimer(mTvGetCode, 60L, this);
    }

    @Override
    public void getPublicKeyStart() {
        showLoadingDialog();
    }

    @Override
    public void getPublicKeySuc(PublicKeyInfo info) {
        // A missing key ends the flow, so the dialog opened in getPublicKeyStart is closed here.
        if (info == null || info.getData() == null) {
            cancelLoadingDialog();
            return;
        }
        // Phone and code are read from the fields again at this point, so edits made during the
        // key fetch are what gets sent.
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        mPresenter.userLogin(info.getData(), phone, "", code, "telephone");
    }

    @Override
    public void getPublicKeyFail() {
        cancelLoadingDialog();
    }

    @Override
    public void loginSuc(UserInfo info) {
        cancelLoadingDialog();
        if (info == null) return;
        Log.e(TAG, "UserInfo= " + info.toString());
        // Analytics sign-in uses the entered phone as the user id.
        MobclickAgent.onProfileSignIn(mEtPhone.getText().toString());
        LoginInfo.getInstance().refreshInfo(info);
        SPUtils spUtils = SPUtils.getInstance();
        spUtils.put("PHONE_KEY", mEtPhone.getText().toString());
        // MainActivity starts and this activity finishes, so Back does not return to login.
        startActivity(new Intent(getActivity(), MainActivity.class));
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void loginFail() {
        cancelLoadingDialog();
    }

    @Override
    public void wxLoginStart() {
        showLoadingDialog();
    }

    @Override
    public void wxLoginSuc(UserInfo info) {
        // The dialog is closed first so it is closed on every path, including a null result.
        cancelLoadingDialog();
        if (info == null) return;
        Log.e(TAG, "UserInfo= " + info.toString());
        if ("unBind".equals(info.getBindPhone())) {
            // 没有绑定手机号，跳转绑定手机号界面
            startFragment(BindPhoneFragment.newInstance(info.getAppWxOpenId()));
        } else {
            // Signs in under provider "WX" with the phone the server returned, not the text in the
            // field.
            MobclickAgent.onProfileSignIn("WX", info.getTelephone());
            LoginInfo.getInstance().refreshInfo(info);
            SPUtils spUtils = SPUtils.getInstance();
            spUtils.put("PHONE_KEY", info.getTelephone());
            startActivity(new Intent(getActivity(), MainActivity.class));
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    @Override
    public void wxLoginFail() {
        cancelLoadingDialog();
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_login;
    }
}

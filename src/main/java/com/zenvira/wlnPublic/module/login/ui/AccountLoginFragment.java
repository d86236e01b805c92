/*
 * Drives the sign-in screen for phone-and-password login and WeChat login. On setup it asks the
 * presenter for the user agreement, the privacy policy and the WeChat config; their callbacks fill
 * mAgreementInfo, mPolicyInfo and mWxApi, which later clicks depend on. A password login validates
 * input and calls getPublicKey; getPublicKeySuc then calls userLogin with that key, and loginSuc
 * stores the user and opens MainActivity. A WeChat login sends an auth request and receives the
 * code over RxBus, then passes it to wxLogin, and wxLoginSuc either opens phone binding or signs
 * in.
 */
package com.zenvira.wlnPublic.module.login.ui;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.Objects;

public class AccountLoginFragment extends BaseFragment implements LoginContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.iv_clear_phone)
    ImageView mIvClearPhone;

    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd;

    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;

    @BindView(R.id.btn_login)
    QMUIRoundButton mBtnLogin;

    @BindView(R.id.cb)
    CheckBox mCheckBox;

    private LoginPresenter mPresenter;
    /**
     * Filled by getPageInfoSuc and null until the agreement page loads; tapping its link does
     * nothing until then.
     */
    private AgreementInfo mAgreementInfo;
    private AgreementInfo mPolicyInfo;
    /**
     * Created in getWxConfigSuc; if the config never arrives it stays null and the WeChat button
     * does nothing.
     */
    private IWXAPI mWxApi;
    private boolean isResume;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_login_account;
    }

    @Override
    public void initView() {
        mPresenter = new LoginPresenter(this, this);
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());

        //获取协议隐私政策
        mPresenter.getPageInfo("userAgreement");
        // Both page requests report through getPageInfoSuc, which tells them apart by page type.
        mPresenter.getPageInfo("privacyPolicy");
        mPresenter.getWxConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WeChat auth code comes back through the bus and is exchanged via wxLogin. isResume
        // keeps this to one subscription per view; onDestroyView resets it and unregisters.
        if (!isResume) {
            RxBus.getDefault().subscribe(this, "WX_LOGIN_SUCCESS_CODE", new RxBus.Callback<String>() {
                @Override
                public void onEvent(String data) {
                    mPresenter.wxLogin(data);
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

    @OnClick({R.id.btn_login, R.id.iv_clear_phone, R.id.iv_clear_pwd, R.id.iv_show_pwd, R.id.iv_sms,
            R.id.tv_agreement, R.id.tv_forget, R.id.tv_register, R.id.tv_agreement2, R.id.iv_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Goes back to the previous fragment instead of opening a new one.
            case R.id.iv_sms:
                popBackStack();
                break;
            case R.id.iv_clear_phone:
                mEtPhone.setText("");
                break;
            case R.id.iv_clear_pwd:
                mEtPwd.setText("");
                break;
            case R.id.iv_show_pwd:
                showHintPwd();
                break;
            case R.id.tv_agreement:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                if (mAgreementInfo != null) {
                    startFragment(WebViewFragment.newInstance(getString(R.string.user_agreement), mAgreementInfo.getContent()));
                }
                break;
            case R.id.tv_agreement2:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                if (mPolicyInfo != null) {
                    startFragment(WebViewFragment.newInstance(getString(R.string.privacy_policy), mPolicyInfo.getContent()));
                }
                break;
            case R.id.tv_forget:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                startFragment(new ForgetPwdFragment());
                break;
            case R.id.tv_register:
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                startFragment(new RegisterFragment());
                break;
            case R.id.btn_login:
                // The agreement check runs before the fast-click check, so an unchecked box always
                // shows a toast, even on rapid taps.
                if (!mCheckBox.isChecked()) {
                    showToast(getString(R.string.tip_read_and_agree));
                    return;
                }
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                String phone = mEtPhone.getText().toString();
                String pwd = mEtPwd.getText().toString();
                // The click repeats the 11-character check but asks only for a non-empty password;
                // the button itself stays disabled until changeLoginState's stricter rule of at
                // least 8 password characters holds.
                if (Utils.isEmpty(phone) || phone.length() != 11) {
                    showToast(getString(R.string.tip_enter_true_phone_number));
                    return;
                }
                if (Utils.isEmpty(pwd)) {
                    showToast(getString(R.string.hint_enter_pwd));
                    return;
                }
                // Only the key is requested here; the login request is sent from getPublicKeySuc
                // once the key arrives.
                mPresenter.getPublicKey(phone);
                break;
            case R.id.iv_wx:
                if (!mCheckBox.isChecked()) {
                    showToast(getString(R.string.tip_read_and_agree));
                    return;
                }
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                // Null until getWxConfigSuc has run with a non-null config while an activity was
                // attached.
                if (mWxApi == null) {
                    return;
                }
                if (!mWxApi.isWXAppInstalled()) {
                    showToast(getString(R.string.tip_no_installed_wx));
                    return;
                }
                // No result comes back here; the auth code arrives later over RxBus under
                // WX_LOGIN_SUCCESS_CODE and is handled by the subscription made in onResume.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // Each request carries a fresh random state value from
                // ApiSecurityExample.getRandom.
                req.state = ApiSecurityExample.getRandom();
                mWxApi.sendReq(req);
                break;
        }
    }

    @OnTextChanged(R.id.et_phone)
    void onPhoneChanged(CharSequence str) {
        // Each field's watcher toggles its own clear icon and re-evaluates the button, so editing
        // either field can enable or disable login.
        if (!Utils.isEmpty(str.toString())) {
            mIvClearPhone.setVisibility(View.VISIBLE);
        } else {
            mIvClearPhone.setVisibility(View.GONE);
        }
        changeLoginState();
    }

    @OnTextChanged(R.id.et_pwd)
    void onPwdChanged(CharSequence str) {
        if (!Utils.isEmpty(str.toString())) {
            mIvClearPwd.setVisibility(View.VISIBLE);
        } else {
            mIvClearPwd.setVisibility(View.GONE);
        }
        changeLoginState();
    }

    private void changeLoginState() {
        String phone = mEtPhone.getText().toString();
        String pwd = mEtPwd.getText().toString();
        // Example: an 11-character phone with a 7-character password leaves the button off, and
        // one more password character turns it on. Length counts characters, not digits.
        mBtnLogin.setEnabled(!Utils.isEmpty(phone) && !Utils.isEmpty(pwd) && phone.length() == 11 && pwd.length() >= 8);
    }

    private void showHintPwd() {
        // Saved first so the cursor can be put back where it was after the transformation method
        // is swapped.
        int index = mEtPwd.getSelectionStart();
        // Both sides come from getInstance, so comparing references tells whether the field is
        // currently masked.
        if (mEtPwd.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            mIvShowPwd.setImageResource(R.mipmap.icon_pwd_show);
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvShowPwd.setImageResource(R.mipmap.icon_pwd_hide);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEtPwd.setSelection(index);
    }

    @Override
    public void getPageInfoSuc(AgreementInfo info) {
        // Page types other than the two requested ones are ignored.
        if (info != null) {
            if ("userAgreement".equals(info.getPageType())) {
                mAgreementInfo = info;
            } else if ("privacyPolicy".equals(info.getPageType())) {
                mPolicyInfo = info;
            }
        }
    }

    @Override
    public void getWxConfigSuc(WxConfigInfo info) {
        // Stored before the null checks, so a null info is also written, as Gson's JSON null.
        SPUtils.getInstance().put("WX_APP_ID_KEY", new Gson().toJson(info));
        if (getActivity() != null) {
            if (info != null) {
                mWxApi = WXAPIFactory.createWXAPI(getActivity(), info.getAndroidAppId(), false);
                mWxApi.registerApp(info.getAndroidAppId());
            }
        }
    }

    @Override
    public void getPublicKeyStart() {
        showLoadingDialog();
    }

    @Override
    public void getPublicKeySuc(PublicKeyInfo info) {
        // With no key no login request is sent, so the dialog opened in getPublicKeyStart must be
        // closed here; no later callback will close it.
        if (info == null || info.getData() == null) {
            cancelLoadingDialog();
            return;
        }
        String phone = mEtPhone.getText().toString();
        String pwd = mEtPwd.getText().toString();
        // The dialog from getPublicKeyStart stays open through this request until loginSuc or
        // loginFail closes it. Both fields are read again here, so any edits made while the key
        // loaded are what get sent.
        mPresenter.userLogin(info.getData(), phone, pwd, "", "password");
    }

    @Override
    public void getPublicKeyFail() {
        cancelLoadingDialog();
    }

    @Override
    public void loginSuc(UserInfo info) {
        cancelLoadingDialog();
        // The dialog is closed before the null check, so a null result just leaves the user on
        // this screen.
        if (info == null) return;
        Log.e(TAG, "UserInfo= " + info.toString());
        // The sign-in id and the saved PHONE_KEY come from the phone field text, not from info.
        MobclickAgent.onProfileSignIn(mEtPhone.getText().toString());
        LoginInfo.getInstance().refreshInfo(info);
        SPUtils.getInstance().put("PHONE_KEY", mEtPhone.getText().toString());
        startActivity(new Intent(getActivity(), MainActivity.class));
        // requireNonNull throws if the fragment is no longer attached when this runs.
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void loginFail() {
        cancelLoadingDialog();
    }

    @Override
    public void sendCodeSuc() {
    }

    @Override
    public void wxLoginStart() {
        showLoadingDialog();
    }

    @Override
    public void wxLoginSuc(UserInfo info) {
        cancelLoadingDialog();
        if (info == null) return;
        Log.e(TAG, "UserInfo= " + info.toString());
        // An account marked unBind has no phone yet, so only the WeChat open id goes to the
        // binding screen and no session is stored.
        if ("unBind".equals(info.getBindPhone())) {
            startFragment(BindPhoneFragment.newInstance(info.getAppWxOpenId()));
        } else {
            // Unlike password login, the saved phone and the sign-in id come from the returned
            // info.
            MobclickAgent.onProfileSignIn("WX", info.getTelephone());
            LoginInfo.getInstance().refreshInfo(info);
            SPUtils.getInstance().put("PHONE_KEY", info.getTelephone());
            startActivity(new Intent(getActivity(), MainActivity.class));
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    @Override
    public void wxLoginFail() {
        cancelLoadingDialog();
    }
}

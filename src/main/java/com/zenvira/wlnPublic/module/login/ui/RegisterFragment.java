/*
 * Drives the sign-up screen, which has phone, SMS code and password inputs, a consent checkbox and
 * WeChat sign-in. initView creates the presenter, requests both agreement pages and sets up the
 * WeChat API from a stored config. A register tap checks the input locally and then only asks the
 * presenter for a public key. userRegister is called later from getPublicKeySuc, with the fields
 * read again from the views. A WeChat tap sends an auth request, and the code that comes back over
 * RxBus goes to wxLogin. The loading dialog opened by getPublicKeyStart or wxLoginStart stays up
 * until a later success or failure callback, or the null-key branch, closes it.
 */
package com.zenvira.wlnPublic.module.login.ui;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.zenvira.wlnPublic.module.login.presenter.RegisterContract;
import com.zenvira.wlnPublic.module.login.presenter.RegisterPresenter;
import com.zenvira.wlnPublic.module.main.MainActivity;
import com.zenvira.wlnPublic.module.main.WebViewFragment;
import com.zenvira.wlnPublic.rxbus.RxBus;
import com.zenvira.wlnPublic.util.ApiSecurityExample;
import com.zenvira.wlnPublic.util.TimeUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.Objects;

/**
 * 注册页页面
 */
public class RegisterFragment extends BaseFragment implements RegisterContract.View{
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
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;
    @BindView(R.id.btn_register)
    QMUIRoundButton mBtnRegister;
    @BindView(R.id.cb)
    CheckBox mCheckBox;
    /**
     * Created in initView. The page, SMS code, public key, registration and WeChat login calls all
     * go through it, and the RegisterContract.View overrides below receive the outcomes.
     */
    private RegisterPresenter mPresenter;
    /**
     * True while the RxBus subscription made in onResume is active. It stops a second subscription
     * when the fragment resumes again without its view having been destroyed.
     */
    private boolean isResume;

    @Override
    public int getContextViewId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initView() {
        mPresenter = new RegisterPresenter(this,this);

        //初始化
        mTopBar.setTitle(R.string.register_account).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton()
                .setOnClickListener(v -> popBackStack());

        // Both pages are requested up front. getPageInfoSuc tells the replies apart by page type,
        // so their arrival order does not matter, and each agreement link does nothing until its
        // reply is stored.
        mPresenter.getPageInfo("userAgreement");
        mPresenter.getPageInfo("privacyPolicy");

        // The WeChat config is stored as JSON under WX_APP_ID_KEY. With nothing stored, the empty
        // default makes Gson return null. With no config or no host activity, mWxApi stays null
        // and the WeChat button later ignores taps.
        WxConfigInfo info = new Gson().fromJson(SPUtils.getInstance().getString("WX_APP_ID_KEY",""), WxConfigInfo.class);
        if(getActivity()==null ||info==null)
            return;
        mWxApi = WXAPIFactory.createWXAPI(getActivity(), info.getAndroidAppId(), false);
        // 将该app注册到微信
        mWxApi.registerApp(info.getAndroidAppId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // After sendReq, the WeChat auth code comes back as this RxBus event, and the code is then
        // exchanged with the server by wxLogin. isResume keeps this to one subscription per view;
        // onDestroyView resets it and unregisters the subscription.
        if (!isResume) {
            RxBus.getDefault().subscribe(this, "WX_LOGIN_SUCCESS_CODE", new RxBus.Callback<String>() {
                @Override
                public void onEvent(String code) {
                    mPresenter.wxLogin(code);
                }
            });
            isResume = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isResume = false;
        //RxBus取消订阅，防止内存泄漏
        RxBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_clear_phone, R.id.tv_get_code, R.id.iv_clear_code, R.id.iv_clear_pwd,
            R.id.iv_show_pwd, R.id.btn_register, R.id.tv_agreement, R.id.tv_agreement2,
            R.id.iv_sms, R.id.iv_wx,R.id.tv_login})
    public void onViewClicked(View view) {
        // Single handler for every bound click; the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_login:
                popBackStack();
                break;
            case R.id.iv_clear_phone:
                mEtPhone.setText("");
                break;
            case R.id.tv_get_code:
                if(ViewOnClickUtils.isFastClick(view))
                    return;
                getCode();
                break;
            case R.id.iv_clear_code:
                mEtCode.setText("");
                break;
            case R.id.iv_clear_pwd:
                mEtPwd.setText("");
                break;
            case R.id.iv_show_pwd:
                showHintPwd();
                break;
            case R.id.btn_register:
                // Consent is checked before the fast-click guard, so a tap without consent only
                // shows the hint.
                if(!mCheckBox.isChecked()){
                    showToast(getString(R.string.tip_read_and_agree));
                    return;
                }
                if(ViewOnClickUtils.isFastClick(view))
                    return;
                String phoneStr = mEtPhone.getText().toString();
                String codeStr = mEtCode.getText().toString();
                String pwdStr = mEtPwd.getText().toString();
                // The checks run in order and stop at the first failure: the phone must be exactly
                // 11 characters, the code exactly 4, and the password must match the rule below.
                if(Utils.isEmpty(phoneStr)||phoneStr.length()!=11){
                    showToast(getString(R.string.tip_enter_true_phone_number));
                    return;
                }
                if(codeStr.length()!=4){
                    showToast(getString(R.string.tip_enter_true_code));
                    return;
                }
                // Password rule: 8 to 16 characters, ASCII letters and digits only, with at least
                // one of each. For example, abc12345 passes, abcdefgh fails for lack of a digit,
                // and abc_12345 fails on the underscore.
                if(!pwdStr.matches("^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{8,16}$")){
                    showToast(getString(R.string.tip_password_rule));
                    return;
                }
                // Only the public key is requested here. The phone, code and password are sent
                // later, from getPublicKeySuc, once the key has arrived.
                mPresenter.getPublicKey(phoneStr);
                break;
            case R.id.iv_sms:
                if(ViewOnClickUtils.isFastClick(view))
                    return;
                startFragment(new LoginFragment());
                break;
            case R.id.iv_wx:
                if(!mCheckBox.isChecked()){
                    showToast(getString(R.string.tip_read_and_agree));
                    return;
                }
                //微信登录
                if(ViewOnClickUtils.isFastClick(view))
                    return;
                // mWxApi is null when initView found no stored config or no activity, and in that
                // case the tap is ignored.
                if(mWxApi == null)
                    return;
                if(!mWxApi.isWXAppInstalled()){
                    showToast(getString(R.string.tip_no_installed_wx));
                    return;
                }
                // The request asks for the snsapi_userinfo scope and carries a state value from
                // ApiSecurityExample.getRandom. Nothing here waits for a result.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = ApiSecurityExample.getRandom();
                mWxApi.sendReq(req);
                break;
            case R.id.tv_agreement:
                //跳转用户协议
                if(ViewOnClickUtils.isFastClick(view))
                    return;
                // The page content goes to WebViewFragment together with the title. Before
                // getPageInfoSuc has stored the user agreement, this tap does nothing.
                if(mAgreementInfo!=null)
                    startFragment(WebViewFragment.newInstance(getString(R.string.user_agreement),mAgreementInfo.getContent()));
                break;
            // Same as the user agreement link, but shows the privacy policy held in mPolicyInfo.
            case R.id.tv_agreement2:
                if(ViewOnClickUtils.isFastClick(view))
                    return;
                //隐私条款
                if(mPolicyInfo!=null)
                    startFragment(WebViewFragment.newInstance(getString(R.string.privacy_policy),mPolicyInfo.getContent()));
                break;
        }
    }

    /**
     * All three text watchers follow one pattern. The clear icon shows only while the field has
     * text, and then the register button state is recomputed from all three fields.
     */
    @OnTextChanged(R.id.et_phone)
    void onPhoneChanged(CharSequence text){
        if(!Utils.isEmpty(text.toString()))
            mIvClearPhone.setVisibility(View.VISIBLE);
        else
            mIvClearPhone.setVisibility(View.GONE);
        changeBtnState();
    }

    @OnTextChanged(R.id.et_code)
    void onCodeChanged(CharSequence text){
        if(!Utils.isEmpty(text.toString()))
            mIvClearCode.setVisibility(View.VISIBLE);
        else
            mIvClearCode.setVisibility(View.GONE);
        changeBtnState();
    }

    @OnTextChanged(R.id.et_pwd)
    void onPwdChanged(CharSequence text){
        if(!Utils.isEmpty(text.toString()))
            mIvClearPwd.setVisibility(View.VISIBLE);
        else
            mIvClearPwd.setVisibility(View.GONE);
        changeBtnState();
    }

    /**
     * 切换按钮状态，输入正确数据按钮显示可用，否则不可用
     */
    private void changeBtnState() {
        // This is a looser test than the click handler, because only lengths are checked and
        // consent is not. A password such as abcdefgh therefore enables the button but is still
        // rejected by the regex on tap.
        String phoneStr = mEtPhone.getText().toString();
        String codeStr = mEtCode.getText().toString();
        String pwdStr = mEtPwd.getText().toString();
        boolean clickable = true;
        if(Utils.isEmpty(phoneStr)||Utils.isEmpty(codeStr)||Utils.isEmpty(pwdStr)){
            clickable = false;
        }else{
            // Example: an 11-character phone, a 4-character code and abc12345 enable the button. A
            // 7-character password or a 3-character code disables it.
            if(phoneStr.length()!=11||codeStr.length()!=4||pwdStr.length()<8){
                clickable = false;
            }
        }
        mBtnRegister.setEnabled(clickable);
    }

    private void showHintPwd() {
        // The cursor position is saved before the switch and restored after it, so the cursor
        // stays where the user left it.
        int index = mEtPwd.getSelectionStart();
        // This is an identity test against the shared masking instance. When the field is masked,
        // it switches to plain text with the show icon. Any other method, including none, falls
        // into the masking branch.
        if (mEtPwd.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            mIvShowPwd.setImageResource(R.mipmap.icon_pwd_show);
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvShowPwd.setImageResource(R.mipmap.icon_pwd_hide);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEtPwd.setSelection(index);
    }

    /**
     * Set in initView only when a WeChat config is stored and an activity is present.
     */
    private IWXAPI mWxApi;
    /**
     * Filled by getPageInfoSuc and null until the user agreement reply arrives, which keeps its
     * link inactive.
     */
    private AgreementInfo mAgreementInfo;
    private AgreementInfo mPolicyInfo;

    /**
     * 获取后台配置页面的数据成功
     */
    @Override
    public void getPageInfoSuc(AgreementInfo data) {
        // A null reply or an unknown page type changes nothing. A repeated reply of the same type
        // replaces the stored one.
        if(data!=null){
            if("userAgreement".equals(data.getPageType())){
                mAgreementInfo = data;
            }else if("privacyPolicy".equals(data.getPageType())){
                mPolicyInfo = data;
            }
        }
    }

    /**
     * Uses the same 11-character phone check as registration. Only a valid number reaches
     * getVerifyCode, and the countdown is not started here.
     */
    private void getCode(){
        String phone = mEtPhone.getText().toString();
        if(Utils.isEmpty(phone)||phone.length()!=11){
            showToast(getString(R.string.tip_enter_true_phone_number));
            return;
        }
        mPresenter.getVerifyCode(phone);
    }
    /**
     * 发送验证码成功
     */
    @Override
    public void sendCodeSuc() {
        // The countdown starts only on this success callback, so a send that is not confirmed
        // leaves the get-code view untouched.
        TimeUtils.countDownTimer(mTvGetCode,60L,this);
    }

    /**
     * 获取公钥开始
     */
    @Override
    public void getPublicKeyStart() {
        showLoadingDialog();
    }

    /**
     * 获取到公钥
     */
    @Override
    public void getPublicKeySuc(PublicKeyInfo data) {
        // Without key data the flow ends here, so the dialog opened in getPublicKeyStart must be
        // closed here as well.
        if(data==null||data.getData()==null){
            cancelLoadingDialog();
            return;
        }
        // The fields are read again instead of being carried over from the click. Whatever the
        // views hold when the key arrives is what gets sent.
        String phoneStr = mEtPhone.getText().toString();
        String codeStr = mEtCode.getText().toString();
        String pwdStr = mEtPwd.getText().toString();
        mPresenter.userRegister(data.getData(),phoneStr,pwdStr,codeStr);
    }

    /**
     * 获取公钥失败
     */
    @Override
    public void getPublicKeyFail() {
        cancelLoadingDialog();
    }

    /**
     * 注册成功
     */
    @Override
    public void registerSuc(UserInfo data) {
        // Closes the dialog that has stayed open since getPublicKeyStart, through both the key
        // request and the registration.
        cancelLoadingDialog();
        if(data==null)
            return;
        Log.e(TAG,"UserInfo= "+data.toString());
        // The phone typed on this screen becomes the analytics sign-in id and is saved under
        // PHONE_KEY. LoginInfo is refreshed before MainActivity starts.
        MobclickAgent.onProfileSignIn(mEtPhone.getText().toString());
        LoginInfo.getInstance().refreshInfo(data);
        SPUtils.getInstance().put("PHONE_KEY",mEtPhone.getText().toString());
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the host activity keeps Back from returning to it. requireNonNull throws if
        // the fragment is no longer attached.
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * 注册失败
     */
    @Override
    public void registerFail() {
        cancelLoadingDialog();
    }

    /**
     * 微信登录开始
     */
    @Override
    public void wxLoginStart() {
        showLoadingDialog();
    }

    /**
     * 微信登录成功
     */
    @Override
    public void wxLoginSuc(UserInfo data) {
        cancelLoadingDialog();
        if(data == null)
            return;
        Log.e(TAG,"UserInfo= "+data.toString());
        // A bindPhone value of unBind sends the WeChat open id to BindPhoneFragment and nothing is
        // stored. Otherwise the phone comes from the reply, not the input field, and is used for
        // analytics and PHONE_KEY.
        if("unBind".equals(data.getBindPhone())){
            startFragment(BindPhoneFragment.newInstance(data.getAppWxOpenId()));
        }else{
            MobclickAgent.onProfileSignIn("WX",data.getTelephone());
            LoginInfo.getInstance().refreshInfo(data);
            SPUtils.getInstance().put("PHONE_KEY",data.getTelephone());
            startActivity(new Intent(getActivity(), MainActivity.class));
            Objects.requireNonNull(getActivity()).finish();
        }

    }

    /**
     * 微信登录失败
     */
    @Override
    public void wxLoginFail() {
        cancelLoadingDialog();
    }

}

/*
 * Runs the login screen's server calls and reports each outcome through the LoginContract.View
 * callbacks. Each method builds its parameters, calls ApiClient's service on the IO scheduler and
 * handles the result on the main thread. Every subscription is bound by AutoDispose to the
 * fragment's ON_DESTROY event, so callbacks stop once the fragment is destroyed. Phone login takes
 * an RSA public key: userLogin signs the credentials, AES-encodes them under a fresh key,
 * RSA-wraps that ciphertext with the key, and decrypts the reply with the same AES key. The other
 * methods fetch page info and config, and request a public key, a verification code or an
 * authorization-code login.
 */
package com.zenvira.wlnPublic.module.login.presenter;

import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.api.result.entity.PublicKeyInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.util.AESUtils;
import com.zenvira.wlnPublic.util.ApiSecurityExample;
import com.zenvira.wlnPublic.util.MD5Utils;
import com.zenvira.wlnPublic.util.RSAEncrypt;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 说明：登录业务类
 */
public class LoginPresenter implements LoginContract.Presenter {
    /**
     * Receives every outcome; each callback null-checks it first, so a null view simply drops
     * results, while toasts are still shown where called.
     */
    private final LoginContract.View mView;
    /**
     * Used only as the lifecycle owner for AutoDispose, so reaching ON_DESTROY disposes every
     * request this presenter started.
     */
    private final BaseFragment mFragment;

    /**
     * Both references are set once here and never replaced or cleared afterwards.
     */
    public LoginPresenter(LoginContract.View view, BaseFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * Loads page content for the given type and passes it to getPageInfoSuc; the fail and
     * exception callbacks are empty, so the view hears only about success.
     */
    public void getPageInfo(String type) {
        // retryWhen lets RetryWithDelay decide whether and when a failed call is re-subscribed,
        // unlike the login-type calls below, which use throttleFirst and no retry.
        ApiClient.getApiService().getPageInfo("https://api.app.example/v1/other/getPageInfo", type)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<AgreementInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String errorCode, String msg) {

                    }

                    @Override
                    public void onSuccess(AgreementInfo info) {
                        if (mView != null)
                            mView.getPageInfoSuc(info);
                    }

                    @Override
                    public void onException(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Same retry and silent-failure behavior as getPageInfo, with the result delivered through
     * getWxConfigSuc.
     */
    public void getWxConfig() {
        ApiClient.getApiService().getWxConfig("https://api.app.example/v1/other/getWxConfig")
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<WxConfigInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String errorCode, String msg) {

                    }

                    @Override
                    public void onSuccess(WxConfigInfo info) {
                        if (mView != null)
                            mView.getWxConfigSuc(info);
                    }

                    @Override
                    public void onException(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The view gets getPublicKeyStart from onStart, then either getPublicKeySuc with the key info
     * or getPublicKeyFail plus a toast of the message.
     */
    public void getPublicKey(String tel) {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", tel);
        // The sign is the MD5Utils digest of the phone number itself, so both entries derive from
        // tel alone.
        params.put("sign", MD5Utils.md5(tel));
        // throttleFirst passes the first emission and ignores any further ones in the following 3
        // seconds.
        ApiClient.getApiService().getPublicKey(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<PublicKeyInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.getPublicKeyStart();
                    }

                    @Override
                    public void onFail(String errorCode, String msg) {
                        if (mView != null)
                            mView.getPublicKeyFail();
                        // The toast is shown even when the view is null.
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(PublicKeyInfo info) {
                        if (mView != null)
                            mView.getPublicKeySuc(info);
                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null)
                            mView.getPublicKeyFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Only success reaches the view, as sendCodeSuc plus a fixed toast; failure and exception just
     * toast the message, so the view is never told that a send failed.
     */
    public void getVerifyCode(String tel) {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", tel);
        params.put("sign", MD5Utils.md5(tel));
        ApiClient.getApiService().getVerifyCode(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<PublicKeyInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String errorCode, String msg) {
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(PublicKeyInfo info) {
                        if (mView != null)
                            mView.sendCodeSuc();
                        Utils.showToast("发送成功");
                    }

                    @Override
                    public void onException(String msg) {
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 登录
     *
     * @param publicKey 公钥
     * @param telephone 手机号
     * @param password  密码
     * @param codeNum   验证码
     * @param loginType 登录方式
     */
    public void userLogin(String publicKey, String telephone, String password, String codeNum, String loginType) {
        //网络请求参数
        Map<String, String> params = new HashMap<>();
        //加密数据
        Map<String, String> datas = new HashMap<>();
        // A new key is made per call and captured by the observer below, so onSuccess decrypts the
        // reply with the same key that encoded this request.
        String aesKey = Utils.generateString(16);
        // Ordering by String::compareTo makes Gson write the keys alphabetically (aesKey,
        // loginType, password, telephone, verifyCode), so the signed JSON text does not depend on
        // insertion order.
        TreeMap<String, String> paramsData = new TreeMap<>(String::compareTo);
        paramsData.put("telephone", telephone);
        paramsData.put("password", password);
        paramsData.put("loginType", loginType);
        paramsData.put("verifyCode", codeNum);
        paramsData.put("aesKey", aesKey);
        // The sign covers only the five fields above; it must be computed before sign is put in
        // the map, or the hashed text would change.
        String sign = ApiSecurityExample.sha256(aesKey, new Gson().toJson(paramsData));
        // After this put the order becomes aesKey, loginType, password, sign, telephone,
        // verifyCode.
        paramsData.put("sign", sign);
        // The whole signed map, aesKey included, is AES-encoded with aesKey; datas then pairs that
        // ciphertext with the key itself.
        datas.put("data", AESUtils.getBase64Encoder(new Gson().toJson(paramsData), aesKey));
        datas.put("aesKey", aesKey);
        // The JSON of datas is RSA-encrypted with publicKey, so the AES key appears in the request
        // only inside this encrypted string.
        String data = RSAEncrypt.encrypt(new Gson().toJson(datas), publicKey);
        // The telephone also goes in plain form in the outer body, next to the encrypted blob and
        // the fixed source tag.
        params.put("telephone", telephone);
        params.put("data", data);
        params.put("registerSource", "android");
        // The outer map is sent as a JSON body with a UTF-8 content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        ApiClient.getApiService().userLogin(requestBody)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<PublicKeyInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String errorCode, String msg) {
                        if (mView != null)
                            mView.loginFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(PublicKeyInfo info) {
                        // The reply's data field is decoded with this call's aesKey and parsed
                        // into UserInfo before loginSuc, so each response is read only by the
                        // observer created for its own request.
                        String s = AESUtils.getBase64Decoder(info.getData(), aesKey);
                        UserInfo userInfo = new Gson().fromJson(s, UserInfo.class);
                        if (mView != null)
                            mView.loginSuc(userInfo);
                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null)
                            mView.loginFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 微信登录
     *
     * @param code 微信授权码
     */
    public void wxLogin(String code) {
        // onStart signals wxLoginStart; both failure paths call wxLoginFail and, unlike phone
        // login, show no toast.
        ApiClient.getApiService().wxLogin("https://api.app.example/v1/user/weChatLogin", code)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null)
                            mView.wxLoginStart();
                    }

                    @Override
                    public void onFail(String errorCode, String msg) {
                        if (mView != null)
                            mView.wxLoginFail();
                    }

                    @Override
                    public void onSuccess(UserInfo info) {
                        if (mView != null)
                            mView.wxLoginSuc(info);
                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null)
                            mView.wxLoginFail();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}

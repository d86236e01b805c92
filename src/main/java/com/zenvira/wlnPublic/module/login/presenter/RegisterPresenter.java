/*
 * Runs the registration screen's server calls and reports each outcome through
 * RegisterContract.View. It follows the same path as LoginPresenter: build parameters, call
 * ApiClient's service on the IO scheduler, observe on the main thread, and end the subscription
 * when the RegisterFragment reaches ON_DESTROY. userRegister builds an alphabetically ordered,
 * signed payload and AES-encodes it under a fresh key. It then RSA-encrypts that ciphertext and
 * key with the supplied public key and later decrypts the reply with the same AES key into a
 * UserInfo. The page info, public key, verification code and authorization-code login requests
 * differ from the login screen's only in their view and fragment types.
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
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.login.ui.RegisterFragment;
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
 * 说明：注册业务类
 */
public class RegisterPresenter implements RegisterContract.Presenter {
    /**
     * Null-checked before each callback, so results are dropped when no view was given.
     */
    private final RegisterContract.View mView;
    /**
     * Typed as RegisterFragment but used only as the AutoDispose lifecycle owner.
     */
    private final RegisterFragment mFragment;

    public RegisterPresenter(RegisterContract.View view, RegisterFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * Success goes to getPageInfoSuc; the fail and exception callbacks are empty, so errors leave
     * the view unchanged.
     */
    public void getPageInfo(String type) {
        // RetryWithDelay decides re-subscription on error here; the other requests in this class
        // use throttleFirst and no retry.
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
     * Sends the number with its MD5Utils digest as sign; onStart triggers getPublicKeyStart, and
     * both failure paths call getPublicKeyFail and toast the message.
     */
    public void getPublicKey(String tel) {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", tel);
        params.put("sign", MD5Utils.md5(tel));
        // With throttleFirst, only the first emission in any 3-second window passes through.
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
     * Success calls sendCodeSuc and shows a fixed toast; failures only toast the message, so the
     * view never learns that sending failed.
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
     * 注册
     *
     * @param publicKey 公钥
     * @param telephone 手机号
     * @param password  密码
     * @param codeNum   验证码
     */
    public void userRegister(String publicKey, String telephone, String password, String codeNum) {
        //网络请求参数
        Map<String, String> params = new HashMap<>();
        //加密数据
        Map<String, String> datas = new HashMap<>();
        // A fresh 16-character key per call; the onSuccess closure keeps it to decrypt the
        // matching reply.
        String aesKey = Utils.generateString(16);
        // Alphabetical key order keeps the signed JSON stable: aesKey, loginType, password,
        // telephone, verifyCode, with sign later slotting in before telephone.
        TreeMap<String, String> paramsData = new TreeMap<>(String::compareTo);
        paramsData.put("telephone", telephone);
        paramsData.put("password", password);
        // Registration always sends loginType as telephone instead of taking it as an argument.
        paramsData.put("loginType", "telephone");
        paramsData.put("verifyCode", codeNum);
        paramsData.put("aesKey", aesKey);
        // Signed over the five-field JSON before sign exists in the map; adding sign first would
        // change the hashed text.
        String sign = ApiSecurityExample.sha256(aesKey, new Gson().toJson(paramsData));
        paramsData.put("sign", sign);
        // The payload, including aesKey and sign, is AES-encoded with aesKey.
        datas.put("data", AESUtils.getBase64Encoder(new Gson().toJson(paramsData), aesKey));
        datas.put("aesKey", aesKey);
        // RSA with the caller's publicKey wraps the JSON of data and aesKey, the only part of the
        // request that carries the AES key.
        String data = RSAEncrypt.encrypt(new Gson().toJson(datas), publicKey);
        // The outer body holds the plain telephone, the RSA blob and the fixed source android.
        params.put("telephone", telephone);
        params.put("data", data);
        params.put("registerSource", "android");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        ApiClient.getApiService().userRegister(requestBody)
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
                            mView.registerFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(PublicKeyInfo info) {
                        // Decodes the reply's data with the same aesKey and parses it as UserInfo
                        // for registerSuc; both steps run on the main thread inside this callback.
                        String s = AESUtils.getBase64Decoder(info.getData(), aesKey);
                        UserInfo userInfo = new Gson().fromJson(s, UserInfo.class);
                        if (mView != null)
                            mView.registerSuc(userInfo);
                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null)
                            mView.registerFail();
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * wxLoginStart fires on start, wxLoginSuc gets the UserInfo, and either failure path calls
     * wxLoginFail with no toast.
     */
    public void wxLogin(String code) {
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

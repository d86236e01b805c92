/*
 * Runs the two network steps of a password reset for a view: fetching a public key for a phone
 * number, then sending a signed, layered and encrypted reset request. Both methods build their
 * request, call ApiClient on the io scheduler and deliver callbacks on the main thread. Each
 * subscription is tied to the fragment's ON_DESTROY event, and each callback reports start,
 * success or failure to mView. resetPwd takes the public key string as input, and getPublicKey is
 * the request in this class that fetches key information.
 */
package com.zenvira.wlnPublic.module.login.presenter;

import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.PublicKeyInfo;
import com.zenvira.wlnPublic.module.login.ui.ResetPwdFragment;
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

public class ResetPwdPresenter implements ResetPwdContract.Presenter {

    private final ResetPwdContract.View mView;
    /**
     * Used only as the lifecycle owner for AutoDispose, so an in-flight request is disposed when
     * this fragment reaches ON_DESTROY and no callback fires after that.
     */
    private final ResetPwdFragment mFragment;

    public ResetPwdPresenter(ResetPwdContract.View view, ResetPwdFragment fragment) {
        this.mView = view;
        this.mFragment = fragment;
    }

    @Override
    public void getPublicKey(String telephone) {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", telephone);
        // The sign parameter is the MD5 of the same telephone value, so both parameters derive
        // from one input.
        params.put("sign", MD5Utils.md5(telephone));
        // Work runs on the io scheduler and callbacks run on the main thread, so the view methods
        // called below can touch UI directly.
        ApiClient.getApiService().getPublicKey(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<PublicKeyInfo>() {
                    @Override
                    public void onStart() {
                        // mView is final and set once in the constructor, so this guard only
                        // matters when a null view was passed in.
                        if (mView != null) {
                            mView.getPublicKeyStart();
                        }
                    }

                    @Override
                    public void onSuccess(PublicKeyInfo info) {
                        if (mView != null) {
                            mView.getPublicKeySuc(info);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String msg) {
                        if (mView != null) {
                            mView.getPublicKeyFail();
                        }
                        // The toast is shown even when mView is null, because it needs only the
                        // message.
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null) {
                            mView.getPublicKeyFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void resetPwd(String publicKey, String telephone, String password, String code) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> requestMap = new HashMap<>();
        // rand is used three ways: as the AES key for the inner payload, as a field inside that
        // payload, and beside the payload under RSA.
        String rand = Utils.generateString(16);
        // A TreeMap ordered by String::compareTo serialises keys alphabetically (aesKey,
        // loginType, password, telephone, verifyCode), so the JSON that gets hashed has a fixed
        // field order whatever order the puts run in.
        Map<String, Object> signMap = new TreeMap<>(String::compareTo);
        signMap.put("telephone", telephone);
        signMap.put("password", password);
        signMap.put("loginType", "");
        signMap.put("verifyCode", code);
        signMap.put("aesKey", rand);

        // The hash is taken before sign is added, so it covers the five fields but not itself;
        // moving the put above this line would change the text that is signed.
        String sign = ApiSecurityExample.sha256(rand, new Gson().toJson(signMap));
        // After this put the map serialises as aesKey, loginType, password, sign, telephone,
        // verifyCode.
        signMap.put("sign", sign);

        // The whole signed map, sign included, is AES-encoded with rand as the key to give the
        // data string.
        String jsonData = AESUtils.getBase64Encoder(new Gson().toJson(signMap), rand);

        map.put("data", jsonData);
        map.put("aesKey", rand);
        // The outer layer puts data and its AES key together and encrypts both with the given
        // public key, so rand travels only inside the RSA result.
        String apiRequest = RSAEncrypt.encrypt(new Gson().toJson(map), publicKey);
        // telephone is sent in plain form beside the encrypted data.
        requestMap.put("telephone", telephone);
        requestMap.put("data", apiRequest);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(requestMap));
        ApiClient.getApiService().resetPassword(requestBody)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<PublicKeyInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.resetPwdStart();
                        }
                    }

                    // The response body is not read; reaching success alone triggers resetPwdSuc
                    // and the fixed toast.
                    @Override
                    public void onSuccess(PublicKeyInfo info) {
                        if (mView != null) {
                            mView.resetPwdSuc();
                        }
                        Utils.showToast("密码设置成功");
                    }

                    @Override
                    public void onFail(String errorCode, String msg) {
                        if (mView != null) {
                            mView.resetPwdFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String msg) {
                        if (mView != null) {
                            mView.resetPwdFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}

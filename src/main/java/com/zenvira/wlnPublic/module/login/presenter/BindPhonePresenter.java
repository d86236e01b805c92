/*
 * Runs the three network calls of phone binding and reports each outcome to the view. getPublicKey
 * fetches the key that bindPhone later needs as puk, and getVerifyCode requests the verification
 * code. bindPhone sends the phone, code and openId inside a layered encrypted payload and decrypts
 * the user it gets back. Each call runs on an IO thread, delivers on the main thread and is
 * disposed when the fragment reaches ON_DESTROY. Failures show the server or exception message as
 * a toast.
 */
package com.zenvira.wlnPublic.module.login.presenter;

import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.PublicKeyInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.module.login.ui.BindPhoneFragment;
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

public class BindPhonePresenter implements BindPhoneContract.Presenter{

    private final BindPhoneContract.View mView;
    /**
     * Used only to scope subscriptions to the fragment's lifecycle; all screen callbacks go
     * through mView.
     */
    private final BindPhoneFragment mFragment;

    public BindPhonePresenter(BindPhoneContract.View view, BindPhoneFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    //获取公钥秘钥
    public void getPublicKey(String telephone) {
        Map<String, String> map = new HashMap<>();
        map.put("telephone", telephone);
        // The sign is the MD5 of the telephone alone.
        map.put("sign", MD5Utils.md5(telephone));
        // throttleFirst keeps only the first result in each 3-second window. Delivery on the main
        // thread lets callbacks touch views, and AutoDispose ends the subscription at ON_DESTROY
        // so no callback reaches a destroyed fragment.
        ApiClient.getApiService().getPublicKey(map)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<PublicKeyInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.getPublicKeyStart();
                        }
                    }

                    @Override
                    public void onSuccess(PublicKeyInfo result) {
                        if (mView != null) {
                            mView.getPublicKeySuc(result);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.getPublicKeyFail();
                        }
                        // The toast is shown even when mView is null.
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null) {
                            mView.getPublicKeyFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    //获取验证码
    public void getVerifyCode(String telephone) {
        Map<String, String> map = new HashMap<>();
        map.put("telephone", telephone);
        map.put("sign", MD5Utils.md5(telephone));
        // Signed the same way as getPublicKey. The view gets no start or fail callback here;
        // failures only show a toast.
        ApiClient.getApiService().getVerifyCode(map)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<PublicKeyInfo>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(PublicKeyInfo result) {
                        if (mView != null) {
                            mView.sendCodeSuc();
                        }
                        Utils.showToast("发送成功");
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        Utils.showToast( msg);
                    }

                    @Override
                    public void onException(String message) {
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    //绑定手机号接口
    public void bindPhone(String puk, String telephone, String verifyCode, String openId) {
        // This 16-character key encrypts the request and, captured by onSuccess, decrypts the
        // response, so both must use this same value.
        String aesKey = Utils.generateString(16);

        // The TreeMap orders keys alphabetically (aesKey, openId, telephone, verifyCode), so the
        // JSON signed below has a fixed key order whatever the insertion order.
        Map<String, String> diMap1 = new TreeMap<>(String::compareTo);
        diMap1.put("telephone", telephone);
        diMap1.put("verifyCode", verifyCode);
        diMap1.put("openId", openId);
        diMap1.put("aesKey", aesKey);
        // The sign is computed over the JSON of the four fields before sign itself is added, then
        // stored in the same map, so the encrypted payload carries both the fields and their sign.
        diMap1.put("sign", ApiSecurityExample.sha256(aesKey, new Gson().toJson(diMap1)));

        Map<String, String> pcMap1 = new HashMap<>();
        // Inner layer: the signed map as JSON, encrypted with aesKey through AESUtils, sent
        // together with the key itself.
        pcMap1.put("data", AESUtils.getBase64Encoder(new Gson().toJson(diMap1), aesKey));
        pcMap1.put("aesKey", aesKey);
        //传输给服务
        String data = RSAEncrypt.encrypt(new Gson().toJson(pcMap1), puk);
        Map<String, String> map1 = new HashMap<>();
        map1.put("telephone", telephone);
        map1.put("data", data);
        // Only the telephone travels next to the encrypted data outside it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map1));

        ApiClient.getApiService().bindTelephone(requestBody)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<PublicKeyInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.bindStart();
                        }
                    }

                    @Override
                    public void onSuccess(PublicKeyInfo result) {
                        // The response's data field is decrypted with the same aesKey and parsed
                        // as UserInfo before the view sees it.
                        UserInfo info = new Gson().fromJson(AESUtils.getBase64Decoder(result.getData(), aesKey), UserInfo.class);
                        if (mView != null) {
                            mView.bindSuc(info);
                        }
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.bindFail();
                        }
                        Utils.showToast( msg);
                    }

                    @Override
                    public void onException(String message) {
                        if (mView != null) {
                            mView.bindFail();
                        }
                        Utils.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

}

/*
 * Requests a verification code for password reset and tells the view when it was sent. The request
 * is signed with the MD5 of the telephone, runs on an IO thread and delivers on the main thread.
 * Its subscription is disposed when the fragment reaches ON_DESTROY. Failures only show a toast,
 * and the view gets no callback for them.
 */
package com.zenvira.wlnPublic.module.login.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.PublicKeyInfo;
import com.zenvira.wlnPublic.module.login.ui.ForgetPwdFragment;
import com.zenvira.wlnPublic.util.MD5Utils;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ForgetPwdPresenter implements ForgetPwdContract.Presenter{

    private final ForgetPwdContract.View mView;
    private final ForgetPwdFragment mFragment;

    public ForgetPwdPresenter(ForgetPwdContract.View view, ForgetPwdFragment fragment) {
        mView = view;
        mFragment = fragment;
    }


    //获取验证码
    public void getVerifyCode(String telephone) {
        Map<String, String> map = new HashMap<>();
        map.put("telephone", telephone);
        map.put("sign", MD5Utils.md5(telephone));
        // throttleFirst keeps only the first result in each 3-second window, and AutoDispose stops
        // delivery once the fragment is destroyed.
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
                        // The success toast is shown even when mView is null.
                        Utils.showToast("发送成功");
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Both failure paths only show the message; the view's state is left
                        // unchanged.
                        Utils.showToast(msg);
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

}

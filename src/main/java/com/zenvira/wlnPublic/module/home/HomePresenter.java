/*
 * Runs the home screen's network requests and reports their results to the view. Each method
 * builds a request through ApiClient's service, usually with the token from the LoginInfo
 * singleton, runs it on an RxJava io thread and delivers callbacks on the Android main thread.
 * Results arrive through BaseObserver callbacks and go to HomeContract.View methods, and failure
 * messages are often shown with Utils.showToast. Every subscription is bound by AutoDispose to the
 * held fragment's ON_DESTROY event, so a response that arrives after the fragment is destroyed
 * reaches neither the view nor a toast. Creating a meal order and requesting its payment data are
 * separate calls, and nothing here chains one to the other.
 */
package com.zenvira.wlnPublic.module.home;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.DeviceServiceMealInfo;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.HomeInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.OrderInfo;
import com.zenvira.wlnPublic.api.result.entity.UpdateConfigInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.api.result.entity.WxPayInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Holds no request state of its own, so each method starts its own subscription, and two calls to
 * the same method send two requests.
 */
class HomePresenter implements HomeContract.Presenter {
    /**
     * Every callback checks this for null, so a presenter built with a null view still sends
     * requests and still shows the toasts, which are not gated on the view.
     */
    private final HomeContract.View mView;
    /**
     * Used only as the lifecycle scope for AutoDispose; all UI updates go through mView.
     */
    private final HomeFragment mFragment;

    HomePresenter(HomeContract.View view, HomeFragment fragment) {
        mView = view;
        mFragment = fragment;
    }

    /**
     * isShowLoading goes to the start callback and isChangeTab goes to the success callback.
     * isHideOffline is sent inverted and also picks the toast text, while isShowToast decides
     * whether that toast appears at all.
     */
    void getSmartDeviceList(String projectId, String roomId, boolean isHideOffline, boolean isChangeTab, boolean isShowToast, boolean isShowLoading) {
        // Errors are resubscribed through retryWhen with RetryWithDelay. onError reaches the
        // observer only after the retry handler stops retrying, so getSmartDeviceListFail fires
        // once per call, not once per attempt. The last argument is !isHideOffline, so hiding
        // offline devices (true) is sent as false.
        ApiClient.getApiService().getSmartDeviceList("https://api.smarthome.example/v1/device/getSmartDeviceList", LoginInfo.getInstance().getToken(), projectId, roomId, !isHideOffline)
                .retryWhen(new RetryWithDelay(100, 1500))//出现错误时让Observable重新发射数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<HomeInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.getSmartDeviceListStart(isShowLoading);
                        }
                    }

                    @Override
                    public void onSuccess(HomeInfo data) {
                        if (mView != null) {
                            mView.getSmartDeviceListSuc(data, isChangeTab);
                        }
                        // A plain refresh passes isShowToast = false and stays silent. With true,
                        // the text depends on isHideOffline: hiding gets the first message and
                        // showing all gets the second.
                        if (isShowToast) {
                            Utils.showToast(isHideOffline ? "已隐藏离线设备" : "已显示所有设备");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // A server failure and a transport exception are handled the same way: the
                        // view is told the load failed and the supplied text is toasted.
                        if (mView != null) {
                            mView.getSmartDeviceListFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String exception) {
                        if (mView != null) {
                            mView.getSmartDeviceListFail();
                        }
                        Utils.showToast(exception);
                    }
                });
    }

    /**
     * Sends operateType twice: once at the top level and once under key "0" of operateTypeParams.
     * Failures are shown as a toast; the view only hears about success.
     */
    void updateDeviceThingStatus(String deviceId, String operateType) {
        // The request goes out as one parameter map with the token inside it, not as the
        // URL-plus-arguments form used by the read calls above.
        Map<String, Object> params = new HashMap<>();
        params.put("token", LoginInfo.getInstance().getToken());
        params.put("deviceId", deviceId);
        params.put("operateType", operateType);
        // A nested map keyed "0" becomes the operateTypeParams value. For operateType "on", the
        // map holds operateType = "on" and operateTypeParams = {"0": "on"}.
        Map<String, Object> map = new HashMap<>();
        map.put("0", operateType);
        params.put("operateTypeParams", map);

        // There is no retryWhen here, so a failed command is reported once and not sent again.
        ApiClient.getApiService().updateDeviceThingStatus(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EmptyData data) {
                        if (mView != null) {
                            // The "0" passed back is the same key under which operateType was
                            // nested in operateTypeParams.
                            mView.updateSuc(deviceId, operateType, "0");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(String code, String msg) {
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String exception) {
                        Utils.showToast(exception);
                    }
                });
    }

    /**
     * Fetches UserInfo for the current token with retries. Failure and exception callbacks are
     * empty, so after the retries are used up the view hears nothing.
     */
    void getAccessToken() {
        ApiClient.getApiService().getAccessToken("https://api.smarthome.example/v1/user/getAccessToken", LoginInfo.getInstance().getToken())
                .retryWhen(new RetryWithDelay(5, 1000))//出现错误时让Observable重新发射数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(UserInfo data) {
                        if (mView != null) {
                            mView.getAccessTokeSuc(data);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(String code, String msg) {
                    }

                    @Override
                    public void onException(String exception) {
                    }
                });
    }

    /**
     * Sends the platform string "android" and no token. Only success reaches the view; errors are
     * dropped silently after the retries.
     */
    void getAppUpdateConfig() {
        ApiClient.getApiService().getAppUpdateConfig("https://api.smarthome.example/v1/appUpdateConfig/getAppUpdateConfig", "android")
                .retryWhen(new RetryWithDelay(50, 1500))//出现错误时让Observable重新发射数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<UpdateConfigInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(UpdateConfigInfo data) {
                        if (mView != null) {
                            mView.getAppUpdateConfigSuc(data);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(String code, String msg) {
                    }

                    @Override
                    public void onException(String exception) {
                    }
                });
    }

    /**
     * Fetches service meal data for the current token with retries. As with the access token call,
     * only success reaches the view.
     */
    void getDeviceServiceMeal() {
        ApiClient.getApiService().getDeviceServiceMeal("https://api.smarthome.example/deviceServiceMealOrder/getDeviceServiceMeal", LoginInfo.getInstance().getToken())
                .retryWhen(new RetryWithDelay(5, 1000))//出现错误时让Observable重新发射数据
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<DeviceServiceMealInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(DeviceServiceMealInfo data) {
                        if (mView != null) {
                            mView.getDeviceServiceMealSuc(data);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(String code, String msg) {
                    }

                    @Override
                    public void onException(String exception) {
                    }
                });
    }

    /**
     * The int argument is sent unchanged as the "id" field, with orderSource fixed to "app". For
     * example, postion 2 sends id = 2. The view is told when the call starts, when it succeeds
     * with OrderInfo, and when either failure path runs.
     */
    void addDeviceMealOrder(int postion) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", LoginInfo.getInstance().getToken());
        params.put("orderSource", "app");
        params.put("id", postion);
        ApiClient.getApiService().addDeviceMealOrder(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<OrderInfo>() {
                    @Override
                    public void onStart() {
                        if (mView != null) {
                            mView.addDeviceMealOrderStart();
                        }
                    }

                    @Override
                    public void onSuccess(OrderInfo data) {
                        if (mView != null) {
                            mView.addDeviceMealOrderSuc(data);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.addDeviceMealOrderFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String exception) {
                        if (mView != null) {
                            mView.addDeviceMealOrderFail();
                        }
                        Utils.showToast(exception);
                    }
                });
    }

    /**
     * Asks for WxPayInfo for an existing order number and passes the result to the view unchanged.
     * Both failure paths notify the view and toast the message.
     */
    void deviceMealOrderWxPay(String orderNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", LoginInfo.getInstance().getToken());
        params.put("orderNumber", orderNumber);
        ApiClient.getApiService().deviceMealOrderWxPay(params)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<WxPayInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(WxPayInfo data) {
                        if (mView != null) {
                            mView.deviceMealOrderWxPaySuc(data);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (mView != null) {
                            mView.deviceMealOrderWxPayFail();
                        }
                        Utils.showToast(msg);
                    }

                    @Override
                    public void onException(String exception) {
                        if (mView != null) {
                            mView.deviceMealOrderWxPayFail();
                        }
                        Utils.showToast(exception);
                    }
                });
    }
}

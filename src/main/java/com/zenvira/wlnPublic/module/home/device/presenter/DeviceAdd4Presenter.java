/*
 * Asks for the location, Wi-Fi and network permissions the screen needs, and posts a new device's
 * identity to a separate remote service. Each result goes back through the DeviceAdd4Contract.View
 * given at construction. requestBasicPermission and addDeviceWln share no state and can be called
 * in any order. addDeviceWln builds its own HTTP client and Retrofit instance on every call
 * instead of using the shared ApiClient, and it reads the login token at that moment, so a token
 * refreshed between calls is picked up. The network call is disposed when the fragment reaches
 * ON_DESTROY, and its result is delivered on the main thread.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.api.ApiService;
import com.zenvira.wlnPublic.api.interceptor.HeaderInterceptor2;
import com.zenvira.wlnPublic.api.interceptor.Level;
import com.zenvira.wlnPublic.api.interceptor.LoggingInterceptor;
import com.zenvira.wlnPublic.api.observer.BaseObserverWeLink;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAdd4Fragment;
import com.zenvira.wlnPublic.util.ApiSecurityExample;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * mView receives every callback, while mFragment is both the host that RxPermissions asks through
 * and the lifecycle owner whose ON_DESTROY ends a pending request.
 */
public class DeviceAdd4Presenter implements DeviceAdd4Contract.Presenter {
    private final DeviceAdd4Contract.View mView;
    private final DeviceAdd4Fragment mFragment;
    public DeviceAdd4Presenter(DeviceAdd4Contract.View view, DeviceAdd4Fragment deviceAdd4Fragment) {
        this.mView = view;
        this.mFragment = deviceAdd4Fragment;
    }

    /**
     * RxPermissions emits one boolean that is true only when all six permissions are granted, and
     * that value is passed straight to requestBasicPermissionSuc, so a partial grant arrives as
     * false.
     */
    public void requestBasicPermission() {
        RxPermissions rxPermissions = new RxPermissions(mFragment);
        rxPermissions.request(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_WIFI_STATE",
                "android.permission.CHANGE_NETWORK_STATE",
                "android.permission.CHANGE_WIFI_STATE",
                "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_FINE_LOCATION").subscribe(granted -> {
            // mView is final and set once in the constructor, so this check only matters when the
            // constructor was given null.
            if (mView != null) {
                mView.requestBasicPermissionSuc(granted);
            }
        });
    }

    /**
     * Serialises the six arguments into a JSON body and sends it with a bearer token. A null
     * argument makes JSONObject.put remove that key, so the field is left out instead of being
     * sent as null.
     */
    public void addDeviceWln(String deviceId, String deviceName, String mac, String productClass, String productFunc, String productModel) {
        try {
            JSONObject json = new JSONObject();
            json.put("deviceId", deviceId);
            json.put("deviceName", deviceName);
            json.put("mac", mac);
            json.put("productClass", productClass);
            json.put("productFunc", productFunc);
            json.put("productModel", productModel);
            // The media type carries no charset, so OkHttp encodes the string as UTF-8 and adds
            // that charset to the content type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                    json.toString());

            // Connect, write and read each get sixty seconds before the call errors and the error
            // reaches retryWhen; the bearer string is concatenated here, so a null token becomes
            // the literal text "Bearer null".
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    // 增加Bearer头和Random头
                    .addInterceptor(new HeaderInterceptor2(
                            "Bearer " + LoginInfo.getInstance().getWlnAt(),
                            ApiSecurityExample.getRandom()))
                    .addInterceptor(new LoggingInterceptor.Builder()
                            .loggable(false)
                            .setLevel(Level.BASIC)
                            .log(4)
                            .build())
                    .build();
            // The T and Z in the date pattern are quoted literals, so Z is matched as plain text
            // and never read as a time-zone offset.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
            // The base URL ends with a slash, which Retrofit requires for relative endpoint paths
            // to resolve under it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://service-one.example/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // retryWhen resubscribes to the call whenever RetryWithDelay, built with 10 and 10 *
            // 1000, lets it, so the same body can be posted several times before an error reaches
            // the observer. subscribeOn keeps the request off the main thread.
            retrofit.create(ApiService.class)
                    .addDeviceWln(body)
                    .retryWhen(new RetryWithDelay(10, 10 * 1000))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new BaseObserverWeLink<EmptyData>() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onSuccess(EmptyData requestResultEntity) {
                        }
                        // Success is reported from onApSuccess, not onSuccess; the deviceId and
                        // deviceName captured from the method arguments are handed back so the
                        // view knows which device was added.
                        @Override
                        public void onApSuccess() {
                            if (mView != null) {
                                mView.addDeviceWlnSuc(deviceId, deviceName);
                            }
                        }
                        // Server failures and exceptions both end in the same addDeviceFail call,
                        // and the code and message are discarded.
                        @Override
                        public void onFail(int code, String msg) {
                            if (mView != null) {
                                mView.addDeviceFail();
                            }
                        }

                        @Override
                        public void onException(String errorMsg) {
                            if (mView != null) {
                                mView.addDeviceFail();
                            }
                        }
                        @Override
                        public void onFinish() {
                        }
                    });
        } catch (JSONException e) {
            // A JSON error stops the method before any request is built, so the view gets neither
            // a success nor a failure callback.
            e.printStackTrace();
        }

    }
}

/*
 * Handles two steps of adding a device: asking for location, Wi-Fi and network permissions, and
 * registering the device with the cloud service. requestBasicPermission reports one granted flag
 * to the view. addDeviceWln posts the device details as JSON through a Retrofit client that it
 * builds on each call, then reports success or failure to the view. The fragment passed in hosts
 * the permission request and also bounds the registration request's lifetime.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import android.Manifest;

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
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAdd4OldFragment;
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

public class DeviceAdd3Presenter implements DeviceAdd3Contract.Presenter {

    private final DeviceAdd3Contract.View mView;
    /**
     * Serves as the RxPermissions host and as the lifecycle owner that disposes the registration
     * request at ON_DESTROY.
     */
    private final DeviceAdd4OldFragment mFragment;

    public DeviceAdd3Presenter(DeviceAdd3Contract.View view, DeviceAdd4OldFragment regActivity) {
        mView = view;
        mFragment = regActivity;
    }

    public void requestBasicPermission() {
        RxPermissions rxPermissions = new RxPermissions(mFragment);
        // RxPermissions.request emits a single boolean that is true only when all six permissions
        // are granted; a single denial yields false.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_WIFI_STATE
                , Manifest.permission.CHANGE_NETWORK_STATE
                , Manifest.permission.CHANGE_WIFI_STATE
                , Manifest.permission.ACCESS_NETWORK_STATE
                , Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if (mView != null) {
                        mView.requestBasicPermissionSuc(aBoolean);
                    }
                });
    }

    /**
     * The six strings go into the body under their own keys, and a null value leaves its key out,
     * because Android's JSONObject.put removes the mapping for null.
     */
    public void addDeviceWln(String mDeviceId, String mDeviceName, String mac, String productClass, String productFunc, String productModel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", mDeviceId);
            jsonObject.put("deviceName", mDeviceName);
            jsonObject.put("mac", mac);
            jsonObject.put("productClass", productClass);
            jsonObject.put("productFunc", productFunc);
            jsonObject.put("productModel", productModel);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), (jsonObject).toString());

            // A separate client is built on each call instead of the shared ApiClient one. Its
            // header interceptor adds a bearer token read from LoginInfo at call time, plus a
            // value from ApiSecurityExample.getRandom(). Connect, write and read timeouts are 60
            // seconds each.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor2("Bearer " + LoginInfo.getInstance().getWlnAt(), ApiSecurityExample.getRandom()))
                    .addInterceptor(new LoggingInterceptor.Builder().loggable(false).setLevel(Level.BASIC).log(4).build())
                    .build();

            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .create();

            // Retrofit joins this client, the Gson date format above and the RxJava2 call adapter,
            // so addDeviceWln returns a stream that can be retried and scheduled.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://cloud.vendor.example/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            retrofit.create(ApiService.class)
                    .addDeviceWln(requestBody)
                    .retryWhen(new RetryWithDelay(10, 10 * 1000))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mFragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new BaseObserverWeLink<EmptyData>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onApSuccess() {
                            if (mView != null) {
                                mView.addDeviceWlnSuc(mDeviceId, mDeviceName);
                            }
                        }

                        @Override
                        public void onFail(int code, String message) {
                            if (mView != null) {
                                mView.addDeviceFail();
                            }
                        }

                        @Override
                        public void onException(String message) {
                            if (mView != null) {
                                mView.addDeviceFail();
                            }
                        }

                        @Override
                        public void onSuccess(EmptyData result) {
                        }
                    });

        } catch (JSONException e) {
            // A JSON error only prints the stack trace; neither view callback fires, so the view
            // is never told.
            e.printStackTrace();
        }

    }

}

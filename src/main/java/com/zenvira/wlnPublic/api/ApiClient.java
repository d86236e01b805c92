package com.zenvira.wlnPublic.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvira.wlnPublic.BuildConfig;
import com.zenvira.wlnPublic.api.interceptor.Level;
import com.zenvira.wlnPublic.api.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit service for the app's own API, built on first use. Endpoints with a path resolve
 * against Api.BASE_ADDRESS; the others pass their full address through @Url. The token travels
 * in each call's query or body, so no header interceptor is added here.
 */
public class ApiClient {

    private static volatile ApiService sApiService;

    private ApiClient() {
    }

    public static ApiService getApiService() {
        if (sApiService == null) {
            synchronized (ApiClient.class) {
                if (sApiService == null) {
                    sApiService = createRetrofit().create(ApiService.class);
                }
            }
        }
        return sApiService;
    }

    private static Retrofit createRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                // Requests and responses are logged in debug builds only.
                .addInterceptor(new LoggingInterceptor.Builder()
                        .loggable(BuildConfig.DEBUG)
                        .setLevel(Level.BODY)
                        .log(Platform.INFO)
                        .build())
                .build();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();
        return new Retrofit.Builder()
                .baseUrl(Api.BASE_ADDRESS)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}

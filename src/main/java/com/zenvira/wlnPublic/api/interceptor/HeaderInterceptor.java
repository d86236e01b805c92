/*
 * Adds fixed authentication headers to each request passing through this OkHttp interceptor. The
 * signature and nonce given to the constructor are held in final fields and attached on every call
 * to intercept, along with a JSON content type, before the request continues down the chain.
 */
package com.zenvira.wlnPublic.api.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头
 */
public class HeaderInterceptor implements Interceptor {

    private final String mSign;
    private final String mNonce;

    public HeaderInterceptor(String sign, String nonce) {
        mSign = sign;
        mNonce = nonce;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl modifiedUrl = originalRequest.url().newBuilder().build();

        // addHeader appends rather than replaces, so a request that already carries one of these
        // headers is sent with both values.
        Request request = originalRequest.newBuilder()
                .method(originalRequest.method(), originalRequest.body())
                .url(modifiedUrl)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", mSign)
                .addHeader("X-CK-Nonce", mNonce)
                .build();

        return chain.proceed(request);
    }
}

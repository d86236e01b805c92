/*
 * Adds fixed authentication headers to each request passing through this OkHttp interceptor. It
 * does the same as HeaderInterceptor, except that the nonce goes in a header named "Nonce". The
 * signature and nonce come from the constructor and are attached on every call.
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
public class HeaderInterceptor2 implements Interceptor {

    private final String mSign;
    private final String mNonce;

    public HeaderInterceptor2(String sign, String nonce) {
        mSign = sign;
        mNonce = nonce;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl modifiedUrl = originalRequest.url().newBuilder().build();

        // addHeader appends rather than replaces, so a header already present on the request is
        // sent twice, once with each value.
        Request request = originalRequest.newBuilder()
                .method(originalRequest.method(), originalRequest.body())
                .url(modifiedUrl)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", mSign)
                .addHeader("Nonce", mNonce)
                .build();

        return chain.proceed(request);
    }
}

// Stand-in for the Tencent map SDK: the answer of a web service call.
package com.tencent.map.tools.net.http;

public interface HttpResponseListener<T> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}

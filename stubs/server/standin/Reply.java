// Stand-in for the app's cloud API and device hub: the reply envelopes the app parses
// (ApiResult/ApiListResult: status "ok"/"tokenError"/other + msg + data; ApiResultWeLink: error
// + msg + data) and a way for a handler to stop with a failure.
package standin;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class Reply {

    static final Gson GSON = new Gson();

    private Reply() {
    }

    /**
     * Thrown by a handler to answer with a failure; the router turns it into the response.
     */
    static final class Stop extends RuntimeException {
        final MockResponse response;

        Stop(MockResponse response) {
            super(null, null, false, false);
            this.response = response;
        }
    }

    static MockResponse ok(Object data) {
        return ok(data, "操作成功");
    }

    static MockResponse ok(Object data, String msg) {
        return json(200, map("status", "ok", "msg", msg, "data", data));
    }

    /**
     * A refusal the app shows to the user (BaseObserver.onFail gets status and msg).
     */
    static Stop error(String msg) {
        return new Stop(json(200, map("status", "error", "msg", msg)));
    }

    /**
     * The token is unknown or was replaced by a newer login: the app logs the user out.
     */
    static Stop tokenError() {
        return new Stop(json(200, map("status", "tokenError", "msg", "登录状态已失效，请重新登录")));
    }

    /**
     * Envelope of the device cloud (ApiResultWeLink): error 0 is success.
     */
    static MockResponse weLink(int error, String msg, Object data) {
        return json(200, map("error", error, "msg", msg, "data", data));
    }

    static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(GSON.toJson(body));
    }

    /**
     * An ordered map from alternating keys and values; null values are left out of the JSON.
     */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}

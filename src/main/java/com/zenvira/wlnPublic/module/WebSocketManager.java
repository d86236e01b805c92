/*
 * Keeps one app-wide WebSocket to the device hub and turns its traffic into RxBus events. init
 * stores the activity and calls connect, which opens the socket with a fresh OkHttp client. The
 * listener then sends a userOnline login on open, re-arms a 50 s ping after every text message,
 * and reconnects 5 s after a failure of the current socket. updateDevice and updateLight write
 * hand-built JSON commands to the current socket and send nothing before init. updateDevice also
 * leaves a per-device mark in SPUtils, which onMessage later consumes to report a finished
 * firmware upgrade through otaUpd.
 */
package com.zenvira.wlnPublic.module;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightModeInfo;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.WsUpdateInfo;
import com.zenvira.wlnPublic.api.result.entity.WsWlnInfo;
import com.zenvira.wlnPublic.rxbus.RxBus;
import com.zenvira.wlnPublic.util.ApiSecurityExample;
import com.zenvira.wlnPublic.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketManager {
    private Activity mActivity;

    private WebSocket mWebSocket;

    /**
     * Created lazily by getInstance; every caller shares this one instance, and with it
     * mWebSocket, mPingTimer and lastClick.
     */
    private static WebSocketManager mInstance;

    /**
     * Fixed endpoint; connect is called with this value both from init and from the reconnect in
     * onFailure.
     */
    private String mWsUrl = "wss://long.devicehub.example/ws";

    /**
     * Daemon timer (the true argument), so pending pings or reconnects never keep the process
     * alive; java.util.Timer runs both the heartbeat and the delayed reconnect on its single
     * background thread.
     */
    private final Timer mPingTimer = new Timer(true);

    /**
     * The pending heartbeat; it is replaced on each text message and only touched while holding
     * the lock on mPingTimer.
     */
    private TimerTask mPingTask;

    private WebSocketManager() {
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each creating a manager.
     */
    public static WebSocketManager getInstance() {
        if (mInstance == null) {
            synchronized (WebSocketManager.class) {
                if (mInstance == null) {
                    mInstance = new WebSocketManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Calling init again reconnects, because connect cancels the existing socket first.
     */
    public void init(Activity activity) {
        mActivity = activity;
        connect(mWsUrl);
    }

    private void connect(String url) {
        // A new client per connection, with 60 s read, write and connect limits and the platform's
        // default hostname verifier.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .hostnameVerifier(getHostnameVerifier())
                .build();

        // The old socket is dropped before it is replaced, so at most one stays live; its
        // cancellation still reaches onFailure, where the identity test keeps it from scheduling
        // another connect.
        if (mWebSocket != null) {
            mWebSocket.cancel();
        }

        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).build();
        // Assigned before the handshake completes, so onOpen and the send methods already see the
        // new socket.
        mWebSocket = client.newWebSocket(request, new EchoWebSocketListener());
        // ExecutorService.shutdown lets the already-enqueued handshake run but accepts no new
        // tasks, so this one-use client's dispatcher threads end once its work is done.
        client.dispatcher().executorService().shutdown();
    }

    /**
     * Code 1000 is the normal-closure status; a closed socket is not reopened, since only
     * onFailure schedules a reconnect.
     */
    public void disConnect() {
        if (mWebSocket != null) {
            mWebSocket.close(1000, "close");
        }
    }

    public void updateDevice(String id, DeviceDetailInfo.OtaInfoDtoBean dto) {
        // Built by string concatenation, with id inserted as-is; sequence is the current time in
        // milliseconds as a string, ts is fixed at 0, and params is the dto serialised by Gson.
        String msg = "{\"action\":\"upgrade\",\"deviceid\":\"" + id + "\",\"apikey\":\"" + LoginInfo.getInstance().getWlnApiKey() + "\",\"userAgent\":\"app\",\"sequence\":\"" + System.currentTimeMillis() + "\",\"ts\":0,\"params\":" + new Gson().toJson(dto) + "}";
        // With no socket the command is dropped, but the upgrade mark below is still stored.
        if (mWebSocket != null)
            mWebSocket.send(msg);

        // Mark the device as upgrading so the next firmware version report triggers otaUpd
        SPUtils.getInstance().put(id, id);
    }

    /**
     * Time in ms of the last updateLight call that went through; one value shared by every device.
     */
    private long lastClick = 0;

    public void updateLight(String id, String type, DeviceLightModeInfo info, boolean filter) {
        // With filter set, calls within 750 ms of the last accepted one return early: after a send
        // at t=1000, a call at 1600 (600 ms later) is dropped and one at 1800 (800 ms) sends.
        // Dropped calls leave lastClick unchanged; unfiltered calls always send and still update
        // it.
        if (filter && System.currentTimeMillis() - lastClick <= 750) return;
        lastClick = System.currentTimeMillis();
        // params names the light type twice: ltype holds it, and an object keyed by that same type
        // carries r, g, b, br, sp, tf and ct; ts is in seconds while sequence is in milliseconds.
        String msg = "{\"action\":\"update\",\"deviceid\":\"" + id + "\",\"apikey\":\"" + LoginInfo.getInstance().getWlnApiKey() + "\",\"userAgent\":\"app\",\"sequence\":\"" + System.currentTimeMillis() + "\",\"ts\":" + System.currentTimeMillis() / 1000 + ",\"params\":{\"ltype\":\"" + type + "\",\"" + type + "\":{\"r\":" + info.getR() + ",\"g\":" + info.getG() + ",\"b\":" + info.getB() + ",\"br\":" + info.getBr() + ",\"sp\":" + info.getSp() + ",\"tf\":" + info.getTf() + ",\"ct\":" + info.getCt() + "}}}";
        if (mWebSocket != null)
            mWebSocket.send(msg);
    }

    /**
     * OkHttp invokes these callbacks on its own threads, not the UI thread; results leave the
     * listener only as sends and RxBus posts.
     */
    private final class EchoWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // Sent on every open, reconnects included: it identifies the user to the hub with the
            // stored access token, API key and app id, plus a random nonce and a timestamp in
            // seconds.
            try {
                JSONObject object = new JSONObject();
                object.put("action", "userOnline");
                object.put("accessToken", LoginInfo.getInstance().getWlnAt());
                object.put("apiKey", LoginInfo.getInstance().getWlnApiKey());
                object.put("appId", LoginInfo.getInstance().getWlnAppId());
                object.put("nonce", ApiSecurityExample.getRandom());
                object.put("timestamp", System.currentTimeMillis() / 1000);
                if (mWebSocket != null)
                    mWebSocket.send(object.toString());
            } catch (JSONException e) {
                // A JSON error is only printed, and the socket then stays open without the online
                // message.
                e.printStackTrace();
            }
        }

        /**
         * Binary frames are ignored and do not re-arm the heartbeat.
         */
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            // Heartbeat: send a ping 50s after each received message
            synchronized (mPingTimer) {
                if (mPingTask != null) {
                    mPingTask.cancel();
                }
                mPingTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (mWebSocket != null)
                            mWebSocket.send("{\"ping\":\"\"}");
                    }
                };
                mPingTimer.schedule(mPingTask, 50000);
            }

            WsWlnInfo info = new Gson().fromJson(text, WsWlnInfo.class);
            // A message that parses to null or reports a non-zero error raises no events, but by
            // this point the ping has already been re-armed.
            if (info == null || info.getError() != 0) return;
            String deviceId = info.getDeviceId();
            if (info.getParams() == null) return;
            // The checks below are independent, so one message can raise several events, for
            // example online status and switch state together.
            WsWlnInfo.ParamsBean params = info.getParams();
            if (params.getOnlineStatus() != null) {
                if ("onLine".equals(params.getOnlineStatus())) {
                    RxBus.getDefault().post(deviceId, "ONLINE_DEVICE_SUC_CODE");
                } else if ("offLine".equals(params.getOnlineStatus())) {
                    RxBus.getDefault().post(deviceId, "OFFLINE_DEVICE_SUC_CODE");
                }
            }

            if (params.getMode() != null) {
                if ("click".equals(params.getMode())) {
                    RxBus.getDefault().post(deviceId, "DEVICE_DOOR_CLICK_CODE");
                } else if ("lock".equals(params.getMode())) {
                    RxBus.getDefault().post(deviceId, "DEVICE_DOOR_LOCK_CODE");
                }
            }

            // Multi-channel switch updates post the whole message rather than just the id, so
            // listeners can read every channel.
            if (params.getSwitches() != null) {
                RxBus.getDefault().post(info, "CHANNEL_DEVICE_SWITCH_CODE");
            }

            if (params.getSwitchBean() != null) {
                if ("on".equals(params.getSwitchBean().getStatus())) {
                    RxBus.getDefault().post(deviceId, "OPEN_DEVICE_SUC_CODE");
                } else if ("off".equals(params.getSwitchBean().getStatus())) {
                    RxBus.getDefault().post(deviceId, "CLOSE_DEVICE_SUC_CODE");
                }
            }

            if (!Utils.isEmpty(params.getLType())) {
                RxBus.getDefault().post(info, "LIGHT_DEVICE_SWITCH_CODE");
            }

            // Only the first firmware report after updateDevice stored its mark calls otaUpd;
            // removing the mark stops later reports from calling it again.
            if (params.getFwVersion() != null && SPUtils.getInstance().getAll().containsKey(deviceId)) {
                otaUpd(deviceId, params.getFwVersion());
                SPUtils.getInstance().remove(deviceId);
            }

            // A curtain's position arrives in the device's update form (deviceid, userAgent).
            if (text.contains("\"setclose\"")) {
                // The raw text is parsed a second time as WsUpdateInfo instead of reusing info.
                RxBus.getDefault().post(new Gson().fromJson(text, WsUpdateInfo.class), "CURTAIN_DEVICE_SWITCH_CODE");
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
        }

        /**
         * Reconnects to the same URL 5 s later if this is still the current socket; one that
         * connect cancelled also ends here.
         */
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // While the server stays unreachable, each failed connect of the current socket
            // schedules another, so retries repeat every 5 s until one opens.
            mPingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (webSocket == mWebSocket)
                        connect(mWsUrl);
                }
            }, 5000);
            super.onFailure(webSocket, t, response);
        }
    }

    private static SSLSocketFactory getSSLSocketFactory() {
        try {
            //创建一个不验证证书链的证书信任管理器
            final TrustManager[] trustAllCerts = getTrustManager();
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Install the all-trusting trust manager
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
            // Create an ssl socket factory with our all-trusting manager
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static TrustManager[] getTrustManager() {
        return new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {}

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {}

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};
    }

    private static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * Reports a finished upgrade to the REST API with deviceId and newVersion. Only success is
     * acted on, by posting UPDATE_DEVICE_SUC_CODE with an empty payload; failures and exceptions
     * are ignored.
     */
    private void otaUpd(String clientId, String newVersion) {
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", clientId);
        map.put("newVersion", newVersion);
        // throttleFirst passes the first response within any 3 s window; the request runs on the
        // IO scheduler and the callbacks run on the main thread.
        ApiClient.getApiService().otaUpd(map)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override
                    public void onSuccess(EmptyData data) {
                        RxBus.getDefault().post("", "UPDATE_DEVICE_SUC_CODE");
                    }

                    @Override
                    public void onFail(String errorCode, String msg) {

                    }

                    @Override
                    public void onException(String msg) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void output(String msg) {
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> Log.e("TAG", "WebSocket: " + msg));
        }
    }
}

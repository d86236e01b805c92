// Stand-in for the app's device hub (wss://long.devicehub.example/ws): a socket signs in with
// {"action":"userOnline", accessToken, apiKey, appId}, is kept under its user, answers pings,
// applies "update" (light mode) and "upgrade" (firmware) frames to the device, and receives
// pushed device state as {"deviceId","apiKey","error":0,"params":{...}} (WebSocketManager).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

final class Hub extends WebSocketListener {

    /**
     * Signed-in sockets and the id of their user.
     */
    private static final Map<WebSocket, String> SOCKETS = new LinkedHashMap<>();

    static MockResponse upgrade() {
        return new MockResponse().withWebSocketUpgrade(new Hub());
    }

    /**
     * Sends a device's new state to every signed-in socket of its users, as the device reports it.
     */
    static void push(Store.Device d, Map<String, Object> params) {
        Store s = Store.get();
        for (Store.User u : s.usersOf(d)) {
            String frame = Reply.GSON.toJson(Reply.map("deviceId", d.id, "deviceid", d.id, "userAgent", "device",
                    "apiKey", u.wlnApiKey, "error", 0, "params", params));
            for (Map.Entry<WebSocket, String> e : SOCKETS.entrySet()) {
                if (e.getValue().equals(u.id)) {
                    e.getKey().send(frame);
                }
            }
        }
    }

    static void closeAll() {
        synchronized (Store.LOCK) {
            for (WebSocket ws : new ArrayList<>(SOCKETS.keySet())) {
                ws.close(1001, "server reset");
            }
            SOCKETS.clear();
        }
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        synchronized (Store.LOCK) {
            JsonObject frame;
            try {
                frame = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                ws.send(Reply.GSON.toJson(Reply.map("error", 400, "reason", "bad frame")));
                return;
            }
            if (frame.has("ping")) {
                ws.send("{\"pong\":\"\"}");
                return;
            }
            String action = str(frame, "action");
            if ("userOnline".equals(action)) {
                userOnline(ws, frame);
                return;
            }
            Store s = Store.get();
            Store.User u = s.users.get(SOCKETS.get(ws));
            if (u == null) {
                ws.send(Reply.GSON.toJson(Reply.map("error", 401, "reason", "not signed in")));
                return;
            }
            Store.Device d = s.devices.get(str(frame, "deviceid"));
            Object sequence = str(frame, "sequence");
            if (d == null || !s.usersOf(d).contains(u)) {
                ws.send(Reply.GSON.toJson(Reply.map("error", 404, "deviceid", str(frame, "deviceid"), "sequence", sequence)));
                return;
            }
            if (!d.online) {
                ws.send(Reply.GSON.toJson(Reply.map("error", 503, "deviceid", d.id, "sequence", sequence)));
                return;
            }
            JsonObject params = frame.has("params") && frame.get("params").isJsonObject()
                    ? frame.getAsJsonObject("params") : new JsonObject();
            Map<String, Object> state;
            if ("update".equals(action) && params.has("ltype")) {
                String mode = str(params, "ltype");
                d.ltype = mode;
                if (params.get(mode) != null && params.get(mode).isJsonObject()) {
                    d.light.put(mode, params.getAsJsonObject(mode));
                }
                s.log(d, u, "灯光模式 " + mode);
                state = Reply.map("ltype", mode, mode, d.light.get(mode));
            } else if ("upgrade".equals(action) && params.has("version")) {
                d.fwVersion = str(params, "version");
                s.log(d, u, "固件升级至 " + d.fwVersion);
                StandInServer.log("device " + d.id + " upgraded to " + d.fwVersion);
                state = Reply.map("fwVersion", d.fwVersion);
            } else {
                ws.send(Reply.GSON.toJson(Reply.map("error", 400, "deviceid", d.id, "sequence", sequence)));
                return;
            }
            ws.send(Reply.GSON.toJson(Reply.map("error", 0, "deviceid", d.id, "apikey", u.wlnApiKey, "sequence", sequence)));
            push(d, state);
        }
    }

    private void userOnline(WebSocket ws, JsonObject frame) {
        Store s = Store.get();
        Store.User u = s.userByWlnApiKey(str(frame, "apiKey"));
        boolean ok = u != null && u.wlnAt != null && u.wlnAt.equals(str(frame, "accessToken"))
                && System.currentTimeMillis() <= u.tokensUntil
                && s.catalog.wlnAppId.equals(str(frame, "appId"));
        if (!ok) {
            ws.send(Reply.GSON.toJson(Reply.map("error", 406, "reason", "Authentication Failed")));
            ws.close(1008, "authentication failed");
            return;
        }
        SOCKETS.put(ws, u.id);
        StandInServer.log("hub: " + u.phone + " online (" + count(u) + " socket(s))");
        ws.send(Reply.GSON.toJson(Reply.map("error", 0, "apikey", u.wlnApiKey,
                "config", Reply.map("hb", 1, "hbInterval", 50))));
    }

    static int count(Store.User u) {
        List<String> ids = new ArrayList<>(SOCKETS.values());
        ids.removeIf(id -> !id.equals(u.id));
        return ids.size();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
        ws.close(1000, null);
        forget(ws);
    }

    @Override
    public void onClosed(WebSocket ws, int code, String reason) {
        forget(ws);
    }

    @Override
    public void onFailure(WebSocket ws, Throwable t, Response response) {
        forget(ws);
    }

    private static void forget(WebSocket ws) {
        synchronized (Store.LOCK) {
            SOCKETS.remove(ws);
        }
    }
}

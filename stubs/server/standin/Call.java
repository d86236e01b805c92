// Stand-in for the app's cloud API: one HTTP request as the endpoint handlers read it (host,
// normalised path, query and JSON body fields, the signed-in user).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Call {

    final RecordedRequest request;
    /**
     * Host name from the Host (HTTP/1.1) or :authority (HTTP/2) header, lower case, no port.
     */
    final String host;
    /**
     * Path without a leading "/v1" and without a trailing slash, e.g. "/user/userLogin".
     */
    final String path;
    final HttpUrl url;
    final String text;
    private JsonObject body;

    Call(RecordedRequest request) {
        this.request = request;
        this.url = request.getRequestUrl();
        String h = request.getHeader("Host");
        if (h == null) {
            h = request.getHeader(":authority");
        }
        if (h == null) {
            h = url.host();
        }
        int colon = h.lastIndexOf(':');
        if (colon > 0 && h.indexOf(']') < colon) {
            h = h.substring(0, colon);
        }
        this.host = h.toLowerCase(Locale.ROOT);
        this.path = normalise(url.encodedPath());
        this.text = request.getBody().clone().readUtf8();
    }

    static String normalise(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (p.equals("/v1") || p.startsWith("/v1/")) {
            p = p.substring(3);
        }
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? "/" : p;
    }

    /**
     * The JSON body, or an empty object when there is none or it is not an object.
     */
    JsonObject body() {
        if (body == null) {
            body = new JsonObject();
            if (!text.isEmpty()) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) {
                        body = e.getAsJsonObject();
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: fields read as absent
                }
            }
        }
        return body;
    }

    /**
     * A field from the query or, failing that, the JSON body; null when absent.
     */
    String str(String name) {
        String v = url.queryParameter(name);
        if (v != null) {
            return v;
        }
        JsonElement e = body().get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * A field that must be present and not blank, else the request is refused with msg.
     */
    String need(String name, String msg) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            throw Reply.error(msg);
        }
        return v.trim();
    }

    int integer(String name, int fallback) {
        String v = str(name);
        try {
            return v == null ? fallback : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    boolean bool(String name, boolean fallback) {
        String v = str(name);
        return v == null || v.isEmpty() ? fallback : Boolean.parseBoolean(v.trim());
    }

    /**
     * The user owning the "token" field; answers tokenError when it is missing or stale.
     */
    Store.User user() {
        Store.User u = Store.get().userByToken(str("token"));
        if (u == null) {
            throw Reply.tokenError();
        }
        return u;
    }
}

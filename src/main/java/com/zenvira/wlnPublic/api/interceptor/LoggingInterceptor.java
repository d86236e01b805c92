/*
 * Logs each HTTP exchange as two LogHelper entries at the builder's priority: one for the request
 * before it is sent, and one for the response once it returns, with the elapsed time. The level
 * sets how much goes in: the request or status line when logging is on, headers at HEADERS or
 * BODY, and bodies only at BODY. Text bodies are written out up to MAX_BODY_LOG bytes; other
 * bodies appear as a byte count. The request and response pass on unchanged.
 */
package com.zenvira.wlnPublic.api.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.platform.Platform;
import okio.Buffer;

/**
 * 日志拦截器
 * Writes each request and its response through LogHelper, as much as the level asks for.
 * Nothing is written unless the builder made it loggable.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingI";
    /** Bodies longer than this are cut in the log. */
    private static final long MAX_BODY_LOG = 64 * 1024;

    /**
     * Copied from the builder by the constructor and final, so later calls on the same Builder do
     * not reach an interceptor already built.
     */
    private final boolean isLoggable;
    private final Level level;
    private final int priority;

    private LoggingInterceptor(Builder builder) {
        this.isLoggable = builder.isLoggable;
        this.level = builder.level;
        this.priority = builder.priority;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // When logging is off or the level is NONE, the call proceeds with no log entry and no
        // timing.
        if (!isLoggable || level == Level.NONE) {
            return chain.proceed(request);
        }

        StringBuilder req = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (level == Level.HEADERS || level == Level.BODY) {
            appendHeaders(req, request.headers());
        }
        if (level == Level.BODY && request.body() != null) {
            req.append('\n').append(requestBodyText(request.body()));
        }
        LogHelper.log(priority, TAG, req.toString());

        // Timing starts after the request entry is written, so it covers only the rest of the
        // chain.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // A failed call gets its own entry, and the exception is rethrown unchanged so callers
            // still see the failure.
            LogHelper.log(priority, TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        // response.request() can differ from request when the chain followed a redirect, so this
        // line names the address that answered.
        StringBuilder res = new StringBuilder("<-- ").append(response.code()).append(' ')
                .append(response.message()).append(' ').append(response.request().url())
                .append(" (").append(tookMs).append("ms)");
        if (level == Level.HEADERS || level == Level.BODY) {
            appendHeaders(res, response.headers());
        }
        if (level == Level.BODY && response.body() != null) {
            ResponseBody body = response.body();
            // peekBody copies at most MAX_BODY_LOG bytes, which is 65,536, and adds no marker when
            // it cuts, unlike the request side.
            if (isText(body.contentType())) {
                // peekBody leaves the original body unread for the caller.
                res.append('\n').append(response.peekBody(MAX_BODY_LOG).string());
            } else {
                // contentLength is -1 when the length is unknown, as with a chunked body.
                res.append("\n(binary ").append(body.contentLength()).append(" bytes)");
            }
        }
        LogHelper.log(priority, TAG, res.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            sb.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    /**
     * writeTo serializes the body into a local Buffer that only this log reads.
     */
    private static String requestBodyText(RequestBody body) {
        if (!isText(body.contentType())) {
            try {
                // RequestBody.contentLength may throw IOException, so the fallback gives no count.
                return "(binary " + body.contentLength() + " bytes)";
            } catch (IOException e) {
                return "(binary)";
            }
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Charset charset = body.contentType() != null && body.contentType().charset() != null
                    ? body.contentType().charset() : StandardCharsets.UTF_8;
            // Example: a 70,000-byte JSON body logs its first 65,536 bytes followed by "..."; a
            // body at or under the limit is read whole.
            if (buffer.size() > MAX_BODY_LOG) {
                return buffer.readString(MAX_BODY_LOG, charset) + "...";
            }
            return buffer.readString(charset);
        } catch (IOException e) {
            // A body that fails to serialize yields a note in the log instead of failing the call.
            return "(body not readable: " + e.getMessage() + ")";
        }
    }

    /** A missing content type is taken as text: the app's own bodies are JSON. */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return true;
        }
        // Example: "application/json; charset=utf-8" counts as text through its subtype, while
        // "image/png" does not.
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html")
                || subtype.contains("plain");
    }

    /**
     * Defaults are not loggable, level BASIC and priority Platform.INFO; unless loggable(true) is
     * called, build() yields an interceptor that only passes calls through.
     */
    public static class Builder {
        private boolean isLoggable;
        private Level level = Level.BASIC;
        private int priority = Platform.INFO;

        /**
         * 是否输出日志
         */
        public Builder loggable(boolean isLoggable) {
            this.isLoggable = isLoggable;
            return this;
        }

        /**
         * 日志等级
         */
        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * 日志优先级, e.g. Platform.INFO (4)
         */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}

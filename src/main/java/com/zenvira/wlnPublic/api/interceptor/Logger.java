package com.zenvira.wlnPublic.api.interceptor;

import okhttp3.internal.platform.Platform;

/**
 * 记录器
 */
public interface Logger {

    /** 默认 */
    Logger DEFAULT = new Logger() {

        /**
         * 记录
         *
         * @param priority 优先
         * @param tag      标签
         * @param message  留言
         */
        @Override
        public void log(int priority, String tag, String message) {
            // The tag is ignored here. Only the priority and message reach the OkHttp platform
            // log.
            Platform.get().log(priority, message, null);
        }
    };

    /**
     * 记录
     *
     * @param priority 优先
     * @param tag      标签
     * @param message  留言
     */
    void log(int priority, String tag, String message);
}

package com.zenvira.wlnPublic.api.interceptor;

import okhttp3.internal.platform.Platform;

/**
 * 日志协助
 */
class LogHelper {

    /**
     * 引发异常
     */
    protected LogHelper() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException();
    }

    /**
     * 记录
     *
     * @param priority 优先
     * @param tag      标签
     * @param message  留言
     */
    static void log(int priority, String tag, String message) {
        final java.util.logging.Logger logger = java.util.logging.Logger.getLogger(tag);

        // Only Platform.INFO maps to INFO. Every other priority, including debug-level ones, is
        // logged as WARNING.
        switch (priority) {
            case Platform.INFO: {
                logger.log(java.util.logging.Level.INFO, message);
            }
            break;

            default: {
                logger.log(java.util.logging.Level.WARNING, message);
            }
        }
    }
}

package com.zenvira.wlnPublic.api.interceptor;

/**
 * 等级编码
 */
public enum Level {
    /** 无 */
    NONE,
    /** 基本 */
    BASIC,
    /** 头信息 */
    HEADERS,
    /** 请求体 */
    BODY
}

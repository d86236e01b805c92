/*
 * Four implicitly public static final String constants; implementing classes can use them
 * unqualified.
 */
package com.zenvira.wlnPublic.api.result;

public interface ApiCode {

    String TOKEN_ERROR_CODE = "tokenError";
    String PRODUCT_ERROR_CODE = "productError";
    String HINT_ERROR_CODE = "strongHintError";
    String SUCCESS_CODE = "ok";
}

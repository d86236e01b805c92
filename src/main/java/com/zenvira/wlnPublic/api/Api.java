/*
 * Base URLs of two remote services, each ending in a slash.
 */
package com.zenvira.wlnPublic.api;

public interface Api {

    String BASE_ADDRESS = "https://api.public.prod.example/";
    String WLN_ADDRESS = "https://cloud.example/";
}

package com.zenvira.wlnPublic.api;

public interface Api {

    String BASE_ADDRESS = "http://api.public.prod.example/";
    String WLN_ADDRESS = "http://cloud.example/";
}

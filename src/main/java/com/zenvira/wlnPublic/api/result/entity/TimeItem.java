package com.zenvira.wlnPublic.api.result.entity;

public class TimeItem {
}

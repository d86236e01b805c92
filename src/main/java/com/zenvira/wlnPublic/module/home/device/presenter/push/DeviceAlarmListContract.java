/*
 * Declares the callbacks a doorbell event list screen receives while loading: a start signal, the
 * loaded events, or a failure.
 */
package com.zenvira.wlnPublic.module.home.device.presenter.push;

import com.zenvira.wlnPublic.api.result.entity.DoorbellEventInfo;

import java.util.List;

/**
 * 设备 - 消息列表
 */
public class DeviceAlarmListContract {
    public interface View {
        void getDoorbellEventListStart();
        void getDoorbellEventListSuc(List<DoorbellEventInfo> result);
        void getDoorbellEventListFail();
    }

    interface Presenter {
    }
}

/*
 * Groups the home screen's presenter and view interfaces; the presenter declares nothing, and the
 * view lists the callbacks a presenter can use to report results back.
 */
package com.zenvira.wlnPublic.module.home;

import com.zenvira.wlnPublic.api.result.entity.DeviceServiceMealInfo;
import com.zenvira.wlnPublic.api.result.entity.HomeInfo;
import com.zenvira.wlnPublic.api.result.entity.OrderInfo;
import com.zenvira.wlnPublic.api.result.entity.UpdateConfigInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.api.result.entity.WxPayInfo;

/**
 * @Description 首页
 */
public class HomeContract {
    interface Presenter {
    }

    public interface View {
        void getAccessTokeSuc(UserInfo smartAccessInfoBean);

        void updateSuc(String id, String deviceId, String onlineInfo);

        //获取设备列表开始
        void getSmartDeviceListStart(boolean ignoreRefresh);
        //获取设备列表失败
        void getSmartDeviceListFail();
        //获取设备列表成功
        void getSmartDeviceListSuc(HomeInfo homeInfo, boolean ignoreRefresh);

        //设备服务列表
        void getDeviceServiceMealSuc(DeviceServiceMealInfo deviceServiceMealInfo);

        //添加设备服务订单
        void addDeviceMealOrderStart();
        //添加设备服务订单失败
        void addDeviceMealOrderFail();
        //添加设备服务订单成功
        void addDeviceMealOrderSuc(OrderInfo orderInfo);

        //调用微信支付下单成功
        void deviceMealOrderWxPaySuc(WxPayInfo wxPayInfo);
        //调用微信支付下单失败
        void deviceMealOrderWxPayFail();

        //获取App更新配置成功
        void getAppUpdateConfigSuc(UpdateConfigInfo updateConfigInfo);
    }
}

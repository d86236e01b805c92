/*
 * Declares the Retrofit description of the app's HTTP backend: each method stands for one request
 * and returns an RxJava Observable carrying the parsed reply, wrapped in ApiResult for a single
 * object, ApiListResult for a list, or ApiResultWeLink for the one device/add call. There are two
 * calling styles. GET methods carry a bare @GET with no path, so every caller must pass the full
 * endpoint as the @Url argument, and Retrofit appends the @Query arguments to it as query
 * parameters. POST methods fix their path in @POST and send either a Map, which the converter
 * serializes to JSON, or a RequestBody the caller has already built.
 */
package com.zenvira.wlnPublic.api;

import com.zenvira.wlnPublic.api.result.ApiListResult;
import com.zenvira.wlnPublic.api.result.ApiResult;
import com.zenvira.wlnPublic.api.result.ApiResultWeLink;
import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.api.result.entity.AppVersionHistoryInfo;
import com.zenvira.wlnPublic.api.result.entity.CameraBindInfo;
import com.zenvira.wlnPublic.api.result.entity.CityInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceCycleTimingInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceHeldInfo;
import com.zenvira.wlnPublic.api.result.entity.DevicePermissionInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceServiceMealInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceShareInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceSortInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceTimingInfo;
import com.zenvira.wlnPublic.api.result.entity.DoorbellEventInfo;
import com.zenvira.wlnPublic.api.result.entity.DoorbellInfo;
import com.zenvira.wlnPublic.api.result.entity.EmptyData;
import com.zenvira.wlnPublic.api.result.entity.FamilyDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.FamilyDeviceInfo;
import com.zenvira.wlnPublic.api.result.entity.FamilyExistDeviceInfo;
import com.zenvira.wlnPublic.api.result.entity.FamilyInfo;
import com.zenvira.wlnPublic.api.result.entity.FamilyRoomInfo;
import com.zenvira.wlnPublic.api.result.entity.HomeInfo;
import com.zenvira.wlnPublic.api.result.entity.JogSettingInfo;
import com.zenvira.wlnPublic.api.result.entity.MineUserInfo;
import com.zenvira.wlnPublic.api.result.entity.OperateLogInfo;
import com.zenvira.wlnPublic.api.result.entity.OrderInfo;
import com.zenvira.wlnPublic.api.result.entity.PublicKeyInfo;
import com.zenvira.wlnPublic.api.result.entity.QNYInfo;
import com.zenvira.wlnPublic.api.result.entity.QuestionInfo;
import com.zenvira.wlnPublic.api.result.entity.QuestionListInfo;
import com.zenvira.wlnPublic.api.result.entity.SceneDeviceInfo;
import com.zenvira.wlnPublic.api.result.entity.SceneLogInfo;
import com.zenvira.wlnPublic.api.result.entity.ShareInfo;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneInfo;
import com.zenvira.wlnPublic.api.result.entity.UpdateConfigInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;
import com.zenvira.wlnPublic.api.result.entity.WxPayInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 添加套餐订单
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/deviceServiceMealOrder/addDeviceMealOrder")
    Observable<ApiResult<OrderInfo>> addDeviceMealOrder(@Body Map<String, Object> params);

    /**
     * 微信支付
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/deviceServiceMealOrder/appDeviceMealOrderWxPay")
    Observable<ApiResult<WxPayInfo>> deviceMealOrderWxPay(@Body Map<String, Object> params);

    /**
     * 获取场景可选设备
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/smartScene/getHeldDevice")
    Observable<ApiListResult<SceneDeviceInfo>> getHeldDevice(@Body Map<String, Object> params);

    /**
     * 查询设备是否已存在
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<FamilyExistDeviceInfo>> existDevice(@Url String url,
            @Query("token") String token,
            @Query("id") String id,
            @Query("type") String type);

    /**
     * 删除定时任务
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/deleteTiming")
    Observable<ApiResult<EmptyData>> deleteTiming(@Body Map<String, Object> params);

    /**
     * 获取点动设置信息
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<JogSettingInfo>> getJogSetting(@Url String url,
            @Query("token") String token,
            @Query("deviceId") String deviceId);

    /**
     * 更新定时任务
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/updateTiming")
    Observable<ApiResult<EmptyData>> updateTiming(@Body Map<String, Object> params);

    /**
     * 新增定时任务
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/addTiming")
    Observable<ApiResult<EmptyData>> addTiming(@Body Map<String, Object> params);

    /**
     * 获取定时任务详情
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<DeviceTimingInfo>> getTimingDetail(@Url String url,
            @Query("token") String token,
            @Query("id") int id,
            @Query("mId") String mIds);

    /**
     * 获取定时任务列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<DeviceTimingInfo>> getTimingList(@Url String url,
            @Query("id") int id,
            @Query("token") String token);

    /**
     * 获取循环定时信息
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<DeviceCycleTimingInfo>> getCycleTimingInfo(@Url String url,
            @Query("token") String token,
            @Query("id") int id);

    /**
     * 添加或更新循环定时
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/addOrUpdCycleTiming")
    Observable<ApiResult<EmptyData>> updateCycleTiming(@Body Map<String, Object> params);

    /**
     * 设备权限设置
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/permissionSetting")
    Observable<ApiResult<EmptyData>> permissionSetting(@Body Map<String, Object> params);

    /**
     * 获取关联设备列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<DeviceHeldInfo>> getHeldDeviceList(@Url String url,
            @Query("token") String token,
            @Query("deviceId") String deviceId);

    /**
     * 删除场景日志信息
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/smartScene/clearLog")
    Observable<ApiResult<EmptyData>> clearSceneLog(@Body Map<String, Object> params);

    /**
     * 获取到执行场景日志信息
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<SceneLogInfo>> getSceneLogList(@Url String url,
            @Query("token") String token);

    /**
     * 点击执行场景
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/smartScene/clickToExecute")
    Observable<ApiResult<EmptyData>> clickToExecuteScene(@Body Map<String, Object> params);

    /**
     * 获取场景详情
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<SmartSceneDetailInfo>> getSmartSceneDetail(@Url String url,
            @Query("token") String token,
            @Query("id") String majorId);


    /**
     * 删除场景
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/smartScene/delSmartScene")
    Observable<ApiResult<EmptyData>> deleteSmartScene(@Body Map<String, Object> params);

    /**
     * 编辑场景
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/smartScene/editSmartScene")
    Observable<ApiResult<EmptyData>> editSmartScene(@Body Map<String, Object> params);

    /**
     * 更新设备上线状态
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/updateDeviceThingStatus")
    Observable<ApiResult<EmptyData>> updateDeviceThingStatus(@Body Map<String, Object> params);

    /**
     * 添加场景
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/smartScene/addSmartScene")
    Observable<ApiResult<EmptyData>> addSmartScene(@Body Map<String, Object> params);

    /**
     * 获取智能场景列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<SmartSceneInfo>> getSmartSceneList(@Url String url,
            @Query("token") String token);

    /**
     * 获取七牛配置
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<QNYInfo>> getQiNiuConfig(@Url String url);

    /**
     * 提交用户反馈
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/user/submitSuggestion")
    Observable<ApiResult<EmptyData>> submitSuggestion(@Body Map<String, Object> params);

    /**
     * 更新网关音量
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/volumeGateControl")
    Observable<ApiResult<EmptyData>> volumeGateControl(@Body Map<String, Object> params);

    /**
     * 更新音箱音量
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/speakerVolumeSetting")
    Observable<ApiResult<EmptyData>> speakerVolumeSetting(@Body Map<String, Object> params);

    /**
     * 获取门铃事件列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<DoorbellEventInfo>> getDoorbellEventList(@Url String url,
            @Query("token") String token,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate);

    /**
     * 添加门铃事件
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/addDoorbellEvent")
    Observable<ApiResult<EmptyData>> addDoorbellEvent(@Body Map<String, Object> params);

    /**
     * 获取到所有的门铃信息
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<DoorbellInfo>> getAllDoorBellList(@Url String url,
            @Query("token") String token);


    /**
     * 绑定摄像机
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/bindMonitor")
    Observable<ApiResult<EmptyData>> bindMonitor(@Body Map<String, Object> params);

    /**
     * 获取摄像机列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<CameraBindInfo>> getMonitorList(@Url String url,
            @Query("token") String token);

    /**
     * 添加摄像机
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/addMonitor")
    Observable<ApiResult<EmptyData>> addMonitor(@Body Map<String, Object> params);

    /**
     * 上电状态设置
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/powerOnSet")
    Observable<ApiResult<EmptyData>> powerOnSet(@Body Map<String, Object> params);

    /**
     * 城市模糊搜索
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<CityInfo>> getCityList(@Url String url,
            @Query("keyword") String keyword);


    /**
     * 获取热门城市列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<CityInfo.CityListBean>> getHotCityList(@Url String url);


    /**
     * 删除设备共享
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/deleteDeviceShare")
    Observable<ApiResult<EmptyData>> deleteDeviceShare(@Body Map<String, Object> params);

    /**
     * 宝宝锁指令下发
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/childControl")
    Observable<ApiResult<EmptyData>> childControl(@Body Map<String, Object> params);

    /**
     * 点动设置
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/jogSetting")
    Observable<ApiResult<EmptyData>> jogSetting(@Body Map<String, Object> params);

    /**
     * 更新设备状态
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/updateStatus")
    Observable<ApiResult<EmptyData>> updateStatus(@Body Map<String, Object> params);

    /**
     * 家庭移动位置
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/family/movePosition")
    Observable<ApiResult<EmptyData>> moveFamilyDevice(@Body Map<String, Object> params);

    /**
     * 删除房间接口
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/family/deleteRoom")
    Observable<ApiResult<EmptyData>> deleteRoom(@Body Map<String, Object> params);

    /**
     * 编辑房间接口
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/family/editRoom")
    Observable<ApiResult<EmptyData>> editRoom(@Body Map<String, Object> params);

    /**
     * 家庭下房间列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<FamilyDetailInfo.RoomBean>> getRoomEditInfo(@Url String url,
            @Query("token") String token, @Query("familyId") String familyId);

    /**
     * 用户更新备注
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/updRemark")
    Observable<ApiResult<EmptyData>> updateRemark(@Body Map<String, Object> params);

    /**
     * 获取设备详情
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<DeviceDetailInfo>> getDeviceDetail(@Url String url,
            @Query("token") String token,
            @Query("deviceId") String deviceId);

    /**
     * 移动设备到家庭
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/family/moveToFamily")
    Observable<ApiResult<EmptyData>> moveToFamily(@Body Map<String, Object> params);

    /**
     * 添加家庭
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/family/addFamily")
    Observable<ApiResult<EmptyData>> addFamily(@Body Map<String, Object> params);

    /**
     * 编辑家庭
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/family/editFamily")
    Observable<ApiResult<EmptyData>> editFamily(@Body Map<String, Object> params);

    /**
     * 删除家庭
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/family/deleteFamily")
    Observable<ApiResult<EmptyData>> deleteFamily(@Body Map<String, Object> params);

    /**
     * 请求家庭下可供选择的房间
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<FamilyRoomInfo>> getFamilySelectRoom(@Url String url,
            @Query("token") String token,
            @Query("familyId") String familyId);

    /**
     * 请求家庭下编辑信息
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<FamilyDetailInfo>> getFamilyEditInfo(@Url String url,
            @Query("token") String token,
            @Query("familyId") String familyId);

    /**
     * 切换当前家庭
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/family/changeCurrentFamily")
    Observable<ApiResult<EmptyData>> changeCurrentFamily(@Body Map<String, Object> params);

    /**
     * 获取家庭列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<FamilyInfo>> getFamilyList(@Url String url,
            @Query("token") String token,
            @Query("familyId") String familyId);


    /**
     * 获取家庭下设备列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<FamilyDeviceInfo>> getFamilyDeviceList(@Url String url,
            @Query("token") String token,
            @Query("familyId") String familyId);

    /**
     * 获取首页智能设备列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<HomeInfo>> getSmartDeviceList(@Url String url,
            @Query("token") String token,
            @Query("familyId") String familyId,
            @Query("roomId") String roomId,
            @Query("showOffline") boolean showOffline);

    /**
     * 请求用户版本更新记录
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<AppVersionHistoryInfo>> getAppUpdateHistory(@Url String url,
            @Query("appType") String appType,
            @Query("currentVersion") String currentVersion);

    /**
     * 请求协议页面信息
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<AgreementInfo>> getPageInfo(@Url String url, @Query("type") String type);


    /**
     * 设备OTA升级
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/otaUpd")
    Observable<ApiResult<EmptyData>> otaUpd(@Body Map<String, String> params);

    /**
     * 设置密码
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/user/setPassword")
    Observable<ApiResult<EmptyData>> setPassword(@Body Map<String, Object> params);
    /**
     * 移除分享设备
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/removeDeviceShare")
    Observable<ApiResult<EmptyData>> removeDeviceShare(@Body Map<String, Object> params);

    /**
     * 获取用户信息
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<MineUserInfo>> getUser(@Url String url, @Query("token") String token);

    /**
     * 获取设备排序列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<DeviceSortInfo>> getDeviceSortList(@Url String url,
            @Query("token") String token);

    /**
     * 更新设备名称
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/updDeviceName")
    Observable<ApiResult<EmptyData>> updateDeviceName(@Body Map<String, Object> params);

    /**
     * 更新设备排序
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/updDeviceSort")
    Observable<ApiResult<EmptyData>> updDeviceSort(@Body Map<String, Object> params);

    /**
     * 获取操作日志列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<OperateLogInfo>> getOperateLogList(@Url String url,
            @Query("token") String token,
            @Query("deviceId") String deviceId,
            @Query("pageIndex") int pageIndex);

    /**
     * 摇头设置
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/headShakingSetting")
    Observable<ApiResult<EmptyData>> headShakingSetting(@Body Map<String, Object> params);

    /**
     * 灯光控制
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/lightControl")
    Observable<ApiResult<EmptyData>> lightControl(@Body Map<String, Object> params);

    /**
     * 窗帘关闭设置指令下发
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/curtainSetClose")
    Observable<ApiResult<EmptyData>> curtainSetClose(@Body Map<String, Object> params);

    /**
     * 更新用户信息
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/user/updateUserInfo")
    Observable<ApiResult<EmptyData>> updateUserInfo(@Body Map<String, Object> params);

    /**
     * 获取所有服务套餐
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<DeviceServiceMealInfo>> getDeviceServiceMeal(@Url String url,
            @Query("token") String token);

    /**
     * 添加设备共享
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/addDeviceShare")
    Observable<ApiResult<ShareInfo>> addDeviceShare(@Body Map<String, Object> params);

    /**
     * 获取设备共享
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<DeviceShareInfo>> getDeviceShare(@Url String url,
            @Query("token") String token,
            @Query("telephone") String telephone);

    /**
     * 添加设备
     */
    @Headers("Content-Type:application/json")
    @POST("device/add")
    Observable<ApiResultWeLink<EmptyData>> addDeviceWln(@Body RequestBody body);

    /**
     * Wi-Fi添加设备
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/addWlnDevice")
    Observable<ApiResult<EmptyData>> addWlnDevice(@Body Map<String, Object> params);

    /**
     * 删除设备
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/device/deleteDevice")
    Observable<ApiResult<EmptyData>> deleteDevice(@Body Map<String, Object> params);

    /**
     * 获取设备权限列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<DevicePermissionInfo>> getDevicePermissionList(@Url String url,
            @Query("deviceId") String deviceId,
            @Query("token") String token);

    /**
     * 获取设备分享列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<DeviceShareInfo>> getDeviceShareList(@Url String url,
            @Query("token") String token,
            @Query("deviceId") String deviceId);


    /**
     * 版本更新
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<UpdateConfigInfo>> getAppUpdateConfig(@Url String url,
            @Query("appType") String appType);

    /**
     * 获取问题分类
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiListResult<QuestionInfo>> getQuestion(@Url String url);

    /**
     * 获取问答列表
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<QuestionListInfo>> getQuestionList(@Url String url,
            @Query("categoryId") int id);

    /**
     * 获取微信配置
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<WxConfigInfo>> getWxConfig(@Url String url);

    /**
     * 微信登录
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<UserInfo>> wxLogin(@Url String url, @Query("code") String code);


    /**
     * 获取AccessToken
     */
    @GET
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<ApiResult<UserInfo>> getAccessToken(@Url String url,
            @Query("token") String token);


    /**
     * 请求用户加密公钥
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/user/getPublicKey")
    Observable<ApiResult<PublicKeyInfo>> getPublicKey(@Body Map<String, String> params);

    /**
     * 微信绑定手机号
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/user/weChatBindTelephone")
    Observable<ApiResult<PublicKeyInfo>> bindTelephone(@Body RequestBody params);

    /**
     * 获取手机验证码
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/user/getVerifyCode")
    Observable<ApiResult<PublicKeyInfo>> getVerifyCode(@Body Map<String, String> params);

    /**
     * 用户登录
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/user/userLogin")
    Observable<ApiResult<PublicKeyInfo>> userLogin(@Body RequestBody params);

    /**
     * 用户注册
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/user/userRegister")
    Observable<ApiResult<PublicKeyInfo>> userRegister(@Body RequestBody params);

    /**
     * 重置密码
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/user/resetPassword")
    Observable<ApiResult<PublicKeyInfo>> resetPassword(@Body RequestBody params);

    /**
     * 更新场景状态
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/v1/smartScene/updateStatus")
    Observable<ApiResult<EmptyData>> updateSceneStatus(@Body Map<String, Object> params);
}

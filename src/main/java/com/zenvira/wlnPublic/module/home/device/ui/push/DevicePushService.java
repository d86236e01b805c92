/*
 * Runs as a started Android service that keeps the logged-in user's devices linked for alarm push
 * through FunSupport and turns each received alarm into a toast, a stored per-device counter, an
 * RxBus event and a system notification. onCreate registers the service as the alarm listener and
 * calls mpsInit. Each onStart calls startMps and arms a one-second handler poll, whose checkMps
 * matches login state against mHasStarted and links devices added since the last pass.
 * mLinkedDevSn records the linked serial numbers under its own lock, and stopMps in onDestroy
 * unlinks them all and ends the poll.
 */
package com.zenvira.wlnPublic.module.home.device.ui.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.blankj.utilcode.util.SPUtils;
import com.lib.funsdk.support.FunAlarmNotification;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceAlarmListener;
import com.lib.funsdk.support.config.AlarmInfo;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.rxbus.RxBus;
import com.zenvira.wlnPublic.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DevicePushService extends Service implements OnFunDeviceAlarmListener {

    /** 设备序列号 */
    public static final String FUN_DEVICE_SN = "FUN_DEVICE_SN";
    /** 报警信息 */
    public static final String ALARM_INFO = "ALARM_INFO";

    // 通知
    private final static String CHANNEL_ID = "channel_alarm_push";// 通道id
    private static final String CHANNEL_NAME = "推送通知";// 通道名称
    private NotificationManager mNotifyManager = null;

    /**
     * True once startMps has run a linking pass while logged in; checkMps reads it to choose
     * between starting, unlinking on logout or picking up new devices.
     */
    private boolean mHasStarted = false;

    // 已经注册服务成功的序列号
    private final List<String> mLinkedDevSn = new ArrayList<String>();
    /**
     * The what code of the poll message; resetCheckInterval removes any pending copy before
     * posting, so at most one check is queued at a time.
     */
    private final int MESSAGE_CHECK_ALARM_STATUS = 0x100;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the service, so
     * checkMps and every linking pass run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_CHECK_ALARM_STATUS) {
                checkMps();
            }
        }
    };

    /**
     * Each call delivers another start command and onStart runs again; startMps returns early once
     * mHasStarted is set, so a repeated start only pushes the next check one second out.
     */
    public static void startService(Activity activity) {
        Intent intent = new Intent(activity, DevicePushService.class);
        activity.startService(intent);
    }

    public static void stopService(Activity activity) {
        Intent intent = new Intent(activity, DevicePushService.class);
        activity.stopService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 注册消息监听
        FunSupport.getInstance().registerOnFunDeviceAlarmListener(this);
        FunSupport.getInstance().mpsInit();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        startMps();
        resetCheckInterval();
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        stopMps();
        // 取消消息监听
        FunSupport.getInstance().removeOnFunDeviceAlarmListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is not supported, so null is returned.
        return null;
    }

    private void startMps() {
        // Without a login nothing is linked and mHasStarted stays false, which lets checkMps retry
        // on a later poll once the user has logged in.
        if (!LoginInfo.getInstance().isLogin()) {
            return;
        }
        // Stops repeated start commands from relinking; devices added later are picked up by
        // checkMps instead.
        if (mHasStarted) {
            return;
        }

        checkLinkDevices();

        mHasStarted = true;
    }

    private void stopMps() {
        clearLinkDevices();

        if (mHandler != null) {
            // 停止检测注册设备
            mHandler.removeMessages(MESSAGE_CHECK_ALARM_STATUS);
            mHandler.removeCallbacksAndMessages(null);
            // After this, resetCheckInterval does nothing, so polling stays off for the rest of
            // this instance.
            mHandler = null;
        }

        mHasStarted = false;
    }

    // 检查MPS状态
    private void checkMps() {
        // Four cases: not started and logged in starts linking; started but logged out unlinks
        // everything and clears the flag so a later login restarts it; started and logged in links
        // new devices; not started and logged out does nothing. Every pass reschedules itself, so
        // the check repeats each second while the handler exists.
        if (!mHasStarted && LoginInfo.getInstance().isLogin()) {
            startMps();
        } else if (mHasStarted && !LoginInfo.getInstance().isLogin()) {
            clearLinkDevices();
            mHasStarted = false;
        } else if (mHasStarted) {
            // 检查新注册的设备
            checkLinkDevices();
        }

        resetCheckInterval();
    }

    // 判断设备报警推送是否开启
    private boolean enableNotification(String devSn) {
        // Per-device switch read from FunAlarmNotification; a device for which it returns false is
        // skipped by checkLinkDevices and checked again on every later pass.
        return FunAlarmNotification.getInstance().getDeviceAlarmNotification(devSn);
    }

    // 检测需要报警推送的设备
    private void checkLinkDevices() {
        // Iterates over a copy of the local device list instead of FunSupport's own list.
        List<DeviceDetailInfo> rootDevices = new ArrayList<DeviceDetailInfo>(FunSupport.getInstance().getLocalDeviceSnList());

        synchronized (mLinkedDevSn) {
            for (DeviceDetailInfo rootDevice : rootDevices) {
                // A serial already in mLinkedDevSn is never linked twice; a serial that
                // findDeviceBySn cannot resolve is not recorded, so it is tried again on the next
                // pass.
                if (!mLinkedDevSn.contains(rootDevice.getDeviceId()) && enableNotification(rootDevice.getDeviceId())) {
                    FunDevice funDevice = FunSupport.getInstance().findDeviceBySn(rootDevice.getDeviceId());
                    if (null != funDevice) {
                        // Name and type are copied from the local detail record onto the FunDevice
                        // before it is handed to mpsLinkDevice.
                        funDevice.devName = rootDevice.getDeviceName();
                        funDevice.devType = FunDevType.getType(rootDevice.getMonitorType());
                        // 注册设备推送
                        FunSupport.getInstance().mpsLinkDevice(funDevice);
                        mLinkedDevSn.add(rootDevice.getDeviceId());
                    }
                }
            }
        }
    }

    /**
     * 清除所有已注册设备
     */
    public void clearLinkDevices() {
        // Unlinks every recorded serial and empties the set under the same lock, so the next
        // linking pass starts from nothing.
        synchronized (mLinkedDevSn) {
            for (String strSn : mLinkedDevSn) {
                FunSupport.getInstance().mpsUnLinkDevice(strSn);
            }
            mLinkedDevSn.clear();
        }
    }

    private void resetCheckInterval() {
        if (mHandler != null) {
            // Removing first keeps a single pending check; onStart and each checkMps pass push the
            // next check one second out.
            mHandler.removeMessages(MESSAGE_CHECK_ALARM_STATUS);
            mHandler.sendEmptyMessageDelayed(MESSAGE_CHECK_ALARM_STATUS, 1000);
        }
    }

    private void notifyDeviceAlarm(FunDevice funDevice, AlarmInfo alarmInfo) {
        if (funDevice == null) {
            return;
        }

        // Per-device alarm counter in the default SPUtils store, keyed by the raw serial: a first
        // alarm for a device stores 1, the next 2; the RxBus post with an empty payload and tag
        // ADD_ALARM_COUNT_CODE lets subscribers know it changed.
        int alarmCount = SPUtils.getInstance().getInt(funDevice.getDevSn(), 0);
        SPUtils.getInstance().put(funDevice.getDevSn(), alarmCount + 1);
        RxBus.getDefault().post("", "ADD_ALARM_COUNT_CODE");

        String deviceName = funDevice.getDevName();

        // The name from the matching local detail record takes precedence over the FunDevice name;
        // if several records match, the last one wins.
        List<DeviceDetailInfo> localDevices = new ArrayList<DeviceDetailInfo>(FunSupport.getInstance().getLocalDeviceSnList());
        for (DeviceDetailInfo info : localDevices) {
            if (info.getDeviceId().equals(funDevice.getDevSn())) {
                deviceName = info.getDeviceName();
            }
        }

        // Starts from the resource title and replaces it with a fixed title for each of five known
        // event names; any other event keeps the resource title.
        String title = getResources().getString(R.string.device_alarm_notification);
        String event = alarmInfo.getEvent();
        if ("LocalAlarm".equals(event)) {
            title = "访客来电";
        } else if ("PIRAlarm".equals(event)) {
            title = "徘徊检测";
        } else if ("ForceDismantleAlar".equals(event)) {
            title = "设备被拔出";
        } else if ("VideoMotion".equals(event)) {
            title = "移动侦测";
        } else if ("appEventHumanDetectAlarm".equals(event)) {
            title = "人形检测";
        }

        // For example, title T, time 12:00 and device Door give the text T【12:00】Door, used in
        // both the toast and the notification.
        String content = title + "【" + alarmInfo.getTime() + "】" + deviceName;
        Utils.showToast("您收到一条推送消息:" + content);
        Intent i = new Intent(this, DevicePushActivity.class);
        i.putExtra(FUN_DEVICE_SN, funDevice.getDevSn());
        i.putExtra(ALARM_INFO, alarmInfo);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only a LocalAlarm from an EE_DEV_IDR device opens DevicePushActivity directly; on API 23
        // and later it is skipped when the first app task's top activity short class name contains
        // DeviceDetailCameraActivity, while below 23 or with no app task it always opens.
        if ("LocalAlarm".equals(event)) {
            if (funDevice.getDevType() == FunDevType.EE_DEV_IDR) {
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> appTasks = am.getAppTasks();
                if (null != appTasks && appTasks.size() > 0) {
                    ActivityManager.RecentTaskInfo taskInfo = appTasks.get(0).getTaskInfo();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 当前已在设备详情页时不再弹出
                        if (taskInfo.topActivity == null || !taskInfo.topActivity.getShortClassName().contains("DeviceDetailCameraActivity")) {
                            startActivity(i);
                        }
                    } else {
                        startActivity(i);
                    }
                } else {
                    startActivity(i);
                }
            }
        }

        Intent intent = new Intent(this, DeviceAlarmListActivity.class);
        Bundle bundle = new Bundle();
        // The device's int id serves as both PendingIntent request code and notification id, so a
        // later alarm from the same device replaces its notification and, with
        // FLAG_UPDATE_CURRENT, the extras of its tap intent.
        bundle.putInt("deviceId", funDevice.getId());
        bundle.putInt("deviceType", funDevice.getDevType().getDevIndex());
        intent.putExtra("qmui_intent_fragment_arg", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, funDevice.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = null;
        // On API 26 and later the channel is created once, and its light and vibration settings
        // then apply; the builder's setVibrate and setLights take effect only on older versions.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel = null;
            // 通道不存在时才创建
            if (mNotifyManager.getNotificationChannel(CHANNEL_ID) == null) {
                mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.GREEN);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400});
                mNotifyManager.createNotificationChannel(mChannel);
            }

            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setAutoCancel(true).setTicker(getResources().getString(R.string.app_name)).setContentTitle(getResources().getString(R.string.app_name)).setContentText(content).setContentIntent(pendingIntent).setSmallIcon(R.mipmap.ic_launcher)
               .setVibrate(new long[]{0, 1000, 1000, 1000}).setLights(Color.GREEN, 1000, 1000);

        Notification notifycation = builder.build();
        notifycation.flags |= Notification.FLAG_AUTO_CANCEL;
        // defaults is assigned rather than OR-ed, so DEFAULT_SOUND is the only default in effect.
        notifycation.defaults = Notification.DEFAULT_SOUND;// 加入声音效果
        mNotifyManager.notify(funDevice.getId(), notifycation);
    }

    @Override
    public void onDeviceAlarmReceived(FunDevice funDevice, AlarmInfo alarmInfo) {
        notifyDeviceAlarm(funDevice, alarmInfo);
    }

    /**
     * Search results and LAN alarms are ignored here; only onDeviceAlarmReceived leads to a
     * notification.
     */
    @Override
    public void onDeviceAlarmSearchSuccess(FunDevice funDevice, List<AlarmInfo> listAlarm) {

    }

    @Override
    public void onDeviceAlarmSearchFailed(FunDevice funDevice, int ret) {

    }

    @Override
    public void onDeviceLanAlarmReceived(FunDevice funDevice, AlarmInfo alarmInfo) {

    }

}

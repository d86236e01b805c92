/*
 * Sets up third-party libraries when the process starts. It also republishes Wi-Fi network-state
 * broadcasts, plus location-provider changes on Android 9 and later, through a LiveData that
 * screens observe by lifecycle. onCreate stores the singleton and pre-initialises analytics on
 * every launch. It runs the full initSDK setup only when the stored first-launch flag is false; on
 * a first launch initSDK is left to a public static call.
 */
package com.zenvira.wlnPublic;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.lib.funsdk.support.FunSupport;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

public class App extends MultiDexApplication {

    public static boolean IS_DEBUG;

    /**
     * Only the two watched actions are forwarded, so observers compare the received string with
     * those constants to tell which one changed.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A switch on a null String would throw NullPointerException.
            if (action == null)
                return;
            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    mBroadcastData.setValue(action);
                    break;
            }
        }
    };
    /**
     * Assigned in onCreate before the receiver is registered, so onReceive never finds it null.
     */
    private MutableLiveData<String> mBroadcastData;
    private static App mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        initQMUI();

        Utils.init(this);

        mBroadcastData = new MutableLiveData<>();
        final IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Location provider changes are watched only from API 28 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        registerReceiver(mReceiver, filter);

        // The flag defaults to true, so a fresh install skips initSDK here.
        boolean is_first = SPUtils.getInstance().getBoolean("FIRST_KEY", true);
        UMConfigure.preInit(this, getString(R.string.umeng_key), "Umeng");
        if (!is_first) {
            initSDK(this);
        }
    }

    public static App getInstance() {
        return mInstance;
    }

    public static void initSDK(Application application) {
        //初始化友盟
        UMConfigure.init(application, application.getString(R.string.umeng_key), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(IS_DEBUG);

        // 初始化Bugly
        CrashReport.initCrashReport(application, "BUGLY_APP_ID", false);

        //初始化飞蚁
        FunSupport.getInstance().init(application);
    }

    private void initQMUI() {
        QMUISwipeBackActivityManager.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on devices the receiver
        // normally stays registered for the process lifetime.
        unregisterReceiver(mReceiver);
    }

    /**
     * Delivers only while the owner is at least STARTED, and drops the observer on destroy; a new
     * observer immediately gets the last action.
     */
    public void observeBroadcast(LifecycleOwner owner, Observer<String> observer) {
        mBroadcastData.observe(owner, observer);
    }

    /**
     * Shuts down the device SDK that initSDK started.
     */
    public void exit() {
        FunSupport.getInstance().term();
    }
}

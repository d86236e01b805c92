package com.zenvira.wlnPublic.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理
 * Keeps the app's open activities in start order; the last one is the current activity.
 */
public class AppManagerUtil {

    private static final AppManagerUtil INSTANCE = new AppManagerUtil();

    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManagerUtil() {
    }

    public static AppManagerUtil getAppManager() {
        return INSTANCE;
    }

    /**
     * 添加Activity到堆栈
     */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !mActivityStack.contains(activity)) {
            mActivityStack.add(activity);
        }
    }

    /**
     * 获取当前Activity
     * Destroyed activities that never left the stack are dropped on the way.
     *
     * @return the most recently added live activity, or null
     */
    public synchronized Activity currentActivity() {
        while (!mActivityStack.isEmpty()) {
            Activity activity = mActivityStack.lastElement();
            if (!activity.isDestroyed()) {
                return activity;
            }
            mActivityStack.remove(activity);
        }
        return null;
    }

    /**
     * 结束指定的Activity
     * Removes it from the stack and finishes it if it is still running.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (this) {
            mActivityStack.remove(activity);
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束除指定类之外的所有Activity
     */
    public void finishAllActivityExcept(Class<?> cls) {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (this) {
            for (Activity activity : mActivityStack) {
                if (!activity.getClass().equals(cls)) {
                    toFinish.add(activity);
                }
            }
            mActivityStack.removeAll(toFinish);
        }
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

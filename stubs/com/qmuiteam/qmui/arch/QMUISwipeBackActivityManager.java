// Stand-in for QMUI arch: only the members this app calls.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in start order, so that dragging back the only fragment of an
 * activity is allowed only when another activity lies underneath.
 */
public final class QMUISwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {

    private static QMUISwipeBackActivityManager sInstance;

    private final List<Activity> mActivities = new ArrayList<>();

    private QMUISwipeBackActivityManager() {
    }

    /**
     * Registers the manager with the application; later calls do nothing.
     */
    public static void init(Application application) {
        if (sInstance == null) {
            sInstance = new QMUISwipeBackActivityManager();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
    }

    /**
     * @return the manager, or null before {@link #init(Application)}
     */
    public static QMUISwipeBackActivityManager getInstance() {
        return sInstance;
    }

    /**
     * @return the activity started just before the given one, or null when there is none
     */
    public Activity getPenultimateActivity(Activity current) {
        int index = mActivities.indexOf(current);
        return index > 0 ? mActivities.get(index - 1) : null;
    }

    /**
     * @return true when the given activity has another live activity underneath it
     */
    public boolean canSwipeBack(Activity current) {
        return getPenultimateActivity(current) != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}

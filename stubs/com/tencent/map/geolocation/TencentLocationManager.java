// Stand-in for the Tencent location SDK (its real library loads Android-only native code and
// fails under Robolectric): reports the location set by the system property
// tencent.location = "latitude,longitude,city,adcode" (e.g. "24.4798,118.0894,厦门市,350203"),
// or no fix when it is unset. Only the members the app calls.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class TencentLocationManager {

    private static TencentLocationManager sInstance;

    private final Set<TencentLocationListener> mListeners = new HashSet<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager();
        }
        return sInstance;
    }

    /**
     * One fix, delivered on the looper's thread after this call returns; 0 = request accepted.
     */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        mListeners.add(listener);
        StandInLocation fix = StandInLocation.fromSetting();
        new Handler(looper == null ? Looper.getMainLooper() : looper).post(() -> {
            if (!mListeners.remove(listener)) {
                return;
            }
            if (fix == null) {
                listener.onLocationChanged(null, 404, "no location set (tencent.location)");
            } else {
                listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        mListeners.remove(listener);
    }
}

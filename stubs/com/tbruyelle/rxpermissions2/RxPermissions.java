// Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asks Android for runtime permissions through a headless fragment added to the given fragment
 * or activity, and reports the outcome as an Observable.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    /**
     * The fragment is read when a request is subscribed, so it must be attached by then.
     */
    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    /**
     * On subscription, asks for the permissions not yet granted and emits once: true when every
     * permission is granted, false otherwise.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            Context context = mFragment != null ? mFragment.requireContext() : mActivity;
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            return getFragment().request(missing.toArray(new String[0]));
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager manager = mFragment != null
                ? mFragment.getChildFragmentManager() : mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}

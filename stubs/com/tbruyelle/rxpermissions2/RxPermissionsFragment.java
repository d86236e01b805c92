// Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Headless fragment that sends the permission requests and receives their results.
 */
public class RxPermissionsFragment extends Fragment {
    private final SparseArray<AsyncSubject<Boolean>> mPending = new SparseArray<>();
    private int mNextRequestCode = 1;

    @SuppressWarnings("deprecation")
    Observable<Boolean> request(String[] permissions) {
        int requestCode = mNextRequestCode++;
        // An AsyncSubject also hands the result to a subscriber that arrives after it.
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        mPending.put(requestCode, subject);
        requestPermissions(permissions, requestCode);
        return subject;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AsyncSubject<Boolean> subject = mPending.get(requestCode);
        if (subject == null) {
            return;
        }
        mPending.remove(requestCode);
        // An empty result means the request was interrupted, which counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}

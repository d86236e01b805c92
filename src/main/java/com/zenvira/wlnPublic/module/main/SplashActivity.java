/*
 * Launch screen that waits two seconds and opens MainActivity, or on first run shows an agreement
 * dialog first. The first-run flag lives under FIRST_KEY in SPUtils. While it is true, getPageInfo
 * fetches the user agreement and privacy policy into mAgreementInfo and mPolicyInfo so the
 * dialog's links can open them in WebViewActivity. Accepting initializes the SDK, clears the flag
 * and calls startTimer, whose TimerTask launches MainActivity and finishes; onDestroy cancels any
 * pending timer.
 */
package com.zenvira.wlnPublic.module.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zenvira.wlnPublic.App;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.ApiClient;
import com.zenvira.wlnPublic.api.observer.BaseObserver;
import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.api.util.RetryWithDelay;
import com.zenvira.wlnPublic.dialog.AgreementDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {
    private Timer mTimer;
    private TimerTask mTimerTask;
    private AgreementInfo mAgreementInfo;
    private AgreementInfo mPolicyInfo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The theme and the cleared window background are applied before super.onCreate and
        // setContentView, so the layout is inflated under AppTheme.
        setTheme(R.style.AppTheme);
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_splash);
        // When an existing task is merely brought to the front, the splash closes at once instead
        // of starting another launch sequence.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The flag is cleared only in the accept callback, so until the user accepts, every launch
        // shows the dialog again.
        if (SPUtils.getInstance().getBoolean("FIRST_KEY", true)) {
            getPageInfo("userAgreement");
            getPageInfo("privacyPolicy");
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.setData(v -> {
                App.initSDK(App.getInstance());
                SPUtils.getInstance().put("FIRST_KEY", false);
                startTimer();
            }, v -> {
                // Tapping a link before its fetch has succeeded does nothing, because the info
                // field is still null.
                if (mAgreementInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_TITLE", getString(R.string.user_agreement));
                    bundle.putString("EXTRA_CONTENT", mAgreementInfo.getContent());
                    startActivity(QMUIFragmentActivity.intentOf(this, WebViewActivity.class, WebViewFragment.class, bundle));
                }
            }, v -> {
                if (mPolicyInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_TITLE", getString(R.string.privacy_policy));
                    bundle.putString("EXTRA_CONTENT", mPolicyInfo.getContent());
                    startActivity(QMUIFragmentActivity.intentOf(this, WebViewActivity.class, WebViewFragment.class, bundle));
                }
            });
            dialog.show();
        } else {
            startTimer();
        }
    }

    private void startTimer() {
        // Any earlier timer is cancelled first, so repeated calls leave only one pending launch.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimerTask = null;
        mTimer = null;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer's own thread 2000 ms after scheduling.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        };
        mTimer.schedule(mTimerTask, 2000);
    }

    @Override
    public void onBackPressed() {
        // disable going back from the splash screen
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimerTask = null;
        mTimer = null;
    }

    public void getPageInfo(String pageType) {
        // Results are routed by the pageType in the response, not by the argument, and a response
        // of any other type is not stored. The subscription is disposed when the activity reaches
        // ON_DESTROY, and failures are ignored, leaving the field null.
        ApiClient
                .getApiService()
                .getPageInfo("https://api.public.prod.example/v1/other/getPageInfo", pageType)
                .retryWhen(new RetryWithDelay(100, 1500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseObserver<AgreementInfo>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(AgreementInfo entity) {
                        if (entity != null) {
                            if ("userAgreement".equals(entity.getPageType())) {
                                mAgreementInfo = entity;
                            } else if ("privacyPolicy".equals(entity.getPageType())) {
                                mPolicyInfo = entity;
                            }
                        }
                    }

                    @Override
                    public void onException(String message) {
                    }

                    @Override
                    public void onFail(String error_code, String message) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}

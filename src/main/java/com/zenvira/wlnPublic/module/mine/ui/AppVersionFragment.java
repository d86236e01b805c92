/*
 * Shows the installed version and lets the user check for an update or open the version history.
 * initView asks AppVersionPresenter for the update config, and the contract callbacks store the
 * result in mUpdateConfigInfo, so a check tapped before that request succeeds only shows an error
 * toast. When the check offers an update, an UpdateDialog is shown. Choosing to update asks for
 * storage permissions, registers a local receiver, and starts UpdateService with broadcasting
 * enabled. The receiver forwards progress, error and finish statuses to the open dialog, and
 * onDestroyView unregisters it.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.UpdateConfigInfo;
import com.zenvira.wlnPublic.api.update.UpdateService;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.UpdateDialog;
import com.zenvira.wlnPublic.module.mine.presenter.AppVersionContract;
import com.zenvira.wlnPublic.module.mine.presenter.AppVersionPresenter;
import com.zenvira.wlnPublic.util.CheckAppCodeUtils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

public class AppVersionFragment extends BaseFragment implements AppVersionContract.View {
    @BindView(R.id.tv_appVersion)
    TextView mTvAppVersion;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * Points to the open update dialog and is reset to null from the dialog's onDismiss, so a null
     * value means no dialog is showing.
     */
    private UpdateDialog mUpdateDialog;
    /**
     * Holds the one receiver registered by startDown, which unregisters any earlier one first, so
     * that onDestroyView can remove it.
     */
    private UpdateBroadcast mUpdateBroadcast;
    /**
     * Stays null until getAppUpdateConfigSuc runs, and also after a failed request.
     */
    private UpdateConfigInfo mUpdateConfigInfo;

    @Override
    public void initView() {
        // The request starts before the top bar is set up, and its result comes back through the
        // getAppUpdateConfig callbacks below.
        new AppVersionPresenter(this, this).getAppUpdateConfig();
        mTopBar.setTitle(getString(R.string.app_version)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton()
                .setOnClickListener(v -> popBackStack());
        // Prefixes the installed version name, so a name of 1.2.0 is shown as V1.2.0.
        mTvAppVersion.setText("V" + CheckAppCodeUtils.queryVersionName());
    }

    @Override
    public void onDestroyView() {
        if (mUpdateBroadcast != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateBroadcast);
        }
        super.onDestroyView();
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_version;
    }

    @OnClick({R.id.layout_check, R.id.layout_history})
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_check:
                if (mUpdateConfigInfo == null) {
                    showToast(getString(R.string.tip_get_version_error));
                } else {
                    // Only a result of exactly -1 offers the dialog; 0, 1 or any other value shows
                    // the latest-version toast.
                    int diff = CheckAppCodeUtils.compareVersion(mUpdateConfigInfo.getVersion());
                    if (diff == -1) {
                        showUpdateDialog(mUpdateConfigInfo);
                    } else {
                        showToast(getString(R.string.tip_latest_version));
                    }
                }
                break;
            case R.id.layout_history:
                startFragment(new AppVersionHistoryFragment());
                break;
        }
    }


    @Override
    public void getAppUpdateConfigStart() {
        showLoadingDialog();
    }

    @Override
    public void getAppUpdateConfigSuc(UpdateConfigInfo info) {
        mUpdateConfigInfo = info;
        cancelLoadingDialog();
    }

    @Override
    public void getAppUpdateConfigFail() {
        cancelLoadingDialog();
    }





    private void showUpdateDialog(UpdateConfigInfo info) {
        mUpdateDialog = new UpdateDialog(getActivity());
        mUpdateDialog.setDate(info, new UpdateDialog.OnUpdateListener() {

            @Override
            public void onUpdate(UpdateDialog.UpdateTypeEnum ute) {
                // Only the UPDATE choice goes through the permission request and download; every
                // other choice installs straight from the same URL.
                if (ute == UpdateDialog.UpdateTypeEnum.UPDATE) {
                    startDown(info.getUrl());
                }else {
                    CheckAppCodeUtils.install(info.getUrl());
                }
            }

            @Override
            public void onDismiss() {
                mUpdateDialog = null;
            }
        });
        mUpdateDialog.show();
    }

    private void startDown(String url) {
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(isSuc -> {
            // The permission result arrives asynchronously, so the fragment may have been detached
            // by then; getActivity is checked before it is used.
            if (isSuc && getActivity() != null) {
                // Removing the earlier receiver keeps repeated update taps from leaving several
                // receivers that would each drive the dialog.
                if (mUpdateBroadcast != null) {
                    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUpdateBroadcast);
                }
                mUpdateBroadcast = new UpdateBroadcast();
                LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mUpdateBroadcast,
                        new IntentFilter("com.chaodewang.UPDATE_APP"));
                // With setIsSendBroadcast(true), the service reports through local broadcasts
                // matching the filter registered just above.
                UpdateService.Builder
                        .create(url)
                        .setIsSendBroadcast(true)
                        .build(getActivity());
            } else {
                showToast("需允许读写权限，才可以更新哦～");
            }
        });
    }

    private class UpdateBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing status extra defaults to 0 and so is handled as a progress update, with
            // progress also defaulting to 0.
            int updateType = intent.getIntExtra("status", 0);
            int progress = intent.getIntExtra("progress", 0);

            if (updateType == 0) {

                // The download can keep running after the dialog is dismissed; while mUpdateDialog
                // is null or hidden, these broadcasts are dropped.
                if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                    mUpdateDialog.updateProgress(progress);
                }

            } else if (updateType == -1) {
                if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                    mUpdateDialog.updateError();
                }
            } else if (updateType == 1) {
                if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                    mUpdateDialog.updateFinish();
                }

            }
        }
    }

}

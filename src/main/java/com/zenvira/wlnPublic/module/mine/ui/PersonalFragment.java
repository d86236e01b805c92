/*
 * Shows the signed-in user's portrait and name, and lets the user replace either one or sign out.
 * A portrait change runs as a chain in which each step starts from the previous step's callback:
 * the picker result, then the presenter's fetch of upload credentials, then image compression,
 * then a Qiniu upload, then a presenter call that saves the new URL. The fields mQNYInfo and
 * portraitUrl carry state between these callbacks. getQiNiuConfigSuc must set mQNYInfo before
 * startUpload reads its token and domain, and updateSuc reloads whatever portraitUrl the upload
 * stored. A name change comes back through onFragmentResult and only updates the label.
 */
package com.zenvira.wlnPublic.module.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lib.funsdk.support.FunSupport;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.QNYInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomTipSureDialog;
import com.zenvira.wlnPublic.module.WebSocketManager;
import com.zenvira.wlnPublic.module.home.device.ui.push.DevicePushService;
import com.zenvira.wlnPublic.module.main.SplashActivity;
import com.zenvira.wlnPublic.module.mine.presenter.PersonalContract;
import com.zenvira.wlnPublic.module.mine.presenter.PersonalPresenter;
import com.zenvira.wlnPublic.util.AppManagerUtil;
import com.zenvira.wlnPublic.util.FileUtils;
import com.zenvira.wlnPublic.util.ImageAddUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.photoselector.PhotoSelector;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import top.zibin.luban.Luban;

public class PersonalFragment extends BaseFragment implements PersonalContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.iv_portrait)
    QMUIRadiusImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvUserName;

    /**
     * Created in initView; it reports back through the PersonalContract.View callbacks further
     * down.
     */
    private PersonalPresenter mPresenter;

    /**
     * Both start out as the fragment arguments; portraitUrl is replaced after each successful
     * upload and userName after each name change.
     */
    private String portraitUrl, userName;
    /**
     * Upload credentials from the last successful config request; null until then.
     */
    private QNYInfo mQNYInfo;

    /**
     * The keys "portraitUrl" and "userName" must match the ones read back in initView.
     */
    static PersonalFragment newInstance(String portraitUrl, String userName) {

        Bundle args = new Bundle();
        args.putString("portraitUrl", portraitUrl);
        args.putString("userName", userName);
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initView() {
        mPresenter = new PersonalPresenter(this, this);

        // Without arguments both values stay null, so the label is empty and the portrait falls
        // back to the default image.
        if (getArguments() != null) {
            portraitUrl = getArguments().getString("portraitUrl");
            userName = getArguments().getString("userName");
        }

        mTopBar.setTitle(R.string.personal_info).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());


        if (getActivity() != null) {
            // Placeholder and error both use the default portrait, so a missing or unloadable URL
            // still shows it.
            Glide.with(getActivity()).load(portraitUrl).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_default_portrait).error(R.mipmap.icon_default_portrait)).into(mIvPortrait);
        }

        mTvUserName.setText(userName);
    }

    @OnClick({R.id.layout_portrait, R.id.layout_name, R.id.btn_exit})
    public void onViewClicked(View view) {
        // Repeated taps inside the debounce window are dropped so the picker, rename screen or
        // dialog is not opened twice.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.layout_portrait:
                // 888 identifies the picker result that onActivityResult handles.
                ImageAddUtils.updatePortrait(this, 888);
                break;

            case R.id.layout_name:
                // 999 identifies the rename result that onFragmentResult handles; the current name
                // is passed in for editing.
                startFragmentForResult(ChangeNameFragment.newInstance(userName), 999);
                break;

            case R.id.btn_exit:
                logout();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, missing data or an empty resolved path all stop
        // here without any network call.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri cropImageUri = PhotoSelector.getCropImageUri(data);
                String imgPath = FileUtils.getFilePath(getActivity(), cropImageUri);
                if (!Utils.isEmpty(imgPath)) {
                    // Starts the upload chain; the same path comes back in getQiNiuConfigSuc.
                    mPresenter.getQiNiuConfig(imgPath);
                }
            }
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            // Expects the new name under the "name" extra of the returned Intent.
            userName = data.getStringExtra("name");
            mTvUserName.setText(userName);
        }
    }

    private void logout(){
        BottomTipSureDialog dialog = new BottomTipSureDialog(getActivity());
        // Nothing in the lambda runs until the user confirms in the dialog.
        dialog.setData(getString(R.string.tip_exit_login), getString(R.string.exit_login), getString(R.string.cancel), v -> {
            // Session teardown runs first: the analytics profile, socket, stored login info, push
            // service and FunSupport session are each ended.
            MobclickAgent.onProfileSignOff();
            WebSocketManager.getInstance().disConnect();
            LoginInfo.getInstance().clear();
            DevicePushService.stopService(Objects.requireNonNull(getActivity()));
            FunSupport.getInstance().logout();
            // The splash screen is started before the others are finished, and SplashActivity is
            // the class spared by finishAllActivityExcept, so it is left as the remaining screen.
            AppManagerUtil.getAppManager().currentActivity().startActivity(new Intent(AppManagerUtil.getAppManager().currentActivity(), SplashActivity.class));
            AppManagerUtil.getAppManager().finishAllActivityExcept(SplashActivity.class);
        });
        dialog.show();
    }

    @Override
    public void getQiNiuConfigStart() {
        showLoadingDialog();
    }

    @Override
    public void getQiNiuConfigSuc(QNYInfo info, String imgPath) {
        // Stored before uploading because startUpload reads the token and domain from this field.
        mQNYInfo = info;
        uploadImg(imgPath);
    }

    @Override
    public void getQiNiuConfigFail() {
        // Only the dialog is closed; the picked image is dropped and the user must pick again.
        cancelLoadingDialog();
    }


    private void uploadImg(String imgPath) {
        // Luban takes a list, so the single path is wrapped in one; the first observeOn moves the
        // blocking compression onto an I/O thread and the second brings the result back to the
        // main thread before the upload starts.
        List<String> files = new ArrayList<>();
        files.add(imgPath);
        // compress first; on failure upload the original file
        Flowable.just(files).observeOn(Schedulers.io()).map(list -> Luban.with(getActivity()).load(list).get()).observeOn(AndroidSchedulers.mainThread()).subscribe(fileList -> {
            // Only one path went in, so the first compressed file is the one to upload.
            startUpload(fileList.get(0), null);
        }, e -> {
            startUpload(null, imgPath);
        });
    }

    private void startUpload(File file, String path) {
        File file2upload;
        // The two call sites pass exactly one of these: a compressed file, or the original path
        // when compression failed.
        if (file == null) {
            file2upload = new File(path);
        } else {
            file2upload = file;
        }
        // With these values a 200 KiB file goes up in one request, while a 3 MiB file is sent as
        // six 512 KiB chunks.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .useHttps(true)  // 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // A random UUID under personal/img/ gives every upload a new key, so an earlier portrait
        // object is not overwritten.
        uploadManager.put(file2upload, "personal/img/" + UUID.randomUUID().toString(), mQNYInfo.getToken(),
                (key, info, response) -> {
                    // The loading dialog opened for the config request is closed whatever the
                    // outcome.
                    cancelLoadingDialog();
                    // The getActivity check skips the UI work when the fragment is no longer
                    // attached.
                    if (info.isOK() && getActivity() != null) {
                        // The public URL is the domain followed directly by the key, with no
                        // separator added.
                        portraitUrl = mQNYInfo.getDomain() + key;
                        // portraitUrl is set before this call because updateSuc reloads the image
                        // from it.
                        mPresenter.updateUserHead(portraitUrl);
                    } else if (getActivity() != null) {
                        showToast(getString(R.string.upload_error));
                    }

                }, null);
    }

    @Override
    public void updateStart() {
        showLoadingDialog();
    }

    @Override
    public void updateSuc() {
        cancelLoadingDialog();
        // Reloads from the URL stored in the upload callback.
        if (getActivity() != null) {
            Glide.with(getActivity()).load(portraitUrl).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_default_portrait).error(R.mipmap.icon_default_portrait)).into(mIvPortrait);
        }
    }

    @Override
    public void updateFail() {
        // Only the dialog closes; the portrait on screen stays as it was.
        cancelLoadingDialog();
    }
}

/*
 * Shows one picture from a FunSDK device. initView looks up the device by id and builds the cache
 * path from the file record. It then decodes the file if it is already there, or asks FunSupport
 * to download it. Download results arrive through the OnFunDeviceFileListener callbacks, which are
 * registered just before the request and removed in onDestroy. isDownloading and a path match
 * decide whether a callback belongs to this page. A cached file that cannot be decoded is deleted,
 * so the next visit downloads it again.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.basic.G;
import com.github.chrisbanes.photoview.PhotoView;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceFileListener;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;

import java.io.File;

/**
 * One picture of the device's storage card, downloaded to the download cache and shown zoomable.
 */
public class DeviceCameraPhotoDetailFragment extends BaseFragment implements OnFunDeviceFileListener {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    private FunDevice mFunDevice;
    private H264_DVR_FILE_DATA mFileData;
    /** Where the picture is kept on the phone; a picture already there is not downloaded again. */
    private String mPath;
    /**
     * True only from the download request until the first failed start or matching completion;
     * callbacks after that are ignored.
     */
    private boolean isDownloading;

    static DeviceCameraPhotoDetailFragment newInstance(int deviceId, H264_DVR_FILE_DATA fileData, String title) {
        Bundle args = new Bundle();
        args.putInt("deviceId", deviceId);
        args.putSerializable("fileData", fileData);
        args.putString("title", title);
        DeviceCameraPhotoDetailFragment fragment = new DeviceCameraPhotoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_camera_photo_detail;
    }

    @Override
    public void initView() {
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        // Without arguments the id stays 0 and device 0 is looked up.
        int deviceId = 0;
        if (getArguments() != null) {
            deviceId = getArguments().getInt("deviceId");
            mFileData = (H264_DVR_FILE_DATA) getArguments().getSerializable("fileData");
            String title = getArguments().getString("title");
            mTopBar.setTitle(title == null ? "" : title).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
        // The page closes before any path is built, so mPath stays null and no listener is
        // registered.
        if (mFunDevice == null || mFileData == null) {
            popBackStack();
            return;
        }
        mPath = FunPath.PATH_DOWNLOAD_CACHE + File.separator + FunPath.getDownloadFileNameByData(mFileData, 1, false);
        // A result above zero is taken as the file being present.
        if (FunPath.isFileExists(mPath) > 0) {
            showPicture();
        } else {
            download();
        }
    }

    @Override
    public void onDestroy() {
        // After removal, download results no longer reach this destroyed fragment.
        FunSupport.getInstance().removeOnFunDeviceFileListener(this);
        super.onDestroy();
    }

    private void download() {
        // Registered before the request, so a callback that fires early is not missed.
        FunSupport.getInstance().registerOnFunDeviceFileListener(this);
        isDownloading = true;
        showLoadingDialog();
        // Download results go to every file listener; the storage list's adapter beneath this page
        // takes the seq as a row of its list, so 0 (the row always there) is passed. This page
        // knows its own result by the path.
        FunSupport.getInstance().requestDeviceDownloadByFile(mFunDevice, G.ObjToBytes(mFileData), mPath, 0);
    }

    private void showPicture() {
        // decodeFile returns null for a missing, partial or non-image file, which leads to the
        // delete below.
        Bitmap bitmap = BitmapFactory.decodeFile(mPath);
        if (bitmap == null) {
            // 图片无法解码，删除文件
            FunPath.deleteFile(mPath);
            showFailed();
            return;
        }
        mTvTip.setVisibility(View.GONE);
        mPhotoView.setImageBitmap(bitmap);
    }

    private void showFailed() {
        mTvTip.setVisibility(View.VISIBLE);
        showToast(getString(R.string.camera_photo_download_fail));
    }

    @Override
    public void onDeviceFileDownStart(boolean isStartSuccess, int nSeq) {
        // Start callbacks carry no path, so while this page is downloading any failed start is
        // taken as its own. isAdded skips UI work once the fragment is detached.
        if (!isStartSuccess && isDownloading && isAdded()) {
            isDownloading = false;
            cancelLoadingDialog();
            showFailed();
        }
    }

    @Override
    public void onDeviceFileDownProgress(int totalSize, int progress, int nSeq) {
    }

    @Override
    public void onDeviceFileDownCompleted(FunDevice funDevice, String path, int nSeq) {
        // Other pages' downloads reach the same listener, so only a completion for this page's
        // path is handled.
        if (isDownloading && mPath.equals(path) && isAdded()) {
            isDownloading = false;
            cancelLoadingDialog();
            showPicture();
        }
    }
}

/*
 * Lists the snapshots and recordings saved on local storage for one device, grouped by day, with a
 * recordings tab and a pictures tab plus a manage mode for selecting, sharing and deleting files.
 * initView reads the device id, scans both folders into the mPhotoInfos and mVideoInfos caches,
 * and then builds the adapter over mInfos, which is the list actually on screen. Each tab change
 * copies one cache into mInfos. In manage mode every item is flagged, so a tap toggles its
 * selection instead of opening the file, and leaving manage mode clears all selections. deviceId
 * must be set before either scan, because both the folder filter and the file-name parsing depend
 * on it.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.lib.funsdk.support.FunPath;
import com.lihang.ShadowLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceCameraStoreInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceCameraStoreSDAdapter;
import com.zenvira.wlnPublic.module.main.ImagePreviewActivity;
import com.zenvira.wlnPublic.util.DateUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SDCard存储
 */
public class DeviceCameraStoreSDFragment extends BaseFragment {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.layout_bottom)
    ShadowLayout mLayoutBottom;

    /**
     * List the adapter holds. It is refilled in place with clear/addAll, so the adapter reference
     * stays valid, and its day groups are the same objects held by the current tab's cache.
     */
    private List<DeviceCameraStoreInfo> mInfos;
    private DeviceCameraStoreSDAdapter mAdapter;

    // 存储图片
    private final ArrayList<DeviceCameraStoreInfo> mPhotoInfos = new ArrayList<>();
    // 存储视频
    private final ArrayList<DeviceCameraStoreInfo> mVideoInfos = new ArrayList<>();
    /**
     * Read from the "deviceId" argument in initView. It stays null if the fragment has no
     * arguments.
     */
    private String deviceId;

    /**
     * Stores the id under the same "deviceId" key that initView reads back.
     */
    static DeviceCameraStoreSDFragment newInstance(String srcDevId) {
        Bundle b = new Bundle();
        b.putString("deviceId", srcDevId);
        DeviceCameraStoreSDFragment fragment = new DeviceCameraStoreSDFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_camera_store_sd;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("相册存储记录").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());
        mTopBar.addRightTextButton(getString(R.string.manage), R.id.topbar_right_text)
                .setOnClickListener(view -> manage());
        // This must run before the two loads below, since they split and filter file names on
        // deviceId.
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }
        // 加载图片
        loadPhotoForSDCard();
        // 加载视频
        loadVideoForSDCard();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mList.setLayoutManager(layoutManager);
        mList.setHasFixedSize(true);
        // Starts empty. Only switchContentLayout fills it, from one of the two caches.
        mInfos = new ArrayList<>();
        mAdapter = new DeviceCameraStoreSDAdapter(mInfos);
        mList.setAdapter(mAdapter);

        // tab
        initTabSegment();

        // groupPosition indexes a day group in mInfos and childPosition indexes a file within that
        // day. Both are bounds-checked, so a stale position is ignored. The list is redrawn after
        // every tap so a toggled choice shows at once.
        mAdapter.setOnItemListClickListener((groupPosition, childPosition) -> {
            if (mInfos.size() > groupPosition) {
                DeviceCameraStoreInfo info = mInfos.get(groupPosition);
                if (info != null) {
                    List<DeviceCameraStoreInfo.DeviceCameraStoreListBean> infoList = info.getDeviceCameraStoreList();
                    if (infoList.size() > childPosition) {
                        DeviceCameraStoreInfo.DeviceCameraStoreListBean bean = infoList.get(childPosition);
                        if (bean != null) {
                            // In manage mode a tap only flips the selection. Outside it, a
                            // recording opens in an external player and a picture opens in
                            // ImagePreviewActivity.
                            if (bean.isManage()) {
                                bean.setChoose(!bean.isChoose());
                            } else {
                                if (bean.isVideo()) {
                                    File file = new File(bean.getPath());
                                    if (file.exists()) {
                                        if (Build.VERSION.SDK_INT < 24) {
                                            openVideo(Uri.fromFile(file));
                                        } else {
                                            if (getActivity() != null) {
                                                openVideo(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", file));
                                            }
                                        }
                                    }
                                } else {
                                    ImagePreviewActivity.create(getActivity(), ImagePreviewActivity.PATH_TYPE, bean.getPath());
                                }
                            }
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    private void openVideo(Uri path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "video/*");
        startActivity(intent);
    }

    /**
     * Share and delete are also guarded by isFastClick, which drops rapid repeats. Cancel leaves
     * manage mode the same way the top-bar button does.
     */
    @OnClick({R.id.layout_share, R.id.layout_chooseAll, R.id.layout_delete, R.id.layout_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_share:
                if (ViewOnClickUtils.isFastClick(view)) return;
                share();
                break;
            case R.id.layout_chooseAll:
                // Toggles relative to the last state applied, so repeated taps alternate between
                // select-all and select-none.
                switchChooseAll(!isChooseAll);
                break;
            case R.id.layout_delete:
                if (ViewOnClickUtils.isFastClick(view)) return;
                delete();
                break;
            case R.id.layout_cancel:
                switchManageLayout(getString(R.string.manage), View.GONE, false);
                break;
        }
    }

    /**
     * Last select-all state. switchManageLayout resets it to false.
     */
    private boolean isChooseAll;

    /**
     * Sets the choice on every item of every day group shown. These beans are the cached objects
     * themselves, so the change persists until the next rescan.
     */
    private void switchChooseAll(boolean isChooseAll) {
        final Iterator<DeviceCameraStoreInfo> iterator = mInfos.iterator();
        while (iterator.hasNext()) {
            final DeviceCameraStoreInfo next = iterator.next();
            final List<DeviceCameraStoreInfo.DeviceCameraStoreListBean> deviceCameraStoreList = next.getDeviceCameraStoreList();
            for (DeviceCameraStoreInfo.DeviceCameraStoreListBean bean : deviceCameraStoreList) {
                bean.setChoose(isChooseAll);
            }
        }
        mAdapter.notifyDataSetChanged();
        this.isChooseAll = isChooseAll;
    }

    /**
     * Collects the paths of chosen items and stops with a toast if there are none. After
     * confirmation it deletes each file and rescans both folders. It then reloads the current tab,
     * which also leaves manage mode; a file whose deletion fails simply reappears after the
     * rescan.
     */
    private void delete() {
        final List<String> photoList = new ArrayList<>();
        final Iterator<DeviceCameraStoreInfo> iterator = mInfos.iterator();
        while (iterator.hasNext()) {
            final DeviceCameraStoreInfo next = iterator.next();
            final List<DeviceCameraStoreInfo.DeviceCameraStoreListBean> deviceCameraStoreList = next.getDeviceCameraStoreList();
            for (DeviceCameraStoreInfo.DeviceCameraStoreListBean bean : deviceCameraStoreList) {
                if (bean.isChoose()) {
                    photoList.add(bean.getPath());
                }
            }
        }
        if (photoList.size() == 0) {
            showToast("未选择文件无法删除");
            return;
        }
        final TipSureDialog dialog = new TipSureDialog(getActivity());
        dialog.setData(getString(R.string.tip), "确定删除?", v -> {
            if (ViewOnClickUtils.isFastClick(v)) return;
            for (String path : photoList) {
                final File file = new File(path);
                file.delete();
            }
            loadPhotoForSDCard();
            loadVideoForSDCard();
            // Tab 0 is recordings, so it reloads from mVideoInfos, and otherwise from mPhotoInfos.
            if (mTabSegment.getSelectedIndex() == 0) {
                switchContentLayout(mVideoInfos, R.string.tip_empty_record);
            } else {
                switchContentLayout(mPhotoInfos, R.string.tip_empty_picture);
            }
        });
        dialog.show();
    }

    /**
     * Builds one Uri per chosen file that still exists. From API 24, recordings get FileProvider
     * Uris, while pictures are inserted into the MediaStore images collection, and the content Uri
     * string it returns is used; a null result is skipped.
     */
    private void share() {
        final List<Uri> photoList = new ArrayList<>();
        final Iterator<DeviceCameraStoreInfo> iterator = mInfos.iterator();
        while (iterator.hasNext()) {
            final DeviceCameraStoreInfo next = iterator.next();
            final List<DeviceCameraStoreInfo.DeviceCameraStoreListBean> deviceCameraStoreList = next.getDeviceCameraStoreList();
            for (DeviceCameraStoreInfo.DeviceCameraStoreListBean bean : deviceCameraStoreList) {
                if (bean.isChoose()) {
                    final File file = new File(bean.getPath());
                    if (file.exists()) {
                        if (Build.VERSION.SDK_INT < 24) {
                            photoList.add(Uri.fromFile(file));
                        } else {
                            try {
                                if (getActivity() != null) {
                                    if (mTabSegment.getSelectedIndex() == 0) {
                                        final Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", file);
                                        photoList.add(uri);
                                    } else {
                                        final String value = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                                        if (value != null) {
                                            photoList.add(Uri.parse(value));
                                        }
                                    }
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // Checks run in this order: nothing usable selected, then the target app not installed,
        // then the per-tab rule.
        if (photoList.size() == 0) {
            showToast("未选择文件无法分享");
            return;
        }
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            showToast(getString(R.string.tip_no_installed_wx));
            return;
        }
        if (mTabSegment.getSelectedIndex() == 0) {
            // Recordings may be shared only one at a time. For example, two selected recordings
            // give a toast, nothing is sent, and manage mode stays on.
            if (photoList.size() == 1) {
                shareVideoToWX(photoList.get(0));
            } else {
                showToast("不能分享多个视频");
            }
        } else {
            shareImageToWX(photoList);
        }
    }

    /**
     * Sends all picture Uris to an explicit share activity of the checked package with
     * ACTION_SEND_MULTIPLE. The cast to Serializable works because share builds an ArrayList.
     * Afterwards it leaves manage mode.
     */
    private void shareImageToWX(List<Uri> photoList) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, (Serializable) photoList);
        startActivity(intent);
        switchManageLayout(getString(R.string.manage), View.GONE, false);
    }

    /**
     * Sends one recording with ACTION_SEND and grants read permission, so the receiver can open a
     * FileProvider Uri.
     */
    private void shareVideoToWX(Uri videoUri) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, videoUri);
        startActivity(intent);
        switchManageLayout(getString(R.string.manage), View.GONE, false);
    }

    /**
     * Whether the shown items are in manage mode. manage() toggles on it.
     */
    private boolean isManage;

    private void manage() {
        if (!isManage) {
            switchManageLayout(getString(R.string.finish), View.VISIBLE, true);
        } else {
            switchManageLayout(getString(R.string.manage), View.GONE, false);
        }
    }

    /**
     * removeAllRightViews drops the old button, so the right button is re-added with the new label
     * and the same handler. It shows or hides the bottom action bar and sets the manage flag on
     * every shown item. It also clears every choice and resets isChooseAll. Tab changes, sharing
     * and deleting reuse it to reset the screen.
     */
    private void switchManageLayout(String manageOrFinish, int visibility, boolean isManage) {
        mTopBar.removeAllRightViews();
        mTopBar.addRightTextButton(manageOrFinish, R.id.topbar_right_text)
                .setOnClickListener(view -> manage());
        mLayoutBottom.setVisibility(visibility);
        final Iterator<DeviceCameraStoreInfo> iterator = mInfos.iterator();
        while (iterator.hasNext()) {
            final DeviceCameraStoreInfo next = iterator.next();
            final List<DeviceCameraStoreInfo.DeviceCameraStoreListBean> deviceCameraStoreList = next.getDeviceCameraStoreList();
            for (DeviceCameraStoreInfo.DeviceCameraStoreListBean bean : deviceCameraStoreList) {
                bean.setManage(isManage);
                bean.setChoose(false);
            }
        }
        isChooseAll = false;
        mAdapter.notifyDataSetChanged();
        this.isManage = isManage;
    }

    /**
     * Only onTabSelected reacts. The order in which tabs are added fixes the index meaning used
     * everywhere: 0 is recordings and 1 is pictures.
     */
    private void initTabSegment() {
        mTabSegment.setDefaultNormalColor(getResources().getColor(R.color.text_color_normal));
        mTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.app_color));
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setIndicatorDrawable(getResources().getDrawable(R.drawable.bg_tab_indicator));
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                tabSelected(index);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        mTabSegment.addTab(new QMUITabSegment.Tab("录像"));
        mTabSegment.addTab(new QMUITabSegment.Tab("图片"));
        mTabSegment.selectTab(0);
        mTabSegment.notifyDataChanged();
    }

    /**
     * Any index other than 0 or 1 is ignored.
     */
    private void tabSelected(int index) {
        switch (index) {
            case 0: // 录像
                switchContentLayout(mVideoInfos, R.string.tip_empty_record);
                break;
            case 1: // 图片
                switchContentLayout(mPhotoInfos, R.string.tip_empty_picture);
                break;
        }
    }

    /**
     * Leaves manage mode first, while mInfos still holds the old tab's items, so those beans lose
     * their flags. It then swaps in the chosen cache. An empty cache shows the empty layout with
     * the tab's own tip text.
     */
    private void switchContentLayout(ArrayList<DeviceCameraStoreInfo> infos, int resId) {
        switchManageLayout(getString(R.string.manage), View.GONE, false);
        mInfos.clear();
        mInfos.addAll(infos);
        mAdapter.notifyDataSetChanged();
        if (mInfos.size() == 0) {
            showEmptyView();
            mTvEmptyTip.setText(resId);
        } else {
            showContentView();
        }
    }

    private void showEmptyView() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    private void showContentView() {
        mLayoutEmpty.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    /**
     * Expects names of the form "...<deviceId>_<millis>.jpg". For example, with deviceId "abc",
     * ".../abc_1700000000000.jpg" splits on "abc_" into [".../", "1700000000000.jpg"], then on
     * ".jpg" into ["1700000000000"]. That part is parsed as epoch millis and formatted into a day
     * key and a time of day. Names without the separator, or with a non-numeric part, are skipped.
     */
    private void loadPhotoForSDCard() {
        mPhotoInfos.clear();
        List<String> photoList = getFileAllName(FunPath.PATH_PHOTO, false);
        Map<String, List<DeviceCameraStoreInfo.DeviceCameraStoreListBean>> data = new HashMap<>();
        for (String picFileName : photoList) {
            String[] split = picFileName.split(deviceId + "_");
            if (split.length > 1) {
                String[] split1 = split[1].split(".jpg");
                if (split1.length > 0) {
                    String dateStr = split1[0];
                    if (!Utils.isEmpty(dateStr) && Utils.isLong(dateStr)) {
                        long currentTimeMillis = Long.parseLong(dateStr);
                        // 年月日
                        String dateFormat = DateUtils.dateFormat(currentTimeMillis, "yyyy-MM-dd");
                        // 时分秒
                        String timeFormat = DateUtils.dateFormat(currentTimeMillis, "HH:mm:ss");
                        DeviceCameraStoreInfo.DeviceCameraStoreListBean bean =
                                new DeviceCameraStoreInfo.DeviceCameraStoreListBean(picFileName, currentTimeMillis, dateFormat, timeFormat, false);
                        // Groups pictures by their day string, creating the list on the first file
                        // of each day.
                        if (data.containsKey(dateFormat)) {
                            List<DeviceCameraStoreInfo.DeviceCameraStoreListBean> valueList = data.get(dateFormat);
                            if (valueList != null) {
                                valueList.add(bean);
                            }
                        } else {
                            List<DeviceCameraStoreInfo.DeviceCameraStoreListBean> valueList = new ArrayList<>();
                            valueList.add(bean);
                            data.put(dateFormat, valueList);
                        }
                    }
                }
            }
        }
        // HashMap iteration order is unspecified, so the groups are sorted. The sort runs after
        // each insertion, so the final list is ordered once the loop ends.
        Set<Map.Entry<String, List<DeviceCameraStoreInfo.DeviceCameraStoreListBean>>> entrySet = data.entrySet();
        for (Map.Entry<String, List<DeviceCameraStoreInfo.DeviceCameraStoreListBean>> entry : entrySet) {
            List<DeviceCameraStoreInfo.DeviceCameraStoreListBean> value = entry.getValue();
            // Orders the files within a day by millis, newest first, because t1 comes before t0 in
            // the subtraction.
            Collections.sort(value, (t0, t1) -> (int) (t1.getMillis() - t0.getMillis()));
            DeviceCameraStoreInfo photoInfo = new DeviceCameraStoreInfo(entry.getKey(), value);
            mPhotoInfos.add(photoInfo);
            // Each day key is passed back through DateUtils.dateFormat to get a long, and the
            // larger value sorts first.
            Collections.sort(mPhotoInfos, (t0, t1) -> {
                final long f = DateUtils.dateFormat(t1.getDate(), "yyyy-MM-dd");
                final long s = DateUtils.dateFormat(t0.getDate(), "yyyy-MM-dd");
                return Long.compare(f, s);
            });
        }
    }

    /**
     * Same parsing and grouping as the picture scan, but for ".mp4" files in FunPath.PATH_VIDEO.
     * Beans are flagged as video and the result goes into mVideoInfos.
     */
    private void loadVideoForSDCard() {
        mVideoInfos.clear();
        List<String> videoList = getFileAllName(FunPath.PATH_VIDEO, true);
        Map<String, List<DeviceCameraStoreInfo.DeviceCameraStoreListBean>> data = new HashMap<>();
        for (String picFileName : videoList) {
            String[] split = picFileName.split(deviceId + "_");
            if (split.length > 1) {
                String[] split1 = split[1].split(".mp4");
                if (split1.length > 0) {
                    String dateStr = split1[0];
                    if (!Utils.isEmpty(dateStr) && Utils.isLong(dateStr)) {
                        long currentTimeMillis = Long.parseLong(dateStr);
                        // 年月日
                        String dateFormat = DateUtils.dateFormat(currentTimeMillis, "yyyy-MM-dd");
                        // 时分秒
                        String timeFormat = DateUtils.dateFormat(currentTimeMillis, "HH:mm:ss");
                        DeviceCameraStoreInfo.DeviceCameraStoreListBean bean =
                                new DeviceCameraStoreInfo.DeviceCameraStoreListBean(picFileName, currentTimeMillis, dateFormat, timeFormat, true);
                        if (data.containsKey(dateFormat)) {
                            List<DeviceCameraStoreInfo.DeviceCameraStoreListBean> valueList = data.get(dateFormat);
                            if (valueList != null) {
                                valueList.add(bean);
                            }
                        } else {
                            List<DeviceCameraStoreInfo.DeviceCameraStoreListBean> valueList = new ArrayList<>();
                            valueList.add(bean);
                            data.put(dateFormat, valueList);
                        }
                    }
                }
            }
        }
        Set<Map.Entry<String, List<DeviceCameraStoreInfo.DeviceCameraStoreListBean>>> entrySet = data.entrySet();
        for (Map.Entry<String, List<DeviceCameraStoreInfo.DeviceCameraStoreListBean>> entry : entrySet) {
            List<DeviceCameraStoreInfo.DeviceCameraStoreListBean> value = entry.getValue();
            Collections.sort(value, (t0, t1) -> (int) (t1.getMillis() - t0.getMillis()));
            DeviceCameraStoreInfo photoInfo = new DeviceCameraStoreInfo(entry.getKey(), value);
            mVideoInfos.add(photoInfo);
            Collections.sort(mVideoInfos, (t0, t1) -> {
                final long f = DateUtils.dateFormat(t1.getDate(), "yyyy-MM-dd");
                final long s = DateUtils.dateFormat(t0.getDate(), "yyyy-MM-dd");
                return Long.compare(f, s);
            });
        }
    }

    /**
     * Lists only the direct children of the folder. It keeps paths that contain deviceId and whose
     * extension is exactly "jpg" or "mp4", so case matters and "JPG" is excluded. A missing or
     * unreadable folder makes listFiles return null, which gives an empty list.
     */
    private List<String> getFileAllName(String path, boolean isVideo) {
        List<String> list = new ArrayList<>();
        File file = new File(path);
        File[] array = file.listFiles();
        if (null != array) {
            for (File file1 : array) {
                if (file1.getPath().contains(deviceId)) {
                    if (isVideo) {
                        if ("mp4".equals(getExtensionName(file1.getPath()))) {
                            list.add(file1.getPath());
                        }
                    } else {
                        if ("jpg".equals(getExtensionName(file1.getPath()))) {
                            list.add(file1.getPath());
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the text after the last dot of the whole path, for example "a.b.mp4" gives "mp4". It
     * returns "" for null, an empty string, no dot, or a trailing dot such as "clip.".
     */
    private static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

}

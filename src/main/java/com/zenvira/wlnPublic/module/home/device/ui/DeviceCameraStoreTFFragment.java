/*
 * Lists the recordings or pictures stored on a camera device's memory card for one chosen day in a
 * two-column grid, and lets the user open, select, delete or download them. Tab selection, the
 * date picker and the file-change notice all lead to onSearchFile, which sends a day-long search
 * through FunSupport. The results come back through the listener callbacks, which refill mInfos
 * and refresh the adapter that shares it. curPosition and curDate record which tab and day the
 * shown list belongs to. Per-item manage flags decide whether a tap opens an item or toggles its
 * selection. initView must run first, since it resolves the device and creates the list and
 * adapter that the other methods use.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.lib.funsdk.support.FunPath;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceFileListener;
import com.lib.funsdk.support.OnFunDeviceOptListener;
import com.lib.funsdk.support.config.DevCmdOPRemoveFileJP;
import com.lib.funsdk.support.config.OPCompressPic;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.funsdk.support.models.FunFileData;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.sdk.struct.H264_DVR_FINDINFO;
import com.lib.sdk.struct.OPRemoveFileJP;
import com.lihang.ShadowLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.glide.GlideCacheUtil;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceCameraStoreTFAdapter;
import com.zenvira.wlnPublic.util.DateUtils;
import com.zenvira.wlnPublic.util.TimePickerUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SD卡存储记录
 */
public class DeviceCameraStoreTFFragment extends BaseFragment implements OnFunDeviceOptListener, OnFunDeviceFileListener {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.tv_empty_tip)
    TextView mTvEmptyTip;
    @BindView(R.id.layout_bottom)
    ShadowLayout mLayoutBottom;
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;

    /**
     * Backing list shared with the adapter; each search result clears and refills it in place, so
     * the adapter keeps seeing the same list object.
     */
    private List<FunFileData> mInfos;
    private DeviceCameraStoreTFAdapter mAdapter;
    private int deviceId;
    private String curDate;
    private FunDevice mFunDevice;
    /**
     * True while the bottom action bar is shown and taps toggle selection instead of opening;
     * switchManageLayout keeps it in step with each item's manage flag.
     */
    private boolean isManage;
    /**
     * Last value written by switchChooseAll; the select-all button passes its opposite, so a
     * second press clears every selection.
     */
    private boolean isChooseAll;
    /**
     * File-type codes written into the search request's st_1_nFileType: 10 for the pictures tab, 0
     * for the recordings tab.
     */
    private final int photoType = 10;
    private final int videoType = 0;
    /**
     * Index of the selected tab, 0 for recordings and 1 for pictures; incoming results are marked
     * as video from this value at the moment they arrive.
     */
    private int curPosition = 0;

    /**
     * Stores the device id in the arguments bundle under the same "deviceId" key that initView
     * reads back.
     */
    static DeviceCameraStoreTFFragment newInstance(int deviceId) {
        Bundle args = new Bundle();
        args.putInt("deviceId", deviceId);
        DeviceCameraStoreTFFragment fragment = new DeviceCameraStoreTFFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resolves the device first and leaves the screen if it is unknown, before any listener or
     * adapter is set up. It then builds the grid, shows today's date and selects the first tab,
     * whose listener starts the first search.
     */
    @Override
    public void initView() {
        mTopBar.setTitle("TF卡存储记录").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        // Without arguments deviceId stays 0, and the lookup below decides whether the screen
        // stays open.
        if (getArguments() != null) deviceId = getArguments().getInt("deviceId");
        mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
        if (mFunDevice == null) {
            popBackStack();
            return;
        }
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);

        // Two columns; setHasFixedSize tells the RecyclerView that its own size does not depend on
        // the adapter contents.
        mList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mList.setHasFixedSize(true);
        mInfos = new ArrayList<>();
        mAdapter = new DeviceCameraStoreTFAdapter(mInfos, mList, mFunDevice.getDevSn());
        mList.setAdapter(mAdapter);
        // Today's date in yyyy-MM-dd is both shown and kept in curDate, the format that
        // onSearchFile splits on '-'.
        mTvDate.setText(DateUtils.DateFormat(DateUtils.getCurDate(), "yyyy-MM-dd"));
        curDate = DateUtils.DateFormat(DateUtils.getCurDate(), "yyyy-MM-dd");
        initTabSegment();
        // In manage mode a tap toggles the item's selection. Otherwise a recording opens the
        // player and a picture opens the detail page, each given a title built from the item's
        // date and times. The size check ignores a position that no longer exists after the list
        // was cleared.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mInfos.size() > position) {
                FunFileData data = mInfos.get(position);
                if (data != null) {
                    if (data.isManage()) {
                        data.setChoose(!data.isChoose());
                    } else {
                        if (data.isVideo()) {
                            startFragment(DeviceCameraPlayVideoFragment.newInstance(deviceId, data.getFileData(), data.getBeginDateStr() + "   " + data.getBeginTimeStr() + "-" + data.getEndTimeStr()));
                        } else {
                            DeviceCameraPhotoDetailFragment fragment = DeviceCameraPhotoDetailFragment.newInstance(deviceId, data.getFileData(), data.getBeginDateStr() + "   " + data.getBeginTimeStr());
                            startFragment(fragment);
                        }
                    }
                }
            }
            // Runs after every tap so that a toggled check state is redrawn.
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Unregisters from FunSupport so no further callbacks reach this fragment, and releases the
     * adapter only if initView got far enough to create it. It then empties the download cache
     * folder before the base teardown.
     */
    @Override
    public void onDestroy() {
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        if (mAdapter != null) {
            mAdapter.release();
        }
        // 退出时清除下载缓存
        GlideCacheUtil.deleteFolderFile(FunPath.PATH_DOWNLOAD_CACHE, true);
        super.onDestroy();
    }

    /**
     * Toggles manage mode from the top-bar button: entering shows the bottom bar and relabels the
     * button as finish, and leaving hides the bar and relabels it as manage.
     */
    private void manage() {
        if (!isManage) {
            switchManageLayout(getString(R.string.finish), View.VISIBLE, true);
        } else {
            switchManageLayout(getString(R.string.manage), View.GONE, false);
        }
    }

    /**
     * One click handler for the date row and the four bottom-bar buttons, wired up by the view
     * binding class. Delete and download also return early on a fast repeat click.
     */
    @OnClick({R.id.layout_date, R.id.layout_chooseAll, R.id.layout_delete, R.id.layout_download, R.id.layout_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_date: // 日期选择
                // A picked date replaces both the shown text and curDate, then reruns the search
                // with the file type of whichever tab curPosition names.
                TimePickerUtils.showCurTimePicker(getActivity(), curDate, (date, v) -> {
                    mTvDate.setText(DateUtils.DateFormat(date, "yyyy-MM-dd"));
                    curDate = DateUtils.DateFormat(date, "yyyy-MM-dd");
                    if (curPosition == 0) {
                        onSearchFile(curDate, videoType);
                    } else {
                        onSearchFile(curDate, photoType);
                    }
                });
                break;
            case R.id.layout_chooseAll:
                switchChooseAll(!isChooseAll);
                break;
            case R.id.layout_delete:
                if (ViewOnClickUtils.isFastClick(view)) return;
                delete();
                break;
            case R.id.layout_download:
                if (ViewOnClickUtils.isFastClick(view)) return;
                download();
                break;
            case R.id.layout_cancel:
                switchManageLayout(getString(R.string.manage), View.GONE, false);
                break;
        }
    }

    /**
     * Sets every item's selection to the given value and records it, so the next select-all press
     * passes the opposite.
     */
    private void switchChooseAll(boolean isChoose) {
        for (FunFileData data : mInfos) {
            data.setChoose(isChoose);
        }
        mAdapter.notifyDataSetChanged();
        isChooseAll = isChoose;
    }

    /**
     * Collects the selected items and stops with a toast when there are none. Otherwise it asks
     * for confirmation before sending one removal request per selected file.
     */
    private void delete() {
        List<FunFileData> list = new ArrayList<>();
        for (FunFileData data : mInfos) {
            if (data.isChoose()) list.add(data);
        }
        if (list.size() == 0) {
            showToast("未选择文件无法删除");
            return;
        }
        TipSureDialog sureDialog = new TipSureDialog(getActivity());
        sureDialog.setData(getString(R.string.tip), "确定删除?", view -> {
            if (ViewOnClickUtils.isFastClick(view)) return;
            // On tab 0 each recording gets a new OPRemoveFileJP carrying its stream type and name.
            // On tab 1 each picture name is added to the device's OPRemoveFile config before each
            // request. Both branches pass the loop index as the file's slot.
            if (mTabSegment.getSelectedIndex() == 0) {
                for (int i = 0; i < list.size(); i++) {
                    FunFileData data = list.get(i);
                    OPRemoveFileJP fileJP = new OPRemoveFileJP();
                    H264_DVR_FILE_DATA fileData = data.getFileData();
                    fileJP.setFileNameInfo(i, fileData.getStreamType(), 0, fileData.getFileName());
                    FunSupport.getInstance().requestDeviceRemoveFile(mFunDevice, fileJP);
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    FunFileData data = list.get(i);
                    // The device must hold a DevCmdOPRemoveFileJP under "OPRemoveFile" for this
                    // cast and the call that follows to succeed.
                    DevCmdOPRemoveFileJP fileJP = (DevCmdOPRemoveFileJP) mFunDevice.checkConfig("OPRemoveFile");
                    fileJP.addFileNameInfo(i, 0, 0, data.getFileName());
                    FunSupport.getInstance().requestDeviceRemovePicture(mFunDevice, fileJP);
                }
            }
        });
        sureDialog.show();
    }

    /**
     * Follows the same selection and confirmation flow as delete, but requests each chosen file's
     * download to a local path built from its date and times. The loop index is passed as the
     * request's sequence argument.
     */
    private void download() {
        List<FunFileData> list = new ArrayList<>();
        for (FunFileData data : mInfos) {
            if (data.isChoose()) list.add(data);
        }
        if (list.size() == 0) {
            showToast("未选择文件无法下载");
            return;
        }
        TipSureDialog sureDialog = new TipSureDialog(getActivity());
        sureDialog.setData(getString(R.string.tip), "确定下载?", view -> {
            if (ViewOnClickUtils.isFastClick(view)) return;
            if (mTabSegment.getSelectedIndex() == 0) {
                for (int i = 0; i < list.size(); i++) {
                    FunFileData data = list.get(i);
                    byte[] objectMsg = G.ObjToBytes(data.getFileData());
                    // The name holds the begin date and both times, so the same times on another
                    // day map to a different path.
                    String filePath = FunPath.PATH_VIDEO + File.separator + data.getBeginDateStr() + "_" + data.getBeginTimeStr() + "_" + data.getEndTimeStr() + ".mp4";
                    File fileVideo = new File(filePath);
                    // An existing recording is skipped with a toast, and the remaining selections
                    // still download.
                    if (fileVideo.exists()) {
                        showToast("文件已存在");
                        continue;
                    }
                    FunSupport.getInstance().requestDeviceDownloadByFile(mFunDevice, objectMsg, filePath, i);
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    FunFileData data = list.get(i);
                    // Pictures are named by begin date and begin time only, and are requested
                    // without the existence check used for recordings.
                    String filePath = FunPath.PATH_PHOTO + File.separator + data.getBeginDateStr() + "_" + data.getBeginTimeStr() + ".jpg";
                    FunSupport.getInstance().requestDeviceDownloadByFile(mFunDevice, G.ObjToBytes(data.getFileData()), filePath, i);
                }
            }
        });
        sureDialog.show();
    }


    /**
     * Rebuilds the top bar's right button with the given label, shows or hides the bottom bar, and
     * copies the mode onto every item for the adapter and the tap handler. The field is written
     * last; manage() reads it to choose the next direction.
     */
    private void switchManageLayout(String tvTip, int layoutVisible, boolean isManage) {
        mTopBar.removeAllRightViews();
        mTopBar.addRightTextButton(tvTip, R.id.topbar_right_text).setOnClickListener(v -> manage());
        mLayoutBottom.setVisibility(layoutVisible);
        for (FunFileData data : mInfos) {
            data.setManage(isManage);
        }
        mAdapter.notifyDataSetChanged();
        this.isManage = isManage;
    }

    /**
     * Styles the tab bar and registers the selection listener before adding the two tabs. Because
     * of that order, selecting tab 0 at the end reaches tabSelected and runs the first search.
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
     * Leaves manage mode, records the tab, and searches curDate with the matching file type. An
     * index other than 0 or 1 only records the position.
     */
    private void tabSelected(int position) {
        switchManageLayout(getString(R.string.manage), View.GONE, false);
        curPosition = position;
        if (position == 0) { // 录像
            onSearchFile(curDate, videoType);
        } else if (position == 1) { // 图片
            onSearchFile(curDate, photoType);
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
     * Splits a yyyy-MM-dd string into year, month and day. It then asks the device for files of
     * the given type on its current channel from 00:00:00 to 23:59:59 of that day. A non-integer
     * part, or fewer than three parts, leaves that field at 0 instead of failing. The loading
     * dialog shown here is closed by the result or failure callback.
     */
    private void onSearchFile(String date, int type) {
        int[] dateArr = new int[3];
        String[] split = date.split("-");
        if (split.length >= 3) {
            if (Utils.isInteger(split[0])) dateArr[0] = Integer.parseInt(split[0]);
            if (Utils.isInteger(split[1])) dateArr[1] = Integer.parseInt(split[1]);
            if (Utils.isInteger(split[2])) dateArr[2] = Integer.parseInt(split[2]);
        }
        showLoadingDialog();
        // 搜索所选日期当天的
        H264_DVR_FINDINFO info = new H264_DVR_FINDINFO();
        info.st_1_nFileType = type;
        info.st_2_startTime.st_0_dwYear = dateArr[0];
        info.st_2_startTime.st_1_dwMonth = dateArr[1];
        info.st_2_startTime.st_2_dwDay = dateArr[2];
        info.st_2_startTime.st_3_dwHour = 0;
        info.st_2_startTime.st_4_dwMinute = 0;
        info.st_2_startTime.st_5_dwSecond = 0;

        info.st_3_endTime.st_0_dwYear = dateArr[0];
        info.st_3_endTime.st_1_dwMonth = dateArr[1];
        info.st_3_endTime.st_2_dwDay = dateArr[2];
        info.st_3_endTime.st_3_dwHour = 23;
        info.st_3_endTime.st_4_dwMinute = 59;
        info.st_3_endTime.st_5_dwSecond = 59;
        info.st_0_nChannelN0 = mFunDevice.CurrChannel;
        FunSupport.getInstance().requestDeviceFileList(mFunDevice, info);
    }


    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String s) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String s, Integer errCode) {
    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {
        // A removal changed the card: the shown day is searched again.
        if (funDevice != null && mFunDevice != null && funDevice.getId() == mFunDevice.getId()) {
            // Going through tabSelected rather than onSearchFile also leaves manage mode before
            // the new search.
            tabSelected(curPosition);
        }
    }

    /**
     * Handles a search result. The empty view and its tab-specific tip are shown first and are
     * replaced by the grid only when items for this device arrive. A result for another device
     * still clears the list and closes the loading dialog.
     */
    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] fileDatas) {
        showEmptyView();
        if (curPosition == 0) {
            mTvEmptyTip.setText(R.string.tip_empty_record);
        } else {
            mTvEmptyTip.setText(R.string.tip_empty_picture);
        }
        mInfos.clear();
        if (funDevice != null && mFunDevice != null && funDevice.getId() == mFunDevice.getId()) {
            for (H264_DVR_FILE_DATA fileData : fileDatas) {
                // Each result is wrapped with a new OPCompressPic and marked as video when the
                // recordings tab is current.
                FunFileData data = new FunFileData(fileData, new OPCompressPic());
                data.setVideo(curPosition == 0);
                mInfos.add(data);
            }
            if (mInfos.size() > 0) {
                // Sorts newest first by begin time of day: the comparator subtracts the first
                // item's parsed time from the second's, so an item at 10:00:00 comes before one at
                // 09:00:00.
                Collections.sort(mInfos, (o1, o2) -> (int) (DateUtils.dateFormat(o2.getBeginTimeStr(), "HH:mm:ss") - DateUtils.dateFormat(o1.getBeginTimeStr(), "HH:mm:ss")));
                showContentView();
            }
        }

        mAdapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }

    /**
     * A failed search shows the same empty state as an empty result, and also closes the loading
     * dialog opened by onSearchFile.
     */
    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {
        showEmptyView();
        if (curPosition == 0) {
            mTvEmptyTip.setText(R.string.tip_empty_record);
        } else {
            mTvEmptyTip.setText(R.string.tip_empty_picture);
        }
        mInfos.clear();
        mAdapter.notifyDataSetChanged();
        cancelLoadingDialog();
    }


    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String msg, Integer errCode) {

    }

    /**
     * The download callbacks only log; nothing on screen changes when a download starts, advances
     * or finishes.
     */
    @Override
    public void onDeviceFileDownCompleted(FunDevice funDevice, String fileName, int nSeq) {
        Log.e(TAG, "onDeviceFileDownCompleted: " + fileName + "  nSeq =" + nSeq);
    }

    @Override
    public void onDeviceFileDownProgress(int totalSize, int progress, int nSeq) {
        Log.e(TAG, "onDeviceFileDownProgress: progress=" + progress + "  totalSize =" + totalSize + "  nSeq =" + nSeq);
    }

    @Override
    public void onDeviceFileDownStart(boolean bool, int nSeq) {
        Log.e(TAG, "onDeviceFileDownStart:isStartSuccess=" + bool + "  nSeq =" + nSeq);
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_camera_store_tf;
    }
}

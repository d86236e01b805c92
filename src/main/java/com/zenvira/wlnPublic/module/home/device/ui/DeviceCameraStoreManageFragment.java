/*
 * Reads and clears the storage card of a FunSDK device through general device commands. initView
 * registers this fragment for FunSDK results and sends a StorageInfo request. OnFunSDKResult tells
 * replies apart by the command name in msgContent.str. A StorageInfo reply is parsed into total
 * and remaining MB and into the disk numbers in mDisks, which the format button needs. Formatting
 * sends one clear command per disk, counts the answers down in mFormatPending, and reads the
 * storage again after the last one. The FunSDK user id is released in onDestroy.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunError;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.models.FunDevice;
import com.lib.sdk.bean.HandleConfigData;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 存储管理: capacity of the device's storage card, and formatting it.
 */
public class DeviceCameraStoreManageFragment extends BaseFragment implements IFunSDKResult {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_store_total)
    TextView mTvStoreTotal;
    @BindView(R.id.tv_store_used)
    TextView mTvStoreUsed;
    @BindView(R.id.tv_store_remain)
    TextView mTvStoreRemain;
    @BindView(R.id.progress_store)
    ProgressBar mProgressStore;

    /** General command ids: read the storage state, and manage (clear) a disk. */
    private static final int CMD_STORAGE_INFO = 1020;
    private static final int CMD_STORAGE_MANAGER = 1460;
    /**
     * These names are sent with each command and come back in msgContent.str, which is how
     * OnFunSDKResult tells replies apart.
     */
    private static final String STORAGE_INFO = "StorageInfo";
    private static final String STORAGE_MANAGER = "OPStorageManager";

    private int deviceId;
    private FunDevice mFunDevice;
    /**
     * Handle from FunSDK.RegUser; 0 means not registered, which onDestroy checks.
     */
    private int mUserId;
    /** Physical numbers of the disks the last StorageInfo reported; format clears each of them. */
    private final List<Integer> mDisks = new ArrayList<>();
    /** Clear commands sent and not answered yet, and whether any of them failed. */
    private int mFormatPending;
    private boolean mFormatFailed;

    static DeviceCameraStoreManageFragment newInstance(int deviceId) {
        Bundle args = new Bundle();
        args.putInt("deviceId", deviceId);
        DeviceCameraStoreManageFragment fragment = new DeviceCameraStoreManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_camera_store_manage;
    }

    @Override
    public void initView() {
        mTopBar.setTitle(R.string.dev_store_manage).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        if (getArguments() != null) {
            deviceId = getArguments().getInt("deviceId");
        }
        mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
        if (mFunDevice == null) {
            popBackStack();
            return;
        }
        // Registered before the first command, so its reply has a receiver.
        mUserId = FunSDK.RegUser(this);
        // All fields show "--" while the first reply is awaited.
        showStorage(-1, -1);
        requestStorageInfo();
    }

    private void requestStorageInfo() {
        showLoadingDialog();
        // Waits 5000, against 30000 for each clear command.
        FunSDK.DevCmdGeneral(mUserId, mFunDevice.devSn, CMD_STORAGE_INFO, STORAGE_INFO, 0, 5000,
                null, -1, 0);
    }

    @OnClick(R.id.btn_format)
    public void onViewClicked(View view) {
        if (ViewOnClickUtils.isFastClick(view)) return;
        // mDisks is empty before the first reply, after a failed read, and when no disk reported
        // any space; formatting is refused in every one of these cases.
        if (mDisks.isEmpty()) {
            showToast(getString(R.string.camera_store_no_card));
            return;
        }
        TipSureDialog dialog = new TipSureDialog(getActivity());
        // The confirm button has its own isFastClick check, so a double tap does not send the
        // clear commands twice.
        dialog.setData(getString(R.string.tip), getString(R.string.camera_store_format_confirm), v -> {
            if (ViewOnClickUtils.isFastClick(v)) return;
            format();
        });
        dialog.show();
    }

    /**
     * Sends one clear command per disk; the state is read again once all have answered.
     */
    private void format() {
        showLoadingDialog();
        // Set before the loop so replies count down from the number of disks. For example, two
        // disks give 2, and storage is read again only after both answer.
        mFormatPending = mDisks.size();
        mFormatFailed = false;
        for (int disk : mDisks) {
            JsonObject action = new JsonObject();
            action.addProperty("Action", "Clear");
            action.addProperty("SerialNo", disk);
            action.addProperty("PartNo", 0);
            action.addProperty("Type", "Data");
            // HandleConfigData wraps the action under the OPStorageManager name, and the result is
            // sent as UTF-8 bytes.
            byte[] data = HandleConfigData.getSendData(STORAGE_MANAGER, "0x08", action)
                    .getBytes(StandardCharsets.UTF_8);
            FunSDK.DevCmdGeneral(mUserId, mFunDevice.devSn, CMD_STORAGE_MANAGER, STORAGE_MANAGER, 0, 30000,
                    data, -1, 0);
        }
    }

    /**
     * Sizes are in MB; a negative total shows "--" and a zero total says no card is in.
     */
    private void showStorage(long totalMb, long remainMb) {
        // -1 stands for not known yet; it is also used after a failed read.
        if (totalMb < 0) {
            mTvStoreTotal.setText("--");
            mTvStoreUsed.setText("--");
            mTvStoreRemain.setText("--");
            mProgressStore.setProgress(0);
        } else if (totalMb == 0) {
            // A successful read that adds up to 0 MB is shown as no card.
            mTvStoreTotal.setText(R.string.camera_store_no_card);
            mTvStoreUsed.setText("--");
            mTvStoreRemain.setText("--");
            mProgressStore.setProgress(0);
        } else {
            // Clamped so a remaining value above the total never gives a negative used size. For
            // example, total 30000 and remain 14800 give used 15200, shown as "14.8G".
            long used = Math.max(0, totalMb - remainMb);
            mTvStoreTotal.setText(formatSize(totalMb));
            mTvStoreUsed.setText(formatSize(used));
            mTvStoreRemain.setText(formatSize(Math.max(0, remainMb)));
            // Multiplying before dividing keeps integer precision; 15200 * 100 / 30000 gives 50,
            // so the fraction is dropped.
            mProgressStore.setProgress((int) (used * 100 / totalMb));
        }
    }

    /** 512 gives "512M", 15200 gives "14.8G". */
    private static String formatSize(long mb) {
        if (mb >= 1024) {
            // Locale.US keeps the decimal point a dot in every locale.
            return String.format(Locale.US, "%.1fG", mb / 1024f);
        }
        // Anything below 1024 stays in MB; for example, 1023 gives "1023M".
        return mb + "M";
    }

    /**
     * The reply holds one entry per disk (PlysicalNo), each with its partitions; TotalSpace and
     * RemainSpace are hex numbers of MB. All partitions of all disks are added up.
     */
    private void onStorageInfo(String json) {
        // Cleared first, so a reply with no usable disk leaves formatting disabled.
        mDisks.clear();
        long total = 0;
        long remain = 0;
        JsonElement value = null;
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            // The reply names its payload key in "Name"; without it, the StorageInfo key is tried.
            String name = root.has("Name") ? root.get("Name").getAsString() : STORAGE_INFO;
            // A missing key gives null, which falls through below as no disks.
            value = root.get(name);
        } catch (RuntimeException e) {
            // an unreadable reply counts as no card
        }
        JsonArray disks = new JsonArray();
        // Accepts both an array of disks and a single disk object; anything else leaves the array
        // empty.
        if (value != null && value.isJsonArray()) {
            disks = value.getAsJsonArray();
        } else if (value != null && value.isJsonObject()) {
            disks.add(value);
        }
        for (JsonElement element : disks) {
            if (!element.isJsonObject()) continue;
            JsonObject disk = element.getAsJsonObject();
            // A disk without a Partition array counts as 0 MB.
            JsonArray partitions = disk.has("Partition") && disk.get("Partition").isJsonArray()
                    ? disk.getAsJsonArray("Partition") : new JsonArray();
            long diskTotal = 0;
            for (JsonElement p : partitions) {
                if (!p.isJsonObject()) continue;
                JsonObject partition = p.getAsJsonObject();
                // For example, partitions of 16000 and 14000 MB give diskTotal 30000.
                diskTotal += hexOf(partition, "TotalSpace");
                // remain is added for every partition, including those of a disk whose total turns
                // out to be 0.
                remain += hexOf(partition, "RemainSpace");
            }
            // Disks that report no space are left out of mDisks and are never sent a clear
            // command.
            if (diskTotal > 0) {
                total += diskTotal;
                // Without PlysicalNo, the disk's position among the disks added so far is used, so
                // the first such disk gets 0.
                mDisks.add(disk.has("PlysicalNo") ? disk.get("PlysicalNo").getAsInt() : mDisks.size());
            }
        }
        showStorage(total, remain);
    }

    private static long hexOf(JsonObject object, String key) {
        // A missing key counts as 0 MB.
        return object.has(key) ? G.getLongFromHex(object.get(key).getAsString()) : 0;
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Other message types, and results that arrive after the fragment is detached, are
        // ignored; 0 is returned in every case.
        if (!isAdded() || msg.what != FunSDK.MSG_DEV_CMD_GENERAL) {
            return 0;
        }
        if (STORAGE_INFO.equals(msgContent.str)) {
            cancelLoadingDialog();
            // A negative arg1 is an error code, turned into text by FunError.getErrorStr. The disk
            // list is emptied, so format is refused until a read succeeds.
            if (msg.arg1 < 0) {
                mDisks.clear();
                showStorage(-1, -1);
                showToast(FunError.getErrorStr(msg.arg1));
            } else {
                // The pData bytes are turned into a JSON string before parsing.
                onStorageInfo(G.ToStringJson(msgContent.pData));
            }
        } else if (STORAGE_MANAGER.equals(msgContent.str) && mFormatPending > 0) {
            // Only reached while mFormatPending is above 0, so a clear reply that arrives when no
            // format is running is dropped.
            if (msg.arg1 < 0) {
                // One failed disk makes the whole format report failure, but the count still goes
                // down for every answer.
                mFormatFailed = true;
            }
            mFormatPending--;
            if (mFormatPending == 0) {
                cancelLoadingDialog();
                showToast(getString(mFormatFailed ? R.string.camera_store_format_fail : R.string.camera_store_format_suc));
                // Reading again refreshes the capacities and mDisks after the clear.
                requestStorageInfo();
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        // mUserId stays 0 when initView closed the page before registering, so nothing is released
        // then.
        if (mUserId != 0) {
            FunSDK.UnRegUser(mUserId);
            mUserId = 0;
        }
        super.onDestroy();
    }
}

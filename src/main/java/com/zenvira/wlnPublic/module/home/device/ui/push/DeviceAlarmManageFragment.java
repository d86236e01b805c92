/*
 * Lists a device's alarm records for a date range, grouped by day, and lets the user select
 * records and delete them. initView reads the arguments written by newInstance and finds the
 * FunDevice. It registers this object both as the SDK result receiver (FunSDK.GetId) and as the
 * device alarm listener, then starts a search. The result arrives in onDeviceAlarmSearchSuccess,
 * which names, filters, groups and sorts the records into mInfos for the adapter, then flattens
 * them into mAlarmLists and requests one thumbnail per record. Thumbnail downloads and deletions
 * report back through OnFunSDKResult, and a successful delete runs the search again; onDestroy
 * undoes both registrations.
 */
package com.zenvira.wlnPublic.module.home.device.ui.push;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.Mps.MpsClient;
import com.lib.Mps.XPMS_SEARCH_ALARMINFO_REQ;
import com.lib.MsgContent;
import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.OnFunDeviceAlarmListener;
import com.lib.funsdk.support.config.AlarmInfo;
import com.lib.funsdk.support.models.FunDevType;
import com.lib.funsdk.support.models.FunDevice;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.api.result.entity.DoorbellEventInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipSureDialog;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceAlarmAdapter;
import com.zenvira.wlnPublic.util.DateUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceAlarmManageFragment extends BaseFragment implements OnFunDeviceAlarmListener, IFunSDKResult {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;

    private FunDevice mFunDevice;
    private DeviceAlarmAdapter mAdapter;

    /**
     * Flat copy of all records in mInfos, in display order; a record's index here is the sequence
     * number sent with its image download, so the list must not be rebuilt between a download
     * request and its result.
     */
    private List<DeviceAlarmInfo.DeviceAlarmList> mAlarmLists;
    /**
     * Day groups shown by the adapter, newest day first; the adapter holds this same list, so it
     * is cleared and refilled rather than replaced.
     */
    private List<DeviceAlarmInfo> mInfos;

    /**
     * Filter types built by initData; index 0 means all records, and curPosition picks one entry
     * by index.
     */
    private List<DeviceAlarmTypeInfo> mTypeInfos;
    /**
     * Doorbell events passed in by the caller; they are used only to tell apart the two names a
     * LocalAlarm record can get.
     */
    private List<DoorbellEventInfo> mDoorbellEventInfos;

    private int deviceId;
    private int deviceType;
    private String startDate;
    private String endDate;
    /**
     * Index into mTypeInfos of the type to show; 0 shows all records.
     */
    private int curPosition = 0;
    /**
     * Handle returned by FunSDK.GetId; it is the user id for the MpsClient calls and is released
     * in onDestroy.
     */
    private int userId;

    /**
     * Current state of the select-all toggle; each press of the select-all button flips it.
     */
    private boolean isChooseAll;

    /**
     * Arguments are stored under the keys that initView reads back; curPosition travels under the
     * key "position".
     */
    static DeviceAlarmManageFragment newInstance(int deviceId, int deviceType, String startDate, String endDate, int curPosition, ArrayList<DoorbellEventInfo> infos) {
        Bundle args = new Bundle();
        args.putInt("deviceId", deviceId);
        args.putInt("deviceType", deviceType);
        args.putString("startDate", startDate);
        args.putString("endDate", endDate);
        args.putInt("position", curPosition);
        args.putParcelableArrayList("list", infos);
        DeviceAlarmManageFragment fragment = new DeviceAlarmManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_alarm_manage;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("事件记录管理").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        mTopBar.addRightTextButton(getString(R.string.finish), R.id.topbar_right_text).setOnClickListener(view -> popBackStack());
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setHasFixedSize(true);

        mDoorbellEventInfos = new ArrayList<>();
        if (getArguments() != null) {
            deviceId = getArguments().getInt("deviceId");
            deviceType = getArguments().getInt("deviceType");
            startDate = getArguments().getString("startDate");
            endDate = getArguments().getString("endDate");
            curPosition = getArguments().getInt("position");
            ArrayList<DoorbellEventInfo> list = getArguments().getParcelableArrayList("list");
            if (list != null) {
                mDoorbellEventInfos.addAll(list);
            }
        }
        // Without a matching device there is nothing to search, so the fragment closes before any
        // registration or search happens.
        mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
        if (mFunDevice == null) {
            popBackStack();
            return;
        }
        // Passing this registers it as the receiver of SDK results, which arrive in
        // OnFunSDKResult.
        userId = FunSDK.GetId(userId, this);
        FunSupport.getInstance().registerOnFunDeviceAlarmListener(this);

        mInfos = new ArrayList<>();
        mAdapter = new DeviceAlarmAdapter(mInfos);
        mList.setAdapter(mAdapter);
        // A tap toggles the chosen flag of one record, addressed by day group and position within
        // that group; indexes outside the lists are ignored.
        mAdapter.setOnItemListClickListener((groudPosition, childPosition) -> {
            if (mInfos.size() > groudPosition) {
                DeviceAlarmInfo info = mInfos.get(groudPosition);
                if (info != null) {
                    List<DeviceAlarmInfo.DeviceAlarmList> list = info.getDeviceAlarmList();
                    if (list.size() > childPosition) {
                        DeviceAlarmInfo.DeviceAlarmList bean = list.get(childPosition);
                        if (bean != null)
                            bean.setChoose(!bean.isChoose());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        initData();
        trySearchAlarm(startDate, endDate);
    }

    /**
     * Builds the filter types; search results are matched to them by event type string and shown
     * by name. EE_DEV_IDR devices get six types and others get three. The names at indexes 1 and 2
     * are also what onDeviceAlarmSearchSuccess gives LocalAlarm records when doorbell events were
     * passed in.
     */
    private void initData() {
        mTypeInfos = new ArrayList<>();
        if (FunDevType.getType(deviceType) == FunDevType.EE_DEV_IDR) {
            mTypeInfos.add(new DeviceAlarmTypeInfo("全部信息", "", true));
            mTypeInfos.add(new DeviceAlarmTypeInfo("未接来电", "LocalAlarm", false));
            mTypeInfos.add(new DeviceAlarmTypeInfo("已接来电", "", false));
            mTypeInfos.add(new DeviceAlarmTypeInfo("徘徊检测", "PIRAlarm", false));
            mTypeInfos.add(new DeviceAlarmTypeInfo("设备被拔出", "ForceDismantleAlarm", false));
            mTypeInfos.add(new DeviceAlarmTypeInfo("低电量", "LowBattery", false));

        } else {
            mTypeInfos.add(new DeviceAlarmTypeInfo(0, "全部信息", "", true));
            mTypeInfos.add(new DeviceAlarmTypeInfo(1, "移动侦测", "VideoMotion", false));
            mTypeInfos.add(new DeviceAlarmTypeInfo(2, "人形检测", "appEventHumanDetectAlarm", false));

        }
    }

    @Override
    public void onDestroy() {
        // Undoes the two registrations made in initView.
        FunSupport.getInstance().removeOnFunDeviceAlarmListener(this);
        FunSDK.UnRegUser(userId);
        super.onDestroy();
    }

    @OnClick({R.id.layout_chooseAll, R.id.layout_delete, R.id.layout_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_cancel:
                popBackStack();
                break;
            case R.id.layout_chooseAll:
                switchChooseAll(!isChooseAll);
                break;
            case R.id.layout_delete:
                // isFastClick guards against a second delete request from a quick repeat tap.
                if (ViewOnClickUtils.isFastClick(view)) {
                    return;
                }
                delete();
                break;
        }
    }

    /**
     * Sets the chosen flag on every record in every group, not only the visible ones, and
     * remembers the new state for the next press.
     */
    private void switchChooseAll(boolean isChoose) {
        for (DeviceAlarmInfo info : mInfos) {
            for (DeviceAlarmInfo.DeviceAlarmList list : info.getDeviceAlarmList()) {
                list.setChoose(isChoose);
            }
        }
        mAdapter.notifyDataSetChanged();
        isChooseAll = isChoose;
    }

    /**
     * Joins the ids of chosen records with semicolons and then cuts off the trailing separator:
     * chosen ids a and b give "a;b;", then "a;b". With nothing chosen the string is empty, so a
     * toast is shown and no dialog opens.
     */
    private void delete() {
        StringBuilder idBuilder = new StringBuilder();
        for (DeviceAlarmInfo info : mInfos) {
            for (DeviceAlarmInfo.DeviceAlarmList list : info.getDeviceAlarmList()) {
                if (list.isChoose()) {
                    idBuilder.append(list.getAlarmId()).append(";");
                }
            }
        }
        String idStr = idBuilder.toString();
        if (Utils.isEmpty(idStr) || idStr.length() <= 0) {
            showToast("请选择文件");
            return;
        }
        idStr = idStr.substring(0, idStr.length() - 1);
        String finalIdStr = idStr;
        TipSureDialog dialog = new TipSureDialog(getActivity());
        // The delete runs only after confirmation; its outcome comes back as message 6012 in
        // OnFunSDKResult, which closes the loading dialog shown here.
        dialog.setData("确定删除?", view -> {
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            showLoadingDialog();
            MpsClient.Delete(userId, mFunDevice.devSn, finalIdStr, 0);
        });
        dialog.show();

    }

    /**
     * Expects each date as three dash-separated integers (year-month-day). The start time is set
     * to the first second of its day and the end time to the last second of its day, so the range
     * covers both whole days. If either date does not split into three integers, the time fields
     * are left as the new request object holds them.
     */
    private void initSearchInfo(XPMS_SEARCH_ALARMINFO_REQ req, String startDate, String endDate) {
        String[] split = startDate.split("-");
        String[] split1 = endDate.split("-");
        if (split.length == 3 && split1.length == 3 && Utils.isInteger(split[0]) &&
                Utils.isInteger(split[1]) && Utils.isInteger(split[2]) &&
                Utils.isInteger(split1[0]) && Utils.isInteger(split1[1]) && Utils.isInteger(split1[2])) {
            req.st_02_StarTime.st_0_year = Integer.parseInt(split[0]);
            req.st_02_StarTime.st_1_month = Integer.parseInt(split[1]);
            req.st_02_StarTime.st_2_day = Integer.parseInt(split[2]);
            req.st_02_StarTime.st_4_hour = 0;
            req.st_02_StarTime.st_5_minute = 0;
            req.st_02_StarTime.st_6_second = 0;

            req.st_03_EndTime.st_0_year = Integer.parseInt(split1[0]);
            req.st_03_EndTime.st_1_month = Integer.parseInt(split1[1]);
            req.st_03_EndTime.st_2_day = Integer.parseInt(split1[2]);
            req.st_03_EndTime.st_4_hour = 23;
            req.st_03_EndTime.st_5_minute = 59;
            req.st_03_EndTime.st_6_second = 59;
        }
        // 所有报警类型
        req.st_05_AlarmType = 0;
        req.st_06_Number = 128;
    }

    /**
     * The request carries the device serial number and the date range; the result comes back
     * through onDeviceAlarmSearchSuccess or onDeviceAlarmSearchFailed, and both close the loading
     * dialog shown here.
     */
    private void trySearchAlarm(String startDate, String endDate) {
        XPMS_SEARCH_ALARMINFO_REQ req = new XPMS_SEARCH_ALARMINFO_REQ();
        G.SetValue(req.st_00_Uuid, mFunDevice.getDevSn());
        initSearchInfo(req, startDate, endDate);
        showLoadingDialog();
        FunSupport.getInstance().requestDeviceSearchAlarmInfo(mFunDevice, req);
    }

    @Override
    public void onDeviceAlarmSearchSuccess(FunDevice funDevice, List<AlarmInfo> list) {
        cancelLoadingDialog();
        // Existing groups are dropped, since every search rebuilds the whole list.
        mInfos.clear();
        Map<String, List<DeviceAlarmInfo.DeviceAlarmList>> map = new HashMap<>();

        for (AlarmInfo info : list) {
            String event = info.getEvent();
            String date = info.getDate();
            String startTime = info.getStartTime();
            String alarmId = info.getId();
            String json = info.getOriginJson();
            // A LocalAlarm record gets the name at type index 1, or at index 2 when a passed-in
            // doorbell event has the same device serial, alarm id and alarm time. Any other record
            // gets the name of the type whose type string equals its raw event; with no match, the
            // raw event string is kept.
            if (mDoorbellEventInfos.size() > 0 && "LocalAlarm".equals(event)) {
                event = mTypeInfos.get(1).getName();
                for (DoorbellEventInfo eventInfo : mDoorbellEventInfos) {
                    if (mFunDevice.getDevSn().equals(eventInfo.getDeviceId())
                            && alarmId.equals(eventInfo.getAlarmId())
                            && startTime.equals(eventInfo.getAlarmTime())) {
                        event = mTypeInfos.get(2).getName();
                    }
                }
            } else {
                for (DeviceAlarmTypeInfo typeInfo : mTypeInfos) {
                    if (typeInfo.getType().equals(info.getEvent())) {
                        event = typeInfo.getName();
                    }
                }
            }

            // Records outside the range given by this.startDate and this.endDate are skipped, each
            // bound checked with DateUtils.isValid2 in yyyy-MM-dd format.
            if (DateUtils.isValid2(date, this.startDate, "yyyy-MM-dd")
                    && DateUtils.isValid2(this.endDate, date, "yyyy-MM-dd")) {
                // 判断是否是全部报警信息
                if (curPosition == 0) {
                    DeviceAlarmInfo.DeviceAlarmList bean = new DeviceAlarmInfo.DeviceAlarmList(event, date, startTime, alarmId, json);
                    // Records are grouped by their date string, one list per day.
                    if (map.containsKey(date)) {
                        List<DeviceAlarmInfo.DeviceAlarmList> lists = map.get(date);
                        if (lists != null) {
                            lists.add(bean);
                        }
                    } else {
                        List<DeviceAlarmInfo.DeviceAlarmList> lists = new ArrayList<>();
                        lists.add(bean);
                        map.put(date, lists);
                    }
                } else {
                    // Only records whose display name, set above, equals the chosen type's name
                    // are kept; a record still under its raw event string matches only if that
                    // string equals the name.
                    if (event.equals(mTypeInfos.get(curPosition).getName())) {
                        DeviceAlarmInfo.DeviceAlarmList bean = new DeviceAlarmInfo.DeviceAlarmList(event, date, startTime, alarmId, json);
                        if (map.containsKey(date)) {
                            List<DeviceAlarmInfo.DeviceAlarmList> lists = map.get(date);
                            if (lists != null) {
                                lists.add(bean);
                            }
                        } else {
                            List<DeviceAlarmInfo.DeviceAlarmList> lists = new ArrayList<>();
                            lists.add(bean);
                            map.put(date, lists);
                        }
                    }

                }
            }

        }

        for (Map.Entry<String, List<DeviceAlarmInfo.DeviceAlarmList>> listEntry : map.entrySet()) {
            List<DeviceAlarmInfo.DeviceAlarmList> value = listEntry.getValue();
            // Each day's records are ordered newest first by the difference of their parsed times.
            Collections.sort(value, (o1, o2) -> (int) (DateUtils.dateFormat(o2.getTime(), "yyyy-MM-dd HH:mm:ss") - DateUtils.dateFormat(o1.getTime(), "yyyy-MM-dd HH:mm:ss")));
            DeviceAlarmInfo info = new DeviceAlarmInfo(listEntry.getKey(), value);
            mInfos.add(info);

            // Days are ordered newest first; the sort runs after each insertion, so mInfos is
            // fully ordered once the loop ends.
            Collections.sort(mInfos, (o1, o2) -> Long.compare(DateUtils.dateFormat(o2.getDate(), "yyyy-MM-dd"), DateUtils.dateFormat(o1.getDate(), "yyyy-MM-dd")));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Rebuilt after sorting so that index i matches the i-th record shown, top to bottom.
        mAlarmLists = new ArrayList<>();
        for (DeviceAlarmInfo info : mInfos) {
            if (info.getDeviceAlarmList() != null) {
                mAlarmLists.addAll(info.getDeviceAlarmList());
            }
        }
        for (int i = 0; i < mAlarmLists.size(); i++) {
            DeviceAlarmInfo.DeviceAlarmList bean = mAlarmLists.get(i);
            String devSn = mFunDevice.getDevSn();

            // The file name, serial plus alarm id, is the suffix the 6004 handler checks before it
            // accepts a downloaded file.
            String picPath = Environment.getExternalStorageDirectory() + File.separator + ".alarmPic" + "/" + devSn + "_" + bean.getAlarmId() + ".jpg";
            // i is passed as the sequence number and comes back as msgContent.seq, which the
            // handler uses to find the record.
            MpsClient.DownloadAlarmImage(userId, devSn, picPath, bean.getJson(), 500, 320, i);
        }
    }


    @Override
    public void onDeviceAlarmReceived(FunDevice device, AlarmInfo alarmInfo) {

    }

    @Override
    public void onDeviceAlarmSearchFailed(FunDevice device, int errorId) {
        // Only the loading dialog is closed; the list keeps what it showed before.
        cancelLoadingDialog();
    }

    @Override
    public void onDeviceLanAlarmReceived(FunDevice device, AlarmInfo alarmInfo) {

    }

    @Override
    public int OnFunSDKResult(Message message, MsgContent msgContent) {
        switch (message.what) {
            // alarm image downloaded
            case 6004: {
                // With a negative arg1 no record is updated and the adapter is not refreshed.
                if (message.arg1 >= 0) {
                    String path = msgContent.str;
                    int alarmIndex = msgContent.seq;
                    // Out-of-range indexes, and files of another alarm, are dropped, for example when
                    // a newer search produced another list. The id loop also sets the path on any
                    // other record with the same alarm id.
                    if (alarmIndex >= 0 && mAlarmLists.size() > alarmIndex && path != null
                            && path.endsWith(mFunDevice.getDevSn() + "_" + mAlarmLists.get(alarmIndex).getAlarmId() + ".jpg")) {
                        mAlarmLists.get(alarmIndex).setPath(path);
                        for (DeviceAlarmInfo info : mInfos) {
                            if (info.getDeviceAlarmList() != null) {
                                for (DeviceAlarmInfo.DeviceAlarmList bean : info.getDeviceAlarmList()) {
                                    if (bean.getAlarmId().equals(mAlarmLists.get(alarmIndex).getAlarmId())) {
                                        bean.setPath(path);
                                    }
                                }
                            }
                        }
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            // alarm records deleted
            case 6012: {
                // On success the list is searched again so the deleted records disappear; on
                // failure nothing is reloaded.
                cancelLoadingDialog();
                if (message.arg1 >= 0) {
                    showToast("删除成功");
                    trySearchAlarm(startDate, endDate);
                } else {
                    showToast("删除失败");
                }
                break;
            }
            default:
                break;
        }
        // Returns 0 for every message, whether handled or not.
        return 0;
    }
}

/*
 * Shows a device's alarm events for a date range, grouped by day, with a large picture of the
 * chosen event at the top. Loading is a chain: initData asks the presenter for doorbell events,
 * getDoorbellEventListSuc stores them and starts the device alarm search, and
 * onDeviceAlarmSearchSuccess labels, filters and groups the alarms, then starts picture downloads.
 * Download results come back through OnFunSDKResult and are matched by seq: -1 means the large top
 * picture, and any other value is an index into mAlarmLists. The date arrows, the date picker and
 * the type dialog change startDate, endDate or curPosition and then restart the same chain.
 */
package com.zenvira.wlnPublic.module.home.device.ui.push;

import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.G;
import com.blankj.utilcode.util.SPUtils;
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
import com.lib.funsdk.support.widget.FunVideoView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmInfo;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.api.result.entity.DoorbellEventInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.BottomSelectAlarmDialog;
import com.zenvira.wlnPublic.module.home.device.adapter.DeviceAlarmAdapter;
import com.zenvira.wlnPublic.module.home.device.presenter.push.DeviceAlarmListContract;
import com.zenvira.wlnPublic.module.home.device.presenter.push.DeviceAlarmListPresenter;
import com.zenvira.wlnPublic.module.main.ImagePreviewActivity;
import com.zenvira.wlnPublic.util.BitmapUtils;
import com.zenvira.wlnPublic.util.DateUtils;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceAlarmListFragment extends BaseFragment implements DeviceAlarmListContract.View, OnFunDeviceAlarmListener, IFunSDKResult {
	@BindView(R.id.tv_date)
	TextView mTvDate;
	@BindView(R.id.list)
	RecyclerView mList;
	@BindView(R.id.iv_empty)
	ImageView mIvEmpty;
	@BindView(R.id.tv_empty)
	TextView mTvEmpty;
	@BindView(R.id.iv_top)
	ImageView mIvTop;
	@BindView(R.id.tv_type)
	TextView mTvType;
	@BindView(R.id.layout_all)
	ConstraintLayout mLayoutAll;

	private int deviceId;
	private int deviceType;
	private FunDevice mFunDevice;
	private int userId;
	/**
	 * Day groups shown by the adapter, newest day first. The adapter holds this same list object,
	 * so it is cleared and refilled in place rather than replaced.
	 */
	private List<DeviceAlarmInfo> mInfos;
	private DeviceAlarmAdapter mAdapter;
	private String startDate;
	private String endDate;
	private DeviceAlarmListPresenter mPresenter;
	/**
	 * Doorbell events from the presenter for the current range. A LocalAlarm whose id and start
	 * time match one of these for this device gets mTypeInfos entry 2's label instead of entry
	 * 1's.
	 */
	private ArrayList<DoorbellEventInfo> mDoorbellEventInfos;
	/**
	 * Filter choices for the bottom dialog. Each entry's id equals its index in the list, and
	 * curPosition relies on that.
	 */
	private List<DeviceAlarmTypeInfo> mTypeInfos;
	/**
	 * Selected filter: 0 keeps every alarm, and any other value keeps only alarms whose label
	 * equals mTypeInfos.get(curPosition).getName().
	 */
	private int curPosition = 0;
	/**
	 * Every alarm in mInfos, flattened in display order. A thumbnail download's seq is its index
	 * in this list.
	 */
	private List<DeviceAlarmInfo.DeviceAlarmList> mAlarmLists;
	@BindView(R.id.funVideoView)
	FunVideoView mFunVideoView;
	/**
	 * File of the large picture shown at the top, or empty after a failed download. Tapping the
	 * picture opens a preview only when this is non-empty.
	 */
	private String curIvPath;

	@Override
	public int getContextViewId() {
		return R.layout.fragment_device_alarm_list;
	}

	@Override
	public void initView() {
		mPresenter = new DeviceAlarmListPresenter(this,this);
		mList.setLayoutManager(new LinearLayoutManager(getContext()));
		mList.setHasFixedSize(true);
		if (getArguments() != null) {
			deviceId = getArguments().getInt("deviceId");
			deviceType = getArguments().getInt("deviceType");
		}
		mFunDevice = FunSupport.getInstance().findDeviceById(deviceId);
		// If no device has this id, the screen leaves before any callbacks are registered, because
		// every later step uses mFunDevice.
		if (mFunDevice == null) {
			popBackStack();
			return;
		}
		// Resets the value stored under this device's serial to 0 each time the screen is opened.
		SPUtils.getInstance().put(mFunDevice.getDevSn(),0);
		// Gets an SDK id bound to this IFunSDKResult. MpsClient downloads pass this id so their
		// results arrive in OnFunSDKResult, and onDestroy releases it with UnRegUser.
		userId = FunSDK.GetId(userId, this);
		// Delivers onDeviceAlarmSearchSuccess and onDeviceAlarmSearchFailed for the search made in
		// trySearchAlarm. onDestroy removes the listener.
		FunSupport.getInstance().registerOnFunDeviceAlarmListener(this);

		mInfos = new ArrayList<>();
		mAdapter = new DeviceAlarmAdapter(mInfos);
		mList.setAdapter(mAdapter);
		// Tapping a row clears the chosen flag on every row of every day, marks the tapped row,
		// and downloads its large picture with seq -1 so OnFunSDKResult shows it at the top. An
		// out-of-range group index does nothing, while an out-of-range child index still clears
		// every mark.
		mAdapter.setOnItemListClickListener((groupPosition, childPosition) -> {
			if (mInfos.size() > groupPosition) {
				for (DeviceAlarmInfo mInfo : mInfos) {
					List<DeviceAlarmInfo.DeviceAlarmList> deviceAlarmList = mInfo.getDeviceAlarmList();
					for (DeviceAlarmInfo.DeviceAlarmList alarmList : deviceAlarmList) {
						alarmList.setChoose(false);
					}
				}
				DeviceAlarmInfo alarmInfo = mInfos.get(groupPosition);
				if (alarmInfo != null) {
					List<DeviceAlarmInfo.DeviceAlarmList> deviceAlarmList = alarmInfo.getDeviceAlarmList();
					if (deviceAlarmList.size() > childPosition) {
						DeviceAlarmInfo.DeviceAlarmList alarmList = deviceAlarmList.get(childPosition);
						if (alarmList != null) {
							alarmList.setChoose(true);
							// Large pictures get a "big" prefix, so they never share a file with
							// the thumbnail of the same alarm, which uses the same folder and the
							// name without the prefix.
							String sFile = Environment.getExternalStorageDirectory() + File.separator + ".alarmPic" + "/" + "big" + mFunDevice.getDevSn() + "_" + alarmList.getAlarmId() + ".jpg";
							MpsClient.DownloadAlarmImage(userId, mFunDevice.getDevSn(), sFile, alarmList.getJson(), 0, 0, -1);
						}

					}
				}
				mAdapter.notifyDataSetChanged();
			}
		});

		initData();
	}

	private void initData() {
		mDoorbellEventInfos = new ArrayList<>();
		mTypeInfos = new ArrayList<>();
		// The fisheye lamp and normal monitor types hide the layout that opens the type filter
		// dialog.
		if (FunDevType.getType(deviceType) == FunDevType.EE_DEV_LAMP_FISHEYE || FunDevType.getType(deviceType) == FunDevType.EE_DEV_NORMAL_MONITOR) {
			mLayoutAll.setVisibility(View.GONE);
		}
		// Each entry's third argument is matched against the raw alarm event. An entry with an
		// empty one matches only an empty event, so it depends on other logic: entry 0 on
		// curPosition 0 meaning all, and the doorbell's entry 2 on the doorbell-event match in
		// onDeviceAlarmSearchSuccess.
		if (FunDevType.getType(deviceType) == FunDevType.EE_DEV_IDR) {
			mTypeInfos.add(new DeviceAlarmTypeInfo(0, "全部信息","",true));
			mTypeInfos.add(new DeviceAlarmTypeInfo(1, "未接来电","LocalAlarm",false));
			mTypeInfos.add(new DeviceAlarmTypeInfo(2, "已接来电","",false));
			mTypeInfos.add(new DeviceAlarmTypeInfo(3, "徘徊检测","PIRAlarm",false));
			mTypeInfos.add(new DeviceAlarmTypeInfo(4, "设备被拔出","ForceDismantleAlarm",false));
			mTypeInfos.add(new DeviceAlarmTypeInfo(5, "低电量","LowBattery",false));
		} else {
			mTypeInfos.add(new DeviceAlarmTypeInfo(0, "全部信息","",true));
			mTypeInfos.add(new DeviceAlarmTypeInfo(1, "移动侦测","VideoMotion",false));
			mTypeInfos.add(new DeviceAlarmTypeInfo(2, "人形检测","appEventHumanDetectAlarm",false));
		}
		// The default range covers seven calendar days, from six days before today through today,
		// both formatted as yyyy-MM-dd.
		startDate = DateUtils.getDateBefore(DateUtils.DateFormat(DateUtils.getCurDate(),"yyyy-MM-dd"),6,"yyyy-MM-dd");
		endDate = DateUtils.getDateBefore(DateUtils.DateFormat(DateUtils.getCurDate(),"yyyy-MM-dd"),0,"yyyy-MM-dd");
		mTvDate.setText(startDate + "~" + endDate);
		mPresenter.getDoorbellEventList(startDate, endDate);
	}


	@Override
	public void onDeviceAlarmReceived(FunDevice funDevice, AlarmInfo alarmInfo) {

	}

	@Override
	public void onDeviceLanAlarmReceived(FunDevice funDevice, AlarmInfo alarmInfo) {

	}

	@Override
	public void onResume() {
		QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
		super.onResume();
	}

	@Override
	public void onDestroy() {
		FunSupport.getInstance().removeOnFunDeviceAlarmListener(this);
		FunSDK.UnRegUser(userId);
		super.onDestroy();
	}

	@OnClick({R.id.iv_back, R.id.iv_left, R.id.iv_right, R.id.iv_date, R.id.tv_manage, R.id.iv_setting, R.id.iv_top, R.id.layout_all})
	public void onViewClicked(View view) {
		if (ViewOnClickUtils.isFastClick(view)) {
			return;
		}
		switch (view.getId()) {
			case R.id.iv_back:
				popBackStack();
				break;
			case R.id.iv_date:
				// 888 is the request code that onFragmentResult checks.
				startFragmentForResult(DeviceAlarmTimeFragment.newInstance(startDate, endDate), 888);
				break;
			case R.id.iv_left:
				// If getEndFormStartDay returns 6, as it does for the default week, both ends move
				// back 7 days and the length stays the same. Any other range, such as one picked
				// in the date dialog, resets to the default week ending today.
				if (DateUtils.getEndFormStartDay(startDate, endDate) == 6) {
					startDate = DateUtils.getDateBefore(startDate, 7, "yyyy-MM-dd");
					endDate = DateUtils.getDateBefore(endDate, 7, "yyyy-MM-dd");
				} else {
					startDate = DateUtils.getDateBefore(DateUtils.DateFormat(DateUtils.getCurDate(),"yyyy-MM-dd"),6,"yyyy-MM-dd");
					endDate = DateUtils.getDateBefore(DateUtils.DateFormat(DateUtils.getCurDate(),"yyyy-MM-dd"),0,"yyyy-MM-dd");
				}
				mTvDate.setText(startDate + "~" + endDate);
				mPresenter.getDoorbellEventList(startDate, endDate);
				break;
			case R.id.iv_right:
				// Follows the same rule as the left arrow but steps forward 7 days.
				if (DateUtils.getEndFormStartDay(startDate, endDate) == 6) {
					startDate = DateUtils.getDateAfter(startDate, 7, "yyyy-MM-dd");
					endDate = DateUtils.getDateAfter(endDate, 7, "yyyy-MM-dd");
				} else {
					startDate = DateUtils.getDateBefore(DateUtils.DateFormat(DateUtils.getCurDate(),"yyyy-MM-dd"),6,"yyyy-MM-dd");
					endDate = DateUtils.getDateBefore(DateUtils.DateFormat(DateUtils.getCurDate(),"yyyy-MM-dd"),0,"yyyy-MM-dd");
				}
				mTvDate.setText(startDate + "~" + endDate);
				mPresenter.getDoorbellEventList(startDate, endDate);
				break;
			case R.id.iv_setting:
			case R.id.tv_manage:
				// Passes the current range, filter id and doorbell event list to the manage
				// screen.
				startFragment(DeviceAlarmManageFragment.newInstance(deviceId,deviceType,startDate,endDate,curPosition,mDoorbellEventInfos));
				break;
			case R.id.iv_top:
				if (!Utils.isEmpty(curIvPath)) {
					ImagePreviewActivity.create(getActivity(), ImagePreviewActivity.PATH_TYPE, curIvPath);
				}
				break;
			case R.id.layout_all:
				BottomSelectAlarmDialog dialog = new BottomSelectAlarmDialog(getActivity());
				// Choosing a filter marks only that entry and shows its label. It then reruns the
				// whole fetch chain for the same range, because filtering happens while the search
				// result is grouped.
				dialog.setData(mTypeInfos, position -> {
					for (DeviceAlarmTypeInfo mTypeInfo : mTypeInfos) {
						mTypeInfo.setSelect(false);
					}
					mTypeInfos.get(position).setSelect(true);
					mTvType.setText(mTypeInfos.get(position).getName());
					// curPosition stores the entry's id, which is later used as a list index. This
					// works only because ids 0..n match list positions.
					curPosition = mTypeInfos.get(position).getId();
					mPresenter.getDoorbellEventList(startDate,endDate);
				});
				dialog.show();
				break;
		}
	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// -1 is Android's RESULT_OK. A cancelled picker or missing data leaves the range
		// unchanged.
		if (requestCode == 888 && resultCode == -1) {
			if (data != null) {
				startDate = data.getStringExtra("startDate");
				endDate = data.getStringExtra("endDate");
				mTvDate.setText(startDate + "~" + endDate);
				mPresenter.getDoorbellEventList(startDate,endDate);
			}
		}
	}

	private void showEmptyView() {
		mIvEmpty.setVisibility(View.VISIBLE);
		mTvEmpty.setVisibility(View.VISIBLE);
		mList.setVisibility(View.GONE);
	}

	private void showContentView() {
		mIvEmpty.setVisibility(View.GONE);
		mTvEmpty.setVisibility(View.GONE);
		mList.setVisibility(View.VISIBLE);
	}

	/**
	 * 拉取告警信息
	 */
	private void trySearchAlarm(String startDate, String endDate) {
		// Builds a search request keyed by the device serial and sends it. The loading dialog
		// stays open until the search callback reports success or failure.
		XPMS_SEARCH_ALARMINFO_REQ req = new XPMS_SEARCH_ALARMINFO_REQ();
		G.SetValue(req.st_00_Uuid, mFunDevice.getDevSn());
		initSearchInfo(req, startDate, endDate);
		showLoadingDialog();
		FunSupport.getInstance().requestDeviceSearchAlarmInfo(mFunDevice, req);
	}

	/**
	 * The start time is midnight of startDate and the end time is 23:59:59 of endDate, so the
	 * whole last day is included. Each yyyy-MM-dd string splits into three integers for year,
	 * month and day.
	 */
	private void initSearchInfo(XPMS_SEARCH_ALARMINFO_REQ req, String startDate, String endDate) {
		String[] split = startDate.split("-");
		String[] split1 = endDate.split("-");
		// If either date does not split into three integer parts, the time fields keep what the
		// new request holds, but channel and count below are still set.
		if (split.length == 3 && split1.length == 3 && Utils.isInteger(split[0]) && Utils.isInteger(split[1]) && Utils.isInteger(split[2]) && Utils.isInteger(split1[0]) && Utils.isInteger(split1[1]) && Utils.isInteger(split1[2])) {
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
		req.st_04_Channel = 0;
		req.st_06_Number = 128;
	}

	@Override
	public void onDeviceAlarmSearchSuccess(FunDevice funDevice, List<AlarmInfo> list) {
		cancelLoadingDialog();

		mInfos.clear();
		Map<String, List<DeviceAlarmInfo.DeviceAlarmList>> hashMap = new HashMap<>();
		String event;
		for (AlarmInfo alarminfo : list) {
			event = alarminfo.getEvent();
			String date = alarminfo.getDate();
			String startTime = alarminfo.getStartTime();
			String id = alarminfo.getId();
			String json = alarminfo.getOriginJson();
			// When doorbell events exist, a LocalAlarm gets entry 1's label, or entry 2's if a
			// doorbell event for this device has the same alarm id and time. With no doorbell
			// events it falls to the else branch, which also gives it entry 1's label through its
			// LocalAlarm type.
			if (mDoorbellEventInfos.size() > 0 && "LocalAlarm".equals(event)) {
				event = mTypeInfos.get(1).getName();
				for (DoorbellEventInfo doorbellEventInfo : mDoorbellEventInfos) {
					if (mFunDevice.getDevSn().equals(doorbellEventInfo.getDeviceId())) {
						if (id.equals(doorbellEventInfo.getAlarmId()) && startTime.equals(doorbellEventInfo.getAlarmTime())) {
							event = mTypeInfos.get(2).getName();
						}
					}
				}
			} else {
				// Other events take the label of the entry whose type string equals the raw event.
				// If nothing matches, the raw event string is kept, and that alarm then shows only
				// under curPosition 0.
				for (DeviceAlarmTypeInfo typeInfo : mTypeInfos) {
					if (typeInfo.getType().equals(alarminfo.getEvent())){
						event = typeInfo.getName();
					}
				}
			}
			// Keeps only alarms whose date passes isValid2 against both ends of the current range,
			// in these argument orders. Other alarms are dropped.
			if (DateUtils.isValid2(date, startDate, "yyyy-MM-dd") && DateUtils.isValid2(endDate, date, "yyyy-MM-dd")) {
				if (curPosition == 0) {
					DeviceAlarmInfo.DeviceAlarmList deviceAlarm = new DeviceAlarmInfo.DeviceAlarmList(event, date, startTime, id, json);
					if (hashMap.containsKey(date)) {
						List<DeviceAlarmInfo.DeviceAlarmList> deviceAlarmList = hashMap.get(date);
						if (deviceAlarmList != null) {
							deviceAlarmList.add(deviceAlarm);
						}
					} else {
						List<DeviceAlarmInfo.DeviceAlarmList> deviceAlarmList = new ArrayList<>();
						deviceAlarmList.add(deviceAlarm);
						hashMap.put(date, deviceAlarmList);
					}
				} else {
					// Filtering compares display labels, not raw events, so two entries with the
					// same name would share alarms.
					if (event.equals(mTypeInfos.get(curPosition).getName())) {
						DeviceAlarmInfo.DeviceAlarmList deviceAlarm = new DeviceAlarmInfo.DeviceAlarmList(event, date, startTime, id, json);
						if (hashMap.containsKey(date)) {
							List<DeviceAlarmInfo.DeviceAlarmList> deviceAlarmList = hashMap.get(date);
							if (deviceAlarmList != null) {
								deviceAlarmList.add(deviceAlarm);
							}
						} else {
							List<DeviceAlarmInfo.DeviceAlarmList> deviceAlarmList = new ArrayList<>();
							deviceAlarmList.add(deviceAlarm);
							hashMap.put(date, deviceAlarmList);
						}
					}
				}

			}

		}
		Set<Map.Entry<String, List<DeviceAlarmInfo.DeviceAlarmList>>> entries = hashMap.entrySet();
		for (Map.Entry<String, List<DeviceAlarmInfo.DeviceAlarmList>> entry : entries) {
			List<DeviceAlarmInfo.DeviceAlarmList> value = entry.getValue();
			// Within a day, rows are ordered with the newest time first.
			Collections.sort(value, (o1, o2) -> (int) (DateUtils.dateFormat(o2.getTime(), "yyyy-MM-dd HH:mm:ss") - DateUtils.dateFormat(o1.getTime(), "yyyy-MM-dd HH:mm:ss")));
			DeviceAlarmInfo deviceAlarmInfo = new DeviceAlarmInfo(entry.getKey(), value);
			mInfos.add(deviceAlarmInfo);
			// Days are kept newest first. Sorting after each add gives the same final order as one
			// sort at the end.
			Collections.sort(mInfos, (o1, o2) -> Long.compare(DateUtils.dateFormat(o2.getDate(), "yyyy-MM-dd"), DateUtils.dateFormat(o1.getDate(), "yyyy-MM-dd")));

		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}

		// An empty result, including one where every alarm was filtered out, shows the empty view.
		// The top picture keeps whatever it last showed.
		if (mInfos.size() <= 0) {
			showToast("暂无事件");
			showEmptyView();
		} else {
			showContentView();
			// Auto-selects the first row of the newest day and downloads its large picture with
			// seq -1, as a tap would.
			if (mInfos.get(0).getDeviceAlarmList().size() > 0) {
				DeviceAlarmInfo.DeviceAlarmList deviceAlarmList = mInfos.get(0).getDeviceAlarmList().get(0);
				deviceAlarmList.setChoose(true);
				String json = deviceAlarmList.getJson();
				String sFile = Environment.getExternalStorageDirectory() + File.separator + ".alarmPic" + "/" + "big" + mFunDevice.getDevSn() + "_" + deviceAlarmList.getAlarmId() + ".jpg";
				MpsClient.DownloadAlarmImage(userId, mFunDevice.getDevSn(), sFile, json, 0, 0,-1);
			}
			// The flat list is rebuilt in the same order as the adapter rows, so each seq indexes
			// the matching row.
			mAlarmLists = new ArrayList<>();
			for (DeviceAlarmInfo mInfo : mInfos) {
				if (mInfo.getDeviceAlarmList() != null) {
					mAlarmLists.addAll(mInfo.getDeviceAlarmList());
				}
			}

			// 下载图片
			for (int i = 0; i < mAlarmLists.size(); i++) {
				DeviceAlarmInfo.DeviceAlarmList lists = mAlarmLists.get(i);
				String devSn = mFunDevice.getDevSn();
				String sFile = Environment.getExternalStorageDirectory() + File.separator + ".alarmPic" + "/" + devSn + "_" + lists.getAlarmId() + ".jpg";
				// Each thumbnail requests 500 by 320 and passes its index as seq, so the result
				// can be routed back to its row.
				MpsClient.DownloadAlarmImage(userId, devSn, sFile, lists.getJson(), 500, 320, i);
			}

		}

	}

	@Override
	public void onDeviceAlarmSearchFailed(FunDevice funDevice, int i) {
		showEmptyView();
		cancelLoadingDialog();
	}

	@Override
	public int OnFunSDKResult(Message msg, MsgContent msgContent) {
		switch (msg.what) {
			// For message 6004, msgContent.str holds the file path and msgContent.seq the seq
			// given to DownloadAlarmImage. An arg1 below 0 takes the failure branch.
			case 6004:
				if (msg.arg1 >= 0) {
					String filePath = msgContent.str;
					int seq = msgContent.seq;
					// seq -1 is the large top picture. Its path is kept so that tapping the
					// picture can open the preview.
					if (seq == -1) {
						curIvPath = filePath;
						mIvTop.setImageBitmap(BitmapUtils.getLocalBitmap(filePath));
					} else {
						// A seq outside mAlarmLists, or whose file belongs to another alarm, is
						// ignored. The path is also copied to entries
						// in mInfos with the same alarm id, because the adapter reads mInfos.
						if (mAlarmLists.size() > seq && filePath != null && filePath.endsWith(mFunDevice.getDevSn() + "_" + mAlarmLists.get(seq).getAlarmId() + ".jpg")) {
							mAlarmLists.get(seq).setPath(filePath);
							for (DeviceAlarmInfo mInfo : mInfos) {
								if (mInfo.getDeviceAlarmList() != null) {
									List<DeviceAlarmInfo.DeviceAlarmList> deviceAlarmList = mInfo.getDeviceAlarmList();
									for (DeviceAlarmInfo.DeviceAlarmList list : deviceAlarmList) {
										if (list.getAlarmId().equals(mAlarmLists.get(seq).getAlarmId())) {
											list.setPath(filePath);
										}
									}
								}

							}
						}
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
					}
				} else {
					// Only a failed large picture changes the screen: the top image falls back to
					// a built-in mipmap, and clearing curIvPath disables the preview. Failed
					// thumbnails change nothing.
					int seq = msgContent.seq;
					if (seq == -1) {
						curIvPath = "";
						mIvTop.setImageResource(R.mipmap.ic_scene_recommend_go_home);
					}
				}
				break;
		}
		return 0;
	}

	@Override
	public void getDoorbellEventListStart() {
		showLoadingDialog();
	}

	@Override
	public void getDoorbellEventListSuc(List<DoorbellEventInfo> data) {
		cancelLoadingDialog();
		mDoorbellEventInfos.clear();
		// Null data leaves the list empty and the alarm search still runs, so every LocalAlarm
		// then gets entry 1's label.
		if (data != null ) {
			mDoorbellEventInfos.addAll(data);
		}
		trySearchAlarm(startDate,endDate);
	}

	@Override
	public void getDoorbellEventListFail() {
		cancelLoadingDialog();
	}
}

/*
 * Root activity that hosts MainFragment as its first fragment inside the R.id.main container and,
 * on creation, builds the list of alarm sounds handed to FunSupport. The list starts with a
 * system-default entry. The device's ringtones are then read on a new thread and appended on the
 * main thread before the whole list is passed to setRingList.
 */
package com.zenvira.wlnPublic.module.main;

import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import com.lib.funsdk.support.FunSupport;
import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.annotation.LatestVisitRecord;
import com.zenvira.wlnPublic.App;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@LatestVisitRecord
@DefaultFirstFragment(MainFragment.class)
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getRingtoneList();
    }

    @Override
    protected void onDestroy() {
        ((App) getApplication()).exit();
        super.onDestroy();
    }

    @Override
    protected int getContextViewId() {
        return R.id.main;
    }

    private void getRingtoneList() {
        List<DeviceAlarmTypeInfo> listAlarm = new ArrayList<>();
        //设置默认铃声为第一项
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), defaultUri);
        // Entry 0 is the default ringtone, so it stays first whatever the background query
        // returns.
        DeviceAlarmTypeInfo info = new DeviceAlarmTypeInfo(0, "跟随系统", ringtone, false);
        listAlarm.add(info);

        Observable.create((ObservableOnSubscribe<List<DeviceAlarmTypeInfo>>) emitter -> {
            List<DeviceAlarmTypeInfo> list = new ArrayList<>();
            RingtoneManager rtMgr = new RingtoneManager(getApplicationContext());
            Cursor cursor = rtMgr.getCursor();
            // 获取最大管理数目
            int maxCount = cursor.getCount();
            // Ids are the cursor position plus one, so none clashes with the default's 0. With
            // three ringtones the ids run 1, 2, 3; a position whose ringtone is null is skipped,
            // leaving a gap.
            for (int i = 0; i < maxCount; i++) {
                if (rtMgr.getRingtone(i) != null) {
                    DeviceAlarmTypeInfo alarmType = new DeviceAlarmTypeInfo(i + 1
                            , rtMgr.getRingtone(i).getTitle(App.getInstance())
                            , rtMgr.getRingtone(i), false);
                    list.add(alarmType);
                }
            }
            // 用完RingtoneManager后记得要关闭cursor
            cursor.close();
            emitter.onNext(list);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // setRingList runs even when the query found nothing, so FunSupport gets at
                    // least the default entry.
                    if (list != null && list.size() > 0) {
                        listAlarm.addAll(list);
                    }
                    FunSupport.getInstance().setRingList(listAlarm);
                });
    }
}

/*
 * Each test links a doorbell through DoorUi and the push service, raises an alarm through
 * FunSupport, and checks what the app does. A LocalAlarm opens DevicePushActivity with one
 * notification. Refusing closes it and the list shows 未接来电. Answering stores the alarm id under
 * the account and lists it as 已接来电. Ignoring it lets the screen close by itself. A PIRAlarm only
 * posts a notification. The last test deletes the missed call from the list and checks that only
 * the PIR alarm remains on the device.
 */
package com.zenvira.wlnPublic.module.home.device.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.funsdk.support.FunSupport;
import com.lib.funsdk.support.config.AlarmInfo;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.device.ui.push.DeviceAlarmListActivity;
import com.zenvira.wlnPublic.module.home.device.ui.push.DeviceAlarmManageFragment;
import com.zenvira.wlnPublic.module.home.device.ui.push.DevicePushActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.Doorbells;
import standin.StandInRule;

/**
 * A doorbell press reaches the phone through the push service: the call screen and a
 * notification that opens the alarm list; the list's records can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorAlarmTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    /** Opens the doorbell, lets the push service link it, then goes back to Home. */
    private DoorUi linked(String phone) {
        DoorUi ui = DoorUi.open(app, phone);
        assertTrue("push service not started", ui.serviceRunning());
        // The run of 2500 follows the service check so the linking finishes before any alarm is
        // raised.
        app.run(2500);
        return ui;
    }

    /**
     * Sends the first notification's content intent, as a tap would, and waits for the alarm list.
     * Callers need at least one notification, else get(0) throws.
     */
    private void openFromNotification(DoorUi ui) throws Exception {
        Notification n = DoorUi.notifications().get(0);
        n.contentIntent.send();
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceAlarmListActivity, 5000));
    }

    /**
     * Climbs from the text view to the RecyclerView's direct child, which is the row itself, and
     * clicks it. A view with no RecyclerView above it ends in an exception at the top of the tree.
     */
    private static void tapRow(View text) {
        View item = text;
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    @Test
    public void doorbellPressOpensCallScreenAndListsAsMissedCall() throws Exception {
        DoorUi ui = linked("13800001311");
        FunSupport.getInstance().raiseAlarm(ui.sn, "LocalAlarm");
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DevicePushActivity, 5000));
        // Exactly one notification accompanies the call screen.
        assertEquals(1, DoorUi.notifications().size());
        ui.click(R.id.iv_refuse);
        // Checked right after the click without polling, so refusing must close the call screen
        // within the click itself.
        assertFalse(app.screen(), app.current() instanceof DevicePushActivity);

        openFromNotification(ui);
        ui.waitFor("未接来电");
        System.out.println(app.screen());
    }

    @Test
    public void answeredCallIsSavedAndListedAsAnswered() throws Exception {
        DoorUi ui = linked("13800001312");
        AlarmInfo alarm = FunSupport.getInstance().raiseAlarm(ui.sn, "LocalAlarm");
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DevicePushActivity, 5000));
        ui.click(R.id.iv_agree);
        // Answering must add the raised alarm's id to the account's stored doorbell alarm ids.
        assertTrue(app.screen(), app.runUntil(() -> Doorbells.alarmIds("13800001312").contains(alarm.getId()), 5000));

        openFromNotification(ui);
        ui.waitFor("已接来电");
    }

    @Test
    public void unansweredCallScreenClosesAfter15Seconds() {
        DoorUi ui = linked("13800001313");
        FunSupport.getInstance().raiseAlarm(ui.sn, "LocalAlarm");
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DevicePushActivity, 5000));
        // The limit of 17000 leaves room past the 15 seconds in the test's name for the screen to
        // close by itself.
        assertTrue(app.screen(), app.runUntil(() -> !(app.current() instanceof DevicePushActivity), 17000));
    }

    @Test
    public void motionAlarmOnlyNotifies() {
        DoorUi ui = linked("13800001314");
        FunSupport.getInstance().raiseAlarm(ui.sn, "PIRAlarm");
        app.run(1500);
        // After a PIR alarm and a run of 1500, no call screen may be showing, yet one notification
        // exists.
        assertFalse(app.screen(), app.current() instanceof DevicePushActivity);
        assertEquals(1, DoorUi.notifications().size());
    }

    @Test
    public void deletingSelectedRecordsRemovesThem() throws Exception {
        DoorUi ui = linked("13800001315");
        AlarmInfo kept = FunSupport.getInstance().raiseAlarm(ui.sn, "PIRAlarm");
        AlarmInfo gone = FunSupport.getInstance().raiseAlarm(ui.sn, "LocalAlarm");
        app.run(1500);
        // Closes the call screen raised by the LocalAlarm before the list is opened from the
        // notification.
        app.current().finish();
        openFromNotification(ui);
        ui.waitFor("徘徊检测");
        ui.click(R.id.tv_manage);
        ui.waitFor(DeviceAlarmManageFragment.class);
        // Selects the LocalAlarm's row, listed as 未接来电 because it was never answered. The PIRAlarm
        // is listed as 徘徊检测.
        tapRow(AppDriver.withText(ui.root(), "未接来电"));
        ui.click(R.id.layout_delete);
        ui.tap("确定");
        assertTrue(app.screen(), app.runUntil(() -> ui.device.findAlarm(gone.getId()) == null, 5000));
        app.run(1000);
        assertTrue(app.screen(), AppDriver.withText(ui.root(), "未接来电") == null);
        assertTrue(app.screen(), AppDriver.withText(ui.root(), "徘徊检测") != null);
        // The search from 0 to Long.MAX_VALUE covers all times, so the device must hold only the
        // kept alarm. The list comparison uses AlarmInfo's equals.
        assertEquals(Collections.singletonList(kept), ui.device.findAlarms(0, Long.MAX_VALUE, 0));
    }
}

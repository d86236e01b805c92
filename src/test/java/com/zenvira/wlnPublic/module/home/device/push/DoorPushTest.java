/*
 * Two Robolectric scenarios on a doorbell opened through DoorUi. In the first, an alarm raised on
 * the SDK's device posts a notification whose tap opens DeviceAlarmListActivity, and a date range
 * picked there is checked in the list header. In the second, logging out from the personal page
 * must stop the push service, so a later alarm posts nothing. Each test signs in with its own
 * phone number, so the accounts stay apart.
 */
package com.zenvira.wlnPublic.module.home.device.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lib.funsdk.support.FunSupport;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.device.ui.push.DeviceAlarmListActivity;
import com.zenvira.wlnPublic.module.home.device.ui.push.DeviceAlarmListFragment;
import com.zenvira.wlnPublic.module.home.device.ui.push.DeviceAlarmTimeFragment;
import com.zenvira.wlnPublic.module.main.MainActivity;
import com.zenvira.wlnPublic.module.mine.ui.PersonalFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;

import standin.StandInRule;

/** The alarm list's date range, and the push service ending with the user's log out. */
@RunWith(RobolectricTestRunner.class)
public class DoorPushTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void pickedRangeIsHandedBackToTheList() throws Exception {
        // The 2.5 s run lets Home and the live view finish their posted work before the alarm is
        // raised.
        DoorUi ui = DoorUi.open(app, "13800001321");
        app.run(2500);
        FunSupport.getInstance().raiseAlarm(ui.sn, "PIRAlarm");
        app.run(1500);
        // Sends the first notification's content intent as a tap would; get(0) throws if the alarm
        // posted nothing.
        DoorUi.notifications().get(0).contentIntent.send();
        assertTrue(app.screen(), app.runUntil(() -> app.current() instanceof DeviceAlarmListActivity, 5000));
        ui.waitFor("徘徊检测");

        ui.click(R.id.iv_date);
        ui.waitFor(DeviceAlarmTimeFragment.class);
        // Today is taken in GMT+8 rather than the JVM's default zone. Saving with only the
        // end-time row touched must give a seven-day span, today minus 6 through today, written as
        // two ISO dates joined by ~.
        LocalDate today = LocalDate.now(ZoneId.of("GMT+8"));
        ui.click(R.id.layout_endTime);
        ui.click(R.id.btn_save);
        ui.waitFor(DeviceAlarmListFragment.class);
        assertEquals(today.minusDays(6) + "~" + today, ((TextView) ui.root().findViewById(R.id.tv_date)).getText().toString());
        ui.waitFor("徘徊检测");
    }

    @Test
    public void logOutStopsAlarmPush() {
        DoorUi ui = DoorUi.open(app, "13800001322");
        app.run(2500);
        // Finishing the live view is how the test returns to MainActivity before opening the
        // profile.
        app.current().finish();
        assertTrue(app.runUntil(() -> app.current() instanceof MainActivity, 5000));
        ui.tap("我的");
        ui.waitFor("用户1322");
        ui.click(R.id.layout_personal);
        ui.waitFor(PersonalFragment.class);
        ui.click(R.id.btn_exit);
        app.dialog().findViewById(R.id.tv_sure).performClick();
        app.run(1000);
        // After stopServiceIfAsked, serviceRunning is false when the app asked Android to stop the
        // service, because the helper then destroys it and clears its controller.
        ui.stopServiceIfAsked();
        assertFalse("push service still running", ui.serviceRunning());

        // With the service gone, a fresh alarm must leave the notification list empty.
        FunSupport.getInstance().raiseAlarm(ui.sn, "LocalAlarm");
        app.run(1500);
        assertTrue(DoorUi.notifications().isEmpty());
    }
}

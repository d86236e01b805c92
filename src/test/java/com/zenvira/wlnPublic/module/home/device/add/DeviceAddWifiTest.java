/*
 * Runs the whole Wi-Fi add of a switch against DeviceHotspot. Before each test, signIn gives the
 * account an empty device list and puts the phone on the home Wi-Fi. Each test scripts the device
 * with DeviceHotspot.device, whose last argument decides whether it answers, then walks the steps
 * to the hand-over. The success case checks the Wi-Fi data the device received, names the switch
 * and expects DeviceHotspot.clientId() on the account. The other cases push the main looper past
 * the 60 s deadline, or reuse another account's id, and check the end screen and the stored ids.
 */
package com.zenvira.wlnPublic.module.home.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.home.HomeScreen;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAddErrorFragment;
import com.zenvira.wlnPublic.module.home.device.ui.DeviceAddSucFragment;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DeviceHotspot;
import standin.HomeData;
import standin.StandInRule;

/** Adding a switch over the Wi-Fi steps, with the UDP stand-in device on its hotspot. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddWifiTest {
    /**
     * A separate account from the serial tests; the refusal test uses yet another number for the
     * owner of the taken id.
     */
    private static final String PHONE = "13800000021";

    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();
    private final DeviceAddSteps steps = new DeviceAddSteps(app);

    @Before
    public void signIn() {
        HomeScreen.signIn(PHONE, "[]");
        DeviceAddSteps.phone();
    }

    @Test
    public void wifiAddEndsOnSuccessAndHomeListsTheSwitch() {
        // true makes the device answer after it receives the Wi-Fi data; the silent case passes
        // false.
        DeviceHotspot.device(DeviceAddSteps.DEVICE_BSSID, "1", true);
        steps.openAdd();
        // Step one must show the SSID that phone() set on the WifiInfo.
        assertEquals(DeviceAddSteps.HOME_WIFI, ((TextView) steps.view().findViewById(R.id.tv_wifi)).getText().toString());
        steps.wifiStepsToHandOver("secret-88");

        // deviceGetsWifi also moves the phone back to the home Wi-Fi, so the registration that
        // follows runs on the home network.
        assertTrue(steps.deviceGetsWifi());
        JsonObject wifi = JsonParser.parseString(DeviceHotspot.received()).getAsJsonObject();
        assertEquals(DeviceAddSteps.HOME_WIFI, wifi.get("ssid").getAsString());
        // The password typed in step one reaches the device unchanged.
        assertEquals("secret-88", wifi.get("pwd").getAsString());

        assertTrue(app.screen(), app.runUntil(() -> app.fragment() instanceof DeviceAddSucFragment, 15000));
        steps.type(R.id.et_name, "书房开关");
        steps.tap(R.id.btn_sure);

        assertTrue(app.screen(), app.runUntil(() -> HomeScreen.names(app.current().getWindow().getDecorView())
                .contains("书房开关"), 8000));
        // The stored id is the client id the device reported, not the hotspot's BSSID.
        assertEquals(Collections.singletonList(DeviceHotspot.clientId()), HomeData.deviceIds(PHONE));
    }

    @Test
    public void aRegistrationStillRunningAtTheDeadlineEndsOnSuccess() {
        DeviceHotspot.device(DeviceAddSteps.DEVICE_BSSID, "1", true);
        steps.openAdd();
        steps.wifiStepsToHandOver("secret-88");
        assertTrue(steps.deviceGetsWifi());
        // The register_device text on the step marks that the reply was accepted and registration
        // has begun.
        String registering = app.current().getString(R.string.register_device);
        assertTrue(app.runUntil(() -> registering.equals(((TextView) steps.view()
                .findViewById(R.id.tv_add_device)).getText().toString()), 8000));
        app.run(200);

        // the registration goes out 3 s after the reply; the 60 s deadline passes while it runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Success here shows the deadline firing during a running registration does not turn it
        // into an error.
        assertTrue(app.screen(), app.runUntil(() -> app.fragment() instanceof DeviceAddSucFragment, 15000));
    }

    @Test
    public void noReplyFromTheDeviceEndsOnTheErrorScreen() {
        // false: the device receives the data but never replies.
        DeviceHotspot.device(DeviceAddSteps.DEVICE_BSSID, "1", false);
        steps.openAdd();
        steps.wifiStepsToHandOver("secret-88");
        // Waits only for receipt, without deviceGetsWifi, so the phone stays on the hotspot.
        assertTrue(app.runUntil(() -> DeviceHotspot.received() != null, 8000));

        // idleFor advances the paused main looper's clock by 61 s and runs every task due in that
        // time, including the 60 s deadline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        app.run(300);
        assertTrue(app.screen(), app.fragment() instanceof DeviceAddErrorFragment);
        assertTrue(HomeData.deviceIds(PHONE).isEmpty());
    }

    @Test
    public void deviceCloudRefusalEndsOnTheErrorScreen() {
        // Another account already owns a switch; its id is the one the device will claim.
        HomeData.user("13800000022", "[{\"name\":\"别人的开关\"}]");
        String taken = HomeData.deviceIds("13800000022").get(0);
        DeviceHotspot.device(DeviceAddSteps.DEVICE_BSSID, "1", true);
        // The device reports that taken id as its cliendId, so registering it on this account must
        // be refused.
        DeviceHotspot.answers("{\"step\":\"2\",\"errCode\":\"0\",\"cliendId\":\"" + taken
                + "\",\"productClass\":\"1\",\"productFunc\":\"m\",\"productModel\":\"s\"}");
        steps.openAdd();
        steps.wifiStepsToHandOver("secret-88");
        assertTrue(steps.deviceGetsWifi());

        assertTrue(app.screen(), app.runUntil(() -> app.fragment() instanceof DeviceAddErrorFragment, 15000));
        // The refusal leaves this account with no device.
        assertTrue(HomeData.deviceIds(PHONE).isEmpty());
    }
}

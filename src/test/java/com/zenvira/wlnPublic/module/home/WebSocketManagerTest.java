package com.zenvira.wlnPublic.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;
import com.zenvira.wlnPublic.api.result.entity.WsWlnInfo;
import com.zenvira.wlnPublic.module.WebSocketManager;
import com.zenvira.wlnPublic.module.main.MainActivity;
import com.zenvira.wlnPublic.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.HomeData;
import standin.StandInRule;

/** The hub socket of a signed-in user: device state frames become bus events; the OTA report. */
@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {
    private static final String PHONE = "13800000003";
    /**
     * Every bus tag the tests listen on; an event posted under any other tag is not recorded.
     */
    private static final String[] TAGS = {"ONLINE_DEVICE_SUC_CODE", "OFFLINE_DEVICE_SUC_CODE", "DEVICE_DOOR_CLICK_CODE",
            "DEVICE_DOOR_LOCK_CODE", "OPEN_DEVICE_SUC_CODE", "CLOSE_DEVICE_SUC_CODE", "CHANNEL_DEVICE_SWITCH_CODE",
            "LIGHT_DEVICE_SWITCH_CODE", "UPDATE_DEVICE_SUC_CODE"};

    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();
    private final List<String> events = new ArrayList<>();
    private final List<Object> payloads = new ArrayList<>();

    private String id;

    private void signedInWithHub() {
        HomeScreen.signIn(PHONE, "[{\"name\":\"四路开关\",\"type\":\"4\",\"channels\":2,\"model\":\"WLN-4\"}]");
        app.start(MainActivity.class);
        assertTrue("userOnline accepted", app.runUntil(() -> HomeData.sockets(PHONE) == 1, 6000));
        id = HomeData.deviceIds(PHONE).get(0);
        for (String tag : TAGS) {
            // The anonymous callback captures the loop's tag, so each event is logged under the
            // tag it was posted to, with its payload at the same index.
            RxBus.getDefault().subscribe(this, tag, new RxBus.Callback<Object>() {
                @Override
                public void onEvent(Object o) {
                    events.add(tag);
                    payloads.add(o);
                }
            });
        }
    }

    /**
     * Runs after each test, a failed one too, so no callback of this instance stays on the bus.
     */
    @After
    public void unsubscribe() {
        RxBus.getDefault().unregister(this);
    }

    private List<String> after(String params) {
        events.clear();
        payloads.clear();
        HomeData.report(id, params);
        app.runUntil(() -> !events.isEmpty(), 1000);
        app.run(200);
        return new ArrayList<>(events);
    }

    @Test
    public void eachKindOfStateFramePostsItsEvents() {
        signedInWithHub();

        assertEquals(List.of("OFFLINE_DEVICE_SUC_CODE"), after("{\"onlineStatus\":\"offLine\"}"));
        // The offline event's payload is the device id alone.
        assertEquals(id, payloads.get(0));
        assertEquals(List.of("ONLINE_DEVICE_SUC_CODE"), after("{\"onlineStatus\":\"onLine\"}"));
        assertEquals(List.of("DEVICE_DOOR_CLICK_CODE"), after("{\"mode\":\"click\"}"));
        assertEquals(List.of("DEVICE_DOOR_LOCK_CODE"), after("{\"mode\":\"lock\"}"));
        assertEquals(List.of("OPEN_DEVICE_SUC_CODE"), after("{\"switch\":{\"channel\":0,\"status\":\"on\"}}"));
        assertEquals(List.of("CLOSE_DEVICE_SUC_CODE"), after("{\"switch\":{\"channel\":0,\"status\":\"off\"}}"));
        assertEquals(List.of("CHANNEL_DEVICE_SWITCH_CODE"), after("{\"switches\":[{\"channel\":2,\"status\":\"on\"}]}"));
        // The channel event carries the whole parsed frame, so the channel number 2 can be read
        // back from it.
        WsWlnInfo channel = (WsWlnInfo) payloads.get(0);
        assertEquals(2, channel.getParams().getSwitches().get(0).getChannel());
        assertEquals(List.of("LIGHT_DEVICE_SWITCH_CODE"), after("{\"ltype\":\"white\",\"white\":{\"br\":50,\"ct\":20}}"));
        // Several states in one frame post one event each; a firmware report alone posts nothing.
        assertEquals(List.of("ONLINE_DEVICE_SUC_CODE", "OPEN_DEVICE_SUC_CODE"),
                after("{\"onlineStatus\":\"onLine\",\"switch\":{\"status\":\"on\"}}"));
        assertEquals(List.of(), after("{\"fwVersion\":\"1.0.1\"}"));
    }

    @Test
    public void upgradeThroughTheHubIsReportedOnceWithTheNewVersion() {
        signedInWithHub();
        DeviceDetailInfo.OtaInfoDtoBean ota = new DeviceDetailInfo.OtaInfoDtoBean();
        ota.setModel("WLN-4");
        ota.setVersion("2.1.0");

        WebSocketManager.getInstance().updateDevice(id, ota);

        assertTrue(app.runUntil(() -> events.contains("UPDATE_DEVICE_SUC_CODE"), 6000));
        assertTrue(HomeData.device(id).contains("\"fwVersion\":\"2.1.0\""));
        // No entry is left under the device id once the report is done.
        assertFalse("reported once", SPUtils.getInstance().contains(id));
    }
}

/*
 * Tests the sunrise/sunset condition: openSunSet puts a location string under the
 * StandInLocation.SETTING system property, signs in with no devices and opens a new sunrise/sunset
 * condition, so the city row starts on 厦门 (Xiamen). One test picks another city and saves a sunset
 * condition; the other filters the city list by search text.
 */
package com.zenvira.wlnPublic.module.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tencent.map.geolocation.StandInLocation;
import com.zenvira.wlnPublic.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** The sunrise/sunset condition: the device location, the city picker and its search. */
@RunWith(RobolectricTestRunner.class)
public class SceneSunSetFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final SceneScreens ui = new SceneScreens();

    private void openSunSet() {
        // Set before Main starts so the location is in place when the condition screen asks for
        // it.
        System.setProperty(StandInLocation.SETTING, "24.4798,118.0894,厦门市,350203");
        ui.signIn("[]");
        ui.openScenes();
        ui.tap(R.id.btn_add);
        ui.tap(R.id.layout_addCondition);
        ui.tap("日出日落");
    }

    @After
    public void noLocation() {
        // System properties outlive a test, so this is cleared after each one to keep it from
        // leaking into the next.
        System.clearProperty(StandInLocation.SETTING);
    }

    @Test
    public void sunsetConditionTakesTheChosenCity() {
        openSunSet();
        ui.waitFor("城市 | 厦门");
        ui.tap(R.id.layout_city);
        ui.waitFor("成都");
        ui.tap("深圳");
        ui.waitFor("城市 | 深圳");
        ui.tap(R.id.layout_sunset);
        ui.tap(R.id.btn_save);
        ui.waitFor("日落 | 深圳");
    }

    @Test
    public void citySearchListsOnlyMatchingCities() {
        openSunSet();
        ui.tap(R.id.layout_city);
        ui.waitFor("成都");
        ui.find(R.id.et_search).requestFocus();
        ((EditText) ui.find(R.id.et_search)).setText("州");
        ui.waitFor("杭州");
        String screen = ui.app.screen();
        assertTrue(screen, screen.contains("广州"));
        assertFalse(screen, screen.contains("成都"));
    }
}

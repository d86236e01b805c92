/*
 * Starts SplashActivity with nothing accepted, accepts the agreement dialog and waits for
 * MainFragment. It then starts Splash again in the same test to check the acceptance is kept: no
 * dialog, and Main follows on its own.
 */
package com.zenvira.wlnPublic.module.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** The start: splash, the agreement on first run, then Main with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void agreementAcceptedOpensMainAndIsNotAskedAgain() {
        app.start(SplashActivity.class);
        app.run(500);
        Dialog agreement = app.dialog();
        assertNotNull("the agreement shows on the first start", agreement);

        agreement.findViewById(R.id.tv_agree).performClick();

        assertTrue(app.runUntil(() -> app.fragment() instanceof MainFragment, 6000));
        assertTrue(app.screen(), app.screen().contains("首页"));

        // Finishing Main and running 200 ms ends this start before the second one, which then
        // shows whether the acceptance carried over.
        app.current().finish();
        app.run(200);
        app.start(SplashActivity.class);
        app.run(500);
        // A null dialog on the second start is what proves the acceptance was kept.
        assertNull("a later start shows no agreement", app.dialog());
        assertTrue(app.runUntil(() -> app.current() instanceof MainActivity, 6000));
    }
}

package com.zenvira.wlnPublic.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.mine.ui.AppVersionFragment;
import com.zenvira.wlnPublic.module.mine.ui.AppVersionHistoryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Mine;
import standin.StandInRule;

/** Settings → version: the installed V1.0.3 against the server's releases, and the history. */
@RunWith(RobolectricTestRunner.class)
public class AppVersionFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final MineSteps s = new MineSteps();

    private void openVersion() {
        s.signIn();
        s.openMine();
        assertTrue(s.waitFor("用户1234"));
        s.tap("设置");
        s.click(R.id.layout_version);
        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof AppVersionFragment, 3000));
        assertTrue(s.app.screen(), s.waitFor("V1.0.3"));
        s.app.run(500);
    }

    @Test
    public void newerVersionIsOffered() {
        // Set before openVersion, so the newer release is in place by the time the check is
        // tapped.
        Mine.release("1.0.4");
        openVersion();
        s.click(R.id.layout_check);
        assertTrue(s.app.screen(), s.app.dialog() != null && s.shows("V1.0.4") && s.shows("新版本1.0.4"));
    }

    @Test
    public void sameVersionIsNotOfferedAndHistoryOpensOneEntry() {
        openVersion();
        s.click(R.id.layout_check);
        assertFalse(s.app.screen(), s.app.dialog() != null);
        assertEquals("已是最新版本", MineSteps.toast());

        s.click(R.id.layout_history);
        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof AppVersionHistoryFragment
                && s.shows("V1.0.1"), 5000));
        // The newest entry starts open; opening another closes it.
        assertTrue(s.app.screen(), s.shows("新增智能场景") && !s.shows("新增定时和循环定时"));
        // Climbs from the V1.0.1 text to the first ancestor whose subtree holds an iv_arrow, which
        // is that entry's row; findViewById also matches the view itself.
        View row = (View) s.find("V1.0.1").getParent();
        while (row.findViewById(R.id.iv_arrow) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_arrow).performClick();
        s.app.run(300);
        assertTrue(s.app.screen(), s.shows("新增定时和循环定时") && !s.shows("新增智能场景"));
    }
}

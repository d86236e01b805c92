package com.zenvira.wlnPublic.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.mine.ui.FeedBackFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.Mine;
import standin.StandInRule;

/** Mine → feedback: the text reaches the server; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final MineSteps s = new MineSteps();

    @Test
    public void feedbackIsStoredAndEmptyOneIsNotSent() {
        s.openMine();
        s.tap("意见反馈");
        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof FeedBackFragment, 3000));

        s.click(R.id.btn_submit);
        assertEquals("请输入反馈内容", MineSteps.toast());
        assertEquals(Collections.emptyList(), Mine.feedback());

        s.app.run(1200);
        s.type(R.id.et_content, "门锁偶尔离线");
        // 门锁偶尔离线 is 6 characters, so the counter reads 6/500.
        assertTrue(s.app.screen(), s.shows("6/500"));
        s.click(R.id.btn_submit);
        assertTrue(s.app.runUntil(() -> !(s.app.fragment() instanceof FeedBackFragment), 5000));
        assertEquals(Collections.singletonList("-: 门锁偶尔离线"), Mine.feedback());
    }
}

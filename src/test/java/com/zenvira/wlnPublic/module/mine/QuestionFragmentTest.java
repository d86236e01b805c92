/*
 * Walks the FAQ from Mine without signing in: the category list, one category's questions in
 * QuestionListFragment, then an answer rendered in WebViewFragment, each checked by the text its
 * screen shows.
 */
package com.zenvira.wlnPublic.module.mine;

import static org.junit.Assert.assertTrue;

import com.zenvira.wlnPublic.module.main.WebViewFragment;
import com.zenvira.wlnPublic.module.mine.ui.QuestionListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;

/** Mine → FAQ: categories, the questions of one, an HTML answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final MineSteps s = new MineSteps();

    @Test
    public void faqListsCategoriesQuestionsAndAnswers() {
        s.openMine();
        s.tap("常见问题");
        assertTrue(s.app.screen(), s.waitFor("设备问题"));
        // The two other categories must be listed once the first has loaded.
        assertTrue(s.app.screen(), s.shows("账号问题") && s.shows("服务费问题"));

        s.tap("设备问题");
        // Checking the fragment type as well as the text makes sure the question comes from the
        // new list screen.
        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof QuestionListFragment
                && s.shows("设备离线怎么办？"), 5000));
        assertTrue(s.app.screen(), s.shows("设备支持5GHz Wi-Fi吗？"));

        s.tap("设备离线怎么办？");
        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof WebViewFragment, 3000));
        // A short extra run lets the web view render the HTML answer before its text is read.
        s.app.run(300);
        assertTrue(s.app.screen(), s.shows("将设备重新配网"));
    }
}

/*
 * Checks Settings: a file placed in the app cache before sign-in must show up as a size in KB,
 * clicking the cache row must delete it and toast 清除完成 (cleared), and the agreement link must open
 * a WebViewFragment with the welcome text.
 */
package com.zenvira.wlnPublic.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.module.main.WebViewFragment;
import com.zenvira.wlnPublic.module.mine.ui.SettingFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import standin.StandInRule;

/** Settings: image cache size and clearing, the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final MineSteps s = new MineSteps();

    @Test
    public void cacheIsClearedAndAgreementOpens() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.jpg");
        // 300 × 1024 = 307200 bytes, so the cache holds at least 300 KB when Settings works out
        // its size.
        Files.write(cached.toPath(), new byte[300 * 1024]);
        s.signIn();
        s.openMine();
        assertTrue(s.waitFor("用户1234"));
        s.tap("设置");
        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof SettingFragment, 3000));
        // Fixed wait so the cache size has time to be computed and shown.
        s.app.run(800);

        TextView size = s.root().findViewById(R.id.tv_cache);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        s.click(R.id.layout_cache);
        assertEquals("清除完成", MineSteps.toast());
        // Both must hold: the file is gone and the label no longer ends in KB.
        assertTrue(size.getText().toString(), !cached.exists() && !size.getText().toString().endsWith("KB"));

        s.click(R.id.tv_agreement);
        assertTrue(s.app.runUntil(() -> s.app.fragment() instanceof WebViewFragment, 3000));
        s.app.run(300);
        assertTrue(s.app.screen(), s.shows("欢迎使用智能家居App"));
    }
}

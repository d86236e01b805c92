/*
 * Robolectric tests of changing the portrait on the Personal screen, reached by signing in,
 * opening Mine and tapping the user name (用户1234) until the log-out text (退出登录) shows. A picture
 * confirmed from the gallery must reach the server under a personal/img/ key with the same bytes,
 * must be linked in the profile, and must then show on Mine after going back. A camera photo whose
 * crop is left must change neither the server nor leave a dialog open.
 */
package com.zenvira.wlnPublic.module.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zenvira.wlnPublic.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import standin.Mine;
import standin.StandInRule;

/** Personal: a new portrait (camera or gallery, cropped) uploaded, kept by the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final MineSteps s = new MineSteps();

    private void openPersonal() {
        s.signIn();
        s.openMine();
        // Passing the screen dump as the message shows what was on screen if the text never
        // appears.
        assertTrue(s.app.screen(), s.waitFor("用户1234"));
        s.tap("用户1234");
        assertTrue(s.app.screen(), s.waitFor("退出登录"));
    }

    @Test
    public void portraitFromGalleryIsUploadedAndShownOnMine() throws Exception {
        File picture = MineSteps.writePicture();
        openPersonal();
        // The camera test below passes false here and expects nothing to change, so true is the
        // case where the picture goes on to upload.
        s.pickPortrait("从相册选择", picture, true);

        // The profile reads as name|portrait and ends in "|null" until a portrait is saved;
        // polling for up to 5000 ms waits for the upload and the profile update.
        assertTrue(s.app.runUntil(() -> !Mine.profile(MineSteps.PHONE).endsWith("|null"), 5000));
        String key = Mine.pictures().get(0);
        assertTrue(key, key.startsWith("personal/img/"));
        // The server must hold exactly the bytes of the file written above.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Mine.pictureBytes(key));
        assertEquals("用户1234|https://api.public.prod.example/other/picture?key=" + key, Mine.profile(MineSteps.PHONE));

        s.app.current().onBackPressed();
        // Waiting until the log-out text is gone confirms Personal has closed before Mine's views
        // are searched.
        assertTrue(s.app.runUntil(() -> !s.shows("退出登录"), 3000));
        // Mine loads the portrait from the server: the picture's two halves, not the default.
        ImageView portrait = s.root().findViewById(R.id.iv_portrait);
        // Polling lets the portrait load asynchronously; shows stays false until a bitmap with
        // both colours is set.
        assertTrue(s.app.runUntil(() -> shows(portrait, 0xff3080e0, 0xffe08030), 3000));
    }

    @Test
    public void photoWhoseCropIsLeftChangesNothing() {
        openPersonal();
        s.pickPortrait("拍照", MineSteps.writePicture(), false);
        // A fixed second of run time instead of polling, since no change is expected to wait for.
        s.app.run(1000);

        assertTrue(Mine.pictures().isEmpty());
        assertEquals("用户1234|null", Mine.profile(MineSteps.PHONE));
        assertNull(s.app.screen(), s.app.dialog());
    }

    /** The picture's two colours side by side on the middle row (not the default portrait). */
    private static boolean shows(ImageView view, int left, int right) {
        // Only a BitmapDrawable can be sampled pixel by pixel; anything else counts as not shown
        // yet.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int seen = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            int pixel = b.getPixel(x, b.getHeight() / 2);
            // && binds tighter than ||, so seen goes 0 to 1 on the first left-coloured pixel and 1
            // to 2 on a right-coloured one after it: left at x 0..49 and right at 50..99 gives 2,
            // the reverse gives 1.
            if (seen == 0 && pixel == left || seen == 1 && pixel == right) {
                seen++;
            }
        }
        return seen == 2;
    }
}

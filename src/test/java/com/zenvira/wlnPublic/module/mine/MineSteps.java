package com.zenvira.wlnPublic.module.mine;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.module.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.Mine;

/** Steps the Mine tests share: a signed-in user, Main on its Mine tab, taps and typing. */
public final class MineSteps {
    public static final String PHONE = "13800001234";
    public static final String PASSWORD = "abc12345";

    public final AppDriver app;

    public MineSteps(AppDriver app) {
        this.app = app;
    }

    public MineSteps() {
        this(new AppDriver());
    }

    /** A user of the stand-in (password null: an SMS-login user), kept as LoginFragment keeps it. */
    public void signIn(String password) {
        LoginInfo.getInstance().refreshInfo(new Gson().fromJson(Mine.signedInUser(PHONE, password), UserInfo.class));
    }

    public void signIn() {
        signIn(PASSWORD);
    }

    /** Main, then the Mine tab. */
    public void openMine() {
        enableClicks();
        app.start(MainActivity.class);
        app.run(300);
        tap("我的");
        app.run(1000);
    }

    /**
     * ButterKnife drops clicks until a runnable it posts after each click has run; a test that
     * ended before that leaves clicks off for the next one in this class loader.
     */
    static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public View root() {
        return app.current().getWindow().getDecorView();
    }

    public View find(String text) {
        View v = AppDriver.withText(root(), text);
        if (v == null && app.dialog() != null) {
            v = AppDriver.withText(app.dialog().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + app.screen());
        }
        return v;
    }

    /** Taps the view showing this text, or the row holding it. */
    public void tap(String text) {
        View v = find(text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.run(300);
    }

    public void type(int id, String text) {
        ((TextView) root().findViewById(id)).setText(text);
    }

    public void click(int id) {
        root().findViewById(id).performClick();
        app.run(300);
    }

    /** The text of the latest toast (utilcode's toasts carry it in their own view). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null || t.getView() == null ? text : AppDriver.texts(t.getView());
    }

    public boolean shows(String text) {
        return app.screen().contains(text);
    }

    public boolean waitFor(String text) {
        return app.runUntil(() -> shows(text), 5000);
    }

    /** A small square PNG in the app's files, as a gallery would hold it. */
    public static File writePicture() {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 48; x++) {
                for (int y = 0; y < 48; y++) {
                    image.setRGB(x, y, x < 24 ? 0x3080e0 : 0xe08030);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery.png");
            Files.write(file.toPath(), png.toByteArray());
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * On Personal: taps the portrait row and then option ("拍照" or "从相册选择"), the user allowing
     * camera and storage. The camera writes the picture where it was asked to, the gallery hands
     * it back; the crop app then writes it where it was asked to, or is left (crop false).
     */
    public void pickPortrait(String option, File picture, boolean crop) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.layout_portrait);
        // Before the driver runs again: it answers other apps' screens as cancelled.
        Activity activity = app.current();
        find(option).performClick();
        Intent asked = answer(activity, "拍照".equals(option) ? MediaStore.ACTION_IMAGE_CAPTURE
                : Intent.ACTION_GET_CONTENT, picture, true);
        answer(activity, "com.android.camera.action.CROP", picture, crop);
    }

    /** Answers the other app's screen the activity asked for: OK with the picture, or cancelled. */
    private static Intent answer(Activity activity, String action, File picture, boolean ok) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked == null || !action.equals(asked.intent.getAction())) {
            throw new AssertionError("not asked for " + action + ": " + (asked == null ? null : asked.intent));
        }
        Intent result = new Intent();
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            if (ok && out != null) {
                shadowOf(activity.getContentResolver()).registerInputStream(out,
                        new ByteArrayInputStream(Files.readAllBytes(picture.toPath())));
            } else if (ok) {
                // A gallery hands back the picture as a media store content Uri.
                Uri picked = Uri.parse("content://media/external/images/media/1");
                shadowOf(activity.getContentResolver()).registerInputStream(picked,
                        new ByteArrayInputStream(Files.readAllBytes(picture.toPath())));
                result.setData(picked);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(activity).receiveResult(asked.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        return asked.intent;
    }
}

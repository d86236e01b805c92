package com.zenvira.wlnPublic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app under Robolectric as Android would: activities that the app starts are created
 * and shown, the main looper runs while real time passes (network replies, timers), and the
 * screen can be read as text. Shared by the tests and the start launcher.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public AppDriver() {
        resetAppState();
    }

    /**
     * Robolectric gives each test a new Application, but static singletons (utilcode's app and
     * SPUtils cache, the signed-in user, the hub socket, ButterKnife's click guard) outlive it.
     */
    public static void resetAppState() {
        try {
            com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
            java.lang.reflect.Field cache = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.zenvira.wlnPublic.api.result.entity.LoginInfo.getInstance().clear();
        com.zenvira.wlnPublic.module.WebSocketManager.getInstance().disConnect();
    }

    public <T extends Activity> T start(Class<T> activityClass) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
        stack.add(controller);
        return controller.get();
    }

    /** The activity on top, after following what the app started and finished. */
    public Activity current() {
        follow();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app for the given time, following started and finished activities. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the app until the condition holds or the time is up; tells whether it held. */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            run(50);
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    private void follow() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null) {
                launch(activity, next);
                next = shadowOf(activity).getNextStartedActivity();
            }
            Intent fromApp = shadowOf(activity.getApplication()).getNextStartedActivity();
            while (fromApp != null) {
                launch(activity, fromApp);
                fromApp = shadowOf(activity.getApplication()).getNextStartedActivity();
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                stack.remove(i);
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).resume();
                }
            }
        }
    }

    /**
     * Shows the app's own activity that the intent names. Another app's screen (settings, dialer)
     * stays unopened and answers as when the user comes straight back: cancelled.
     */
    @SuppressWarnings("unchecked")
    private void launch(Activity from, Intent intent) {
        if (intent.getComponent() == null) {
            try {
                shadowOf(from).receiveResult(intent, Activity.RESULT_CANCELED, null);
            } catch (RuntimeException notForResult) {
                // started without asking for a result
            }
            return;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog on top of the screen, if one is showing. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The fragment shown in the current activity's container. */
    public Fragment fragment() {
        Activity activity = current();
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    /** What is on screen: the activity, its fragment, a dialog and the visible texts. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        if (activity == null) {
            return "(no activity)";
        }
        Fragment fragment = fragment();
        out.append(activity.getClass().getSimpleName());
        if (fragment != null) {
            out.append(" / ").append(fragment.getClass().getSimpleName());
        }
        out.append('\n').append("  ").append(texts(activity.getWindow().getDecorView()));
        Dialog dialog = dialog();
        if (dialog != null && ownerOf(dialog) == activity) {
            out.append('\n').append("  dialog ").append(dialog.getClass().getSimpleName()).append(": ")
                    .append(texts(dialog.getWindow().getDecorView()));
        }
        return out.toString();
    }

    private static Activity ownerOf(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static String texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            texts.add("[page] " + shadowOf((WebView) view).getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", " ").trim());
        }
        if (view instanceof TextView || view instanceof QMUIQQFaceView) {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : ((QMUIQQFaceView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Finds a visible view showing exactly this text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.zenvira.wlnPublic.module.scene;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.module.main.MainActivity;

import standin.Scenes;

/**
 * Drives the scene screens as a user would: signed in with some devices, Main open on the Scenes
 * tab; taps views by text or id (the tap goes to the nearest view that listens for it).
 */
public class SceneScreens {

    public static final String PHONE = "13800000001";

    public final AppDriver app = new AppDriver();

    /** Signs in an account holding these devices (JSON list); Main is not open yet. */
    public void signIn(String devicesJson) {
        UserInfo info = new Gson().fromJson(Scenes.signedInUser(PHONE, devicesJson), UserInfo.class);
        LoginInfo.getInstance().refreshInfo(info);
    }

    /**
     * A scene the account saved before: a manual one (condition "manual") or an automatic one
     * (a repeating timer), with one task switching the first device to action.
     */
    public String savedScene(String name, boolean manual, String action) {
        String condition = manual
                ? "{\"conditionType\":\"manual\",\"name\":\"点击执行\"}"
                : "{\"conditionType\":\"repeat\",\"name\":\"定时\",\"timing\":\"08:00\",\"repeatDays\":\"2\"}";
        return Scenes.addScene(PHONE, "{\"name\":\"" + name + "\",\"multiConditionRelationship\":\"anyOne\","
                + "\"timeType\":\"allDay\",\"startTime\":\"00:00\",\"endTime\":\"23:59\",\"repeatDays\":\"1,2,3,4,5,6,7\","
                + "\"smartSceneConditionList\":[" + condition + "],"
                + "\"smartSceneTaskList\":[{\"deviceId\":\"" + Scenes.firstDevice(PHONE) + "\",\"deviceName\":\"灯\","
                + "\"grayName\":\"" + ("on".equals(action) ? "打开" : "关闭") + "\",\"action\":\"" + action + "\"}]}");
    }

    /** Opens Main and its Scenes tab. */
    public void openScenes() {
        app.start(MainActivity.class);
        app.run(300);
        tap("场景");
        waitFor("智能场景");
    }

    public void waitFor(String text) {
        assertTrue("waiting for " + text + " on\n" + app.screen(), app.runUntil(() -> app.screen().contains(text), 6000));
    }

    public void tap(String text) {
        View v = AppDriver.withText(root(), text);
        assertNotNull("no view showing " + text + " on\n" + app.screen(), v);
        click(v);
    }

    public void tap(int id) {
        View v = find(id);
        assertNotNull("no view with id " + id + " on\n" + app.screen(), v);
        click(v);
    }

    /** Clicks exactly this view (a switch toggles itself on click). */
    public void press(int id) {
        View v = find(id);
        assertNotNull("no view with id " + id + " on\n" + app.screen(), v);
        v.performClick();
        app.run(400);
    }

    /** The drawable resource an image view shows. */
    public int imageOf(int id) {
        return shadowOf(((ImageView) find(id)).getDrawable()).getCreatedFromResId();
    }

    /** The first visible view with this id. */
    public View find(int id) {
        return visible(root(), id);
    }

    private void click(View v) {
        View target = v;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        app.run(400);
    }

    private View root() {
        return app.current().getWindow().getDecorView();
    }

    private static View visible(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = visible(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

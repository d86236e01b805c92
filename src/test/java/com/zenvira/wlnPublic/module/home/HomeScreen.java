package com.zenvira.wlnPublic.module.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.LoginInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.HomeData;

/**
 * Home as the user sees it, for the Home tests and HomeLauncher: a signed-in account, the rows of
 * the visible device list, the popup menu, and the services that the app starts.
 */
public final class HomeScreen {
    public static final String DEVICES = "[{\"name\":\"客厅开关\",\"type\":\"1\",\"room\":\"客厅\",\"status\":\"off\"},"
            + "{\"name\":\"卧室彩光灯\",\"type\":\"104\",\"room\":\"主卧\",\"status\":\"on\"},"
            + "{\"name\":\"厨房插座\",\"type\":\"1\",\"room\":\"厨房\",\"online\":false}]";

    private HomeScreen() {
    }

    /** Signs in as the login screens do after success, with an account holding these devices. */
    public static void signIn(String phone, String devicesJson) {
        UserInfo info = new Gson().fromJson(HomeData.user(phone, devicesJson), UserInfo.class);
        LoginInfo.getInstance().refreshInfo(info);
    }

    /** The visible device list of Home (one or two columns), or null. */
    public static RecyclerView list(View root) {
        RecyclerView one = root.findViewById(R.id.list);
        if (one != null && one.isShown()) {
            return one;
        }
        RecyclerView two = root.findViewById(R.id.list2);
        return two != null && two.isShown() ? two : null;
    }

    /** The device names shown in the list, in order. */
    public static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(root);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            names.add(String.valueOf(name.getText()));
        }
        return names;
    }

    /** The row showing this device name, or null. */
    public static View row(View root, String name) {
        RecyclerView list = list(root);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_name);
            if (name.equals(String.valueOf(text.getText()))) {
                return row;
            }
        }
        return null;
    }

    /** Pulls Home's list down: its refresh listener runs as after the gesture. */
    public static void pullToRefresh(View root) {
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe_layout);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The switch picture of a row: "on", "off", "offline", or "" when it has none. */
    public static String switchState(View row) {
        ImageView sw = row.findViewById(R.id.iv_switch);
        if (sw.getVisibility() != View.VISIBLE) {
            return "";
        }
        int res = shadowOf(sw.getDrawable()).getCreatedFromResId();
        return res == R.mipmap.icon_device_list_switch_on ? "on"
                : res == R.mipmap.icon_device_list_switch_off ? "off"
                : res == R.mipmap.icon_device_list_switch_offline ? "offline" : "?";
    }

    /** The shown windows that are neither activities nor dialogs (popup menus). */
    public static List<View> popups() {
        List<View> out = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            @SuppressWarnings("unchecked")
            List<View> all = (List<View>) global.getMethod("getWindowViews").invoke(instance);
            for (View v : all) {
                if (v.getClass().getName().contains("PopupDecorView") && v.isShown()) {
                    out.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** The texts of the open popup menus. */
    public static String popupTexts() {
        StringBuilder sb = new StringBuilder();
        for (View popup : popups()) {
            sb.append(AppDriver.texts(popup));
        }
        return sb.toString();
    }

    /** Taps the row of the open popup menu that shows this text. */
    public static void tapMenu(String text) {
        for (View popup : popups()) {
            View item = AppDriver.withText(popup, text);
            if (item != null) {
                while (!(item.getParent() instanceof RecyclerView)) {
                    item = (View) item.getParent();
                }
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no menu row " + text + " in " + popupTexts());
    }

    /** Runs the next service that the app started, as Android would; false when there is none. */
    @SuppressWarnings("unchecked")
    public static boolean runStartedService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) {
            return false;
        }
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            return true;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

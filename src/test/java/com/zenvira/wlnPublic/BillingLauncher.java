package com.zenvira.wlnPublic;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvira.wlnPublic.dialog.BillingTestSupport;
import com.zenvira.wlnPublic.module.main.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BillingAccounts;
import standin.StandInRule;

/**
 * The walk-through: a user whose devices come from stubs/server/devices.json (one with its
 * free trial over) opens the plans from that device on Home, picks one and buys it; the order
 * reaches the stand-in, stays unpaid, and without the WeChat app the app says so. Run with
 * `bash scripts/start.sh BillingLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingLauncher {
    static {
        if (System.getProperty("standin.devices") == null) {
            System.setProperty("standin.devices", "stubs/server/devices.json");
        }
    }

    @ClassRule
    public static final StandInRule SERVER = new StandInRule();

    private static final String PHONE = "13800000014";

    private final AppDriver app = new AppDriver();

    private void show(String step) {
        System.out.println("== " + step);
        System.out.println(app.screen());
    }

    @Test
    public void start() {
        // Signed in as the login screen leaves it (the user and the WeChat config kept by the app).
        BillingTestSupport.signIn(PHONE, "[]");
        app.start(MainActivity.class);
        app.runUntil(() -> app.screen().contains("厨房插座"), 8000);
        show("Home: the devices");
        // The user scrolls down to the last device.
        RecyclerView list = app.current().findViewById(R.id.list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.runUntil(() -> app.screen().contains("立即支付"), 3000);
        show("Home, scrolled: the door controller's free trial is over");

        BillingTestSupport.tap(app.current().getWindow().getDecorView(), "立即支付");
        app.runUntil(() -> app.dialog() != null, 8000);
        app.run(300);
        show("the device's service plans");

        Dialog sheet = app.dialog();
        if (sheet == null) {
            return;
        }
        BillingTestSupport.tap(sheet.getWindow().getDecorView(), "¥180.00");
        app.run(300);
        show("plan 2, two years, picked");

        BillingTestSupport.tap(sheet.getWindow().getDecorView(), "立即支付");
        app.runUntil(() -> !BillingTestSupport.lastToast().isEmpty(), 8000);
        app.run(300);
        show("bought");
        System.out.println("  toast: " + BillingTestSupport.lastToast());
        System.out.println("== orders kept by the stand-in for " + PHONE);
        System.out.println("  " + BillingAccounts.orders(PHONE).replace("\n", "\n  "));
    }
}

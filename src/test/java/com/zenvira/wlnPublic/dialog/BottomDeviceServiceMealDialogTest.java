package com.zenvira.wlnPublic.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.zenvira.wlnPublic.AppDriver;
import com.zenvira.wlnPublic.api.result.entity.DeviceServiceMealInfo;
import com.zenvira.wlnPublic.module.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.BillingAccounts;
import standin.StandInRule;

/** Service plans from a device row on Home: listed, one chosen, ordered; the unpaid path. */
@RunWith(RobolectricTestRunner.class)
public class BottomDeviceServiceMealDialogTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private final AppDriver app = new AppDriver();

    @Test
    public void buyingAPlanCreatesTheOrderAndShowsThatWeChatIsMissing() {
        BillingTestSupport.signIn("13800000014", BillingTestSupport.DEVICES);
        app.start(MainActivity.class);
        assertTrue(app.runUntil(() -> app.screen().contains("立即支付"), 8000));

        BillingTestSupport.tap(app.current().getWindow().getDecorView(), "立即支付");
        assertTrue(app.runUntil(() -> app.dialog() != null && app.screen().contains("设备服务套餐"), 8000));
        String sheet = app.screen();
        assertTrue(sheet, sheet.contains("您的免费试用已到期，请支付服务费后继续使用"));
        assertTrue(sheet, sheet.contains("套餐1（单台设备）") && sheet.contains("套餐2（不限设备数量）"));

        // Two devices: plan 1 (one device) is closed to this user; they pick plan 2 for two years.
        Dialog dialog = app.dialog();
        // Taps by the price text; BillingTestSupport.tap climbs to the nearest clickable parent,
        // so the plan row takes the click.
        BillingTestSupport.tap(dialog.getWindow().getDecorView(), "¥180.00");
        app.run(200);
        BillingTestSupport.tap(dialog.getWindow().getDecorView(), "立即支付");

        assertTrue(app.runUntil(() -> BillingTestSupport.lastToast().contains("微信"), 8000));
        assertEquals("套餐2（不限设备数量） 2年 180.00 UNPAID", BillingAccounts.orders("13800000014"));
        assertTrue("the sheet stays open, nothing paid", dialog.isShowing());
    }

    @Test
    public void oneGroupAndAtMostOnePlanAreChecked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomDeviceServiceMealDialog sheet = new BottomDeviceServiceMealDialog(activity);
        List<Integer> bought = new ArrayList<>();
        DeviceServiceMealInfo info = new Gson().fromJson("{\"tip\": \"t\", \"mealType\": \"overLimit\", \"deviceMealNameList\": ["
                + "{\"name\": \"A\", \"disable\": true, \"deviceMealList\": [{\"id\": 1, \"name\": \"a1\"}]},"
                + "{\"name\": \"B\", \"disable\": false, \"deviceMealList\": [{\"id\": 2, \"name\": \"b1\"}, {\"id\": 3, \"name\": \"b2\"}]},"
                + "{\"name\": \"C\", \"disable\": false, \"deviceMealList\": [{\"id\": 4, \"name\": \"c1\"}]}]}",
                DeviceServiceMealInfo.class);
        // bought::add collects the ids the sheet hands back when the buy button is pressed.
        sheet.setData(info, bought::add);
        sheet.show();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A RecyclerView creates no rows without a measure and layout pass, and tap would find no
        // text to click.
        layout(root);

        // The first open group comes checked with its first plan; the closed group's plans are off.
        assertEquals("[false, true, false]", groups(info));
        // plans() counts a disabled plan as unchecked, so group A's single plan reads false
        // whatever its own flag.
        assertEquals("[false][true, false][false]", plans(info));
        // A tap on a plan of disabled group A must leave every check as it was.
        BillingTestSupport.tap(root, "a1");
        assertEquals("[false][true, false][false]", plans(info));

        // A plan of another group moves both checks there.
        BillingTestSupport.tap(root, "c1");
        layout(root);
        assertEquals("[false, false, true]", groups(info));
        // Choosing c1 clears b1 as well as group B: one plan is checked across all groups.
        assertEquals("[false][false, false][true]", plans(info));
        BillingTestSupport.tap(root, "b2");
        layout(root);
        assertEquals("[false][false, true][false]", plans(info));

        BillingTestSupport.tap(root, "立即购买");
        // The buy button passes the id of the checked plan, b2's 3.
        assertEquals("[3]", bought.toString());
    }

    @Test
    public void aGroupWithoutPlansLeavesTheOtherPlansToBuy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomDeviceServiceMealDialog sheet = new BottomDeviceServiceMealDialog(activity);
        List<Integer> bought = new ArrayList<>();
        // Group A has no deviceMealList at all; the sheet must still open and let a plan of B be
        // bought.
        sheet.setData(new Gson().fromJson("{\"mealType\": \"overLimit\", \"deviceMealNameList\": [{\"name\": \"A\"},"
                + "{\"name\": \"B\", \"deviceMealList\": [{\"id\": 2, \"name\": \"b1\"}]}]}", DeviceServiceMealInfo.class), bought::add);
        sheet.show();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(root);

        BillingTestSupport.tap(root, "b1");
        BillingTestSupport.tap(root, "立即购买");
        assertEquals("[2]", bought.toString());
    }

    /**
     * Lays the dialog out 1080 wide and at most 1920 high, then runs the main looper's pending
     * work so the tests see the laid-out rows.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static String groups(DeviceServiceMealInfo info) {
        List<Boolean> out = new ArrayList<>();
        for (DeviceServiceMealInfo.DeviceMealNameListBean g : info.getDeviceMealNameList()) {
            out.add(g.isCheck());
        }
        return out.toString();
    }

    /**
     * One bracketed list per group, in group order, for example "[false][true, false][false]" for
     * groups of one, two and one plans.
     */
    private static String plans(DeviceServiceMealInfo info) {
        StringBuilder out = new StringBuilder();
        for (DeviceServiceMealInfo.DeviceMealNameListBean g : info.getDeviceMealNameList()) {
            List<Boolean> checks = new ArrayList<>();
            for (DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean m : g.getDeviceMealList()) {
                checks.add(m.isCheck() && !m.isDisable());
            }
            out.append(checks);
        }
        return out.toString();
    }
}

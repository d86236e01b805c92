// Stand-in for the app's cloud API, device service plans: the plans open to the user (from the
// service state of their devices), orders (kept, and they stay UNPAID: nothing here takes
// money) and the WeChat pay request built from an order.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Picks the most pressing service state among the user's devices to choose the plan tip. Marks a
 * plan group closed when its device limit is below the user's device count. Keeps orders in the
 * Store so that the pay request can sign them.
 */
final class Billing {

    /**
     * Service states from the most to the least pressing.
     */
    private static final List<String> STATES = Arrays.asList("overLimit", "mealExpired", "freeExpired", "normal");

    private Billing() {
    }

    static void register() {
        StandInServer.route("/deviceServiceMealOrder/getDeviceServiceMeal", Billing::getDeviceServiceMeal);
        StandInServer.route("/deviceServiceMealOrder/addDeviceMealOrder", Billing::addDeviceMealOrder);
        StandInServer.route("/deviceServiceMealOrder/appDeviceMealOrderWxPay", Billing::deviceMealOrderWxPay);
    }

    /**
     * A group whose plans cover fewer devices than the user has is not open to them.
     */
    private static boolean disabled(Catalog.MealGroup g, Store.User u) {
        return g.deviceLimit > 0 && g.deviceLimit < Store.get().devicesOf(u, null).size();
    }

    static MockResponse getDeviceServiceMeal(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        String type = "normal";
        for (Store.Device d : s.devicesOf(u, null)) {
            int i = STATES.indexOf(d.serviceStatus);
            if (i >= 0 && i < STATES.indexOf(type)) {
                type = d.serviceStatus;
            }
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Catalog.MealGroup g : s.catalog.meals) {
            boolean off = disabled(g, u);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Catalog.Meal m : g.items) {
                items.add(Reply.map("id", m.id, "name", m.name, "price", m.price, "disable", off, "check", false));
            }
            groups.add(Reply.map("name", g.name, "disable", off, "check", false, "deviceMealList", items));
        }
        return Reply.ok(Reply.map("tip", s.catalog.mealTips.get(type), "mealType", type, "deviceMealNameList", groups));
    }

    static MockResponse addDeviceMealOrder(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        Catalog.Meal meal = s.catalog.meal(c.integer("id", -1));
        if (meal == null) {
            throw Reply.error("套餐不存在");
        }
        if (disabled(meal.group, u)) {
            throw Reply.error("该套餐不适用于您当前的设备数量");
        }
        Store.Order o = new Store.Order();
        o.number = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + s.randomDigits(6);
        o.userId = u.id;
        o.source = c.str("orderSource");
        o.meal = meal;
        o.created = System.currentTimeMillis();
        s.orders.put(o.number, o);
        StandInServer.log("order " + o.number + " for " + u.phone + ": " + meal.group.name + " " + meal.name
                + " ¥" + meal.price + " (UNPAID)");
        return Reply.ok(Reply.map("orderNumber", o.number));
    }

    /**
     * The WeChat APP-pay request for an unpaid order of this user, signed with the merchant key.
     */
    static MockResponse deviceMealOrderWxPay(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        Store.Order o = s.orders.get(c.need("orderNumber", "参数错误"));
        if (o == null || !o.userId.equals(u.id)) {
            throw Reply.error("订单不存在");
        }
        if (!"UNPAID".equals(o.status)) {
            throw Reply.error("订单已支付或已关闭");
        }
        if (o.prepayId == null) {
            // The prepay id is made up locally and kept on the order; no payment service is asked
            // for it.
            o.prepayId = "wx" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + s.randomHex(18);
        }
        Catalog cat = s.catalog;
        String nonce = s.randomHex(32);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=" + cat.wxAppId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + cat.wxMchId
                + "&prepayid=" + o.prepayId + "&timestamp=" + timeStamp + "&key=" + cat.wxPayKey;
        return Reply.ok(Reply.map("appId", cat.wxAppId, "mchId", cat.wxMchId, "prepayId", o.prepayId,
                "nonceStr", nonce, "timeStamp", timeStamp,
                "paySign", Accounts.md5(signed).toUpperCase(Locale.ROOT)));
    }
}

// Stand-in for the app's cloud API, for the billing tests and BillingLauncher: a signed-in account
// with devices (as after an SMS-code login), the WeChat config the login screen keeps, and the
// orders the store holds. Nothing here pays an order.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class BillingAccounts {

    /**
     * As in StandInServer: every sandbox copy of this class drives the system class loader's one.
     */
    private static final Class<?> HOME = home();

    private BillingAccounts() {
    }

    private static Class<?> home() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (BillingAccounts.class.getClassLoader() == system) {
            return null;
        }
        try {
            return Class.forName(BillingAccounts.class.getName(), true, system);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static String atHome(String name, String... args) {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        try {
            return (String) HOME.getMethod(name, types).invoke(null, (Object[]) args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new account for phone with the devices of devicesJson (a list like stubs/server/devices.json,
     * e.g. {"name": "车库门控", "deviceStatus": "freeExpired"}), signed in: the UserInfo JSON the app
     * keeps after login.
     */
    public static String signedIn(String phone, String devicesJson) {
        if (HOME != null) {
            return atHome("signedIn", phone, devicesJson);
        }
        synchronized (Store.LOCK) {
            Store s = Store.get();
            Store.User u = s.createUser(phone);
            Store.Family f = s.family(u, null);
            for (JsonElement e : JsonParser.parseString(devicesJson).getAsJsonArray()) {
                s.addDevice(u, f, e.getAsJsonObject());
            }
            u.token = s.randomHex(32);
            return Reply.GSON.toJson(Accounts.userInfo(u));
        }
    }

    /**
     * The WeChat config as the login screens store it (getWxConfig).
     */
    public static String wxConfig() {
        if (HOME != null) {
            return atHome("wxConfig");
        }
        Catalog cat = Store.get().catalog;
        return Reply.GSON.toJson(Reply.map("appid", cat.wxAppId, "originalId", cat.wxOriginalId,
                "androidAppId", cat.wxAppId));
    }

    /**
     * The orders kept for this phone, one line each: "group plan price status".
     */
    public static String orders(String phone) {
        if (HOME != null) {
            return atHome("orders", phone);
        }
        synchronized (Store.LOCK) {
            Store s = Store.get();
            Store.User u = s.userByPhone(phone);
            StringBuilder out = new StringBuilder();
            for (Store.Order o : s.orders.values()) {
                if (u != null && o.userId.equals(u.id)) {
                    out.append(o.meal.group.name).append(' ').append(o.meal.name).append(' ')
                            .append(o.meal.price).append(' ').append(o.status).append('\n');
                }
            }
            return out.toString().trim();
        }
    }
}

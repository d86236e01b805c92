// Stand-in for the app's cloud API and device hub, input for the tests and launchers of Home: an
// account with its devices (as the standin.devices file describes them), a newer app release, a
// device reporting its state by itself, and what the cloud holds for a device.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HomeData {

    /**
     * Robolectric loads this class again in its sandbox; the server and store live in the system
     * class loader's copy (see StandInServer).
     */
    private static final Class<?> HOME = home();

    private HomeData() {
    }

    private static Class<?> home() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (HomeData.class.getClassLoader() == system) {
            return null;
        }
        try {
            return Class.forName(HomeData.class.getName(), true, system);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object atHome(String name, Class<?>[] types, Object... args) {
        try {
            return HOME.getMethod(name, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A signed-in account with these devices (a JSON list like stubs/server/devices.json); returns
     * the user info JSON that a login answers with (token, device-cloud tokens and keys).
     */
    public static String user(String phone, String devicesJson) {
        if (HOME != null) {
            return (String) atHome("user", new Class<?>[]{String.class, String.class}, phone, devicesJson);
        }
        synchronized (Store.LOCK) {
            Store s = Store.get();
            Store.User u = s.createUser(phone);
            Store.Family f = s.families.get(u.familyId);
            for (JsonElement e : JsonParser.parseString(devicesJson).getAsJsonArray()) {
                s.addDevice(u, f, e.getAsJsonObject());
            }
            u.token = s.randomHex(32);
            u.at = s.randomHex(40);
            u.rt = s.randomHex(40);
            u.wlnAt = s.randomHex(40);
            u.wlnRt = s.randomHex(40);
            u.tokensUntil = System.currentTimeMillis() + 24 * 3600 * 1000L;
            return Reply.GSON.toJson(Accounts.userInfo(u));
        }
    }

    /**
     * Ids of the user's devices in the order the cloud lists them.
     */
    public static List<String> deviceIds(String phone) {
        if (HOME != null) {
            @SuppressWarnings("unchecked")
            List<String> ids = (List<String>) atHome("deviceIds", new Class<?>[]{String.class}, phone);
            return ids;
        }
        synchronized (Store.LOCK) {
            Store s = Store.get();
            List<String> ids = new ArrayList<>();
            for (Store.Device d : s.devicesOf(s.userByPhone(phone), null)) {
                ids.add(d.id);
            }
            return ids;
        }
    }

    /**
     * What the cloud holds for a device: name, status (on/off), online, fwVersion.
     */
    public static String device(String deviceId) {
        if (HOME != null) {
            return (String) atHome("device", new Class<?>[]{String.class}, deviceId);
        }
        synchronized (Store.LOCK) {
            Store.Device d = Store.get().devices.get(deviceId);
            return d == null ? null : Reply.GSON.toJson(Reply.map("name", d.name, "status", d.status,
                    "online", d.online, "fwVersion", d.fwVersion));
        }
    }

    /**
     * The device reports this state by itself (a JSON object of hub params); its users' signed-in
     * sockets are told.
     */
    public static void report(String deviceId, String paramsJson) {
        if (HOME != null) {
            atHome("report", new Class<?>[]{String.class, String.class}, deviceId, paramsJson);
            return;
        }
        synchronized (Store.LOCK) {
            @SuppressWarnings("unchecked")
            Map<String, Object> params = Reply.GSON.fromJson(paramsJson, Map.class);
            Hub.push(Store.get().devices.get(deviceId), params);
        }
    }

    /**
     * Publishes a newer release of the Android app; its apk is then served at its url.
     */
    public static void release(String version) {
        if (HOME != null) {
            atHome("release", new Class<?>[]{String.class}, version);
            return;
        }
        synchronized (Store.LOCK) {
            Catalog.Version v = new Catalog.Version();
            v.appType = "android";
            v.version = version;
            v.date = "2026-12-01";
            v.content = "<p>新版本 " + version + "：优化首页设备列表。</p>";
            v.url = "https://api.app.example/download/wlnPublic-" + version + ".apk";
            Store.get().catalog.versions.add(v);
            StandInServer.route(Call.normalise(okhttp3.HttpUrl.get(v.url).encodedPath()), Info::download);
        }
    }

    /**
     * How many hub sockets are signed in for this user.
     */
    public static int sockets(String phone) {
        if (HOME != null) {
            return (Integer) atHome("sockets", new Class<?>[]{String.class}, phone);
        }
        synchronized (Store.LOCK) {
            return Hub.count(Store.get().userByPhone(phone));
        }
    }
}

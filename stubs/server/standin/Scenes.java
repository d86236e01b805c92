// Stand-in for the app's cloud API, smart scenes: the scenes a user saved (conditions and tasks as
// the app sent them), running a manual scene (its tasks switch the devices the store holds, so
// Home shows the result) with a run log, the devices a scene may use, and the city list of the
// sunrise/sunset condition (a small table of cities kept here as data).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.mockwebserver.MockResponse;

public final class Scenes {

    /**
     * City table: id (city-level adcode), name, first letter, latitude, longitude, hot.
     */
    private static final Object[][] CITIES = {
            {"110100", "北京", "B", 39.9042, 116.4074, true},
            {"510100", "成都", "C", 30.5728, 104.0668, false},
            {"440100", "广州", "G", 23.1291, 113.2644, true},
            {"330100", "杭州", "H", 30.2741, 120.1551, true},
            {"320100", "南京", "N", 32.0603, 118.7969, false},
            {"310100", "上海", "S", 31.2304, 121.4737, true},
            {"440300", "深圳", "S", 22.5431, 114.0579, true},
            {"420100", "武汉", "W", 30.5928, 114.3055, false},
            {"350200", "厦门", "X", 24.4798, 118.0894, true},
            {"610100", "西安", "X", 34.3416, 108.9398, false},
    };

    /**
     * Scenes and logs of each store, so a reset store starts without them.
     */
    private static final Map<Store, Data> DATA = new WeakHashMap<>();

    private static final Class<?> HOME = home();

    private Scenes() {
    }

    private static final class Data {
        final Map<String, Scene> scenes = new LinkedHashMap<>();
        final List<LogEntry> log = new ArrayList<>();
    }

    private static final class Scene {
        String id;
        String userId;
        boolean enableStatus = true;
        JsonObject body;
    }

    private static final class LogEntry {
        String userId;
        long time;
        String name;
        String status;
    }

    static void register() {
        StandInServer.route("/smartScene/getSmartSceneList", Scenes::getSmartSceneList);
        StandInServer.route("/smartScene/getSmartSceneDetail", Scenes::getSmartSceneDetail);
        StandInServer.route("/smartScene/addSmartScene", Scenes::addSmartScene);
        StandInServer.route("/smartScene/editSmartScene", Scenes::editSmartScene);
        StandInServer.route("/smartScene/delSmartScene", Scenes::delSmartScene);
        StandInServer.route("/smartScene/updateStatus", Scenes::updateStatus);
        StandInServer.route("/smartScene/clickToExecute", Scenes::clickToExecute);
        StandInServer.route("/smartScene/getHeldDevice", Scenes::getHeldDevice);
        StandInServer.route("/smartScene/getSmartSceneLog", Scenes::getSmartSceneLog);
        StandInServer.route("/smartScene/clearLog", Scenes::clearLog);
        StandInServer.route("/other/getCityList", Scenes::getCityList);
        StandInServer.route("/other/getHotCityList", Scenes::getHotCityList);
    }

    private static Data data() {
        return DATA.computeIfAbsent(Store.get(), s -> new Data());
    }

    private static Scene scene(Store.User u, String id) {
        Scene sc = id == null ? null : data().scenes.get(id);
        if (sc == null || !sc.userId.equals(u.id)) {
            throw Reply.error("场景不存在或已被删除");
        }
        return sc;
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean manual(Scene sc) {
        for (JsonElement e : array(sc.body, "smartSceneConditionList")) {
            if ("manual".equals(text(e.getAsJsonObject(), "conditionType"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A condition or task as saved, with deleteFlag/online from its device as it is now.
     */
    private static JsonObject withDevice(JsonObject item, Store.User u) {
        JsonObject o = item.deepCopy();
        String deviceId = text(o, "deviceId");
        if (deviceId != null && !deviceId.isEmpty()) {
            Store.Device d = Store.get().devices.get(deviceId);
            boolean gone = d == null || !d.ownerId.equals(u.id);
            o.addProperty("deleteFlag", gone);
            o.addProperty("online", !gone && d.online);
        }
        return o;
    }

    private static List<JsonObject> items(Scene sc, String name, Store.User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(sc.body, name)) {
            list.add(withDevice(e.getAsJsonObject(), u));
        }
        return list;
    }

    static MockResponse getSmartSceneList(Call c) {
        Store.User u = c.user();
        List<Map<String, Object>> manualList = new ArrayList<>();
        List<Map<String, Object>> autoList = new ArrayList<>();
        for (Scene sc : data().scenes.values()) {
            if (!sc.userId.equals(u.id)) {
                continue;
            }
            boolean manual = manual(sc);
            Map<String, Object> bean = Reply.map("id", sc.id, "name", text(sc.body, "name"), "manualFlag", manual,
                    "enableStatus", sc.enableStatus,
                    "conditionList", items(sc, "smartSceneConditionList", u),
                    "taskList", items(sc, "smartSceneTaskList", u));
            (manual ? manualList : autoList).add(bean);
        }
        return Reply.ok(Reply.map("manualList", manualList, "autoList", autoList));
    }

    static MockResponse getSmartSceneDetail(Call c) {
        Store.User u = c.user();
        Scene sc = scene(u, c.str("id"));
        List<JsonObject> conditions = items(sc, "smartSceneConditionList", u);
        boolean allDevice = !conditions.isEmpty();
        for (JsonObject o : conditions) {
            allDevice &= "device".equals(text(o, "conditionType"));
        }
        boolean nextDay = sc.body.has("nextDayFlag") && sc.body.get("nextDayFlag").getAsBoolean();
        return Reply.ok(Reply.map("name", text(sc.body, "name"), "enableStatus", sc.enableStatus,
                "manualFlag", manual(sc), "allDeviceConditionFlag", allDevice,
                "multiConditionRelationship", text(sc.body, "multiConditionRelationship"),
                "timeType", text(sc.body, "timeType"), "startTime", text(sc.body, "startTime"),
                "endTime", text(sc.body, "endTime"),
                "nextDayFlag", nextDay, "repeatDays", text(sc.body, "repeatDays"),
                "repeatDaysShow", daysShown(text(sc.body, "repeatDays")),
                "timeShow", "userDefined".equals(text(sc.body, "timeType"))
                        ? text(sc.body, "startTime") + "-" + text(sc.body, "endTime") + (nextDay ? "次日" : "") : "24小时",
                "conditionList", conditions, "taskList", items(sc, "smartSceneTaskList", u)));
    }

    /**
     * Repeat days as the time slot screen shows them: 周日 (1) to 周六 (7) in that order, all seven
     * as 每天.
     */
    private static String daysShown(String repeatDays) {
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        List<String> days = repeatDays == null ? new ArrayList<>() : List.of(repeatDays.split(","));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if (days.contains(String.valueOf(i + 1))) {
                shown.add(names[i]);
            }
        }
        return shown.size() == names.length ? "每天" : String.join(",", shown);
    }

    /**
     * A scene needs a name, at least one condition and one task, each task on a device of the user.
     */
    private static JsonObject checked(Call c, Store.User u) {
        c.need("name", "请输入场景名称");
        JsonObject body = c.body().deepCopy();
        body.remove("token");
        if (array(body, "smartSceneConditionList").size() == 0) {
            throw Reply.error("请添加条件");
        }
        if (array(body, "smartSceneTaskList").size() == 0) {
            throw Reply.error("请添加任务");
        }
        for (JsonElement e : array(body, "smartSceneTaskList")) {
            Store.get().device(u, text(e.getAsJsonObject(), "deviceId"));
        }
        return body;
    }

    static MockResponse addSmartScene(Call c) {
        Store.User u = c.user();
        Scene sc = new Scene();
        sc.body = checked(c, u);
        sc.id = Store.get().newId();
        sc.userId = u.id;
        data().scenes.put(sc.id, sc);
        StandInServer.log("scene " + sc.id + " added: " + text(sc.body, "name"));
        return Reply.ok(null);
    }

    static MockResponse editSmartScene(Call c) {
        Store.User u = c.user();
        Scene sc = scene(u, c.str("id"));
        JsonObject body = checked(c, u);
        body.remove("id");
        sc.enableStatus = c.bool("enableStatus", sc.enableStatus);
        body.remove("enableStatus");
        sc.body = body;
        return Reply.ok(null);
    }

    static MockResponse delSmartScene(Call c) {
        Store.User u = c.user();
        data().scenes.remove(scene(u, c.str("id")).id);
        return Reply.ok(null);
    }

    /**
     * Switches an automatic scene on or off; a manual scene has no switch.
     */
    static MockResponse updateStatus(Call c) {
        Store.User u = c.user();
        Scene sc = scene(u, c.str("id"));
        if (manual(sc)) {
            throw Reply.error("手动场景无法开关");
        }
        sc.enableStatus = c.bool("status", sc.enableStatus);
        return Reply.ok(null);
    }

    /**
     * Runs a manual scene: each task switches its device (as a switch from Home does: state,
     * operation log, push over the hub) and the run goes to the scene log, failed when a device
     * is gone or offline.
     */
    static MockResponse clickToExecute(Call c) {
        Store.User u = c.user();
        Scene sc = scene(u, c.str("id"));
        if (!manual(sc)) {
            throw Reply.error("自动场景无需手动执行");
        }
        boolean ok = true;
        for (JsonElement e : array(sc.body, "smartSceneTaskList")) {
            JsonObject task = e.getAsJsonObject();
            Store.Device d = Store.get().devices.get(text(task, "deviceId"));
            String op = text(task, "action");
            if (d == null || !d.ownerId.equals(u.id) || !d.online || !("on".equals(op) || "off".equals(op))) {
                ok = false;
                continue;
            }
            d.status = op;
            List<Map<String, Object>> changed = new ArrayList<>();
            for (Store.Outlet o : d.outlets) {
                o.status = op;
                changed.add(Reply.map("channel", o.no, "status", op));
            }
            if ("11".equals(d.type)) {
                d.setclose = "on".equals(op) ? 100 : 0;
            }
            Store.get().log(d, u, ("on".equals(op) ? "开启" : "关闭") + "(场景 " + text(sc.body, "name") + ")");
            Hub.push(d, changed.isEmpty() ? Reply.map("switch", Reply.map("channel", 0, "status", op))
                    : Reply.map("switches", changed));
            StandInServer.log("scene " + sc.id + ": device " + d.id + " -> " + op);
        }
        LogEntry entry = new LogEntry();
        entry.userId = u.id;
        entry.time = System.currentTimeMillis();
        entry.name = text(sc.body, "name");
        entry.status = ok ? "success" : "fail";
        data().log.add(entry);
        return Reply.ok(null);
    }

    /**
     * The user's devices of the current family that a scene can switch (no cameras), without
     * those already chosen (deviceIdList).
     */
    static MockResponse getHeldDevice(Call c) {
        Store.User u = c.user();
        List<String> chosen = new ArrayList<>();
        for (JsonElement e : array(c.body(), "deviceIdList")) {
            chosen.add(e.getAsString());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Device d : Store.get().devicesOf(u, u.familyId)) {
            if (!chosen.contains(d.id) && !"998".equals(d.type)) {
                list.add(Reply.map("deviceId", d.id, "deviceName", d.name, "icon", d.icon, "action", ""));
            }
        }
        return Reply.ok(list);
    }

    /**
     * Runs grouped by day, newest first.
     */
    static MockResponse getSmartSceneLog(Call c) {
        Store.User u = c.user();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat week = new SimpleDateFormat("EEEE", Locale.CHINA);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        List<LogEntry> log = data().log;
        for (int i = log.size() - 1; i >= 0; i--) {
            LogEntry e = log.get(i);
            if (!e.userId.equals(u.id)) {
                continue;
            }
            Date at = new Date(e.time);
            Map<String, Object> g = groups.computeIfAbsent(day.format(at), k -> Reply.map("operateDate", k,
                    "weekDay", week.format(at), "smartSceneLogList", new ArrayList<Map<String, Object>>()));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> entries = (List<Map<String, Object>>) g.get("smartSceneLogList");
            entries.add(Reply.map("addTime", time.format(at), "executeStatus", e.status, "name", e.name));
        }
        return Reply.ok(new ArrayList<>(groups.values()));
    }

    static MockResponse clearLog(Call c) {
        Store.User u = c.user();
        data().log.removeIf(e -> e.userId.equals(u.id));
        return Reply.ok(null);
    }

    private static Map<String, Object> city(Object[] row) {
        return Reply.map("cityId", row[0], "cityName", row[1], "latitude", row[3], "longitude", row[4]);
    }

    /**
     * Cities whose name contains the keyword (all for an empty one), grouped by first letter.
     */
    static MockResponse getCityList(Call c) {
        String keyword = c.str("keyword") == null ? "" : c.str("keyword").trim();
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Object[] row : CITIES) {
            if (((String) row[1]).contains(keyword)) {
                groups.computeIfAbsent((String) row[2], k -> new ArrayList<>()).add(city(row));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            list.add(Reply.map("firstLetter", g.getKey(), "cityList", g.getValue()));
        }
        return Reply.ok(list);
    }

    static MockResponse getHotCityList(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] row : CITIES) {
            if ((Boolean) row[5]) {
                list.add(city(row));
            }
        }
        return Reply.ok(list);
    }

    // For tests and launchers: called from the Robolectric sandbox, they act on the one store of
    // the system class loader's copy (as StandInServer's public methods do).

    private static Class<?> home() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (Scenes.class.getClassLoader() == system) {
            return null;
        }
        try {
            return Class.forName(Scenes.class.getName(), true, system);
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
     * An account as if it had just signed in, holding the devices of devicesJson (a JSON list as
     * in the standin.devices file). Returns the user info JSON the app keeps after login.
     */
    public static String signedInUser(String phone, String devicesJson) {
        if (HOME != null) {
            return (String) atHome("signedInUser", new Class<?>[]{String.class, String.class}, phone, devicesJson);
        }
        synchronized (Store.LOCK) {
            Store s = Store.get();
            Store.User u = s.userByPhone(phone);
            if (u == null) {
                u = s.createUser(phone);
            }
            Store.Family f = s.family(u, null);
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
     * A scene the account saved before (body as the app sends it to addSmartScene); returns its id.
     */
    public static String addScene(String phone, String bodyJson) {
        if (HOME != null) {
            return (String) atHome("addScene", new Class<?>[]{String.class, String.class}, phone, bodyJson);
        }
        synchronized (Store.LOCK) {
            Scene sc = new Scene();
            sc.body = JsonParser.parseString(bodyJson).getAsJsonObject();
            sc.id = Store.get().newId();
            sc.userId = Store.get().userByPhone(phone).id;
            data().scenes.put(sc.id, sc);
            return sc.id;
        }
    }

    /**
     * The id of the account's first device.
     */
    public static String firstDevice(String phone) {
        if (HOME != null) {
            return (String) atHome("firstDevice", new Class<?>[]{String.class}, phone);
        }
        synchronized (Store.LOCK) {
            Store.User u = Store.get().userByPhone(phone);
            return Store.get().devicesOf(u, null).get(0).id;
        }
    }
}

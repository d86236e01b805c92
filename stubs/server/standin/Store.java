// Stand-in for the app's cloud API and device hub: everything the cloud keeps, in memory (users,
// SMS codes, tokens, families, rooms, devices with their state and operation log, orders) plus
// the content it serves (Catalog). reset() starts over with a fresh store.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    /**
     * Every handler and hub callback runs under this lock.
     */
    static final Object LOCK = new Object();

    private static volatile Store current = new Store();

    /**
     * Devices every new user starts with (the standin.devices file), read at start.
     */
    static volatile JsonArray initialDevices = new JsonArray();

    static Store get() {
        return current;
    }

    static void reset() {
        current = new Store();
    }

    final Catalog catalog = new Catalog();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Family> families = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /**
     * The device cloud's claims (DeviceAdd): device id to what the app registered, with userId.
     */
    final Map<String, JsonObject> vendorDevices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    private long nextDevice = 0x1000a0;

    static final class User {
        String id;
        String phone;
        String nickName;
        String head;
        String openId;
        String salt;
        String passwordHash;
        String token;
        String at;
        String rt;
        String apiKey;
        String wlnAt;
        String wlnRt;
        String wlnApiKey;
        long tokensUntil;
        String familyId;
        /**
         * Device ids in the order the user chose (updDeviceSort); others follow by age.
         */
        final List<String> sort = new ArrayList<>();
    }

    static final class Code {
        String code;
        long until;
    }

    static final class Family {
        String id;
        String name;
        String ownerId;
        final List<Room> rooms = new ArrayList<>();
    }

    static final class Room {
        String id;
        String name;
    }

    static final class Device {
        String id;
        String name;
        /**
         * The app's "channelNums": 1 switch, 4 four channels, 0 door, 11 curtain, 103 white
         * light, 104 colour light, 998 camera, 1004 automatic door.
         */
        String type;
        String model;
        String icon;
        String ownerId;
        String familyId;
        String roomId;
        boolean online = true;
        boolean child;
        String status = "off";
        /**
         * Service state shown on the home list: normal, freeExpired, mealExpired, overLimit.
         */
        String serviceStatus = "normal";
        int setclose = 50;
        String fwVersion = "1.0.0";
        String ltype;
        final Map<String, JsonObject> light = new LinkedHashMap<>();
        final List<Outlet> outlets = new ArrayList<>();
        final List<LogEntry> log = new ArrayList<>();
        long created;
        /**
         * Timers, loop timer, shares and settings (DeviceControl).
         */
        final DeviceControl.State control = new DeviceControl.State();
    }

    static final class Outlet {
        int no;
        String name;
        String status = "off";
    }

    static final class LogEntry {
        long time;
        String telephone;
        String text;
    }

    static final class Order {
        String number;
        String userId;
        String source;
        Catalog.Meal meal;
        String status = "UNPAID";
        String prepayId;
        long created;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String randomHex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    User userByOpenId(String openId) {
        for (User u : users.values()) {
            if (openId != null && openId.equals(u.openId)) {
                return u;
            }
        }
        return null;
    }

    User userByWlnApiKey(String apiKey) {
        for (User u : users.values()) {
            if (apiKey != null && apiKey.equals(u.wlnApiKey)) {
                return u;
            }
        }
        return null;
    }

    /**
     * A new account with its default family and the devices of the standin.devices file.
     */
    User createUser(String phone) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.wlnApiKey = randomHex(8) + "-" + randomHex(4) + "-" + randomHex(4) + "-" + randomHex(4) + "-" + randomHex(12);
        u.apiKey = randomHex(32);
        users.put(u.id, u);
        Family f = addFamily(u, catalog.defaultFamilyName);
        for (String room : catalog.defaultRooms) {
            addRoom(f, room);
        }
        u.familyId = f.id;
        for (JsonElement e : initialDevices) {
            addDevice(u, f, e.getAsJsonObject());
        }
        StandInServer.log("new account " + phone + " (family " + f.name + ", " + initialDevices.size() + " devices)");
        return u;
    }

    Family addFamily(User owner, String name) {
        Family f = new Family();
        f.id = newId();
        f.name = name;
        f.ownerId = owner.id;
        families.put(f.id, f);
        return f;
    }

    Room addRoom(Family f, String name) {
        Room r = new Room();
        r.id = newId();
        r.name = name;
        f.rooms.add(r);
        return r;
    }

    /**
     * A device described like an entry of the devices file: name, type, channels (count or
     * names), online, status, room, model, icon, deviceStatus.
     */
    Device addDevice(User owner, Family f, JsonObject spec) {
        Device d = new Device();
        d.created = nextDevice;
        d.id = String.format("10%08x", nextDevice++);
        d.ownerId = owner.id;
        d.familyId = f.id;
        d.name = text(spec, "name", "智能开关");
        d.type = text(spec, "type", "1");
        d.model = text(spec, "model", "WLN-" + d.type);
        d.icon = text(spec, "icon", null);
        d.status = text(spec, "status", "off");
        d.serviceStatus = text(spec, "deviceStatus", "normal");
        d.online = !spec.has("online") || spec.get("online").getAsBoolean();
        String room = text(spec, "room", null);
        if (room != null) {
            Room r = f.rooms.stream().filter(x -> x.name.equals(room)).findFirst().orElseGet(() -> addRoom(f, room));
            d.roomId = r.id;
        }
        JsonElement channels = spec.get("channels");
        List<String> names = new ArrayList<>();
        if (channels != null && channels.isJsonArray()) {
            channels.getAsJsonArray().forEach(c -> names.add(c.getAsString()));
        } else {
            int n = channels != null ? channels.getAsInt() : "4".equals(d.type) ? 4 : 0;
            for (int i = 1; i <= n; i++) {
                names.add("通道" + i);
            }
        }
        for (int i = 0; i < names.size(); i++) {
            Outlet o = new Outlet();
            o.no = i + 1;
            o.name = names.get(i);
            o.status = d.status;
            d.outlets.add(o);
        }
        devices.put(d.id, d);
        return d;
    }

    private static String text(JsonObject o, String name, String fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    /**
     * A family of this user; familyId empty means the current one.
     */
    Family family(User u, String familyId) {
        Family f = families.get(familyId == null || familyId.isEmpty() ? u.familyId : familyId);
        if (f == null || !f.ownerId.equals(u.id)) {
            throw Reply.error("家庭不存在");
        }
        return f;
    }

    Room room(Family f, String roomId) {
        for (Room r : f.rooms) {
            if (r.id.equals(roomId)) {
                return r;
            }
        }
        return null;
    }

    /**
     * A device this user may use, else the request is refused.
     */
    Device device(User u, String deviceId) {
        Device d = deviceId == null ? null : devices.get(deviceId);
        if (d == null || !d.ownerId.equals(u.id)) {
            throw Reply.error("设备不存在或已被删除");
        }
        return d;
    }

    /**
     * The user's devices of a family (all families when familyId is null), in the user's order.
     */
    List<Device> devicesOf(User u, String familyId) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.ownerId.equals(u.id) && (familyId == null || familyId.equals(d.familyId)) || DeviceControl.sharedWith(d, u)) {
                list.add(d);
            }
        }
        list.sort(Comparator.comparingInt((Device d) -> {
            int i = u.sort.indexOf(d.id);
            return i < 0 ? Integer.MAX_VALUE : i;
        }).thenComparingLong(d -> d.created));
        return list;
    }

    List<User> usersOf(Device d) {
        List<User> list = new ArrayList<>();
        User owner = users.get(d.ownerId);
        if (owner != null) {
            list.add(owner);
        }
        d.control.shares.forEach(sh -> list.add(users.get(sh.userId)));
        return list;
    }

    void log(Device d, User by, String text) {
        LogEntry e = new LogEntry();
        e.time = System.currentTimeMillis();
        e.telephone = by == null ? "" : by.phone;
        e.text = text;
        d.log.add(e);
    }
}

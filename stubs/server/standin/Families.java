// Stand-in for the app's cloud API, families and rooms: the user's families with the selected
// one marked (a new user has one default family with default rooms, see Store.createUser), adding,
// editing and deleting families and rooms, and where each device is placed (family, room).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class Families {

    /**
     * The app's own limit for rooms of a family (FamilyDetailFragment).
     */
    static final int MAX_ROOMS = 20;

    private Families() {
    }

    static void register() {
        StandInServer.route("/family/getFamilySelect", Families::getFamilySelect);
        StandInServer.route("/family/getFamilyEditInfo", Families::getFamilyEditInfo);
        StandInServer.route("/family/getRoomEditInfo", Families::getRoomEditInfo);
        StandInServer.route("/family/addFamily", Families::addFamily);
        StandInServer.route("/family/editFamily", Families::editFamily);
        StandInServer.route("/family/editRoom", Families::editRoom);
        StandInServer.route("/family/existDevice", Families::existDevice);
        StandInServer.route("/family/deleteFamily", Families::deleteFamily);
        StandInServer.route("/family/deleteRoom", Families::deleteRoom);
        StandInServer.route("/family/getDevicePosition", Families::getDevicePosition);
        StandInServer.route("/family/roomSelect", Families::roomSelect);
        StandInServer.route("/family/movePosition", Families::movePosition);
        StandInServer.route("/family/moveToFamily", Families::moveToFamily);
    }

    /**
     * familyId marks that family as selected; empty marks the current one.
     */
    static MockResponse getFamilySelect(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        String selected = s.family(u, c.str("familyId")).id;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Family f : familiesOf(u)) {
            list.add(Reply.map("familyId", f.id, "familyName", f.name, "select", f.id.equals(selected)));
        }
        return Reply.ok(list);
    }

    static List<Store.Family> familiesOf(Store.User u) {
        List<Store.Family> list = new ArrayList<>();
        for (Store.Family f : Store.get().families.values()) {
            if (f.ownerId.equals(u.id)) {
                list.add(f);
            }
        }
        return list;
    }

    /**
     * A room as the edit screen shows it: its devices' count and names.
     */
    private static Map<String, Object> roomBean(Store.User u, Store.Family f, Store.Room r) {
        List<String> names = new ArrayList<>();
        for (Store.Device d : Store.get().devicesOf(u, f.id)) {
            if (r.id.equals(d.roomId)) {
                names.add(d.name);
            }
        }
        return Reply.map("roomId", r.id, "roomName", r.name, "deviceNums", names.size(), "deviceNameList", names);
    }

    private static List<Map<String, Object>> roomBeans(Store.User u, Store.Family f) {
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Store.Room r : f.rooms) {
            rooms.add(roomBean(u, f, r));
        }
        return rooms;
    }

    static MockResponse getFamilyEditInfo(Call c) {
        Store.User u = c.user();
        Store.Family f = Store.get().family(u, c.str("familyId"));
        return Reply.ok(Reply.map("familyId", f.id, "familyName", f.name, "roomList", roomBeans(u, f)));
    }

    static MockResponse getRoomEditInfo(Call c) {
        Store.User u = c.user();
        Store.Family f = Store.get().family(u, c.str("familyId"));
        return Reply.ok(roomBeans(u, f));
    }

    private static String familyName(Call c) {
        String name = c.need("familyName", "家庭名称不能为空");
        if (name.length() > 20) {
            throw Reply.error("家庭名称最多20个字");
        }
        return name;
    }

    /**
     * The rooms sent in familyRoomList (roomId for a kept room, none for a new one), checked
     * before anything changes.
     */
    private static JsonArray roomList(Call c, Store.Family f) {
        JsonElement e = c.body().get("familyRoomList");
        JsonArray rooms = e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        if (rooms.size() > MAX_ROOMS) {
            throw Reply.error("房间数量最多限" + MAX_ROOMS + "个");
        }
        for (JsonElement room : rooms) {
            String name = text(room, "roomName");
            if (name == null || name.trim().isEmpty()) {
                throw Reply.error("房间名称不能为空");
            }
            String id = text(room, "roomId");
            if (id != null && !id.isEmpty() && (f == null || Store.get().room(f, id) == null)) {
                throw Reply.error("房间不存在");
            }
        }
        return rooms;
    }

    private static String text(JsonElement o, String name) {
        JsonElement e = o.isJsonObject() ? ((JsonObject) o).get(name) : null;
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * The family's rooms become the list sent, in its order: named rooms keep their id, new ones
     * are added; a room left out is deleted and its devices stay in the family without a room.
     */
    private static void setRooms(Store.Family f, JsonArray rooms) {
        Store s = Store.get();
        List<Store.Room> next = new ArrayList<>();
        for (JsonElement room : rooms) {
            String id = text(room, "roomId");
            Store.Room r = id == null || id.isEmpty() ? null : s.room(f, id);
            if (r == null) {
                r = new Store.Room();
                r.id = s.newId();
            }
            r.name = text(room, "roomName").trim();
            next.add(r);
        }
        for (Store.Room old : f.rooms) {
            if (!next.contains(old)) {
                leaveRoom(f, old.id);
            }
        }
        f.rooms.clear();
        f.rooms.addAll(next);
    }

    private static void leaveRoom(Store.Family f, String roomId) {
        for (Store.Device d : Store.get().devices.values()) {
            if (f.id.equals(d.familyId) && roomId.equals(d.roomId)) {
                d.roomId = null;
            }
        }
    }

    static MockResponse addFamily(Call c) {
        Store.User u = c.user();
        String name = familyName(c);
        JsonArray rooms = roomList(c, null);
        Store.Family f = Store.get().addFamily(u, name);
        setRooms(f, rooms);
        StandInServer.log("family " + f.name + " added with " + f.rooms.size() + " rooms");
        return Reply.ok(null, "添加成功");
    }

    static MockResponse editFamily(Call c) {
        Store.User u = c.user();
        Store.Family f = Store.get().family(u, c.need("familyId", "家庭不存在"));
        String name = familyName(c);
        setRooms(f, roomList(c, f));
        f.name = name;
        return Reply.ok(null, "保存成功");
    }

    static MockResponse editRoom(Call c) {
        Store.User u = c.user();
        Store.Family f = Store.get().family(u, c.need("familyId", "家庭不存在"));
        setRooms(f, roomList(c, f));
        return Reply.ok(null, "保存成功");
    }

    /**
     * The family of one of this user's rooms, else the request is refused.
     */
    private static Store.Family familyOfRoom(Store.User u, String roomId) {
        for (Store.Family f : familiesOf(u)) {
            if (Store.get().room(f, roomId) != null) {
                return f;
            }
        }
        throw Reply.error("房间不存在");
    }

    /**
     * type "family": does the family id hold devices; type "room": does the room id.
     */
    static MockResponse existDevice(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        String id = c.need("id", "参数错误");
        boolean exist;
        if ("room".equals(c.str("type"))) {
            Store.Family f = familyOfRoom(u, id);
            exist = s.devicesOf(u, f.id).stream().anyMatch(d -> id.equals(d.roomId));
        } else {
            exist = !s.devicesOf(u, s.family(u, id).id).isEmpty();
        }
        return Reply.ok(Reply.map("exist", exist));
    }

    /**
     * A refusal the app shows in a dialog (BaseObserver.showHint).
     */
    private static Reply.Stop hint(String msg) {
        return new Reply.Stop(Reply.json(200, Reply.map("status", "strongHintError", "msg", msg)));
    }

    /**
     * Deletes the family with its devices; the last family of a user stays. When it was the
     * current family, the first remaining one becomes current.
     */
    static MockResponse deleteFamily(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        Store.Family f = s.family(u, c.need("id", "家庭不存在"));
        if (familiesOf(u).size() <= 1) {
            throw hint("至少需要保留一个家庭");
        }
        for (Iterator<Store.Device> it = s.devices.values().iterator(); it.hasNext(); ) {
            if (f.id.equals(it.next().familyId)) {
                it.remove();
            }
        }
        removeFamily(u, f);
        return Reply.ok(null, "删除成功");
    }

    private static void removeFamily(Store.User u, Store.Family f) {
        Store.get().families.remove(f.id);
        if (f.id.equals(u.familyId)) {
            u.familyId = familiesOf(u).get(0).id;
        }
        StandInServer.log("family " + f.name + " deleted");
    }

    /**
     * Deletes a room; its devices stay in the family without a room.
     */
    static MockResponse deleteRoom(Call c) {
        Store.User u = c.user();
        String id = c.need("id", "房间不存在");
        Store.Family f = familyOfRoom(u, id);
        leaveRoom(f, id);
        f.rooms.removeIf(r -> r.id.equals(id));
        return Reply.ok(null, "删除成功");
    }

    /**
     * The family's devices with the room each is in.
     */
    static MockResponse getDevicePosition(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        Store.Family f = s.family(u, c.str("familyId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Device d : s.devicesOf(u, f.id)) {
            Store.Room r = d.roomId == null ? null : s.room(f, d.roomId);
            list.add(Reply.map("deviceId", d.id, "deviceName", d.name, "roomName", r == null ? "未分配房间" : r.name));
        }
        return Reply.ok(list);
    }

    static MockResponse roomSelect(Call c) {
        Store.User u = c.user();
        Store.Family f = Store.get().family(u, c.str("familyId"));
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Store.Room r : f.rooms) {
            rooms.add(Reply.map("roomId", r.id, "roomName", r.name, "select", false));
        }
        return Reply.ok(Reply.map("familyId", f.id, "familyName", f.name, "roomList", rooms));
    }

    /**
     * Puts the devices of deviceIdList into familyId and its room roomId; an empty roomId leaves
     * them in the family without a room.
     */
    static MockResponse movePosition(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        Store.Family f = s.family(u, c.need("familyId", "家庭不存在"));
        String roomId = c.str("roomId");
        if (roomId != null && !roomId.isEmpty() && s.room(f, roomId) == null) {
            throw Reply.error("房间不存在");
        }
        JsonElement ids = c.body().get("deviceIdList");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw Reply.error("请选择设备");
        }
        List<Store.Device> moved = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            moved.add(s.device(u, id.isJsonNull() ? null : id.getAsString()));
        }
        for (Store.Device d : moved) {
            d.familyId = f.id;
            d.roomId = roomId == null || roomId.isEmpty() ? null : roomId;
        }
        return Reply.ok(null, "移动成功");
    }

    /**
     * Moves every device of oldFamilyId into familyId (without a room) and deletes the old
     * family: the app's "transfer devices" way of deleting a family.
     */
    static MockResponse moveToFamily(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        Store.Family from = s.family(u, c.need("oldFamilyId", "家庭不存在"));
        Store.Family to = s.family(u, c.need("familyId", "请选择家庭"));
        if (from == to) {
            throw Reply.error("请选择其他家庭");
        }
        for (Store.Device d : s.devicesOf(u, from.id)) {
            d.familyId = to.id;
            d.roomId = null;
        }
        if (from.id.equals(u.familyId)) {
            u.familyId = to.id;
        }
        removeFamily(u, from);
        return Reply.ok(null, "转移成功");
    }
}

// Stand-in for the app's cloud API, adding a device: the device cloud's registration of a device
// that was just paired over Wi-Fi (device/add on the vendor hosts, ApiResultWeLink envelope,
// "Authorization: Bearer <wln access token>"), then the app cloud's adding of that device, or of
// a camera by its serial number, to the user's family and room.
package standin;

import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

final class DeviceAdd {

    /**
     * channelNums of a camera on the home list.
     */
    private static final String CAMERA = "998";

    private DeviceAdd() {
    }

    static void register() {
        for (String host : new String[]{"service-one.example", "cloud.vendor.example", "cloud.example"}) {
            StandInServer.route(host, "/device/add", DeviceAdd::vendorAdd);
        }
        StandInServer.route("/device/addWlnDevice", DeviceAdd::addWlnDevice);
        StandInServer.route("/device/addMonitor", DeviceAdd::addMonitor);
    }

    /**
     * Device cloud: the signed-in user claims the device that answered the pairing (its id,
     * product, MAC and secret); addWlnDevice then adds it by that id. error 0 without data is
     * success.
     */
    static MockResponse vendorAdd(Call c) {
        String auth = c.request.getHeader("Authorization");
        Store s = Store.get();
        Store.User u = null;
        for (Store.User x : s.users.values()) {
            if (x.wlnAt != null && ("Bearer " + x.wlnAt).equals(auth)) {
                u = x;
            }
        }
        if (u == null) {
            return Reply.weLink(401, "access token invalid", null);
        }
        String deviceId = c.str("deviceId");
        if (deviceId == null || deviceId.isEmpty() || c.str("productClass") == null) {
            return Reply.weLink(400, "deviceId and productClass required", null);
        }
        Store.Device held = s.devices.get(deviceId);
        if (held != null && !held.ownerId.equals(u.id)) {
            return Reply.weLink(409, "device bound to another account", null);
        }
        JsonObject claim = c.body().deepCopy();
        claim.addProperty("userId", u.id);
        s.vendorDevices.put(deviceId, claim);
        StandInServer.log("device cloud: " + u.phone + " claims " + deviceId + " (" + c.str("productClass") + ")");
        return Reply.weLink(0, "ok", null);
    }

    /**
     * App cloud: adds a device the user claimed in the device cloud to a room (roomId empty: the
     * current family without a room); its kind comes from the claim's productClass.
     */
    static MockResponse addWlnDevice(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        String deviceId = c.need("deviceId", "参数错误");
        String name = c.need("deviceName", "请输入设备名称");
        JsonObject claim = s.vendorDevices.get(deviceId);
        if (claim == null || !u.id.equals(claim.get("userId").getAsString())) {
            throw Reply.error("设备未激活，请重新配网");
        }
        JsonObject spec = new JsonObject();
        spec.addProperty("type", claim.get("productClass").getAsString());
        add(c, u, deviceId, name, spec);
        return Reply.ok(null, "添加成功");
    }

    /**
     * App cloud: adds a camera by its serial number (deviceId) to a room.
     */
    static MockResponse addMonitor(Call c) {
        Store.User u = c.user();
        String deviceId = c.need("deviceId", "参数错误");
        String name = c.need("deviceName", "请输入设备名称");
        JsonObject spec = new JsonObject();
        spec.addProperty("type", CAMERA);
        spec.addProperty("model", "monitor-" + c.integer("monitorType", 0));
        add(c, u, deviceId, name, spec);
        return Reply.ok(null, "添加成功");
    }

    /**
     * Puts the device under its own id into the family of roomId (the current family when
     * roomId is empty); adding it again renames and moves it.
     */
    private static void add(Call c, Store.User u, String deviceId, String name, JsonObject spec) {
        Store s = Store.get();
        Store.Device old = s.devices.get(deviceId);
        if (old != null && !old.ownerId.equals(u.id)) {
            throw Reply.error("该设备已被其他账号添加");
        }
        String roomId = c.str("roomId");
        Store.Family family = s.family(u, null);
        Store.Room room = null;
        if (roomId != null && !roomId.isEmpty()) {
            for (Store.Family f : s.families.values()) {
                if (f.ownerId.equals(u.id) && s.room(f, roomId) != null) {
                    family = f;
                    room = s.room(f, roomId);
                }
            }
            if (room == null) {
                throw Reply.error("房间不存在");
            }
        }
        spec.addProperty("name", name);
        Store.Device d;
        if (old != null) {
            d = old;
            d.name = name;
            d.familyId = family.id;
        } else {
            d = s.addDevice(u, family, spec);
            s.devices.remove(d.id);
            d.id = deviceId;
            s.devices.put(d.id, d);
        }
        d.roomId = room == null ? null : room.id;
        StandInServer.log("device " + d.id + " (" + d.name + ", type " + d.type + ") added for " + u.phone);
    }
}

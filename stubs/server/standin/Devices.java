// Stand-in for the app's cloud API, devices on the home screen: the device list of a family,
// switching (state change, operation log, push over the hub), sort order, firmware report and
// the operation log pages.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class Devices {

    private static final int LOG_PAGE = 20;

    private Devices() {
    }

    static void register() {
        StandInServer.route("/device/getSmartDeviceList", Devices::getSmartDeviceList);
        StandInServer.route("/device/updateDeviceThingStatus", Devices::updateDeviceThingStatus);
        StandInServer.route("/device/getDeviceSortList", Devices::getDeviceSortList);
        StandInServer.route("/device/updDeviceSort", Devices::updDeviceSort);
        StandInServer.route("/device/otaUpd", Devices::otaUpd);
        StandInServer.route("/device/getOperateLogList", Devices::getOperateLogList);
    }

    /**
     * Devices of a family (the current one when familyId is empty or names a deleted family), of
     * one room when roomId is set, without the offline ones unless showOffline.
     */
    static MockResponse getSmartDeviceList(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        String familyId = c.str("familyId");
        Store.Family f = s.family(u, s.families.containsKey(familyId) ? familyId : "");
        String roomId = c.str("roomId");
        boolean showOffline = c.bool("showOffline", true);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Device d : s.devicesOf(u, f.id)) {
            if ((roomId == null || roomId.isEmpty() || roomId.equals(d.roomId)) && (showOffline || d.online)) {
                list.add(homeBean(d, u));
            }
        }
        return Reply.ok(Reply.map("familyId", f.id, "deviceList", list));
    }

    static Map<String, Object> homeBean(Store.Device d, Store.User u) {
        List<Map<String, Object>> outlets = new ArrayList<>();
        for (Store.Outlet o : d.outlets) {
            outlets.add(Reply.map("outlet", o.no, "switchStatus", o.status));
        }
        return Reply.map("deviceId", d.id, "deviceName", d.name, "iconUrl", d.icon, "channelNums", d.type,
                "switchStatus", d.status, "shareType", d.ownerId.equals(u.id) ? "held" : "share",
                "deviceStatus", d.serviceStatus, "online", d.online, "child", d.child,
                "openCurtain", "11".equals(d.type) && "on".equals(d.status),
                "closeCurtain", "11".equals(d.type) && "off".equals(d.status),
                "setclose", d.setclose, "switchesList", outlets);
    }

    /**
     * operateTypeParams maps a channel ("0" = the whole device) to on/off/pause; without it the
     * top-level operateType applies to channel 0.
     */
    static MockResponse updateDeviceThingStatus(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        Store.Device d = s.device(u, c.str("deviceId"));
        Map<Integer, String> ops = new LinkedHashMap<>();
        JsonElement params = c.body().get("operateTypeParams");
        if (params != null && params.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : params.getAsJsonObject().entrySet()) {
                ops.put(channel(e.getKey()), e.getValue().getAsString());
            }
        } else {
            ops.put(0, c.need("operateType", "参数错误"));
        }
        if (!d.online) {
            throw Reply.error("设备已离线");
        }
        if (!"normal".equals(d.serviceStatus)) {
            throw Reply.error(s.catalog.mealTips.get(d.serviceStatus));
        }
        for (Map.Entry<Integer, String> op : ops.entrySet()) {
            boolean pause = "pause".equals(op.getValue());
            if (!s.catalog.operations.contains(op.getValue()) || pause && !"11".equals(d.type) && !"0".equals(d.type)) {
                throw Reply.error("不支持的操作");
            }
            if (op.getKey() != 0 && outlet(d, op.getKey()) == null) {
                throw Reply.error("通道不存在");
            }
        }
        for (Map.Entry<Integer, String> op : ops.entrySet()) {
            apply(d, u, op.getKey(), op.getValue());
        }
        return Reply.ok(null);
    }

    private static int channel(String key) {
        try {
            return Integer.parseInt(key.trim());
        } catch (NumberFormatException e) {
            throw Reply.error("参数错误");
        }
    }

    private static Store.Outlet outlet(Store.Device d, int no) {
        for (Store.Outlet o : d.outlets) {
            if (o.no == no) {
                return o;
            }
        }
        return null;
    }

    /**
     * Channel 0 switches the device (and all its outlets); channel n one outlet.
     */
    private static void apply(Store.Device d, Store.User u, int channel, String op) {
        String text = "on".equals(op) ? "开启" : "off".equals(op) ? "关闭" : "暂停";
        List<Map<String, Object>> changed = new ArrayList<>();
        if (channel == 0) {
            d.status = op;
            if ("11".equals(d.type) && !"pause".equals(op)) {
                d.setclose = "on".equals(op) ? 100 : 0;
            }
            for (Store.Outlet o : d.outlets) {
                o.status = op;
                changed.add(Reply.map("channel", o.no, "status", op));
            }
            Store.get().log(d, u, text);
        } else {
            Store.Outlet o = outlet(d, channel);
            o.status = op;
            d.status = d.outlets.stream().anyMatch(x -> "on".equals(x.status)) ? "on" : "off";
            changed.add(Reply.map("channel", o.no, "status", op));
            Store.get().log(d, u, o.name + " " + text);
        }
        StandInServer.log("device " + d.id + " (" + d.name + ") channel " + channel + " -> " + op);
        Hub.push(d, changed.isEmpty() ? Reply.map("switch", Reply.map("channel", 0, "status", op))
                : Reply.map("switches", changed));
    }

    /**
     * The user's devices of the current family in the user's order; houseName is the room.
     */
    static MockResponse getDeviceSortList(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        Store.Family f = s.family(u, null);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Device d : s.devicesOf(u, f.id)) {
            Store.Room r = s.room(f, d.roomId);
            list.add(Reply.map("deviceId", d.id, "deviceName", d.name, "houseName", r == null ? "" : r.name));
        }
        return Reply.ok(list);
    }

    /**
     * deviceSortList is the new order; devices it does not name keep their place after it.
     */
    static MockResponse updDeviceSort(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        JsonElement list = c.body().get("deviceSortList");
        if (list == null || !list.isJsonArray()) {
            throw Reply.error("参数错误");
        }
        List<String> order = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonElement id = e.isJsonObject() ? ((JsonObject) e).get("deviceId") : e;
            String deviceId = id == null || id.isJsonNull() ? null : id.getAsString();
            s.device(u, deviceId);
            if (!order.contains(deviceId)) {
                order.add(deviceId);
            }
        }
        for (Store.Device d : s.devicesOf(u, null)) {
            if (!order.contains(d.id)) {
                order.add(d.id);
            }
        }
        u.sort.clear();
        u.sort.addAll(order);
        return Reply.ok(null, "保存成功");
    }

    /**
     * The app reports the firmware version a device came back with after an upgrade.
     */
    static MockResponse otaUpd(Call c) {
        Store.Device d = Store.get().devices.get(c.need("deviceId", "参数错误"));
        if (d == null) {
            throw Reply.error("设备不存在或已被删除");
        }
        d.fwVersion = c.need("newVersion", "参数错误");
        return Reply.ok(null, "升级成功");
    }

    /**
     * Newest entries first, LOG_PAGE per page (pageIndex from 1), grouped by day.
     */
    static MockResponse getOperateLogList(Call c) {
        Store.User u = c.user();
        Store.Device d = Store.get().device(u, c.str("deviceId"));
        int page = Math.max(1, c.integer("pageIndex", 1));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        int from = (page - 1) * LOG_PAGE;
        for (int i = d.log.size() - 1 - from, n = 0; i >= 0 && n < LOG_PAGE; i--, n++) {
            Store.LogEntry e = d.log.get(i);
            days.computeIfAbsent(day.format(new Date(e.time)), k -> new ArrayList<>())
                    .add(Reply.map("time", time.format(new Date(e.time)), "telephone", e.telephone, "operateType", e.text));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        days.forEach((date, entries) -> list.add(Reply.map("date", date, "operateLogDtoList", entries)));
        return Reply.ok(list);
    }
}

// Stand-in for the app's cloud API, one device's own screens: its detail, channel switching as
// the detail screen numbers channels, child lock, name, deletion, timers, the loop timer,
// sharing to other accounts and the settings rows (power-on state, permissions, bound camera,
// jog, volume, head shaking, light, curtain and door commands). Operations go to the device's
// operation log (served by Devices.getOperateLogList) and state changes to the hub.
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

public final class DeviceControl {

    /**
     * What the cloud keeps for one device besides Store.Device (held in Store.Device.control).
     */
    static final class State {
        final List<Timer> timers = new ArrayList<>();
        Timer loop;
        final List<Share> shares = new ArrayList<>();
        String powerOnSet = "off";
        String monitorDeviceId;
        String mode = "click";
        int speakerVolume = 50;
        int headShakingSpeed = 4;
        final List<Integer> permissions = new ArrayList<>();
        final Map<Integer, Map<String, Object>> jog = new LinkedHashMap<>();
    }

    /**
     * A timer (type once/repeat) or the loop timer (type repeatCycle/alternateCycle).
     */
    static final class Timer {
        String mid;
        String type;
        String action;
        int outlet;
        String time;
        String repeatDays;
        boolean status = true;
        String startDo;
        int startFrequency;
        String endDo;
        int endFrequency;
    }

    static final class Share {
        String userId;
        String telephone;
        String remark;
        long time;
    }

    private static final Class<?> HOME = home();

    private DeviceControl() {
    }

    static void register() {
        StandInServer.route("/device/getDeviceDetail", DeviceControl::getDeviceDetail);
        StandInServer.route("/device/updateDeviceThingStatus", DeviceControl::updateDeviceThingStatus);
        StandInServer.route("/device/childControl", DeviceControl::childControl);
        StandInServer.route("/device/updDeviceName", DeviceControl::updDeviceName);
        StandInServer.route("/device/deleteDevice", DeviceControl::deleteDevice);
        StandInServer.route("/device/removeDeviceShare", DeviceControl::removeDeviceShare);
        StandInServer.route("/device/getTimingList", DeviceControl::getTimingList);
        StandInServer.route("/device/getTimingDetail", DeviceControl::getTimingDetail);
        StandInServer.route("/device/addTiming", c -> saveTiming(c, true));
        StandInServer.route("/device/updateTiming", c -> saveTiming(c, false));
        StandInServer.route("/device/deleteTiming", DeviceControl::deleteTiming);
        StandInServer.route("/device/updateStatus", DeviceControl::updateStatus);
        StandInServer.route("/device/getCycleTimingInfo", DeviceControl::getCycleTimingInfo);
        StandInServer.route("/device/addOrUpdCycleTiming", DeviceControl::addOrUpdCycleTiming);
        StandInServer.route("/device/getHeldDeviceList", DeviceControl::getHeldDeviceList);
        StandInServer.route("/device/addDeviceShare", DeviceControl::addDeviceShare);
        StandInServer.route("/device/getDeviceShareList", DeviceControl::getDeviceShareList);
        StandInServer.route("/device/getDeviceShare", DeviceControl::getDeviceShare);
        StandInServer.route("/device/updRemark", DeviceControl::updRemark);
        StandInServer.route("/device/deleteDeviceShare", DeviceControl::deleteDeviceShare);
        StandInServer.route("/device/powerOnSet", DeviceControl::powerOnSet);
        StandInServer.route("/device/getDevicePermissionList", DeviceControl::getDevicePermissionList);
        StandInServer.route("/device/permissionSetting", DeviceControl::permissionSetting);
        StandInServer.route("/device/getMonitorList", DeviceControl::getMonitorList);
        StandInServer.route("/device/bindMonitor", DeviceControl::bindMonitor);
        StandInServer.route("/device/getJogSetting", DeviceControl::getJogSetting);
        StandInServer.route("/device/jogSetting", DeviceControl::jogSetting);
        StandInServer.route("/device/speakerVolumeSetting", DeviceControl::speakerVolumeSetting);
        StandInServer.route("/device/headShakingSetting", DeviceControl::headShakingSetting);
        StandInServer.route("/device/lightControl", DeviceControl::lightControl);
        StandInServer.route("/device/curtainSetClose", DeviceControl::curtainSetClose);
        StandInServer.route("/device/volumeGateControl", DeviceControl::volumeGateControl);
    }

    // ---- access --------------------------------------------------------------------------

    static boolean sharedWith(Store.Device d, Store.User u) {
        for (Share s : d.control.shares) {
            if (s.userId.equals(u.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A device the user holds or that was shared with them.
     */
    private static Store.Device usable(Store.User u, String deviceId) {
        Store.Device d = deviceId == null ? null : Store.get().devices.get(deviceId);
        if (d == null || !d.ownerId.equals(u.id) && !sharedWith(d, u)) {
            throw Reply.error("设备不存在或已被删除");
        }
        return d;
    }

    /**
     * The device by the numeric id the app reads from the detail (timers, loop timer, rename).
     */
    private static Store.Device byNumber(Store.User u, int id) {
        for (Store.Device d : Store.get().devices.values()) {
            if (number(d) == id) {
                return usable(u, d.id);
            }
        }
        throw Reply.error("设备不存在或已被删除");
    }

    private static int number(Store.Device d) {
        return (int) d.created;
    }

    private static Store.Device held(Store.User u, String deviceId) {
        Store.Device d = usable(u, deviceId);
        if (!d.ownerId.equals(u.id)) {
            throw Reply.error("您没有该功能的权限");
        }
        return d;
    }

    private static void usableNow(Store.Device d) {
        if (!d.online) {
            throw Reply.error("设备已离线");
        }
        if (!"normal".equals(d.serviceStatus)) {
            throw Reply.error(Store.get().catalog.mealTips.get(d.serviceStatus));
        }
    }

    // ---- detail and control ----------------------------------------------------------------

    private static final String WHITE_MODES = "white,bright,read,computer,nightLight";
    private static final String COLOR_MODES = "color,white,bright,goodNight,read,nightLight,party,leisure,soft,colorful";

    static MockResponse getDeviceDetail(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        Store.Device d = usable(u, c.str("deviceId"));
        State st = d.control;
        boolean held = d.ownerId.equals(u.id);
        List<Map<String, Object>> switches = new ArrayList<>();
        for (int i = 0; i < d.outlets.size(); i++) {
            Store.Outlet o = d.outlets.get(i);
            switches.add(Reply.map("outlet", i + base(d), "switchStatus", o.status, "channelName", o.name));
        }
        Store.Family f = s.families.get(d.familyId);
        Store.Room r = f == null ? null : s.room(f, d.roomId);
        Store.User owner = s.users.get(d.ownerId);
        Store.Device monitor = st.monitorDeviceId == null ? null : s.devices.get(st.monitorDeviceId);
        Map<String, Object> light = null;
        if ("103".equals(d.type) || "104".equals(d.type)) {
            if (d.ltype == null) {
                // A light that never changed mode is in its plain one; each mode starts at full
                // brightness.
                d.ltype = "103".equals(d.type) ? "white" : "color";
                for (String mode : ("103".equals(d.type) ? WHITE_MODES : COLOR_MODES).split(",")) {
                    d.light.put(mode, JsonParser.parseString(
                            "{\"r\":255,\"g\":255,\"b\":255,\"br\":100,\"sp\":50,\"tf\":1,\"ct\":4000}").getAsJsonObject());
                }
            }
            light = Reply.map("ltype", d.ltype);
            for (Map.Entry<String, JsonObject> e : d.light.entrySet()) {
                light.put(e.getKey() + "Mode", e.getValue());
            }
        }
        String latest = FIRMWARE.get(s);
        Map<String, Object> ota = latest == null || latest.equals(d.fwVersion) || !held ? null
                : Reply.map("model", d.model, "version", latest, "binList", List.of(Reply.map("name", "user1." + latest + ".bin",
                        "downloadUrl", "https://long.devicehub.example/ota/user1." + latest + ".bin", "digest", Integer.toHexString(latest.hashCode()))));
        int timers = 0;
        for (Timer t : st.timers) {
            timers += t.status ? 1 : 0;
        }
        return Reply.ok(Reply.map("deviceId", d.id, "id", number(d), "deviceName", d.name, "channelNums", d.type,
                "model", d.model, "productModel", d.model, "brandName", "WLN", "staMac", mac(d),
                "monitorType", d.model != null && d.model.matches("monitor-\\d+") ? Integer.parseInt(d.model.substring(8)) : 0,
                "currentVersion", d.fwVersion, "newVersion", ota == null ? "已是最新版本" : "最新版本" + latest, "otaInfoDto", ota,
                "shareType", held ? "held" : "notHeld", "shareSource", held ? null : owner == null ? "" : owner.phone,
                "houseName", r == null ? "" : r.name, "powerOnSet", st.powerOnSet,
                "monitorDeviceId", monitor == null ? null : monitor.id, "monitorDeviceName", monitor == null ? null : monitor.name,
                "switchStatus", d.status, "online", d.online, "child", d.child, "mode", st.mode,
                "timingNum", timers, "cycleTimingNum", st.loop != null && st.loop.status ? 1 : 0,
                "timingPermission", held || st.permissions.contains(1), "durationPermission", held || st.permissions.contains(2),
                "headShakingSpeed", st.headShakingSpeed, "speakerVolume", st.speakerVolume, "setclose", d.setclose,
                "whiteLightParam", "103".equals(d.type) ? light : null, "colorLightParam", "104".equals(d.type) ? light : null,
                "switchesList", switches));
    }

    private static String mac(Store.Device d) {
        String hex = d.id.substring(d.id.length() - 6);
        return "a4:cf:12:" + hex.substring(0, 2) + ":" + hex.substring(2, 4) + ":" + hex.substring(4, 6);
    }

    /**
     * operateTypeParams maps a channel to on/off/pause. A device with channels numbers them from
     * 0 as the detail screen does (channel 1 is "0"; automatic doors from 1); a device without channels is switched as a
     * whole under "0" (Home and the single-switch, light, curtain and door panels).
     */
    static MockResponse updateDeviceThingStatus(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        Store.Device d = usable(u, c.str("deviceId"));
        Map<Integer, String> ops = new LinkedHashMap<>();
        JsonElement params = c.body().get("operateTypeParams");
        if (params != null && params.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : params.getAsJsonObject().entrySet()) {
                try {
                    ops.put(Integer.parseInt(e.getKey().trim()), e.getValue().getAsString());
                } catch (NumberFormatException ex) {
                    throw Reply.error("参数错误");
                }
            }
        } else {
            ops.put(0, c.need("operateType", "参数错误"));
        }
        usableNow(d);
        for (Map.Entry<Integer, String> op : ops.entrySet()) {
            boolean pause = "pause".equals(op.getValue());
            if (!s.catalog.operations.contains(op.getValue()) || pause && !"11".equals(d.type) && !"0".equals(d.type)) {
                throw Reply.error("不支持的操作");
            }
            if (!d.outlets.isEmpty() && (op.getKey() < base(d) || op.getKey() >= d.outlets.size() + base(d))
                    || d.outlets.isEmpty() && op.getKey() != 0) {
                throw Reply.error("通道不存在");
            }
        }
        for (Map.Entry<Integer, String> op : ops.entrySet()) {
            switchChannel(d, u, op.getKey() - base(d), op.getValue());
        }
        return Reply.ok(null);
    }

    /**
     * The number of a device's first channel in the app: automatic doors (1004) number their four
     * channels AUTO, LOCK, EXIT, OPEN from 1, other devices from 0.
     */
    private static int base(Store.Device d) {
        return "1004".equals(d.type) ? 1 : 0;
    }

    private static void switchChannel(Store.Device d, Store.User u, int channel, String op) {
        String text = "on".equals(op) ? "开启" : "off".equals(op) ? "关闭" : "暂停";
        if (d.outlets.isEmpty()) {
            d.status = op;
            if ("11".equals(d.type) && !"pause".equals(op)) {
                d.setclose = "on".equals(op) ? 0 : 100;
            }
            Store.get().log(d, u, text);
            Hub.push(d, Reply.map("switch", Reply.map("status", op)));
        } else {
            Store.Outlet o = d.outlets.get(channel);
            o.status = op;
            d.status = d.outlets.stream().anyMatch(x -> "on".equals(x.status)) ? "on" : "off";
            Store.get().log(d, u, o.name + " " + text);
            List<Map<String, Object>> changed = new ArrayList<>();
            changed.add(Reply.map("channel", channel + base(d), "status", op));
            Hub.push(d, Reply.map("switches", changed));
        }
        StandInServer.log("device " + d.id + " (" + d.name + ") channel " + channel + " -> " + op);
    }

    static MockResponse childControl(Call c) {
        Store.User u = c.user();
        Store.Device d = usable(u, c.str("deviceId"));
        usableNow(d);
        d.child = c.integer("child", 0) == 1;
        Store.get().log(d, u, d.child ? "开启童锁" : "关闭童锁");
        return Reply.ok(null);
    }

    static MockResponse lightControl(Call c) {
        Store.User u = c.user();
        Store.Device d = usable(u, c.str("deviceId"));
        usableNow(d);
        String mode = c.need("ltype", "参数错误");
        JsonElement p = c.body().get("lightParam");
        d.ltype = mode;
        if (p != null && p.isJsonObject()) {
            d.light.put(mode, p.getAsJsonObject());
        }
        Store.get().log(d, u, "灯光模式 " + mode);
        Hub.push(d, Reply.map("ltype", mode, mode, d.light.get(mode)));
        return Reply.ok(null);
    }

    /**
     * nums is the percentage closed (0 open, 100 closed); the device reports it as "device".
     */
    static MockResponse curtainSetClose(Call c) {
        Store.User u = c.user();
        Store.Device d = usable(u, c.str("deviceId"));
        usableNow(d);
        int v = c.integer("nums", -1);
        if (v < 0 || v > 100) {
            throw Reply.error("参数错误");
        }
        d.setclose = v;
        d.status = v == 100 ? "off" : "on";
        Store.get().log(d, u, "窗帘关闭至 " + v + "%");
        Hub.push(d, Reply.map("setclose", v));
        return Reply.ok(null);
    }

    /**
     * Door controllers: op on/pause/off opens, stops or closes the door (the door panel's
     * buttons); op click/lock sets the mode, which the hub reports.
     */
    static MockResponse volumeGateControl(Call c) {
        Store.User u = c.user();
        Store.Device d = usable(u, c.str("deviceId"));
        usableNow(d);
        String op = c.need("op", "参数错误");
        if (op.matches("on|pause|off")) {
            if (d.child) {
                throw Reply.error("童锁已开启");
            }
            d.status = op;
            Store.get().log(d, u, "on".equals(op) ? "开门" : "off".equals(op) ? "关门" : "暂停");
            return Reply.ok(null, "on".equals(op) ? "开门成功" : "off".equals(op) ? "关门成功" : "已暂停");
        }
        if (!"click".equals(op) && !"lock".equals(op)) {
            throw Reply.error("不支持的操作");
        }
        d.control.mode = op;
        Store.get().log(d, u, "lock".equals(op) ? "切换为自锁模式" : "切换为点动模式");
        Hub.push(d, Reply.map("mode", op));
        return Reply.ok(null, "设置成功");
    }

    // ---- name and removal ----------------------------------------------------------------

    static MockResponse updDeviceName(Call c) {
        Store.User u = c.user();
        Store.Device d = byNumber(u, c.integer("id", -1));
        if (!d.ownerId.equals(u.id)) {
            throw Reply.error("您没有该功能的权限");
        }
        String name = c.need("deviceName", "请输入设备名称");
        JsonElement list = c.body().get("updateChannelNameList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                int outlet = o.has("outlet") ? o.get("outlet").getAsInt() : -1;
                JsonElement n = o.get("channelName");
                if (outlet >= 0 && outlet < d.outlets.size() && n != null && !n.isJsonNull() && !n.getAsString().trim().isEmpty()) {
                    d.outlets.get(outlet).name = n.getAsString().trim();
                }
            }
        }
        d.name = name;
        Store.get().log(d, u, "修改名称为 " + name);
        return Reply.ok(null, "修改成功");
    }

    static MockResponse deleteDevice(Call c) {
        Store.User u = c.user();
        Store.Device d = held(u, c.str("deviceId"));
        Store.get().devices.remove(d.id);
        for (Store.User x : Store.get().users.values()) {
            x.sort.remove(d.id);
        }
        StandInServer.log("device " + d.id + " (" + d.name + ") deleted");
        return Reply.ok(null, "删除成功");
    }

    /**
     * The account a device was shared with gives the share up.
     */
    static MockResponse removeDeviceShare(Call c) {
        Store.User u = c.user();
        Store.Device d = usable(u, c.str("deviceId"));
        if (!d.control.shares.removeIf(s -> s.userId.equals(u.id))) {
            throw Reply.error("您不是该设备的分享用户");
        }
        return Reply.ok(null, "移除成功");
    }

    // ---- timers --------------------------------------------------------------------------

    static MockResponse getTimingList(Call c) {
        Store.User u = c.user();
        Store.Device d = byNumber(u, c.integer("id", -1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Timer t : d.control.timers) {
            Map<String, Object> m = timerBean(t);
            if ("once".equals(t.type) && t.time != null && t.time.contains(" ")) {
                m.put("date", t.time.substring(0, t.time.indexOf(' ')));
                m.put("time", t.time.substring(t.time.indexOf(' ') + 1));
            }
            list.add(m);
        }
        return Reply.ok(list);
    }

    private static Map<String, Object> timerBean(Timer t) {
        return Reply.map("mid", t.mid, "type", t.type, "action", t.action, "outlet", t.outlet, "time", t.time,
                "repeatDays", t.repeatDays, "status", t.status);
    }

    private static Timer timer(Store.Device d, String mid) {
        for (Timer t : d.control.timers) {
            if (t.mid.equals(mid)) {
                return t;
            }
        }
        throw Reply.error("定时不存在");
    }

    static MockResponse getTimingDetail(Call c) {
        Store.User u = c.user();
        Store.Device d = byNumber(u, c.integer("id", -1));
        String mid = c.str("mId") != null ? c.str("mId") : c.str("mid");
        return Reply.ok(timerBean(timer(d, mid)));
    }

    /**
     * once: time "yyyy-MM-dd HH:mm", not in the past; repeat: time "HH:mm" and repeatDays
     * "0".."6" (Sunday 0) joined by commas.
     */
    static MockResponse saveTiming(Call c, boolean add) {
        Store.User u = c.user();
        Store.Device d = byNumber(u, c.integer("id", -1));
        if (!d.ownerId.equals(u.id) && !d.control.permissions.contains(1)) {
            throw Reply.error("您没有该功能的权限");
        }
        Timer t = add ? new Timer() : timer(d, c.need("mid", "参数错误"));
        String type = c.need("type", "参数错误");
        String action = c.need("action", "参数错误");
        String time = c.need("time", "请选择时间");
        String days = c.str("repeatDays");
        int outlet = c.integer("outlet", 0);
        if (!"on".equals(action) && !"off".equals(action)) {
            throw Reply.error("不支持的操作");
        }
        if ("once".equals(type)) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                f.setLenient(false);
                if (f.parse(time).getTime() < f.parse(f.format(new Date())).getTime()) {
                    throw Reply.error("定时器时间不能早于当前时间");
                }
            } catch (java.text.ParseException e) {
                throw Reply.error("时间格式错误");
            }
        } else if ("repeat".equals(type)) {
            if (!time.matches("\\d{1,2}:\\d{1,2}") || days == null || !days.matches("[0-6](,[0-6])*")) {
                throw Reply.error("请选择重复星期");
            }
        } else {
            throw Reply.error("参数错误");
        }
        if (outlet < 0 || outlet >= Math.max(1, d.outlets.size())) {
            throw Reply.error("通道不存在");
        }
        if (add) {
            t.mid = Store.get().randomHex(12);
            d.control.timers.add(t);
        }
        t.type = type;
        t.action = action;
        t.time = time;
        t.repeatDays = "repeat".equals(type) ? days : "";
        t.outlet = outlet;
        Store.get().log(d, u, (add ? "添加定时 " : "修改定时 ") + time + ("on".equals(action) ? " 开启" : " 关闭"));
        return Reply.ok(null, "保存成功");
    }

    /**
     * Deletes a timer, or the loop timer when mid is its mid.
     */
    static MockResponse deleteTiming(Call c) {
        Store.User u = c.user();
        Store.Device d = byNumber(u, c.integer("id", -1));
        String mid = c.need("mid", "参数错误");
        if (d.control.loop != null && mid.equals(d.control.loop.mid)) {
            d.control.loop = null;
            Store.get().log(d, u, "删除循环定时");
        } else {
            d.control.timers.remove(timer(d, mid));
            Store.get().log(d, u, "删除定时");
        }
        return Reply.ok(null, "删除成功");
    }

    static MockResponse updateStatus(Call c) {
        Store.User u = c.user();
        Store.Device d = byNumber(u, c.integer("id", -1));
        Timer t = timer(d, c.need("mid", "参数错误"));
        t.status = c.bool("status", t.status);
        Store.get().log(d, u, (t.status ? "启用定时 " : "停用定时 ") + t.time);
        return Reply.ok(null);
    }

    static MockResponse getCycleTimingInfo(Call c) {
        Store.User u = c.user();
        Store.Device d = byNumber(u, c.integer("id", -1));
        Timer t = d.control.loop;
        return Reply.ok(t == null ? null : Reply.map("mid", t.mid, "type", t.type, "startDo", t.startDo,
                "startFrequency", t.startFrequency, "endDo", t.endDo, "endFrequency", t.endFrequency,
                "time", t.time, "status", t.status));
    }

    /**
     * repeatCycle or alternateCycle; startDo/endDo on/off, frequencies in minutes (at least 1).
     */
    static MockResponse addOrUpdCycleTiming(Call c) {
        Store.User u = c.user();
        Store.Device d = byNumber(u, c.integer("id", -1));
        if (!d.ownerId.equals(u.id) && !d.control.permissions.contains(2)) {
            throw Reply.error("您没有该功能的权限");
        }
        String type = c.need("type", "参数错误");
        String startDo = c.need("startDo", "参数错误");
        String endDo = c.need("endDo", "参数错误");
        int start = c.integer("startFrequency", 0);
        int end = c.integer("endFrequency", 0);
        if (!"repeatCycle".equals(type) && !"alternateCycle".equals(type)
                || !startDo.matches("on|off") || !endDo.matches("on|off")) {
            throw Reply.error("参数错误");
        }
        if (start < 1 || end < 1) {
            throw Reply.error("请设置持续时间");
        }
        Timer t = d.control.loop;
        if (t == null) {
            t = new Timer();
            t.mid = Store.get().randomHex(12);
            d.control.loop = t;
        }
        t.type = type;
        t.startDo = startDo;
        t.endDo = endDo;
        t.startFrequency = start;
        t.endFrequency = end;
        t.time = c.str("time");
        t.status = c.bool("status", true);
        Store.get().log(d, u, "设置循环定时");
        return Reply.ok(null, "保存成功");
    }

    // ---- sharing -------------------------------------------------------------------------

    /**
     * The user's other held devices, to share along with the one the page was opened for.
     */
    static MockResponse getHeldDeviceList(Call c) {
        Store.User u = c.user();
        String except = c.str("deviceId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Device d : Store.get().devices.values()) {
            if (d.ownerId.equals(u.id) && !d.id.equals(except)) {
                list.add(Reply.map("deviceId", d.id, "deviceName", d.name, "check", false));
            }
        }
        return Reply.ok(list);
    }

    /**
     * deviceId is a comma-joined list; the telephone must belong to another account (type
     * "telephone"). For WeChat ("wx") the ids come back for the mini program link.
     */
    static MockResponse addDeviceShare(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        String ids = c.need("deviceId", "请选择设备");
        List<Store.Device> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            list.add(held(u, id.trim()));
        }
        String type = c.str("type");
        if (!"wx".equalsIgnoreCase(type)) {
            String phone = c.need("telephone", "请输入正确的手机号");
            Store.User to = s.userByPhone(phone);
            if (to == null) {
                throw Reply.error("该手机号未注册");
            }
            if (to.id.equals(u.id)) {
                throw Reply.error("不能分享给自己");
            }
            for (Store.Device d : list) {
                Share sh = null;
                for (Share x : d.control.shares) {
                    if (x.userId.equals(to.id)) {
                        sh = x;
                    }
                }
                if (sh == null) {
                    sh = new Share();
                    sh.userId = to.id;
                    sh.telephone = to.phone;
                    sh.time = System.currentTimeMillis();
                    d.control.shares.add(sh);
                }
                sh.remark = c.str("remark");
                s.log(d, u, "分享给 " + to.phone);
            }
        }
        return Reply.ok(Reply.map("ids", ids), "分享成功");
    }

    /**
     * The accounts this device is shared with, each with every device of the caller shared to it.
     */
    static MockResponse getDeviceShareList(Call c) {
        Store.User u = c.user();
        Store.Device d = held(u, c.str("deviceId"));
        List<Object> list = new ArrayList<>();
        for (Share sh : d.control.shares) {
            list.add(shareBean(u, sh.telephone));
        }
        return Reply.ok(list);
    }

    private static Map<String, Object> shareBean(Store.User owner, String telephone) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<Map<String, Object>> devices = new ArrayList<>();
        String remark = null;
        for (Store.Device d : Store.get().devices.values()) {
            if (!d.ownerId.equals(owner.id)) {
                continue;
            }
            for (Share sh : d.control.shares) {
                if (sh.telephone.equals(telephone)) {
                    remark = sh.remark;
                    devices.add(Reply.map("deviceId", d.id, "deviceName", d.name, "addTime", f.format(new Date(sh.time))));
                }
            }
        }
        return Reply.map("telephone", telephone, "remark", remark, "shareDeviceInfoList", devices);
    }

    static MockResponse getDeviceShare(Call c) {
        Store.User u = c.user();
        Map<String, Object> bean = shareBean(u, c.need("telephone", "参数错误"));
        if (((List<?>) bean.get("shareDeviceInfoList")).isEmpty()) {
            throw Reply.error("分享不存在");
        }
        return Reply.ok(bean);
    }

    static MockResponse updRemark(Call c) {
        Store.User u = c.user();
        String phone = c.need("telephone", "参数错误");
        String remark = c.str("remark");
        boolean any = false;
        for (Store.Device d : Store.get().devices.values()) {
            if (d.ownerId.equals(u.id)) {
                for (Share sh : d.control.shares) {
                    if (sh.telephone.equals(phone)) {
                        sh.remark = remark;
                        any = true;
                    }
                }
            }
        }
        if (!any) {
            throw Reply.error("分享不存在");
        }
        return Reply.ok(null, "修改成功");
    }

    static MockResponse deleteDeviceShare(Call c) {
        Store.User u = c.user();
        Store.Device d = held(u, c.str("deviceId"));
        String phone = c.need("telephone", "参数错误");
        if (!d.control.shares.removeIf(sh -> sh.telephone.equals(phone))) {
            throw Reply.error("分享不存在");
        }
        Store.get().log(d, u, "取消分享给 " + phone);
        return Reply.ok(null, "删除成功");
    }

    // ---- settings ------------------------------------------------------------------------

    static MockResponse powerOnSet(Call c) {
        Store.User u = c.user();
        Store.Device d = held(u, c.str("deviceId"));
        String v = c.need("startup", "参数错误");
        if (!v.matches("on|off|stay")) {
            throw Reply.error("参数错误");
        }
        d.control.powerOnSet = v;
        Store.get().log(d, u, "通电状态设置为 " + v);
        return Reply.ok(null, "设置成功");
    }

    private static final String[] PERMISSIONS = {"定时", "循环定时"};

    static MockResponse getDevicePermissionList(Call c) {
        Store.User u = c.user();
        Store.Device d = held(u, c.str("deviceId"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < PERMISSIONS.length; i++) {
            list.add(Reply.map("permissionId", i + 1, "permissionName", PERMISSIONS[i],
                    "checked", d.control.permissions.contains(i + 1)));
        }
        return Reply.ok(list);
    }

    /**
     * idList (a list or comma-joined) that the accounts the device is shared with get.
     */
    static MockResponse permissionSetting(Call c) {
        Store.User u = c.user();
        Store.Device d = held(u, c.str("deviceId"));
        List<Integer> ids = new ArrayList<>();
        JsonElement e = c.body().get("idList");
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                ids.add(x.getAsInt());
            }
        } else if (e != null && !e.isJsonNull() && !e.getAsString().isEmpty()) {
            for (String x : e.getAsString().split(",")) {
                ids.add(Integer.parseInt(x.trim()));
            }
        }
        d.control.permissions.clear();
        d.control.permissions.addAll(ids);
        return Reply.ok(null, "设置成功");
    }

    /**
     * The user's cameras (type 998), marked when bound to deviceId.
     */
    static MockResponse getMonitorList(Call c) {
        Store.User u = c.user();
        String deviceId = c.str("deviceId");
        Store.Device bound = deviceId == null ? null : Store.get().devices.get(deviceId);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Device d : Store.get().devices.values()) {
            if (d.ownerId.equals(u.id) && "998".equals(d.type)) {
                list.add(Reply.map("deviceId", d.id, "deviceName", d.name,
                        "checked", bound != null && d.id.equals(bound.control.monitorDeviceId)));
            }
        }
        return Reply.ok(list);
    }

    static MockResponse bindMonitor(Call c) {
        Store.User u = c.user();
        Store.Device d = held(u, c.str("deviceId"));
        String monitor = c.str("monitorDeviceId");
        if (monitor == null || monitor.isEmpty()) {
            d.control.monitorDeviceId = null;
            return Reply.ok(null, "解绑成功");
        }
        Store.Device m = held(u, monitor);
        if (!"998".equals(m.type)) {
            throw Reply.error("请选择摄像头");
        }
        d.control.monitorDeviceId = m.id;
        return Reply.ok(null, "绑定成功");
    }

    static MockResponse getJogSetting(Call c) {
        Store.User u = c.user();
        Store.Device d = held(u, c.str("deviceId"));
        List<Map<String, Object>> pulses = new ArrayList<>();
        int n = Math.max(1, d.outlets.size());
        for (int i = 0; i < n; i++) {
            pulses.add(d.control.jog.getOrDefault(i, Reply.map("outlet", i, "pulse", "off", "pulseWidth", 500)));
        }
        Map<String, Object> first = pulses.get(0);
        return Reply.ok(Reply.map("pulse", first.get("pulse"), "pulseWidth", first.get("pulseWidth"), "pulsesList", pulses));
    }

    /**
     * jogSettingList: {outlet, pulse on/off, pulseWidth 500..3600000 ms in steps of 500}.
     */
    static MockResponse jogSetting(Call c) {
        Store.User u = c.user();
        Store.Device d = held(u, c.str("deviceId"));
        JsonElement e = c.body().get("jogSettingList");
        if (e == null || !e.isJsonArray()) {
            throw Reply.error("参数错误");
        }
        Map<Integer, Map<String, Object>> next = new LinkedHashMap<>();
        for (JsonElement x : (JsonArray) e) {
            JsonObject o = x.getAsJsonObject();
            int outlet = o.has("outlet") ? o.get("outlet").getAsInt() : 0;
            String pulse = o.has("pulse") ? o.get("pulse").getAsString() : "off";
            int width = o.has("pulseWidth") ? o.get("pulseWidth").getAsInt() : 500;
            if (!pulse.matches("on|off") || width < 500 || width > 3600000 || width % 500 != 0) {
                throw Reply.error("点动时长需为0.5秒的整数倍");
            }
            next.put(outlet, Reply.map("outlet", outlet, "pulse", pulse, "pulseWidth", width));
        }
        d.control.jog.putAll(next);
        Store.get().log(d, u, "点动设置");
        return Reply.ok(null, "保存成功");
    }

    static MockResponse speakerVolumeSetting(Call c) {
        Store.User u = c.user();
        Store.Device d = usable(u, c.str("deviceId"));
        int v = c.integer("nums", -1);
        if (v < 0 || v > 100) {
            throw Reply.error("参数错误");
        }
        d.control.speakerVolume = v;
        return Reply.ok(null, "设置成功");
    }

    static MockResponse headShakingSetting(Call c) {
        Store.User u = c.user();
        Store.Device d = usable(u, c.str("deviceId"));
        int v = c.integer("nums", -1);
        if (v < 1 || v > 8) {
            throw Reply.error("参数错误");
        }
        d.control.headShakingSpeed = v;
        return Reply.ok(null, "设置成功");
    }

    // ---- for tests and launchers: what the cloud holds --------------------------------------

    private static Class<?> home() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (DeviceControl.class.getClassLoader() == system) {
            return null;
        }
        try {
            return Class.forName(DeviceControl.class.getName(), true, system);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object atHome(String name, Object... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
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
     * The firmware release offered to held devices whose version differs, per stand-in data set.
     */
    private static final Map<Store, String> FIRMWARE = new WeakHashMap<>();

    /**
     * Publishes a firmware release; the detail of each held device on another version offers it.
     */
    public static void firmware(String version) {
        if (HOME != null) {
            atHome("firmware", version);
            return;
        }
        synchronized (Store.LOCK) {
            FIRMWARE.put(Store.get(), version);
        }
    }

    /**
     * Gives the device a history of n earlier operations by its owner ("操作1" oldest .. "操作n").
     */
    public static void history(String deviceId, String n) {
        if (HOME != null) {
            atHome("history", deviceId, n);
            return;
        }
        synchronized (Store.LOCK) {
            Store s = Store.get();
            Store.Device d = s.devices.get(deviceId);
            for (int i = 1; i <= Integer.parseInt(n); i++) {
                s.log(d, s.users.get(d.ownerId), "操作" + i);
            }
        }
    }

    /**
     * A device as the cloud holds it (JSON): name, status, channels [{name,status}], timers,
     * loop, shares (telephones), log (texts, oldest first), light mode and its values, curtain
     * position, power-on state, permission ids, bound camera, door mode, firmware; null when it is gone.
     */
    public static String held(String deviceId) {
        if (HOME != null) {
            return (String) atHome("held", deviceId);
        }
        synchronized (Store.LOCK) {
            Store.Device d = Store.get().devices.get(deviceId);
            if (d == null) {
                return null;
            }
            List<Object> channels = new ArrayList<>();
            d.outlets.forEach(o -> channels.add(Reply.map("name", o.name, "status", o.status)));
            List<Object> timers = new ArrayList<>();
            d.control.timers.forEach(t -> timers.add(timerBean(t)));
            List<String> shares = new ArrayList<>();
            d.control.shares.forEach(s -> shares.add(s.telephone + (s.remark == null ? "" : "/" + s.remark)));
            List<String> log = new ArrayList<>();
            d.log.forEach(e -> log.add(e.text));
            Timer l = d.control.loop;
            return Reply.GSON.toJson(Reply.map("name", d.name, "status", d.status, "child", d.child,
                    "channels", channels, "timers", timers,
                    "loop", l == null ? null : Reply.map("type", l.type, "startDo", l.startDo, "startFrequency", l.startFrequency,
                            "endDo", l.endDo, "endFrequency", l.endFrequency, "status", l.status),
                    "shares", shares, "log", log, "ltype", d.ltype, "light", d.light, "setclose", d.setclose,
                    "powerOnSet", d.control.powerOnSet, "permissions", d.control.permissions, "monitor", d.control.monitorDeviceId, "mode", d.control.mode,
                    "fwVersion", d.fwVersion));
        }
    }
}

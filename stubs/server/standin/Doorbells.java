// Stand-in for the app's cloud API, the doorbell area: the doorbell calls a user answered
// (addDoorbellEvent from the call screen) and their list by date range (getDoorbellEventList,
// which the alarm list uses to tell answered from missed calls). The data of this area belongs
// to the current Store, so it starts over with every reset.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.mockwebserver.MockResponse;

public final class Doorbells {
    private static final Map<Store, List<Event>> DATA = new WeakHashMap<>();

    private Doorbells() {
    }

    /** One answered doorbell call: device serial, alarm id and alarm start time. */
    static final class Event {
        String userId;
        String deviceId;
        String alarmId;
        String alarmTime;
    }

    static List<Event> events() {
        synchronized (DATA) {
            return DATA.computeIfAbsent(Store.get(), s -> new ArrayList<>());
        }
    }

    static void register() {
        StandInServer.route("/device/addDoorbellEvent", Doorbells::addDoorbellEvent);
        StandInServer.route("/device/getDoorbellEventList", Doorbells::getDoorbellEventList);
    }

    static MockResponse addDoorbellEvent(Call c) {
        Store.User u = c.user();
        Event e = new Event();
        e.userId = u.id;
        e.deviceId = c.need("deviceId", "设备不存在");
        e.alarmId = c.need("alarmId", "事件不存在");
        e.alarmTime = c.need("alarmTime", "事件不存在");
        List<Event> list = events();
        synchronized (list) {
            list.add(e);
        }
        return Reply.ok(null);
    }

    /** The user's answered calls whose day ("yyyy-MM-dd") lies in startDate..endDate. */
    static MockResponse getDoorbellEventList(Call c) {
        Store.User u = c.user();
        String from = c.str("startDate");
        String to = c.str("endDate");
        List<Map<String, Object>> out = new ArrayList<>();
        List<Event> list = events();
        synchronized (list) {
            for (Event e : list) {
                String day = e.alarmTime.length() >= 10 ? e.alarmTime.substring(0, 10) : e.alarmTime;
                if (u.id.equals(e.userId) && (from == null || day.compareTo(from) >= 0)
                        && (to == null || day.compareTo(to) <= 0)) {
                    out.add(Reply.map("deviceId", e.deviceId, "alarmId", e.alarmId, "alarmTime", e.alarmTime));
                }
            }
        }
        return Reply.ok(out);
    }

    /**
     * The alarm ids of the answered calls the server holds for this phone's user, for tests and
     * launchers. Robolectric loads this class again in its sandbox; the server's data lives in
     * the system class loader's copy (see HomeData).
     */
    @SuppressWarnings("unchecked")
    public static List<String> alarmIds(String phone) {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (Doorbells.class.getClassLoader() != system) {
            try {
                return (List<String>) Class.forName(Doorbells.class.getName(), true, system)
                        .getMethod("alarmIds", String.class).invoke(null, phone);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        List<String> ids = new ArrayList<>();
        Store.User u;
        synchronized (Store.LOCK) {
            u = Store.get().userByPhone(phone);
        }
        List<Event> list = events();
        synchronized (list) {
            for (Event e : list) {
                if (u != null && u.id.equals(e.userId)) {
                    ids.add(e.alarmId);
                }
            }
        }
        return ids;
    }
}

// Stand-in for the app's cloud API, for tests of families and rooms: gives a user a family or a
// device (as if added in the app) and tells where the server keeps them. Forwards to the system
// class loader's copy like StandInServer, since Robolectric loads test classes again per sandbox.
package standin;

import com.google.gson.JsonObject;

import java.util.Arrays;

public final class FamilyFixture {

    private FamilyFixture() {
    }

    private static boolean away() {
        return FamilyFixture.class.getClassLoader() != ClassLoader.getSystemClassLoader();
    }

    private static Object atHome(String name, String... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            Arrays.fill(types, String.class);
            Class<?> home = Class.forName(FamilyFixture.class.getName(), true, ClassLoader.getSystemClassLoader());
            return home.getMethod(name, types).invoke(null, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A switch named name in the user's family familyName and its room roomName (none when
     * empty), as if it had been added there; its id.
     */
    public static String addDevice(String phone, String familyName, String roomName, String name) {
        if (away()) {
            return (String) atHome("addDevice", phone, familyName, roomName, name);
        }
        synchronized (Store.LOCK) {
            Store s = Store.get();
            Store.User u = s.userByPhone(phone);
            JsonObject spec = new JsonObject();
            spec.addProperty("name", name);
            if (!roomName.isEmpty()) {
                spec.addProperty("room", roomName);
            }
            return s.addDevice(u, family(u, familyName), spec).id;
        }
    }

    /**
     * A family with these rooms (names joined by ",") for the user, as if added in the app.
     */
    public static void addFamily(String phone, String familyName, String rooms) {
        if (away()) {
            atHome("addFamily", phone, familyName, rooms);
            return;
        }
        synchronized (Store.LOCK) {
            Store s = Store.get();
            Store.Family f = s.addFamily(s.userByPhone(phone), familyName);
            for (String room : rooms.split(",")) {
                s.addRoom(f, room);
            }
        }
    }

    private static Store.Family family(Store.User u, String familyName) {
        for (Store.Family f : Families.familiesOf(u)) {
            if (f.name.equals(familyName)) {
                return f;
            }
        }
        return null;
    }

    /**
     * "family name/room name" of a device ("family name/" without a room), null when it is gone.
     */
    public static String placeOf(String deviceId) {
        if (away()) {
            return (String) atHome("placeOf", deviceId);
        }
        synchronized (Store.LOCK) {
            Store s = Store.get();
            Store.Device d = s.devices.get(deviceId);
            if (d == null) {
                return null;
            }
            Store.Family f = s.families.get(d.familyId);
            Store.Room r = d.roomId == null ? null : s.room(f, d.roomId);
            return f.name + "/" + (r == null ? "" : r.name);
        }
    }

    /**
     * Room names of the user's family with this name, joined by ",", null when there is none.
     */
    public static String roomsOf(String phone, String familyName) {
        if (away()) {
            return (String) atHome("roomsOf", phone, familyName);
        }
        synchronized (Store.LOCK) {
            Store.Family f = family(Store.get().userByPhone(phone), familyName);
            if (f == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (Store.Room r : f.rooms) {
                sb.append(sb.length() == 0 ? "" : ",").append(r.name);
            }
            return sb.toString();
        }
    }
}

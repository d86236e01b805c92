// Stand-in for the app's cloud API, families and rooms: the user's families with the selected
// one marked (a new user has one default family with default rooms, see Store.createUser).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class Families {

    private Families() {
    }

    static void register() {
        StandInServer.route("/family/getFamilySelect", Families::getFamilySelect);
    }

    /**
     * familyId marks that family as selected; empty marks the current one.
     */
    static MockResponse getFamilySelect(Call c) {
        Store.User u = c.user();
        Store s = Store.get();
        String selected = s.family(u, c.str("familyId")).id;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Family f : s.families.values()) {
            if (f.ownerId.equals(u.id)) {
                list.add(Reply.map("familyId", f.id, "familyName", f.name, "select", f.id.equals(selected)));
            }
        }
        return Reply.ok(list);
    }
}

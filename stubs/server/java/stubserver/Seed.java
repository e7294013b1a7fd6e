package stubserver;

import static stubserver.Store.obj;
import static stubserver.Store.str;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in part: fills the local server from stubs/server/seed.json: the catalogues go into their
 * tables as they stand, and the accounts are registered through the server's own registration.
 */
final class Seed {
    /** Seed entries that are tables of records, each under the table of the same name. */
    static final String[] TABLES = {"topics", "roles", "organizations", "groups"};

    private Seed() {
    }

    static void load(Store s) {
        s.seeding = true;
        for (String t : TABLES) {
            for (Map<String, Object> rec : Store.maps(s.seed.get(t))) s.insert(t, new LinkedHashMap<>(rec));
        }
        Map<String, Object> countries = Store.map(s.seed.get("countries"));
        if (countries != null) {
            for (Map.Entry<String, Object> e : countries.entrySet()) {
                for (Map<String, Object> p : Store.maps(Store.map(e.getValue()).get("provinces"))) {
                    s.insert("provinces", obj("name", p.get("name"), "province", p.get("name"), "country", e.getKey()));
                    for (Object city : Store.list(p.get("cities"))) {
                        s.insert("cities", obj("name", city, "province", p.get("name"), "country", e.getKey()));
                    }
                }
            }
        }
        for (Map<String, Object> u : Store.maps(s.seed.get("accounts"))) account(s, u);
        s.outbox.clear();
        s.seeding = false;
    }

    /** Registers a seed account as the app does: a code to its address, then the registration. */
    static Account account(Store s, Map<String, Object> u) {
        boolean byPhone = str(u, "email") == null;
        Map<String, Object> body = new LinkedHashMap<>(u);
        body.put("type", byPhone ? "mobile_number" : "email");
        body.put("usernameField", byPhone ? "primaryPhoneNumber" : "email");
        Accounts.sendRegistrationCode(s, body);
        Map<String, Object> last = s.outbox.get(s.outbox.size() - 1);
        body.put("verificationCode", last.get("code"));
        Map<String, Object> made = Store.map(((Reply) Accounts.register(s, body)).body);
        Account a = s.account(Store.integer(Store.map(made.get("data")), "userId"));
        for (Object t : Store.list(u.get("topics"))) a.topicIds.add(Store.integer(t));
        if (u.get("roles") != null) {
            a.roles.clear();
            for (Object r : Store.list(u.get("roles"))) a.roles.add(String.valueOf(r));
        }
        if (str(u, "province") != null) a.province = str(u, "province");
        if (str(u, "city") != null) a.city = str(u, "city");
        s.endSessions(a.id);
        return a;
    }
}

package stubserver;

import static stubserver.Store.obj;
import static stubserver.Store.str;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part: fills the local server from stubs/server/seed.json. The catalogues go into their
 * tables as they stand; the accounts are registered through the server's own registration; what
 * users do (follow, join groups, post, comment, react, offer jobs) is replayed as calls to the
 * server's own routes, signed in as that user ("calls"); the records of the CPD web pages, which
 * have no route of their own (progress, bookmarks, exam attempts), name their user by address.
 */
final class Seed {
    static final String[] TABLES = {"topics", "roles", "organizations", "groups", "cpds", "exams", "modules",
        "drugs", "generics", "events"};
    static final String[] USER_TABLES = {"progresses", "bookmarks", "examAttempts"};

    private Seed() {
    }

    static void load(Store s, Router router) throws Exception {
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
        for (String t : USER_TABLES) {
            for (Map<String, Object> rec : Store.maps(s.seed.get(t))) {
                Map<String, Object> r = new LinkedHashMap<>(rec);
                Account a = s.byAddress(str(r, "user"));
                if (a == null) throw new IllegalStateException("seed " + t + ": no account " + r.get("user"));
                r.remove("user");
                r.put("userId", a.id);
                r.putIfAbsent("createdAt", Store.now());
                s.insert(t, r);
            }
        }
        for (Map<String, Object> call : Store.maps(s.seed.get("calls"))) call(s, router, call);
        s.outbox.clear();
        s.seeding = false;
    }

    /** Runs one seed call through the route table, signed in as the account named by "as". */
    static Object call(Store s, Router router, Map<String, Object> spec) throws Exception {
        String path = str(spec, "path");
        int q = path.indexOf('?');
        byte[] body = spec.get("body") == null ? new byte[0] : Json.write(spec.get("body")).getBytes(StandardCharsets.UTF_8);
        Call call = new Call(str(spec, "method"), q < 0 ? path : path.substring(0, q), q < 0 ? null : path.substring(q + 1),
                Map.of(), body);
        call.user = s.byAddress(str(spec, "as"));
        if (call.user == null) throw new IllegalStateException("seed call: no account " + spec.get("as"));
        Router.Route route = router.match(call, call.path.split("/"), new boolean[1]);
        if (route == null) throw new IllegalStateException("seed call: no route " + spec.get("method") + " " + path);
        try {
            return route.handler.handle(call);
        } catch (Fail f) {
            throw new IllegalStateException("seed call " + spec.get("method") + " " + path + " failed: " + Json.write(f.body), f);
        }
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
        if (str(u, "role") != null) a.role = str(u, "role");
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

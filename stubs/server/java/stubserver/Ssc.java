package stubserver;

import static stubserver.Social.same;
import static stubserver.Store.obj;
import static stubserver.Store.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part: SscService, the SSC ("secret santa") entries and the hearts users give them, from
 * the seed's "sscEntries". Each record is one secret santa (its id) of an SSC request (requestId)
 * with the gift entry its sender wrote (entryId). The sender's name goes out only where the sender
 * made it visible; the star goes to the entry with the most hearts of its request. A user gives an
 * entry one heart or takes it back ("heart" / "none"); a sender cannot heart their own entry, so
 * their entries offer no change_heart action.
 */
final class Ssc {
    static final String CHANGE_HEART = "change_heart";

    private Ssc() {
    }

    static void routes(Router r, Store s) {
        for (Map<String, Object> rec : Store.maps(s.seed == null ? null : s.seed.get("sscEntries"))) {
            Map<String, Object> e = new LinkedHashMap<>(rec);
            e.putIfAbsent("createdAt", Store.now());
            e.put("hearts", new ArrayList<>(Store.list(rec.get("hearts"))));
            s.insert("sscEntries", e);
        }
        // newest first, older than "to" when given (the list's next date range)
        r.on("GET", "ssc/entries", c -> {
            Account me = c.me();
            String to = c.qText("to");
            List<Map<String, Object>> all = s.where("sscEntries", e -> to == null || str(e, "createdAt").compareTo(to) < 0);
            all.sort(Comparator.comparing((Map<String, Object> e) -> str(e, "createdAt")).reversed());
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> e : Store.page(all, 0, c.limit(15))) data.add(entry(s, e, me));
            return obj("data", data);
        });
        r.on("GET", "ssc/entries/{secretSantaId}", c ->
                obj("data", entry(s, s.get("sscEntries", c.pInt("secretSantaId"), "SSC entry"), c.me())));
        r.on("PUT", "ssc/requests/{requestId}/entries/{entryId}/heart", c -> {
            Account me = c.me();
            List<Map<String, Object>> found = s.where("sscEntries",
                    e -> same(e, "requestId", c.pInt("requestId")) && same(e, "entryId", c.pInt("entryId")));
            if (found.isEmpty()) throw Fail.notFound("SSC entry " + c.p("entryId"));
            Map<String, Object> e = found.get(0);
            if (own(s, e, me)) throw Fail.forbidden("A sender cannot heart their own entry");
            List<Object> hearts = Store.list(e.get("hearts"));
            String reaction = str(c.body(), "reaction");
            if ("heart".equals(reaction)) {
                if (!hearts.contains(me.id)) hearts.add(me.id);
            } else if ("none".equals(reaction)) {
                hearts.remove(Integer.valueOf(me.id));
            } else {
                throw Fail.field("reaction", "isIn", "reaction must be heart or none");
            }
            return obj("data", entry(s, e, me));
        });
    }

    private static boolean own(Store s, Map<String, Object> e, Account me) {
        Account sender = s.byAddress(str(e, "sender"));
        return sender != null && sender.id == me.id;
    }

    private static Map<String, Object> entry(Store s, Map<String, Object> e, Account me) {
        List<Object> hearts = Store.list(e.get("hearts"));
        int most = 0;
        for (Map<String, Object> o : s.where("sscEntries", o -> same(o, "requestId", Store.integer(e, "requestId")))) {
            most = Math.max(most, Store.list(o.get("hearts")).size());
        }
        Account sender = s.byAddress(str(e, "sender"));
        boolean visible = Store.truth(e, "visibility");
        String name = visible && sender != null ? (sender.firstName + " " + sender.lastName).trim() : null;
        List<Object> actions = new ArrayList<>();
        if (!own(s, e, me)) actions.add(obj("id", CHANGE_HEART));
        return obj("id", e.get("id"), "requestId", e.get("requestId"), "entryId", e.get("entryId"), "title", e.get("title"),
                "sender", name, "visibility", visible, "star", !hearts.isEmpty() && hearts.size() == most,
                "hearts", hearts.size(), "heart", hearts.contains(me.id) ? "heart" : null, "createdAt", e.get("createdAt"),
                "activity", obj("actions", actions));
    }
}

package stubserver;

import static stubserver.Store.obj;
import static stubserver.Store.str;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in part: the social endpoints of the local server: NetworkApi (follows, blocks, user
 * search, suggestions) and GroupService (groups, joining with access codes, members).
 */
final class Social {
    private Social() {
    }

    static void routes(Router r, Store s) {
    }

    /** The counts of a profile (userStats), from what the server holds. */
    static Map<String, Object> stats(Store s, int userId) {
        Integer id = userId;
        long following = s.where("follows", f -> id.equals(f.get("followerId"))).size();
        long followers = s.where("follows", f -> id.equals(f.get("followeeId"))).size();
        long mutual = s.where("follows", f -> id.equals(f.get("followerId"))
                && !s.where("follows", g -> g.get("followerId").equals(f.get("followeeId")) && id.equals(g.get("followeeId"))).isEmpty()).size();
        return obj("comments", s.where("comments", c -> id.equals(c.get("userId"))).size(),
                "connections", (int) mutual, "followers", followers, "following", following,
                "posts", s.where("posts", p -> id.equals(p.get("userId")) && !Store.truth(p, "deleted")).size(),
                "votes", s.where("reactions", x -> id.equals(x.get("userId"))).size());
    }

    /** The GroupResponse shape of a group record, with the viewer's own access when a member. */
    static Map<String, Object> group(Store s, Map<String, Object> g, Account viewer) {
        Integer gid = Store.integer(g, "id");
        Map<String, Object> membership = null;
        if (viewer != null) {
            for (Map<String, Object> m : s.where("memberships", m -> gid.equals(m.get("groupId")) && Integer.valueOf(viewer.id).equals(m.get("userId")))) {
                membership = m;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[] {"about", "acronym", "address", "alias", "contact", "description", "footer", "format",
                "name", "referralCode", "website", "privacy", "country", "createdAt"}) {
            out.put(k, g.get(k) == null ? ("privacy".equals(k) || "createdAt".equals(k) ? null : "") : g.get(k));
        }
        out.put("id", gid);
        out.put("accessCode", g.get("accessCode") == null ? obj("maxLength", 0, "minLength", 0, "placeHolder", "") : g.get("accessCode"));
        out.put("accessDefinition", g.get("accessDefinition") == null ? obj("home", new java.util.ArrayList<>(), "primary", new java.util.ArrayList<>()) : g.get("accessDefinition"));
        out.put("canJoin", membership == null && !"closed".equals(str(g, "privacy")));
        out.put("displayPhoto", g.get("displayPhoto") == null ? obj("url", "") : g.get("displayPhoto"));
        out.put("displayIcon", g.get("displayIcon") == null ? obj("url", "") : g.get("displayIcon"));
        out.put("splash", g.get("splash") == null ? obj("url", "", "background", "") : g.get("splash"));
        out.put("hasReferral", Store.truth(g, "hasReferral"));
        out.put("schedule", g.get("schedule") == null ? "" : g.get("schedule"));
        out.put("userAccess", membership == null ? obj("accessCode", "", "accessType", "", "referralCode", "")
                : obj("accessCode", membership.get("accessCode"), "accessType", membership.get("accessType"), "referralCode", membership.get("referralCode")));
        out.put("memberCount", s.where("memberships", m -> gid.equals(m.get("groupId"))).size());
        return out;
    }
}

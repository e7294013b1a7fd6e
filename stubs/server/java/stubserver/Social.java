package stubserver;

import static stubserver.Store.obj;
import static stubserver.Store.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part: the social endpoints of the local server: NetworkApi (follows, blocks, user
 * search, suggestions), GroupService (groups, joining with access or referral codes, members,
 * leaving), the mention suggestions and the activity list (notifications) of UserApi.
 */
final class Social {
    private Social() {
    }

    static void routes(Router r, Store s) {
        // NetworkApi
        r.on("POST", "user/{userId}/network/{connectionType}", c -> {
            Account me = c.me();
            Account other = s.account(c.pInt("userId"));
            if (other.id == me.id) throw Fail.bad("You cannot " + c.p("connectionType") + " yourself");
            String type = c.p("connectionType");
            if (isFollow(type)) {
                if (blocked(s, me.id, other.id)) throw Fail.forbidden("User is blocked");
                if (follow(s, me.id, other.id) == null) {
                    s.insert("follows", obj("followerId", me.id, "followeeId", other.id, "createdAt", Store.now()));
                    notify(s, other.id, me.id, obj("follow", obj("id", follow(s, me.id, other.id).get("id"),
                            "follower", notifUser(s, me.id), "following", notifUser(s, other.id))),
                            obj("self", true), me.fullName() + " started following you.", link(s, "user", me.id));
                }
            } else if (isBlock(type)) {
                if (block(s, me.id, other.id) == null) {
                    s.insert("blocks", obj("blockerId", me.id, "blockedId", other.id, "createdAt", Store.now()));
                }
                s.table("follows").values().removeIf(f -> (same(f, "followerId", me.id) && same(f, "followeeId", other.id))
                        || (same(f, "followerId", other.id) && same(f, "followeeId", me.id)));
            } else {
                throw Fail.notFound("Connection type " + type);
            }
            return Reply.created(obj("followed", other.id, "follower", me.id, "actor", me.id, "actee", other.id));
        });
        r.on("DELETE", "user/{userId}/network/{connectionType}", c -> {
            Account me = c.me();
            int other = c.pInt("userId");
            String type = c.p("connectionType");
            Map<String, Object> rel = isFollow(type) ? follow(s, me.id, other) : isBlock(type) ? block(s, me.id, other) : null;
            if (rel == null) throw Fail.notFound("Connection " + type + " with user " + other);
            s.table(isFollow(type) ? "follows" : "blocks").remove(Store.integer(rel, "id"));
            return obj("success", true);
        });
        r.on("GET", "user/{userId}/network/{connectionType}", c -> {
            Account me = c.me();
            Account owner = s.account(c.pInt("userId"));
            List<Object> items = new ArrayList<>();
            // The app lists the followers as "follow" (FollowActivity, the followers tab), the people followed as "following".
            String type = "follow".equals(c.p("connectionType")) ? "followers" : c.p("connectionType");
            for (Map<String, Object> rel : relations(s, owner.id, type)) {
                Account a = s.accounts.get(Store.integer(rel, "otherId"));
                if (a == null || a.deleted() || !s.sameCountry(a.country, c.qText("country"))) continue;
                // NetworkApi.searchConnections: only the names that hold the search text.
                if (!Store.contains(a.fullName(), c.qText("search"))) continue;
                items.add(obj("connection", obj("id", rel.get("id")), "displayPhoto", obj("url", a.displayPhoto.get("url")),
                        "firstName", a.firstName, "id", a.id, "lastName", a.lastName, "role", a.role,
                        "isFollowed", follow(s, me.id, a.id) != null));
            }
            return obj("items", Store.page(items, c.skip(), c.limit(20)));
        });
        r.on("GET", "network/following", c -> {
            Account me = c.me();
            List<Object> items = new ArrayList<>();
            for (int id : c.qInts("items")) if (follow(s, me.id, id) != null) items.add(obj("id", id));
            return obj("items", items);
        });
        r.on("GET", "user/search", c -> {
            Account me = c.me();
            String type = c.q("type") == null ? "" : c.q("type");
            List<Account> pool = new ArrayList<>();
            Integer owner = c.qInteger("profileOwnerId");
            // "blocked": among the users one has blocked; "block": among those one may block (BlockListActivity)
            if (isFollow(type) || "followers".equals(type) || "blocked".equals(type) || "blocker".equals(type)) {
                for (Map<String, Object> rel : relations(s, owner == null ? me.id : owner, type)) {
                    Account a = s.accounts.get(Store.integer(rel, "otherId"));
                    if (a != null) pool.add(a);
                }
            } else {
                pool.addAll(s.accounts.values());
                pool.removeIf(a -> a.id == me.id);
            }
            List<Integer> topics = c.qInts("topicIds");
            String term = c.qText("search");
            pool.removeIf(a -> a.deleted() || (!"blocked".equals(type) && hidden(s, me.id, a.id))
                    || !Store.contains(a.fullName(), term) || !s.sameCountry(a.country, c.qText("country"))
                    || (!topics.isEmpty() && a.topicIds.stream().noneMatch(topics::contains)));
            List<Object> items = new ArrayList<>();
            for (Account a : Store.page(pool, c.skip(), c.limit(10))) items.add(suggested(s, me, a));
            return obj("items", items, "meta", obj("count", pool.size(), "page", String.valueOf(c.skip() / c.limit(10))));
        });
        r.on("GET", "network/suggestion", c -> {
            Account me = c.me();
            int group = c.qInt("groupId", 0);
            List<Account> pool = new ArrayList<>(s.accounts.values());
            pool.removeIf(a -> a.id == me.id || a.deleted() || hidden(s, me.id, a.id)
                    || !s.sameCountry(a.country, c.qText("country"))
                    || (group > 0 && membership(s, group, a.id) == null));
            if ("popular".equals(c.q("type"))) {
                pool.sort(Comparator.comparingInt((Account a) -> -s.where("follows", f -> same(f, "followeeId", a.id)).size()));
            } else {
                pool.removeIf(a -> follow(s, me.id, a.id) != null);
                // people who share more interests with the caller first
                pool.sort(Comparator.comparingLong((Account a) -> -a.topicIds.stream().filter(me.topicIds::contains).count()));
            }
            List<Object> items = new ArrayList<>();
            for (Account a : Store.page(pool, c.skip(), c.limit(10))) items.add(suggested(s, me, a));
            return obj("items", items);
        });

        // UserApi: mention suggestions
        r.on("GET", "user/mention", c -> {
            Account me = c.me();
            List<Integer> excluded = c.qInts("excludedUserIds");
            Integer group = c.qInteger("groupId");
            String term = c.qText("search");
            List<Account> pool = new ArrayList<>(s.accounts.values());
            pool.removeIf(a -> a.id == me.id || a.deleted() || excluded.contains(a.id) || hidden(s, me.id, a.id)
                    || !Store.contains(a.fullName(), term) || !s.sameCountry(a.country, c.qText("country"))
                    || (group != null && group > 0 && membership(s, group, a.id) == null));
            List<Object> items = new ArrayList<>();
            for (Account a : Store.page(pool, c.skip(), c.limit(10))) items.add(suggested(s, me, a));
            return obj("items", items, "meta", obj("count", pool.size()));
        });

        // UserApi: the activity list (notifications), newest first, paged by cursor (an activity id)
        r.on("GET", "profile/me/activity", c -> {
            Account me = c.me();
            Integer cursor = c.qInteger("lastCursor");
            String from = c.qText("from");
            String to = c.qText("to");
            List<Map<String, Object>> mine = Store.newestFirst(s.where("activities", a -> same(a, "userId", me.id)));
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> a : mine) {
                String at = str(a, "createdAt");
                if (cursor != null && cursor > 0 && Store.integer(a, "id") >= cursor) continue;
                if (from != null && at.compareTo(from) < 0) continue;
                if (to != null && at.compareTo(to) > 0) continue;
                if (shown.size() < c.limit(20)) shown.add(a);
            }
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> a : shown) {
                Map<String, Object> out = new LinkedHashMap<>(a);
                out.remove("userId");
                out.remove("isOpened");
                data.add(out);
            }
            long read = mine.stream().filter(a -> Store.truth(a, "isRead")).count();
            return obj("meta", obj("page", obj("cursor", shown.isEmpty() ? null : String.valueOf(shown.get(shown.size() - 1).get("id"))),
                    "count", mine.size(), "readCount", (int) read, "unreadCount", (int) (mine.size() - read)), "data", data);
        });
        r.on("PUT", "activity/{activityId}", c -> {
            Map<String, Object> a = s.get("activities", c.pInt("activityId"), "Activity");
            if (!same(a, "userId", c.me().id)) throw Fail.notFound("Activity " + c.p("activityId"));
            Map<String, Object> b = c.body();
            if (b.get("isRead") instanceof Boolean) a.put("isRead", b.get("isRead"));
            if (b.get("isOpened") instanceof Boolean) a.put("isOpened", b.get("isOpened"));
            return Reply.none();
        });
        r.on("PUT", "activity", c -> {
            Map<String, Object> b = c.body();
            Integer upTo = Store.integer(b, "cursor");
            boolean read = !Boolean.FALSE.equals(b.get("isRead"));
            // The cursor is the newest activity the user has seen: it and all older ones are read.
            for (Map<String, Object> a : s.where("activities", a -> same(a, "userId", c.me().id))) {
                if (upTo == null || upTo <= 0 || Store.integer(a, "id") <= upTo) a.put("isRead", read);
            }
            return Reply.none();
        });
        r.on("DELETE", "profile/me/activity/{activityId}", c -> {
            Map<String, Object> a = s.get("activities", c.pInt("activityId"), "Activity");
            if (!same(a, "userId", c.me().id)) throw Fail.notFound("Activity " + c.p("activityId"));
            s.table("activities").remove(c.pInt("activityId"));
            return Reply.none();
        });

        // GroupService
        r.on("GET", "groups", c -> groups(s, c, c.qBool("canJoin"), c.qText("query"), c.qText("privacy"), c.qText("accessCode"), true));
        r.on("GET", "group", c -> groups(s, c, c.qBool("canJoin"), null, null, null, false));
        r.on("GET", "profile/me/groups", c -> {
            Account me = c.me();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> g : s.table("groups").values()) {
                if (membership(s, Store.integer(g, "id"), me.id) != null && s.sameCountry(str(g, "country"), c.qText("country"))) {
                    items.add(group(s, g, me));
                }
            }
            List<Object> page = Store.page(items, c.skip(), c.limit(20));
            return obj("items", page, "data", page);
        });
        r.on("GET", "groups/{groupId}", c -> {
            Map<String, Object> g = s.get("groups", c.pInt("groupId"), "Group");
            Map<String, Object> full = group(s, g, c.me());
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : new String[] {"id", "about", "canJoin", "displayPhoto", "name", "displayIcon", "privacy", "country", "memberCount", "createdAt", "acronym"}) {
                out.put(k, full.get(k));
            }
            return out;
        });
        r.on("GET", "group/{groupId}/user", c -> {
            Account me = c.me();
            int gid = c.pInt("groupId");
            s.get("groups", gid, "Group");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> m : s.where("memberships", m -> same(m, "groupId", gid))) {
                Account a = s.accounts.get(Store.integer(m, "userId"));
                if (a == null || a.deleted() || hidden(s, me.id, a.id)) continue;
                Map<String, Object> f = follow(s, me.id, a.id);
                items.add(obj("id", a.id, "displayPhoto", obj("url", a.displayPhoto.get("url")), "firstName", a.firstName,
                        "lastName", a.lastName, "role", a.role, "connection", f == null ? null : obj("id", f.get("id"))));
            }
            return obj("items", Store.page(items, c.skip(), c.limit(20)));
        });
        r.on("POST", "group/verify", c -> {
            Map<String, Object> b = c.body();
            String code = str(b, "accessCode");
            Integer gid = Store.integer(b, "groupId");
            for (Map<String, Object> g : s.table("groups").values()) {
                if (gid != null && gid > 0 && !gid.equals(Store.integer(g, "id"))) continue;
                if (!s.sameCountry(str(g, "country"), str(b, "country"))) continue;
                Map<String, Object> referrer = referrer(s, g, code);
                if (referrer != null || codeFits(g, code)) {
                    Account by = referrer == null ? null : s.accounts.get(Store.integer(referrer, "userId"));
                    return Reply.created(obj("id", g.get("id"), "accessType", by == null ? "code" : "referral",
                            "name", g.get("name"), "footer", g.get("footer"),
                            "displayPhoto", obj("url", str(Store.map(g.get("displayPhoto")), "url")),
                            "referrer", by == null ? null : obj("name", by.fullName(), "displayPhoto", obj("url", by.displayPhoto.get("url")))));
                }
            }
            throw Fail.bad("Access code not found");
        });
        r.on("POST", "groups/{groupId}/join", c -> {
            Account me = c.me();
            Map<String, Object> g = s.get("groups", c.pInt("groupId"), "Group");
            int gid = Store.integer(g, "id");
            if (membership(s, gid, me.id) != null) throw new Fail(409, "Already a member of this group");
            Map<String, Object> access = Store.map(c.body().get("userAccess"));
            String code = str(access, "accessCode");
            Map<String, Object> referrer = referrer(s, g, code);
            String accessType;
            if (referrer != null) {
                accessType = "referral";
            } else if (codeFits(g, code)) {
                accessType = "code";
            } else if (!"private".equals(str(g, "privacy")) && !"closed".equals(str(g, "privacy"))) {
                accessType = str(access, "accessType") == null ? "regular" : str(access, "accessType");
            } else {
                throw Fail.field("accessCode", "isValid", "a valid access code is needed to join this group");
            }
            Map<String, Object> m = s.insert("memberships", obj("groupId", gid, "userId", me.id, "accessType", accessType,
                    "accessCode", code == null ? "" : code, "referralCode", ("R" + Store.token().substring(0, 6)).toUpperCase(),
                    "referredBy", referrer == null ? null : referrer.get("userId"), "createdAt", Store.now()));
            return Reply.created(obj("accessCode", m.get("accessCode"), "accessType", accessType, "id", m.get("id"),
                    "referralCode", m.get("referralCode")));
        });
        r.on("DELETE", "groups/member", c -> {
            Account me = c.me();
            Integer gid = c.qInteger("groupId");
            Integer uid = c.qInteger("userId");
            if (gid == null || uid == null) throw Fail.field(gid == null ? "groupId" : "userId", "isDefined", "groupId and userId are needed");
            if (uid != me.id) throw Fail.forbidden("Only the member may leave the group");
            Map<String, Object> m = membership(s, gid, uid);
            if (m == null) throw Fail.notFound("Membership of user " + uid + " in group " + gid);
            s.table("memberships").remove(Store.integer(m, "id"));
            return Reply.none();
        });
    }

    static boolean same(Map<String, Object> rec, String key, int id) {
        return Integer.valueOf(id).equals(Store.integer(rec, key));
    }

    static boolean isFollow(String type) {
        return "follow".equals(type) || "following".equals(type);
    }

    static boolean isBlock(String type) {
        return "block".equals(type) || "blocked".equals(type);
    }

    static Map<String, Object> follow(Store s, int follower, int followee) {
        for (Map<String, Object> f : s.table("follows").values()) {
            if (same(f, "followerId", follower) && same(f, "followeeId", followee)) return f;
        }
        return null;
    }

    static Map<String, Object> block(Store s, int blocker, int blocked) {
        for (Map<String, Object> b : s.table("blocks").values()) {
            if (same(b, "blockerId", blocker) && same(b, "blockedId", blocked)) return b;
        }
        return null;
    }

    static boolean blocked(Store s, int a, int b) {
        return block(s, a, b) != null || block(s, b, a) != null;
    }

    /** Whether one user keeps the other out of sight (a block either way). */
    static boolean hidden(Store s, int viewer, int other) {
        return blocked(s, viewer, other);
    }

    /** The relations of a user of one type, each with the other user's id under "otherId". */
    static List<Map<String, Object>> relations(Store s, int userId, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (isFollow(type) || "followers".equals(type)) {
            boolean outgoing = isFollow(type);
            for (Map<String, Object> f : s.table("follows").values()) {
                if (same(f, outgoing ? "followerId" : "followeeId", userId)) {
                    out.add(obj("id", f.get("id"), "otherId", f.get(outgoing ? "followeeId" : "followerId")));
                }
            }
        } else if (isBlock(type) || "blocker".equals(type)) {
            boolean outgoing = isBlock(type);
            for (Map<String, Object> b : s.table("blocks").values()) {
                if (same(b, outgoing ? "blockerId" : "blockedId", userId)) {
                    out.add(obj("id", b.get("id"), "otherId", b.get(outgoing ? "blockedId" : "blockerId")));
                }
            }
        } else if ("connections".equals(type) || "connection".equals(type)) {
            for (Map<String, Object> f : s.table("follows").values()) {
                if (same(f, "followerId", userId) && follow(s, Store.integer(f, "followeeId"), userId) != null) {
                    out.add(obj("id", f.get("id"), "otherId", f.get("followeeId")));
                }
            }
        } else {
            throw Fail.notFound("Connection type " + type);
        }
        return out;
    }

    static Map<String, Object> suggested(Store s, Account viewer, Account a) {
        return obj("id", a.id, "firstName", a.firstName, "lastName", a.lastName,
                "displayPhoto", obj("url", a.displayPhoto.get("url")), "role", a.role, "status", a.status,
                "isFollowed", follow(s, viewer.id, a.id) != null);
    }

    // ---- activities

    static Map<String, Object> notifUser(Store s, int userId) {
        Account a = s.accounts.get(userId);
        return obj("id", userId, "name", a == null ? "" : a.fullName(), "roles", a == null ? new ArrayList<>() : new ArrayList<>(a.roles),
                "displayPhoto", obj("url", a == null ? "" : a.displayPhoto.get("url"), "width", "0", "height", "0"),
                "status", a == null ? "" : a.status);
    }

    /** The link of what an activity is about, in the form the app's navigator (NormeZoNavigatorImpl) reads. */
    static String link(Store s, String type, int id) {
        if ("comment".equals(type)) {
            Map<String, Object> x = s.table("comments").get(id);
            String on = link(s, str(x, "objectType"), Store.integer(x, "objectId"));
            return on.contains("/post/") && !on.contains("?") ? on + "?parentComment=" + id : on;
        }
        if ("job".equals(type)) return "swrx://swiperxapp.com/jobs";
        if ("user".equals(type)) return "swrx://swiperxapp.com/" + ("page".equals(s.account(id).role) ? "page_profile/" : "profile/") + id;
        return "swrx://swiperxapp.com/post/" + id;
    }

    /** Records an activity for a user about what another did; none for one's own doings. */
    static void notify(Store s, int recipient, int actor, Map<String, Object> source, Map<String, Object> target,
                       String message, String deeplink) {
        if (recipient == actor || blocked(s, recipient, actor)) return;
        Account a = s.accounts.get(actor);
        s.insert("activities", obj("userId", recipient, "source", source, "target", target, "createdAt", Store.now(),
                "isRead", false, "isOpened", false,
                "displayPhoto", obj("url", a == null ? "" : a.displayPhoto.get("url")), "secondaryDisplayPhoto", null,
                "message", message, "deeplink", deeplink));
    }

    // ---- stats and groups

    /** The counts of a profile (userStats), from what the server holds. */
    static Map<String, Object> stats(Store s, int userId) {
        long following = s.where("follows", f -> same(f, "followerId", userId)).size();
        long followers = s.where("follows", f -> same(f, "followeeId", userId)).size();
        return obj("comments", s.where("comments", c -> same(c, "userId", userId) && !Store.truth(c, "deleted")).size(),
                "connections", relations(s, userId, "connections").size(), "followers", followers, "following", following,
                "posts", s.where("posts", p -> same(p, "userId", userId) && !Store.truth(p, "deleted")).size(),
                "votes", s.where("reactions", x -> same(x, "userId", userId)).size());
    }

    static Map<String, Object> membership(Store s, int groupId, int userId) {
        for (Map<String, Object> m : s.table("memberships").values()) {
            if (same(m, "groupId", groupId) && same(m, "userId", userId)) return m;
        }
        return null;
    }

    static boolean codeFits(Map<String, Object> g, String code) {
        if (code == null || code.trim().isEmpty()) return false;
        for (Object k : Store.list(g.get("codes"))) if (String.valueOf(k).equalsIgnoreCase(code.trim())) return true;
        return false;
    }

    /** The membership whose referral code this is, in that group. */
    static Map<String, Object> referrer(Store s, Map<String, Object> g, String code) {
        if (code == null || code.trim().isEmpty()) return null;
        for (Map<String, Object> m : s.table("memberships").values()) {
            if (same(m, "groupId", Store.integer(g, "id")) && code.trim().equalsIgnoreCase(str(m, "referralCode"))) return m;
        }
        return null;
    }

    static Map<String, Object> groups(Store s, Call c, Boolean canJoin, String query, String privacy, String accessCode, boolean paged) {
        Account me = c.me();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> g : s.table("groups").values()) {
            boolean member = membership(s, Store.integer(g, "id"), me.id) != null;
            if (canJoin != null && canJoin == member) continue;
            if (!s.sameCountry(str(g, "country"), c.qText("country"))) continue;
            if (!Store.contains(str(g, "name"), query) && !Store.contains(str(g, "acronym"), query)) continue;
            if (privacy != null && !privacy.equalsIgnoreCase(str(g, "privacy"))) continue;
            if (accessCode != null && !codeFits(g, accessCode) && referrer(s, g, accessCode) == null) continue;
            all.add(group(s, g, me));
        }
        String sort = c.q("sort") == null ? "" : c.q("sort");
        if (sort.contains("member")) all.sort(Comparator.comparingInt(g -> -Store.integer(g, "memberCount")));
        else if (sort.contains("created")) all.sort(Comparator.comparing((Map<String, Object> g) -> String.valueOf(g.get("createdAt"))).reversed());
        else if (sort.contains("name")) all.sort(Comparator.comparing(g -> String.valueOf(g.get("name"))));
        List<Map<String, Object>> page = paged ? Store.page(all, c.skip(), c.limit(20)) : all;
        return obj("items", page, "data", page);
    }

    /** The GroupResponse shape of a group record, with the viewer's own access when a member. */
    static Map<String, Object> group(Store s, Map<String, Object> g, Account viewer) {
        Integer gid = Store.integer(g, "id");
        Map<String, Object> membership = viewer == null ? null : membership(s, gid, viewer.id);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[] {"about", "acronym", "address", "alias", "contact", "description", "footer", "format",
                "name", "referralCode", "website", "privacy", "country", "createdAt"}) {
            out.put(k, g.get(k) == null ? ("privacy".equals(k) || "createdAt".equals(k) ? null : "") : g.get(k));
        }
        out.put("id", gid);
        out.put("accessCode", g.get("accessCode") == null ? obj("maxLength", 0, "minLength", 0, "placeHolder", "") : g.get("accessCode"));
        out.put("accessDefinition", g.get("accessDefinition") == null ? obj("home", new ArrayList<>(), "primary", new ArrayList<>()) : g.get("accessDefinition"));
        out.put("canJoin", membership == null && !"closed".equals(str(g, "privacy")));
        out.put("displayPhoto", g.get("displayPhoto") == null ? obj("url", "") : g.get("displayPhoto"));
        out.put("displayIcon", g.get("displayIcon") == null ? obj("url", "") : g.get("displayIcon"));
        out.put("splash", g.get("splash") == null ? obj("url", "", "background", "") : g.get("splash"));
        out.put("hasReferral", membership != null);
        out.put("schedule", g.get("schedule") == null ? "" : g.get("schedule"));
        if (membership != null) out.put("referralCode", membership.get("referralCode"));
        out.put("userAccess", membership == null ? obj("accessCode", "", "accessType", "", "referralCode", "")
                : obj("accessCode", membership.get("accessCode"), "accessType", membership.get("accessType"),
                        "referralCode", membership.get("referralCode")));
        out.put("memberCount", s.where("memberships", m -> same(m, "groupId", gid)).size());
        return out;
    }
}

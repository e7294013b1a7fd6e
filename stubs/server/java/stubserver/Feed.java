/*
 * Serves the feed, comment, reaction, discussion-request and job routes of a local server,
 * registering each on the Router as a handler that reads and changes the in-memory Store tables
 * and returns plain maps built with obj. Most handlers take the caller from c.me() and first
 * resolve the object through visiblePost or target, which throw a not-found Fail for missing,
 * deleted or hidden items. createPost is the shared path for plain posts, shares, approved
 * discussion requests and job posts: it subscribes the author to the new post and notifies any
 * mentioned users. Deleting a post or comment only sets its deleted flag, which the readers then
 * filter on, while subscriptions and reactions are removed from their tables. The list routes
 * filter rows taken newest first and then cut a page using skip and limit.
 */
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
 * Stand-in part: the news feed of the local server: NewsFeedApi (posts, shares, comments,
 * reactions, subscriptions, reports, the feed search), QuestionApi (discussion requests and their
 * review) and JobService (jobs, each shown in the feed as a job post). Posts and comments are
 * kept in the order they were made; the feed lists the newest first, comments oldest first.
 */
final class Feed {
    static final String[] REACTIONS = {"like", "love", "curious", "wow", "clap"};

    private Feed() {
    }

    static void routes(Router r, Store s) {
        r.on("POST", "post", c -> Reply.created(obj("data", obj("id", createPost(s, c.me(), c.body()).get("id")))));
        r.on("GET", "post/{postId}", c -> post(s, visiblePost(s, c.me(), c.pInt("postId")), c.me(), 0));
        r.on("PUT", "post/{postId}", c -> {
            Account me = c.me();
            Map<String, Object> p = visiblePost(s, me, c.pInt("postId"));
            if (!same(p, "userId", me.id)) throw Fail.forbidden("Only the author may edit this post");
            Map<String, Object> b = c.body();
            if (Store.map(b.get("caption")) != null) p.put("caption", caption(Store.map(b.get("caption"))));
            if (b.get("mediaItems") instanceof List) p.put("mediaItems", b.get("mediaItems"));
            if (b.containsKey("link")) p.put("link", b.get("link"));
            p.put("topicIds", topics(Store.map(p.get("caption"))));
            Map<String, Object> stats = postStats(s, p);
            Account a = s.accounts.get(me.id);
            return obj("id", p.get("id"), "type", p.get("type"),
                    "user", obj("id", me.id, "displayPhoto", photo(a), "name", a.fullName()),
                    "caption", obj("rawText", str(Store.map(p.get("caption")), "rawText")),
                    "postStats", obj("likes", stats.get("likes"), "shared", stats.get("shares"), "comments", stats.get("comments")));
        });
        r.on("DELETE", "post/{postId}", c -> {
            Map<String, Object> p = visiblePost(s, c.me(), c.pInt("postId"));
            if (!same(p, "userId", c.me().id)) throw Fail.forbidden("Only the author may delete this post");
            p.put("deleted", true);
            return obj("success", true);
        });
        r.on("POST", "post/{postId}/share", c -> {
            Account me = c.me();
            Map<String, Object> original = visiblePost(s, me, c.pInt("postId"));
            if (original.get("sharedId") != null) original = s.get("posts", Store.integer(original, "sharedId"), "Post");
            Map<String, Object> b = c.body();
            Map<String, Object> body = obj("type", "shared", "caption", b.get("caption"), "groupId", b.get("groupId"),
                    "country", original.get("country"), "sharedId", original.get("id"));
            Map<String, Object> p = createPost(s, me, body);
            Map<String, Object> cap = Store.map(p.get("caption"));
            return Reply.created(obj("id", p.get("id"), "caption", obj("rawText", cap.get("rawText"), "annotations", cap.get("annotations")),
                    "type", "shared", "shared", obj("id", String.valueOf(original.get("id")))));
        });
        r.on("POST", "post/{objectId}/subscribe", c -> {
            Account me = c.me();
            Map<String, Object> p = visiblePost(s, me, c.pInt("objectId"));
            Map<String, Object> sub = subscription(s, Store.integer(p, "id"), me.id);
            if (sub == null) sub = s.insert("subscriptions", obj("postId", p.get("id"), "userId", me.id));
            Map<String, Object> stats = postStats(s, p);
            return Reply.created(obj("id", sub.get("id"), "type", "subscription",
                    "subscriber", obj("id", me.id, "attributes", obj("first_name", me.firstName, "last_name", me.lastName, "display_photo", photo(me))),
                    "post", obj("id", p.get("id"), "attributes", obj("user", obj("id", p.get("userId")),
                            "caption", str(Store.map(p.get("caption")), "rawText"),
                            "postStats", obj("likes", stats.get("likes"), "shares", stats.get("shares"), "comments", stats.get("comments"))))));
        });
        r.on("DELETE", "post/{objectId}/unsubscribe", c -> {
            Map<String, Object> sub = subscription(s, c.pInt("objectId"), c.me().id);
            if (sub == null) throw Fail.notFound("Subscription to post " + c.p("objectId"));
            s.table("subscriptions").remove(Store.integer(sub, "id"));
            return Reply.none();
        });
        r.on("POST", "{objectType}/{objectId}/report", c -> {
            Account me = c.me();
            String type = c.p("objectType");
            int id = c.pInt("objectId");
            target(s, me, type, id);
            String message = str(c.body(), "message");
            if (message == null || message.trim().isEmpty()) throw Fail.field("message", "isNotEmpty", "message should not be empty");
            Map<String, Object> rep = s.insert("reports", obj("actorId", me.id, "objectType", type, "objectId", id, "message", message, "createdAt", Store.now()));
            return Reply.created(obj("id", rep.get("id"), "actor", obj("id", me.id), "message", message,
                    "post", "post".equals(type) ? obj("id", id) : null, "user", "user".equals(type) ? obj("id", id) : null));
        });

        // the feeds
        r.on("GET", "newsfeed", c -> feed(s, c));
        r.on("GET", "post", c -> {
            Account me = c.me();
            int uid = c.qInt("userId", me.id);
            List<Integer> groups = c.qInts("groupId");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> p : Store.newestFirst(s.table("posts").values())) {
                if (!visible(s, me, p) || !s.sameCountry(str(p, "country"), c.qText("country"))) continue;
                if (!groups.isEmpty() && !groups.contains(Store.integer(p, "groupId"))) continue;
                if (Boolean.TRUE.equals(c.qBool("isLiked")) ? reaction(s, uid, "post", Store.integer(p, "id")) == null : !same(p, "userId", uid)) continue;
                all.add(p);
            }
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> p : Store.page(all, c.skip(), c.limit(10))) data.add(post(s, p, me, 0));
            return obj("data", data, "meta", obj("count", all.size()));
        });

        // comments
        r.on("GET", "{objectType}/{objectId}/comment", c -> {
            Account me = c.me();
            String type = c.p("objectType");
            int id = c.pInt("objectId");
            target(s, me, type, id);
            List<Map<String, Object>> all = comments(s, me, type, id);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> x : Store.page(all, c.skip(), c.limit(10))) data.add(comment(s, x, me));
            Integer pinned = c.qInteger("pinnedCommentId");
            Map<String, Object> pin = pinned == null ? null : s.table("comments").get(pinned);
            return obj("data", data, "pinnedComment", pin == null || Store.truth(pin, "deleted") ? null : comment(s, pin, me));
        });
        r.on("POST", "{objectType}/{objectId}/comment", c -> {
            Account me = c.me();
            String type = c.p("objectType");
            int id = c.pInt("objectId");
            Map<String, Object> on = target(s, me, type, id);
            Map<String, Object> b = c.body();
            String message = str(b, "message");
            if (message == null || message.trim().isEmpty()) throw Fail.field("message", "isNotEmpty", "message should not be empty");
            Map<String, Object> x = s.insert("comments", obj("userId", me.id, "objectType", type, "objectId", id, "message", message,
                    "annotations", b.get("annotations") == null ? new ArrayList<>() : b.get("annotations"), "createdAt", Store.now()));
            Map<String, Object> source = obj("comment", obj("id", x.get("id"), "user", Social.notifUser(s, me.id)));
            int owner = Store.integer(on, "userId");
            String what = "post".equals(type) ? "post" : type;
            Map<String, Object> t = "comment".equals(type) ? obj("comment", obj("id", id, "user", Social.notifUser(s, owner)))
                    : obj("post", postTarget(s, on, owner));
            Social.notify(s, owner, me.id, source, t, me.fullName() + " commented on your " + what + ".", Social.link(s, type, id));
            if ("post".equals(type)) {
                for (Map<String, Object> sub : s.where("subscriptions", z -> same(z, "postId", id))) {
                    int u = Store.integer(sub, "userId");
                    if (u != owner) Social.notify(s, u, me.id, source, t, me.fullName() + " commented on a post you follow.", Social.link(s, type, id));
                }
            }
            mentioned(s, me, Store.maps(x.get("annotations")), obj("comment", obj("id", x.get("id"), "user", Social.notifUser(s, me.id))),
                    Social.link(s, type, id));
            return Reply.created(comment(s, x, me));
        });
        r.on("DELETE", "comment/{commentId}", c -> {
            Account me = c.me();
            Map<String, Object> x = s.get("comments", c.pInt("commentId"), "Comment");
            if (Store.truth(x, "deleted")) throw Fail.notFound("Comment " + c.p("commentId"));
            Map<String, Object> on = "post".equals(str(x, "objectType")) ? s.table("posts").get(Store.integer(x, "objectId")) : null;
            if (!same(x, "userId", me.id) && (on == null || !same(on, "userId", me.id))) {
                throw Fail.forbidden("Only the author of the comment or of the post may delete it");
            }
            x.put("deleted", true);
            return Reply.none();
        });

        // reactions
        r.on("POST", "reactions", c -> {
            Account me = c.me();
            Map<String, Object> b = c.body();
            String type = str(b, "objectType");
            Integer id = Store.integer(b, "objectId");
            String kind = reactionType(str(b, "reactionType"));
            if (type == null || id == null) throw Fail.field(type == null ? "objectType" : "objectId", "isDefined", "objectType and objectId are needed");
            Map<String, Object> on = target(s, me, type, id);
            Map<String, Object> x = reaction(s, me.id, type, id);
            if (x == null) {
                x = s.insert("reactions", obj("userId", me.id, "objectType", type, "objectId", id, "reactionType", kind, "createdAt", Store.now()));
                int owner = Store.integer(on, "userId");
                Map<String, Object> t = "comment".equals(type) ? obj("comment", obj("id", id, "user", Social.notifUser(s, owner)))
                        : obj("post", postTarget(s, on, owner));
                Social.notify(s, owner, me.id, obj("reaction", obj("id", x.get("id"), "reactionType", kind, "user", Social.notifUser(s, me.id))),
                        t, me.fullName() + " reacted to your " + type + ".", Social.link(s, type, id));
            } else {
                x.put("reactionType", kind);
            }
            return Reply.created(obj("id", x.get("id")));
        });
        r.on("DELETE", "reactions", c -> {
            Account me = c.me();
            Integer id = c.qInteger("objectId");
            Map<String, Object> x = id == null ? null : reaction(s, me.id, c.q("objectType"), id);
            if (x == null || (c.qText("reactionType") != null && !c.q("reactionType").equals(x.get("reactionType")))) {
                throw Fail.notFound("Reaction");
            }
            s.table("reactions").remove(Store.integer(x, "id"));
            return obj("success", true);
        });
        r.on("GET", "reactions", c -> {
            Account me = c.me();
            String type = c.q("objectType");
            int id = c.qInt("objectId", 0);
            target(s, me, type, id);
            List<Map<String, Object>> all = reactions(s, me, type, id, c.qText("reactionType"));
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> x : Store.page(all, c.skip(), c.limit(20))) {
                Map<String, Object> u = reactor(s, me, Store.integer(x, "userId"));
                u.put("reactionType", x.get("reactionType"));
                data.add(u);
            }
            Map<String, Object> meta = new LinkedHashMap<>();
            for (String k : REACTIONS) meta.put(k, reactions(s, me, type, id, k).size());
            return obj("data", data, "meta", meta);
        });
        r.on("GET", "post/{postId}/reaction", c -> {
            Account me = c.me();
            int id = Store.integer(visiblePost(s, me, c.pInt("postId")), "id");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : Store.page(reactions(s, me, "post", id, c.qText("reactionType")), c.skip(), c.limit(20))) {
                Map<String, Object> u = reactor(s, me, Store.integer(x, "userId"));
                Map<String, Object> user = Store.map(u.get("user"));
                user.remove("status");
                out.add(u);
            }
            return out;
        });
        r.on("GET", "reaction/{objectId}", c -> {
            Account me = c.me();
            int id = c.pInt("objectId");
            String on = s.table("posts").containsKey(id) ? "post" : "comment";
            target(s, me, on, id);
            List<Map<String, Object>> all = reactions(s, me, on, id, c.qText("reactionType"));
            if (c.skip() >= all.size()) throw Fail.notFound("Reaction on " + on + " " + id);
            Map<String, Object> x = all.get(c.skip());
            Account a = s.account(Store.integer(x, "userId"));
            Map<String, Object> p = "post".equals(on) ? s.table("posts").get(id) : null;
            Map<String, Object> cm = "comment".equals(on) ? s.table("comments").get(id) : null;
            return obj("id", x.get("id"), "user", obj("id", a.id, "displayPhoto", photo(a), "firstName", a.firstName,
                    "lastName", a.lastName, "role", a.role),
                    "post", p == null ? null : reactionPost(s, p),
                    "comment", cm == null ? null : obj("id", cm.get("id"), "user", author(s, Store.integer(cm, "userId")),
                            "post", "post".equals(str(cm, "objectType")) && s.table("posts").get(Store.integer(cm, "objectId")) != null
                                    ? reactionPost(s, s.table("posts").get(Store.integer(cm, "objectId"))) : null,
                            "message", cm.get("message"), "commentStats", commentStats(s, me, cm),
                            "annotations", cm.get("annotations"), "createdAt", cm.get("createdAt")));
        });

        // QuestionApi and discussion requests
        r.on("POST", "question/request", c -> {
            Account me = c.me();
            Map<String, Object> b = c.body();
            if (str(b, "title") == null || str(b, "title").trim().isEmpty()) throw Fail.field("title", "isNotEmpty", "title should not be empty");
            Map<String, Object> q = s.insert("questions", obj("userId", me.id, "title", b.get("title"),
                    "displayPhotos", b.get("displayPhotos") == null ? new ArrayList<>() : b.get("displayPhotos"),
                    "isAnonymous", Store.truth(b, "isAnonymous"),
                    "publishedAt", str(b, "publishedAt") == null ? Store.now() : b.get("publishedAt"),
                    "description", b.get("description"), "requestStatus", "pending", "postId", null, "createdAt", Store.now()));
            return Reply.created(obj("isAnonymous", q.get("isAnonymous"), "requestStatus", "pending", "id", q.get("id"), "post", null));
        });
        r.on("GET", "question", c -> {
            Account me = c.me();
            String status = c.qText("type") == null ? "approved" : c.q("type");
            boolean reviewer = me.roles.contains("moderator");
            List<Object> items = new ArrayList<>();
            List<Object> liked = new ArrayList<>();
            List<Object> followed = new ArrayList<>();
            List<Map<String, Object>> all = s.where("questions", q -> status.equals(q.get("requestStatus"))
                    && ("approved".equals(status) || reviewer || same(q, "userId", me.id)));
            for (Map<String, Object> q : Store.page(Store.newestFirst(all), c.skip(), c.limit(10))) {
                Integer postId = Store.integer(q, "postId");
                Map<String, Object> p = postId == null ? null : s.table("posts").get(postId);
                Map<String, Object> stats = p == null ? obj("likes", 0, "shares", 0, "comments", 0) : postStats(s, p);
                Account a = s.accounts.get(Store.integer(q, "userId"));
                boolean anonymous = Store.truth(q, "isAnonymous");
                items.add(obj("id", postId == null ? q.get("id") : postId, "title", q.get("title"),
                        "user", anonymous || a == null ? obj("id", 0, "firstName", "", "lastName", "", "displayPhoto", obj("url", ""), "role", "")
                                : obj("id", a.id, "firstName", a.firstName, "lastName", a.lastName, "displayPhoto", obj("url", a.displayPhoto.get("url")), "role", a.role),
                        "displayPhotos", q.get("displayPhotos"), "isAnonymous", anonymous, "publishedAt", q.get("publishedAt"),
                        "description", obj("rawText", str(Store.map(q.get("description")), "rawText")),
                        "postStats", obj("likes", stats.get("likes"), "shares", stats.get("shares"), "comments", stats.get("comments"))));
                if (postId != null && reaction(s, me.id, "post", postId) != null) liked.add(postId);
                if (postId != null && subscription(s, postId, me.id) != null) followed.add(postId);
            }
            return obj("items", items, "followedPostIds", followed, "likedPostIds", liked);
        });
        r.on("PUT", "question/{id}/request", c -> {
            Account me = c.me();
            if (!me.roles.contains("moderator")) throw Fail.forbidden("Only a moderator may review discussion requests");
            Map<String, Object> q = s.get("questions", c.pInt("id"), "Discussion request");
            String status = str(c.body(), "requestStatus");
            if (!"approved".equals(status) && !"rejected".equals(status)) throw Fail.field("requestStatus", "isIn", "requestStatus must be approved or rejected");
            if (!"pending".equals(q.get("requestStatus"))) throw new Fail(409, "This request was already reviewed");
            q.put("requestStatus", status);
            int owner = Store.integer(q, "userId");
            if ("approved".equals(status)) {
                Map<String, Object> desc = Store.map(q.get("description"));
                Account a = s.account(owner);
                Map<String, Object> p = createPost(s, a, obj("type", "discussion", "caption", obj("rawText", str(desc, "rawText"),
                        "annotations", desc == null || desc.get("annotations") == null ? new ArrayList<>() : desc.get("annotations")),
                        "country", a.country, "publishedAt", q.get("publishedAt")));
                p.put("discussion", obj("title", q.get("title"), "description", obj("rawText", str(desc, "rawText")),
                        "user", Store.truth(q, "isAnonymous") ? null : obj("id", a.id, "name", a.fullName(), "role", a.role, "status", a.status),
                        "displayPhotos", q.get("displayPhotos"), "isAnonymous", q.get("isAnonymous"), "publishedAt", q.get("publishedAt"),
                        "id", q.get("id")));
                q.put("postId", p.get("id"));
            }
            Social.notify(s, owner, me.id, obj("discussionRequest", obj("id", q.get("id"), "user", Social.notifUser(s, owner),
                    "isAnonymous", q.get("isAnonymous"), "status", status)), obj("self", true),
                    "Your discussion request was " + status + ".", q.get("postId") == null ? "" : Social.link(s, "post", Store.integer(q, "postId")));
            return Reply.none();
        });

        // JobService, and the job posts of NewsFeedApi
        r.on("POST", "job", c -> {
            Account me = c.me();
            Map<String, Object> job = createJob(s, me, c.body());
            return Reply.created(obj("data", List.of(obj("id", job.get("id"), "recruiter", obj("id", me.id)))));
        });
        r.on("GET", "job", c -> jobs(s, c, j -> true));
        r.on("GET", "job/search", c -> {
            List<Integer> orgs = c.qInts("organizationIds");
            List<String> types = c.qAll("userTypes");
            List<String> places = c.qAll("locations");
            String term = c.qText("search");
            return jobs(s, c, j -> (orgs.isEmpty() || orgs.contains(Store.integer(j, "organizationId")))
                    && (term == null || Store.contains(str(j, "title"), term) || Store.contains(str(j, "employer"), term)
                        || Store.contains(str(j, "description"), term))
                    && (types.isEmpty() || Store.list(j.get("userTypes")).stream().anyMatch(t -> types.contains(String.valueOf(t))))
                    && (places.isEmpty() || places.stream().anyMatch(pl -> Store.list(j.get("locations")).stream().anyMatch(l -> Store.same(String.valueOf(l), pl)))));
        });
        r.on("GET", "job/{jobId}", c -> job(s, s.get("jobs", c.pInt("jobId"), "Job"), c.me()));
        r.on("PUT", "job/{jobId}", c -> {
            Account me = c.me();
            Map<String, Object> j = s.get("jobs", c.pInt("jobId"), "Job");
            if (!same(j, "recruiterId", me.id)) throw Fail.forbidden("Only the recruiter may edit this job");
            Map<String, Object> b = c.body();
            for (String k : new String[] {"code", "title", "employer", "description"}) if (b.get(k) != null) j.put(k, b.get(k));
            if (b.get("location") != null) j.put("locations", List.of(b.get("location")));
            if (b.get("userTypes") instanceof List) j.put("userTypes", b.get("userTypes"));
            Integer org = Store.integer(Store.map(b.get("organization")), "id");
            if (org != null && org != 0) { // id 0: the editor picked no organization
                s.get("organizations", org, "Organization");
                j.put("organizationId", org);
            }
            return job(s, j, me);
        });
    }

    // ---- posts

    static Map<String, Object> caption(Map<String, Object> given) {
        String raw = str(given, "rawText");
        return obj("rawText", raw == null ? "" : raw,
                "annotations", given == null || given.get("annotations") == null ? new ArrayList<>() : given.get("annotations"));
    }

    static List<Object> topics(Map<String, Object> caption) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> a : Store.maps(caption == null ? null : caption.get("annotations"))) {
            Integer id = Store.integer(Store.map(a.get("topic")), "id");
            if ("topic".equals(a.get("annotationType")) && id != null) ids.add(id);
        }
        return ids;
    }

    /** Makes a post from a CreatePostBody (or a share, job or discussion), as its author. */
    static Map<String, Object> createPost(Store s, Account me, Map<String, Object> b) {
        Integer group = Store.integer(b, "groupId");
        if (group != null && group > 0) {
            s.get("groups", group, "Group");
            if (Social.membership(s, group, me.id) == null) throw Fail.forbidden("Only members may post in this group");
        } else {
            group = null;
        }
        Map<String, Object> cap = caption(Store.map(b.get("caption")));
        List<Object> media = Store.list(b.get("mediaItems"));
        String type = str(b, "type");
        if (type == null || type.isEmpty()) type = !media.isEmpty() ? "media" : b.get("link") != null ? "link" : "text";
        if (str(cap, "rawText").trim().isEmpty() && media.isEmpty() && b.get("link") == null && b.get("sharedId") == null
                && !"job".equals(type)) {
            throw Fail.field("caption", "isNotEmpty", "a post needs a caption, media or a link");
        }
        String country = str(b, "country");
        Map<String, Object> p = s.insert("posts", obj("userId", me.id, "type", type, "caption", cap, "mediaItems", media,
                "link", b.get("link"), "sharedId", b.get("sharedId"), "groupId", group,
                "country", country == null || country.isEmpty() ? me.country : country,
                "createdAt", Store.now(), "publishedAt", str(b, "publishedAt") == null ? Store.now() : b.get("publishedAt"),
                "topicIds", topics(cap), "deleted", false, "pinned", Store.truth(b, "pinned")));
        s.insert("subscriptions", obj("postId", p.get("id"), "userId", me.id));
        mentioned(s, me, Store.maps(cap.get("annotations")), obj("mention", obj("user", Social.notifUser(s, me.id))), Social.link(s, "post", Store.integer(p, "id")));
        if (b.get("sharedId") != null) {
            Map<String, Object> original = s.table("posts").get(Store.integer(b, "sharedId"));
            Social.notify(s, Store.integer(original, "userId"), me.id, obj("post", obj("id", p.get("id"), "user", Social.notifUser(s, me.id),
                    "type", "shared", "reactions", null, "group", null)), obj("post", postTarget(s, original, Store.integer(original, "userId"))),
                    me.fullName() + " shared your post.", Social.link(s, "post", Store.integer(p, "id")));
        }
        return p;
    }

    /** Tells each user mentioned in the annotations about it. */
    static void mentioned(Store s, Account me, List<Map<String, Object>> annotations, Map<String, Object> target, String deeplink) {
        for (Map<String, Object> a : annotations) {
            Integer uid = Store.integer(Store.map(a.get("user")), "id");
            if (!"user_mention".equals(a.get("annotationType")) || uid == null || !s.accounts.containsKey(uid)) continue;
            Social.notify(s, uid, me.id, obj("mention", obj("user", Social.notifUser(s, me.id))), target,
                    me.fullName() + " mentioned you.", deeplink);
        }
    }

    static boolean visible(Store s, Account viewer, Map<String, Object> p) {
        if (Store.truth(p, "deleted") || Social.hidden(s, viewer.id, Store.integer(p, "userId"))) return false;
        Account author = s.accounts.get(Store.integer(p, "userId"));
        if (author == null || author.deleted()) return false;
        Integer g = Store.integer(p, "groupId");
        if (g == null) return true;
        Map<String, Object> group = s.table("groups").get(g);
        return group != null && ("public".equals(group.get("privacy")) || Social.membership(s, g, viewer.id) != null);
    }

    static Map<String, Object> visiblePost(Store s, Account viewer, int id) {
        Map<String, Object> p = s.table("posts").get(id);
        if (p == null || !visible(s, viewer, p)) throw Fail.notFound("Post " + id);
        return p;
    }

    /** The thing a comment, reaction or report is about; missing or hidden ones are not found. */
    static Map<String, Object> target(Store s, Account me, String type, int id) {
        if ("post".equals(type) || "question".equals(type) || "discussion".equals(type)) return visiblePost(s, me, id);
        if ("comment".equals(type)) {
            Map<String, Object> x = s.table("comments").get(id);
            if (x == null || Store.truth(x, "deleted")) throw Fail.notFound("Comment " + id);
            return x;
        }
        if ("job".equals(type)) {
            Map<String, Object> j = s.get("jobs", id, "Job");
            return obj("id", id, "userId", j.get("recruiterId"));
        }
        if ("user".equals(type)) {
            Account a = s.account(id);
            return obj("id", id, "userId", a.id);
        }
        throw Fail.notFound("Object type " + type);
    }

    static Map<String, Object> subscription(Store s, int postId, int userId) {
        for (Map<String, Object> x : s.table("subscriptions").values()) {
            if (same(x, "postId", postId) && same(x, "userId", userId)) return x;
        }
        return null;
    }

    static Map<String, Object> photo(Account a) {
        Map<String, Object> p = a == null ? null : a.displayPhoto;
        return obj("url", p == null ? "" : p.get("url"), "width", p == null || p.get("width") == null ? "" : p.get("width"),
                "height", p == null || p.get("height") == null ? "" : p.get("height"));
    }

    /** The author shape of a post (newsfeed User). */
    static Map<String, Object> author(Store s, int userId) {
        Account a = s.accounts.get(userId);
        if (a == null) return obj("id", userId, "displayPhoto", photo(null), "name", "", "workplacePositionDisplay", "",
                "locationDisplay", "", "role", "", "status", "deleted");
        String work = "";
        for (Map<String, Object> f : s.where("affiliations", f -> same(f, "userId", userId) && "work".equals(f.get("type")))) {
            Map<String, Object> o = s.table("organizations").get(Store.integer(f, "organizationId"));
            String pos = str(f, "position");
            work = (pos == null || pos.isEmpty() ? "" : pos + " at ") + (o == null ? "" : str(o, "name"));
        }
        String place = String.join(", ", a.city.isEmpty() ? List.of() : List.of(a.city)) + (a.city.isEmpty() || a.province.isEmpty() ? "" : ", ") + a.province;
        return obj("id", a.id, "displayPhoto", photo(a), "name", a.fullName(), "workplacePositionDisplay", work,
                "locationDisplay", place, "role", a.role, "status", a.status);
    }

    static Map<String, Object> reactionCounts(Store s, String type, int id) {
        List<Object> data = new ArrayList<>();
        int total = 0;
        for (String k : REACTIONS) {
            int n = s.where("reactions", x -> type.equals(x.get("objectType")) && same(x, "objectId", id) && k.equals(x.get("reactionType"))).size();
            total += n;
            if (n > 0) data.add(obj("uuid", k, "name", k, "count", n));
        }
        return obj("data", data, "meta", obj("count", total));
    }

    static Map<String, Object> postStats(Store s, Map<String, Object> p) {
        int id = Store.integer(p, "id");
        Map<String, Object> reactions = reactionCounts(s, "post", id);
        return obj("likes", Store.map(reactions.get("meta")).get("count"),
                "shares", s.where("posts", q -> same(q, "sharedId", id) && !Store.truth(q, "deleted")).size(),
                "comments", s.where("comments", x -> "post".equals(x.get("objectType")) && same(x, "objectId", id) && !Store.truth(x, "deleted")).size(),
                "reactions", reactions);
    }

    static Map<String, Object> mine(Store s, Account me, String type, int id) {
        Map<String, Object> x = reaction(s, me.id, type, id);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : REACTIONS) out.put(k, x != null && k.equals(x.get("reactionType")));
        return out;
    }

    static Map<String, Object> groupBrief(Store s, Integer groupId) {
        Map<String, Object> g = groupId == null ? null : s.table("groups").get(groupId);
        if (g == null) return null;
        return obj("id", g.get("id"), "name", g.get("name"), "country", g.get("country"),
                "displayPhoto", obj("url", str(Store.map(g.get("displayPhoto")), "url")),
                "displayIcon", obj("url", str(Store.map(g.get("displayIcon")), "url")), "about", g.get("about"),
                "memberCount", s.where("memberships", m -> same(m, "groupId", groupId)).size());
    }

    static Map<String, Object> postTarget(Store s, Map<String, Object> p, int owner) {
        Map<String, Object> g = groupBrief(s, Store.integer(p, "groupId"));
        return obj("id", p.get("id"), "user", Social.notifUser(s, owner), "type", p.get("type"), "myReactions", null,
                "group", g == null ? null : obj("id", g.get("id"), "name", g.get("name"), "displayPhoto", obj("url", str(Store.map(g.get("displayPhoto")), "url"), "width", "0", "height", "0")));
    }

    /** The NewsFeedItemResponse shape of a post, as the viewer sees it. */
    static Map<String, Object> post(Store s, Map<String, Object> p, Account viewer, int depth) {
        int id = Store.integer(p, "id");
        Map<String, Object> shared = null;
        Integer sharedId = Store.integer(p, "sharedId");
        if (sharedId != null && depth == 0) {
            Map<String, Object> original = s.table("posts").get(sharedId);
            if (original != null && visible(s, viewer, original)) shared = post(s, original, viewer, 1);
        }
        Map<String, Object> job = null;
        Integer jobId = Store.integer(p, "jobId");
        if (jobId != null && s.table("jobs").get(jobId) != null) job = job(s, s.table("jobs").get(jobId), viewer);
        List<Object> latest = new ArrayList<>();
        List<Map<String, Object>> all = comments(s, viewer, "post", id);
        for (Map<String, Object> x : all.subList(Math.max(0, all.size() - 2), all.size())) {
            Map<String, Object> cu = author(s, Store.integer(x, "userId"));
            Account ca = s.accounts.get(Store.integer(x, "userId"));
            Map<String, Object> st = commentStats(s, viewer, x);
            latest.add(obj("id", x.get("id"), "user", obj("id", cu.get("id"), "displayPhoto", cu.get("displayPhoto"),
                    "firstName", ca == null ? "" : ca.firstName, "lastName", ca == null ? "" : ca.lastName,
                    "isFollowed", ca != null && Social.follow(s, viewer.id, ca.id) != null, "status", cu.get("status"),
                    "name", cu.get("name"), "role", cu.get("role")),
                    "message", x.get("message"), "commentStats", obj("votes", st.get("votes"), "upvotes", st.get("upvotes"),
                            "downvotes", st.get("downvotes"), "comments", st.get("comments")),
                    "annotations", x.get("annotations"), "createdAt", x.get("createdAt")));
        }
        boolean anonymous = p.get("discussion") != null && Store.truth(Store.map(p.get("discussion")), "isAnonymous");
        Map<String, Object> user = anonymous ? obj("id", 0, "displayPhoto", photo(null), "name", "", "workplacePositionDisplay", "",
                "locationDisplay", "", "role", "", "status", "") : author(s, Store.integer(p, "userId"));
        return obj("id", id, "user", user, "type", p.get("type"), "caption", p.get("caption"),
                "mediaItems", p.get("mediaItems"), "link", p.get("link"), "postStats", postStats(s, p),
                "shared", shared, "job", job, "discussion", p.get("discussion"),
                "createdAt", p.get("createdAt"), "publishedAt", p.get("publishedAt"),
                "isLiked", reaction(s, viewer.id, "post", id) != null,
                "isFollowed", subscription(s, id, viewer.id) != null, "isPinned", Store.truth(p, "pinned"),
                "trackImpressionsUntil", null, "isPostBeingTracked", false, "comments", latest,
                "myReactions", mine(s, viewer, "post", id), "group", groupBrief(s, Store.integer(p, "groupId")));
    }

    static Map<String, Object> reactionPost(Store s, Map<String, Object> p) {
        Map<String, Object> stats = postStats(s, p);
        return obj("id", p.get("id"), "user", author(s, Store.integer(p, "userId")), "type", p.get("type"),
                "caption", p.get("caption"), "publishedAt", p.get("publishedAt"), "mediaItems", p.get("mediaItems"),
                "link", p.get("link"), "postStats", stats, "shared", null);
    }

    static Map<String, Object> feed(Store s, Call c) {
        Account me = c.me();
        String q = c.qText("q");
        String type = c.qText("type");
        // The app sends liked=liked and followed=followed (some callers true): any value but false is on.
        boolean liked = c.qText("liked") != null && !"false".equalsIgnoreCase(c.q("liked"));
        boolean followed = c.qText("followed") != null && !"false".equalsIgnoreCase(c.q("followed"));
        Integer uid = c.qInteger("uid");
        Integer cursor = c.qInteger("lastCursor");
        List<Integer> groups = c.qInts("groupId");
        List<Integer> topicIds = c.qInts("topicIds");
        Boolean discussions = c.qBool("hasDiscussion");
        List<Map<String, Object>> all = new ArrayList<>();
        List<Object> pinned = new ArrayList<>();
        for (Map<String, Object> p : Store.newestFirst(s.table("posts").values())) {
            int id = Store.integer(p, "id");
            Integer g = Store.integer(p, "groupId");
            if (!visible(s, me, p)) continue;
            if (groups.isEmpty() ? g != null : !groups.contains(g == null ? 0 : g)) continue; // group 0: the posts of no group
            if (g == null && !s.sameCountry(str(p, "country"), c.qText("country"))) continue;
            if (type != null && !"all".equals(type) && !type.equals(p.get("type"))) continue;
            if (q != null && !Store.contains(str(Store.map(p.get("caption")), "rawText"), q)) continue;
            if (liked && reaction(s, me.id, "post", id) == null) continue;
            if (followed && subscription(s, id, me.id) == null) continue;
            if (uid != null && !same(p, "userId", uid)) continue;
            if (Boolean.TRUE.equals(discussions) && p.get("discussion") == null) continue;
            if (!topicIds.isEmpty() && Store.list(p.get("topicIds")).stream().noneMatch(t -> topicIds.contains(Store.integer(t)))) continue;
            if (Store.truth(p, "pinned")) pinned.add(post(s, p, me, 0));
            if (cursor != null && cursor > 0 && id >= cursor) continue;
            all.add(p);
        }
        if ("popular".equals(c.q("sort")) || "top".equals(c.q("sort"))) {
            all.sort(Comparator.comparingInt((Map<String, Object> p) -> {
                Map<String, Object> st = postStats(s, p);
                return -(Store.integer(st, "likes") + Store.integer(st, "comments") + Store.integer(st, "shares"));
            }));
        }
        if ("publishedAt".equals(c.q("sort"))) { // oldest first: by publication time, then in the order made
            java.util.Collections.reverse(all);
            all.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("publishedAt"))));
        }
        List<Object> data = new ArrayList<>();
        List<Object> likedIds = new ArrayList<>();
        List<Object> followedIds = new ArrayList<>();
        for (Map<String, Object> p : Store.page(all, c.skip(), c.limit(10))) {
            int id = Store.integer(p, "id");
            data.add(post(s, p, me, 0));
            if (reaction(s, me.id, "post", id) != null) likedIds.add(id);
            if (subscription(s, id, me.id) != null) followedIds.add(id);
        }
        return obj("data", data, "likedPostIds", likedIds, "followedPostIds", followedIds, "pinnedPosts", pinned,
                "meta", obj("count", all.size()));
    }

    // ---- comments and reactions

    static List<Map<String, Object>> comments(Store s, Account viewer, String type, int id) {
        return s.where("comments", x -> type.equals(x.get("objectType")) && same(x, "objectId", id) && !Store.truth(x, "deleted")
                && !Social.hidden(s, viewer.id, Store.integer(x, "userId")));
    }

    static Map<String, Object> commentStats(Store s, Account viewer, Map<String, Object> x) {
        int id = Store.integer(x, "id");
        Map<String, Object> reactions = reactionCounts(s, "comment", id);
        int n = Store.integer(Store.map(reactions.get("meta")), "count");
        return obj("votes", n, "upvotes", n, "downvotes", 0, "comments", comments(s, viewer, "comment", id).size(), "reactions", reactions);
    }

    /** The CommentResponse shape of a comment. */
    static Map<String, Object> comment(Store s, Map<String, Object> x, Account viewer) {
        int id = Store.integer(x, "id");
        return obj("id", id, "user", author(s, Store.integer(x, "userId")), "message", x.get("message"),
                "commentStats", commentStats(s, viewer, x), "annotations", x.get("annotations"), "createdAt", x.get("createdAt"),
                "myReactions", mine(s, viewer, "comment", id));
    }

    static String reactionType(String given) {
        for (String k : REACTIONS) if (k.equals(given)) return k;
        throw Fail.field("reactionType", "isIn", "reactionType must be one of: like, love, curious, wow, clap");
    }

    static Map<String, Object> reaction(Store s, int userId, String type, int id) {
        for (Map<String, Object> x : s.table("reactions").values()) {
            if (same(x, "userId", userId) && same(x, "objectId", id) && String.valueOf(type).equals(x.get("objectType"))) return x;
        }
        return null;
    }

    static List<Map<String, Object>> reactions(Store s, Account viewer, String type, int id, String kind) {
        return s.where("reactions", x -> String.valueOf(type).equals(x.get("objectType")) && same(x, "objectId", id)
                && (kind == null || "all".equals(kind) || kind.equals(x.get("reactionType")))
                && !Social.hidden(s, viewer.id, Store.integer(x, "userId")));
    }

    static Map<String, Object> reactor(Store s, Account viewer, int userId) {
        Account a = s.accounts.get(userId);
        Map<String, Object> f = a == null ? null : Social.follow(s, viewer.id, a.id);
        return obj("user", obj("id", userId, "firstName", a == null ? "" : a.firstName, "lastName", a == null ? "" : a.lastName,
                "displayPhoto", obj("url", a == null ? "" : a.displayPhoto.get("url")), "role", a == null ? "" : a.role,
                "status", a == null ? "deleted" : a.status),
                "connection", f == null ? null : obj("id", f.get("id")), "isFollowed", f != null);
    }

    // ---- jobs

    /** Makes a job from a CreateJobPostBody (or a seed entry) and its post in the feed. */
    static Map<String, Object> createJob(Store s, Account me, Map<String, Object> b) {
        if (str(b, "title") == null || str(b, "title").trim().isEmpty()) throw Fail.field("title", "isNotEmpty", "title should not be empty");
        List<Object> places = Store.list(b.get("locations"));
        Map<String, Object> j = s.insert("jobs", obj("code", str(b, "code") == null ? "J" + (s.table("jobs").size() + 1) : b.get("code"),
                "title", b.get("title"), "employer", b.get("employer"), "locations", places,
                "description", b.get("description"), "userTypes", b.get("userType") != null ? b.get("userType") : Store.list(b.get("userTypes")),
                "publishedAt", Store.now(), "recruiterId", me.id, "businessNature", b.get("businessNature"),
                "headline", b.get("headline"), "organizationId", Store.integer(b, "organizationId"),
                "status", str(b, "status") == null ? "published" : b.get("status")));
        Map<String, Object> cap = Store.map(b.get("caption"));
        Map<String, Object> p = createPost(s, me, obj("type", "job", "caption", obj("rawText", cap == null ? str(b, "title") : str(cap, "rawText"),
                "annotations", cap == null || cap.get("annotations") == null ? new ArrayList<>()
                        : cap.get("annotations") instanceof List ? cap.get("annotations") : List.of(cap.get("annotations"))),
                "country", me.country));
        p.put("jobId", j.get("id"));
        j.put("postId", p.get("id"));
        return j;
    }

    /** The GetJobsResponse.Job shape of a job. */
    static Map<String, Object> job(Store s, Map<String, Object> j, Account viewer) {
        Account rec = s.accounts.get(Store.integer(j, "recruiterId"));
        Integer postId = Store.integer(j, "postId");
        Map<String, Object> p = postId == null ? null : s.table("posts").get(postId);
        List<Object> places = Store.list(j.get("locations"));
        return obj("id", j.get("id"), "code", j.get("code"), "title", j.get("title"), "employer", j.get("employer"),
                "location", places.isEmpty() ? null : places.size() == 1 ? places.get(0) : places,
                "description", j.get("description"), "userTypes", j.get("userTypes"), "publishedAt", j.get("publishedAt"),
                "recruiter", rec == null ? null : obj("id", rec.id, "firstName", rec.firstName, "lastName", rec.lastName,
                        "displayPhoto", obj("url", rec.displayPhoto.get("url")), "role", rec.role),
                "postStats", p == null ? obj("likes", 0, "shares", 0, "comments", 0) : postStats(s, p),
                "businessNature", j.get("businessNature"), "headline", j.get("headline"),
                "thumbnail", obj("url", "", "width", "", "height", ""), "photo", obj("url", "", "width", "", "height", ""),
                "organization", j.get("organizationId") == null ? null : obj("id", j.get("organizationId")),
                "myReaction", p == null ? null : mine(s, viewer, "post", postId), "status", j.get("status"));
    }

    static Map<String, Object> jobs(Store s, Call c, java.util.function.Predicate<Map<String, Object>> test) {
        Account me = c.me();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> j : Store.newestFirst(s.table("jobs").values())) {
            Integer postId = Store.integer(j, "postId");
            Map<String, Object> p = postId == null ? null : s.table("posts").get(postId);
            if (p != null && !visible(s, me, p)) continue;
            if ("published".equals(j.get("status")) || same(j, "recruiterId", me.id)) {
                if (test.test(j)) all.add(j);
            }
        }
        List<Object> data = new ArrayList<>();
        List<Object> liked = new ArrayList<>();
        List<Object> followed = new ArrayList<>();
        for (Map<String, Object> j : Store.page(all, c.skip(), c.limit(10))) {
            data.add(job(s, j, me));
            Integer postId = Store.integer(j, "postId");
            if (postId != null && reaction(s, me.id, "post", postId) != null) liked.add(postId);
            if (postId != null && subscription(s, postId, me.id) != null) followed.add(postId);
        }
        return obj("data", data, "meta", obj("likedPostIds", liked, "followedPostIds", followed));
    }
}

/*
 * Registers the catalogue handlers on the Router. Each handler reads the query, path and body
 * through the Call and reads or changes tables of the shared Store, and the static helpers below
 * build the reply maps. A record field reaches clients only if the matching helper copies it. Some
 * reads change state: fetching a module creates the caller's progress record if none exists,
 * certificate and support requests add entries to the store's outbox, and scans add the attendance
 * records that the event view counts. Most lists are filtered with Store.where, put newest first
 * unless sort=asc, and then paged by skip and limit.
 */
package stubserver;

import static stubserver.Social.same;
import static stubserver.Store.obj;
import static stubserver.Store.str;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part: the catalogue endpoints of the local server, from the seed: CpdService (CPD
 * modules, self-assessment exams, the user's progress, certificates, bookmarks and exam attempts),
 * CpdModuleService, DrugService, EventService (event details and attendance by QR scan),
 * HomeService, UploadService (files kept in memory and served back) and FeedbackService.
 */
final class Learning {
    private Learning() {
    }

    static void routes(Router r, Store s) {
        // CpdService
        r.on("GET", "cpds", c -> {
            Account me = c.me();
            String filter = c.qText("filter") == null ? "all" : c.q("filter");
            boolean saved = "true".equalsIgnoreCase(c.q("saved"));
            Integer group = c.qInteger("groupDetailsId");
            List<Map<String, Object>> all = s.where("cpds", x -> s.sameCountry(str(x, "country"), c.qText("country"))
                    && (Store.contains(str(x, "title"), c.qText("query")) || Store.contains(str(x, "excerpt"), c.qText("query")))
                    && (c.qText("sponsor") == null || Store.same(str(Store.map(x.get("sponsor")), "slug"), c.q("sponsor"))
                        || Store.same(str(Store.map(x.get("sponsor")), "name"), c.q("sponsor")))
                    && (group == null || group.equals(Store.integer(x, "groupDetailsId")))
                    && (!saved || !s.where("bookmarks", b -> same(b, "userId", me.id) && same(b, "cpdId", Store.integer(x, "id"))).isEmpty())
                    && matches(x, filter));
            String sort = c.q("sort") == null ? "" : c.q("sort");
            String field = sort.startsWith("-") ? sort.substring(1) : sort; // "-" sorts descending
            if (sort.contains("priority")) all.sort(Comparator.comparingInt(x -> -Store.integer(x, "displayPriority")));
            else {
                all = Store.newestFirst(all); // ties stay newest first
                Comparator<Map<String, Object>> by = Comparator.comparing(x -> x.get(field) == null ? null : String.valueOf(x.get(field)),
                        Comparator.nullsLast(Comparator.<String>naturalOrder())); // records without the field last
                if (!field.isEmpty()) all.sort(sort.startsWith("-") ? by.reversed() : by);
            }
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> x : Store.page(all, c.skip(), c.limit(15))) data.add(cpd(s, x));
            return obj("data", data, "meta", obj("count", all.size()));
        });
        r.on("GET", "cpds/{cpdId}", c -> {
            Account me = c.me();
            Map<String, Object> x = s.get("cpds", c.pInt("cpdId"), "CPD module");
            int id = Store.integer(x, "id");
            // opening a module starts it for the caller
            if (progress(s, me.id, id) == null) {
                s.insert("progresses", obj("userId", me.id, "cpdId", id, "moduleStatus", "in_progress", "examStatus", "not_taken",
                        "totalAttempts", 0, "canRetake", true, "mobile", me.mobile, "createdAt", Store.now()));
            }
            List<Object> points = new ArrayList<>();
            for (Map<String, Object> pt : Store.maps(x.get("points"))) {
                points.add(obj("role", pt.get("role"), "label", pt.get("label"), "pointsEarned", pt.get("pointsEarned"),
                        "moduleEntry", obj("id", id)));
            }
            return obj("data", obj("cpd", cpd(s, x), "packages", obj("data", Store.list(x.get("packages"))), "points", obj("data", points)));
        });
        r.on("GET", "exams", c -> {
            List<Map<String, Object>> all = s.where("exams", e -> s.sameCountry(str(e, "country"), c.qText("country"))
                    && (c.qText("type") == null || Store.same(str(e, "type"), c.q("type"))));
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> e : Store.page(all, c.skip(), c.limit(15))) data.add(exam(e));
            return obj("data", data, "meta", obj("count", all.size()));
        });
        r.on("GET", "exams/{examId}", c -> obj("data", exam(s.get("exams", c.pInt("examId"), "Exam"))));
        r.on("GET", "profiles/progresses", c -> {
            Account me = c.me();
            int uid = c.qInt("userId", me.id);
            if (uid != me.id) throw Fail.forbidden("Progress of another user");
            List<Integer> ids = c.qInts("id");
            Integer cpdId = c.qInteger("cpdId");
            List<Map<String, Object>> all = s.where("progresses", p -> same(p, "userId", uid)
                    && (ids.isEmpty() || ids.contains(Store.integer(p, "id")))
                    && (cpdId == null || cpdId.equals(Store.integer(p, "cpdId")))
                    && s.table("cpds").get(Store.integer(p, "cpdId")) != null
                    && s.sameCountry(str(s.table("cpds").get(Store.integer(p, "cpdId")), "country"), c.qText("country")));
            if (!"asc".equalsIgnoreCase(c.q("sort"))) all = Store.newestFirst(all);
            double earned = 0;
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> p : all) if ("passed".equals(p.get("examStatus"))) earned += pointsValue(s, p);
            for (Map<String, Object> p : Store.page(all, c.skip(), c.limit(15))) data.add(progressJson(s, p));
            return obj("data", data, "meta", obj("pointsEarned", earned));
        });
        r.on("POST", "profiles/progresses/{progressId}/certificate", c -> {
            Account me = c.me();
            Map<String, Object> p = s.get("progresses", c.pInt("progressId"), "Progress");
            if (!same(p, "userId", me.id)) throw Fail.notFound("Progress " + c.p("progressId"));
            if (!"passed".equals(p.get("examStatus"))) throw Fail.bad("A certificate is given once the exam is passed");
            Map<String, Object> b = c.body();
            String to = str(b, "emailAddress") == null || str(b, "emailAddress").isEmpty() ? me.email : str(b, "emailAddress");
            if (to == null || to.isEmpty()) throw Fail.field("emailAddress", "isEmail", "emailAddress must be an email");
            p.put("certificateDeliveryStatus", "sent");
            p.put("certificateUrl", s.baseUrl + "cpd/v2/profiles/progresses/" + p.get("id") + "/certificate.pdf");
            s.outbox.add(obj("to", to, "kind", "certificate", "code", p.get("certificateUrl"), "at", Store.now()));
            return Reply.none();
        });
        r.on("GET", "bookmarks", c -> {
            Account me = c.me();
            int cpdId = c.qInt("cpdId", 0);
            List<Map<String, Object>> all = s.where("bookmarks", b -> same(b, "userId", me.id) && (cpdId == 0 || same(b, "cpdId", cpdId)));
            if (!"asc".equalsIgnoreCase(c.q("sort"))) all = Store.newestFirst(all);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> b : Store.page(all, c.skip(), c.limit(15))) {
                Map<String, Object> out = new LinkedHashMap<>(b);
                out.putIfAbsent("updatedAt", b.get("createdAt"));
                out.putIfAbsent("deletedAt", null);
                data.add(out);
            }
            return obj("data", data, "meta", obj("count", all.size()));
        });
        r.on("DELETE", "bookmarks/{bookmarkId}", c -> {
            Map<String, Object> b = s.get("bookmarks", c.pInt("bookmarkId"), "Bookmark");
            if (!same(b, "userId", c.me().id)) throw Fail.notFound("Bookmark " + c.p("bookmarkId"));
            s.table("bookmarks").remove(c.pInt("bookmarkId"));
            return Reply.none();
        });
        r.on("GET", "profiles/exam-attempts", c -> {
            Account me = c.me();
            List<Integer> ids = c.qInts("progressId");
            List<Map<String, Object>> all = s.where("examAttempts", a -> {
                Map<String, Object> p = s.table("progresses").get(Store.integer(a, "progressId"));
                return p != null && same(p, "userId", me.id) && (ids.isEmpty() || ids.contains(Store.integer(p, "id")));
            });
            if (!"asc".equalsIgnoreCase(c.q("sort"))) all = Store.newestFirst(all);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> a : Store.page(all, c.skip(), c.limit(15))) {
                data.add(obj("beginAt", a.get("beginAt"), "createdAt", a.get("createdAt"), "endAt", a.get("endAt"),
                        "exam", obj("attemptIndex", a.get("attemptIndex"), "id", a.get("examId")), "id", a.get("id"),
                        "progress", obj("id", a.get("progressId")), "status", a.get("status"),
                        "totalCorrect", a.get("totalCorrect"), "totalIncorrect", a.get("totalIncorrect"),
                        "totalPartiallyCorrect", a.get("totalPartiallyCorrect"), "totalResponse", a.get("totalResponse"),
                        "totalScore", a.get("totalScore")));
            }
            return obj("data", data);
        });

        // CpdModuleService
        r.on("GET", "education/module", c -> {
            int group = c.qInt("groupId", 0);
            List<Map<String, Object>> all = s.where("modules", m -> (group == 0 || same(Store.map(m.get("group")), "id", group))
                    && (c.qText("sponsor") == null || Store.same(str(Store.map(m.get("sponsor")), "slug"), c.q("sponsor"))
                        || Store.same(str(Store.map(m.get("sponsor")), "name"), c.q("sponsor"))));
            all.sort(Comparator.comparingInt(m -> -(Store.integer(m, "displayPriority") == null ? 0 : Store.integer(m, "displayPriority"))));
            return obj("data", Store.page(all, c.skip(), c.limit(15)));
        });

        // DrugService
        r.on("GET", "drug", c -> {
            int org = c.qInt("organizationId", 0);
            int cls = c.qInt("classId", 0);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> d : Store.page(s.where("drugs", d -> (cls == 0 || same(Store.map(d.get("class")), "id", cls))
                    && (org == 0 || same(Store.map(d.get("manufacturer")), "id", org) || same(Store.map(d.get("distributor")), "id", org)
                        || same(Store.map(d.get("importer")), "id", org))), c.skip(), c.limit(20))) {
                Map<String, Object> out = drug(s, d, false);
                out.remove("adverseEffects");
                out.remove("displayPhoto");
                out.remove("webViewUrl");
                items.add(out);
            }
            return obj("items", items);
        });
        r.on("GET", "drug/search", c -> {
            String term = c.qText("search");
            List<Object> items = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> d : s.where("drugs", d -> Store.contains(str(d, "brandName"), term) && s.sameCountry(str(d, "country"), c.qText("country")))) {
                items.add(obj("id", n++, "type", "drug", "drug", drugBrief(d), "generic", null));
            }
            for (Map<String, Object> g : s.where("generics", g -> Store.contains(str(g, "name"), term) && s.sameCountry(str(g, "country"), c.qText("country")))) {
                items.add(obj("id", n++, "type", "generic", "drug", null, "generic", obj("id", g.get("id"), "name", g.get("name"),
                        "country", g.get("country"), "locale", g.get("locale"))));
            }
            return obj("items", Store.page(items, c.skip(), c.limit(20)));
        });
        r.on("GET", "drug/{drugId}", c -> drug(s, s.get("drugs", c.pInt("drugId"), "Drug"), !Boolean.FALSE.equals(c.qBool("includeGenerics"))));
        r.on("GET", "generic/{genericId}", c -> {
            Map<String, Object> g = s.get("generics", c.pInt("genericId"), "Generic");
            int gid = Store.integer(g, "id");
            List<Object> drugs = new ArrayList<>();
            Map<String, Object> first = null;
            for (Map<String, Object> d : s.where("drugs", d -> Store.list(d.get("genericIds")).contains((long) gid))) {
                drugs.add(drugBrief(d));
                if (first == null) first = d;
            }
            return obj("name", g.get("name"), "atc5", g.get("atc5"), "imsId", g.get("imsId"), "webViewUrl", g.get("webViewUrl"),
                    "classes", g.get("classes"), "packaging", first == null ? null
                            : obj("packageForm", g.get("packageForm"), "displayPhoto", obj("url", str(Store.map(first.get("displayPhoto")), "url")),
                                    "drug", drugBrief(first)),
                    "country", g.get("country"), "locale", g.get("locale"), "drugs", drugs);
        });

        // EventService
        r.on("GET", "event/{eventId}", c -> {
            Account me = c.me();
            Map<String, Object> e = s.get("events", c.pInt("eventId"), "Event");
            int id = Store.integer(e, "id");
            List<Map<String, Object>> scans = s.where("scans", x -> same(x, "eventId", id));
            List<Object> attendees = new ArrayList<>();
            Map<String, Object> latest = null;
            for (Map<String, Object> x : scans) {
                Account a = s.accounts.get(Store.integer(x, "userId"));
                attendees.add(obj("id", x.get("id"), "name", a == null ? "" : a.fullName(), "info", x.get("info"), "createdAt", x.get("createdAt")));
                if (same(x, "userId", me.id)) latest = x;
            }
            Map<String, Object> out = event(e);
            out.put("me", latest == null ? null : obj("scans", obj("latest", obj("createdAt", latest.get("createdAt"), "id", latest.get("id"),
                    "info", latest.get("info"), "name", me.fullName()))));
            out.put("attendance", obj("total", attendees.size(), "attendees", attendees));
            return out;
        });
        r.on("POST", "event/{eventId}/scan", c -> {
            Account me = c.me();
            Map<String, Object> e = s.get("events", c.pInt("eventId"), "Event");
            if (!"published".equals(e.get("status"))) throw Fail.bad("This event is not open for attendance");
            Map<String, Object> info = Store.map(c.body().get("info"));
            if (info == null) throw Fail.field("info", "isDefined", "info should not be empty");
            Map<String, Object> scan = s.insert("scans", obj("eventId", e.get("id"), "userId", me.id,
                    "info", obj("type", str(info, "type") == null ? "" : str(info, "type"),
                            "successMessage", str(info, "successMessage") == null ? "" : str(info, "successMessage")),
                    "createdAt", Store.now()));
            Map<String, Object> ev = event(e);
            return Reply.created(obj("id", scan.get("id"), "info", scan.get("info"), "event", ev,
                    "user", obj("id", me.id, "displayPhoto", obj("url", me.displayPhoto.get("url")), "firstName", me.firstName, "lastName", me.lastName)));
        });

        // HomeService: the home screen modules of a country; a posts module points at the feed
        r.on("GET", "homescreen", c -> {
            Map<String, Object> home = Store.map(s.seed.get("homescreen"));
            Map<String, Object> country = s.country(c.q("country"));
            if (country == null) throw Fail.notFound("Country " + c.q("country"));
            String key = null;
            for (Map.Entry<String, Object> e : Store.map(s.seed.get("countries")).entrySet()) if (e.getValue() == country) key = e.getKey();
            List<Object> modules = new ArrayList<>();
            for (Map<String, Object> m : Store.maps(home == null ? null : home.get(key))) {
                Map<String, Object> out = new LinkedHashMap<>(m);
                if ("posts".equals(m.get("type"))) {
                    Map<String, Object> posts = new LinkedHashMap<>(Store.map(m.get("posts")));
                    String sort = str(posts, "sort") == null ? "latest" : str(posts, "sort");
                    posts.remove("sort");
                    posts.put("_links", obj("v3:posts", obj("href", s.baseUrl + "api/v3/newsfeed?sort=" + sort + "&limit=5&country=" + key)));
                    out.put("posts", posts);
                }
                modules.add(out);
            }
            return obj("_links", obj("curries", List.of(obj("name", "v3", "href", s.baseUrl + "api/v3/{rel}", "templated", true))),
                    "data", modules);
        });

        // UploadService: the file is kept and served back under the URL that the answer gives
        r.on("POST", "upload", c -> {
            c.me();
            Map<String, Object> file = multipartFile(c);
            Map<String, Object> f = s.insert("files", file);
            String url = s.baseUrl + "upload/api/1/files/" + f.get("id") + "/" + Call.encode(str(f, "name"));
            return Reply.created(obj("url", url, "images", List.of(obj("imageSize", "original", "url", url), obj("imageSize", "mobile", "url", url))));
        });
        r.open("GET", "files/{id}/{name}", c -> {
            Map<String, Object> f = s.get("files", c.pInt("id"), "File");
            return new Reply(200, f.get("bytes"), str(f, "contentType"));
        });

        // FeedbackService
        r.on("POST", "support/request", c -> {
            Account me = c.me();
            Map<String, Object> b = c.body();
            if (str(b, "body") == null || str(b, "body").trim().isEmpty()) throw Fail.field("body", "isNotEmpty", "body should not be empty");
            Map<String, Object> t = s.insert("feedback", obj("userId", me.id, "subject", b.get("subject"), "body", b.get("body"),
                    "appVersion", b.get("appVersion"), "osVersion", b.get("osVersion"), "createdAt", Store.now()));
            s.outbox.add(obj("to", "support", "kind", "support request", "code", t.get("id"), "at", Store.now()));
            return Reply.created(obj("success", true));
        });
    }

    // ---- CPD

    static Map<String, Object> progress(Store s, int userId, int cpdId) {
        for (Map<String, Object> p : s.table("progresses").values()) {
            if (same(p, "userId", userId) && same(p, "cpdId", cpdId)) return p;
        }
        return null;
    }

    /** The list filter of the CPD screens (StatusFilter): all, or the modules whose pages are open to all or ask a code ("closed"). */
    static boolean matches(Map<String, Object> cpd, String filter) {
        String pages = str(Store.map(cpd.get("accessControl")), "pages");
        boolean open = pages == null || "open".equals(pages);
        switch (filter.toLowerCase()) {
            case "open":
                return open;
            case "closed":
                return !open;
            default:
                return true;
        }
    }

    static Map<String, Object> cpd(Store s, Map<String, Object> x) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[] {"accessControl", "authorDescription", "authorName", "beginAt", "country", "createdAt",
                "displayPhoto", "displayPriority", "endAt", "excerpt", "description", "groupDetailsId", "id", "ownerId",
                "parentModuleId", "sponsorVideoUrl", "status", "title", "type", "viewUrl", "sponsor"}) {
            out.put(k, x.get(k));
        }
        return out;
    }

    static double pointsValue(Store s, Map<String, Object> p) {
        Map<String, Object> seg = Store.map(s.table("cpds").get(Store.integer(p, "cpdId")).get("segment"));
        Object v = seg == null ? null : seg.get("pointsValue");
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    static Map<String, Object> progressJson(Store s, Map<String, Object> p) {
        Map<String, Object> x = s.table("cpds").get(Store.integer(p, "cpdId"));
        return obj("certificateDeliveryStatus", p.get("certificateDeliveryStatus"), "certificateDetails", obj(),
                "certificateUrl", p.get("certificateUrl"),
                "cpd", obj("country", x.get("country"), "id", x.get("id"), "status", x.get("status"), "title", x.get("title")),
                "cpdSegment", x.get("segment"), "createdAt", p.get("createdAt"), "examStatus", p.get("examStatus"),
                "id", p.get("id"), "mobile", p.get("mobile"), "moduleStatus", p.get("moduleStatus"),
                "totalAttempts", s.where("examAttempts", a -> same(a, "progressId", Store.integer(p, "id"))).size(),
                "userId", p.get("userId"), "canRetake", p.get("canRetake"));
    }

    static Map<String, Object> exam(Map<String, Object> e) {
        return obj("id", e.get("id"), "type", e.get("type"), "title", e.get("title"), "description", e.get("description"),
                "displayPhoto", e.get("displayPhoto"), "viewUrl", e.get("viewUrl"));
    }

    // ---- drugs

    static Map<String, Object> drugBrief(Map<String, Object> d) {
        Map<String, Object> out = obj("id", d.get("id"), "brandName", d.get("brandName"));
        // the client whose brand this is (the app opens a client's brands on their own page); a brand without one sends none
        if (d.get("clientName") != null) out.put("clientName", d.get("clientName"));
        out.putAll(obj("manufacturer", d.get("manufacturer"), "distributor", d.get("distributor"), "importer", d.get("importer"),
                "rxNeeded", d.get("rxNeeded"), "country", d.get("country"), "locale", d.get("locale")));
        return out;
    }

    static Map<String, Object> drug(Store s, Map<String, Object> d, boolean generics) {
        Map<String, Object> out = drugBrief(d);
        out.remove("clientName");
        out.put("class", d.get("class"));
        List<Object> gens = new ArrayList<>();
        List<Object> forms = new ArrayList<>();
        for (Object gid : Store.list(d.get("genericIds"))) {
            Map<String, Object> g = s.table("generics").get(Store.integer(gid));
            if (g == null) continue;
            gens.add(obj("id", g.get("id"), "name", g.get("name"), "country", g.get("country"), "locale", g.get("locale"), "webViewUrl", g.get("webViewUrl")));
            forms.add(obj("packaging", obj("packageForm", g.get("packageForm"), "displayPhoto", obj("url", str(Store.map(d.get("displayPhoto")), "url")),
                    "drug", drugBrief(d)), "generic", obj("id", g.get("id"), "name", g.get("name"), "country", g.get("country"), "locale", g.get("locale")),
                    "quantity", d.get("quantity"), "quantityText", d.get("quantityText"), "quantityUnit", d.get("quantityUnit")));
        }
        out.put("form", forms);
        out.put("categories", d.get("categories") == null ? new ArrayList<>() : d.get("categories"));
        out.put("generics", generics ? gens : new ArrayList<>());
        for (String k : new String[] {"notes", "pregnancyAndBreastfeeding", "indicationDosage", "dosing", "packaging", "composition",
                "adverseEffects", "displayPhoto", "webViewUrl"}) {
            out.put(k, d.get(k));
        }
        return out;
    }

    // ---- events

    static Map<String, Object> event(Map<String, Object> e) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[] {"id", "title", "description", "location", "country", "qrCode", "notes", "createdAt",
                "startDate", "endDate", "publishDate", "status", "companyId"}) {
            out.put(k, e.get(k));
        }
        out.put("media", e.get("media") == null ? new ArrayList<>() : e.get("media"));
        return out;
    }

    // ---- uploads

    /** The first file part of a multipart/form-data body: its name, type and bytes. */
    static Map<String, Object> multipartFile(Call c) {
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw Fail.bad("A multipart body is expected");
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        byte[] raw = c.raw;
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int from = 0;
        while (true) {
            int start = text.indexOf(boundary, from);
            if (start < 0) break;
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = text.substring(start, headEnd);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) {
                String name = head.substring(fn + 10, head.indexOf('"', fn + 10));
                String ct = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                }
                byte[] bytes = java.util.Arrays.copyOfRange(raw, headEnd + 4, next);
                return obj("name", name.isEmpty() ? "file" : name, "contentType", ct, "bytes", bytes, "size", bytes.length);
            }
            from = next + 2;
        }
        throw Fail.field("file", "isDefined", "the body holds no file");
    }
}

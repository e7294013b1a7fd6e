package stubserver;

import static stubserver.Store.obj;
import static stubserver.Store.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part: OrganizationApi and LocationService of the local server: organizations (seeded,
 * or added by users when they name a new one), the users' affiliations with them, and the
 * provinces and cities of each country of the seed.
 */
final class Places {
    private Places() {
    }

    static void routes(Router r, Store s) {
        // OrganizationApi
        r.open("GET", "registration/organizations/search", c -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> o : Store.page(find(s, c.qText("search"), c.qText("country"), c.qText("type"), false), c.skip(), c.limit(20))) {
                Map<String, Object> loc = Store.map(o.get("location"));
                data.add(obj("name", o.get("name"), "country", str(loc, "country"), "province", str(loc, "province"),
                        "city", str(loc, "city"), "businessNature", o.get("businessNature"), "id", o.get("id")));
            }
            return obj("data", data);
        });
        r.on("GET", "organization/{type}/suggestion", c -> {
            List<Object> out = new ArrayList<>();
            boolean verified = "true".equalsIgnoreCase(c.q("verified"));
            for (Map<String, Object> o : Store.page(find(s, c.qText("searchTerm"), c.qText("country"), c.p("type"), verified), c.skip(), c.limit(20))) {
                Map<String, Object> loc = Store.map(o.get("location"));
                out.add(obj("branchName", o.get("branchName"), "businessNature", o.get("businessNature"),
                        "chainName", o.get("chainName"), "id", o.get("id"),
                        "info", obj("business_nature", o.get("businessNature"), "phone_1", o.get("phone"), "zipcode", str(loc, "zip")),
                        "licenseExpirationDate", o.get("licenseExpirationDate"), "licenseNumber", o.get("licenseNumber"),
                        "name", o.get("name"), "ownershipType", o.get("ownershipType"), "type", o.get("type"),
                        "location", obj("id", Store.integer(loc, "id"), "province", str(loc, "province"), "city", str(loc, "city"),
                                "region", obj("name", str(loc, "region")), "country", obj("name", str(loc, "country")))));
            }
            return out;
        });
        r.on("GET", "organization", c -> {
            Integer group = c.qInteger("groupId");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> o : find(s, null, c.qText("country"), c.qText("type"), false)) {
                if (group != null && !Store.list(o.get("groupIds")).contains(group.longValue())) continue;
                Map<String, Object> loc = Store.map(o.get("location"));
                items.add(obj("id", o.get("id"), "name", o.get("name"),
                        "location", obj("id", Store.integer(loc, "id"), "country", str(loc, "country")),
                        "displayPhoto", obj(), "mobile", obj()));
            }
            return obj("items", items);
        });
        r.on("POST", "profile/me/organization/batch", c -> {
            Account a = c.me();
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> item : Store.maps(c.body().get("organizations"))) {
                Map<String, Object> org = Store.map(item.get("organization"));
                Map<String, Object> aff = new java.util.LinkedHashMap<>();
                aff.put("organization", org == null ? obj() : org);
                for (String k : new String[] {"isCurrent", "startDate", "endDate", "description", "position", "educationalAttainment", "course"}) {
                    aff.put(k, item.get(k));
                }
                Integer affId = Store.integer(item, "affiliationId");
                if (affId != null) {
                    Map<String, Object> old = s.table("affiliations").get(affId);
                    if (old == null || !Integer.valueOf(a.id).equals(old.get("userId"))) {
                        data.add(obj("organizationId", null, "affiliationId", affId, "statusCode", 404, "message", "Affiliation not found"));
                        continue;
                    }
                    s.table("affiliations").remove(affId);
                    aff.put("id", affId);
                }
                Map<String, Object> made = affiliate(s, a, aff);
                data.add(obj("organizationId", made.get("organizationId"), "affiliationId", made.get("id"),
                        "statusCode", affId == null ? 201 : 200, "message", "ok"));
            }
            return Reply.created(obj("data", data));
        });
        r.on("GET", "profile/{target}/organization", c -> {
            Account a = "me".equals(c.p("target")) ? c.me() : s.account(c.pInt("target"));
            String type = c.qText("type");
            List<Map<String, Object>> mine = s.where("affiliations", f -> Integer.valueOf(a.id).equals(f.get("userId"))
                    && (type == null || Store.same(str(f, "type"), type)));
            mine.sort(Comparator.comparing(f -> String.valueOf(f.get("startDate") == null ? "" : f.get("startDate"))));
            if ("desc".equalsIgnoreCase(c.q("order")) || "DESC".equals(c.q("order"))) java.util.Collections.reverse(mine);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> f : mine) {
                Map<String, Object> o = s.table("organizations").get(Store.integer(f, "organizationId"));
                Map<String, Object> loc = o == null ? null : Store.map(o.get("location"));
                items.add(obj("id", f.get("id"), "user", obj("id", a.id), "organizationName", o == null ? "" : o.get("name"),
                        "organization", obj("id", f.get("organizationId")),
                        "location", obj("id", Store.integer(loc, "id"), "province", str(loc, "province"), "city", str(loc, "city"),
                                "country", obj("id", 0, "name", str(loc, "country"))),
                        "type", f.get("type"), "position", f.get("position"), "startDate", f.get("startDate"), "endDate", f.get("endDate"),
                        "info", obj("course", f.get("course"), "description", f.get("description"), "businessNature", f.get("businessNature")),
                        "businessNature", f.get("businessNature")));
            }
            return obj("items", items);
        });
        r.on("DELETE", "profile/me/organization", c -> {
            Account a = c.me();
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> o : Store.maps(c.body().get("organizations"))) {
                Integer id = Store.integer(o, "id");
                Map<String, Object> f = id == null ? null : s.table("affiliations").get(id);
                if (f == null || !Integer.valueOf(a.id).equals(f.get("userId"))) {
                    data.add(obj("success", false, "statusCode", 404, "message", "Affiliation " + id + " not found"));
                } else {
                    s.table("affiliations").remove(id);
                    data.add(obj("success", true, "statusCode", 200, "message", "deleted"));
                }
            }
            return obj("data", data);
        });

        // LocationService
        r.on("GET", "provinces", c -> provinces(s, c, c.qText("searchTerm")));
        r.open("GET", "registration/provinces/search", c -> provinces(s, c, c.qText("search")));
        r.on("GET", "cities", c -> cities(s, c, c.qText("searchTerm")));
        r.open("GET", "registration/cities/search", c -> cities(s, c, c.qText("search")));
    }

    static List<Map<String, Object>> find(Store s, String term, String country, String type, boolean verifiedOnly) {
        return s.where("organizations", o -> Store.contains(str(o, "name"), term)
                && s.sameCountry(str(Store.map(o.get("location")), "country"), country)
                && (type == null || Store.same(str(o, "type"), type))
                && (!verifiedOnly || Store.truth(o, "verified")));
    }

    /**
     * Links an account to an organization: the one of the given id, else the one of that name and
     * type, else a new one made from the given name, type and place.
     */
    static Map<String, Object> affiliate(Store s, Account a, Map<String, Object> given) {
        Map<String, Object> o = Store.map(given.get("organization"));
        if (o == null) o = given;
        Map<String, Object> education = Store.map(given.get("education"));
        Map<String, Object> work = Store.map(given.get("work"));
        Integer orgId = Store.integer(o, "id");
        Map<String, Object> org = orgId == null ? null : s.table("organizations").get(orgId);
        if (orgId != null && org == null) throw Fail.field("organizations", "isOrganizationExists", "organization " + orgId + " does not exist");
        if (org == null) {
            String name = str(o, "name");
            if (name == null || name.trim().isEmpty()) throw Fail.field("organizations", "isNotEmpty", "organization name should not be empty");
            for (Map<String, Object> x : s.table("organizations").values()) {
                if (Store.same(str(x, "name"), name) && Store.same(str(x, "type"), str(o, "type"))) org = x;
            }
            if (org == null) {
                org = s.insert("organizations", obj("name", name.trim(), "type", str(o, "type"),
                        "businessNature", work != null ? str(work, "businessNature") : str(o, "businessNature"),
                        "verified", false, "location", obj("id", s.nextId("locations"), "country", str(o, "country"),
                                "province", str(o, "province"), "city", str(o, "city"))));
            }
        }
        Map<String, Object> aff = obj("id", given.get("id"), "userId", a.id, "organizationId", org.get("id"),
                "type", org.get("type"),
                "position", work != null ? work.get("position") : given.get("position"),
                "businessNature", work != null ? work.get("businessNature") : org.get("businessNature"),
                "course", education != null ? education.get("course") : given.get("course"),
                "educationalAttainment", education != null ? education.get("educationalAttainment") : given.get("educationalAttainment"),
                "isCurrent", given.get("isCurrent") == null ? Boolean.TRUE : given.get("isCurrent"),
                "startDate", given.get("startDate"), "endDate", given.get("endDate"), "description", given.get("description"));
        return s.insert("affiliations", aff);
    }

    static Map<String, Object> provinces(Store s, Call c, String term) {
        String country = c.qText("country");
        List<Map<String, Object>> all = s.where("provinces", p -> s.sameCountry(str(p, "country"), country)
                && Store.contains(str(p, "name"), term));
        return obj("data", Store.page(all, c.skip(), c.limit(50)));
    }

    static Map<String, Object> cities(Store s, Call c, String term) {
        String country = c.qText("country");
        String province = c.qText("province");
        List<Map<String, Object>> all = s.where("cities", p -> s.sameCountry(str(p, "country"), country)
                && (province == null || Store.same(str(p, "province"), province))
                && Store.contains(str(p, "name"), term));
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> x : Store.page(all, c.skip(), c.limit(50))) {
            data.add(obj("id", x.get("id"), "name", x.get("name"), "province", x.get("province"), "city", x.get("name")));
        }
        return obj("data", data);
    }
}

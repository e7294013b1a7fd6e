package stubserver;

import static stubserver.Store.obj;
import static stubserver.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in part: the account endpoints of the local server: AuthService (sign-in, token refresh),
 * InstallationService, VersionApi, the registration, password, contact and profile endpoints of
 * UserApi, TopicApi and RoleApi.
 */
final class Accounts {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{7,15}$");

    private Accounts() {
    }

    static void routes(Router r, Store s) {
        // AuthService
        r.open("POST", "auth/login", c -> login(s, c.body()));
        r.open("POST", "auth/token", c -> refresh(s, c.body()));

        // InstallationService: a device's push key; the signed-in user is linked when there is one
        r.open("PUT", "installation/{pushKey}", c -> installation(s, c));
        r.open("DELETE", "installation/{pushKey}", c -> {
            if (!s.table("installations").values().removeIf(i -> c.p("pushKey").equals(i.get("pushKey")))) {
                throw Fail.notFound("Installation " + c.p("pushKey"));
            }
            return Reply.none();
        });

        // VersionApi: the current release of a platform, from the seed
        r.open("GET", "version/{platform}/{pushKey}", c -> {
            Map<String, Object> v = Store.map(Store.map(s.seed.get("version")) == null ? null
                    : Store.map(s.seed.get("version")).get(c.p("platform").toLowerCase(Locale.ROOT)));
            if (v == null) throw Fail.notFound("Platform " + c.p("platform"));
            Map<String, Object> out = new LinkedHashMap<>(v);
            out.put("platform", c.p("platform"));
            return out;
        });

        // UserApi: registration
        r.open("POST", "registration/verification", c -> {
            sendRegistrationCode(s, c.body());
            return Reply.created(null);
        });
        r.open("POST", "registration/validate", c -> validate(s, c.body()));
        r.open("POST", "registration/register", c -> register(s, c.body()));

        // UserApi: passwords
        r.open("POST", "user/request-password-reset", c -> {
            Account a = s.byAddress(str(c.body(), "email"));
            if (a == null || a.email == null) throw Fail.notFound("User with that email");
            s.sendCode("reset:" + a.id, a.email, "password reset key", a.id, 0, 60);
            return Reply.created(obj("success", true));
        });
        r.open("POST", "user/reset-password", c -> {
            Map<String, Object> b = c.body();
            String key = str(b, "resetKey");
            Store.Code code = null;
            for (Map.Entry<String, Store.Code> e : s.codes.entrySet()) {
                if (e.getKey().startsWith("reset:") && e.getValue().code.equals(key)) code = e.getValue();
            }
            if (code == null) throw Fail.notFound("Reset key");
            if (code.expiresAt < System.currentTimeMillis()) throw Fail.field("resetKey", "isVerificationCodeNotExpired", "reset key has expired");
            Account a = s.account(code.userId);
            a.password = password(b, "password");
            s.codes.remove("reset:" + a.id);
            s.endSessions(a.id);
            return Reply.created(obj("success", true));
        });
        r.on("POST", "user/change-password", c -> {
            Map<String, Object> b = c.body();
            Account a = c.me();
            if (!a.password.equals(str(b, "oldPassword"))) throw Fail.field("oldPassword", "isValid", "old password is incorrect");
            a.password = password(b, "newPassword");
            return Reply.created(obj("success", true));
        });

        // UserApi: contact addresses and their verification
        r.on("PUT", "user/change-email", c -> {
            Account a = c.me();
            String email = email(c.body(), "emailAddress");
            Account other = s.byAddress(email);
            if (other != null && other != a) throw Fail.field("emailAddress", "isEmailFree", "email already exists");
            if (!Store.same(a.email, email)) {
                a.email = email;
                a.emailVerified = false;
            }
            return obj("success", true);
        });
        r.on("POST", "user/{type}/request-code", c -> {
            Account a = c.me();
            String to = contact(a, c.p("type"));
            if (to == null || to.isEmpty()) throw Fail.bad("No " + c.p("type") + " on this account");
            s.sendCode("contact:" + a.id + ":" + c.p("type"), to, c.p("type") + " verification code", a.id, 6, 10);
            return Reply.created(obj("success", true));
        });
        r.on("POST", "user/{type}/verify-code", c -> {
            Account a = c.me();
            contact(a, c.p("type"));
            if (!s.takeCode("contact:" + a.id + ":" + c.p("type"), str(c.body(), "code"))) {
                throw Fail.field("code", "isVerificationCodeExists", "verification code is incorrect");
            }
            if ("email".equals(c.p("type"))) a.emailVerified = true;
            else a.mobileVerified = true;
            return Reply.created(obj("success", true));
        });

        // UserApi: profiles
        r.on("GET", "profile/me", c -> user(s, c.me(), c.qAll("include")));
        r.on("PUT", "profile/me", c -> updateProfile(s, c.me(), c.body()));
        r.on("DELETE", "profile/me", c -> {
            Account a = c.me();
            a.status = "deleted";
            s.endSessions(a.id);
            return Reply.none();
        });
        r.on("GET", "user/{userId}", c -> user(s, s.account(c.pInt("userId")), List.of("createdAt", "status")));

        // TopicApi
        r.on("GET", "topics", c -> {
            String term = c.qText("searchTerm");
            List<Map<String, Object>> all = s.where("topics", t -> Store.contains(str(t, "name"), term));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> t : Store.page(all, c.skip(), c.limit(20))) items.add(topic(s, t));
            return obj("items", items, "meta", obj("count", all.size()));
        });
        r.on("GET", "profile/me/topics", c -> userTopics(s, c.me(), c));
        r.on("GET", "profile/{userId}/topics", c -> userTopics(s, s.account(c.pInt("userId")), c));
        r.on("POST", "profile/me/topics/batch", c -> {
            Account a = c.me();
            List<Integer> ids = new ArrayList<>();
            for (Map<String, Object> d : Store.maps(c.body().get("data"))) {
                Integer id = Store.integer(d, "id");
                if (id == null || !s.table("topics").containsKey(id)) throw Fail.field("data", "isIn", "unknown topic " + d.get("id"));
                ids.add(id);
            }
            a.topicIds.clear();
            a.topicIds.addAll(ids);
            return Reply.none();
        });

        // RoleApi
        r.on("GET", "roles", c -> {
            List<Map<String, Object>> all = new ArrayList<>(s.table("roles").values());
            return obj("data", Store.page(all, c.skip(), c.limit(20)), "meta",
                    obj("count", all.size(), "page", String.valueOf(c.skip() / c.limit(20))));
        });
    }

    // ---- sign-in

    static Map<String, Object> login(Store s, Map<String, Object> b) {
        Account a = s.byAddress(str(b, "username"));
        if (a == null || a.password == null || !a.password.equals(str(b, "password"))) {
            throw Fail.bad("Invalid username or password");
        }
        return s.issueTokens(a);
    }

    static Map<String, Object> refresh(Store s, Map<String, Object> b) {
        if (!"refresh_token".equals(str(b, "grant_type"))) throw Fail.field("grant_type", "isIn", "grant_type must be refresh_token");
        Integer id = s.refresh.remove(str(b, "refresh_token"));
        Account a = id == null ? null : s.accounts.get(id);
        if (a == null || a.deleted()) throw new Fail(401, "Invalid refresh token");
        return s.issueTokens(a);
    }

    // ---- registration

    static String email(Map<String, Object> b, String key) {
        String v = str(b, key);
        if (v == null || v.trim().isEmpty()) throw Fail.field(key, "isNotEmpty", key + " should not be empty");
        v = v.trim();
        if (!EMAIL.matcher(v).matches()) throw Fail.field(key, "isEmail", key + " must be an email");
        return v;
    }

    static String phone(Map<String, Object> b, String key) {
        String v = str(b, key);
        if (v == null || v.trim().isEmpty()) throw Fail.field(key, "isNotEmpty", key + " should not be empty");
        v = v.replaceAll("[\\s()-]", "");
        if (!PHONE.matcher(v).matches()) throw Fail.field(key, "isMobilePhone", "mobile number is not valid");
        return v;
    }

    static String password(Map<String, Object> b, String key) {
        String v = str(b, key);
        if (v == null || v.isEmpty()) throw Fail.field(key, "isNotEmpty", key + " should not be empty");
        if (v.length() < 6) throw Fail.field(key, "min", key + " must be at least 6 characters");
        return v;
    }

    static void free(Store s, String property, String address) {
        if (s.byAddress(address) == null) return;
        if ("email".equals(property)) throw Fail.field("email", "isEmailFree", "email already exists");
        throw Fail.field(property, "isPhoneNumberFree", "mobile number is already in use");
    }

    static void sendRegistrationCode(Store s, Map<String, Object> b) {
        String type = str(b, "type");
        String to;
        if ("email".equals(type)) {
            to = email(b, "email");
            free(s, "email", to);
        } else if ("mobile_number".equals(type)) {
            to = phone(b, "primaryPhoneNumber");
            free(s, "primaryPhoneNumber", to);
        } else {
            throw Fail.field("type", "isIn", "type must be one of: email, mobile_number");
        }
        s.sendCode("register:" + to.toLowerCase(Locale.ROOT), to, "registration code", 0, 6, 10);
    }

    static Object validate(Store s, Map<String, Object> b) {
        if (b.containsKey("email")) {
            free(s, "email", email(b, "email"));
        } else {
            free(s, "primaryPhoneNumber", phone(b, "primaryPhoneNumber"));
        }
        // A free address answers success false: the app reads data.success as "already taken"
        // (UserRepository.checkIfEmailIsTaken / checkIfMobileNumberIsTaken); a taken one is the 400 above.
        return Reply.created(obj("statusCode", 201, "data", obj("success", false)));
    }

    static Object register(Store s, Map<String, Object> b) {
        boolean byPhone = "primaryPhoneNumber".equals(str(b, "usernameField"))
                || (str(b, "email") == null && str(b, "primaryPhoneNumber") != null);
        String username = byPhone ? phone(b, "primaryPhoneNumber") : email(b, "email");
        String key = "register:" + username.toLowerCase(Locale.ROOT);
        Store.Code code = s.codes.get(key);
        String given = str(b, "verificationCode");
        if (code == null || given == null || !code.code.equals(given.trim())) {
            throw Fail.field("verificationCode", "isVerificationCodeExists", "verification code is invalid");
        }
        if (code.expiresAt < System.currentTimeMillis()) {
            throw Fail.field("verificationCode", "isVerificationCodeNotExpired", "verification code has expired");
        }
        String email = byPhone ? null : username;
        String mobile = byPhone ? username : null;
        if (!byPhone && str(b, "primaryPhoneNumber") != null && !str(b, "primaryPhoneNumber").isEmpty()) {
            mobile = phone(b, "primaryPhoneNumber");
        }
        if (byPhone && str(b, "email") != null && !str(b, "email").isEmpty()) email = email(b, "email");
        if (email != null) free(s, "email", email);
        if (mobile != null) free(s, "primaryPhoneNumber", mobile);
        String pw = password(b, "password");
        s.codes.remove(key);

        Account a = new Account(s.nextId("users"));
        a.email = email;
        a.mobile = mobile;
        a.password = pw;
        a.usernameField = byPhone ? "primaryPhoneNumber" : "email";
        a.emailVerified = !byPhone;
        a.mobileVerified = byPhone;
        a.firstName = text(b, "firstName");
        a.lastName = text(b, "lastName");
        a.gender = text(b, "gender");
        a.country = text(b, "country");
        for (Object t : Store.list(b.get("types"))) a.types.add(String.valueOf(t));
        a.locationId = s.nextId("locations");
        s.accounts.put(a.id, a);
        for (Map<String, Object> o : Store.maps(b.get("organizations"))) Places.affiliate(s, a, o);
        Map<String, Object> t = s.issueTokens(a);
        return Reply.created(obj("data", obj("userId", a.id, "accessToken", t.get("access_token"),
                "refreshToken", t.get("refresh_token"), "expiresIn", t.get("expires_in"))));
    }

    static String text(Map<String, Object> b, String key) {
        String v = str(b, key);
        return v == null ? "" : v.trim();
    }

    static String contact(Account a, String type) {
        if ("email".equals(type)) return a.email;
        if ("mobile".equals(type) || "mobile_number".equals(type)) return a.mobile;
        throw Fail.notFound("Contact type " + type);
    }

    // ---- profiles

    static Object updateProfile(Store s, Account a, Map<String, Object> b) {
        if (b.containsKey("primaryPhoneNumber") && b.get("primaryPhoneNumber") != null) {
            Map<String, Object> p = Store.map(b.get("primaryPhoneNumber"));
            String raw = str(p, "rawText");
            if (raw != null && !raw.trim().isEmpty()) {
                String mobile = phone(p, "rawText");
                Account other = s.byAddress(mobile);
                if (other != null && other != a) throw Fail.field("primaryPhoneNumber", "isPhoneNumberFree", "mobile number is already in use");
                if (!mobile.equals(a.mobile)) {
                    a.mobile = mobile;
                    a.mobileVerified = false;
                }
            }
        }
        if (b.get("canContact") instanceof Boolean) a.canContact = (Boolean) b.get("canContact");
        if (b.get("description") != null) a.description = str(b, "description");
        if (Store.map(b.get("displayPhoto")) != null) {
            Map<String, Object> d = Store.map(b.get("displayPhoto"));
            a.displayPhoto = obj("url", str(d, "url") == null ? "" : str(d, "url"), "width", d.get("width"), "height", d.get("height"));
        }
        if (b.get("firstName") != null) a.firstName = str(b, "firstName");
        if (b.get("middleName") != null) a.middleName = str(b, "middleName");
        if (b.get("lastName") != null) a.lastName = str(b, "lastName");
        if (b.get("gender") != null) a.gender = str(b, "gender");
        if (b.get("birthdate") != null) a.birthdate = str(b, "birthdate");
        if (b.get("types") instanceof List) {
            a.types.clear();
            for (Object t : Store.list(b.get("types"))) a.types.add(String.valueOf(t));
        }
        Map<String, Object> loc = Store.map(b.get("location"));
        // The body's default location (id 0, empty province, city and country name) names no place: it is left out.
        if (loc != null && (nonEmpty(str(loc, "province")) || nonEmpty(str(loc, "city")) || nonEmpty(str(Store.map(loc.get("country")), "name")))) {
            a.province = text(loc, "province");
            a.city = text(loc, "city");
            a.address = str(loc, "address");
            a.zip = str(loc, "zip");
            Map<String, Object> country = Store.map(loc.get("country"));
            if (country != null && nonEmpty(str(country, "name"))) a.country = str(country, "name");
        }
        return obj("user", obj("id", a.id), "primaryPhoneNumber", obj("rawText", a.mobile == null ? "" : a.mobile),
                "firstName", a.firstName, "lastName", a.lastName, "birthdate", a.birthdate, "gender", a.gender,
                "description", a.description, "types", new ArrayList<>(a.types), "location", obj("province", a.province));
    }

    static boolean nonEmpty(String v) {
        return v != null && !v.trim().isEmpty();
    }

    static Map<String, Object> location(Store s, Account a) {
        Map<String, Object> c = s.country(a.country);
        Map<String, Object> info = c == null ? null : Store.map(c.get("info"));
        return obj("id", a.locationId, "province", a.province,
                "country", a.country.isEmpty() ? null : obj("id", Store.integer(info, "id") == null ? 0 : Store.integer(info, "id"),
                        "name", a.country, "countryCode", info == null ? a.country : str(info, "code")),
                "city", a.city, "address", a.address, "zip", a.zip);
    }

    /** The User shape of UserApi; createdAt, isTester and status only when included. */
    static Map<String, Object> user(Store s, Account a, List<String> include) {
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> m : s.where("memberships", m -> Integer.valueOf(a.id).equals(m.get("userId")))) {
            Map<String, Object> g = s.table("groups").get(Store.integer(m, "groupId"));
            if (g != null) groups.add(Social.group(s, g, a));
        }
        List<Object> interests = new ArrayList<>();
        for (int id : a.topicIds) {
            Map<String, Object> t = s.table("topics").get(id);
            if (t != null) interests.add(obj("id", id, "name", str(t, "name")));
        }
        Map<String, Object> u = obj(
                "birthdate", a.birthdate, "description", a.description, "displayPhoto", a.displayPhoto,
                "email", a.email == null ? "" : a.email, "firstName", a.firstName, "middleName", a.middleName,
                "gender", a.gender, "groups", obj("items", groups), "id", a.id, "isEmailVerified", a.emailVerified,
                "lastName", a.lastName, "location", location(s, a), "mobile", a.mobile == null ? "" : a.mobile,
                "options", obj("adminAccess", null, "notifications", new ArrayList<>(), "procurement", null),
                "role", a.role, "roles", new ArrayList<>(a.roles), "types", new ArrayList<>(a.types),
                "userRole", new ArrayList<>(a.roles), "userStats", Social.stats(s, a.id),
                "username", a.username() == null ? "" : a.username(),
                "country", a.country, "province", a.province, "city", a.city,
                "isMobileNumberVerified", a.mobileVerified, "interests", interests, "is_pt", a.roles.contains("pt"));
        if (include.contains("createdAt")) u.put("createdAt", a.createdAt);
        if (include.contains("isTester")) u.put("isTester", a.tester);
        if (include.contains("status")) u.put("status", a.status);
        return u;
    }

    /** The user summary that posts, comments, members and search results carry. */
    static Map<String, Object> brief(Store s, int userId) {
        Account a = s.accounts.get(userId);
        if (a == null) return obj("id", userId, "firstName", "", "lastName", "", "displayPhoto", obj("url", ""));
        return obj("id", a.id, "firstName", a.firstName, "middleName", a.middleName, "lastName", a.lastName,
                "displayPhoto", a.displayPhoto, "role", a.role, "types", new ArrayList<>(a.types),
                "location", location(s, a), "status", a.status);
    }

    // ---- topics

    static Map<String, Object> topic(Store s, Map<String, Object> t) {
        int id = Store.integer(t, "id");
        long users = s.accounts.values().stream().filter(a -> !a.deleted() && a.topicIds.contains(id)).count();
        return obj("id", id, "name", str(t, "name"),
                "translations", t.get("translations") == null ? new ArrayList<>() : t.get("translations"),
                "count", (int) users);
    }

    static Map<String, Object> userTopics(Store s, Account a, Call c) {
        List<Object> all = new ArrayList<>();
        for (int id : a.topicIds) {
            Map<String, Object> t = s.table("topics").get(id);
            if (t != null) all.add(topic(s, t));
        }
        return obj("data", Store.page(all, c.skip(), c.limit(20)), "meta", obj("count", all.size()));
    }

    // ---- installations

    static Object installation(Store s, Call c) {
        Map<String, Object> b = c.body();
        Map<String, Object> info = Store.map(b.get("info"));
        Integer userId = c.user != null ? Integer.valueOf(c.user.id) : Store.integer(Store.map(b.get("user")), "id");
        String key = c.p("pushKey");
        s.table("installations").values().removeIf(i -> key.equals(i.get("pushKey")));
        Map<String, Object> out = obj("appClient", text(b, "appClient"), "appVersion", text(b, "appVersion"),
                "info", obj("country", text(info, "country"), "deviceId", text(info, "deviceId"),
                        "deviceOs", text(info, "deviceOs"), "locale", text(info, "locale")),
                "user", obj("id", userId == null ? 0 : userId));
        Map<String, Object> record = new LinkedHashMap<>(out);
        record.put("pushKey", key);
        s.insert("installations", record);
        return out;
    }
}

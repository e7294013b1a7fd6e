/*
 * Holds all state of the local server in plain maps with no locking of its own, so StubServer
 * synchronizes on the Store around each handler and inside its static helpers. Records are
 * string-keyed maps kept per table name in insertion order. insert raises the table's counter to
 * any id a record brings, so after id 7 goes into an empty table, the next generated id is 8.
 * issueTokens files a random 48-hex-digit access token (24 bytes), which userForToken accepts for
 * an hour unless the account is deleted, plus a refresh token mapped to the user id; endSessions
 * drops both kinds for one user. sendCode files a code under a key and appends it to the outbox,
 * and takeCode accepts it once, before its expiry, then removes it.
 */
package stubserver;

import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in part: the in-memory data of the local server: accounts and their sessions, the codes it
 * has sent (its outbox stands for mail and SMS), and one table of records per kind of thing.
 */
final class Store {
    static final int ACCESS_TTL_SECONDS = 3600;
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class Session {
        final int userId;
        final long expiresAt;

        Session(int userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    static final class Code {
        final String code;
        final long expiresAt;
        final int userId;

        Code(String code, long expiresAt, int userId) {
            this.code = code;
            this.expiresAt = expiresAt;
            this.userId = userId;
        }
    }

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> access = new HashMap<>();
    final Map<String, Integer> refresh = new HashMap<>();
    /** Codes sent, by address (registration and contact verification) or by reset key. */
    final Map<String, Code> codes = new HashMap<>();
    final List<Map<String, Object>> outbox = new ArrayList<>();
    final Map<String, Map<Integer, Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> sequences = new HashMap<>();
    Map<String, Object> seed = new LinkedHashMap<>();
    String baseUrl = "";
    boolean seeding;

    // ---- small helpers shared by the routes

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static String now() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(ISO);
    }

    static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static <T> List<T> page(List<T> all, int skip, int limit) {
        if (skip >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(skip, Math.min(all.size(), skip + limit)));
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? null : v.toString();
    }

    static Integer integer(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof String && !((String) v).isEmpty()) {
            try {
                return Integer.parseInt((String) v);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    static Integer integer(Map<String, Object> m, String key) {
        return m == null ? null : integer(m.get(key));
    }

    static boolean truth(Map<String, Object> m, String key) {
        return m != null && Boolean.TRUE.equals(m.get(key));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object v) {
        return v instanceof Map ? (Map<String, Object>) v : null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object v) {
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    static List<Map<String, Object>> maps(Object v) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(v)) if (map(o) != null) out.add(map(o));
        return out;
    }

    static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    static boolean contains(String text, String part) {
        return part == null || part.isEmpty()
                || (text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT)));
    }

    // ---- tables

    int nextId(String kind) {
        return sequences.merge(kind, 1, Integer::sum);
    }

    Map<Integer, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Stores a record under a new id (or the id it brings) and returns it. */
    Map<String, Object> insert(String name, Map<String, Object> record) {
        Integer id = integer(record, "id");
        if (id == null) {
            id = nextId(name);
            record.put("id", id);
        } else {
            sequences.merge(name, id, Math::max);
        }
        table(name).put(id, record);
        return record;
    }

    Map<String, Object> get(String name, int id, String what) {
        Map<String, Object> r = table(name).get(id);
        if (r == null) throw Fail.notFound(what + " " + id);
        return r;
    }

    List<Map<String, Object>> where(String name, Predicate<Map<String, Object>> test) {
        return table(name).values().stream().filter(test).collect(Collectors.toList());
    }

    static <T> List<T> newestFirst(Collection<T> records) {
        List<T> l = new ArrayList<>(records);
        java.util.Collections.reverse(l);
        return l;
    }

    // ---- accounts and sessions

    Account account(int id) {
        Account a = accounts.get(id);
        if (a == null) throw Fail.notFound("User " + id);
        return a;
    }

    Account byAddress(String address) {
        if (address == null || address.trim().isEmpty()) return null;
        String phone = address.replaceAll("[\\s()-]", "");
        for (Account a : accounts.values()) {
            if (a.deleted()) continue;
            if (same(a.email, address) || same(a.mobile, phone)) return a;
        }
        return null;
    }

    Account userForToken(String token) {
        Session s = token == null ? null : access.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) return null;
        Account a = accounts.get(s.userId);
        return a == null || a.deleted() ? null : a;
    }

    /** A new access and refresh token pair for the account, in the login answer's shape. */
    Map<String, Object> issueTokens(Account a) {
        String at = token();
        String rt = token();
        access.put(at, new Session(a.id, System.currentTimeMillis() + ACCESS_TTL_SECONDS * 1000L));
        refresh.put(rt, a.id);
        return obj("access_token", at, "expires_in", ACCESS_TTL_SECONDS, "refresh_token", rt,
                "token_type", "Bearer", "roles", new ArrayList<>(a.roles));
    }

    void endSessions(int userId) {
        access.values().removeIf(s -> s.userId == userId);
        refresh.values().removeIf(id -> id == userId);
    }

    /** Sends a code: the outbox stands for the mail or SMS gateway, and the log shows it. */
    String sendCode(String key, String to, String kind, int userId, int digits, int minutes) {
        String code = digits > 0 ? digits(digits) : token();
        codes.put(key, new Code(code, System.currentTimeMillis() + minutes * 60_000L, userId));
        outbox.add(obj("to", to, "kind", kind, "code", code, "at", now()));
        if (StubServer.verbose && !seeding) System.out.println("[stub-server] " + kind + " to " + to + ": " + code);
        return code;
    }

    /** True when the code sent under key is this one and still good; it is used up then. */
    boolean takeCode(String key, String code) {
        Code c = codes.get(key);
        if (c == null || code == null || !c.code.equals(code.trim()) || c.expiresAt < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    // ---- catalogues from the seed file

    /** A country of the cloud config, by its folder key, code or name. */
    Map<String, Object> country(String key) {
        Map<String, Object> all = map(seed.get("countries"));
        if (all == null || key == null) return null;
        for (Map.Entry<String, Object> e : all.entrySet()) {
            Map<String, Object> info = map(map(e.getValue()).get("info"));
            if (same(e.getKey(), key) || same(str(info, "code"), key) || same(str(info, "name"), key)) {
                return map(e.getValue());
            }
        }
        return null;
    }

    /** Whether a record's country matches the asked one (no country asked matches all). */
    boolean sameCountry(String recordCountry, String asked) {
        if (asked == null || asked.isEmpty() || recordCountry == null || recordCountry.isEmpty()) return true;
        if (same(recordCountry, asked)) return true;
        Map<String, Object> a = country(asked);
        return a != null && a == country(recordCountry);
    }
}

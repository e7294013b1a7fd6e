/*
 * Holds one parsed request. The constructor splits the raw query at & and =, URL-decodes each key
 * and value, and keeps repeated keys as lists in arrival order. A "+" stays a literal plus rather
 * than becoming a space. The params, user and token fields are set after construction by package
 * code. The typed accessors turn a bad number into a 400 field check for a query value and into a
 * 404 for a path value.
 */
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part: one request to the local server, with its path values, query, headers, body and
 * the signed-in account (null when the call carries no valid token).
 */
public final class Call {
    final String method;
    final String path;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, List<String>> headers;
    final byte[] raw;
    final Map<String, String> params = new LinkedHashMap<>();
    Account user;
    String token;

    Call(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] raw) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.raw = raw;
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
    }

    static String encode(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** A path value. */
    String p(String name) {
        return params.get(name);
    }

    /** A numeric path value; a path that names no number names nothing. */
    int pInt(String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            throw Fail.notFound(name + " " + params.get(name));
        }
    }

    /** The first value of a query key, or null when it is absent. */
    String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** A query text that is absent or empty gives null. */
    String qText(String name) {
        String v = q(name);
        return v == null || v.isEmpty() ? null : v;
    }

    int qInt(String name, int otherwise) {
        Integer v = qInteger(name);
        return v == null ? otherwise : v;
    }

    Integer qInteger(String name) {
        String v = q(name);
        if (v == null || v.isEmpty()) return null;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw Fail.field(name, "isInt", name + " must be an integer number");
        }
    }

    Boolean qBool(String name) {
        String v = q(name);
        return v == null || v.isEmpty() ? null : Boolean.parseBoolean(v);
    }

    /** Every value of a repeated query key (ids=1&ids=2), also split at commas. */
    List<String> qAll(String name) {
        List<String> out = new ArrayList<>();
        for (String v : query.getOrDefault(name, List.of())) {
            for (String part : v.split(",")) {
                if (!part.isEmpty()) out.add(part);
            }
        }
        return out;
    }

    List<Integer> qInts(String name) {
        List<Integer> out = new ArrayList<>();
        for (String v : qAll(name)) {
            try {
                out.add(Integer.parseInt(v.trim()));
            } catch (NumberFormatException e) {
                throw Fail.field(name, "isInt", name + " must hold integer numbers");
            }
        }
        return out;
    }

    int skip() {
        return Math.max(0, qInt("skip", 0));
    }

    int limit(int otherwise) {
        int l = qInt("limit", otherwise);
        return l <= 0 ? otherwise : l;
    }

    /** The JSON body as an object (empty when there is none). */
    @SuppressWarnings("unchecked")
    Map<String, Object> body() {
        Object v;
        try {
            v = Json.parse(new String(raw, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw Fail.bad("Malformed JSON body: " + e.getMessage());
        }
        if (v == null) return new LinkedHashMap<>();
        if (!(v instanceof Map)) throw Fail.bad("A JSON object is expected");
        return (Map<String, Object>) v;
    }

    /** The signed-in account; routes that need one are refused before they run without it. */
    Account me() {
        if (user == null) throw new Fail(401, "Unauthorized");
        return user;
    }
}

/*
 * Carries an HTTP status and an error body built when it is created, so callers throw it and the
 * status picks the reason text.
 */
package stubserver;

import java.util.List;
import java.util.Map;

/**
 * Stand-in part: an error answer of the local server, in the back end's error shape
 * ({"code", "error", "message"}, where message is a text or a list of field checks).
 */
public final class Fail extends RuntimeException {
    final int status;
    final Object body;

    Fail(int status, Object message) {
        super(status + " " + message);
        this.status = status;
        this.body = Store.obj("code", status, "error", reason(status), "message", message);
    }

    static String reason(int status) {
        switch (status) {
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 409: return "Conflict";
            default: return "Error";
        }
    }

    static Fail bad(String text) {
        return new Fail(400, text);
    }

    static Fail notFound(String what) {
        return new Fail(404, what + " not found");
    }

    static Fail forbidden(String text) {
        return new Fail(403, text);
    }

    /** 400 with one field check, as the app reads it: message[0].property and .constraints. */
    static Fail field(String property, String constraint, String text) {
        Map<String, Object> check = Store.obj("property", property,
                "constraints", Store.obj(constraint, text), "children", List.of());
        return new Fail(400, List.of(check));
    }
}

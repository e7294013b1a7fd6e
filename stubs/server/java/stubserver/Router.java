package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in part: the route table of the local server. A pattern such as
 * "user/{userId}/network/{connectionType}" matches by segments; where two patterns match, the one
 * with more fixed segments wins (user/search before user/{userId}).
 */
final class Router {
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;
        final int fixed;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.open = open;
            this.handler = handler;
            int f = 0;
            for (String p : parts) if (!p.startsWith("{")) f++;
            this.fixed = f;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** A route that needs a signed-in account. */
    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A route that anyone may call (sign-in, registration, the cloud config). */
    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** Finds the route and fills call.params; null when no route has that path. */
    Route match(Call call, String[] segs, boolean[] pathKnown) {
        Route best = null;
        for (Route r : routes) {
            if (r.parts.length != segs.length || !fits(r, segs)) continue;
            pathKnown[0] = true;
            if (!r.method.equals(call.method)) continue;
            if (best == null || r.fixed > best.fixed) best = r;
        }
        if (best != null) {
            for (int k = 0; k < segs.length; k++) {
                String p = best.parts[k];
                if (p.startsWith("{")) call.params.put(p.substring(1, p.length() - 1), segs[k]);
            }
        }
        return best;
    }

    private static boolean fits(Route r, String[] segs) {
        for (int k = 0; k < segs.length; k++) {
            if (!r.parts[k].startsWith("{") && !r.parts[k].equals(segs[k])) return false;
        }
        return true;
    }
}

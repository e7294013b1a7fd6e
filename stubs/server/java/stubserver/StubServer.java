/*
 * Runs a JDK HttpServer on the loopback address with daemon threads, through one process-wide
 * instance that start() creates lazily and stop() tears down; every start() call re-points the
 * base-URL properties. A request path loses its matching mount prefix (or just its leading slash),
 * is split into decoded segments and is matched by the Router, and no match gives 404, or 405 when
 * the path is known for another method. A Bearer token is resolved to a user under the Store's
 * lock, and routes not marked open fail with 401 without one. A plain result becomes JSON with
 * status 200, a Reply sets its own status, body and type, a Fail gives its status and body, and
 * any other exception gives 500. A null body or status 204 is sent with no content.
 */
package stubserver;

import android.os.Looper;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back end, which can't be had: a small HTTP server on this machine's
 * loopback that answers the endpoints of the Retrofit services under app/api from data it keeps
 * in memory (accounts, sessions, posts, groups, ...) and from the catalogues of
 * stubs/server/seed.json. Each base URL of the app is served under a path of its own, and start()
 * sets the system properties that the app's base-URL factories read.
 */
public final class StubServer {
    /** System property of each base URL of the app, and the path it is served under here. */
    static final String[][] MOUNTS = {
        {"normezo.auth.url", "auth/v3"},       // AuthClient (BaseUrlFactory, MainRetrofitFactory)
        {"normezo.api.url", "api/v3"},         // most services (RetrofitWithAuthProvider)
        {"normezo.upload.url", "upload/api/1"},// UploadService (RetrofitProvider)
        {"normezo.cpd.url", "cpd/v2"},         // CpdService (MainRetrofitFactory)
        {"normezo.config.url", "config/v3"},   // ContentService (CloudConfigRetrofitFactory)
    };

    private static StubServer running;
    /** Logs each call and each code sent (main() and -Dnormezo.stub.log=true turn it on). */
    static boolean verbose = Boolean.getBoolean("normezo.stub.log");

    final Store store = new Store();
    final Router router = new Router();
    private final HttpServer http;
    private final ExecutorService pool;
    final String root;
    /** The back end's listener on the app's Firebase database (Chat.listen), where an app runs here. */
    private ChildEventListener messages;

    private StubServer(int port, File seedFile) throws Exception {
        if (seedFile != null) {
            store.seed = Store.map(Json.parse(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store.baseUrl = root;
        Accounts.routes(router, store);
        Places.routes(router, store);
        Config.routes(router, store);
        Social.routes(router, store);
        Feed.routes(router, store);
        Learning.routes(router, store);
        Chat.routes(router, store);
        Ssc.routes(router, store);
        Seed.load(store, router);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /**
     * Starts the server once (on the port of -Dnormezo.stub.port, else a free one), points every
     * base-URL property at it and returns its root URL.
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new StubServer(Integer.getInteger("normezo.stub.port", 0), seedFile());
                if (Looper.getMainLooper() != null) running.messages = Chat.listen(running.store);
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        for (String[] m : MOUNTS) System.setProperty(m[0], running.root + m[1] + "/");
        return running.root;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            if (running.messages != null) FirebaseDatabase.getInstance().getReference("message").removeEventListener(running.messages);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** The codes that the server has sent (to, kind, code, at), oldest first. */
    public static synchronized List<Map<String, Object>> outbox() {
        if (running == null) return new ArrayList<>();
        synchronized (running.store) {
            return new ArrayList<>(running.store.outbox);
        }
    }

    /** The last code sent to an address (mail or phone number), or null. */
    public static String lastCode(String to) {
        List<Map<String, Object>> sent = outbox();
        for (int k = sent.size() - 1; k >= 0; k--) {
            if (Store.same(Store.str(sent.get(k), "to"), to)) return Store.str(sent.get(k), "code");
        }
        return null;
    }

    /** Ends every access token now, as if their time were up; refresh tokens stay good. */
    public static synchronized void expireAccessTokens() {
        if (running == null) return;
        synchronized (running.store) {
            running.store.access.clear();
        }
    }

    /** Adds one record to a catalogue table, as seed.json's are loaded (e.g. CPD modules enough to page). */
    public static synchronized Map<String, Object> insert(String table, Map<String, Object> record) {
        start();
        synchronized (running.store) {
            return running.store.insert(table, new LinkedHashMap<>(record));
        }
    }

    public static void main(String[] args) throws Exception {
        verbose = true;
        if (args.length > 0) System.setProperty("normezo.stub.port", args[0]);
        String root = start();
        System.out.println("[stub-server] listening on " + root);
        for (String[] m : MOUNTS) System.out.println("  -D" + m[0] + "=" + System.getProperty(m[0]));
        Thread.currentThread().join();
    }

    private static File seedFile() {
        String given = System.getProperty("normezo.stub.seed");
        if (given != null) return new File(given);
        List<File> tries = new ArrayList<>();
        tries.add(new File("stubs/server/seed.json"));
        try {
            File here = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (File d = here; d != null; d = d.getParentFile()) tries.add(new File(d, "stubs/server/seed.json"));
        } catch (URISyntaxException | RuntimeException ignored) {
            // no class location: the working directory is the only place to look
        }
        for (File f : tries) if (f.isFile()) return f;
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status;
        Object body;
        String type = "application/json; charset=utf-8";
        String full = ex.getRequestURI().getRawPath();
        try {
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String rest = null;
            for (String[] m : MOUNTS) {
                if (full.startsWith("/" + m[1] + "/")) rest = full.substring(m[1].length() + 2);
            }
            if (rest == null) rest = full.startsWith("/") ? full.substring(1) : full;
            Call call = new Call(ex.getRequestMethod(), rest, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), raw);
            Object out = dispatch(call);
            if (out instanceof Reply) {
                status = ((Reply) out).status;
                body = ((Reply) out).body;
                type = ((Reply) out).contentType;
            } else {
                status = 200;
                body = out;
            }
        } catch (Fail f) {
            status = f.status;
            body = f.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = new Fail(500, String.valueOf(e)).body;
        }
        if (verbose) System.out.println("[stub-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        if (status == 204 || body == null) {
            ex.sendResponseHeaders(status == 200 ? 204 : status, -1);
        } else {
            byte[] bytes = body instanceof byte[] ? (byte[]) body : Json.write(body).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private Object dispatch(Call call) throws Exception {
        String[] segs = call.path.split("/", -1);
        for (int k = 0; k < segs.length; k++) segs[k] = Call.decode(segs[k]);
        boolean[] known = {false};
        Router.Route route = router.match(call, segs, known);
        if (route == null) {
            throw new Fail(known[0] ? 405 : 404, "Cannot " + call.method + " /" + call.path);
        }
        String auth = call.header("Authorization");
        synchronized (store) {
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                call.token = auth.substring(7).trim();
                call.user = store.userForToken(call.token);
            }
            if (!route.open && call.user == null) throw new Fail(401, "Unauthorized");
            return route.handler.handle(call);
        }
    }
}

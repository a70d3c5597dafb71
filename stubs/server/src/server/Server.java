package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The server replacement: the app's backend can't be had, so this small HTTP server on 127.0.0.1 answers the endpoints
 * the app's jobs call, in the app's envelope {code, message, data}, with its state in memory seeded from seed.json.
 * start() picks a free loopback port and points the app at it (system property server.base.url, read by ServerConfig).
 */
public class Server {
    /** An endpoint: returns the envelope's data, or throws Reply for another code. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An answer with a code other than 200 (401 login needed, 10 logged out, 150 profile needed, 500 refused). */
    public static class Reply extends RuntimeException {
        public final int code;
        public final Object data;

        public Reply(int code, String message) {
            this(code, message, null);
        }

        public Reply(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    public static final String BASE_URL_PROPERTY = "server.base.url";

    /** The state: the seed's collections, changed by the endpoints. */
    public final JSONObject db;
    /** Every request as "METHOD path", in order: what the app sent. */
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>(); // read by tests while requests add to it
    /** Tracker and report posts, by path. */
    public final Map<String, List<JSONObject>> recorded = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The last SMS code sent to each phone (the SMS gateway's stand-in: the code goes to the server's log). */
    public final Map<String, String> smsCodes = Collections.synchronizedMap(new LinkedHashMap<>());
    final Map<String, String> tokens = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private HttpServer http;

    public Server() {
        try {
            db = JSON.parseObject(new String(Files.readAllBytes(seedFile()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stubs/server/seed.json unreadable", e);
        }
        ShellApi.register(this);
        BuyingApi.register(this);
        MallApi.register(this);
        CommunityApi.register(this);
        MemberApi.register(this);
    }

    private static Path seedFile() {
        Path p = Paths.get("stubs/server/seed.json");
        return Files.exists(p) ? p : Paths.get("../stubs/server/seed.json");
    }

    /** Starts a server on a free loopback port and points the app at it. */
    public static Server start() {
        Server s = new Server();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        System.setProperty(BASE_URL_PROPERTY, s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        // the app's requests still in flight are answered first: a reply cut off here would reach the next test's start
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + 5000; calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            try { Thread.sleep(5); } catch (InterruptedException e) { break; }
        }
        http.stop(0);
        System.clearProperty(BASE_URL_PROPERTY);
    }

    /** Registers an endpoint by its path relative to the base (as in api.ApiEndpoints), for every method. */
    public void route(String path, Handler handler) {
        routes.put(strip(path), handler);
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    public JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** One page of rows, as the app's lists read it: {list, total, pageNum, pageSize}. */
    public JSONObject page(List<?> rows, Call call) {
        int pageNum = Math.max(1, call.intParam("pageNum", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        JSONObject page = new JSONObject(true);
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        page.put("list", new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)))));
        page.put("total", rows.size());
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        return page;
    }

    /** Logs a user in: a new token for the user. */
    public String login(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public void record(String path, JSONObject event) {
        recorded.computeIfAbsent(strip(path), k -> Collections.synchronizedList(new ArrayList<>())).add(event);
    }

    public List<JSONObject> recorded(String path) {
        return recorded.getOrDefault(strip(path), Collections.emptyList());
    }

    private static String strip(String path) {
        int q = path.indexOf('?');
        String p = q >= 0 ? path.substring(0, q) : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = strip(ex.getRequestURI().getRawPath());
        log.add(ex.getRequestMethod() + " " + path);
        JSONObject envelope = new JSONObject(true);
        int status = 200;
        byte[] body;
        try {
            Handler h = routes.get(path);
            if (h == null) {
                h = prefixRoute(path);
            }
            if (h == null) {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            } else {
                Call call = new Call(this, ex, path, readAll(ex.getRequestBody()));
                Object data = h.handle(call);
                if (data instanceof byte[]) {
                    send(ex, 200, "application/octet-stream", (byte[]) data);
                    return;
                }
                envelope.put("code", 200);
                envelope.put("message", "success");
                envelope.put("data", data);
                body = JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Reply r) {
            envelope.put("code", r.code);
            envelope.put("message", r.getMessage());
            envelope.put("data", r.data);
            body = JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            envelope.put("code", 500);
            envelope.put("message", String.valueOf(e));
            body = JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, status, "application/json;charset=utf-8", body);
    }

    /** Paths the app builds by appending an id to a constant ("...ByScene" + id): the longest registered prefix. */
    private Handler prefixRoute(String path) {
        String best = null;
        for (String r : routes.keySet()) {
            if (path.startsWith(r) && (best == null || r.length() > best.length())) {
                best = r;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i >= 0 ? pair.substring(0, i) : pair;
            String v = i >= 0 ? pair.substring(i + 1) : "";
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Runs the server by itself: java -cp ... server.Server [port] */
    public static void main(String[] args) throws Exception {
        Server s = new Server();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 0), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        System.out.println("server at " + s.baseUrl());
    }
}

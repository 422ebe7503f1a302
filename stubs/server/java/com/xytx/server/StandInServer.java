// Stands in for the app's back end (every domain of com.torvenix.resource.Provider): one JDK HttpServer on
// 127.0.0.1, holding its data in memory (Store), seeded from /server-data/*.json on the test class path.
package com.xytx.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer {

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static StandInServer running;

    /** JVM-wide key of the stop hook of the running server: a test sandbox with its own class loader takes the port over. */
    private static final String STOP_KEY = "com.xytx.server.StandInServer.stop";

    public final Store store = new Store();
    public final int port;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    private AutoCloseable stopHook;

    private StandInServer(int port) {
        this.port = port;
    }

    /** Starts the server once, on the port of the app's Provider settings file, with all its routes. */
    public static synchronized StandInServer start() {
        if (running != null && System.getProperties().get(STOP_KEY) == running.stopHook) return running;
        StandInServer s = new StandInServer(settingsPort());
        s.store.loadAll();
        BaseRoutes.register(s);
        GameVideoRoutes.register(s);
        TradingRoutes.register(s);
        AppRoutes.register(s);
        AppDetailRoutes.register(s);
        AdsRoutes.register(s);
        UserRoutes.register(s);
        UserCenterRoutes.register(s);
        SandboxRoutes.register(s);
        ForumRoutes.register(s);
        ListRoutes.register(s);
        Object previous = System.getProperties().get(STOP_KEY);
        if (previous instanceof AutoCloseable) {
            try {
                ((AutoCloseable) previous).close();
            } catch (Exception ignored) {
            }
        }
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", s.port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot bind 127.0.0.1:" + s.port, e);
        }
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        final HttpServer started = s.http;
        s.stopHook = () -> started.stop(0);
        System.getProperties().put(STOP_KEY, s.stopHook);
        running = s;
        return s;
    }

    /**
     * Exact path, any method. A segment written {name} matches any one segment and lands in params[name]; a path
     * ending in "/*" matches every path under it.
     */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** A reply written as is, with its own status code and content type (e.g. a file range, 206). */
    public static final class Raw {
        public final int code;
        public final String type;
        public final byte[] body;

        public Raw(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private Handler find(Req req) {
        Handler h = routes.get(req.path);
        if (h != null) return h;
        String[] segs = req.path.split("/", -1);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (!e.getKey().contains("{")) continue;
            String[] pat = e.getKey().split("/", -1);
            if (pat.length != segs.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].startsWith("{") && pat[i].endsWith("}")) {
                    vars.put(pat[i].substring(1, pat[i].length() - 1), URLDecoder.decode(segs[i], StandardCharsets.UTF_8));
                } else {
                    ok = pat[i].equals(segs[i]);
                }
            }
            if (ok) {
                req.params.putAll(vars);
                return e.getValue();
            }
        }
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("/*") && req.path.startsWith(k.substring(0, k.length() - 1))) return e.getValue();
        }
        return null;
    }

    /** The base address every Provider domain points at, e.g. http://127.0.0.1:18080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The port of API_DOMAIN in the settings file that com.torvenix.resource.Provider reads. */
    static int settingsPort() {
        Properties p = new Properties();
        try (InputStream in = StandInServer.class.getResourceAsStream("/com/torvenix/resource/provider.properties")) {
            if (in != null) p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
        String domain = p.getProperty("API_DOMAIN", "http://127.0.0.1:18080/");
        int port = URI.create(domain).getPort();
        return port > 0 ? port : 80;
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int code = 200;
        String type = "application/json; charset=utf-8";
        try {
            Req req = Req.read(ex);
            Handler h = find(req);
            if (h == null) {
                code = 404;
                out = ("{\"code\":404,\"msg\":\"no route " + req.path + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                Object result = h.handle(req);
                if (result instanceof Raw) {
                    code = ((Raw) result).code;
                    type = ((Raw) result).type;
                    out = ((Raw) result).body;
                } else if (result instanceof byte[]) {
                    out = (byte[]) result;
                    type = "application/octet-stream";
                } else if (result instanceof String) {
                    out = ((String) result).getBytes(StandardCharsets.UTF_8);
                    String t = ((String) result).trim();
                    if (!t.startsWith("{") && !t.startsWith("[")) type = "text/html; charset=utf-8";
                } else {
                    out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            code = 500;
            JsonObject err = new JsonObject();
            err.addProperty("code", 500);
            err.addProperty("msg", String.valueOf(e));
            out = err.toString().getBytes(StandardCharsets.UTF_8);
        }
        setExact(ex.getResponseHeaders(), "Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
        ex.sendResponseHeaders(code, head || out.length == 0 ? -1 : out.length);
        if (!head && out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /**
     * Sets a response header under its name as written, the way the real services send it. The JDK server would
     * send "Content-type", and the OSS client looks "Content-Type" up by that exact name (or all lower case).
     */
    @SuppressWarnings("unchecked")
    private static void setExact(Headers headers, String name, String value) {
        try {
            java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            Map<String, List<String>> map = (Map<String, List<String>>) unsafe.getObject(headers,
                    unsafe.objectFieldOffset(Headers.class.getDeclaredField("map")));
            headers.remove(name);
            map.put(name, new java.util.ArrayList<>(List.of(value)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request: query, form, multipart text fields and the top-level fields of a JSON body as params. */
    public static final class Req {
        public final String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();

        Req(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String param(String k) {
            return params.get(k);
        }

        public String header(String k) {
            return headers.get(k.toLowerCase());
        }

        static Req read(HttpExchange ex) throws IOException {
            byte[] body = readAll(ex.getRequestBody());
            URI uri = ex.getRequestURI();
            Req r = new Req(ex.getRequestMethod(), uri.getPath(), body);
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                if (!e.getValue().isEmpty()) r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            parseForm(uri.getRawQuery(), r.params);
            String type = r.header("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (body.length > 0) {
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), r.params);
                } else if (type.startsWith("multipart/")) {
                    parseMultipart(r.header("Content-Type"), body, r);
                } else if (type.contains("json")) {
                    parseJson(new String(body, StandardCharsets.UTF_8), r.params);
                }
            }
            return r;
        }

        private static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static void parseJson(String s, Map<String, String> into) {
            JsonElement e;
            try {
                e = JsonParser.parseString(s);
            } catch (RuntimeException bad) {
                return;
            }
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                into.put(f.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }

        private static void parseMultipart(String contentType, byte[] body, Req r) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) return;
            String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4;
                int dataEnd = next - 2; // CRLF before the delimiter
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (name != null) {
                    if (filename != null) r.files.put(name, data);
                    else r.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            for (String part : head.split("[;\r\n]")) {
                String p = part.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
            return null;
        }

        private static int indexOf(byte[] a, byte[] p, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
                for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }
}

// Stand-in for the app's backend: the HTTP server, request parsing and routing.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server answering the app's REST calls (api/...), its web pages (pages/...), uploaded
 * files (files/...), the map web services (maps/api/...) and the PubNub calls, from state kept in a
 * {@link Store}.
 */
public class Backend {

    /** One API call: what was sent, who sent it (from X-API-KEY) and the base URL for links. */
    static class Req {
        Store s;
        String base;
        List<String> args = new ArrayList<>();
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Upload> files = new LinkedHashMap<>();
        Store.User user;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        boolean has(String name) {
            return params.containsKey(name);
        }

        /** An uploaded file with content, or null. */
        Upload file(String name) {
            Upload u = files.get(name);
            return u == null || u.data.length == 0 ? null : u;
        }
    }

    static class Upload {
        String filename;
        byte[] data;
    }

    interface Api {
        JSONObject call(Req r) throws Exception;
    }

    final Store store = new Store();
    final PubNub pubnub = new PubNub();
    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    boolean log;

    private Backend(int port) throws IOException {
        Accounts.register(this);
        Providers.register(this);
        Bookings.register(this);
        Social.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on {@code port} (0 = any free port). */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pubnub.wakeAll();
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = start(port);
        b.log = true;
        System.out.println("backend listening on http://127.0.0.1:" + b.port() + "/");
    }

    /** Registers api/{@code name}; {@code open} calls need no API key. */
    void api(String name, boolean open, Api api) {
        routes.put(name, api);
        if (open) this.open.add(name);
    }

    // ---- replies ----

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "success");
    }

    static JSONObject ok(String message) throws JSONException {
        return ok().put("message", message);
    }

    static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("status", "error").put("message", message);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            List<String> parts = new ArrayList<>();
            for (String seg : rawPath.split("/")) if (!seg.isEmpty()) parts.add(decode(seg));
            String first = parts.isEmpty() ? "" : parts.get(0);
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String base = "http://" + host(ex) + "/";
            if (first.equals("api") && parts.size() > 1) {
                code = handleApi(ex, parts, query, base);
            } else if (first.equals("files") && parts.size() == 2) {
                byte[] data;
                synchronized (store) {
                    data = store.files.get(parts.get(1));
                }
                if (data == null && parts.get(1).endsWith(".png")) data = Maps.png(64, 64, Maps.colour(parts.get(1)));
                if (data == null) code = send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, contentType(parts.get(1)), data);
            } else if (first.equals("pages") || first.equals("verify")) {
                String html;
                synchronized (store) {
                    html = Accounts.page(store, parts, base);
                }
                if (html == null) code = send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (first.equals("maps")) {
                Object reply;
                synchronized (store) {
                    reply = Maps.handle(store, parts, query);
                }
                if (reply instanceof byte[]) send(ex, 200, "image/png", (byte[]) reply);
                else sendJson(ex, 200, reply.toString());
            } else if (PubNub.handles(first)) {
                sendJson(ex, 200, pubnub.handle(parts, query));
            } else {
                code = 404;
                sendJson(ex, 404, error("No such endpoint: " + rawPath).toString());
            }
        } catch (IOException e) {
            code = -1; // the client went away or the server is stopping
        } catch (Exception e) {
            code = 500;
            e.printStackTrace();
            try {
                sendJson(ex, 500, error("Server error: " + e).toString());
            } catch (Exception ignored) {
            }
        } finally {
            if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
            ex.close();
        }
    }

    private int handleApi(HttpExchange ex, List<String> parts, Map<String, String> query, String base) throws Exception {
        Api api = routes.get(parts.get(1));
        if (api == null) {
            sendJson(ex, 404, error("No such endpoint: " + parts.get(1)).toString());
            return 404;
        }
        Req r = new Req();
        r.s = store;
        r.base = base;
        r.args.addAll(parts.subList(2, parts.size()));
        r.params.putAll(query);
        readBody(ex, r);
        JSONObject reply;
        synchronized (store) {
            r.user = store.userByKey(ex.getRequestHeaders().getFirst("X-API-KEY"));
            if (!open.contains(parts.get(1)) && r.user == null) {
                sendJson(ex, 401, error("Unauthorized").toString());
                return 401;
            }
            reply = api.call(r);
        }
        sendJson(ex, 200, reply.toString());
        return 200;
    }

    private static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h == null || h.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : h;
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0) return;
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(body, type, r);
        } else {
            r.params.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decodeForm(k), decodeForm(v));
        }
        return out;
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** A path segment: %-escapes are decoded but '+' stays a plus. */
    static String decode(String s) {
        return decodeForm(s.replace("+", "%2B"));
    }

    private static void multipart(byte[] body, String type, Req r) {
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = attribute(headers, "name"), filename = attribute(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    Upload u = new Upload();
                    u.filename = filename;
                    u.data = content;
                    r.files.put(name, u);
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String attr) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(attr + "=")) return piece.substring(attr.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg",
            "gif", "image/gif", "webp", "image/webp", "mp4", "video/mp4");

    private static String contentType(String name) {
        return TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(), "application/octet-stream");
    }

    private static void sendJson(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: a stand-in on a reused port must not get an older one's.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
        return code;
    }
}

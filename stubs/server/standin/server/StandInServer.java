// Stand-in for the app's own back end and for the open-data mandi price list, which can't be had here.
// JDK HTTP server + Gson, state in memory, starting data in stubs/server/data.json (on the class path as
// standin/server/data.json). Start: java -cp <classes:gson.jar> standin.server.StandInServer [port]
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    /** Base paths of the app's Retrofit factories; a relative route answers under each of them. */
    static final String[] BASES = {"/api/", "/member/", "/misc/", "/v2/", "/buyer/"};

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One multipart part. */
    public static class Part {
        public String name, fileName, contentType;
        public byte[] data;
    }

    /** An incoming request. */
    public static class Req {
        public String method, path;
        public final Map<String, String> pathParams = new HashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public HttpExchange exchange;
        public byte[] raw;
        private JsonObject body;

        public JsonObject body() {
            if (body == null) {
                String s = new String(raw, StandardCharsets.UTF_8).trim();
                JsonElement e = s.isEmpty() ? null : JsonParser.parseString(s);
                body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return body;
        }

        /** A body field as text ("" when missing or null). */
        public String str(String field) {
            return text(body(), field);
        }

        /** A query parameter ("" when missing). */
        public String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        public String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        public List<Part> parts() {
            return multipart(exchange.getRequestHeaders().getFirst("Content-Type"), raw);
        }
    }

    /** A reply with a status, extra headers and a body (a String is sent as text, anything else as JSON). */
    public static class Reply {
        public int status = 200;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public final Gson gson = new Gson();
    /** The whole state: starts as data.json, changed by the handlers. */
    public final JsonObject data;
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> patterns = new LinkedHashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private HttpServer http;
    private final AccountRoutes accounts;

    public StandInServer() {
        data = loadData();
        accounts = AccountRoutes.register(this);
        RateRoutes.register(this);
        MarketRoutes.register(this);
    }

    public static StandInServer start(int port) {
        StandInServer s = new StandInServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + s.url() + " (run the app with -Dgrowmandi.server=" + s.url() + ")");
    }

    /**
     * Registers a route. A path without a leading "/" answers under every base path of the app's
     * factories (BASES); one with a leading "/" answers from the host root. "{name}" segments match
     * any one segment and land in Req.pathParams.
     */
    public void route(String method, String path, Handler h) {
        if (path.startsWith("/")) {
            add(method, path, h);
        } else {
            for (String b : BASES) add(method, b + path, h);
        }
    }

    private void add(String method, String path, Handler h) {
        (path.contains("{") ? patterns : exact).put(method + " " + path, h);
    }

    /** The OTP last sent to a mobile number and not yet used, or null (tests play the SMS's part). */
    public String lastOtp(String mobile) {
        String[] sent = accounts.otps.get(mobile);
        return sent == null ? null : sent[0];
    }

    /** The member with this mobile number, or null. */
    public JsonObject memberByMobile(String mobile) {
        return find(list("members"), "MobileNumber", mobile);
    }

    /** Adds a notification for a member (read by Mandi_Order/FetchNotification, newest first). */
    public void addNotification(String mobile, String message) {
        list("notifications").add(json("MobileNumber", mobile, "Message", message,
                "Tr_Date", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date())));
    }

    /**
     * Stands for the payment gateway confirming that the payment rzpPaymentId of its order rzpOrderId
     * was captured. Only tests call it; until they do, Mandi_Order/UpdateOrderDetails answers unpaid.
     */
    public synchronized void capturePayment(String rzpPaymentId, String rzpOrderId) {
        JsonObject market = obj("market");
        if (!market.has("capturedPayments")) market.add("capturedPayments", new JsonArray());
        market.getAsJsonArray("capturedPayments").add(json("Rzp_Payment_Id", rzpPaymentId, "Rzp_Order_Id", rzpOrderId));
    }

    /** The next id of a kind (ids of one kind count up from 1001 unless set with setNextId). */
    public synchronized int nextId(String kind) {
        int n = counters.containsKey(kind) ? counters.get(kind) : 1001;
        counters.put(kind, n + 1);
        return n;
    }

    public synchronized void setNextId(String kind, int next) {
        counters.put(kind, next);
    }

    /** A top-level array of the state (created when missing). */
    public JsonArray list(String key) {
        if (!data.has(key) || !data.get(key).isJsonArray()) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** A top-level object of the state (created when missing). */
    public JsonObject obj(String key) {
        if (!data.has(key) || !data.get(key).isJsonObject()) data.add(key, new JsonObject());
        return data.getAsJsonObject(key);
    }

    /** The first object of the array whose field equals value as text, or null. */
    public static JsonObject find(JsonArray arr, String field, String value) {
        for (JsonElement e : arr) {
            if (e.isJsonObject() && text(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The objects of the array whose field equals value as text. */
    public static JsonArray filter(JsonArray arr, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr) {
            if (e.isJsonObject() && text(e.getAsJsonObject(), field).equals(value)) out.add(e);
        }
        return out;
    }

    /** A field as text ("" when missing or null). */
    public static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A JSON object from name/value pairs: obj("status", 200, "message", "ok"). */
    public JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    public static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    private JsonObject loadData() {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.exchange = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.raw = readAll(ex.getRequestBody());
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            Handler h = exact.get(r.method + " " + r.path);
            if (h == null) h = match(r);
            if (h == null) {
                reply = new Reply(404, json("status", 404, "message", "No route " + r.method + " " + r.path));
            } else {
                Object out;
                synchronized (this) {
                    out = h.handle(r);
                }
                reply = out instanceof Reply ? (Reply) out : new Reply(200, out);
            }
            log(r.method + " " + ex.getRequestURI() + " -> " + reply.status);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, json("status", 500, "message", String.valueOf(e)));
        }
        byte[] bytes = reply.body instanceof byte[] ? (byte[]) reply.body // a kept file; its type comes in reply.headers
                : (reply.body instanceof String ? (String) reply.body : gson.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                reply.body instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        for (Map.Entry<String, String> e : reply.headers.entrySet()) ex.getResponseHeaders().set(e.getKey(), e.getValue());
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Handler match(Req r) {
        String[] segs = r.path.split("/");
        for (Map.Entry<String, Handler> e : patterns.entrySet()) {
            String key = e.getKey();
            if (!key.startsWith(r.method + " ")) continue;
            String[] ps = key.substring(r.method.length() + 1).split("/");
            if (ps.length != segs.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < ps.length && ok; i++) {
                if (ps[i].startsWith("{") && ps[i].endsWith("}")) params.put(ps[i].substring(1, ps[i].length() - 1), decode(segs[i]));
                else ok = ps[i].equals(segs[i]);
            }
            if (ok) {
                r.pathParams.putAll(params);
                return e.getValue();
            }
        }
        return null;
    }

    private static void parseQuery(String q, Map<String, String> out) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            out.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body into its parts. */
    static List<Part> multipart(String contentType, byte[] raw) {
        List<Part> parts = new ArrayList<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] delim = ("--" + contentType.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) break;
            Part p = new Part();
            for (String line : new String(raw, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-type:")) p.contentType = line.substring(13).trim();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.fileName = attr(line, "filename");
                }
            }
            int end = next - 2; // the CRLF before the delimiter
            p.data = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, end));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String line, String name) {
        int i = line.indexOf(" " + name + "=\"");
        if (i < 0) i = line.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + name.length() + 3;
        return line.substring(s, line.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}

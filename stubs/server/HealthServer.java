package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the health app's backend (not the real service): a JDK HTTP server on 127.0.0.1
 * that answers the unify API ({@code POST /ehc-portal-app/app/unifyapi}, body {@code serviceId}
 * picks the service, envelope {respCode, respMsg, param}), the two upload paths, the IHP gateway
 * and the prescription API, from state it keeps in memory ({@link Services}); GET serves uploaded
 * files, published versions' downloads, the cashier channels' logos and the web pages.
 * <p>
 * The session travels as {@code sessionId} (or {@code sessionToken}/{@code userToken}/
 * {@code tokenLogin}) in the body or in a header of the same name. With {@link #encrypt} on, the
 * answer carries {@code encryptType "AES"} and {@code encryptData} (Base64 of AES/ECB/PKCS5 over
 * the param's JSON, key {@link #aesKey}) instead of {@code param}; a request holding
 * {@code encryptData} is decrypted the same way before dispatch.
 */
public class HealthServer {
    public static final String OK = "000000";
    /** Session missing or expired: the app clears its user and opens the login screen. */
    public static final String RELOGIN = "050073";
    public static final String FAIL = "999999";

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final InquiryServices inquiry = new InquiryServices(this);
    final Services services = new Services(this);
    final PayServices pay = new PayServices(this);
    private HttpServer http;
    public volatile boolean encrypt;
    public volatile String aesKey = "ehc-standin-key1";

    /** A service's refusal: its code and message go into the envelope. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: the JSON body, the request headers and the path. */
    public static class Req {
        public final Map<String, Object> body;
        final Map<String, List<String>> headers;
        final String path;
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Map<String, String> partNames = new LinkedHashMap<>();

        Req(Map<String, Object> body, Map<String, List<String>> headers, String path) {
            this.body = body;
            this.headers = headers;
            this.path = path;
        }

        /** A body value as text, "" when missing. */
        public String s(String key) {
            Object v = body.get(key);
            if (v == null) return "";
            if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return String.valueOf(v).trim();
        }

        public int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return "";
        }

        /** The session token the app sent, from the body or a header. */
        String token() {
            for (String k : new String[]{"sessionId", "sessionToken", "userToken", "tokenLogin"}) {
                if (!s(k).isEmpty()) return s(k);
                if (!header(k).isEmpty()) return header(k);
            }
            return "";
        }
    }

    public HealthServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What the app's base URL setting is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Services services() {
        return services;
    }

    public InquiryServices inquiry() {
        return inquiry;
    }

    /** The pay SDK's cashier gateway and charges. */
    public PayServices pay() {
        return pay;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod())) {
                Services.StoredFile f = path.startsWith("/files/") ? services.files.get(path.substring(7)) : services.download(path);
                if (f == null) f = pay.logo(path);
                if (f == null) {
                    String page = services.page(path, ex.getRequestURI().getQuery());
                    if (page == null) page = inquiry.page(path, ex.getRequestURI().getQuery());
                    if (page == null) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                    }
                } else {
                    send(ex, 200, f.type, f.bytes);
                }
                return;
            }
            Req req;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                req = new Req(new LinkedHashMap<>(), ex.getRequestHeaders(), path);
                parseMultipart(raw, type, req);
            } else {
                req = new Req(parseBody(raw), ex.getRequestHeaders(), path);
            }
            String json;
            if (path.startsWith("/ihp-gateway/api/") && InquiryServices.isSdkRequest(req)) {
                json = gson.toJson(inquiry.envelope(req));
            } else if (path.equals(PayServices.PATH)) {
                json = gson.toJson(pay.gateway(req));
            } else if (path.contains("/hosrecipe-web/api")) {
                json = gson.toJson(prescription(req));
            } else {
                json = gson.toJson(envelope(req));
            }
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    Map<String, Object> parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        Map<String, Object> body = text.isEmpty() ? null
                : gson.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {
        }.getType());
        if (body == null) body = new LinkedHashMap<>();
        if (body.get("encryptData") instanceof String) {
            Map<String, Object> inner = gson.fromJson(decrypt((String) body.get("encryptData")),
                    new TypeToken<LinkedHashMap<String, Object>>() {
                    }.getType());
            body.putAll(inner);
        }
        return body;
    }

    /** Runs the service the path or serviceId names and wraps its answer. */
    Map<String, Object> envelope(Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Object param = services.call(req);
            out.put("respCode", OK);
            out.put("respMsg", "成功");
            if (param != null) {
                if (encrypt) {
                    out.put("encryptType", "AES");
                    out.put("encryptData", encrypt(gson.toJson(param)));
                } else {
                    out.put("param", param);
                }
            }
        } catch (Fail f) {
            out.put("respCode", f.code);
            out.put("respMsg", f.getMessage());
        }
        return out;
    }

    /** The prescription API's own envelope: {code, msg, result}. */
    Map<String, Object> prescription(Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            out.put("result", services.call(req));
            out.put("code", OK);
            out.put("msg", "成功");
        } catch (Fail f) {
            out.put("code", f.code);
            out.put("msg", f.getMessage());
        }
        return out;
    }

    String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String decrypt(String data) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail(FAIL, "报文解密失败");
        }
    }

    /** Splits a multipart/form-data body: file parts go to req.parts, text parts to req.body. */
    static void parseMultipart(byte[] raw, String type, Req req) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(raw, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                String key = (name == null ? "file" : name) + "#" + req.parts.size();
                req.parts.put(key, content);
                req.partNames.put(key, filename);
            } else if (name != null) {
                req.body.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + name.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A LinkedHashMap from key, value pairs; null values are left out. */
    public static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static List<Object> list(Collection<?> items) {
        return new ArrayList<>(items);
    }

    String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    static <K, V> Map<K, V> concurrentMap() {
        return new ConcurrentHashMap<>();
    }

    static <K, V> Map<K, V> hashMap() {
        return new HashMap<>();
    }

    /**
     * Starts the stand-in on the port given as the first argument (0 or none: a free port); a
     * second argument "encrypt" turns on encrypted answers.
     */
    public static void main(String[] args) throws IOException {
        HealthServer server = new HealthServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.encrypt = args.length > 1 && "encrypt".equals(args[1]);
        System.out.println("health server stand-in on " + server.baseUrl());
    }
}

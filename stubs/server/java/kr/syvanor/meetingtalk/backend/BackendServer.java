/*
 * Runs a small local HTTP server in place of the app's backend. Each POST is decoded from its r
 * field and split into params and any upload, then passed to Backend.handle under the last path
 * segment; the JSON reply is encoded back. GET returns stored uploads or generated solid-colour
 * PNGs. Requests run on four daemon threads, so main joins its own thread to keep the JVM alive.
 */
package kr.syvanor.meetingtalk.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's PHP backend (http://app-server.example/api/): the HTTP side. Every POST
 * to <code>.../&lt;file&gt;.php</code> carries the form field (or multipart part) {@code r} =
 * Base64(XOR(url-encoded params, KEY)), as ApiHelper.encrypt makes it; image.php also carries the
 * file part {@code uploadfile}. The reply body is Base64(XOR(JSON, KEY)), as ApiHelper.decrypt
 * reads it. GET serves uploaded images ({@code /upload/N}) and plain placeholder art for the
 * catalog ({@code /static/NAME}). The rules live in {@link Backend}.
 */
public final class BackendServer {

    /** The same string as ApiHelper.encrypt/decrypt. */
    static final byte[] KEY = "YOUR_SECRET_KEY".getBytes(StandardCharsets.UTF_8);

    private final HttpServer http;
    private final Backend backend;

    private BackendServer(HttpServer http, Backend backend) {
        this.http = http;
        this.backend = backend;
    }

    /** Starts a fresh stand-in on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return start("127.0.0.1", port);
    }

    public static BackendServer start(String host, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
        BackendServer server = new BackendServer(http, new Backend(Backend.loadCatalog()));
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app in place of http://app-server.example/api/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** Bans a user (as the operator's admin page would): the next login is answered "block". */
    public void block(String userId) {
        backend.block(userId);
    }

    /** The push token the stand-in holds for a user, as update_changes or login last sent it. */
    public String pushToken(String userId) {
        return backend.pushToken(userId);
    }

    public void stop() {
        http.stop(0);
    }

    /** Usage: BackendServer [port [bind-address]] (default 8080 on 127.0.0.1). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(args.length > 1 ? args[1] : "127.0.0.1", port);
        System.out.println("MeetingTalk backend stand-in: http://" + (args.length > 1 ? args[1] : "127.0.0.1")
                + ":" + server.port() + "/api/");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String file = path.substring(path.lastIndexOf('/') + 1);
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] body = path.contains("/upload/") ? backend.image(file)
                        : path.contains("/static/") ? placeholder(file) : null;
                String type = URLConnection.guessContentTypeFromName(file);
                send(ex, body == null ? 404 : 200, body == null ? new byte[0] : body, type == null ? "image/png" : type);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> parts = new HashMap<>();
            String r;
            if (type.startsWith("multipart/")) {
                String fileName = multipart(body, type.substring(type.indexOf("boundary=") + 9), parts);
                r = new String(parts.getOrDefault("r", new byte[0]), StandardCharsets.UTF_8);
                parts.put("name", fileName.getBytes(StandardCharsets.UTF_8));
            } else {
                r = query(new String(body, StandardCharsets.UTF_8)).getOrDefault("r", "");
            }
            Map<String, String> params = query(decrypt(r));
            String host = ex.getRequestHeaders().getFirst("Host");
            JsonObject reply = backend.handle(file, params, parts.get("uploadfile"), parts.get("name"));
            if (reply == null) {
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            // Links in the reply that start with Backend.BASE are rewritten to the Host header the
            // client used, so image URLs point back at this server instead of the real one.
            String json = reply.toString().replace(Backend.BASE, "http://" + host + "/");
            send(ex, 200, encrypt(json).getBytes(StandardCharsets.US_ASCII), "text/plain; charset=UTF-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new byte[0], "text/plain");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer that no body follows, which is what the empty 404 and
        // 500 replies use.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String encrypt(String text) {
        return Base64.getEncoder().encodeToString(xor(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String text) {
        return new String(xor(Base64.getMimeDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        return out;
    }

    /** Parses a=1&b=2 (application/x-www-form-urlencoded). */
    static Map<String, String> query(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Splits a multipart/form-data body into parts by name; returns the file part's file name. */
    private static String multipart(byte[] body, String boundary, Map<String, byte[]> parts) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String fileName = "";
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            String part = new String(body, start, next - start, StandardCharsets.ISO_8859_1);
            int headEnd = part.indexOf("\r\n\r\n");
            String head = part.substring(0, headEnd);
            String name = attribute(head, "name");
            if (name != null) {
                if (attribute(head, "filename") != null) fileName = attribute(head, "filename");
                int from = start + headEnd + 4;
                byte[] content = new byte[Math.max(0, next - 2 - from)];
                System.arraycopy(body, from, content, 0, content.length);
                parts.put(name, content);
            }
            at = next;
        }
        return fileName;
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A plain solid square for catalog art (presents, gifticons, events): no real art exists. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 + (name.hashCode() & 0x3f3f3f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

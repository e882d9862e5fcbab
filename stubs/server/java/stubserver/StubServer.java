/*
 * A stand-in for the app's backend server, which can't be had here. It is a small working
 * replacement, not the real service: it answers every ApiType path from its own state, which
 * starts from the plain JSON files in stubs/server/data and lives in memory while it runs, and it
 * serves the placeholder pictures, web pages and update package the app loads.
 *
 * Start:  java -Dstub.port=8080 -cp <classes>:<gson jar> stubserver.StubServer   (see README.md)
 * Settings: stub.port (default 8080), stub.data (the data directory; default stubs/server/data,
 * then data, relative to the working directory). The app finds it through -Dtesco.server.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StubServer {
    private final HttpServer http;
    private final Shop shop;
    private final File dir;

    private StubServer(HttpServer http, File dir) {
        this.http = http;
        this.dir = dir;
        this.shop = new Shop(dir);
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.parseInt(System.getProperty("stub.port", "8080")));
        System.out.println("Stand-in server running at http://127.0.0.1:" + s.port()
                + "  (demo account 13800138000 / 123456; SMS codes are printed here)");
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            String prop = System.getProperty("stub.data");
            File dir = new File(prop != null ? prop : new File("stubs/server/data").isDirectory() ? "stubs/server/data" : "data");
            if (!new File(dir, "catalog.json").isFile()) throw new IllegalStateException("no data files in " + dir.getAbsolutePath());
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final StubServer s = new StubServer(http, dir);
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the data files' state: users, tokens, carts, orders, uploads… as at start. */
    public void reset() {
        shop.load();
    }

    /** The last SMS code generated for that phone, or null. */
    public String smsCode(String phone) {
        return shop.smsCode(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (path.contains("..")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pics/") || path.startsWith("/download/")) {
                File f = new File(dir, path.substring(1));
                if (f.isFile()) send(ex, 200, type(path), Files.readAllBytes(f.toPath()));
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/uploads/")) {
                byte[] b = shop.upload(path);
                if (b != null) send(ex, 200, type(path), b);
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/") || path.matches("/api/index/getpageinfo/?")) {
                Req q = new Req();
                q.addForm(ex.getRequestURI().getRawQuery());
                String html = shop.webPage(path.startsWith("/page/") ? path.substring(6) : q.p("id"));
                int status = html == null ? 404 : 200;
                if (html == null) html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>页面不存在</p></body></html>";
                send(ex, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                Req r = new Req();
                r.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
                String json;
                try {
                    r.addForm(ex.getRequestURI().getRawQuery());
                    byte[] body = readAll(ex.getRequestBody());
                    String ct = ex.getRequestHeaders().getFirst("Content-Type");
                    if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) r.addMultipart(body, ct);
                    else r.addForm(new String(body, StandardCharsets.UTF_8));
                    json = shop.call(path, r);
                } catch (Shop.Fail f) {
                    json = "{\"code\":\"" + f.code + "\",\"message\":\"" + f.getMessage() + "\"}";
                }
                if (json == null) send(ex, 404, "application/json; charset=utf-8",
                        "{\"code\":\"1004\",\"message\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"code\":\"1001\",\"message\":\"服务器内部错误\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}

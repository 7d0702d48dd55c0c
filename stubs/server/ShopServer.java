// Part of the stand-in for the shop's backend, which can't be had here (stubs/server; used by the tests and the start command).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import server.Envelope.Fail;

/**
 * A plain stand-in for the shop's backend, for tests and the start command: the JDK's HTTP server
 * on 127.0.0.1 answering the app's API methods (POST {base}Method.Name, encrypted form posts, and
 * multipart Upload.Files) from the in-memory {@link ShopState}, and serving the pictures (one
 * placeholder PNG), uploaded files, small HTML pages its replies point at and the data file's files.
 * <p>
 * {@code new ShopServer().start(0)} gives the base URL for the housemillion.base_url setting;
 * {@code java server.ShopServer PORT} runs it until killed.
 */
public class ShopServer {
    private static final byte[] PLACEHOLDER = png(64, 64, 0xdd, 0xdd, 0xdd);
    private volatile ShopState state;
    private HttpServer http;

    public ShopServer() {
        this(new ShopState());
    }

    public ShopServer(ShopState state) {
        this.state = state;
    }

    /** Starts on the port (0 for a free one) and returns the base URL, e.g. http://127.0.0.1:8080/. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        synchronized (state) {
            state.base = "http://127.0.0.1:" + port() + "/";
        }
        return state.base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return state.base;
    }

    public ShopState state() {
        return state;
    }

    /** Starts over from the data file, at the same address (the tests begin each case so). */
    public void reset() {
        ShopState fresh = new ShopState();
        fresh.base = state.base;
        state = fresh;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        String base = new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop stand-in at " + base);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod())) {
                api(ex, path.substring(path.lastIndexOf('/') + 1));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", PLACEHOLDER);
            } else if (path.startsWith("/upload/")) {
                byte[] file;
                synchronized (state) {
                    file = state.uploads.get(path.substring(8));
                }
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
            } else if (path.startsWith("/page/")) {
                String[] html;
                synchronized (state) {
                    html = Pages.page(state, path.substring(6), ex.getRequestURI().getQuery());
                }
                byte[] body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                        + "<title>" + html[0] + "</title></head><body><h3>" + html[0] + "</h3>" + html[1] + "</body></html>")
                        .getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "text/html; charset=utf-8", body);
            } else if (state.data.getJSONObject("files").containsKey(path)) {
                send(ex, 200, "application/octet-stream", state.data.getJSONObject("files").getString(path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** One API call: open the envelope, run the method, answer {code, msg, data (encrypted)}. */
    private void api(HttpExchange ex, String method) throws IOException {
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JSONObject reply = new JSONObject(true);
        // The Kotlin request path (HttpTool: no version field) reads the code as a number.
        boolean numeric = false;
        try {
            JSONObject p;
            if (type.startsWith("multipart/")) {
                Map<String, Envelope.Part> parts = Envelope.multipart(body, type);
                Map<String, String> fields = new java.util.HashMap<>();
                for (String k : new String[]{"data", "clientid", "random", "sign"}) {
                    if (parts.containsKey(k)) fields.put(k, new String(parts.get(k).bytes, StandardCharsets.UTF_8));
                }
                p = JSON.parseObject(Envelope.open(fields));
                Envelope.Part file = parts.get("FILES");
                if (!"Upload.Files".equals(method) || file == null) throw new Fail("1", "请选择要上传的文件");
                reply.put("data", upload(p, file));
            } else {
                Map<String, String> fields = Envelope.form(body);
                numeric = !fields.containsKey("version");
                p = JSON.parseObject(Envelope.open(fields));
                reply.put("data", state.call(method, p));
            }
            reply.put("code", "0");
            reply.put("msg", "成功");
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("msg", f.getMessage());
            reply.put("data", f.data);
        }
        Object data = reply.remove("data");
        if (numeric) reply.put("code", Integer.parseInt(reply.getString("code")));
        if (data != null) reply.put("data", Envelope.encrypt(JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect)));
        send(ex, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** Stores an uploaded file (action photo: the user's new head picture; sign: a contract signature). */
    private Object upload(JSONObject p, Envelope.Part file) {
        synchronized (state) {
            JSONObject u = state.user(p);
            String name = file.filename == null ? "" : file.filename.toLowerCase();
            String id = state.no("F") + (name.endsWith(".png") ? ".png" : ".jpg");
            state.uploads.put(id, file.bytes);
            String pic = state.base + "upload/" + id;
            if ("photo".equals(ShopState.str(p, "action"))) u.put("photo", pic);
            return ShopState.obj("pic", pic);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid RGB PNG, built by hand (signature, IHDR, one zlib IDAT, IEND). */
    private static byte[] png(int w, int h, int r, int g, int b) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}

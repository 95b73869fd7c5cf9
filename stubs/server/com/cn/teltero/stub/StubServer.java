/*
 * Stands in for the app's backend (every path of model/http/Api.java), Qiniu's upload endpoint and
 * image host, and the 17vin VIN lookup (api.17vin.com:8080). One in-memory HTTP server on 127.0.0.1
 * for tests (StubServer.start(0)) and for the README's start (main).
 */
package com.cn.teltero.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one loopback HttpServer whose serve method routes requests by path. /app/ goes to Backend,
 * /files/ downloads and the Qiniu upload paths go to Qiniu, and a few fixed paths go to Backend.
 * An optional second listener on VIN_PORT sends everything to the VIN lookup. Each request is
 * parsed once into a Req, with query, form, JSON and multipart fields merged into params, and
 * answered from a Reply; a RuntimeException becomes a JSON 500. Both listeners share one daemon
 * thread pool, and stop closes them and the pool. All state lives in memory, so it is lost on
 * stop.
 */
public class StubServer {

    /** The port the app's Api.getVinDetail calls (http://api.17vin.com:8080/, mapped to 127.0.0.1 by stubs/hosts). */
    public static final int VIN_PORT = 8080;

    private final HttpServer http;
    private HttpServer vinHttp;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Backend backend;
    private final Qiniu qiniu;

    private StubServer(int port) throws IOException {
        // Binds the loopback address only, so unlike the real hosts it can be reached from this
        // machine alone.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        qiniu = new Qiniu(this);
        backend = new Backend(this, qiniu);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on the given port (0 = a free one) and also on VIN_PORT when that port is free. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.startVinListener(VIN_PORT);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot bind 127.0.0.1:" + port, e);
        }
    }

    /** Answers the VIN lookup on the given port; false when the port is taken (the lookup then fails in the app). */
    public boolean startVinListener(int port) {
        if (vinHttp != null) {
            return true;
        }
        try {
            vinHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            log("VIN lookup not served: port " + port + " is busy");
            return false;
        }
        vinHttp.setExecutor(pool);
        vinHttp.createContext("/", ex -> reply(ex, backend.vin(new Req(ex, readAll(ex.getRequestBody())))));
        vinHttp.start();
        return true;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Prefix of stored uploads: getImageHost() + key loads the file back. */
    public String getImageHost() {
        return getBaseUrl() + "files/";
    }

    /** host:port of the Qiniu upload endpoint, for the SDK's FixedZone. */
    public String getUploadHost() {
        return "127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        if (vinHttp != null) {
            vinHttp.stop(0);
        }
        pool.shutdownNow();
    }

    // ---- state for tests ----

    /** The last SMS code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        return backend.lastSmsCode(phone);
    }

    /** The engineer (as the login answer shows it) with this phone, or null. */
    public JsonObject engineer(String phone) {
        return backend.engineerCopy(phone);
    }

    /** Balance: the engineer's finished orders' revenue less cash-outs. */
    public double balance(long engineerId) {
        return backend.balanceOf(engineerId);
    }

    /** The order as getOrderDetail answers it (orderCheckStatus, orderPayStatus, ...), or null. */
    public JsonObject order(String orderId) {
        return backend.orderCopy(orderId);
    }

    /** Id of the order added last, or null. */
    public String lastOrderId() {
        return backend.lastOrderId();
    }

    /** The stored upload under this key, or null. */
    public byte[] file(String key) {
        return qiniu.bytes(key);
    }

    /** The account "logged in elsewhere": its calls answer HTTP 401 until it logs in again. */
    public void kickOut(String phone) {
        backend.kickOut(phone);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer s = start(port);
        System.out.println("Stub server: " + s.getBaseUrl());
        System.out.println("App settings: -Dteltero.base_url=" + s.getBaseUrl() + " -Dteltero.base_url_online=" + s.getBaseUrl()
                + " -Dteltero.image_host=" + s.getImageHost() + " -Dteltero.upload_host=" + s.getUploadHost());
    }

    // ---- plumbing ----

    static void log(String msg) {
        System.out.println("[stub] " + msg);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req req = new Req(ex, readAll(ex.getRequestBody()));
            String p = req.path;
            if (p.startsWith("/app/")) {
                r = backend.app(p.substring(5), req);
            } else if (p.startsWith("/files/") && !"POST".equals(req.method)) {
                r = qiniu.download(p.substring(7));
            } else if (p.equals("/") && "POST".equals(req.method) || p.startsWith("/mkblk/") || p.startsWith("/bput/") || p.startsWith("/mkfile/")) {
                r = qiniu.upload(req);
            } else if (p.equals("/pay/wx")) {
                r = backend.pay(req);
            } else if (p.equals("/mobileCarInspection.html")) {
                r = backend.reportPage(req);
            } else if (p.equals("/cgi-bin/token")) {
                r = backend.wxToken(req);
            } else if (p.equals("/")) {
                r = Reply.text(200, "text/plain", "teltero stub server");
            } else {
                r = Reply.text(404, "text/plain", "not found: " + p);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = Reply.json(500, Backend.result(500, "服务器异常: " + e, null));
        }
        reply(ex, r);
    }

    private static void reply(HttpExchange ex, Reply r) throws IOException {
        for (Map.Entry<String, String> h : r.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(r.status, head || r.body.length == 0 ? -1 : r.body.length);
        if (!head && r.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(r.body);
            }
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: path, query, form/JSON fields merged into params, multipart parts. */
    static final class Req {
        final String method;
        final String path;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();
        final byte[] body;
        /** Query, form and JSON-body fields (JSON values kept as they came). */
        final JsonObject params = new JsonObject();
        /** The JSON body when it is an object, else null. */
        JsonObject json;
        final List<Part> parts = new ArrayList<>();

        Req(HttpExchange ex, byte[] body) {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            this.body = body;
            for (String h : ex.getRequestHeaders().keySet()) {
                // Only the first value of a repeated header is kept. Names are lower-cased, so
                // lookups such as content-type ignore case.
                headers.put(h.toLowerCase(), ex.getRequestHeaders().getFirst(h));
            }
            String ct = headers.get("content-type");
            contentType = ct == null ? "" : ct.toLowerCase();
            parseForm(ex.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (contentType.startsWith("application/json") && body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> en : json.entrySet()) {
                        params.add(en.getKey(), en.getValue());
                    }
                }
            } else if (contentType.startsWith("multipart/form-data")) {
                parseMultipart(ct.substring(ct.toLowerCase().indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                params.addProperty(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private void parseMultipart(String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2; // CRLF before the next delimiter
                byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                Part part = new Part(attr(head, "name"), attr(head, "filename"), data);
                parts.add(part);
                if (part.filename == null) {
                    params.addProperty(part.name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String name) {
            String key = " " + name + "=\"";
            int i = head.indexOf(key);
            if (i < 0) {
                key = ";" + name + "=\"";
                i = head.indexOf(key);
            }
            if (i < 0) {
                return null;
            }
            int s = i + key.length();
            return head.substring(s, head.indexOf('"', s));
        }

        static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = from; i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) {
                    if (data[i + j] != pat[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    static final class Reply {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json;charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String type, String text) {
            return new Reply(status, type + ";charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}

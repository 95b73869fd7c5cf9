/*
 * Stands in for Qiniu cloud storage as qiniu-android-sdk 7.3.15 talks to it: upload tokens
 * ("ak:sign:policy"), the form upload (multipart POST to the zone host), the v1 resumable upload
 * (mkblk/bput/mkfile) for files past the SDK's 4 MB threshold, and the bucket's public file host.
 */
package com.cn.teltero.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps uploaded files in memory and answers Qiniu's form upload and v1 resumable upload. Every
 * upload call is checked against a token made by token(): an HMAC-SHA1 signature over the base64
 * policy, whose deadline and scope are then checked. mkblk opens a block under a random ctx, bput
 * appends only at the block's current size, and mkfile joins the listed ctxs in order, removes
 * them and stores the result. store keys a file by its etag when no key is given, and download and
 * bytes read the same map back.
 */
final class Qiniu {
    static final String ACCESS_KEY = "stub-ak";
    private static final String SECRET_KEY = "stub-sk";
    static final String BUCKET = "teltero";
    private static final int BLOCK = 4 * 1024 * 1024;

    private final StubServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();

    Qiniu(StubServer server) {
        this.server = server;
    }

    /** An upload token for the bucket, valid 3 hours (the app reuses one for 2 hours). */
    String token() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3 * 3600);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + b64(hmac(encoded)) + ":" + encoded;
    }

    /** Null when the token is good for this key, else the error. */
    private String checkToken(String token, String key) {
        String[] p = token == null ? new String[0] : token.split(":");
        if (p.length != 3 || !ACCESS_KEY.equals(p[0]) || !b64(hmac(p[2])).equals(p[1])) {
            return "bad token";
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return "expired token";
        }
        String scope = policy.get("scope").getAsString();
        // Scope is the bucket or bucket:key, as in Qiniu. Unlike Qiniu, a scope naming only the
        // bucket does not refuse an existing key here: store just replaces the file.
        if (!scope.equals(BUCKET) && !(key != null && scope.equals(BUCKET + ":" + key))) {
            return "scope doesn't match";
        }
        return null;
    }

    StubServer.Reply upload(StubServer.Req r) {
        String path = r.path;
        if (path.equals("/")) {
            StubServer.Part file = null;
            for (StubServer.Part part : r.parts) {
                if ("file".equals(part.name)) {
                    file = part;
                }
            }
            String key = r.params.has("key") ? r.params.get("key").getAsString() : null;
            String err = checkToken(r.params.has("token") ? r.params.get("token").getAsString() : null, key);
            if (err != null) {
                return error(401, err);
            }
            if (file == null) {
                return error(400, "file is missing");
            }
            if (r.params.has("crc32") && Long.parseLong(r.params.get("crc32").getAsString()) != crc(file.data, 0, file.data.length)) {
                return error(406, "crc32 not match");
            }
            return store(key, file.data);
        }
        String auth = r.headers.get("authorization");
        String err = checkToken(auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : null, null);
        if (err != null) {
            return error(401, err);
        }
        String[] seg = path.substring(1).split("/");
        // Block size is not checked here, unlike Qiniu, which caps each block at 4 MB. The block
        // size given in the mkblk path is ignored.
        if (seg[0].equals("mkblk") || seg[0].equals("bput")) {
            ByteArrayOutputStream block;
            String ctx;
            if (seg[0].equals("mkblk")) {
                ctx = UUID.randomUUID().toString().replace("-", "");
                block = new ByteArrayOutputStream();
                blocks.put(ctx, block);
            } else {
                ctx = seg[1];
                block = blocks.get(ctx);
                if (block == null || Long.parseLong(seg[2]) != block.size()) {
                    return error(701, "block offset mismatch");
                }
            }
            block.write(r.body, 0, r.body.length);
            JsonObject o = new JsonObject();
            o.addProperty("ctx", ctx);
            o.addProperty("checksum", b64(sha1(r.body)));
            o.addProperty("crc32", crc(r.body, 0, r.body.length));
            o.addProperty("offset", block.size());
            o.addProperty("host", "http://" + server.getUploadHost());
            o.addProperty("expired_at", System.currentTimeMillis() / 1000 + 7 * 86400);
            return ok(o);
        }
        if (seg[0].equals("mkfile")) {
            String key = null;
            // Only the key segment of the mkfile path is read. Other segments that Qiniu applies,
            // such as mimeType, are ignored.
            for (int i = 2; i + 1 < seg.length; i += 2) {
                if (seg[i].equals("key")) {
                    key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
                }
            }
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String ctx : new String(r.body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx.trim());
                if (block == null) {
                    return error(701, "unknown ctx " + ctx);
                }
                byte[] b = block.toByteArray();
                all.write(b, 0, b.length);
            }
            if (all.size() != Long.parseLong(seg[1])) {
                return error(400, "size mismatch");
            }
            return store(key, all.toByteArray());
        }
        return error(404, "no such upload api");
    }

    private StubServer.Reply store(String key, byte[] data) {
        String hash = etag(data);
        if (key == null) {
            key = hash;
        }
        files.put(key, data);
        StubServer.log("stored upload " + key + " (" + data.length + " bytes)");
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", hash);
        return ok(o);
    }

    void put(String key, byte[] data) {
        files.put(key, data);
    }

    byte[] bytes(String key) {
        return files.get(key);
    }

    StubServer.Reply download(String rawKey) {
        String key;
        try {
            key = java.net.URLDecoder.decode(rawKey.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            key = rawKey;
        }
        byte[] data = files.get(key);
        if (data == null) {
            return StubServer.Reply.text(404, "text/plain", "no file " + key);
        }
        String k = key.toLowerCase();
        // The content type is guessed from the key's extension, unlike Qiniu, which serves the
        // type stored with the file.
        String type = k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                : k.endsWith(".pdf") ? "application/pdf" : k.endsWith(".mp4") ? "video/mp4"
                : k.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new StubServer.Reply(200, type, data);
    }

    private static StubServer.Reply ok(JsonObject o) {
        return withReqId(StubServer.Reply.json(200, o));
    }

    private static StubServer.Reply error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", msg);
        return withReqId(StubServer.Reply.json(status, o));
    }

    private static StubServer.Reply withReqId(StubServer.Reply r) {
        r.headers.put("X-Reqid", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        return r;
    }

    /** Qiniu's etag: 0x16 + sha1 for one block, else 0x96 + sha1 of the blocks' sha1s; URL-safe base64. */
    static String etag(byte[] data) {
        if (data.length <= BLOCK) {
            return b64(concat((byte) 0x16, sha1(data)));
        }
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += BLOCK) {
            byte[] part = new byte[Math.min(BLOCK, data.length - off)];
            System.arraycopy(data, off, part, 0, part.length);
            byte[] h = sha1(part);
            all.write(h, 0, h.length);
        }
        return b64(concat((byte) 0x96, sha1(all.toByteArray())));
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = first;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }

    private static long crc(byte[] data, int off, int len) {
        CRC32 c = new CRC32();
        c.update(data, off, len);
        return c.getValue();
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}

// Stand-in for the school platform's backend: the in-memory store, loaded fresh from seed.json on each start.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class Store {

    /** Bytes served by GET /files/<key>. */
    static final class Blob {
        final String contentType;
        final byte[] bytes;

        Blob(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A token lives this long after login. */
    static final long TOKEN_LIFE = 7L * 24 * 3600 * 1000;

    final JsonObject data;
    final String baseUrl;
    private final Map<String, Blob> blobs = new java.util.concurrent.ConcurrentHashMap<>();
    /** mobile + "|" + type -> last code sent. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** mobile + "|" + type checked by sms.code.check and not used yet. */
    final java.util.Set<String> smsVerified = new java.util.HashSet<>();
    private long seq = 1000;

    private Store(JsonObject data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    /** Reads the seed, with "{base}" in it replaced by this server's base URL. */
    static Store load(String baseUrl) throws IOException {
        String text = new String(resource("seed.json"), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        Store store = new Store(JsonParser.parseString(text).getAsJsonObject(), baseUrl);
        for (JsonElement e : store.table("blobs")) {
            JsonObject b = e.getAsJsonObject();
            byte[] bytes;
            if (b.has("file")) {
                bytes = resource(b.get("file").getAsString());
            } else {
                // A generated payload of the given size, the same on every start.
                bytes = new byte[b.get("generate").getAsInt()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) (i * 31 + 7);
                }
            }
            store.blobs.put(b.get("key").getAsString(), new Blob(b.get("contentType").getAsString(), bytes));
        }
        return store;
    }

    /** A file beside the seed: from -Dserver.seed.dir, the class path (server/), or stubs/server/. */
    static byte[] resource(String name) throws IOException {
        String dir = System.getProperty("server.seed.dir");
        if (dir != null && new File(dir, name).isFile()) {
            return read(new FileInputStream(new File(dir, name)));
        }
        InputStream in = Store.class.getResourceAsStream("/server/" + name);
        if (in != null) {
            return read(in);
        }
        File f = new File("stubs/server/" + name);
        if (f.isFile()) {
            return read(new FileInputStream(f));
        }
        throw new IOException("seed file not found: " + name);
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            return Server.readAll(in);
        } finally {
            in.close();
        }
    }

    public JsonArray table(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            data.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** The last SMS code sent to the mobile for the type ("r" register, "p" password, "b" bind), as logged. */
    public String smsCode(String mobile, String type) {
        synchronized (this) {
            return smsCodes.get(mobile + "|" + type);
        }
    }

    long now() {
        return System.currentTimeMillis();
    }

    Blob blob(String key) {
        return blobs.get(key);
    }

    /** Keeps uploaded bytes and answers the URL that serves them. */
    String addBlob(String name, String contentType, byte[] bytes) {
        String type = contentType == null || contentType.startsWith("application/octet-stream") ? sniff(bytes) : contentType;
        String key = nextId("u") + "/" + (name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        blobs.put(key, new Blob(type, bytes));
        return baseUrl + Server.FILE_PATH + key;
    }

    /** The app sends uploads as octet-stream; the first bytes tell pictures and sound apart. */
    private static String sniff(byte[] b) {
        String head = new String(b, 0, Math.min(12, b.length), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) {
            return "image/png";
        } else if (head.startsWith("\u00ff\u00d8")) {
            return "image/jpeg";
        } else if (head.startsWith("GIF8")) {
            return "image/gif";
        } else if (head.startsWith("RIFF") && head.endsWith("WAVE")) {
            return "audio/wav";
        } else if (head.startsWith("ID3") || head.startsWith("\u00ff\u00fb")) {
            return "audio/mpeg";
        } else if (head.startsWith("#!AMR")) {
            return "audio/amr";
        }
        return "application/octet-stream";
    }

    /** The digest the app's password encoding starts from (lower-case hex MD5 of UTF-8). */
    static String digest(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject user(long userId) {
        return Rpc.find(table("users"), "userId", String.valueOf(userId));
    }

    /** Issues a new token for the user. */
    String login(JsonObject user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("userId", user.get("userId").getAsLong());
        t.addProperty("expireTime", now() + TOKEN_LIFE);
        table("tokens").add(t);
        return token;
    }
}

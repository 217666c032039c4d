// Stand-in for the school platform's backend: one incoming call (params, uploaded parts, the caller).
package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Call {

    /** An uploaded multipart file part. */
    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final Store store;
    JsonObject params = new JsonObject();
    final Map<String, Upload> uploads = new LinkedHashMap<>();

    Call(Store store) {
        this.store = store;
    }

    String s(String k) {
        return Rpc.normNum(Rpc.str(params, k));
    }

    /** The first non-empty of several param names (the screens name some values differently). */
    String any(String... keys) {
        for (String k : keys) {
            if (!Rpc.empty(s(k))) {
                return s(k);
            }
        }
        return null;
    }

    long l(String k, long dflt) {
        return Rpc.lng(params, k, dflt);
    }

    int i(String k, int dflt) {
        return Rpc.num(params, k, dflt);
    }

    boolean b(String k) {
        return Rpc.bool(params, k);
    }

    String required(String k) {
        String v = s(k);
        if (Rpc.empty(v)) {
            throw Rpc.paramError(k);
        }
        return v;
    }

    /**
     * The calling user, from the credential under "ak", "sessionId" or "token": a live token or a user id.
     * An expired or unknown token answers "111".
     */
    JsonObject user() {
        String cred = null;
        for (String k : new String[]{"ak", "sessionId", "token"}) {
            if (!Rpc.empty(s(k))) {
                cred = s(k);
                break;
            }
        }
        if (cred == null) {
            throw new Rpc.Fail("111", "请先登录");
        }
        JsonObject t = Rpc.find(store.table("tokens"), "token", cred);
        if (t != null) {
            if (Rpc.lng(t, "expireTime", 0) < store.now()) {
                throw new Rpc.Fail("111", "登录已过期，请重新登录");
            }
            return store.user(Rpc.lng(t, "userId", 0));
        }
        JsonObject u = Rpc.find(store.table("users"), "userId", cred);
        if (u == null) {
            throw new Rpc.Fail("111", "登录已过期，请重新登录");
        }
        return u;
    }

    long userId() {
        return user().get("userId").getAsLong();
    }

    /** Stores an uploaded part (if sent) and answers its URL, or null. */
    String saveUpload(String part) {
        Upload u = uploads.get(part);
        if (u == null || u.bytes.length == 0) {
            return null;
        }
        return store.addBlob(u.fileName, u.contentType, u.bytes);
    }
}

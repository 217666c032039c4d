// Stand-in for the school platform's backend: shared helpers of the rpc handlers (errors, params, paging).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class Rpc {

    private Rpc() {
    }

    /** An error answer: {"error":{"code":code,"message":message,"reason":reason}}. */
    static class Fail extends RuntimeException {
        final String code;
        final String reason;

        Fail(String code, String message) {
            this(code, message, null);
        }

        Fail(String code, String message, String reason) {
            super(message);
            this.code = code;
            this.reason = reason;
        }
    }

    static Fail paramError(String name) {
        return new Fail("002", "参数错误", name);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static long lng(JsonObject o, String k, long dflt) {
        String s = str(o, k);
        if (empty(s)) {
            return dflt;
        }
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static int num(JsonObject o, String k, int dflt) {
        return (int) lng(o, k, dflt);
    }

    static double dbl(JsonObject o, String k, double dflt) {
        String s = str(o, k);
        try {
            return empty(s) ? dflt : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** true for true, "true", 1, "1", "y". */
    static boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return s != null && ("true".equalsIgnoreCase(s) || "1".equals(s) || "1.0".equals(s) || "y".equalsIgnoreCase(s));
    }

    /** A list param: a JSON array, or a string holding one, or a comma list. */
    static List<String> strList(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[")) {
                e = com.google.gson.JsonParser.parseString(s);
            } else {
                for (String part : s.split(",")) {
                    if (!part.trim().isEmpty()) {
                        out.add(part.trim());
                    }
                }
                return out;
            }
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.isJsonPrimitive() ? normNum(x.getAsString()) : x.toString());
            }
        }
        return out;
    }

    /** "12.0" -> "12" so ids sent as doubles compare with stored ones. */
    static String normNum(String s) {
        if (s != null && s.endsWith(".0") && s.matches("-?\\d+\\.0")) {
            return s.substring(0, s.length() - 2);
        }
        return s;
    }

    static JsonArray array(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(k, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static JsonObject state(boolean state) {
        JsonObject r = new JsonObject();
        r.addProperty("state", state);
        return r;
    }

    static List<JsonObject> filter(JsonArray items, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject find(JsonArray items, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(normNum(str(o, key)))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject need(JsonArray items, String key, String value, String what) {
        JsonObject o = find(items, key, value);
        if (o == null) {
            throw new Fail("404", what + "不存在", key + "=" + value);
        }
        return o;
    }

    static boolean remove(JsonArray items, String key, String value) {
        for (int i = 0; i < items.size(); i++) {
            if (value != null && value.equals(normNum(str(items.get(i).getAsJsonObject(), key)))) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    static Comparator<JsonObject> newestFirst(String timeKey) {
        return (a, b) -> Long.compare(lng(b, timeKey, 0), lng(a, timeKey, 0));
    }

    /** {"total":n,"list":[page]} with pageNum from 1; pageSize <= 0 means all. */
    static JsonObject page(List<JsonObject> all, JsonObject params) {
        int pageNum = Math.max(1, num(params, "pageNum", 1));
        int pageSize = num(params, "pageSize", 0);
        JsonObject r = new JsonObject();
        r.addProperty("total", all.size());
        JsonArray list = new JsonArray();
        int from = pageSize > 0 ? (pageNum - 1) * pageSize : 0;
        int to = pageSize > 0 ? Math.min(all.size(), from + pageSize) : all.size();
        for (int i = from; i < to; i++) {
            list.add(all.get(i).deepCopy());
        }
        r.add("list", list);
        return r;
    }

    static JsonObject list(List<JsonObject> items) {
        JsonObject r = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject o : items) {
            list.add(o.deepCopy());
        }
        r.add("list", list);
        r.addProperty("total", items.size());
        return r;
    }

    static boolean contains(JsonArray a, String value) {
        if (a == null) {
            return false;
        }
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && normNum(e.getAsString()).equals(value)) {
                return true;
            }
        }
        return false;
    }
}

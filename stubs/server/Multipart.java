// Stand-in for the school platform's backend: reads multipart/form-data upload bodies into a call.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class Multipart {

    private Multipart() {
    }

    /** Text parts become params (JSON text is parsed), file parts become uploads. */
    static void parse(String contentType, byte[] body, Call call) {
        call.params = new JsonObject();
        if (contentType == null || !contentType.contains("boundary=")) {
            throw Rpc.paramError("boundary");
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                part(head, data, call);
            }
            pos = next;
        }
    }

    private static void part(String head, byte[] data, Call call) {
        String name = attr(head, "name");
        String fileName = attr(head, "filename");
        String type = null;
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null || (type != null && !type.startsWith("text/plain"))) {
            call.uploads.put(name, new Call.Upload(fileName, type, data));
            return;
        }
        String value = new String(data, StandardCharsets.UTF_8);
        String t = value.trim();
        if ((t.startsWith("{") && t.endsWith("}")) || (t.startsWith("[") && t.endsWith("]"))) {
            try {
                call.params.add(name, JsonParser.parseString(t));
                return;
            } catch (RuntimeException notJson) {
                // kept as text
            }
        }
        call.params.addProperty(name, value);
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
            if (i < 0) {
                return null;
            }
            i -= 1;
        }
        int from = i + key.length() + 4;
        int to = head.indexOf('"', from);
        return to < 0 ? null : head.substring(from, to);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

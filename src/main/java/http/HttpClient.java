/*
 * Builds request bodies in memory and hands them to the application's Volley queue as one-shot
 * POSTs. The JSON form wraps the method and params in a JSON-RPC 2.0 envelope with a process-wide
 * increasing id. The multipart form writes each non-null field as a part between random
 * boundaries, reading any stream fully before anything is sent. Both forms go through send, which
 * turns off caching and retries. RpcRequest returns the reply body as text to the handler, which
 * also serves as Volley's error listener.
 */
package http;

import com.MyApplication;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.zaltano.acc369common.data.network.ResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts JSON-RPC requests and multipart uploads through the application's Volley queue. The reply
 * goes to the given ResponseHandler.
 */
public class HttpClient {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int TIMEOUT_MS = 15000;
    /**
     * Shared by all threads, so every envelope sent in a process gets a distinct id, starting at
     * 1.
     */
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final Gson gson = new Gson();

    public static void post(String url, String method, HashMap<String, Object> params, ResponseHandler handler) {
        post(url, method, params, handler, null);
    }

    /**
     * Sends {"jsonrpc":"2.0","method":method,"params":params,"id":n} as the request body.
     */
    public static void post(String url, String method, HashMap<String, Object> params, ResponseHandler handler, String tag) {
        // LinkedHashMap keeps its keys in insertion order, so Gson writes jsonrpc, method, params
        // and id in that order.
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("jsonrpc", "2.0");
        envelope.put("method", method);
        envelope.put("params", params);
        // For example, the third call since the process started sends "id":3.
        envelope.put("id", nextId.getAndIncrement());
        byte[] body = gson.toJson(envelope).getBytes(UTF_8);
        send(new RpcRequest(url, body, "application/json; charset=utf-8", handler), tag);
    }

    /**
     * Sends the fields as multipart/form-data; streams become file parts, other values that are not
     * text are sent as JSON.
     */
    public static void post(String url, String method, MultipartParams params, ResponseHandler handler) {
        // A random UUID without its dashes makes it very unlikely that the boundary text occurs
        // inside a file part's bytes.
        String boundary = "----acc369" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
                Object value = entry.getValue();
                // Null fields are left out entirely rather than sent as empty parts.
                if (value == null) {
                    continue;
                }
                out.write(("--" + boundary + "\r\n").getBytes(UTF_8));
                if (value instanceof InputStream) {
                    // The field name is also used as the file name, and every stream is sent as
                    // application/octet-stream.
                    out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                            + entry.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF_8));
                    copy((InputStream) value, out);
                } else {
                    // E.g. 5 is sent as 5 and true as true, while a list or map goes through Gson,
                    // so a list of 1 and 2 becomes the text [1,2].
                    String text = value instanceof String || value instanceof Number || value instanceof Boolean
                            ? String.valueOf(value) : gson.toJson(value);
                    out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n").getBytes(UTF_8));
                    out.write(text.getBytes(UTF_8));
                }
                // Each part ends with CRLF before the next boundary. The final boundary with its
                // trailing dashes closes the body.
                out.write("\r\n".getBytes(UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
        } catch (IOException e) {
            // A file that cannot be read: the request is not sent and the caller hears of a bad line.
            handler.onErrorResponse(new com.android.volley.VolleyError(e));
            return;
        }
        // Multipart requests are queued without a tag.
        send(new RpcRequest(url, out.toByteArray(), "multipart/form-data; boundary=" + boundary, handler), null);
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) throws IOException {
        // The stream is closed even when a read fails, so a caller must not reuse a stream it put
        // into MultipartParams.
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }

    private static void send(RpcRequest request, String tag) {
        request.setShouldCache(false);
        // 15 s timeout, 0 retries and a backoff multiplier of 1, so a JSON-RPC call that times out
        // is not sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        MyApplication.getInstance().addToRequestQueue(request, tag);
    }

    /**
     * A POST whose reply body is handed to the ResponseHandler as text.
     */
    static class RpcRequest extends Request<String> {
        private final byte[] body;
        private final String contentType;
        private final ResponseHandler handler;

        RpcRequest(String url, byte[] body, String contentType, ResponseHandler handler) {
            // The handler doubles as the error listener, so Volley errors reach the same object as
            // the replies.
            super(Method.POST, url, handler);
            this.body = body;
            this.contentType = contentType;
            this.handler = handler;
        }

        @Override
        public String getBodyContentType() {
            return contentType;
        }

        @Override
        public byte[] getBody() {
            return body;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            // The charset comes from the reply's Content-Type header, or UTF-8 when the header
            // names none.
            String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            return Response.success(new String(response.data, Charset.forName(charset)),
                    HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            handler.onResponse(response);
        }
    }
}

// Stand-in for the school platform's backend: a small JSON-RPC server on 127.0.0.1 over an in-memory store loaded
// from seed.json beside this file. Start it alone with `main` (prints its URL), or in a test with start()/stop().
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Server {

    /** Path prefix of every rpc call; uploads add fileUpload.do/ before the method. */
    public static final String RPC_PATH = "/app-server/jsonrpc/";
    public static final String UPLOAD_PATH = RPC_PATH + "fileUpload.do/";
    public static final String FILE_PATH = "/files/";

    /** One rpc method: reads the call, answers the result object or throws Rpc.Fail. */
    public interface Method {
        JsonElement call(Call c);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final int requestedPort;
    private final Map<String, Method> methods = new HashMap<>();
    private HttpServer http;
    private Store store;

    public Server(int port) {
        this.requestedPort = port;
        UserRpc.register(methods);
        ClassRpc.register(methods);
        ExamRpc.register(methods);
        CourseRpc.register(methods);
    }

    /** Starts on 127.0.0.1 with a fresh store from the seed. */
    public Server start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        store = Store.load("http://127.0.0.1:" + http.getAddress().getPort());
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's setting should name, e.g. http://127.0.0.1:8080 */
    public String getBaseUrl() {
        return store.baseUrl;
    }

    public Store getStore() {
        return store;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Server server = new Server(port).start();
        System.out.println("stand-in server listening on " + server.getBaseUrl() + RPC_PATH);
        System.out.println("point the app at it with -Dacc369.server=" + server.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith(FILE_PATH)) {
                serveFile(ex, path.substring(FILE_PATH.length()));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod()) || !path.startsWith(RPC_PATH)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            JsonObject reply = answer(path, ex.getRequestHeaders().getFirst("Content-Type"), body);
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The JSON-RPC reply to one POST: {"result":...} or {"error":{code, message, reason}}. */
    private JsonObject answer(String path, String contentType, byte[] body) {
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", new JsonPrimitive(0));
        Call call = new Call(store);
        String method = path.startsWith(UPLOAD_PATH) ? path.substring(UPLOAD_PATH.length()) : path.substring(RPC_PATH.length());
        try {
            if (path.startsWith(UPLOAD_PATH)) {
                Multipart.parse(contentType, body, call);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonObject env = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                if (env.has("params") && env.get("params").isJsonObject()) {
                    call.params = env.getAsJsonObject("params");
                    if (env.has("id")) {
                        reply.add("id", env.get("id"));
                    }
                } else {
                    call.params = env;
                }
            }
            Method m = methods.get(method);
            if (m == null) {
                throw new Rpc.Fail("404", "接口不存在: " + method);
            }
            synchronized (store) {
                reply.add("result", m.call(call));
            }
        } catch (Rpc.Fail f) {
            JsonObject err = new JsonObject();
            err.addProperty("code", f.code);
            err.addProperty("message", f.getMessage());
            err.addProperty("reason", f.reason);
            err.addProperty("action", method);
            reply.add("error", err);
        }
        return reply;
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        Store.Blob blob = store.blob(key);
        if (blob == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, blob.contentType, blob.bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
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
}

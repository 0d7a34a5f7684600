/*
 * Stand-in for the app's backend servers (the car-seller-client-interfaces API), which can't be had
 * here. A small HTTP server on loopback that keeps what the app sends and answers from that, in the
 * form HttpUtil reads: {"code":1,"message":"...","data":...,"page":{...}}. Reference data comes
 * from stub-data.json beside it. No part of the app: it lives on the test class path only.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** The part of every API path before the endpoint's own path. */
    static final String API_ROOT = "/V2.1.2/car-seller-client-interfaces/m";

    final HttpServer server;
    final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    final Store store = new Store();
    final Gson gson = new Gson();
    final JsonObject referenceData = ReferenceEndpoints.load();

    /** One endpoint: answers a request from the store. */
    interface Endpoint {
        Answer handle(Call call);
    }

    /** An endpoint for the signed-in user the request's token names. */
    interface UserEndpoint {
        Answer handle(Call call, Store.User user);
    }

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        SystemEndpoints.register(this);
        ReferenceEndpoints.register(this);
        TradeEndpoints.register(this);
        WebEndpoints.register(this);
        HomeProductEndpoints.register(this);
        OrderEndpoints.register(this);
        BackgroundEndpoints.register(this);
        CreditEndpoints.register(this);
        MineEndpoints.register(this);
        PledgeEndpoints.register(this);
        ServiceEndpoints.register(this);
        WalletEndpoints.register(this);
        DjbEndpoints.register(this);
    }

    void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    /** Without a valid token the request is answered 401, as an expired session. */
    void onSignedIn(String method, String path, UserEndpoint endpoint) {
        on(method, path, call -> {
            Store.User user = call.user();
            return user == null ? Answer.fail(401, "登录已过期，请重新登录") : endpoint.handle(call, user);
        });
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** scheme://host:port, the value of the app's "dealer.api.host" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The name of a reference data row (brand, model, style...), or null. */
    String referenceName(String table, int id) {
        return referenceName(table, "id", id);
    }

    /** The name of the reference row whose field holds the value (a region by serverID, a bank by value), or null. */
    String referenceName(String table, String field, int value) {
        JsonObject row = reference(table, field, value);
        return row == null ? null : row.get("name").getAsString();
    }

    /** The name of the region with this server id, or null. */
    String regionName(int serverID) {
        return referenceName("region", "serverID", serverID);
    }

    /** The reference row whose field holds the value, or null. */
    JsonObject reference(String table, String field, int value) {
        for (JsonElement row : referenceData.getAsJsonArray(table)) {
            if (row.getAsJsonObject().get(field).getAsInt() == value) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The feedback users sent, as "mobile: text" (what the service desk would read). */
    public List<String> suggestions() {
        return store.suggestions;
    }

    /** The verification code last sent to this mobile (what the user would read in the SMS). */
    public String smsCode(String mobile) {
        return store.smsCodes.get(mobile);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(API_ROOT)) {
                path = path.substring(API_ROOT.length());
            }
            Endpoint endpoint = endpoints.get(exchange.getRequestMethod() + " " + path);
            if (endpoint == null) {
                answer = Answer.fail(404, "no such endpoint: " + exchange.getRequestMethod() + " " + path);
            } else {
                answer = endpoint.handle(new Call(exchange, readParams(exchange)));
            }
        } catch (RuntimeException e) {
            answer = Answer.fail(0, "服务器异常: " + e);
        }
        // a file (bytes) goes as it is, any other answer as JSON
        boolean file = answer.data instanceof byte[];
        byte[] body = file ? (byte[]) answer.data : gson.toJson(answer.toJson(gson)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, List<String>> readParams(HttpExchange exchange) throws IOException {
        Map<String, List<String>> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, List<String>> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: its parameters and the user its token names. */
    class Call {
        final HttpExchange exchange;
        final Map<String, List<String>> params;

        Call(HttpExchange exchange, Map<String, List<String>> params) {
            this.exchange = exchange;
            this.params = params;
        }

        String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The signed-in user, or null when the token is missing or unknown. */
        Store.User user() {
            return store.userByToken(exchange.getRequestHeaders().getFirst("accessToken"));
        }
    }

    /** What an endpoint answers. */
    static class Answer {
        final int code;
        final String message;
        final Object data;
        final Map<String, Object> extra = new LinkedHashMap<>();

        Answer(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        static Answer ok(Object data) {
            return new Answer(1, "成功", data);
        }

        static Answer fail(int code, String message) {
            return new Answer(code, message, null);
        }

        Answer with(String key, Object value) {
            extra.put(key, value);
            return this;
        }

        JsonObject toJson(Gson gson) {
            JsonObject json = new JsonObject();
            json.addProperty("code", code);
            json.addProperty("message", message);
            if (data != null) {
                json.add("data", gson.toJsonTree(data));
            }
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                json.add(entry.getKey(), gson.toJsonTree(entry.getValue()));
            }
            return json;
        }
    }
}

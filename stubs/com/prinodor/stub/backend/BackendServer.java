// Stand-in for the app's backend server (HTTP side): every HomeYaYaService call is a POST of a
// JSON body to its path; the answer is the envelope {"code", "message", "data"} (200 = success).
// The access token comes in the "token" header. Listens on 127.0.0.1 only.
// Run on its own: java -cp <classes:fastjson> com.prinodor.stub.backend.BackendServer <port> [data file]
package com.prinodor.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {

    /** The seed data, relative to the repository root. */
    public static final String DATA_FILE = "stubs/com/prinodor/stub/backend/backend-data.json";
    private static final String TOKEN_PATH = "api/v1/QAZ/WSX";

    private interface Handler {
        Object handle(BackendState.Call call) throws BackendState.ApiError;
    }

    private final HttpServer server;
    private final BackendState state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();

    private BackendServer(int port, JSONObject data) throws IOException {
        state = new BackendState(data);
        routes.put(TOKEN_PATH, state::token);
        routes.put("api/v1/VFR/BGT", state::address);
        routes.put("api/v1/IOPp/JKLH", state::products);
        routes.put("api/v1/NHY/MJUj", state::nodeList);
        routes.put("api/v1/KIlo/LOPi", state::connect);
        routes.put("api/v1/QWE/ASD", state::disconnect);
        routes.put("api/v1/TGB/6YHN", state::login);
        routes.put("api/v1/EDC/RFVC", state::register);
        routes.put("api/v1/ZX/ZMz", state::createOrder);
        routes.put("api/v1/AXD/ZDC", state::payResult);
        routes.put("api/v1/AlJG/QSE", state::cancelOrder);
        routes.put("api/v1/OLp/IKLP", state::userInfo);
        routes.put("api/v1/UJM/iKL", state::signOut);
        routes.put("api/v1/pJKL/AZX", state::protocols);
        routes.put("api/v1/XSW/ZAQ", state::selectProtocol);
        routes.put("api/v1/SCV/FNB", state::behaviour);
        routes.put("api/v1/GHJ/TYUi", state::wgSuccess);
        routes.put("api/v1/fcm/token", state::fcmToken);
        routes.put("api/v1/flow/detail", state::flowDetail);
        routes.put("api/v1/flow/receive", state::flowReceive);
        routes.put("api/v1/flow/remain", state::flowRemain);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server seeded from DATA_FILE on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(DATA_FILE));
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        return new BackendServer(port, JSON.parseObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)));
    }

    /** The port it listens on. */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "127.0.0.1:port", the form AppYaYaSettings.ipaddress takes. */
    public String getAddress() {
        return "127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Test hook: leaves the user exactly mb of today's flow. */
    public void setRemainFlow(String userId, int mb) {
        state.setRemainFlow(userId, mb);
    }

    /** Test hook: an order's state (created, cancelled, unverified), null when unknown. */
    public String orderStatus(String orderId) {
        return state.orderStatus(orderId);
    }

    /** Test hook: the FCM token the user's device uploaded, null when none. */
    public String fcmToken(String userId) {
        return state.fcmToken(userId);
    }

    /** Test hook: the names of the behaviour events the user's device uploaded, oldest first. */
    public List<String> events(String userId) {
        return state.events(userId);
    }

    /** Test hook: how many requests came for the path (e.g. "api/v1/QWE/ASD"). */
    public int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            calls.merge(path, 1, Integer::sum);
            Handler handler = routes.get(path);
            if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(handler == null ? 404 : 405, -1);
                return;
            }
            JSONObject envelope = new JSONObject();
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JSONObject body = text.isBlank() ? new JSONObject() : JSON.parseObject(text);
                BackendState.Call call = new BackendState.Call(exchange.getRequestHeaders().getFirst("token"),
                        body, exchange.getRemoteAddress().getAddress().getHostAddress());
                Object data;
                synchronized (state) {
                    if (!TOKEN_PATH.equals(path)) call.user = state.authorize(call.token);
                    data = handler.handle(call);
                }
                envelope.put("code", 200);
                envelope.put("message", "success");
                envelope.put("data", data);
            } catch (BackendState.ApiError e) {
                envelope.put("code", e.code);
                envelope.put("message", e.getMessage());
            } catch (RuntimeException e) {
                envelope.put("code", 700013);
                envelope.put("message", "bad request: " + e.getMessage());
            }
            byte[] out = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Backend stand-in listening on " + server.getAddress());
    }
}

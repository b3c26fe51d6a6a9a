// Stand-in for the app's backend server (its state and rules): users and tokens, nodes, flow,
// products, orders, protocols and the notices the app sends, kept in memory and seeded from
// backend-data.json. Every answer is computed from this state and the request.
package com.prinodor.stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class BackendState {

    /** A refused request: the envelope's code and message. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        final String userId;
        final String nickname;
        String email;
        String password;
        long expiryTimeMillis;
        int protocolId = -1;
        String fcmToken;
        String appsflyerUid;
        LocalDate flowDay;
        int sign;
        int signflow;
        int usedFlow;
        /** The tokens (one per device) that hold a connection. */
        final Set<String> connections = new LinkedHashSet<>();
        final List<JSONObject> events = new ArrayList<>();
        final List<Long> wgSuccess = new ArrayList<>();

        User(String userId) {
            this.userId = userId;
            this.nickname = "yaya" + userId;
        }

        int vipStatus() {
            return expiryTimeMillis > System.currentTimeMillis() ? 1 : 0;
        }
    }

    /** One request as the handlers see it. */
    static final class Call {
        final String token;
        final JSONObject body;
        final String address;
        final long receivedAt = System.currentTimeMillis();
        User user;

        Call(String token, JSONObject body, String address) {
            this.token = token;
            this.body = body;
            this.address = address;
        }
    }

    private final JSONObject data;
    private final Map<Integer, JSONObject> nodes = new LinkedHashMap<>();
    private final Map<String, User> guestsByDevice = new HashMap<>();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    /** token -> user id; an ended token maps to null. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private int nextUser = 10000;
    private int nextOrder = 1;

    BackendState(JSONObject data) {
        this.data = data;
        for (Object o : data.getJSONArray("nodes")) {
            JSONObject node = (JSONObject) o;
            nodes.put(node.getInteger("appNodeId"), node);
        }
    }

    /** The user a token names: 400112 without a token, 400113 unknown, 400114 ended. */
    User authorize(String token) throws ApiError {
        if (token == null || token.isEmpty()) throw new ApiError(400112, "token missing");
        if (!tokens.containsKey(token)) throw new ApiError(400113, "token invalid");
        String userId = tokens.get(token);
        if (userId == null) throw new ApiError(400114, "token expired");
        return users.get(userId);
    }

    private User newUser() {
        User user = new User(String.valueOf(nextUser++));
        users.put(user.userId, user);
        return user;
    }

    private JSONObject session(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userId);
        JSONObject out = new JSONObject();
        out.put("accessToken", token);
        out.put("userId", user.userId);
        out.put("nickname", user.nickname);
        out.put("vipStatus", user.vipStatus());
        out.put("expiryTimeMillis", user.expiryTimeMillis);
        return out;
    }

    private JSONObject freeTrial(JSONObject out) {
        out.putAll(data.getJSONObject("newUser"));
        return out;
    }

    /** A guest account per device id (a fresh one when none is sent), with a new token. */
    Object token(Call call) {
        String device = call.body.getString("open_user_id");
        User user = device == null ? newUser() : guestsByDevice.computeIfAbsent(device, d -> newUser());
        String afUid = call.body.getString("appsflyer_uid");
        if (afUid != null) user.appsflyerUid = afUid;
        return freeTrial(session(user));
    }

    private String checkedEmail(Call call) throws ApiError {
        String email = call.body.getString("email");
        String password = call.body.getString("password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(700013, "Please enter a valid email address");
        }
        if (password == null || password.length() < 6) {
            throw new ApiError(700013, "The password needs at least 6 characters");
        }
        return email.toLowerCase();
    }

    private JSONObject emailSession(User user) {
        JSONObject out = session(user);
        out.put("email", user.email);
        return out;
    }

    Object register(Call call) throws ApiError {
        String email = checkedEmail(call);
        if (usersByEmail.containsKey(email)) throw new ApiError(700012, "email already registered");
        User user = newUser();
        user.email = email;
        user.password = call.body.getString("password");
        usersByEmail.put(email, user);
        return emailSession(user);
    }

    Object login(Call call) throws ApiError {
        String email = checkedEmail(call);
        User user = usersByEmail.get(email);
        if (user == null) throw new ApiError(700011, "user does not exist");
        if (!user.password.equals(call.body.getString("password"))) {
            throw new ApiError(400146, "wrong password");
        }
        return emailSession(user);
    }

    Object signOut(Call call) {
        call.user.connections.remove(call.token);
        tokens.put(call.token, null);
        return new JSONObject();
    }

    Object userInfo(Call call) {
        JSONObject out = new JSONObject();
        out.put("userId", call.user.userId);
        out.put("vipStatus", call.user.vipStatus());
        out.put("expiryTimeMillis", call.user.expiryTimeMillis);
        return freeTrial(out);
    }

    Object address(Call call) {
        String country = data.getString("defaultCountry");
        for (Object o : data.getJSONArray("countries")) {
            JSONObject row = (JSONObject) o;
            if (call.address.startsWith(row.getString("prefix"))) {
                country = row.getString("country");
                break;
            }
        }
        JSONObject out = new JSONObject();
        out.put("ip", call.address);
        out.put("country", country);
        return out;
    }

    Object products(Call call) {
        return data.getJSONArray("products");
    }

    Object nodeList(Call call) {
        JSONArray out = new JSONArray();
        for (JSONObject node : nodes.values()) {
            JSONObject row = new JSONObject();
            for (String key : new String[]{"appNodeId", "listType", "smartType", "title", "subtitle", "countryCode", "host"}) {
                row.put(key, node.get(key));
            }
            out.add(row);
        }
        return out;
    }

    private String protocolName(int id) {
        for (Object o : data.getJSONArray("protocols")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("protocolId") == id) return p.getString("protocolName");
        }
        return null;
    }

    /** The connection parameters of a node for the user's selected protocol. */
    Object connect(Call call) throws ApiError {
        User user = call.user;
        Integer nodeId = call.body.getInteger("app_node_id");
        JSONObject node = nodeId == null ? null : nodes.get(nodeId);
        if (node == null || !node.getBooleanValue("online")) throw new ApiError(810100, "node offline");
        if (node.getIntValue("listType") == 1 && user.vipStatus() == 0) {
            throw new ApiError(700014, "premium node needs a premium account");
        }
        int limit = data.getJSONObject("connectionLimit").getIntValue(user.vipStatus() == 1 ? "premium" : "free");
        if (!user.connections.contains(call.token) && user.connections.size() >= limit) {
            throw new ApiError(810101, "connection limit reached");
        }
        JSONObject ports = node.getJSONObject("ports");
        int channel = user.protocolId >= 0 && ports.containsKey(String.valueOf(user.protocolId))
                ? user.protocolId : node.getIntValue("channelType");
        user.connections.add(call.token);
        JSONObject out = new JSONObject();
        out.put("vipStatus", user.vipStatus());
        out.put("expiryTimeMillis", user.expiryTimeMillis);
        out.put("protocol", protocolName(channel));
        out.put("channelType", channel);
        out.put("remoteHost", node.getString("host"));
        out.put("remotePort", ports.getString(String.valueOf(channel)));
        out.put("publicIp", node.getString("host"));
        out.put("internalIp", node.getString("internalIp"));
        out.put("remotePassword", node.getString("password"));
        out.put("psk", node.getString("psk"));
        out.put("retryCount", call.body.getIntValue("retry_count"));
        out.put("requesttime", call.receivedAt);
        out.put("servertime", System.currentTimeMillis());
        return out;
    }

    /** A disconnect notice ends the connection of the device (token) that sends it. */
    Object disconnect(Call call) {
        call.user.connections.remove(call.token);
        return new JSONObject();
    }

    /** Each day starts afresh: the initial grant, no claim, nothing used. */
    private JSONObject flowToday(User user) {
        LocalDate today = LocalDate.now();
        if (!today.equals(user.flowDay)) {
            user.flowDay = today;
            user.sign = 0;
            user.signflow = 0;
            user.usedFlow = 0;
        }
        return data.getJSONObject("flow");
    }

    private int remain(User user) {
        return Math.max(0, flowToday(user).getIntValue("initflow") + user.signflow - user.usedFlow);
    }

    /** signflow is today's card whether or not it is claimed; sign says whether it was. */
    Object flowDetail(Call call) {
        JSONObject flow = flowToday(call.user);
        JSONObject out = new JSONObject();
        out.put("cardnum", flow.getJSONArray("signFlowList").size());
        out.put("signFlowList", flow.getJSONArray("signFlowList"));
        out.put("initflow", flow.getIntValue("initflow"));
        out.put("warningflow", flow.getIntValue("warningflow"));
        out.put("sign", call.user.sign);
        out.put("signflow", flow.getJSONArray("signFlowList").getIntValue(0));
        out.put("flow", remain(call.user));
        return out;
    }

    /** Today's card, once a day: a second claim on the same day changes nothing. */
    Object flowReceive(Call call) {
        User user = call.user;
        JSONObject flow = flowToday(user);
        if (user.sign == 0) {
            user.sign = 1;
            user.signflow = flow.getJSONArray("signFlowList").getIntValue(0);
        }
        JSONObject out = new JSONObject();
        out.put("sign", user.sign);
        out.put("signflow", user.signflow);
        out.put("initflow", flow.getIntValue("initflow"));
        return out;
    }

    Object flowRemain(Call call) {
        JSONObject out = new JSONObject();
        out.put("flow", remain(call.user));
        return out;
    }

    /** Test hook: leaves the user exactly mb of today's flow. */
    synchronized void setRemainFlow(String userId, int mb) {
        User user = users.get(userId);
        user.usedFlow = flowToday(user).getIntValue("initflow") + user.signflow - mb;
    }

    synchronized String orderStatus(String orderId) {
        JSONObject order = orders.get(orderId);
        return order == null ? null : order.getString("status");
    }

    synchronized String fcmToken(String userId) {
        return users.get(userId).fcmToken;
    }

    synchronized List<String> events(String userId) {
        List<String> names = new ArrayList<>();
        for (JSONObject event : users.get(userId).events) names.add(event.getString("event"));
        return names;
    }

    Object createOrder(Call call) {
        JSONObject order = new JSONObject();
        order.put("orderId", "YY" + (nextOrder++));
        order.put("userId", call.user.userId);
        order.put("payType", call.body.getInteger("pay_type"));
        order.put("status", "created");
        orders.put(order.getString("orderId"), order);
        JSONObject out = new JSONObject();
        out.put("orderId", order.getString("orderId"));
        return out;
    }

    private JSONObject order(Call call) throws ApiError {
        JSONObject order = orders.get(call.body.getString("order_id"));
        if (order == null || !order.getString("userId").equals(call.user.userId)) {
            throw new ApiError(700013, "order not found");
        }
        return order;
    }

    Object cancelOrder(Call call) throws ApiError {
        order(call).put("status", "cancelled");
        return new JSONObject();
    }

    /** No purchase can be verified here: the order stays unpaid and the user keeps its state. */
    Object payResult(Call call) throws ApiError {
        order(call).put("status", "unverified");
        JSONObject out = new JSONObject();
        out.put("vipStatus", call.user.vipStatus());
        out.put("vipExpire", call.user.expiryTimeMillis);
        return out;
    }

    Object protocols(Call call) {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("protocols")) {
            JSONObject row = (JSONObject) ((JSONObject) o).clone();
            row.put("selectStatus", row.getIntValue("protocolId") == call.user.protocolId ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    Object selectProtocol(Call call) throws ApiError {
        Integer id = call.body.getInteger("protocol_id");
        if (id == null || protocolName(id) == null) throw new ApiError(700013, "unknown protocol");
        call.user.protocolId = id;
        return new JSONObject();
    }

    Object behaviour(Call call) {
        JSONArray list = call.body.getJSONArray("data_list");
        if (list != null) {
            for (Object o : list) call.user.events.add((JSONObject) o);
        }
        return new JSONObject();
    }

    Object fcmToken(Call call) {
        call.user.fcmToken = call.body.getString("fcm_token");
        return new JSONObject();
    }

    Object wgSuccess(Call call) {
        call.user.wgSuccess.add(call.receivedAt);
        return new JSONObject();
    }
}

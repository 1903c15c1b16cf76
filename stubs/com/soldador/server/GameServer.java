/*
 * Stand-in for the game's servers, which can't be had here: the SoldaDor auth server, the order
 * server and the real-name centre, as one small HTTP server on 127.0.0.1 that keeps its accounts
 * and orders in memory. Its rules and shared secret are in server.properties beside it.
 * Start: GameServer [port]; the default port is the one in src/main/assets/soldador_config.properties.
 */
package com.soldador.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class GameServer {

    public static final int DEFAULT_PORT = 18086;
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";

    private static HttpServer server;
    private static final java.util.Properties settings = new java.util.Properties();
    private static final Map<String, Account> accountsByChannel = new HashMap<>();
    private static final Map<String, Account> accountsById = new HashMap<>();
    private static int orderSeq = 0;

    static class Account {
        String userID;
        String sdkUserID;
        String createtime;
        String userType = "NONE";
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    /**
     * Starts the server once; when the port is already taken, the server there is used.
     */
    public static synchronized void start(int port) throws Exception {
        if (server != null) {
            return;
        }
        InputStream in = GameServer.class.getResourceAsStream("server.properties");
        settings.load(new InputStreamReader(in, "UTF-8"));
        in.close();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            System.out.println("GameServer: port " + port + " is in use, using the server there");
            return;
        }
        server.createContext("/", GameServer::handle);
        server.start();
        System.out.println("GameServer: listening on 127.0.0.1:" + port);
    }

    /**
     * Sets an account's stored real-name type, as the centre's staff would.
     */
    public static synchronized void setUserType(String channelAccount, String userType) {
        accountsByChannel.get(channelAccount).userType = userType;
    }

    private static synchronized void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse("GET".equals(exchange.getRequestMethod())
                ? exchange.getRequestURI().getRawQuery() : readBody(exchange.getRequestBody()));
        Object answer;
        if (path.endsWith("/user/getToken")) {
            answer = auth(params);
        } else if (path.endsWith("/pay/getOrderID")) {
            answer = order(params);
        } else if (path.startsWith("/realnamecenter/realname/")) {
            answer = realName(path.substring("/realnamecenter/realname/".length()), params);
        } else {
            answer = centre(404, "no such path: " + path, null);
        }
        byte[] body = new Gson().toJson(answer).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, Object> auth(Map<String, String> params) {
        JsonObject signIn = new Gson().fromJson(params.getOrDefault("extension", "{}"), JsonObject.class);
        if (signIn == null || !signIn.has("uid") || signIn.get("uid").getAsString().isEmpty()) {
            return state(0, "sign-in result names no account", null);
        }
        String uid = signIn.get("uid").getAsString();
        Account account = accountsByChannel.get(uid);
        boolean registered = account == null;
        if (registered) {
            account = new Account();
            account.userID = String.valueOf(accountsById.size() + 1);
            account.sdkUserID = uid;
            account.createtime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            accountsByChannel.put(uid, account);
            accountsById.put(account.userID, account);
        }
        System.out.println("GameServer: auth " + uid + " -> user " + account.userID + (registered ? " (new)" : ""));
        return state(1, "success", json("userID", account.userID, "sdkUserID", account.sdkUserID,
                "token", UUID.randomUUID().toString(), "createtime", account.createtime,
                "registered", String.valueOf(registered), "userType", account.userType));
    }

    private static Map<String, Object> order(Map<String, String> params) {
        Account account = accountsById.get(params.get("userID"));
        if (account == null) {
            System.out.println("GameServer: order refused for unknown user " + params.get("userID"));
            return state(0, "unknown user", null);
        }
        String orderID = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", ++orderSeq);
        System.out.println("GameServer: order " + orderID + " for " + account.sdkUserID + ": "
                + params.get("productID") + " x" + params.get("buyNum") + " price " + params.get("price"));
        return state(1, "success", json("orderID", orderID));
    }

    private static Map<String, Object> realName(String action, Map<String, String> params) throws java.io.IOException {
        String signature = params.remove("signature");
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            source.append(source.length() > 0 ? "&" : "").append(entry.getKey()).append("=")
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        if (!md5(source + settings.getProperty("sign_secret")).equals(signature)) {
            return centre(1003, "签名错误", null);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (action.equals("config")) {
            for (String key : new String[]{"realname_rule_title", "realname_rule_msg", "login_realname_enabled",
                    "login_force_realname_enabled", "old_user_limit_enabled", "young_default_user_type", "old_user_end_date"}) {
                result.put(key, settings.getProperty(key));
            }
            result.put("pay_realname_enabled", Boolean.parseBoolean(settings.getProperty("pay_realname_enabled")));
            result.put("pay_force_realname_enabled", Boolean.parseBoolean(settings.getProperty("pay_force_realname_enabled")));
            return centre(0, "SUCCESS", result);
        }
        Account account = accountsById.get(params.get("user_id"));
        if (account == null) {
            return centre(1002, "用户不存在", null);
        }
        if (action.equals("user/auth")) {
            LocalDate birth = birthDate(params.get("id_card_num"));
            if (birth == null || params.getOrDefault("id_card_name", "").trim().isEmpty()) {
                return centre(1001, "身份证号码或姓名无效", null);
            }
            int age = Period.between(birth, LocalDate.now()).getYears();
            account.userType = age < 8 ? "Y08" : age < 16 ? "Y0816" : age < 18 ? "Y1618" : "ADULT";
            System.out.println("GameServer: user " + account.sdkUserID + " certified as " + account.userType);
        } else if (!action.equals("user/status")) {
            return centre(404, "no such path: " + action, null);
        }
        result.put("user_type", account.userType);
        return centre(0, "SUCCESS", result);
    }

    /**
     * The birth date of a valid 18-digit ID number (date and check digit right), else null.
     */
    static LocalDate birthDate(String number) {
        if (number == null || !number.matches("\\d{17}[0-9X]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (ID_CHECK_CHARS.charAt(sum % 11) != number.charAt(17)) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(number.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, Object> json(Object... keysAndValues) {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            answer.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return answer;
    }

    private static Map<String, Object> state(int state, String msg, Object data) {
        return json("state", state, "msg", msg, "data", data);
    }

    private static Map<String, Object> centre(int code, String message, Object result) {
        return json("code", code, "message", message, "result", result);
    }

    private static String md5(String source) throws java.io.IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new java.io.IOException(e);
        }
    }

    private static String readBody(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    private static Map<String, String> parse(String form) throws java.io.IOException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}

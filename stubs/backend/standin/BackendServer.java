/*
 * Stand-in for the app's real backend server, which cannot be had.
 *
 * One small HTTPS server (JDK com.sun.net.httpserver plus org.json), in memory.
 * It keeps users, wallets, orders, bets and transactions, and reads the operator's
 * lists (markets, Delhi markets, guessing, charts, notifications, min_deposit) from
 * stubs/backend/data.json. Every answer is computed from the request and the state
 * held here. See /work/shared/API.md for the contract.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {
    public static final String CONTEXT = "/admin/public/api/";
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);
    public static final DateTimeFormatter US_DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    public final Map<String, JSONObject> users = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<JSONObject> bets = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> transactions = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, JSONObject> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, String> otps = Collections.synchronizedMap(new HashMap<>());
    public final List<JSONObject> verifications = Collections.synchronizedList(new ArrayList<>());
    /** Each request as "METHOD NAME", in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final JSONObject data;

    private final HttpsServer server;
    private final SecureRandom random = new SecureRandom();
    private int orderSeq;

    private BackendServer(JSONObject data, HttpsServer server) {
        this.data = data;
        this.server = server;
    }

    /** Starts on 127.0.0.1:443 with target/backend.jks (-Dbackend.keystore) and stubs/backend/data.json (-Dbackend.data). */
    public static BackendServer start() {
        try {
            String dataPath = System.getProperty("backend.data", "stubs/backend/data.json");
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Path.of(dataPath)), StandardCharsets.UTF_8));
            char[] pass = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance(new File(System.getProperty("backend.keystore", "target/backend.jks")), pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            BackendServer backend = new BackendServer(data, https);
            https.createContext(CONTEXT, backend::handle);
            https.start();
            return backend;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start: " + e, e);
        }
    }

    /** Stops at once and frees the port. */
    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JSONObject out;
        try {
            String path = ex.getRequestURI().getPath();
            String[] parts = path.split("/");
            String name = path.endsWith("/") || parts.length == 0 ? "" : parts[parts.length - 1];
            Map<String, String> p = params(ex);
            requests.add(ex.getRequestMethod() + " " + name);
            out = answer(name, p);
            if (out == null) {
                code = 404;
                out = fail("Unknown endpoint " + name);
            }
        } catch (Exception e) {
            code = 500;
            out = fail("Server error: " + e);
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JSONObject answer(String name, Map<String, String> p) throws JSONException {
        String mobile = p.getOrDefault("mobile", "").trim();
        JSONObject user = users.get(mobile);
        switch (name) {
            case "send_otp": {
                String otp = p.getOrDefault("otp", "").trim();
                if (otp.isEmpty()) otp = String.valueOf(1000 + random.nextInt(9000));
                otps.put(mobile, otp);
                System.out.println("SMS to " + mobile + ": " + otp);
                return ok().put("msg", "OTP sent");
            }
            case "register": {
                if (mobile.isEmpty()) return fail("Mobile number required");
                if (user != null) return fail("Mobile number already registered");
                user = new JSONObject().put("mobile", mobile)
                        .put("name", p.getOrDefault("name", "")).put("email", p.getOrDefault("email", ""))
                        .put("refer", p.getOrDefault("refer", "")).put("wallet", "0")
                        .put("access_token", token());
                users.put(mobile, user);
                return account(user);
            }
            case "login":
                return user == null ? fail("Mobile number not registered") : account(user);
            case "get_wallet":
                return user == null ? fail("User not found")
                        : ok().put("wallet", user.optString("wallet", "0")).put("min_deposit", minDeposit());
            case "upi_payment": {
                if (user == null) return fail("User not found");
                int amount = toInt(p.get("amount"));
                String id = "ORD" + System.currentTimeMillis() + (++orderSeq);
                orders.put(id, new JSONObject().put("mobile", mobile).put("amount", String.valueOf(amount))
                        .put("gateway", p.getOrDefault("gateway", "")).put("status", "pending"));
                return ok().put("order_id", id);
            }
            case "get_payment": {
                JSONObject order = orders.get(p.getOrDefault("order_id", "").trim());
                if (user == null) return fail("User not found");
                if (order == null || !mobile.equals(order.optString("mobile"))) return fail("Order not found");
                if (!"pending".equals(order.optString("status"))) return fail("Payment already processed");
                int amount = toInt(order.optString("amount"));
                order.put("status", "success").put("txn_id", p.getOrDefault("txn_id", ""));
                String wallet = String.valueOf(toInt(user.optString("wallet", "0")) + amount);
                user.put("wallet", wallet);
                addTransaction(mobile, "Points added", amount, "credit");
                return ok().put("wallet", wallet).put("msg", "Points added");
            }
            case "add_upi_verification":
                verifications.add(new JSONObject().put("mobile", mobile)
                        .put("txn_id", p.getOrDefault("txn_id", "")).put("order_id", p.getOrDefault("order_id", "")));
                return ok().put("msg", "Payment is under verification");
            case "get_markets":
                return ok().put("data", list("markets"));
            case "delhi_market":
                return ok().put("data", list("delhi_markets"));
            case "guessing":
                return ok().put("data", list("guessing"));
            case "get_manual_chart": {
                JSONObject charts = data.optJSONObject("charts");
                JSONArray rows = charts == null ? null : charts.optJSONArray(p.getOrDefault("market", "").trim());
                return ok().put("data", rows == null ? new JSONArray() : rows);
            }
            case "get_notification":
                return ok().put("data", list("notifications"));
            case "place_bet":
                return placeBet(mobile, user, p);
            case "get_market_bets": {
                LocalDate from = parseDate(p.get("start"), DAY);
                if (from == null) return fail("Invalid start date").put("dates", new JSONArray());
                return grouped(bets, mobile, from, "market", "amount", "number", "status", "time");
            }
            case "transaction": {
                LocalDate from = transactionStart(p.get("start"));
                if (from == null) return fail("Invalid start date").put("dates", new JSONArray());
                return grouped(transactions, mobile, from, "remark", "amount", "type", "time");
            }
            default:
                return null;
        }
    }

    private JSONObject placeBet(String mobile, JSONObject user, Map<String, String> p) throws JSONException {
        if (user == null) return fail("User not found");
        List<String> numbers = items(p.get("bets"));
        List<String> amounts = items(p.get("amounts"));
        List<String> types = items(p.get("types"));
        int total = toInt(p.get("total"));
        int wallet = toInt(user.optString("wallet", "0"));
        if (wallet < total) return fail("Insufficient balance");
        String market = p.getOrDefault("market", "");
        String date = today().format(DAY);
        String time = LocalTime.now().format(TIME);
        for (int i = 0; i < numbers.size(); i++) {
            bets.add(new JSONObject().put("mobile", mobile).put("market", market)
                    .put("game", p.getOrDefault("game", "")).put("timing", p.getOrDefault("timing", ""))
                    .put("market_type", p.getOrDefault("market_type", "")).put("number", numbers.get(i))
                    .put("amount", amounts.get(i)).put("type", types.get(i))
                    .put("status", "pending").put("date", date).put("time", time));
        }
        user.put("wallet", String.valueOf(wallet - total));
        addTransaction(mobile, "Bet placed on " + market, total, "debit");
        return ok().put("wallet", user.getString("wallet")).put("msg", "Bet placed successfully");
    }

    /** The mobile's rows dated from 'from' on, newest date first (and newest first within a date). */
    private JSONObject grouped(List<JSONObject> rows, String mobile, LocalDate from, String... fields)
            throws JSONException {
        List<JSONObject> picked = new ArrayList<>();
        synchronized (rows) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                JSONObject r = rows.get(i);
                LocalDate d = parseDate(r.optString("date"), DAY);
                if (mobile.equals(r.optString("mobile")) && d != null && !d.isBefore(from)) picked.add(r);
            }
        }
        picked.sort((a, b) -> parseDate(b.optString("date"), DAY).compareTo(parseDate(a.optString("date"), DAY)));
        Map<String, JSONArray> byDate = new LinkedHashMap<>();
        for (JSONObject r : picked) {
            JSONObject item = new JSONObject();
            for (String f : fields) item.put(f, r.optString(f));
            byDate.computeIfAbsent(parseDate(r.optString("date"), DAY).format(DAY), k -> new JSONArray()).put(item);
        }
        JSONObject out = new JSONObject().put("success", byDate.isEmpty() ? "0" : "1");
        JSONArray dates = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byDate.entrySet()) {
            dates.put(new JSONObject().put("date", e.getKey()));
            out.put(e.getKey(), e.getValue());
        }
        return out.put("dates", dates);
    }

    private LocalDate transactionStart(String start) {
        String s = start == null ? "" : start.trim();
        switch (s.toLowerCase(Locale.US)) {
            case "": return LocalDate.MIN;
            case "today": return today();
            case "yesterday": return today().minusDays(1);
            case "3 days": return today().minusDays(3);
            case "1 week": return today().minusDays(7);
            default: return parseDate(s, US_DAY);
        }
    }

    private void addTransaction(String mobile, String remark, int amount, String type) throws JSONException {
        transactions.add(new JSONObject().put("mobile", mobile).put("remark", remark)
                .put("amount", String.valueOf(amount)).put("type", type)
                .put("date", today().format(DAY)).put("time", LocalTime.now().format(TIME)));
    }

    private JSONObject account(JSONObject user) throws JSONException {
        return ok().put("access_token", user.optString("access_token")).put("name", user.optString("name"))
                .put("mobile", user.optString("mobile")).put("wallet", user.optString("wallet", "0"))
                .put("min_deposit", minDeposit());
    }

    private String minDeposit() {
        return data.optString("min_deposit", "0");
    }

    private JSONArray list(String key) {
        JSONArray a = data.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private LocalDate today() {
        return LocalDate.now();
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** "1,2,3" -> [1, 2, 3], as the app joins its lists. */
    static List<String> items(String text) {
        return Arrays.asList(text.split(","));
    }

    static int toInt(String s) {
        return Integer.parseInt(s.trim());
    }

    private static LocalDate parseDate(String s, DateTimeFormatter f) {
        if (s == null || s.trim().isEmpty()) return f == DAY ? LocalDate.MIN : null;
        try {
            return LocalDate.parse(s.trim(), f);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim(), p);
        return p;
    }

    private static void parseForm(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("success", "1");
    }

    private static JSONObject fail(String msg) {
        try {
            return new JSONObject().put("success", "0").put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

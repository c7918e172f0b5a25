/*
 * Stand-in for the app's own web service (ApplicationLoader.getServerUrl()): an in-process HTTP server on
 * 127.0.0.1 (ephemeral port) answering the endpoints the app calls, in the reply format its parsers read,
 * from state seeded by /service-seed.json and changed by the requests (logins, coins, orders, tickets,
 * purchases, rating). Also the pages behind the addresses it hands out: placeholder images, a video blob
 * and instagram.com/p/-style media pages. Tests only; the Bazaar store stand-in calls recordStorePurchase.
 */
package stubs.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebService {

    private static final Pattern PAGE = Pattern.compile(".*/p/([^/]+)/?");
    private static HttpServer server;
    private static String base;
    private static JSONObject state;
    /** Access token -> user id, issued at login. */
    private static final Map<String, String> tokens = new HashMap<>();
    /** Purchase token -> sku, as paid in the Bazaar store stand-in. */
    private static final Map<String, String> storePaid = new HashMap<>();

    /** Starts the server (once) and returns its base URL, e.g. "http://127.0.0.1:40123". */
    public static synchronized String start() {
        if (server != null) return base;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", WebService::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "web-service-stand-in");
            t.setDaemon(true);
            return t;
        }));
        if (state == null) reset();
        server.start();
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    // ---- hooks for tests ----

    /** Back to the seed data: issued tokens, store payments and recorded buys are dropped. */
    public static synchronized void reset() {
        try (InputStream in = WebService.class.getResourceAsStream("/service-seed.json")) {
            state = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            state.put("buys", new JSONArray());
        } catch (Exception e) {
            throw new IllegalStateException("service-seed.json", e);
        }
        tokens.clear();
        storePaid.clear();
    }

    /** Logs a seeded account in as the form does and returns the address the login page redirects to. */
    public static synchronized String loginAddress(String username, int version) {
        try {
            return loginAddress(account("username", username), version);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Called by the Bazaar store stand-in when it completes a purchase. */
    public static synchronized void recordStorePurchase(String token, String sku) {
        storePaid.put(token, sku);
    }

    public static synchronized int addNotification(String title, String desc, String message) {
        try {
            JSONArray a = state.getJSONArray("notifications");
            int id = nextId(a);
            a.put(new JSONObject().put("id", id).put("title", title).put("desc", desc).put("message", message));
            return id;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void addPush(String title, String text, String url, String ticker, int type) {
        try {
            state.getJSONArray("pushes").put(new JSONObject().put("title", title).put("text", text)
                    .put("url", url).put("ticker", ticker).put("type", type));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a field of an account, e.g. set("sara", "coins", 10), ("blocked", true), ("private", false). */
    public static synchronized void set(String username, String key, Object value) {
        try {
            account("username", username).put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live state (settings, accounts, orders, tickets, notifications, pushes, buys) for checks. */
    public static JSONObject state() {
        return state;
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            Map<String, String> f = form(query);
            f.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            byte[] bytes;
            synchronized (WebService.class) {
                if (path.equals("/login/index/")) {
                    login(ex, f);
                    return;
                } else if (path.startsWith("/login/result")) {
                    send(ex, 200, "text/html; charset=utf-8", utf8("<html><body>Logged in.</body></html>"));
                    return;
                } else if (path.equals("/instapicloader.php") || path.startsWith("/media/")) {
                    String name = path.startsWith("/media/") ? path.substring(7) : loaderName(query);
                    bytes = name == null ? null : mediaBytes(name);
                    if (bytes != null) {
                        send(ex, 200, name.endsWith(".mp4") ? "video/mp4" : "image/png", bytes);
                        return;
                    }
                } else if (PAGE.matcher(path).matches()) {
                    bytes = mediaPage(path);
                    if (bytes != null) {
                        send(ex, 200, "text/html; charset=utf-8", bytes);
                        return;
                    }
                } else {
                    String json = api(path, f);
                    if (json != null) {
                        send(ex, 200, "application/json; charset=utf-8", utf8(json));
                        return;
                    }
                }
            }
            send(ex, 404, "text/plain", utf8("Not found"));
        } catch (Exception e) {
            send(ex, 500, "text/plain", utf8(e.toString()));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }
        ex.close();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String part : s.split("&")) {
            int i = part.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? part : part.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String p(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    // ---- login ----

    private static void login(HttpExchange ex, Map<String, String> f) throws Exception {
        String error = "";
        if ("POST".equals(ex.getRequestMethod())) {
            JSONObject acc = account("username", p(f, "username"));
            if (acc != null && acc.getString("password").equals(p(f, "password"))) {
                ex.getResponseHeaders().set("Location", loginAddress(acc, Math.max(num(p(f, "version")), 0)));
                send(ex, 302, "text/html", new byte[0]);
                return;
            }
            error = "<p class=\"error\">Wrong user name or password.</p>";
        }
        send(ex, 200, "text/html; charset=utf-8", utf8("<html><head><title>Log in</title></head><body>"
                + "<h3>Log in with your Instagram account</h3>" + error
                + "<form method=\"post\" action=\"/login/index/\">"
                + "<input type=\"hidden\" name=\"userid\" value=\"" + esc(p(f, "userid")) + "\">"
                + "<input type=\"hidden\" name=\"version\" value=\"" + esc(p(f, "version")) + "\">"
                + "<input type=\"text\" name=\"username\" placeholder=\"User name\">"
                + "<input type=\"password\" name=\"password\" placeholder=\"Password\">"
                + "<input type=\"submit\" value=\"Log in\"></form></body></html>"));
    }

    /** The address LoginResponseListener splits on "=": access token, user id, user name, coins, app status. */
    private static String loginAddress(JSONObject acc, int version) throws JSONException {
        String id = String.valueOf(acc.getInt("id"));
        tokens.values().removeIf(id::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id);
        JSONObject s = state.getJSONObject("settings");
        int status = version < s.getInt("closeBelow") ? 4 : version < s.getInt("forceUpdateBelow") ? 3
                : version < s.getInt("latestVersion") ? 2 : 1;
        String a = base + "/login/result/?access=" + token + "&userid=" + id + "&username=" + acc.getString("username")
                + "&coins=" + acc.getInt("coins") + "&appstatus=" + status;
        String message = s.optString("message", "");
        return message.isEmpty() ? a : a + "&message=" + URLEncoder.encode(message, StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- JSON endpoints ----

    private static String api(String path, Map<String, String> f) throws JSONException {
        switch (path) {
            case "/config/get_follower_cost/": return costs("follower");
            case "/config/get_like_cost/": return costs("like");
            case "/config/get_view_cost/": return costs("view");
            case "/order/submit_follower_order/": return order(f, 1, "follower", p(f, "username"));
            case "/order/submit_like_order/": return order(f, 2, "like", p(f, "photoid"));
            case "/order/submit_view_order/": return order(f, 3, "view", p(f, "photoid"));
            case "/order/get_user_orders_list/": return orders(p(f, "userid"));
            case "/order/recheck_user_order/": return recheck(f);
            case "/user/get_user_contact_list/": return tickets(p(f, "userid"), num(p(f, "parent")));
            case "/user/add_new_cantact/": return addTicket(f);
            case "/user/get_notifications/": return notifications(num(p(f, "lastid")));
            case "/user/user_submit_rate/": return rate(p(f, "userid"));
            case "/user/add_user_buy/": return addBuy(f);
            case "/user/check_buy_token/": return checkBuy(p(f, "token"), p(f, "sku"));
            case "/webservice/pushNotification.php": return push(p(f, "action"));
            case "/instagram/search_user/": return search(p(f, "access"), p(f, "name"));
            case "/instagram/get_user/": return user(p(f, "access"), p(f, "userid"));
            case "/instagram/get_user_media/": return userMedia(p(f, "access"), p(f, "userid"), p(f, "next_max_id"));
            default: return null;
        }
    }

    private static String ok(Object data, String next) throws JSONException {
        JSONObject o = new JSONObject().put("result", new JSONObject().put("result", "1"))
                .put("error", new JSONObject().put("error", ""));
        if (data instanceof JSONArray) o.put("dataArray", data);
        else if (data != null) o.put("dataObject", data);
        if (next != null) o.put("next_max_id", new JSONObject().put("next_max_id", next));
        return new JSONArray().put(o).toString();
    }

    private static String err(String error) throws JSONException {
        return new JSONArray().put(new JSONObject().put("result", new JSONObject().put("result", "0"))
                .put("error", new JSONObject().put("error", error))).toString();
    }

    private static String list(JSONArray a) throws JSONException {
        return a.length() == 0 ? err("EmptyResult") : ok(a, null);
    }

    private static String costs(String kind) throws JSONException {
        JSONArray c = state.getJSONObject("costs").getJSONArray(kind), a = new JSONArray();
        for (int i = 0; i < c.length(); i++) a.put(new JSONObject().put("cost", String.valueOf(c.getInt(i))));
        return ok(a, null);
    }

    private static String order(Map<String, String> f, int type, String kind, String target) throws JSONException {
        JSONObject acc = account("id", p(f, "userid"));
        if (acc == null) return err("UserNotFoundError");
        if (acc.getBoolean("blocked")) return err("UserIsBlockError");
        int count = num(p(f, "count")), pack = -1;
        JSONArray packs = state.getJSONArray("packs");
        for (int i = 0; i < packs.length(); i++) if (packs.getInt(i) == count) pack = i;
        if (pack < 0) return err("CountNotValidError");
        if (type == 3) {
            JSONObject[] m = media("id", target);
            if (m != null && !"video".equals(m[1].getString("type"))) return err("MediaNotVideoError");
        }
        JSONObject owner = targetOwner(type, target);
        if (owner == null) return err("TargetNotFoundError");
        JSONArray orders = state.getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            int st = o.getInt("status");
            if (o.getInt("type") == type && o.getString("target").equals(target) && (st == -1 || st == 1 || st == 2))
                return err("OrderIsRunningError");
        }
        int cost = state.getJSONObject("costs").getJSONArray(kind).getInt(pack), coins = acc.getInt("coins");
        if (coins < cost) return err("UserNotEnoughCoin");
        acc.put("coins", coins - cost);
        orders.put(new JSONObject().put("id", nextId(orders)).put("userid", p(f, "userid")).put("type", type)
                .put("target", target).put("link", p(f, "photolink")).put("total", count).put("remaining", count)
                .put("start", num(p(f, type == 1 ? "howManyFollowerHave" : "howManyLikeHave")))
                .put("status", owner.getBoolean("private") ? -1 : 1));
        return ok(new JSONObject().put("usercoin", coins - cost), null);
    }

    /** The account whose privacy holds an order back: the followed user, or the media's owner. */
    private static JSONObject targetOwner(int type, String target) throws JSONException {
        if (type == 1) return account("username", target);
        JSONObject[] m = media("id", target);
        return m == null ? null : m[0];
    }

    private static String orders(String userid) throws JSONException {
        JSONArray orders = state.getJSONArray("orders"), a = new JSONArray();
        for (int i = orders.length() - 1; i >= 0; i--) {
            JSONObject o = orders.getJSONObject(i);
            if (o.getString("userid").equals(userid))
                a.put(new JSONObject().put("id", o.getInt("id")).put("type", o.getInt("type"))
                        .put("total", o.getInt("total")).put("remaining", o.getInt("remaining")).put("status", o.getInt("status")));
        }
        return list(a);
    }

    /** Resends an order held back as private (-1). */
    private static String recheck(Map<String, String> f) throws JSONException {
        int a = num(p(f, "orderid")), b = num(p(f, "orderType"));
        JSONArray orders = state.getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            int id = o.getInt("id"), type = o.getInt("type");
            if (o.getString("userid").equals(p(f, "userid")) && o.getInt("status") == -1
                    && id == a && type == b) {
                JSONObject owner = targetOwner(type, o.getString("target"));
                if (owner != null && owner.getBoolean("private")) return err("UserIsPrivateError");
                o.put("status", 1);
                return ok(new JSONObject().put("id", id).put("status", 1), null);
            }
        }
        return err("OrderNotFoundError");
    }

    /** parent 0: the user's tickets; otherwise that ticket followed by its replies. */
    private static String tickets(String userid, int parent) throws JSONException {
        JSONArray t = state.getJSONArray("tickets"), a = new JSONArray();
        for (int i = 0; i < t.length(); i++) {
            JSONObject o = t.getJSONObject(i);
            boolean in = o.getInt("parent") == Math.max(parent, 0); // a thread is its replies alone: the app shows the ticket itself
            if (in && o.getString("userid").equals(userid)) a.put(o);
        }
        return list(a);
    }

    private static String addTicket(Map<String, String> f) throws JSONException {
        String userid = p(f, "userid");
        if (account("id", userid) == null) return err("UserNotFoundError");
        if (p(f, "message").isEmpty()) return err("EmptyMessageError");
        int parent = Math.max(num(p(f, "parent")), 0), status = Math.max(num(p(f, "status")), 0);
        JSONArray t = state.getJSONArray("tickets");
        if (parent > 0) {
            JSONObject ticket = null;
            for (int i = 0; i < t.length(); i++) {
                JSONObject o = t.getJSONObject(i);
                if (o.getInt("id") == parent && o.getInt("parent") == 0 && o.getString("userid").equals(userid)) ticket = o;
            }
            if (ticket == null) return err("TicketNotFoundError");
            if (ticket.getInt("status") == 5) return err("TicketClosedError");
            ticket.put("status", status);
        }
        int id = nextId(t);
        t.put(new JSONObject().put("id", id).put("userid", userid).put("parent", parent).put("subject", p(f, "subject"))
                .put("message", p(f, "message")).put("date", LocalDate.now().toString())
                .put("status", parent > 0 ? 0 : status).put("adminReplay", 0));
        return ok(new JSONObject().put("id", id), null);
    }

    private static String notifications(int lastId) throws JSONException {
        JSONArray n = state.getJSONArray("notifications"), a = new JSONArray();
        for (int i = 0; i < n.length(); i++) if (n.getJSONObject(i).getInt("id") > lastId) a.put(n.getJSONObject(i));
        return list(a);
    }

    private static String rate(String userid) throws JSONException {
        JSONObject acc = account("id", userid);
        if (acc == null) return err("UserNotFoundError");
        if (acc.getBoolean("rated")) return err("UserRatedBeforError");
        int coins = acc.getInt("coins") + state.getJSONObject("settings").getInt("rateReward");
        acc.put("coins", coins).put("rated", true);
        return ok(new JSONObject().put("usercoin", coins), null);
    }

    /** Records a coin pack bought in the store: credits its coins once per purchase token. */
    private static String addBuy(Map<String, String> f) throws JSONException {
        JSONObject acc = account("id", p(f, "userid"));
        if (acc == null) return err("UserNotFoundError");
        String token = p(f, "token"), sku = p(f, "sku");
        JSONArray buys = state.getJSONArray("buys");
        for (int i = 0; i < buys.length(); i++)
            if (buys.getJSONObject(i).getString("token").equals(token)) return err("TokenExitError");
        if (!sku.equals(storePaid.get(token))) return err("TokenNotPaidError");
        JSONObject skus = state.getJSONObject("skus");
        if (!skus.has(sku)) return err("SkuNotFoundError");
        int coins = acc.getInt("coins") + skus.getInt(sku);
        acc.put("coins", coins);
        buys.put(new JSONObject().put("userid", p(f, "userid")).put("username", p(f, "username"))
                .put("token", token).put("sku", sku).put("coins", skus.getInt(sku)));
        return ok(new JSONObject().put("usercoin", coins), null);
    }

    /** Whether the store was paid for this purchase token (and sku, when given). */
    private static String checkBuy(String token, String sku) throws JSONException {
        String paid = storePaid.get(token);
        if (paid == null || (!sku.isEmpty() && !sku.equals(paid))) return err("TokenNotPaidError");
        return ok(new JSONObject().put("token", token).put("sku", paid).put("purchaseState", 0), null);
    }

    /** Hands out the oldest pending push, once. */
    private static String push(String action) throws JSONException {
        if (!action.equals("notification")) return err("ActionNotFoundError");
        JSONArray pushes = state.getJSONArray("pushes");
        if (pushes.length() == 0) return err("EmptyResult");
        return ok(pushes.remove(0), null);
    }

    private static String search(String access, String name) throws JSONException {
        if (!tokens.containsKey(access)) return err("AccessTokenError");
        JSONArray accounts = state.getJSONArray("accounts"), a = new JSONArray();
        String q = name.toLowerCase();
        for (int i = 0; i < accounts.length() && !q.isEmpty(); i++) {
            JSONObject acc = accounts.getJSONObject(i);
            if (acc.getString("username").toLowerCase().contains(q) || acc.getString("full_name").toLowerCase().contains(q))
                a.put(new JSONObject().put("userid", acc.getInt("id")).put("username", acc.getString("username"))
                        .put("full_name", acc.getString("full_name")).put("profile_picture", picture(acc)));
        }
        return list(a);
    }

    /** The account asked for, or an error when the token is unknown, the user missing or private to this caller. */
    private static Object visible(String access, String userid) throws JSONException {
        if (!tokens.containsKey(access)) return "AccessTokenError";
        JSONObject acc = account("id", userid);
        if (acc == null) return "APINotFoundError";
        if (acc.getBoolean("private") && !userid.equals(tokens.get(access))) return "APINotAllowedError";
        return acc;
    }

    private static String user(String access, String userid) throws JSONException {
        Object v = visible(access, userid);
        if (v instanceof String) return err((String) v);
        JSONObject acc = (JSONObject) v, o = new JSONObject().put("username", acc.getString("username"))
                .put("full_name", acc.getString("full_name")).put("bio", acc.getString("bio"))
                .put("profile_picture", picture(acc)).put("count_media", acc.getJSONArray("media").length())
                .put("followed_by", acc.getInt("followed_by")).put("follows", acc.getInt("follows"));
        if (!acc.getString("website").isEmpty()) o.put("website", acc.getString("website"));
        return ok(o, null);
    }

    /** One page of media starting at the item whose id is next_max_id; the cursor is left out on the last page. */
    private static String userMedia(String access, String userid, String next) throws JSONException {
        Object v = visible(access, userid);
        if (v instanceof String) return err((String) v);
        JSONArray media = ((JSONObject) v).getJSONArray("media"), a = new JSONArray();
        int from = 0, size = state.getJSONObject("settings").getInt("pageSize");
        if (!next.isEmpty() && !next.equals("null")) {
            from = media.length();
            for (int i = 0; i < media.length(); i++) if (media.getJSONObject(i).getString("id").equals(next)) from = i;
        }
        for (int i = from; i < Math.min(from + size, media.length()); i++) {
            JSONObject m = media.getJSONObject(i);
            String id = m.getString("id"), image = base + "/media/" + id + ".png";
            JSONObject o = new JSONObject().put("id", id).put("type", m.getString("type")).put("likes", m.getInt("likes"))
                    .put("comments", m.getInt("comments")).put("link", base + "/p/" + m.getString("code") + "/")
                    .put("thumbnail", image);
            if (m.getString("type").equals("image")) o.put("low_resolution", image);
            else o.put("video_url", base + "/media/" + id + ".mp4");
            a.put(o);
        }
        return ok(a, from + size < media.length() ? media.getJSONObject(from + size).getString("id") : null);
    }

    // ---- media ----

    private static String picture(JSONObject acc) throws JSONException {
        return base + "/media/u" + acc.getInt("id") + ".png";
    }

    /** The name under /media/ of an address handed out by this stand-in, from instapicloader's url=<base64>. */
    private static String loaderName(String rawQuery) {
        for (String part : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (!part.startsWith("url=")) continue;
            String b64 = URLDecoder.decode(part.substring(4).replace("+", "%2B"), StandardCharsets.UTF_8).replace(' ', '+');
            String address = new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8).trim();
            return address.startsWith(base + "/media/") ? address.substring(base.length() + 7) : null;
        }
        return null;
    }

    /** A solid-colour PNG per user ("u<id>.png") and media item ("<id>.png"), a small blob per video ("<id>.mp4"). */
    private static byte[] mediaBytes(String name) throws Exception {
        if (name.matches("u\\d+\\.png")) {
            JSONObject acc = account("id", name.substring(1, name.length() - 4));
            return acc == null ? null : png(acc.getString("color"));
        }
        JSONObject[] m = media("id", name.replaceAll("\\.(png|mp4)$", ""));
        if (m == null) return null;
        if (name.endsWith(".png")) return png(m[1].getString("color"));
        if (!name.endsWith(".mp4") || !m[1].getString("type").equals("video")) return null;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeInt(24);
        d.writeBytes("ftypisom");
        d.writeInt(0x200);
        d.writeBytes("isommp42");
        d.writeInt(8 + name.length());
        d.writeBytes("free" + name);
        return b.toByteArray();
    }

    private static byte[] png(String color) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[96 * 96];
        Arrays.fill(px, Integer.parseInt(color.substring(1), 16));
        img.setRGB(0, 0, 96, 96, px, 0, 96);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    /** An instagram.com/p/<code>/-style page whose og:type and og:image / og:video the auto downloader reads. */
    private static byte[] mediaPage(String path) throws JSONException {
        Matcher matcher = PAGE.matcher(path);
        JSONObject[] m = matcher.matches() ? media("code", matcher.group(1)) : null;
        if (m == null) return null;
        String id = m[1].getString("id");
        boolean video = m[1].getString("type").equals("video");
        return utf8("<!DOCTYPE html>\n<html><head>\n<title>@" + m[0].getString("username") + " on Instagram</title>\n"
                + "<meta property=\"og:type\" content=\"" + (video ? "video" : "instapp:photo") + "\" />\n"
                + "<meta property=\"og:image\" content=\"" + base + "/media/" + id + ".png\" />\n"
                + (video ? "<meta property=\"og:video\" content=\"" + base + "/media/" + id + ".mp4\" />\n" : "")
                + "</head>\n<body><p>" + m[0].getString("full_name") + "</p></body></html>\n");
    }

    // ---- state lookups ----

    private static JSONObject account(String field, String value) throws JSONException {
        JSONArray a = state.getJSONArray("accounts");
        for (int i = 0; i < a.length(); i++)
            if (String.valueOf(a.getJSONObject(i).get(field)).equals(value)) return a.getJSONObject(i);
        return null;
    }

    /** {owner account, media item} for the item whose field has that value, or null. */
    private static JSONObject[] media(String field, String value) throws JSONException {
        JSONArray a = state.getJSONArray("accounts");
        for (int i = 0; i < a.length(); i++) {
            JSONArray media = a.getJSONObject(i).getJSONArray("media");
            for (int j = 0; j < media.length(); j++)
                if (media.getJSONObject(j).getString(field).equals(value))
                    return new JSONObject[] {a.getJSONObject(i), media.getJSONObject(j)};
        }
        return null;
    }

    private static int nextId(JSONArray a) throws JSONException {
        int max = 0;
        for (int i = 0; i < a.length(); i++) max = Math.max(max, a.getJSONObject(i).getInt("id"));
        return max + 1;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

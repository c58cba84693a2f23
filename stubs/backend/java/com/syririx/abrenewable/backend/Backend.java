/*
 * Stand-in for the company's REST backend, which can't be had here. A small working server on the
 * JDK's HttpServer and Gson, started in-process on a free loopback port by tests and the start
 * runner. Data live in memory, seeded from /seed.json. Replies use the app's envelope
 * {code (0 = done), msg, data}. Orders, photos and summaries are in Orders.
 */
package com.syririx.abrenewable.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>再生资源</title></head><body>"
            + "<h3>用户协议</h3><p>使用本应用即表示您同意按照公司规定登记收货、出货与收支信息。</p>"
            + "<h3>隐私政策</h3><p>我们仅收集完成业务所需的手机号、姓名、位置与照片，不会向第三方提供。</p></body></html>";

    private final Gson gson = new Gson();
    final JsonObject customer;
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> sites = new ArrayList<>();
    final List<JsonObject> warehouses = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> things = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<JsonObject> expenses = new ArrayList<>();
    private final JsonArray newUserPermissions;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private JsonObject lastLogin;
    private int nextId = 1000;
    private final Orders orders = new Orders(this);
    private final HttpServer server;

    private Backend() throws IOException {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        customer = seed.getAsJsonObject("customer");
        seed.getAsJsonArray("users").forEach(e -> users.add(e.getAsJsonObject()));
        seed.getAsJsonArray("sites").forEach(e -> sites.add(e.getAsJsonObject()));
        seed.getAsJsonArray("warehouses").forEach(e -> warehouses.add(e.getAsJsonObject()));
        seed.getAsJsonArray("expenseThings").forEach(e -> things.add(e.getAsJsonObject()));
        newUserPermissions = seed.getAsJsonArray("newUserPermissions");
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            addCategory(c, num(c, "pid") == 0 ? null : c.getAsJsonObject("prices"));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public static Backend start() {
        try {
            Backend backend = new Backend();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        String host = server.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Test hook: the company's service is paid for another year, so orders can be created. */
    public synchronized void renewValidity() {
        customer.addProperty("validityAt", LocalDate.now().plusYears(1).toString());
    }

    boolean expired() {
        return LocalDate.parse(str(customer, "validityAt")).isBefore(LocalDate.now());
    }

    // ---------------------------------------------------------------- http

    /** One request: its exchange, path, query and body. */
    record Req(HttpExchange ex, String path, Map<String, String> query, byte[] body) {
        JsonElement json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** multipart/form-data parts by name. */
        Map<String, List<Part>> parts() {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            Map<String, List<Part>> parts = new HashMap<>();
            for (String chunk : all.split(Pattern.quote(boundary))) {
                int split = chunk.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : chunk.substring(0, split));
                if (!name.find()) continue;
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(chunk.substring(0, split));
                String fileName = file.find() ? utf8(file.group(1)) : null;
                byte[] data = chunk.substring(split + 4, chunk.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                parts.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new Part(fileName, data));
            }
            return parts;
        }

        String text(String name) {
            List<Part> list = parts().get(name);
            return list == null ? "" : new String(list.get(0).data(), StandardCharsets.UTF_8);
        }
    }

    record Part(String fileName, byte[] data) {
    }

    private static String utf8(String s) {
        return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            Req r = new Req(ex, ex.getRequestURI().getPath(), query, ex.getRequestBody().readAllBytes());
            String route = ex.getRequestMethod() + " " + r.path();
            if (r.path().startsWith("/files/")) {
                byte[] file = files.get(r.path().substring(7));
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/jpeg", file);
            } else if (!r.path().startsWith("/app/")) {
                send(ex, 200, "text/html; charset=utf-8", PAGE.getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject reply = route(route, r);
                if (reply == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String route, Req r) {
        String tail = r.path().substring(r.path().lastIndexOf('/') + 1);
        switch (route) {
            case "POST /app/login": return login(r);
            case "POST /app/register": return register(r.obj());
            case "PUT /app/user/password": return changePassword(r.obj());
            case "POST /app/logout": return logout(r);
            case "POST /app/user/cancel": return cancel(r);
            case "GET /app/site/list": return nearest(sites, r);
            case "GET /app/warehouse/list": return nearest(warehouses, r);
            case "GET /app/category/list": return ok(categoryList(r.query().getOrDefault("pid", "0")));
            case "POST /app/category": return addCategory(r.obj());
            case "PUT /app/category": return changeCategory(r.obj());
            case "POST /app/category/sort": return sortCategories(r.json().getAsJsonArray());
            case "POST /app/article/list": return articleList(r.obj());
            case "POST /app/article": return postArticle(r);
            case "GET /app/expense/things": return ok(toArray(things));
            case "POST /app/expense": return addExpense(r, r.obj());
            case "POST /app/expense/list": return expenseList(r.obj());
            case "POST /app/expense/statistics": return expenseStatistics(r.obj());
            default:
        }
        if (route.startsWith("DELETE /app/category/")) return deleteCategory(num(tail));
        if (route.startsWith("DELETE /app/article/")) return remove(articles, tail, "信息不存在");
        if (route.startsWith("DELETE /app/expense/")) return remove(expenses, tail, "记录不存在");
        return orders.route(route, tail, r);
    }

    // ---------------------------------------------------------------- json helpers

    static JsonObject ok(JsonElement data) {
        JsonObject o = fail(0, "成功");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        return num(str(o, key));
    }

    static int num(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static JsonObject byId(List<JsonObject> list, int id) {
        return list.stream().filter(o -> num(o, "id") == id).findFirst().orElse(null);
    }

    /** {id, name} of a site, warehouse or user. */
    static JsonObject ref(JsonObject o) {
        JsonObject r = new JsonObject();
        if (o != null) r.add("id", o.get("id"));
        r.addProperty("name", str(o, "name"));
        return r;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    String nextId() {
        return String.valueOf(nextId++);
    }

    /** "yyyy-MM-dd[ HH:mm:ss]" bounds; a missing interval lets everything in. */
    static boolean within(String at, JsonArray interval) {
        if (interval == null || interval.size() < 2) return true;
        return at.compareTo(day(interval.get(0).getAsString(), " 00:00:00")) >= 0
                && at.compareTo(day(interval.get(1).getAsString(), " 23:59:59")) <= 0;
    }

    static String day(String s, String time) {
        return s.length() == 10 ? s + time : s;
    }

    /** Newest first, ten a page unless size says otherwise. */
    static JsonObject page(List<JsonObject> rows, JsonObject q) {
        List<JsonObject> list = new ArrayList<>(rows);
        Collections.reverse(list);
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "createAt")).reversed());
        int page = Math.max(1, num(q, "page"));
        int size = num(q, "size") > 0 ? num(q, "size") : 10;
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("size", size);
        data.addProperty("total", list.size());
        data.add("rows", toArray(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))));
        return ok(data);
    }

    private JsonObject remove(List<JsonObject> list, String id, String missing) {
        return list.removeIf(o -> str(o, "id").equals(id)) ? ok(null) : fail(1, missing);
    }

    // ---------------------------------------------------------------- accounts

    /** The session's user; without a cookie the last one who logged in, else (if anyone) the manager. */
    JsonObject currentUser(Req r, boolean orManager) {
        String cookie = r.ex().getRequestHeaders().getFirst("Cookie");
        Matcher m = Pattern.compile("JSESSIONID=([^;]+)").matcher(cookie == null ? "" : cookie);
        JsonObject user = m.find() ? sessions.get(m.group(1)) : null;
        if (user == null || !users.contains(user)) user = users.contains(lastLogin) ? lastLogin : null;
        return user == null && orManager ? users.get(0) : user;
    }

    private JsonObject findUser(String telephone) {
        return users.stream().filter(u -> str(u, "telephone").equals(telephone)).findFirst().orElse(null);
    }

    private JsonObject login(Req r) {
        JsonObject body = r.obj();
        JsonObject user = findUser(str(body, "telephone"));
        if (user == null) return fail(1, "该账号不存在，请先注册");
        if (!str(user, "password").equals(str(body, "password"))) return fail(1, "密码错误");
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, user);
        lastLogin = user;
        r.ex().getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
        JsonObject data = new JsonObject();
        data.add("customer", customer);
        data.addProperty("customerId", num(customer, "id"));
        data.add("id", user.get("id"));
        data.add("name", user.get("name"));
        data.add("telephone", user.get("telephone"));
        for (String key : new String[]{"roles", "permissions"}) {
            JsonArray codes = new JsonArray();
            user.getAsJsonArray(key).forEach(c -> {
                JsonObject code = new JsonObject();
                code.add("code", c);
                codes.add(code);
            });
            data.add(key, codes);
        }
        return ok(data);
    }

    private JsonObject register(JsonObject body) {
        String telephone = str(body, "telephone");
        if (str(body, "name").isBlank()) return fail(1, "请填写用户名");
        if (!telephone.matches("1[3-9]\\d{9}")) return fail(1, "请确认手机号是否正确");
        if (findUser(telephone) != null) return fail(1, "该手机号已注册");
        JsonObject user = new JsonObject();
        user.addProperty("id", num(nextId()));
        user.addProperty("name", str(body, "name").trim());
        user.addProperty("telephone", telephone);
        user.addProperty("password", telephone.substring(telephone.length() - 6));
        user.add("roles", new JsonArray());
        user.add("permissions", newUserPermissions.deepCopy());
        users.add(user);
        return ok(null);
    }

    private JsonObject changePassword(JsonObject body) {
        JsonObject user = findUser(str(body, "telephone"));
        if (user == null) return fail(1, "该账号不存在");
        if (!str(body, "password").matches("\\d{6}")) return fail(1, "密码须为6位数字");
        user.addProperty("password", str(body, "password"));
        return ok(null);
    }

    private JsonObject logout(Req r) {
        JsonObject user = currentUser(r, false);
        sessions.values().removeIf(u -> u == user);
        if (lastLogin == user) lastLogin = null;
        return ok(null);
    }

    private JsonObject cancel(Req r) {
        JsonObject user = currentUser(r, false);
        if (user == null) return fail(1, "请先登录");
        users.remove(user);
        sessions.values().removeIf(u -> u == user);
        lastLogin = null;
        return ok(null);
    }

    // ---------------------------------------------------------------- sites and warehouses

    private JsonObject nearest(List<JsonObject> list, Req r) {
        double lon = Double.parseDouble(r.query().getOrDefault("longitude", "0"));
        double lat = Double.parseDouble(r.query().getOrDefault("latitude", "0"));
        int size = num(r.query().getOrDefault("size", "0"));
        JsonArray data = new JsonArray();
        list.stream().sorted(Comparator.comparingDouble(s -> {
            double dx = (dbl(s, "longitude") - lon) * Math.cos(Math.toRadians(lat)), dy = dbl(s, "latitude") - lat;
            return dx * dx + dy * dy;
        })).limit(size > 0 ? size : list.size()).forEach(s -> data.add(ref(s)));
        return ok(data);
    }

    // ---------------------------------------------------------------- categories

    private JsonArray categoryList(String pid) {
        List<JsonObject> list = new ArrayList<>(categories.stream().filter(c -> str(c, "pid").equals(pid)).toList());
        list.sort(Comparator.comparingInt(c -> num(c, "sort")));
        return toArray(list);
    }

    private JsonObject addCategory(JsonObject c, JsonObject prices) {
        JsonObject item = new JsonObject();
        item.addProperty("id", c.has("id") ? str(c, "id") : nextId());
        item.addProperty("pid", str(c, "pid").isEmpty() ? "0" : str(c, "pid"));
        item.addProperty("name", str(c, "name").trim());
        item.addProperty("customerId", num(customer, "id"));
        item.addProperty("type", 1);
        item.addProperty("unit", num(c, "unit") == 2 ? 2 : 1);
        item.addProperty("sort", categories.stream().mapToInt(o -> num(o, "sort") + 1).max().orElse(0));
        if (prices != null) item.add("prices", price(item, prices));
        categories.add(item);
        return item;
    }

    private static JsonObject price(JsonObject item, JsonObject in) {
        JsonObject p = new JsonObject();
        for (String key : new String[]{"siteReceiptPrice", "outboundPrice", "doorReceiptPrice"}) p.addProperty(key, dbl(in, key));
        p.addProperty("categoryId", num(item, "id"));
        p.addProperty("display", in.has("display") ? num(in, "display") : 1);
        return p;
    }

    private JsonObject addCategory(JsonObject body) {
        String pid = str(body, "pid").isEmpty() ? "0" : str(body, "pid");
        if (str(body, "name").isBlank()) return fail(1, "请填写分类名称");
        JsonObject parent = byId(categories, num(pid));
        if (!pid.equals("0") && (parent == null || num(parent, "pid") != 0)) return fail(1, "上级分类不存在");
        if (categories.stream().anyMatch(c -> str(c, "pid").equals(pid) && str(c, "name").equals(str(body, "name").trim())))
            return fail(1, "分类名称已存在");
        JsonObject in = body.deepCopy();
        in.remove("id");
        in.addProperty("pid", pid);
        JsonObject prices = body.has("prices") && body.get("prices").isJsonObject() ? body.getAsJsonObject("prices") : new JsonObject();
        return ok(addCategory(in, pid.equals("0") ? null : prices));
    }

    private JsonObject changeCategory(JsonObject body) {
        JsonObject item = byId(categories, num(body, "id"));
        if (item == null) return fail(1, "分类不存在");
        if (str(body, "name").isBlank()) return fail(1, "请填写分类名称");
        item.addProperty("name", str(body, "name").trim());
        if (item.has("prices")) {
            item.addProperty("unit", num(body, "unit") == 2 ? 2 : 1);
            if (body.has("prices") && body.get("prices").isJsonObject()) item.add("prices", price(item, body.getAsJsonObject("prices")));
        }
        return ok(item);
    }

    private JsonObject deleteCategory(int id) {
        return categories.removeIf(c -> num(c, "id") == id || num(c, "pid") == id) ? ok(null) : fail(1, "分类不存在");
    }

    private JsonObject sortCategories(JsonArray list) {
        for (JsonElement e : list) {
            JsonObject item = byId(categories, num(e.getAsJsonObject(), "id"));
            if (item != null) item.addProperty("sort", num(e.getAsJsonObject(), "sort"));
        }
        return ok(null);
    }

    // ---------------------------------------------------------------- social circle

    private JsonObject articleList(JsonObject q) {
        return page(articles.stream().filter(a -> (!q.has("status") || num(a, "status") == num(q, "status"))
                && (num(q, "userId") <= 0 || num(a, "userId") == num(q, "userId"))).toList(), q);
    }

    private JsonObject postArticle(Req r) {
        JsonObject in = JsonParser.parseString(r.text("article")).getAsJsonObject();
        if (str(in, "description").isBlank() || str(in, "address").isBlank()) return fail(1, "请填写内容和所在城市");
        JsonObject user = currentUser(r, true);
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId());
        for (String key : new String[]{"description", "address", "telephone", "link"}) a.addProperty(key, str(in, key));
        a.addProperty("username", str(user, "name"));
        a.add("userId", user.get("id"));
        a.addProperty("status", 4);
        a.addProperty("createAt", now());
        List<Part> file = r.parts().get("file");
        a.addProperty("image", file == null ? "" : store(nextId(), file.get(0).data()));
        articles.add(a);
        return ok(null);
    }

    /** Keeps an uploaded image and returns the address it is served at. */
    String store(String id, byte[] data) {
        files.put("f" + id + ".jpg", data);
        return baseUrl() + "files/f" + id + ".jpg";
    }

    // ---------------------------------------------------------------- income and expenses

    private JsonObject addExpense(Req r, JsonObject body) {
        JsonObject thing = byId(things, num(body, "expenseId"));
        if (thing == null) return fail(1, "请选择类别");
        if (dbl(body, "price") <= 0) return fail(1, "请输入金额");
        JsonObject e = new JsonObject();
        e.addProperty("id", nextId());
        e.add("expenseId", thing.get("id"));
        e.add("name", thing.get("name"));
        e.addProperty("type", num(body, "type") == 2 ? 2 : 1);
        e.addProperty("price", round(dbl(body, "price")));
        e.addProperty("createAt", str(body, "createAt").isEmpty() ? now() : str(body, "createAt"));
        e.addProperty("remark", str(body, "remark"));
        e.addProperty("username", str(currentUser(r, true), "name"));
        expenses.add(e);
        return ok(null);
    }

    private JsonObject expenseList(JsonObject q) {
        return page(expenses.stream().filter(e -> within(str(e, "createAt"), q.getAsJsonArray("interval"))).toList(), q);
    }

    private JsonObject expenseStatistics(JsonObject q) {
        Map<String, JsonObject> byThing = new LinkedHashMap<>();
        for (JsonObject e : expenses) {
            if (num(e, "type") != num(q, "type") || !within(str(e, "createAt"), q.getAsJsonArray("interval"))) continue;
            JsonObject sum = byThing.computeIfAbsent(str(e, "expenseId"), k -> {
                JsonObject s = new JsonObject();
                for (String key : new String[]{"expenseId", "name", "type"}) s.add(key, e.get(key));
                s.addProperty("price", 0.0);
                return s;
            });
            sum.addProperty("price", round(dbl(sum, "price") + dbl(e, "price")));
        }
        return ok(toArray(new ArrayList<>(byThing.values())));
    }
}

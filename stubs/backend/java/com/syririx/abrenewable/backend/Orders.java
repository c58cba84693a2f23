/*
 * Part of the backend stand-in (see Backend): receipt and outbound orders, their photos, the order
 * lists, and every data-tab figure, computed from the stored orders. Receipt photos of type 1
 * (taken when settling, or uploaded with 上传照片) are the order's remarkAttachs; type 2 (评价)
 * are its goodsAttachs. Only settled receipts (status 1) count in the figures; stock is what the
 * warehouse's sites took in less what the warehouse sold.
 */
package com.syririx.abrenewable.backend;

import static com.syririx.abrenewable.backend.Backend.byId;
import static com.syririx.abrenewable.backend.Backend.dbl;
import static com.syririx.abrenewable.backend.Backend.fail;
import static com.syririx.abrenewable.backend.Backend.num;
import static com.syririx.abrenewable.backend.Backend.ok;
import static com.syririx.abrenewable.backend.Backend.page;
import static com.syririx.abrenewable.backend.Backend.ref;
import static com.syririx.abrenewable.backend.Backend.round;
import static com.syririx.abrenewable.backend.Backend.str;
import static com.syririx.abrenewable.backend.Backend.toArray;
import static com.syririx.abrenewable.backend.Backend.within;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Orders {

    private static final String EXPIRED = "服务已到期，请联系客服续费";

    private final Backend b;
    private final List<JsonObject> receipts = new ArrayList<>();
    private final List<JsonObject> outbounds = new ArrayList<>();

    Orders(Backend b) {
        this.b = b;
    }

    JsonObject route(String route, String tail, Backend.Req r) {
        switch (route) {
            case "POST /app/receipt": return createReceipt(r);
            case "PUT /app/receipt": return updateReceipt(r.obj());
            case "GET /app/receipt": return detail(receipts, r.query().get("orderId"));
            case "GET /app/outbound": return detail(outbounds, r.query().get("orderId"));
            case "POST /app/outbound": return createOutbound(r);
            case "POST /app/receipt/rating": return rate(r);
            default:
        }
        if (!route.startsWith("POST ")) {
            return route.startsWith("DELETE /app/attach/") ? deleteAttach(num(tail)) : null;
        }
        JsonObject q = r.obj();
        JsonArray interval = q.getAsJsonArray("interval");
        switch (route) {
            case "POST /app/receipt/list":
                return page(receipts.stream().filter(o -> (num(q, "status") == 0 || num(o, "status") == num(q, "status"))
                        && within(str(o, "createAt"), interval)).toList(), q);
            case "POST /app/outbound/list":
                return page(outbounds.stream().filter(o -> within(str(o, "createAt"), interval)).toList(), q);
            case "POST /app/summary/receipt": return receiptSummary(settled(q));
            case "POST /app/summary/receipt/daily": return ok(daily(settled(q), interval));
            case "POST /app/summary/receipt/user": return ok(byUser(settled(q)));
            case "POST /app/summary/receipt/category": return ok(byCategory(lines(settled(q))));
            case "POST /app/summary/outbound": return outboundSummary(shipped(q));
            case "POST /app/summary/outbound/daily": return ok(daily(shipped(q), interval));
            case "POST /app/summary/stock/warehouses": return ok(stockByWarehouse(num(q, "warehouseId")));
            case "POST /app/summary/stock/category": return ok(byCategory(stock(num(q, "warehouseId"))));
            default:
        }
        if (route.startsWith("POST /app/summary/receipt/category/")) return ok(bySecondCategory(lines(settled(q)), num(tail)));
        if (route.startsWith("POST /app/summary/stock/category/")) return ok(bySecondCategory(stock(num(q, "warehouseId")), num(tail)));
        return null;
    }

    // ---------------------------------------------------------------- orders

    /** The fields every order has; the caller adds site or warehouse and lines. */
    private JsonObject order(Backend.Req r, JsonObject in) {
        JsonObject user = b.currentUser(r, true);
        JsonObject o = new JsonObject();
        o.addProperty("id", b.nextId());
        o.add("userId", user.get("id"));
        o.add("user", ref(user));
        o.addProperty("customerId", num(b.customer, "id"));
        o.addProperty("createAt", Backend.now());
        o.addProperty("remark", str(in, "remark"));
        o.addProperty("numberplate", str(in, "numberplate"));
        o.addProperty("type", num(in, "type"));
        o.addProperty("quality", 0);
        o.addProperty("attachDesc", "");
        o.add("goodsAttachs", new JsonArray());
        o.add("remarkAttachs", new JsonArray());
        return o;
    }

    /** Keeps the lines not marked deleted (status 2) and recomputes the totals; false if none are left. */
    private boolean setDetails(JsonObject o, JsonArray in) {
        JsonArray kept = new JsonArray();
        JsonArray goods = new JsonArray();
        double amount = 0, price = 0, profit = 0;
        for (JsonElement e : in == null ? new JsonArray() : in) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            if (num(d, "status") == 2) continue;
            JsonObject second = byId(b.categories, num(d, "secondCategoryId"));
            JsonObject first = second == null ? null : byId(b.categories, num(second, "pid"));
            d.addProperty("firstCategoryId", first == null ? 0 : num(first, "id"));
            d.addProperty("firstCategoryName", first == null ? "其他" : str(first, "name"));
            amount += dbl(d, "amount");
            price += dbl(d, "price");
            profit += dbl(d, "amount") * dbl(d, "outboundPrice") - dbl(d, "price");
            goods.add(str(d, "secondCategoryName"));
            kept.add(d);
        }
        if (kept.isEmpty()) return false;
        o.add("details", kept);
        o.add("goods", goods);
        o.addProperty("amount", round(amount));
        o.addProperty("price", round(price));
        o.addProperty("profit", round(profit));
        return true;
    }

    private JsonObject createReceipt(Backend.Req r) {
        if (b.expired()) return fail(3, EXPIRED);
        JsonObject in = JsonParser.parseString(r.text("order")).getAsJsonObject();
        JsonObject site = byId(b.sites, num(in, "siteId"));
        if (site == null) return fail(1, "请选择站点");
        JsonObject o = order(r, in);
        if (!setDetails(o, in.getAsJsonArray("details"))) return fail(1, "请添加货物");
        o.addProperty("status", num(in, "status") == 2 ? 2 : 1);
        o.add("siteId", site.get("id"));
        o.add("site", ref(site));
        o.add("warehouse", ref(byId(b.warehouses, num(site, "warehouseId"))));
        r.parts().getOrDefault("files", List.of()).forEach(p -> attach(o, 1, p));
        receipts.add(o);
        return ok(o);
    }

    private JsonObject updateReceipt(JsonObject in) {
        JsonObject o = find(receipts, str(in, "id"));
        if (o == null) return fail(1, "订单不存在");
        if (!setDetails(o, in.getAsJsonArray("details"))) return fail(1, "请添加货物");
        o.addProperty("status", num(in, "status") == 1 ? 1 : 2);
        o.addProperty("remark", str(in, "remark"));
        o.addProperty("numberplate", str(in, "numberplate"));
        return ok(o);
    }

    private JsonObject createOutbound(Backend.Req r) {
        if (b.expired()) return fail(3, EXPIRED);
        JsonObject in = r.obj();
        JsonObject warehouse = byId(b.warehouses, num(in, "warehouseId"));
        if (warehouse == null) return fail(1, "请选择仓库");
        if (str(in, "title").isBlank() || str(in, "buyer").isBlank()) return fail(1, "请填写订单名称和购买者");
        JsonObject o = order(r, in);
        if (!setDetails(o, in.getAsJsonArray("details"))) return fail(1, "请添加货物");
        o.addProperty("status", 1);
        for (String key : new String[]{"title", "buyer", "telephone"}) o.addProperty(key, str(in, key));
        o.add("warehouse", ref(warehouse));
        outbounds.add(o);
        return ok(o);
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        return list.stream().filter(o -> str(o, "id").equals(id)).findFirst().orElse(null);
    }

    private static JsonObject detail(List<JsonObject> list, String id) {
        JsonObject o = find(list, id);
        return o == null ? fail(1, "订单不存在") : ok(o);
    }

    // ---------------------------------------------------------------- photos and rating

    private void attach(JsonObject o, int type, Backend.Part part) {
        String id = b.nextId();
        JsonObject a = new JsonObject();
        a.addProperty("id", num(id));
        a.addProperty("name", part.fileName() == null ? "" : part.fileName());
        a.add("orderId", o.get("id"));
        a.addProperty("type", type);
        a.addProperty("url", b.store(id, part.data()));
        o.getAsJsonArray(type == 1 ? "remarkAttachs" : "goodsAttachs").add(a);
    }

    private JsonObject rate(Backend.Req r) {
        JsonObject o = find(receipts, r.text("orderId"));
        if (o == null) return fail(1, "订单不存在");
        int type = num(r.text("type")) == 2 ? 2 : 1;
        if (type == 2) {
            o.addProperty("quality", Math.max(0, Math.min(5, num(r.text("quality")))));
            o.addProperty("attachDesc", r.text("attachDesc"));
        }
        r.parts().getOrDefault("files", List.of()).forEach(p -> attach(o, type, p));
        return ok(o.get(type == 1 ? "remarkAttachs" : "goodsAttachs"));
    }

    private JsonObject deleteAttach(int id) {
        for (JsonObject o : receipts) {
            for (String key : new String[]{"remarkAttachs", "goodsAttachs"}) {
                JsonArray list = o.getAsJsonArray(key);
                for (int i = 0; i < list.size(); i++) {
                    if (num(list.get(i).getAsJsonObject(), "id") == id) {
                        list.remove(i);
                        b.files.remove("f" + id + ".jpg");
                        return ok(null);
                    }
                }
            }
        }
        return fail(1, "图片不存在");
    }

    // ---------------------------------------------------------------- figures

    /** Settled receipts of the site (0 = all sites; an unknown id, such as a negative one, has none) within the interval. */
    private List<JsonObject> settled(JsonObject q) {
        return receipts.stream().filter(o -> num(o, "status") == 1
                && (num(q, "siteId") == 0 || num(o, "siteId") == num(q, "siteId"))
                && within(str(o, "createAt"), q.getAsJsonArray("interval"))).toList();
    }

    /** Outbound orders of the warehouse (0 or less = all) within the interval. */
    private List<JsonObject> shipped(JsonObject q) {
        return outbounds.stream().filter(o -> (num(q, "warehouseId") <= 0 || num(o.getAsJsonObject("warehouse"), "id") == num(q, "warehouseId"))
                && within(str(o, "createAt"), q.getAsJsonArray("interval"))).toList();
    }

    private static List<JsonObject> lines(List<JsonObject> orders) {
        List<JsonObject> lines = new ArrayList<>();
        orders.forEach(o -> o.getAsJsonArray("details").forEach(d -> lines.add(d.getAsJsonObject())));
        return lines;
    }

    /** Adds amount and price to the row kept under key, made from row when new. */
    private static void sum(Map<String, JsonObject> rows, String key, JsonObject row, double amount, double price) {
        JsonObject s = rows.computeIfAbsent(key, k -> {
            row.addProperty("amount", 0.0);
            row.addProperty("price", 0.0);
            return row;
        });
        s.addProperty("amount", round(dbl(s, "amount") + amount));
        s.addProperty("price", round(dbl(s, "price") + price));
    }

    private static JsonArray sorted(Map<String, JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>(rows.values());
        list.sort(Comparator.comparingDouble((JsonObject o) -> dbl(o, "price")).reversed());
        return toArray(list);
    }

    private static JsonObject receiptSummary(List<JsonObject> orders) {
        JsonObject s = new JsonObject();
        s.addProperty("receiptAmount", round(orders.stream().mapToDouble(o -> dbl(o, "amount")).sum()));
        s.addProperty("receiptOrderCount", orders.size());
        s.addProperty("receiptPriceCount", round(orders.stream().mapToDouble(o -> dbl(o, "price")).sum()));
        s.addProperty("receiptProfitCount", round(orders.stream().mapToDouble(o -> dbl(o, "profit")).sum()));
        return ok(s);
    }

    private static JsonObject outboundSummary(List<JsonObject> orders) {
        JsonObject s = new JsonObject();
        s.addProperty("outboundAmount", round(orders.stream().mapToDouble(o -> dbl(o, "amount")).sum()));
        s.addProperty("outboundOrderCount", orders.size());
        s.addProperty("outboundPriceCount", round(orders.stream().mapToDouble(o -> dbl(o, "price")).sum()));
        return ok(s);
    }

    /** One row a day over the interval (the last seven days without one), empty days included. */
    private static JsonArray daily(List<JsonObject> orders, JsonArray interval) {
        boolean given = interval != null && interval.size() >= 2;
        LocalDate to = given ? LocalDate.parse(interval.get(1).getAsString().substring(0, 10)) : LocalDate.now();
        LocalDate from = given ? LocalDate.parse(interval.get(0).getAsString().substring(0, 10)) : to.minusDays(6);
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) sum(days, d.toString(), day(d.toString()), 0, 0);
        orders.forEach(o -> sum(days, str(o, "createAt").substring(0, 10), day(str(o, "createAt").substring(0, 10)), dbl(o, "amount"), dbl(o, "price")));
        return toArray(new ArrayList<>(days.values()));
    }

    private static JsonObject day(String day) {
        JsonObject row = new JsonObject();
        row.addProperty("daily", day);
        return row;
    }

    private static JsonArray byUser(List<JsonObject> orders) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            JsonObject row = new JsonObject();
            row.add("user", o.get("user"));
            sum(rows, str(o, "userId"), row, dbl(o, "amount"), dbl(o, "price"));
        }
        return sorted(rows);
    }

    private static JsonArray byCategory(List<JsonObject> lines) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject d : lines) {
            JsonObject row = new JsonObject();
            row.addProperty("firstCategoryId", num(d, "firstCategoryId"));
            row.addProperty("firstCategoryName", str(d, "firstCategoryName"));
            sum(rows, str(d, "firstCategoryId"), row, dbl(d, "amount"), dbl(d, "price"));
        }
        return sorted(rows);
    }

    private static JsonArray bySecondCategory(List<JsonObject> lines, int firstId) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject d : lines) {
            if (num(d, "firstCategoryId") != firstId) continue;
            JsonObject row = new JsonObject();
            row.addProperty("secondCategoryName", str(d, "secondCategoryName"));
            sum(rows, str(d, "secondCategoryId"), row, dbl(d, "amount"), dbl(d, "price"));
        }
        return sorted(rows);
    }

    /** The warehouse's stock as lines: its sites' settled receipt lines, and its outbound lines negated. */
    private List<JsonObject> stock(int warehouseId) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject o : receipts) {
            JsonObject site = byId(b.sites, num(o, "siteId"));
            if (num(o, "status") == 1 && site != null && (warehouseId <= 0 || num(site, "warehouseId") == warehouseId))
                lines.addAll(lines(List.of(o)));
        }
        for (JsonObject o : outbounds) {
            if (warehouseId > 0 && num(o.getAsJsonObject("warehouse"), "id") != warehouseId) continue;
            for (JsonObject d : lines(List.of(o))) {
                JsonObject minus = d.deepCopy();
                minus.addProperty("amount", -dbl(d, "amount"));
                minus.addProperty("price", -dbl(d, "price"));
                lines.add(minus);
            }
        }
        return lines;
    }

    private JsonArray stockByWarehouse(int warehouseId) {
        JsonArray rows = new JsonArray();
        for (JsonObject w : b.warehouses) {
            if (warehouseId > 0 && num(w, "id") != warehouseId) continue;
            JsonObject row = new JsonObject();
            row.add("warehouseId", w.get("id"));
            row.addProperty("amount", round(stock(num(w, "id")).stream().mapToDouble(d -> dbl(d, "amount")).sum()));
            row.add("warehouse", ref(w));
            rows.add(row);
        }
        return rows;
    }
}

// Replacement of the app's backend (the JSON API of ../shared/API.md) for tests and the start command: data in memory, on 127.0.0.1.
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class BackendServer {
    static final String PREFIX = "/api/health/", RES = "stubs/backend/resources/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[][] METRICS = {
        {"hr", "data/heart/rate", "1", "心率", "次/分", "heart_rate"},
        {"bo", "data/blood/oxygen", "2", "血氧", "%", "blood_oxygen"},
        {"bp", "data/blood/pressure", "3", "血压", "mmHg", "blood_pressure"},
        {"st", "data/stress", "4", "压力", "", "stress"},
        {"sp", "data/step", "5", "步数", "步", "step"},
        {"sl", "data/sleep", "6", "睡眠", "分钟", "sleep"},
        {"bs", "data/blood/sugar", "7", "血糖", "mmol/L", ""}};
    static final String[][] SLEEP = {{"awake", "清醒"}, {"light", "浅睡"}, {"deep", "深睡"}, {"rem", "快速眼动"}};

    record Code(String code, long until) {}

    static class Err extends RuntimeException {
        final int code;
        Err(int code, String msg) { super(msg); this.code = code; }
    }

    final HttpServer http;
    final JsonObject data;
    final Map<Integer, String> regions = new HashMap<>();
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Code> sms = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>(), memberTokens = new HashMap<>();
    final Map<Integer, byte[]> avatars = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    int seq, latest;

    public static BackendServer start() throws IOException { return start(0); }

    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    BackendServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of(RES + "backend-data.json"))).getAsJsonObject();
        latest = data.getAsJsonObject("version").get("code").getAsInt();
        Path a = Path.of("src/main/assets/address.json");
        if (Files.exists(a)) regions(JsonParser.parseString(Files.readString(a)).getAsJsonObject().getAsJsonArray("address"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PREFIX, this::exchange);
        http.start();
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX; }

    public void stop() { http.stop(0); }

    public synchronized String smsCode(String mobile) {
        Code c = sms.get(mobile);
        return c == null ? null : c.code;
    }

    public synchronized void credit(String mobile, String amount) {
        JsonObject u = userOf(mobile);
        BigDecimal v = new BigDecimal(amount);
        u.addProperty("balance", money(new BigDecimal(s(u, "balance")).add(v)));
        balance(id(u), "recharge", "充值", "余额充值", v);
    }

    public synchronized int addTongueCheck(String mobile, String json) {
        JsonObject c = JsonParser.parseString(json).getAsJsonObject();
        fill(c, "name", "symptomName", "value", "tongueFeature", "mainPerformance", "diseaseRisks", "occurrenceMechanism");
        for (String k : new String[] {"disease_ids", "meridian_ids"}) {
            JsonArray l = c.has(k) ? c.getAsJsonArray(k) : new JsonArray();
            for (JsonElement e : l) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("id")) o.addProperty("id", ++seq);
                if (k.equals("disease_ids")) fill(o, "name", "riskIndex", "riskName", "riskLevel", "tip");
                else fill(o, "name", "riskIndex", "riskImg", "riskIntro");
            }
            c.add(k, l);
        }
        c.addProperty("checkTime", time(now()));
        return id(add("tongue", id(userOf(mobile)), c));
    }

    public synchronized void addBloodSugar(String mobile, double value) {
        sample("bs", id(userOf(mobile)), now(), "value", fmt(value));
    }

    public synchronized void setLatestVersion(int code) { latest = code; }

    public synchronized JsonObject user(String mobile) {
        JsonObject u = find("user", "login", mobile);
        return u == null ? null : pub(u);
    }

    public synchronized List<JsonObject> rows(String mobile, String table) {
        JsonObject u = find("user", "login", mobile);
        return u == null ? List.of() : of(table, id(u)).stream().map(BackendServer::pub).collect(Collectors.toList());
    }

    void regions(JsonArray a) {
        if (a != null) for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            regions.put(o.get("id").getAsInt(), o.get("name").getAsString());
            regions(o.getAsJsonArray("children"));
        }
    }

    void exchange(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath().substring(PREFIX.length()), type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            out = file(p);
            if (out != null) type = p.startsWith("files/") ? "application/vnd.android.package-archive" : "image/png";
            else {
                String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject b = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                JsonObject r = new JsonObject();
                r.addProperty("errCode", 0);
                r.addProperty("errMsg", "");
                try {
                    JsonElement d = call(p, b, x.getRequestHeaders().getFirst("token"), x.getRequestHeaders().getFirst("member_token"));
                    if (d != null) r.add("data", d);
                } catch (Err e) {
                    if (e.code == 404) throw e;
                    r.addProperty("errCode", e.code);
                    r.addProperty("errMsg", e.getMessage());
                }
                JsonObject env = new JsonObject();
                env.addProperty("jsonrpc", "2.0");
                env.add("id", JsonNull.INSTANCE);
                env.add("result", r);
                out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            if (!(e instanceof Err)) e.printStackTrace();
            status = e instanceof Err ? 404 : 500;
            out = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    synchronized byte[] file(String p) throws IOException {
        if (p.startsWith("img/") && p.endsWith(".png")) {
            BufferedImage img = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(Integer.parseInt(p.substring(4, p.length() - 4), 16)));
            g.fillRect(0, 0, 160, 80);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(img, "png", o);
            return o.toByteArray();
        }
        if (p.startsWith("avatar/")) return avatars.get(Integer.parseInt(p.substring(7)));
        return p.equals("files/" + s(data, "apk")) ? Files.readAllBytes(Path.of(RES + s(data, "apk"))) : null;
    }

    synchronized JsonElement call(String p, JsonObject b, String tk, String mt) {
        String arg;
        switch (p) {
            case "sms/feige": {
                String m = s(b, "mobile");
                if (m.isEmpty()) throw err("请输入手机号");
                Code c = new Code(String.format("%06d", rnd.nextInt(1000000)), now() + 300000);
                sms.put(m, c);
                System.out.println("SMS " + m + " " + c.code);
                return null;
            }
            case "res/users/login": {
                String m = s(b, "mobile");
                checkCode(m, s(b, "code"));
                JsonObject u = userOf(m);
                if (!u.has("_in")) {
                    u.addProperty("_in", true);
                    message(id(u), "remind", "欢迎使用", "欢迎使用健康管理，佩戴手表即可同步您的健康数据。");
                }
                String t = token();
                tokens.put(t, id(u));
                JsonObject o = pub(u);
                o.addProperty("token", t);
                return o;
            }
            case "my/swiper": {
                JsonArray a = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("banner")) a.add(resolve(e.getAsJsonObject(), "pic"));
                return a;
            }
            case "product/template": {
                JsonArray a = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("products")) {
                    JsonObject o = resolve(e.getAsJsonObject(), "image");
                    if (!b.has("detailed_type") || s(o, "detailed_type").equals(s(b, "detailed_type"))) {
                        o.remove("description");
                        o.remove("product_variant_ids");
                        a.add(o);
                    }
                }
                return a;
            }
        }
        if ((arg = arg(p, "my/help/*")) != null) {
            List<String> refs = new ArrayList<>(data.getAsJsonObject("help").keySet());
            if (!refs.contains(arg)) throw err("页面不存在");
            JsonObject o = data.getAsJsonObject("help").getAsJsonObject(arg).deepCopy();
            o.addProperty("id", refs.indexOf(arg) + 1);
            return o;
        }
        if ((arg = arg(p, "my/version/*")) != null) {
            if (latest <= Integer.parseInt(arg)) throw err("已是最新版本");
            JsonObject o = new JsonObject();
            o.addProperty("content", s(data.getAsJsonObject("version"), "content"));
            o.addProperty("url", baseUrl() + "files/" + s(data, "apk"));
            return o;
        }
        if ((arg = arg(p, "product/template/*")) != null) {
            for (JsonElement e : data.getAsJsonArray("products"))
                if (s(e.getAsJsonObject(), "id").equals(arg)) return resolve(e.getAsJsonObject(), "image");
            throw err("商品不存在");
        }
        JsonObject me = tk == null ? null : userById(tokens.getOrDefault(tk, 0));
        if (me == null) throw new Err(401, "请先登录");
        int uid = id(me), sid = uid;
        Integer lid = mt == null || mt.isEmpty() ? null : memberTokens.get(mt);
        JsonObject link = lid == null ? null : find("member", "id", "" + lid);
        if (link != null && i(link, "_uid") == uid) sid = i(link, "_member");
        switch (p) {
            case "res/users/profile": return pub(me);
            case "res/users/write": {
                for (String k : new String[] {"name", "user_name", "user_gender", "user_birthday", "height", "weight", "blood_type", "sbp", "dbp"})
                    if (b.has(k) && !b.get(k).isJsonNull()) me.addProperty(k, s(b, k));
                String img = s(b, "image_1920");
                if (!img.isEmpty()) {
                    avatars.put(uid, Base64.getMimeDecoder().decode(img.substring(img.indexOf(',') + 1)));
                    me.addProperty("image_1920", baseUrl() + "avatar/" + uid + "?v=" + ++seq);
                }
                return null;
            }
            case "res/users/cancel": {
                t("user").remove(me);
                tables.values().forEach(l -> l.removeIf(o -> i(o, "_uid") == uid || i(o, "_member") == uid));
                tokens.values().removeIf(v -> v == uid);
                avatars.remove(uid);
                return null;
            }
            case "res/users/balance": return pubs(of("balance", uid));
            case "my/member/home": return home(sid);
            case "my/target": {
                JsonArray a = new JsonArray();
                for (String[] m : METRICS) {
                    JsonObject s = last(m[0], sid);
                    if (s == null || m[5].isEmpty()) continue;
                    JsonObject o = new JsonObject(), t = new JsonObject();
                    t.addProperty("id", Integer.parseInt(m[2]));
                    t.addProperty("name", m[3]);
                    o.addProperty("id", Integer.parseInt(m[2]));
                    o.add("type_id", t);
                    o.addProperty("value", shown(m[0], s));
                    o.addProperty("unit", m[4]);
                    o.addProperty("score", normal(m[0], s) ? "100" : "0");
                    o.addProperty("sync_time", s(s, "sync_time"));
                    o.addProperty("is_normal", normal(m[0], s));
                    a.add(o);
                }
                return a;
            }
            case "my/member": {
                JsonArray a = new JsonArray();
                for (JsonObject l : of("member", uid)) a.add(member(l));
                return a;
            }
            case "my/member/create": {
                String m = s(b, "mobile");
                checkCode(m, s(b, "code"));
                int mid = id(userOf(m));
                JsonObject l = of("member", uid).stream().filter(o -> i(o, "_member") == mid).findFirst().orElse(null);
                if (l == null) {
                    l = new JsonObject();
                    l.addProperty("_member", mid);
                    l.add("relation", sel("family", "家人"));
                    add("member", uid, l);
                }
                l.addProperty("name", s(b, "name"));
                return null;
            }
            case "my/address": return pubs(of("address", uid));
            case "my/address/create": return address(add("address", uid, new JsonObject()), b, uid);
            case "my/address/default": {
                List<JsonObject> l = of("address", uid);
                if (l.isEmpty()) throw err("请先添加收货地址");
                return pub(l.stream().filter(o -> o.get("is_default").getAsBoolean()).findFirst().orElse(l.get(l.size() - 1)));
            }
            case "my/device": return pubs(of("device", uid));
            case "my/device/create": {
                JsonObject d = of("device", uid).stream().filter(o -> s(o, "address").equals(s(b, "address"))).findFirst()
                    .orElseGet(() -> add("device", uid, new JsonObject()));
                d.addProperty("name", s(b, "name"));
                d.addProperty("address", s(b, "address"));
                d.addProperty("platform", i(b, "platform"));
                return null;
            }
            case "my/message": return pubs(of("message", uid));
            case "my/message/latest": {
                List<JsonObject> l = of("message", uid);
                if (l.isEmpty()) throw err("暂无消息");
                return pub(l.get(0));
            }
            case "data/tongue": {
                JsonArray a = new JsonArray();
                for (JsonObject o : of("tongue", sid)) a.add(tongue(o));
                return a;
            }
            case "sale/order": {
                List<JsonObject> l = new ArrayList<>(of("order", uid));
                if (!s(b, "order_status").isEmpty()) l.removeIf(o -> !s(o.getAsJsonObject("order_status"), "option").equals(s(b, "order_status")));
                return pubs(l);
            }
            case "sale/order/create": return order(uid, b);
        }
        if ((arg = arg(p, "member/*/switch")) != null) {
            JsonObject l = row("member", uid, arg), o = new JsonObject();
            String t = token();
            memberTokens.put(t, id(l));
            o.addProperty("id", id(l));
            o.addProperty("token", t);
            return o;
        }
        if ((arg = arg(p, "my/member/*")) != null) return member(row("member", uid, arg));
        if ((arg = arg(p, "my/member/*/write")) != null) {
            row("member", uid, arg).addProperty("name", s(b, "name"));
            return null;
        }
        if ((arg = arg(p, "my/member/*/delete")) != null) return remove("member", uid, arg);
        if ((arg = arg(p, "my/address/*")) != null) return pub(row("address", uid, arg));
        if ((arg = arg(p, "my/address/*/write")) != null) return address(row("address", uid, arg), b, uid);
        if ((arg = arg(p, "my/address/*/delete")) != null) return remove("address", uid, arg);
        if ((arg = arg(p, "my/device/*")) != null) return pub(row("device", uid, arg));
        if ((arg = arg(p, "my/message/*")) != null) {
            JsonObject o = row("message", uid, arg);
            o.add("status", sel("read", "已读"));
            return pub(o);
        }
        if ((arg = arg(p, "data/tongue/*")) != null) return tongue(row("tongue", sid, arg));
        if ((arg = arg(p, "sale/order/*")) != null) return pub(row("order", uid, arg));
        if ((arg = arg(p, "sale/order/*/pay")) != null) {
            JsonObject o = row("order", uid, arg);
            if (!s(o.getAsJsonObject("order_status"), "option").equals("paying")) throw err("订单已支付");
            BigDecimal bal = new BigDecimal(s(me, "balance")), amount = new BigDecimal(s(o, "amount_total"));
            if (bal.compareTo(amount) < 0) throw err("余额不足");
            me.addProperty("balance", money(bal.subtract(amount)));
            balance(uid, "pay", "消费", "订单" + s(o, "name") + "支付", amount);
            o.add("order_status", sel("paid", "已付款"));
            message(uid, "remind", "订单已支付", "您的订单" + s(o, "name") + "已支付，金额¥" + money(amount) + "。");
            return null;
        }
        for (String[] m : METRICS) {
            if (p.equals(m[1])) return pubs(of(m[0], sid));
            if (p.equals(m[1] + "/day")) return day(m[0], sid, s(b, "date"));
            if (p.equals(m[1] + "/sync") && !m[0].equals("bs")) return sync(m, uid, b);
        }
        throw new Err(404, "no route " + p);
    }

    JsonObject home(int sid) {
        JsonObject d = new JsonObject(), target = new JsonObject(), tongue = new JsonObject();
        int normal = 0, abnormal = 0, risk = 0;
        for (String[] m : METRICS) {
            if (m[5].isEmpty()) continue;
            JsonObject s = last(m[0], sid), v = new JsonObject();
            v.addProperty("value", s == null ? "" : shown(m[0], s));
            v.addProperty("sync_time", s(s, "sync_time"));
            target.add(m[5], v);
            if (s != null && normal(m[0], s)) normal++;
            else if (s != null) abnormal++;
        }
        JsonObject t = last("tongue", sid);
        for (String k : new String[] {"id", "name", "checkTime", "tongueFeature"}) tongue.addProperty(k, s(t, k));
        if (t != null) for (JsonElement e : t.getAsJsonArray("disease_ids")) if (d(e.getAsJsonObject(), "riskIndex") > 85) risk++;
        d.addProperty("id", sid);
        d.addProperty("score", normal + abnormal == 0 ? "0" : "" + Math.round(100.0 * normal / (normal + abnormal)));
        d.addProperty("normal", "" + normal);
        d.addProperty("abnormal", "" + abnormal);
        d.addProperty("risk", "" + risk);
        d.add("target", target);
        d.add("tongue", tongue);
        return d;
    }

    JsonObject day(String k, int sid, String date) {
        List<JsonObject> l = of(k, sid).stream().filter(o -> s(o, "sync_time").startsWith(date)).collect(Collectors.toList());
        Collections.reverse(l);
        JsonObject d = new JsonObject();
        JsonArray lines = new JsonArray();
        if (k.equals("sl")) {
            JsonObject r = of(k, sid).stream().filter(o -> s(o, "_date").equals(date)).findFirst().orElse(null);
            if (r != null) return pub(r);
            for (String f : new String[] {"value", "time_deep", "time_light", "time_awake", "time_rem"}) d.addProperty(f, "0");
        } else if (k.equals("sp")) {
            d.addProperty("value", fmt(stats(l, "value").getSum()));
            d.addProperty("distance", fmt(Math.max(0, stats(l, "distance").getMax())));
            d.addProperty("calorie", fmt(Math.max(0, stats(l, "calories").getMax())));
            hours(l).forEach((h, hl) -> {
                JsonObject o = new JsonObject();
                o.addProperty("hour", h);
                o.addProperty("step", fmt(stats(hl, "value").getSum()));
                lines.add(o);
            });
        } else {
            String[] f = k.equals("bp") ? new String[] {"value_high", "value_low"} : new String[] {"value"};
            for (String v : f) {
                String sx = v.substring(5);
                DoubleSummaryStatistics st = stats(l, v);
                d.addProperty("min" + sx, fmt(l.isEmpty() ? 0 : st.getMin()));
                d.addProperty("max" + sx, fmt(l.isEmpty() ? 0 : st.getMax()));
                d.addProperty("avg" + sx, fmt(st.getAverage()));
            }
            hours(l).forEach((h, hl) -> {
                JsonObject o = new JsonObject();
                o.addProperty("hour", h);
                for (String v : f) {
                    o.addProperty("max" + v.substring(5), fmt(stats(hl, v).getMax()));
                    o.addProperty("min" + v.substring(5), fmt(stats(hl, v).getMin()));
                }
                lines.add(o);
            });
        }
        d.add("lines", lines);
        return d;
    }

    JsonElement sync(String[] m, int uid, JsonObject b) {
        List<JsonObject> added = new ArrayList<>();
        long now = now();
        switch (m[0]) {
            case "hr": {
                long t0 = (long) d(b, "startTime"), step = (long) (d(b, "timeInterval") * 60000);
                if (t0 < 100000000000L) t0 *= 1000;
                JsonArray a = arr(b.get("heartRateList"));
                for (int n = 0; n < a.size(); n++) {
                    long t = t0 + n * step;
                    if (a.get(n).getAsDouble() == 0) continue;
                    t("hr").removeIf(o -> i(o, "_uid") == uid && o.get("_t").getAsLong() == t);
                    added.add(sample("hr", uid, t, "value", fmt(a.get(n).getAsDouble())));
                }
                break;
            }
            case "bp": {
                JsonObject hr = last("hr", uid);
                added.add(sample("bp", uid, now, "value_high", s(b, "value_high"), "value_low", s(b, "value_low"), "heart_rate", s(hr, "value")));
                break;
            }
            case "sp":
                added.add(sample("sp", uid, now, "value", s(b, "step"), "distance", s(b, "distance"), "calories", s(b, "calories"), "steps", s(b, "steps")));
                break;
            case "sl": {
                String date = s(b, "date").isEmpty() ? time(now).substring(0, 10) : s(b, "date");
                of("sl", uid).stream().filter(o -> s(o, "_date").equals(date)).forEach(t("sl")::remove);
                JsonObject o = sample("sl", uid, now, "value", s(b, "totalTime"), "time_deep", s(b, "restfulTime"), "time_light", s(b, "lightTime"),
                    "time_awake", s(b, "soberTime"), "time_rem", s(b, "remTime"), "_date", date);
                o.add("type", sel(s(b, "type"), s(b, "type").equals("long") ? "长睡眠" : "小睡"));
                JsonArray lines = new JsonArray();
                for (JsonElement e : arr(b.get("details"))) {
                    JsonObject x = e.getAsJsonObject(), l = new JsonObject();
                    int t = i(x, "type");
                    l.add("type", t >= 0 && t < SLEEP.length ? sel(SLEEP[t][0], SLEEP[t][1]) : sel(s(x, "type"), ""));
                    for (String k : new String[] {"startTime", "endTime", "totalTime"}) l.addProperty(k, s(x, k));
                    lines.add(l);
                }
                o.add("lines", lines);
                break;
            }
            default:
                added.add(sample(m[0], uid, now, "value", s(b, "value")));
        }
        List<String> bad = added.stream().filter(o -> !normal(m[0], o)).map(o -> shown(m[0], o) + m[4]).collect(Collectors.toList());
        if (!bad.isEmpty()) message(uid, "warning", m[3] + "异常", "您的" + m[3] + " " + String.join("、", bad) + " 超出正常范围，请注意。");
        return null;
    }

    JsonObject order(int uid, JsonObject b) {
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement e : arr(b.get("order_line"))) {
            JsonObject l = e.getAsJsonObject(), p = null, v = null, o = new JsonObject();
            for (JsonElement pe : data.getAsJsonArray("products"))
                for (JsonElement ve : pe.getAsJsonObject().getAsJsonArray("product_variant_ids"))
                    if (s(ve.getAsJsonObject(), "id").equals(s(l, "product_id"))) {
                        p = pe.getAsJsonObject();
                        v = ve.getAsJsonObject();
                    }
            if (v == null) throw err("商品不存在");
            int q = i(l, "product_uom_qty");
            o.addProperty("id", ++seq);
            o.addProperty("product_id", i(l, "product_id"));
            o.addProperty("name", s(p, "name") + " " + s(v, "name"));
            o.addProperty("image", resolve(p, "image").get("image").getAsString());
            o.addProperty("product_uom_qty", q);
            o.addProperty("price_unit", s(v, "list_price"));
            lines.add(o);
            total = total.add(new BigDecimal(s(v, "list_price")).multiply(BigDecimal.valueOf(q)));
            count += q;
        }
        if (lines.isEmpty()) throw err("请选择商品");
        JsonObject o = new JsonObject();
        for (String k : new String[] {"note", "receiver_name", "receiver_phone", "receiver_province", "receiver_city", "receiver_district", "receiver_address"})
            o.addProperty(k, s(b, k));
        o.addProperty("amount_total", money(total));
        o.addProperty("product_count", "" + count);
        o.add("order_status", sel("paying", "待付款"));
        o.addProperty("date_order", time(now()));
        o.add("order_line", lines);
        add("order", uid, o).addProperty("name", String.format("SO%05d", id(o)));
        return pub(o);
    }

    JsonElement address(JsonObject a, JsonObject b, int uid) {
        for (String k : new String[] {"name", "phone", "address"}) a.addProperty(k, s(b, k));
        for (String k : new String[] {"province", "city", "district"}) {
            JsonObject r = new JsonObject();
            int id = i(b, k + "_id");
            r.addProperty("id", id);
            r.addProperty("name", regions.getOrDefault(id, ""));
            a.add(k + "_id", r);
            a.addProperty(k, id);
        }
        boolean def = b.has("default") && b.get("default").getAsBoolean();
        a.addProperty("is_default", def);
        if (def) for (JsonObject o : of("address", uid)) if (o != a) o.addProperty("is_default", false);
        return null;
    }

    JsonObject member(JsonObject l) {
        JsonObject o = pub(l), u = userById(i(l, "_member"));
        o.addProperty("member_name", s(u, "name"));
        o.addProperty("member_mobile", s(u, "login"));
        o.addProperty("member_image_1920", s(u, "image_1920"));
        return o;
    }

    JsonObject tongue(JsonObject t) {
        JsonObject o = pub(t), u = userById(i(t, "_uid")), r = new JsonObject();
        String g = s(u, "user_gender"), age = "";
        try {
            age = "" + Period.between(LocalDate.parse(s(u, "user_birthday").split(" ")[0]), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
        }
        r.addProperty("id", id(u));
        for (String k : new String[] {"user_name", "height", "weight", "login"}) r.addProperty(k, s(u, k));
        r.addProperty("user_age", age);
        r.add("user_gender", sel(g, g.equals("male") ? "男" : g.equals("female") ? "女" : ""));
        o.add("user_id", r);
        o.addProperty("user_age", age);
        return o;
    }

    JsonObject userOf(String mobile) {
        JsonObject u = find("user", "login", mobile);
        if (u != null) return u;
        u = new JsonObject();
        fill(u, "user_name", "user_gender", "user_birthday", "height", "weight", "blood_type", "sbp", "dbp", "image_1920");
        u.addProperty("name", mobile);
        u.addProperty("login", mobile);
        u.addProperty("balance", "0.00");
        return add("user", 0, u);
    }

    JsonObject userById(int id) { return find("user", "id", "" + id); }

    void checkCode(String mobile, String code) {
        Code c = sms.get(mobile);
        if (c == null || !c.code.equals(code) || now() > c.until) throw err("验证码错误");
        sms.remove(mobile);
    }

    void message(int uid, String type, String name, String content) {
        JsonObject o = new JsonObject();
        o.add("type", sel(type, type.equals("remind") ? "提醒" : "警告"));
        o.addProperty("name", name);
        o.add("status", sel("unread", "未读"));
        o.addProperty("content", content);
        o.addProperty("create_at", time(now()));
        add("message", uid, o);
    }

    void balance(int uid, String type, String typeName, String name, BigDecimal amount) {
        JsonObject o = new JsonObject();
        o.add("type", sel(type, typeName));
        o.addProperty("name", name);
        o.addProperty("amount", money(amount));
        o.addProperty("create_at", time(now()));
        add("balance", uid, o);
    }

    JsonObject sample(String k, int uid, long t, String... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.addProperty(kv[n], kv[n + 1]);
        o.addProperty("sync_time", time(t));
        o.addProperty("_t", t);
        return add(k, uid, o);
    }

    JsonObject add(String table, int uid, JsonObject o) {
        o.addProperty("id", ++seq);
        o.addProperty("_uid", uid);
        if (!o.has("_t")) o.addProperty("_t", now());
        t(table).add(o);
        return o;
    }

    List<JsonObject> t(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }

    List<JsonObject> of(String table, int uid) {
        return t(table).stream().filter(o -> i(o, "_uid") == uid)
            .sorted(Comparator.comparingLong((JsonObject o) -> o.get("_t").getAsLong()).thenComparingInt(BackendServer::id).reversed())
            .collect(Collectors.toList());
    }

    JsonObject find(String table, String key, String value) {
        return t(table).stream().filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
    }

    JsonObject row(String table, int uid, String id) {
        return of(table, uid).stream().filter(o -> s(o, "id").equals(id)).findFirst().orElseThrow(() -> err("记录不存在"));
    }

    JsonElement remove(String table, int uid, String id) {
        t(table).remove(row(table, uid, id));
        return null;
    }

    JsonObject last(String k, int sid) {
        List<JsonObject> l = of(k, sid);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject resolve(JsonObject o, String k) {
        JsonObject c = o.deepCopy();
        if (!s(c, k).startsWith("http")) c.addProperty(k, baseUrl() + s(c, k));
        return c;
    }

    String token() { return UUID.randomUUID().toString().replace("-", ""); }

    static String arg(String p, String pattern) {
        String[] a = p.split("/"), b = pattern.split("/");
        if (a.length != b.length) return null;
        String r = null;
        for (int n = 0; n < a.length; n++) {
            if (b[n].equals("*")) r = a[n];
            else if (!b[n].equals(a[n])) return null;
        }
        return r;
    }

    static boolean normal(String k, JsonObject o) {
        double v = d(o, "value");
        switch (k) {
            case "hr": return v >= 60 && v <= 100;
            case "bo": return v >= 95 && v <= 100;
            case "bp": return d(o, "value_high") < 140 && d(o, "value_low") < 90;
            case "st": return v < 80;
            default: return true;
        }
    }

    static String shown(String k, JsonObject o) { return k.equals("bp") ? s(o, "value_high") + "/" + s(o, "value_low") : s(o, "value"); }

    static TreeMap<String, List<JsonObject>> hours(List<JsonObject> l) {
        return l.stream().collect(Collectors.groupingBy(o -> s(o, "sync_time").substring(11, 13) + ":00", TreeMap::new, Collectors.toList()));
    }

    static DoubleSummaryStatistics stats(List<JsonObject> l, String k) { return l.stream().mapToDouble(o -> d(o, k)).summaryStatistics(); }

    static JsonArray arr(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        return e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(e.getAsString()).getAsJsonArray();
    }

    static JsonObject pub(JsonObject o) {
        JsonObject c = o.deepCopy();
        o.keySet().stream().filter(k -> k.startsWith("_")).forEach(c::remove);
        return c;
    }

    static JsonArray pubs(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(o -> a.add(pub(o)));
        return a;
    }

    static JsonObject sel(String option, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("option", option);
        o.addProperty("name", name);
        return o;
    }

    static void fill(JsonObject o, String... keys) { for (String k : keys) if (!o.has(k)) o.addProperty(k, ""); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) { return s(o, k).isEmpty() ? 0 : Double.parseDouble(s(o, k)); }

    static int i(JsonObject o, String k) { return (int) d(o, k); }

    static int id(JsonObject o) { return i(o, "id"); }

    static String fmt(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static long now() { return System.currentTimeMillis(); }

    static String time(long t) { return TF.format(Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault())); }

    static Err err(String msg) { return new Err(1, msg); }
}

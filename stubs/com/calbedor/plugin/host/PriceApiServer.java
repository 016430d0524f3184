/*
 * Each request goes through handle, which merges the query string and any POST body (form-encoded
 * or multipart) into one field map and collects uploaded files separately. Under the class lock,
 * it then either returns stored invoice bytes or passes the path to route, which matches on the
 * path suffix and calls a handler that reads, and sometimes changes, the shared JSON tree in data.
 * Handlers build their replies with ok or fail; an unknown path gets a 404 with returncode 404.
 * Lookups scan the tables linearly, and num turns a missing or malformed number into 0. start runs
 * reset before it listens, and reset replaces the whole tree and clears the stored invoices.
 */
package com.calbedor.plugin.host;

import com.calbedor.mainlib.common.util.SignHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the car-price API servers (the *.carportal.example hosts of UrlConstant,
 * price-api.example and carprice-api.example), which can't be had: a small
 * working replacement on 127.0.0.1 (JDK HttpServer, port 0), in memory, seeded from
 * price-api.json beside this file. It filters, sorts and pages the price posts, computes spec
 * averages, price charts and spec groups, serves a post's detail and a user's posts, saves and
 * updates posts, stores uploaded invoices, counts visitors, lists dealers by city, provinces,
 * server time, whether a user may publish, a spec's tax figures and the car catalogue (brands,
 * series, specs) of the host's car lists. It prints every request.
 * {@link #start()} starts it once and sets {@code api.base}; {@link #reset()} goes back to the seed.
 */
public class PriceApiServer {

    /** Keys the servants sign with (placeholders as written in the plug-in, and the host's). */
    private static final String PUBLISH_KEY = "YOUR_SIGN_KEY";
    private static final String UPLOAD_KEY = "YOUR_APP_KEY";
    private static final int NOT_LOGGED_IN = 2010;
    private static final int BAD_SIGN = 1001;

    private static HttpServer server;
    private static String base;
    private static JsonObject data;
    private static final Map<String, byte[]> invoices = new HashMap<>();

    /** Starts the server once (later calls only set api.base again) and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            reset();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", PriceApiServer::handle);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "price-api");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            System.out.println("PriceApiServer: listening on " + base);
        }
        System.setProperty("api.base", base);
        return base;
    }

    /** Drops every change: the data is the seed again. */
    public static synchronized void reset() {
        try (InputStream in = PriceApiServer.class.getResourceAsStream("price-api.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        invoices.clear();
    }

    /** The private-letter choice (PrivateLetterAuthority's type) the user last sent, or -1 if none. */
    public static synchronized int allowAsk(int userId) {
        JsonObject user = byId("users", userId);
        return user != null && user.has("allowask") ? user.get("allowask").getAsInt() : -1;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> files = new HashMap<>();
        if ("POST".equals(ex.getRequestMethod())) {
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), q, files);
            } else {
                q.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
        }
        int status = 200;
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        synchronized (PriceApiServer.class) {
            JsonObject reply = null;
            if (path.startsWith("/invoice/")) {
                out = invoices.get(path.substring("/invoice/".length()));
                contentType = "image/jpeg";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                reply = route(path, q, files);
                if (reply == null) {
                    status = 404;
                    reply = fail(404, "no such endpoint");
                }
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
            System.out.println("PriceApiServer: " + ex.getRequestMethod() + " " + ex.getRequestURI()
                    + (body.length > 0 && files.isEmpty() ? " " + new String(body, StandardCharsets.UTF_8) : "")
                    + (files.isEmpty() ? "" : " files=" + files.keySet())
                    + " -> " + status + (reply != null && reply.has("returncode") ? " returncode=" + reply.get("returncode") : ""));
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static JsonObject route(String path, Map<String, String> q, Map<String, byte[]> files) {
        if (path.endsWith("/cars/seriespricelist")) {
            return priceList(q, false);
        } else if (path.endsWith("/cars/specpricelist")) {
            return priceList(q, true);
        } else if (path.endsWith("/cars/specgrouplist")) {
            return specGroups(q);
        } else if (path.endsWith("/cars/ownerpricecinfo")) {
            return detail(q);
        } else if (path.endsWith("/User/getusercarpricelist.ashx")) {
            return userPosts(q);
        } else if (path.endsWith("/api/carprice/SavePrice")) {
            return savePost(q, false);
        } else if (path.endsWith("/api/carprice/UpdatePrice")) {
            return savePost(q, true);
        } else if (path.endsWith("/api/carprice/UploadInvoices")) {
            return uploadInvoice(q, files);
        } else if (path.endsWith("/api/carprice/addVisitor")) {
            return addVisitor(q);
        } else if (path.endsWith("/alibi/alibidealerlist")) {
            return dealers(q);
        } else if (path.endsWith("/cars/brands")) {
            return brands();
        } else if (path.endsWith("/cars/seriesprice")) {
            return seriesOfBrand(q);
        } else if (path.endsWith("/cars/specslist")) {
            return specsOfSeries(q);
        } else if (path.endsWith("/news/province")) {
            JsonObject result = new JsonObject();
            result.add("provinces", data.get("provinces").deepCopy());
            JsonObject r = ok(result);
            r.addProperty("returncode", "0");
            return r;
        } else if (path.endsWith("/mobile/timestamp.ashx")) {
            JsonObject result = new JsonObject();
            result.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
            return ok(result);
        } else if (path.endsWith("/User/GetIspublishCarPrice.ashx")) {
            JsonObject user = userByToken(q.get("auth"));
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            JsonObject result = new JsonObject();
            result.addProperty("iscanpublishprice", user.get("canpublish").getAsInt());
            return ok(result);
        } else if (path.endsWith("/cars/getcarrefprice")) {
            return tax(q);
        } else if (path.endsWith("/api/user/PrivateLetterAuthority")) {
            if (!signed(q, SignHelper.KEY)) {
                return fail(BAD_SIGN, "签名错误");
            }
            JsonObject user = userByToken(q.get("authorization"));
            if (user == null) {
                return fail(NOT_LOGGED_IN, "请先登录");
            }
            user.addProperty("allowask", num(q.get("type")));
            return ok(null);
        }
        return null;
    }

    // ---- the price posts ----

    private static JsonObject priceList(Map<String, String> q, boolean bySpec) {
        int specId = num(q.get("sp"));
        int seriesId = num(q.get("ss"));
        int city = num(q.get("c"));
        int order = num(q.get("o"));
        int invoice = num(q.get("i"));
        int size = Math.max(1, num(q.get("s")));
        int page = Math.max(1, num(q.get("p")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : objects("posts")) {
            JsonObject spec = byId("specs", post.get("specid").getAsInt());
            boolean match = bySpec ? spec.get("id").getAsInt() == specId : spec.get("seriesid").getAsInt() == seriesId;
            if (match && (city == 0 || post.get("cityid").getAsInt() == city)
                    && (invoice != 1 || post.get("haveinvoice").getAsInt() == 1)) {
                rows.add(post);
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparing(p -> str(p, "boughtdate"));
        Comparator<JsonObject> byPrice = Comparator.comparing(p -> new BigDecimal(str(p, "nakedprice")));
        Comparator<JsonObject> byId = Comparator.comparing(p -> p.get("id").getAsInt());
        switch (order) {
            case 2:
                rows.sort(byDate.thenComparing(byId));
                break;
            case 3:
                rows.sort(byPrice.reversed().thenComparing(byId));
                break;
            case 4:
                rows.sort(byPrice.thenComparing(byId));
                break;
            default:
                rows.sort(byDate.reversed().thenComparing(byId.reversed()));
        }
        JsonObject result = new JsonObject();
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        result.addProperty("isloadmore", to < rows.size() ? 1 : 0);
        if (bySpec) {
            JsonObject spec = byId("specs", specId);
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal min = null;
            BigDecimal max = null;
            for (JsonObject p : rows) {
                BigDecimal v = new BigDecimal(str(p, "nakedprice"));
                sum = sum.add(v);
                min = min == null || v.compareTo(min) < 0 ? v : min;
                max = max == null || v.compareTo(max) > 0 ? v : max;
            }
            result.addProperty("averagenum", rows.size());
            result.addProperty("averageprice", rows.isEmpty() ? "0.00"
                    : sum.divide(BigDecimal.valueOf(rows.size()), 2, RoundingMode.HALF_UP).toPlainString());
            result.addProperty("specprice", spec == null ? "0" : str(spec, "price"));
            JsonArray chart = new JsonArray();
            if (min != null) {
                // one bucket per whole 万 from the lowest to the highest price
                int lo = min.intValue();
                int hi = max.intValue();
                for (int b = lo; b <= hi; b++) {
                    int n = 0;
                    for (JsonObject p : rows) {
                        if (new BigDecimal(str(p, "nakedprice")).intValue() == b) {
                            n++;
                        }
                    }
                    JsonObject bucket = new JsonObject();
                    bucket.addProperty("pricescope", b + "-" + (b + 1));
                    bucket.addProperty("percent", BigDecimal.valueOf(n * 100L)
                            .divide(BigDecimal.valueOf(rows.size()), 1, RoundingMode.HALF_UP).toPlainString());
                    bucket.addProperty("pricenum", n);
                    chart.add(bucket);
                }
            }
            result.add("chartprice", chart);
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : rows.subList(from, to)) {
            JsonObject spec = byId("specs", p.get("specid").getAsInt());
            JsonObject user = byId("users", p.get("memberid").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("Id", p.get("id").getAsInt());
            row.addProperty("userid", user.get("id").getAsInt());
            row.addProperty("username", str(user, "name"));
            row.addProperty("userimage", str(user, "icon"));
            row.addProperty("isauth", user.get("isauth").getAsInt());
            row.addProperty("carname", carName(spec));
            row.addProperty("posttime", str(p, "posttime"));
            row.addProperty("haveinvoice", p.get("haveinvoice").getAsInt());
            row.addProperty("specid", spec.get("id").getAsInt());
            row.addProperty("specname", str(spec, "name"));
            row.addProperty("nakedprice", str(p, "nakedprice"));
            row.addProperty("fctprice", str(spec, "price"));
            row.addProperty("fullprice", fullPrice(p));
            row.addProperty("boughtdate", str(p, "boughtdate"));
            row.addProperty("boughtaddress", cityName(p.get("cityid").getAsInt()));
            list.add(row);
        }
        result.add("list", list);
        return ok(result);
    }

    private static JsonObject specGroups(Map<String, String> q) {
        int seriesId = num(q.get("ss"));
        int city = num(q.get("c"));
        Map<String, JsonArray> groups = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject spec : objects("specs")) {
            if (spec.get("seriesid").getAsInt() != seriesId) {
                continue;
            }
            int count = 0;
            BigDecimal min = null;
            BigDecimal max = null;
            for (JsonObject p : objects("posts")) {
                if (p.get("specid").getAsInt() == spec.get("id").getAsInt()
                        && (city == 0 || p.get("cityid").getAsInt() == city)) {
                    BigDecimal v = new BigDecimal(str(p, "nakedprice"));
                    count++;
                    min = min == null || v.compareTo(min) < 0 ? v : min;
                    max = max == null || v.compareTo(max) > 0 ? v : max;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("specid", spec.get("id").getAsInt());
            row.addProperty("specname", str(spec, "name"));
            row.addProperty("ownercount", count);
            row.addProperty("pricescope", min == null ? "" : min.toPlainString() + "-" + max.toPlainString());
            row.addProperty("specprice", str(spec, "price"));
            groups.computeIfAbsent(str(spec, "year"), k -> new JsonArray()).add(row);
        }
        JsonArray specgroup = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("groupname", g.getKey());
            group.addProperty("type", "1");
            group.add("speclist", g.getValue());
            specgroup.add(group);
        }
        JsonObject result = new JsonObject();
        result.add("specgroup", specgroup);
        return ok(result);
    }

    private static JsonObject detail(Map<String, String> q) {
        JsonObject p = byId("posts", num(q.get("p")));
        if (p == null) {
            return fail(1, "报价不存在");
        }
        JsonObject spec = byId("specs", p.get("specid").getAsInt());
        JsonObject series = byId("series", spec.get("seriesid").getAsInt());
        JsonObject user = byId("users", p.get("memberid").getAsInt());
        JsonObject r = new JsonObject();
        r.addProperty("specintropage", "https://dealer.carportal.example/spec/" + spec.get("id").getAsInt() + ".html");
        r.addProperty("memberid", user.get("id").getAsInt());
        r.addProperty("membername", str(user, "name"));
        r.addProperty("membericon", str(user, "icon"));
        r.addProperty("isauth", user.get("isauth").getAsInt());
        r.addProperty("authlevel", user.get("authlevel").getAsInt());
        r.addProperty("seriesname", str(series, "name"));
        r.addProperty("carname", carName(spec));
        r.addProperty("copa", str(p, "salespack"));
        r.addProperty("posttime", str(p, "posttime"));
        r.addProperty("haveinvoice", p.get("haveinvoice").getAsInt());
        r.addProperty("invoiceurl", str(p, "invoice").isEmpty() ? "" : base + "/invoice/" + str(p, "invoice"));
        r.addProperty("status", p.get("status").getAsInt());
        r.addProperty("askcount", p.get("askcount").getAsInt());
        JsonObject pm = new JsonObject();
        pm.addProperty("brandid", series.get("brandid").getAsInt());
        pm.addProperty("seriesid", series.get("id").getAsInt());
        pm.addProperty("specid", spec.get("id").getAsInt());
        pm.addProperty("specname", str(spec, "name"));
        pm.addProperty("specstate", spec.get("specstate").getAsInt());
        pm.addProperty("nakedprice", str(p, "nakedprice"));
        pm.addProperty("fctprice", str(spec, "price"));
        pm.addProperty("fullprice", fullPrice(p));
        pm.addProperty("promotionplan", str(p, "salespack"));
        JsonArray fees = new JsonArray();
        String[][] names = {{"purchasetax", "购置税"}, {"insurer", "商业保险"}, {"usetax", "车船使用税"},
                {"trafficinsurance", "交强险"}, {"licensefee", "上牌费用"}};
        for (String[] n : names) {
            fees.add(fee(n[1], str(p, n[0])));
        }
        for (JsonElement other : othersOf(p)) {
            JsonObject o = other.getAsJsonObject();
            fees.add(fee(str(o, "otherTxt"), str(o, "otherValue")));
        }
        pm.add("detailfee", fees);
        r.add("pricemessage", pm);
        JsonObject bm = new JsonObject();
        bm.addProperty("boughtdate", str(p, "boughtdate"));
        bm.addProperty("boughtaddress", cityName(p.get("cityid").getAsInt()));
        bm.addProperty("boughtevaluate", p.get("feellevel").getAsInt());
        bm.addProperty("boughtfeel", str(p, "feelcontent"));
        bm.addProperty("provinceId", p.get("provinceid").getAsInt());
        bm.addProperty("cityid", p.get("cityid").getAsInt());
        r.add("boughtmessage", bm);
        JsonObject d = byId("dealers", p.get("dealerid").getAsInt());
        if (d != null) {
            JsonObject dm = new JsonObject();
            dm.addProperty("dealereid", d.get("id").getAsInt());
            dm.addProperty("dealername", str(d, "name"));
            dm.addProperty("dealersite", str(d, "address"));
            dm.addProperty("dealerlat", str(d, "lat"));
            dm.addProperty("dealerlon", str(d, "lon"));
            dm.addProperty("issalespromotion", d.get("issalespromotion").getAsInt());
            dm.addProperty("sellingrange", d.get("sellingrange").getAsInt());
            dm.addProperty("sellingrangename", str(d, "sellingrangename"));
            dm.addProperty("dealertelephone", str(d, "phone"));
            r.add("dealermessage", dm);
        }
        return ok(r);
    }

    private static JsonObject userPosts(Map<String, String> q) {
        JsonObject user = userByToken(q.get("auth"));
        if (user == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : objects("posts")) {
            if (p.get("memberid").getAsInt() == user.get("id").getAsInt()) {
                mine.add(p);
            }
        }
        mine.sort(Comparator.comparing((JsonObject p) -> str(p, "posttime")).thenComparing(p -> p.get("id").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject p : mine) {
            JsonObject spec = byId("specs", p.get("specid").getAsInt());
            JsonObject series = byId("series", spec.get("seriesid").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("carpriceid", p.get("id").getAsInt());
            row.addProperty("seriesid", series.get("id").getAsInt());
            row.addProperty("specId", spec.get("id").getAsInt());
            row.addProperty("seriesname", str(series, "name"));
            row.addProperty("specname", str(spec, "name"));
            row.addProperty("posttime", str(p, "posttime"));
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return ok(result);
    }

    private static JsonObject savePost(Map<String, String> q, boolean update) {
        if (!signed(q, PUBLISH_KEY)) {
            return fail(BAD_SIGN, "签名错误");
        }
        JsonObject user = userByToken(q.get("uc_ticket"));
        if (user == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        if (user.get("canpublish").getAsInt() != 1) {
            return fail(3, "您暂时不能发布报价");
        }
        JsonObject spec = byId("specs", num(q.get("SpecId")));
        if (spec == null) {
            return fail(2, "请选择车型");
        }
        JsonObject post;
        if (update) {
            post = byId("posts", num(q.get("carPriceId")));
            if (post == null || post.get("memberid").getAsInt() != user.get("id").getAsInt()) {
                return fail(4, "报价不存在");
            }
        } else {
            post = new JsonObject();
            int id = 0;
            for (JsonObject p : objects("posts")) {
                id = Math.max(id, p.get("id").getAsInt());
            }
            post.addProperty("id", id + 1);
            post.addProperty("memberid", user.get("id").getAsInt());
            post.addProperty("status", 3);
            post.addProperty("askcount", 0);
            post.addProperty("visitors", 0);
            data.getAsJsonArray("posts").add(post);
        }
        BigDecimal yuan;
        try {
            yuan = new BigDecimal(q.getOrDefault("nakedPrice", "0"));
        } catch (NumberFormatException e) {
            return fail(2, "请填写裸车价");
        }
        post.addProperty("specid", spec.get("id").getAsInt());
        post.addProperty("cityid", num(q.get("cityId")));
        post.addProperty("provinceid", num(q.get("provinceId")));
        post.addProperty("dealerid", num(q.get("dealerId")));
        post.addProperty("nakedprice", yuan.divide(BigDecimal.valueOf(10000), 2, RoundingMode.HALF_UP).toPlainString());
        for (String[] k : new String[][]{{"purchaseTax", "purchasetax"}, {"insurer", "insurer"}, {"useTax", "usetax"},
                {"trafficInsurance", "trafficinsurance"}, {"licenseFee", "licensefee"}, {"buycartime", "boughtdate"}}) {
            post.addProperty(k[1], q.getOrDefault(k[0], ""));
        }
        String others = q.getOrDefault("others", "");
        post.addProperty("others", others == null || others.isEmpty() ? "[]" : others);
        // the plug-in URL-encodes these two before the form encoding
        post.addProperty("salespack", decode(q.getOrDefault("salesPack", "")));
        post.addProperty("feelcontent", decode(q.getOrDefault("feelContent", "")));
        post.addProperty("feellevel", num(q.get("feellevel")));
        String invoice = q.getOrDefault("invoiceUrl", "");
        String prefix = base + "/invoice/";
        post.addProperty("invoice", invoice.startsWith(prefix) ? invoice.substring(prefix.length()) : invoice);
        post.addProperty("haveinvoice", invoice.isEmpty() ? 0 : 1);
        post.addProperty("posttime", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        JsonObject result = new JsonObject();
        result.addProperty("carpriceid", post.get("id").getAsInt());
        JsonObject r = ok(result);
        r.addProperty("message", update ? "修改成功" : "发布成功");
        return r;
    }

    private static JsonObject uploadInvoice(Map<String, String> q, Map<String, byte[]> files) {
        if (!signed(q, UPLOAD_KEY)) {
            return fail(BAD_SIGN, "签名错误");
        }
        if (userByToken(q.get("uc_ticket")) == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        byte[] image = files.get("imagefile");
        if (image == null || image.length == 0) {
            return fail(2, "没有图片");
        }
        String name = "inv-" + (invoices.size() + 1) + "-" + md5(image).substring(0, 8) + ".jpg";
        invoices.put(name, image);
        JsonObject r = new JsonObject();
        r.addProperty("returncode", 0);
        r.addProperty("message", "上传成功");
        r.addProperty("result", base + "/invoice/" + name);
        return r;
    }

    /** carPriceId is the post, carPriceUid its owner (the member id); type 3 is an ask. */
    private static JsonObject addVisitor(Map<String, String> q) {
        if (!signed(q, SignHelper.KEY)) {
            return fail(BAD_SIGN, "签名错误");
        }
        JsonObject p = byId("posts", num(q.get("carPriceId")));
        if (p == null || p.get("memberid").getAsInt() != num(q.get("carPriceUid"))) {
            return fail(1, "报价不存在");
        }
        p.addProperty("visitors", p.get("visitors").getAsInt() + 1);
        if (num(q.get("visitorType")) == 3) {
            p.addProperty("askcount", p.get("askcount").getAsInt() + 1);
        }
        JsonObject result = new JsonObject();
        result.addProperty("asknum", p.get("askcount").getAsInt());
        return ok(result);
    }

    private static JsonObject dealers(Map<String, String> q) {
        int city = num(q.get("c"));
        JsonObject spec = byId("specs", num(q.get("sp")));
        int brand = spec == null ? 0 : byId("series", spec.get("seriesid").getAsInt()).get("brandid").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject d : objects("dealers")) {
            boolean sells = spec == null;
            for (JsonElement b : d.getAsJsonArray("brandids")) {
                sells |= b.getAsInt() == brand;
            }
            if (sells && (city == 0 || d.get("cityid").getAsInt() == city)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", d.get("id").getAsInt());
                row.addProperty("name", str(d, "name"));
                list.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return ok(result);
    }

    // ---- the car catalogue of the host's brand, series and spec lists ----

    /** Every brand, grouped under its letter (A to Z). */
    private static JsonObject brands() {
        Map<String, JsonArray> letters = new TreeMap<>();
        for (JsonObject b : objects("brands")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", b.get("id").getAsInt());
            row.addProperty("name", str(b, "name"));
            row.addProperty("imgurl", str(b, "imgurl"));
            letters.computeIfAbsent(str(b, "letter"), k -> new JsonArray()).add(row);
        }
        JsonArray brandlist = new JsonArray();
        for (Map.Entry<String, JsonArray> l : letters.entrySet()) {
            JsonObject letter = new JsonObject();
            letter.addProperty("letter", l.getKey());
            letter.add("list", l.getValue());
            brandlist.add(letter);
        }
        JsonObject result = new JsonObject();
        result.add("brandlist", brandlist);
        return ok(result);
    }

    /** The series of brand b, grouped under their makers. */
    private static JsonObject seriesOfBrand(Map<String, String> q) {
        int brandId = num(q.get("b"));
        Map<String, JsonArray> makers = new LinkedHashMap<>();
        for (JsonObject s : objects("series")) {
            if (s.get("brandid").getAsInt() != brandId) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", s.get("id").getAsInt());
            row.addProperty("name", str(s, "name"));
            row.addProperty("imgurl", str(s, "imgurl"));
            row.addProperty("levelname", str(s, "levelname"));
            row.addProperty("price", str(s, "price"));
            makers.computeIfAbsent(str(s, "fctname"), k -> new JsonArray()).add(row);
        }
        JsonArray fctlist = new JsonArray();
        for (Map.Entry<String, JsonArray> m : makers.entrySet()) {
            JsonObject maker = new JsonObject();
            maker.addProperty("name", m.getKey());
            maker.add("serieslist", m.getValue());
            fctlist.add(maker);
        }
        JsonObject result = new JsonObject();
        result.add("fctlist", fctlist);
        return ok(result);
    }

    /** The specs of series ss, grouped by model year, newest first. */
    private static JsonObject specsOfSeries(Map<String, String> q) {
        int seriesId = num(q.get("ss"));
        Map<String, JsonArray> years = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject spec : objects("specs")) {
            if (spec.get("seriesid").getAsInt() != seriesId) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", spec.get("id").getAsInt());
            row.addProperty("name", str(spec, "name"));
            row.addProperty("price", str(spec, "price"));
            years.computeIfAbsent(str(spec, "year"), k -> new JsonArray()).add(row);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> y : years.entrySet()) {
            JsonObject year = new JsonObject();
            year.addProperty("name", y.getKey());
            year.add("speclist", y.getValue());
            list.add(year);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return ok(result);
    }

    /**
     * Purchase tax = price / (1 + VAT) x rate (VAT 17%, 16% from 2018-05-01, 13% from 2019-04-01;
     * rate 10%, for 1.6 L and smaller 5% in 2016 and 7.5% in 2017); use tax by displacement;
     * compulsory insurance 950 (under 6 seats) or 1100. pr is in 万 (or in yuan when over 10000).
     */
    private static JsonObject tax(Map<String, String> q) {
        JsonObject spec = byId("specs", num(q.get("sid")));
        if (spec == null) {
            return fail(1, "车型不存在");
        }
        double price;
        try {
            price = Double.parseDouble(q.getOrDefault("pr", "0"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        double yuan = price > 10000 ? price : price * 10000;
        String tm = q.getOrDefault("tm", "");
        tm = tm == null || tm.isEmpty() ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) : tm;
        double vat = tm.compareTo("2019-04-01") >= 0 ? 0.13 : tm.compareTo("2018-05-01") >= 0 ? 0.16 : 0.17;
        double dsp = spec.get("displacement").getAsDouble();
        double rate = 0.10;
        if (dsp <= 1.6 && tm.startsWith("2016")) {
            rate = 0.05;
        } else if (dsp <= 1.6 && tm.startsWith("2017")) {
            rate = 0.075;
        }
        int[] useTax = {300, 420, 480, 900, 1920, 3480, 5280};
        double[] upTo = {1.0, 1.6, 2.0, 2.5, 3.0, 4.0, 99};
        int use = 0;
        for (int i = 0; i < upTo.length; i++) {
            if (dsp <= upTo[i]) {
                use = useTax[i];
                break;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("purchasetax", String.valueOf(Math.round(yuan / (1 + vat) * rate)));
        result.addProperty("usetax", String.valueOf(use));
        result.addProperty("trafficinsurance", spec.get("seats").getAsInt() < 6 ? "950" : "1100");
        return ok(result);
    }

    // ---- helpers ----

    private static JsonObject ok(JsonObject result) {
        JsonObject r = new JsonObject();
        r.addProperty("returncode", 0);
        r.addProperty("message", "");
        if (result != null) {
            r.add("result", result);
        }
        return r;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("returncode", code);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject fee(String name, String fee) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("fee", fee == null || fee.isEmpty() ? "0" : fee);
        return f;
    }

    private static JsonArray othersOf(JsonObject post) {
        try {
            JsonElement e = JsonParser.parseString(str(post, "others"));
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** Naked price plus every fee, in 万 with two decimals. */
    private static String fullPrice(JsonObject p) {
        BigDecimal total = new BigDecimal(str(p, "nakedprice")).multiply(BigDecimal.valueOf(10000));
        for (String k : new String[]{"purchasetax", "insurer", "usetax", "trafficinsurance", "licensefee"}) {
            total = total.add(money(str(p, k)));
        }
        for (JsonElement other : othersOf(p)) {
            total = total.add(money(str(other.getAsJsonObject(), "otherValue")));
        }
        return total.divide(BigDecimal.valueOf(10000), 2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String carName(JsonObject spec) {
        return str(byId("series", spec.get("seriesid").getAsInt()), "name") + " " + str(spec, "name");
    }

    private static String cityName(int cityId) {
        for (JsonObject prov : objects("provinces")) {
            for (JsonElement c : prov.getAsJsonArray("citys")) {
                if (num(str(c.getAsJsonObject(), "id")) == cityId) {
                    String city = str(c.getAsJsonObject(), "name");
                    String province = str(prov, "name");
                    return province.equals(city) ? city : province + " " + city;
                }
            }
        }
        return "";
    }

    private static JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonObject u : objects("users")) {
            if (token.equals(str(u, "token"))) {
                return u;
            }
        }
        return null;
    }

    /** Whether _sign is MD5(key + sorted name/value pairs + key) over every other field. */
    private static boolean signed(Map<String, String> q, String key) {
        return q.containsKey("_sign") && SignHelper.sign(q, key).equalsIgnoreCase(q.get("_sign"));
    }

    private static List<JsonObject> objects(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject byId(String table, int id) {
        for (JsonObject o : objects(table)) {
            if (num(o.get("id").getAsString()) == id) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : new Gson().toJson(e);
    }

    private static int num(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
        return out;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            int n = head.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=\"")) {
                files.put(name, bytes);
            } else {
                fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

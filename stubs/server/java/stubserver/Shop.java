/*
 * Part of the stand-in for the app's backend server (see StubServer). The shop's state, loaded
 * from the data files and kept in memory while the server runs, and one method per API path.
 * Every answer is {"code","message","data"}: code "1000" on success, "1001" on a failure with a
 * Chinese message, "1002" when the token is missing or unknown.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;

final class Shop {
    static final String OK = "1000", FAIL = "1001", NO_LOGIN = "1002";

    /** A failure answer: its code and the message the app shows. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String message) {
            this(FAIL, message);
        }

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Api {
        JsonElement call(Req r);
    }

    // Order states kept in "status" (also sent to the app):
    static final String UNPAID = "1", TO_SHIP = "2", TO_RECEIVE = "3", DONE = "4", CANCELLED = "5";
    private static final String[] PAY_NAMES = {"", "支付宝", "微信支付", "货到付款"};
    private static final String[] ORDER_FIELDS = {"orderid", "trade_sn", "order_amountone", "order_amounttwo",
            "order_amountthree", "order_remarks", "express_name", "pay_name", "pay_time", "address_name",
            "address_mobile", "address_detail", "order_is_udelete", "order_is_ucomment", "status", "create_time"};
    private static final String[] ADDRESS_FIELDS = {"addr_name", "addr_mobile", "addr_detail", "province_name",
            "city_name", "area_name", "addr_postcode", "province_id", "city_id", "area_id"};

    private final File dir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final Map<String, Api> routes = new HashMap<>();

    private JsonObject config, pages, version;
    private JsonArray categories, banners, activities;
    private final Map<String, JsonObject> goods = new LinkedHashMap<>(), specs = new HashMap<>();
    private final List<String> recommend = new ArrayList<>(), keywords = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>(), messages = new ArrayList<>(), feedback = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>(), orders = new LinkedHashMap<>(),
            returns = new LinkedHashMap<>();
    /** token -> phone, phone -> last SMS code, "type:appid" -> phone. */
    private final Map<String, String> tokens = new HashMap<>(), sms = new HashMap<>(), binds = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId, pageSize;

    Shop(File dir) {
        this.dir = dir;
        route("/Api/user/reg", this::register);
        route("/Api/index/sms", this::sms);
        route("/Api/user/login", this::login);
        route("/Api/user/findUserPasswordInfo", this::resetPassword);
        route("/api/user/getAppidIsBindUserName", this::thirdLogin);
        route("/api/user/extendLogin", this::bindPhone);
        route("/api/user/getUserinfo", r -> userView(user(r), r.p("token")));
        route("/Api/user/updateUserInfo", this::updateUser);
        route("/api/user/addApiUserFeedbackInfo", this::feedback);
        route("/api/index/getVersionOneInfo", this::version);
        route("/Api/goods/getIndexListInfo", this::home);
        route("/Api/user/getRecommendGoodsListInfo", this::recommended);
        route("/Api/goods/getGoodsCategoryListInfo", this::categories);
        route("/Api/goods/getGoodsListInfo", this::goodsList);
        route("/Api/goods/getGoodsKeywordsListInfo", this::keywords);
        route("/Api/goods/getGoodsOneInfo", this::goodsDetail);
        route("/api/comment/getApiCommentListInfo", this::commentList);
        route("/api/comment/addUserOrderOneCommentInfo", this::addComments);
        route("/api/Collection/addUserCollectionOneInfo", this::collect);
        route("/api/Collection/getUserCollectionListInfo", this::collections);
        route("/api/message/getMessageListInfo", r -> {
            user(r);
            return array(page(messages, r.page()));
        });
        route("/api/cart/getShoppingCartListInfo", this::cartList);
        route("/api/cart/getShoppingCartPriceInfo", this::cartPrice);
        route("/api/cart/addShoppingSelectCartListInfo", this::cartSelect);
        route("/api/cart/addShoppingCartInfo", this::cartChange);
        route("/api/cart/addShoppingCartMoreInfo", this::cartAddSeveral);
        route("/api/cart/delShoppingCartInfo", this::cartDelete);
        route("/api/cart/getShoppingSelectCartListInfo", this::selectedLines);
        route("/api/UserAddress/getUserAddressListInfo", this::addresses);
        route("/api/UserAddress/addOrUpdateUserAddressInfo", this::saveAddress);
        route("/api/UserAddress/delUserAddressInfo", this::deleteAddress);
        route("/api/order/affirmOrderOneInfo", this::confirmOrder);
        route("/api/order/addApiOrderInfo", this::submitOrder);
        route("/api/order/editPaymentApiOrderInfo", this::payOrder);
        route("/api/userorder/getUserOrderListInfo", this::orderList);
        route("/api/userorder/getUserOrderOneInfo", r -> orderView(order(user(r), r.need("orderid"))));
        route("/api/userorder/updateUserOrderOneInfo", this::orderAction);
        route("/api/userorderreturn/addUserOrderReturnInfo", this::applyReturn);
        route("/api/Userorderreturn/getUserOrderReturnListInfo", this::returnList);
        route("/api/Userorderreturn/getUserOrderReturnOneInfo", this::returnDetail);
        load();
    }

    private void route(String path, Api api) {
        routes.put(path, api);
    }

    // ---------------------------------------------------------------- lifecycle and dispatch

    /** Back to the data files' state. */
    synchronized void load() {
        goods.clear(); specs.clear(); recommend.clear(); keywords.clear(); comments.clear(); messages.clear();
        feedback.clear(); users.clear(); orders.clear(); returns.clear(); tokens.clear(); sms.clear();
        binds.clear(); uploads.clear();
        nextId = 5000;
        config = read("config.json").getAsJsonObject();
        pageSize = config.get("page_size").getAsInt();
        pages = read("pages.json").getAsJsonObject();
        version = read("version.json").getAsJsonObject();
        JsonObject catalog = read("catalog.json").getAsJsonObject();
        categories = catalog.getAsJsonArray("categories");
        banners = catalog.getAsJsonArray("banners");
        activities = catalog.getAsJsonArray("activities");
        for (JsonObject g : objects(catalog.getAsJsonArray("goods"))) {
            goods.put(s(g, "goodsid"), g);
            for (JsonObject spec : objects(g.getAsJsonArray("specs"))) {
                spec.addProperty("goodsid", s(g, "goodsid"));
                specs.put(s(spec, "objectid"), spec);
            }
        }
        for (JsonElement e : catalog.getAsJsonArray("recommend")) recommend.add(e.getAsString());
        for (JsonElement e : catalog.getAsJsonArray("keywords")) keywords.add(e.getAsString());
        comments.addAll(objects(read("comments.json").getAsJsonArray()));
        messages.addAll(objects(read("messages.json").getAsJsonArray()));
        JsonObject account = read("account.json").getAsJsonObject();
        for (JsonObject u : objects(account.getAsJsonArray("users"))) users.put(s(u, "user_mobile"), u);
        for (JsonObject o : objects(account.getAsJsonArray("orders"))) {
            JsonObject u = users.get(s(o, "user_mobile"));
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject l : objects(o.getAsJsonArray("lines"))) {
                lines.add(detail(s(l, "detailid"), specs.get(s(l, "objectid")), toInt(s(l, "number"))));
            }
            o.remove("lines");
            fillOrder(o, address(u, s(o, "addressid")), lines);
        }
        for (JsonObject ret : objects(account.getAsJsonArray("returns"))) returns.put(s(ret, "returnid"), ret);
    }

    private JsonElement read(String name) {
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(dir, name).toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + new File(dir, name), e);
        }
    }

    /** The JSON answer for an API path, or null when no endpoint has that path. */
    synchronized String call(String path, Req r) {
        Api api = routes.get(path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
        if (api == null) return null;
        JsonObject out = new JsonObject();
        try {
            JsonElement data = api.call(r);
            out.addProperty("code", OK);
            out.addProperty("message", r.message == null ? "操作成功" : r.message);
            if (data != null) out.add("data", data);
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("message", f.getMessage());
        }
        return gson.toJson(out);
    }

    synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    // ---------------------------------------------------------------- users

    private JsonElement sms(Req r) {
        String phone = phone(r);
        if ("2".equals(r.p("type").trim()) && !users.containsKey(phone)) throw new Fail("该手机号未注册");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        sms.put(phone, code);
        // No SMS goes out: the code is only printed to the server's console and kept in sms, where
        // checkCode and smsCode read it. The real backend texts the code to the phone instead.
        System.out.println("[stub server] SMS code for " + phone + ": " + code);
        r.message = "验证码已发送";
        return null;
    }

    private JsonElement register(Req r) {
        String phone = phone(r), password = r.need("user_password"), code = r.need("code");
        if (users.containsKey(phone)) throw new Fail("该手机号已注册");
        checkCode(phone, code);
        JsonObject u = newUser(phone, password);
        r.message = "注册成功";
        return userView(u, newToken(u));
    }

    private JsonElement login(Req r) {
        String phone = r.need("user_mobile"), password = r.need("user_password");
        JsonObject u = users.get(phone);
        if (u == null) throw new Fail("用户不存在");
        if (!password.equals(s(u, "user_password"))) throw new Fail("密码错误");
        r.message = "登录成功";
        return userView(u, newToken(u));
    }

    private JsonElement resetPassword(Req r) {
        String phone = r.need("user_mobile"), code = r.need("code"), password = r.need("user_password");
        JsonObject u = users.get(phone);
        if (u == null) throw new Fail("用户不存在");
        checkCode(phone, code);
        u.addProperty("user_password", password);
        r.message = "密码修改成功";
        return null;
    }

    /** LOGINTHIRD: a bound platform account logs in; an unbound one gets empty fields (token ""). */
    private JsonElement thirdLogin(Req r) {
        String phone = binds.get(r.need("type") + ":" + r.need("appid"));
        if (phone == null) {
            r.message = "请绑定手机号";
            return obj("token", "", "user_username", "", "user_mobile", "", "user_pics", "", "user_ismessage", "1",
                    "user_gender", "");
        }
        JsonObject u = users.get(phone);
        r.message = "登录成功";
        return userView(u, newToken(u));
    }

    /** LOGINGNFOR: binds a platform account to a phone (registering the phone if it is new). */
    private JsonElement bindPhone(Req r) {
        String appid = r.need("appid"), type = r.need("type"), phone = phone(r);
        String password = r.need("user_password"), code = r.need("code");
        checkCode(phone, code);
        JsonObject u = users.get(phone);
        if (u == null) u = newUser(phone, password);
        else if (!password.equals(s(u, "user_password"))) throw new Fail("密码错误");
        binds.put(type + ":" + appid, phone);
        r.message = "绑定成功";
        return userView(u, newToken(u));
    }

    /** UPDATAUESR: name (required), optional user_gender, optional file part user_pics. */
    private JsonElement updateUser(Req r) {
        JsonObject u = user(r);
        u.addProperty("user_username", r.need("user_username"));
        if (!r.p("user_gender").trim().isEmpty()) u.addProperty("user_gender", r.p("user_gender").trim());
        Req.Upload pic = r.files.get("user_pics");
        if (pic != null) u.addProperty("user_pics", store(pic));
        r.message = "保存成功";
        return userView(u, r.p("token"));
    }

    /** FEEDBACK: the text comes as "content". */
    private JsonElement feedback(Req r) {
        JsonObject u = user(r);
        String text = r.p("content").trim();
        if (text.isEmpty()) throw new Fail("反馈内容不能为空");
        feedback.add(obj("user_mobile", s(u, "user_mobile"), "content", text, "create_time", now()));
        r.message = "感谢您的反馈";
        return null;
    }

    private JsonElement version(Req r) {
        JsonObject v = version.deepCopy();
        v.addProperty("version_downurl", r.base + s(version, "version_downurl"));
        return v;
    }

    private String phone(Req r) {
        String phone = r.need("user_mobile");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        return phone;
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(sms.get(phone))) throw new Fail("验证码错误");
    }

    private JsonObject newUser(String phone, String password) {
        JsonObject u = obj("user_mobile", phone, "user_password", password, "user_username",
                "用户" + phone.substring(phone.length() - 4), "user_pics", s(config, "default_avatar"),
                "user_gender", "", "user_ismessage", "1");
        u.add("addresses", new JsonArray());
        u.add("cart", new JsonArray());
        u.add("collections", new JsonArray());
        users.put(phone, u);
        return u;
    }

    private String newToken(JsonObject u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String t = hex(b).toLowerCase(Locale.ROOT);
        tokens.put(t, s(u, "user_mobile"));
        return t;
    }

    /** The user the token names; fails with code 1002 when it is missing or unknown. */
    private JsonObject user(Req r) {
        String token = r.p("token").trim();
        if (token.isEmpty()) throw new Fail(NO_LOGIN, "请先登录");
        String phone = tokens.get(token);
        if (phone == null) throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
        return users.get(phone);
    }

    private JsonObject userOrNull(Req r) {
        String phone = tokens.get(r.p("token").trim());
        return phone == null ? null : users.get(phone);
    }

    private static JsonObject userView(JsonObject u, String token) {
        JsonObject v = pick(u, "user_username", "user_mobile", "user_pics", "user_ismessage", "user_gender");
        v.addProperty("token", token);
        return v;
    }

    private String store(Req.Upload up) {
        String name = up.filename == null ? "" : up.filename.toLowerCase(Locale.ROOT);
        String ext = name.endsWith(".png") ? ".png" : ".jpg";
        String path = "/uploads/" + (nextId++) + ext;
        uploads.put(path, up.bytes);
        return path;
    }

    // ---------------------------------------------------------------- catalog

    private JsonElement home(Req r) {
        JsonArray b = new JsonArray();
        for (JsonObject banner : objects(banners)) {
            JsonObject v = pick(banner, "bannid", "bann_type", "bann_title", "bann_pics");
            v.addProperty("bann_content", r.base + "/page/"
                    + ("3".equals(s(banner, "bann_type")) ? "goods/" + s(banner, "bannid") : s(banner, "page")));
            b.add(v);
        }
        JsonArray c = new JsonArray();
        for (JsonObject cat : objects(categories)) c.add(pick(cat, "typeid", "type_name", "type_pic"));
        JsonArray a = new JsonArray();
        for (JsonObject act : objects(activities)) {
            JsonObject v = pick(act, "newsid", "news_title", "news_pics", "news_content", "create_time");
            v.addProperty("webview_url", r.base + "/page/" + s(act, "page"));
            a.add(v);
        }
        JsonObject d = new JsonObject();
        d.add("banerList", b);
        d.add("categoryList", c);
        d.add("activityList", a);
        d.add("goodsList", goodsItems(page(recommendedGoods(), 1)));
        return d;
    }

    private JsonElement recommended(Req r) {
        JsonObject d = new JsonObject();
        d.add("goodsList", goodsItems(page(recommendedGoods(), r.page())));
        return d;
    }

    private List<JsonObject> recommendedGoods() {
        List<JsonObject> l = new ArrayList<>();
        for (String id : recommend) l.add(goods.get(id));
        return l;
    }

    private JsonElement categories(Req r) {
        JsonObject d = new JsonObject();
        d.add("categoryList", categories.deepCopy());
        return d;
    }

    private JsonElement keywords(Req r) {
        JsonArray a = new JsonArray();
        for (String k : keywords) a.add(obj("keyword_name", k));
        return a;
    }

    /**
     * SEARCHLIST and ClASSIFICATIONDETAILS: filters typeoneid, typetwoid, q (every word in the name or
     * category names); sortid 1 newest, 2 most reviewed, 3/4 sales high-low/low-high, 5/6 price
     * high-low/low-high, none = the shop's own order (hot_sort).
     */
    private JsonElement goodsList(Req r) {
        String one = r.p("typeoneid").trim(), two = r.p("typetwoid").trim();
        String[] words = r.p("q").trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (!one.isEmpty() && !one.equals(s(g, "typeoneid"))) continue;
            if (!two.isEmpty() && !two.equals(s(g, "typetwoid"))) continue;
            String text = (s(g, "goods_name") + " " + typeName(s(g, "typeoneid")) + " " + typeName(s(g, "typetwoid")))
                    .toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (all) l.add(g);
        }
        final String sort = r.p("sortid").trim();
        Comparator<JsonObject> c;
        switch (sort) {
            case "1": c = Comparator.comparing(g -> -toLong(s(g, "create_time"))); break;
            case "2": c = Comparator.comparing(g -> -commentsOf(s(g, "goodsid")).size()); break;
            case "3": c = Comparator.comparing(g -> -toLong(s(g, "goods_paynum"))); break;
            case "4": c = Comparator.comparing(g -> toLong(s(g, "goods_paynum"))); break;
            case "5": c = Comparator.comparing((JsonObject g) -> dec(s(g, "goods_favorable_price"))).reversed(); break;
            case "6": c = Comparator.comparing(g -> dec(s(g, "goods_favorable_price"))); break;
            default: c = Comparator.comparing(g -> toLong(s(g, "hot_sort")));
        }
        Collections.sort(l, c.thenComparing(g -> toLong(s(g, "goodsid"))));
        return goodsItems(page(l, r.page()));
    }

    private JsonElement goodsDetail(Req r) {
        JsonObject g = goodsItem(r.need("goodsid"));
        JsonObject u = userOrNull(r);
        String id = s(g, "goodsid");
        JsonObject d = pick(g, "goodsid", "typeoneid", "typetwoid", "goods_name", "goods_original_price",
                "goods_favorable_price", "goods_paynum", "goods_isnew", "goods_ishot", "hot_sort", "create_time");
        int left = 0;
        JsonArray objectList = new JsonArray();
        for (JsonObject spec : objects(g.getAsJsonArray("specs"))) {
            left += toInt(s(spec, "goodstype_shengyu_num"));
            objectList.add(pick(spec, "objectid", "goodsid", "goodstype_name", "goods_unit", "goods_favorable_price",
                    "goods_purchase_num", "goodstype_shengyu_num"));
        }
        JsonArray pics = new JsonArray();
        for (JsonElement p : g.getAsJsonArray("pics")) pics.add(obj("pics", p.getAsString()));
        List<JsonObject> cs = commentsOf(id);
        put(d, "goods_pics", firstPic(g), "goods_shengyu_num", "" + left,
                "goods_num", "" + (left + toLong(s(g, "goods_paynum"))), "goods_comment_num", "" + cs.size(),
                "goods_comment_score", score(cs), "status", "1", "is_carousel", "0", "update_time", s(g, "create_time"),
                "webviewurl", r.base + "/page/goods/" + id,
                "isdiscount", dec(s(g, "goods_favorable_price")).compareTo(dec(s(g, "goods_original_price"))) < 0 ? "1" : "0");
        d.addProperty("iscollect", u != null && contains(u.getAsJsonArray("collections"), id) ? 1 : 0);
        d.add("picsList", pics);
        d.add("objectList", objectList);
        d.add("commentList", array(cs.subList(0, Math.min(2, cs.size()))));
        return d;
    }

    private JsonElement commentList(Req r) {
        return array(page(commentsOf(s(goodsItem(r.need("goodsid")), "goodsid")), r.page()));
    }

    /** Comments on one goods item, newest first. */
    private List<JsonObject> commentsOf(String goodsid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : comments) if (goodsid.equals(s(c, "goodsid"))) l.add(c);
        Collections.sort(l, Comparator.comparing((JsonObject c) -> toLong(s(c, "create_time")))
                .thenComparing(c -> toLong(s(c, "commentid"))).reversed());
        return l;
    }

    /** Share of reviews scoring 4 or 5, as a whole percentage ("0" with no reviews). */
    private static String score(List<JsonObject> cs) {
        if (cs.isEmpty()) return "0";
        int good = 0;
        for (JsonObject c : cs) if (dec(s(c, "comment_score")).compareTo(new BigDecimal(4)) >= 0) good++;
        return "" + Math.round(good * 100.0 / cs.size());
    }

    private JsonArray goodsItems(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject g : l) {
            List<JsonObject> cs = commentsOf(s(g, "goodsid"));
            JsonObject v = pick(g, "goodsid", "goods_name", "goods_favorable_price", "goods_original_price");
            put(v, "goods_pics", firstPic(g), "goods_comment_num", "" + cs.size(), "goods_comment_score", score(cs));
            a.add(v);
        }
        return a;
    }

    private JsonObject goodsItem(String id) {
        JsonObject g = goods.get(id);
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    private JsonObject spec(String goodsid, String objectid) {
        goodsItem(goodsid);
        JsonObject spec = specs.get(objectid);
        if (spec == null || !goodsid.equals(s(spec, "goodsid"))) throw new Fail("商品规格不存在");
        return spec;
    }

    private String typeName(String typeid) {
        for (JsonObject c : objects(categories)) {
            if (typeid.equals(s(c, "typeid"))) return s(c, "type_name");
            for (JsonObject child : objects(c.getAsJsonArray("child"))) {
                if (typeid.equals(s(child, "typeid"))) return s(child, "type_name");
            }
        }
        return "";
    }

    private static String firstPic(JsonObject g) {
        return g.getAsJsonArray("pics").get(0).getAsString();
    }

    // ---------------------------------------------------------------- collections

    private JsonElement collect(Req r) {
        JsonObject u = user(r);
        String id = s(goodsItem(r.need("goodsid")), "goodsid");
        JsonArray c = u.getAsJsonArray("collections");
        boolean now = !contains(c, id);
        if (now) {
            JsonArray n = new JsonArray();
            n.add(id);
            n.addAll(c);
            u.add("collections", n);
        } else {
            remove(c, id);
        }
        r.message = now ? "收藏成功" : "已取消收藏";
        JsonObject d = new JsonObject();
        d.addProperty("iscollect", now ? 1 : 0);
        return d;
    }

    private JsonElement collections(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : user(r).getAsJsonArray("collections")) l.add(goods.get(e.getAsString()));
        return goodsItems(page(l, r.page()));
    }

    // ---------------------------------------------------------------- cart

    private JsonElement cartList(Req r) {
        JsonObject u = user(r);
        JsonArray lines = new JsonArray();
        for (JsonObject c : objects(u.getAsJsonArray("cart"))) lines.add(cartView(c));
        JsonObject d = new JsonObject();
        d.add("cartList", lines);
        d.add("goodsList", goodsItems(page(recommendedGoods(), 1)));
        return d;
    }

    private JsonElement cartPrice(Req r) {
        return prices(selected(user(r)));
    }

    /** SHOPPINGSTATC: cartids (comma-joined), is_select "1" selected / "2" not. */
    private JsonElement cartSelect(Req r) {
        JsonObject u = user(r);
        List<String> ids = Arrays.asList(r.need("cartids").split("\\s*,\\s*"));
        String sel = r.need("is_select");
        if (!sel.equals("1") && !sel.equals("2")) throw new Fail("选择状态不正确");
        int hit = 0;
        for (JsonObject c : objects(u.getAsJsonArray("cart"))) {
            if (ids.contains(s(c, "cartid"))) {
                c.addProperty("is_select", sel);
                hit++;
            }
        }
        if (hit == 0) throw new Fail("购物车商品不存在");
        return null;
    }

    /** UPDATASHOPPINGCAR: type "+"/"-" adds/removes number, "" sets it; 0 or less drops the line. */
    private JsonElement cartChange(Req r) {
        JsonObject u = user(r);
        JsonObject spec = spec(r.need("goodsid"), r.need("objectid"));
        int n = positive(r.need("number"));
        String type = r.p("type").trim();
        JsonObject line = cartLine(u, s(spec, "objectid"));
        if (line == null && type.equals("-")) throw new Fail("购物车商品不存在");
        int have = line == null ? 0 : toInt(s(line, "number"));
        int want = type.equals("+") ? have + n : type.equals("-") ? have - n : n;
        if (want > toInt(s(spec, "goodstype_shengyu_num"))) throw new Fail("超出最大库存！");
        if (want <= 0) {
            remove(u.getAsJsonArray("cart"), line);
            r.message = "已从购物车删除";
        } else {
            addToCart(u, spec, want - have);
            r.message = "修改成功";
        }
        return null;
    }

    /**
     * ADDSHOPPINGCAT: goodsid, objectid and number as comma-joined lists in the same order (number
     * may be left out: 1 each), or objectid as a JSON array [{"objectid":..,"number":..}].
     */
    private JsonElement cartAddSeveral(Req r) {
        JsonObject u = user(r);
        String goodsid = r.need("goodsid");
        goodsItem(goodsid);
        String oids = r.need("objectid");
        List<String[]> pairs = new ArrayList<>();
        if (oids.startsWith("[")) {
            try {
                for (JsonObject o : objects(JsonParser.parseString(oids).getAsJsonArray())) {
                    pairs.add(new String[]{s(o, "objectid"), o.has("number") ? s(o, "number") : "1"});
                }
            } catch (RuntimeException e) {
                throw new Fail("商品规格不存在");
            }
        } else {
            String[] o = oids.split("\\s*,\\s*"), n = r.p("number").trim().split("\\s*,\\s*");
            if (!r.p("number").trim().isEmpty() && n.length != o.length) throw new Fail("数量不正确");
            for (int i = 0; i < o.length; i++) pairs.add(new String[]{o[i], r.p("number").trim().isEmpty() ? "1" : n[i]});
        }
        int total = 0;
        for (String[] p : pairs) {
            JsonObject spec = spec(goodsid, p[0]);
            int n = toInt(p[1]);
            if (n < 0 || !p[1].matches("\\d+")) throw new Fail("数量不正确");
            JsonObject line = cartLine(u, p[0]);
            if (n + (line == null ? 0 : toInt(s(line, "number"))) > toInt(s(spec, "goodstype_shengyu_num"))) {
                throw new Fail(s(spec, "goodstype_name") + " 超出最大库存！");
            }
            total += n;
        }
        if (total == 0) throw new Fail("请选择规格和数量");
        for (String[] p : pairs) if (toInt(p[1]) > 0) addToCart(u, specs.get(p[0]), toInt(p[1]));
        r.message = "已加入购物车";
        return null;
    }

    private JsonElement cartDelete(Req r) {
        JsonObject u = user(r);
        List<String> ids = Arrays.asList(r.need("cartids").split("\\s*,\\s*"));
        boolean hit = false;
        for (Iterator<JsonElement> it = u.getAsJsonArray("cart").iterator(); it.hasNext(); ) {
            if (ids.contains(s(it.next().getAsJsonObject(), "cartid"))) {
                it.remove();
                hit = true;
            }
        }
        if (!hit) throw new Fail("购物车商品不存在");
        r.message = "删除成功";
        return null;
    }

    /** REPERTOIRE: the selected cart lines, all on page 1 (the screen asks for page 1 only). */
    private JsonElement selectedLines(Req r) {
        JsonArray a = new JsonArray();
        List<JsonObject> sel = selected(user(r));
        if (r.page() == 1) for (JsonObject c : sel) a.add(cartView(c));
        return a;
    }

    private void addToCart(JsonObject u, JsonObject spec, int n) {
        JsonObject line = cartLine(u, s(spec, "objectid"));
        if (line == null) {
            line = obj("cartid", "" + (nextId++), "goodsid", s(spec, "goodsid"), "objectid", s(spec, "objectid"),
                    "number", "0", "is_select", "1");
            u.getAsJsonArray("cart").add(line);
        }
        line.addProperty("number", "" + (toInt(s(line, "number")) + n));
    }

    private static JsonObject cartLine(JsonObject u, String objectid) {
        for (JsonObject c : objects(u.getAsJsonArray("cart"))) if (objectid.equals(s(c, "objectid"))) return c;
        return null;
    }

    private static List<JsonObject> selected(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : objects(u.getAsJsonArray("cart"))) if ("1".equals(s(c, "is_select"))) l.add(c);
        return l;
    }

    private JsonObject cartView(JsonObject c) {
        JsonObject spec = specs.get(s(c, "objectid")), g = goods.get(s(c, "goodsid"));
        JsonObject v = pick(c, "cartid", "goodsid", "objectid", "number", "is_select");
        put(v, "goods_name", s(g, "goods_name"), "goodstype_pics", firstPic(g), "goodstype_name", s(spec, "goodstype_name"),
                "goods_favorable_price", s(spec, "goods_favorable_price"), "goods_unit", s(spec, "goods_unit"),
                "goods_purchase_num", s(spec, "goods_purchase_num"), "goodstype_shengyu_num", s(spec, "goodstype_shengyu_num"));
        return v;
    }

    /** totalPrice, subtractPrice (the full-cut rule in config.json) and paymentPrice of cart lines. */
    private JsonObject prices(List<JsonObject> lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject c : lines) {
            total = total.add(dec(s(specs.get(s(c, "objectid")), "goods_favorable_price")).multiply(dec(s(c, "number"))));
        }
        BigDecimal minus = total.compareTo(dec(s(config, "full_cut_over"))) >= 0 ? dec(s(config, "full_cut_minus")) : BigDecimal.ZERO;
        return obj("totalPrice", money(total), "subtractPrice", money(minus), "paymentPrice", money(total.subtract(minus)));
    }

    // ---------------------------------------------------------------- addresses

    private JsonElement addresses(Req r) {
        List<JsonObject> l = new ArrayList<>(objects(user(r).getAsJsonArray("addresses")));
        Collections.sort(l, Comparator.comparing(a -> "1".equals(s(a, "is_default")) ? 0 : 1));
        return array(l);
    }

    /**
     * UPDATAADDRESS: addressid "" adds (the first address becomes the default), otherwise edits the
     * fields that are sent; is_default "1" makes it the default.
     */
    private JsonElement saveAddress(Req r) {
        JsonObject u = user(r);
        JsonArray all = u.getAsJsonArray("addresses");
        String id = r.p("addressid").trim();
        JsonObject a = id.isEmpty() ? new JsonObject() : address(u, id);
        for (int i = 0; i < ADDRESS_FIELDS.length; i++) {
            String f = ADDRESS_FIELDS[i];
            if (id.isEmpty() || r.has(f)) a.addProperty(f, i < 6 ? r.need(f) : r.p(f).trim());
        }
        if (id.isEmpty()) {
            a.addProperty("addressid", "" + (nextId++));
            a.addProperty("is_default", all.size() == 0 ? "1" : "0");
            all.add(a);
            r.message = "添加成功";
        } else {
            r.message = "修改成功";
        }
        if ("1".equals(r.p("is_default").trim())) {
            for (JsonObject o : objects(all)) o.addProperty("is_default", o == a ? "1" : "0");
        }
        return null;
    }

    private JsonElement deleteAddress(Req r) {
        JsonObject u = user(r);
        JsonObject a = address(u, r.need("addressid"));
        JsonArray all = u.getAsJsonArray("addresses");
        remove(all, a);
        if ("1".equals(s(a, "is_default")) && all.size() > 0) all.get(0).getAsJsonObject().addProperty("is_default", "1");
        r.message = "删除成功";
        return null;
    }

    private static JsonObject address(JsonObject u, String id) {
        for (JsonObject a : objects(u.getAsJsonArray("addresses"))) if (id.equals(s(a, "addressid"))) return a;
        throw new Fail("收货地址不存在");
    }

    // ---------------------------------------------------------------- orders

    /** ORDER: the order to be, from the selected cart lines and the default address. */
    private JsonElement confirmOrder(Req r) {
        JsonObject u = user(r);
        List<JsonObject> sel = selected(u);
        if (sel.isEmpty()) throw new Fail("请选择商品");
        JsonObject d = prices(sel);
        JsonObject def = null;
        for (JsonObject a : objects(u.getAsJsonArray("addresses"))) if (def == null || "1".equals(s(a, "is_default"))) def = a;
        if (def != null) d.add("addressList", def.deepCopy());
        int count = 0;
        JsonArray lines = new JsonArray();
        for (JsonObject c : sel) {
            count += toInt(s(c, "number"));
            lines.add(cartView(c));
        }
        d.addProperty("cartNumber", "" + count);
        d.add("cartList", lines);
        return d;
    }

    /**
     * addApiOrderInfo: creates an order from the selected cart lines. paymentid 1 (Alipay) and 2
     * (WeChat) leave it unpaid and answer with the payment fields; 3 (cash on delivery) moves it to
     * awaiting shipment.
     */
    private JsonElement submitOrder(Req r) {
        JsonObject u = user(r);
        String pay = payment(r);
        JsonObject addr = address(u, r.need("addressid"));
        List<JsonObject> sel = selected(u);
        if (sel.isEmpty()) throw new Fail("请选择商品");
        for (JsonObject c : sel) {
            JsonObject spec = specs.get(s(c, "objectid"));
            if (toInt(s(c, "number")) > toInt(s(spec, "goodstype_shengyu_num"))) {
                throw new Fail(s(goods.get(s(c, "goodsid")), "goods_name") + " 库存不足");
            }
        }
        String orderid = "" + (nextId++);
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject c : sel) {
            JsonObject spec = specs.get(s(c, "objectid"));
            lines.add(detail("" + (nextId++), spec, toInt(s(c, "number"))));
            stock(spec, -toInt(s(c, "number")));
            remove(u.getAsJsonArray("cart"), c);
        }
        JsonObject o = obj("orderid", orderid, "user_mobile", s(u, "user_mobile"), "paymentid", pay,
                "status", pay.equals("3") ? TO_SHIP : UNPAID, "order_remarks", r.p("order_remarks").trim(), "create_time", now());
        fillOrder(o, addr, lines);
        r.message = "订单提交成功";
        return payAnswer(o);
    }

    /** editPaymentApiOrderInfo: pays an unpaid order again with the chosen method. */
    private JsonElement payOrder(Req r) {
        JsonObject u = user(r);
        String pay = payment(r);
        JsonObject o = order(u, r.need("orderid"));
        if (!UNPAID.equals(s(o, "status"))) throw new Fail("订单状态已改变，无法支付");
        put(o, "paymentid", pay, "pay_name", PAY_NAMES[toInt(pay)]);
        if (pay.equals("3")) o.addProperty("status", TO_SHIP);
        return payAnswer(o);
    }

    private static String payment(Req r) {
        String pay = r.need("paymentid");
        if (!pay.equals("1") && !pay.equals("2") && !pay.equals("3")) throw new Fail("支付方式不正确");
        return pay;
    }

    /** trade_sn, money, orderid; plus alipay_info for 1, the WeChat PayReq fields for 2. */
    private JsonObject payAnswer(JsonObject o) {
        String pay = s(o, "paymentid"), money = s(o, "order_amountthree");
        JsonObject d = obj("trade_sn", s(o, "trade_sn"), "money", money, "orderid", s(o, "orderid"));
        String ts = now();
        if (pay.equals("1")) {
            String amount = dec(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", s(config, "alipay_app_id"));
            p.put("biz_content", "{\"out_trade_no\":\"" + s(o, "trade_sn") + "\",\"total_amount\":\"" + amount
                    + "\",\"subject\":\"订单" + s(o, "trade_sn") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"timeout_express\":\"30m\"}");
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", time("yyyy-MM-dd HH:mm:ss", ts));
            p.put("version", "1.0");
            StringBuilder plain = new StringBuilder(), coded = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                coded.append(coded.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(enc(e.getValue()));
            }
            // Not a real RSA2 signature (no key here): a digest of the unsigned string stands in for it.
            String sign = Base64.getEncoder().encodeToString(digest("SHA-256", plain.toString()));
            d.addProperty("alipay_info", coded + "&sign=" + enc(sign));
        } else if (pay.equals("2")) {
            byte[] b = new byte[16];
            random.nextBytes(b);
            String nonce = hex(b), prepay = "wx" + time("yyyyMMddHHmmss", ts) + s(o, "orderid");
            String appid = s(config, "wx_appid"), partner = s(config, "wx_partnerid");
            String sign = hex(digest("MD5", "appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + partner + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + s(config, "wx_sign_key")));
            put(d, "appid", appid, "partnerid", partner, "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
                    "package", "Sign=WXPay", "sign", sign);
        }
        return d;
    }

    /** ORDERLIST: type "" all, "1" awaiting payment, "2" awaiting shipment or receipt, "3" completed. */
    private JsonElement orderList(Req r) {
        JsonObject u = user(r);
        String type = r.p("type").trim();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (!s(o, "user_mobile").equals(s(u, "user_mobile")) || "1".equals(s(o, "order_is_udelete"))) continue;
            String st = s(o, "status");
            if (type.isEmpty() || (type.equals("1") && st.equals(UNPAID))
                    || (type.equals("2") && (st.equals(TO_SHIP) || st.equals(TO_RECEIVE))) || (type.equals("3") && st.equals(DONE))) {
                l.add(o);
            }
        }
        Collections.sort(l, Comparator.comparing((JsonObject o) -> toLong(s(o, "create_time")))
                .thenComparing(o -> toLong(s(o, "orderid"))).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject o : page(l, r.page())) a.add(orderView(o));
        return a;
    }

    /** ORDERINFO: handle 1 cancels an unpaid order, 2 deletes a completed or cancelled one, 3 confirms receipt. */
    private JsonElement orderAction(Req r) {
        JsonObject o = order(user(r), r.need("orderid"));
        String handle = r.need("handle"), st = s(o, "status");
        if (handle.equals("1") && st.equals(UNPAID)) {
            put(o, "status", CANCELLED, "cancel_time", now());
            for (JsonObject d : objects(o.getAsJsonArray("detailList"))) {
                stock(specs.get(s(d, "objectid")), toInt(s(d, "goods_buy_number")));
            }
            r.message = "订单已取消";
        } else if (handle.equals("2") && (st.equals(DONE) || st.equals(CANCELLED))) {
            o.addProperty("order_is_udelete", "1");
            r.message = "订单已删除";
        } else if (handle.equals("3") && st.equals(TO_RECEIVE)) {
            put(o, "status", DONE, "receive_time", now());
            r.message = "已确认收货";
        } else if (!handle.matches("[123]")) {
            throw new Fail("操作类型不正确");
        } else {
            throw new Fail("当前订单状态不能进行此操作");
        }
        return null;
    }

    private JsonObject order(JsonObject u, String id) {
        JsonObject o = orders.get(id);
        if (o == null || !s(o, "user_mobile").equals(s(u, "user_mobile")) || "1".equals(s(o, "order_is_udelete"))) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** Completes an order record from its lines and address and files it. */
    private void fillOrder(JsonObject o, JsonObject addr, List<JsonObject> lines) {
        BigDecimal total = BigDecimal.ZERO;
        JsonArray details = new JsonArray();
        for (JsonObject d : lines) {
            total = total.add(dec(s(d, "goods_favorable_price")).multiply(dec(s(d, "goods_buy_number"))));
            details.add(d);
        }
        BigDecimal minus = total.compareTo(dec(s(config, "full_cut_over"))) >= 0 ? dec(s(config, "full_cut_minus")) : BigDecimal.ZERO;
        put(o, "trade_sn", time("yyyyMMdd", s(o, "create_time")) + s(o, "orderid"), "pay_name", PAY_NAMES[toInt(s(o, "paymentid"))],
                "address_name", s(addr, "addr_name"), "address_mobile", s(addr, "addr_mobile"),
                "address_detail", s(addr, "province_name") + s(addr, "city_name") + s(addr, "area_name") + s(addr, "addr_detail"),
                "order_amountone", money(total), "order_amounttwo", money(minus), "order_amountthree", money(total.subtract(minus)));
        for (String k : new String[]{"order_is_ucomment", "order_is_udelete"}) if (!o.has(k)) o.addProperty(k, "0");
        o.add("detailList", details);
        orders.put(s(o, "orderid"), o);
    }

    /** One order line as the order beans carry it, priced from the spec now (original price scaled like the goods'). */
    private JsonObject detail(String detailid, JsonObject spec, int number) {
        JsonObject g = goods.get(s(spec, "goodsid"));
        return obj("detailid", detailid, "goodsid", s(g, "goodsid"), "objectid", s(spec, "objectid"),
                "typeone_name", typeName(s(g, "typeoneid")), "typetwo_name", typeName(s(g, "typetwoid")),
                "goods_name", s(g, "goods_name"), "goodstype_name", s(spec, "goodstype_name"), "goods_onepic", firstPic(g),
                "goods_buy_number", "" + number, "goods_original_price", money(dec(s(spec, "goods_favorable_price"))
                        .multiply(dec(s(g, "goods_original_price"))).divide(dec(s(g, "goods_favorable_price")), 2, RoundingMode.HALF_UP)),
                "goods_favorable_price", s(spec, "goods_favorable_price"));
    }

    /**
     * An order as ORDERLIST and ORDERDETAILS send it: buttion_str/buttion_status from its state
     * (待付款 BC, 待发货 F, 待收货 E, 已完成 AD until reviewed then A, 已取消 A), the time line, and
     * goods_ishideapply "0" on lines that may still get an after-sale request.
     */
    private JsonObject orderView(JsonObject o) {
        JsonObject v = pick(o, ORDER_FIELDS);
        String st = s(o, "status");
        boolean reviewed = "1".equals(s(o, "order_is_ucomment"));
        String[] words = {"", "待付款", "待发货", "待收货", "已完成", "已取消"};
        String[] buttons = {"", "BC", "F", "E", reviewed ? "A" : "AD", "A"};
        put(v, "buttion_str", words[toInt(st)], "buttion_status", buttons[toInt(st)]);
        JsonArray times = new JsonArray();
        String[][] steps = {{"create_time", "订单已提交"}, {"pay_time", "已付款（" + s(o, "pay_name") + "）"},
                {"send_time", "商家已发货"}, {"receive_time", "已确认收货"}, {"comment_time", "已评价"}, {"cancel_time", "订单已取消"}};
        for (String[] step : steps) {
            if (!s(o, step[0]).isEmpty()) times.add(obj("order_title", step[1], "order_time", time("yyyy-MM-dd HH:mm:ss", s(o, step[0]))));
        }
        v.add("timeList", times);
        int count = 0;
        JsonArray details = new JsonArray();
        for (JsonObject d : objects(o.getAsJsonArray("detailList"))) {
            JsonObject dv = d.deepCopy();
            boolean open = (st.equals(TO_RECEIVE) || st.equals(DONE)) && returnOf(s(d, "detailid")) == null;
            dv.addProperty("goods_ishideapply", open ? "0" : "1");
            details.add(dv);
            count += toInt(s(d, "goods_buy_number"));
        }
        v.addProperty("order_number", "" + count);
        v.add("detailList", details);
        return v;
    }

    // ---------------------------------------------------------------- reviews

    /** ADDEVALUATE: tailinfo = [{"detailid","comment_score","comment_content"}] for a completed order. */
    private JsonElement addComments(Req r) {
        JsonObject u = user(r);
        JsonObject o = order(u, r.need("orderid"));
        if (!DONE.equals(s(o, "status"))) throw new Fail("订单未完成，不能评价");
        if ("1".equals(s(o, "order_is_ucomment"))) throw new Fail("该订单已评价");
        List<JsonObject> items;
        try {
            items = objects(JsonParser.parseString(r.need("tailinfo")).getAsJsonArray());
        } catch (RuntimeException e) {
            throw new Fail("评价内容格式错误");
        }
        List<JsonObject> add = new ArrayList<>();
        for (JsonObject it : items) {
            JsonObject d = null;
            for (JsonObject x : objects(o.getAsJsonArray("detailList"))) if (s(x, "detailid").equals(s(it, "detailid"))) d = x;
            if (d == null) throw new Fail("订单商品不存在");
            BigDecimal score = dec(s(it, "comment_score"));
            if (score.compareTo(BigDecimal.ONE) < 0 || score.compareTo(new BigDecimal(5)) > 0) throw new Fail("评分应为1到5星");
            String text = s(it, "comment_content").trim();
            add.add(obj("goodsid", s(d, "goodsid"), "user_username", s(u, "user_username"), "user_pics", s(u, "user_pics"),
                    "create_time", now(), "comment_content", text.isEmpty() ? "此用户没有填写评价内容。" : text,
                    "comment_score", score.stripTrailingZeros().toPlainString()));
        }
        if (add.isEmpty()) throw new Fail("评价内容不能为空");
        for (JsonObject c : add) {
            c.addProperty("commentid", "" + (nextId++));
            comments.add(c);
        }
        put(o, "order_is_ucomment", "1", "comment_time", now());
        r.message = "评价成功";
        return null;
    }

    // ---------------------------------------------------------------- returns (after-sale)

    /** UPDATAORDERINFO (multipart): detailid, return_type 1 exchange / 2 return, contact, text, return_pics[i]. */
    private JsonElement applyReturn(Req r) {
        JsonObject u = user(r);
        String detailid = r.need("detailid");
        JsonObject o = null;
        for (JsonObject x : orders.values()) {
            for (JsonObject d : objects(x.getAsJsonArray("detailList"))) if (detailid.equals(s(d, "detailid"))) o = x;
        }
        if (o == null || !s(o, "user_mobile").equals(s(u, "user_mobile"))) throw new Fail("订单商品不存在");
        if (!s(o, "status").equals(TO_RECEIVE) && !s(o, "status").equals(DONE)) throw new Fail("当前订单状态不能申请售后");
        if (returnOf(detailid) != null) throw new Fail("该商品已申请售后");
        String type = r.need("return_type");
        if (!type.equals("1") && !type.equals("2")) throw new Fail("售后类型不正确");
        JsonObject ret = obj("returnid", "" + (nextId++), "detailid", detailid, "return_type", type,
                "return_username", r.need("return_username"), "return_mobile", r.need("return_mobile"),
                "return_desc", r.need("return_desc"), "status", "1", "create_time", now());
        JsonArray pics = new JsonArray();
        for (Map.Entry<String, Req.Upload> f : r.files.entrySet()) if (f.getKey().startsWith("return_pics")) pics.add(store(f.getValue()));
        ret.add("pics", pics);
        returns.put(s(ret, "returnid"), ret);
        r.message = "申请已提交，请等待处理";
        return null;
    }

    private JsonElement returnList(Req r) {
        JsonObject u = user(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject ret : returns.values()) if (ownerOf(ret).equals(s(u, "user_mobile"))) l.add(ret);
        Collections.sort(l, Comparator.comparing((JsonObject x) -> toLong(s(x, "create_time"))).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject ret : page(l, r.page())) a.add(returnView(ret));
        return a;
    }

    private JsonElement returnDetail(Req r) {
        JsonObject u = user(r);
        JsonObject ret = returns.get(r.need("returnid"));
        if (ret == null || !ownerOf(ret).equals(s(u, "user_mobile"))) throw new Fail("售后申请不存在");
        return returnView(ret);
    }

    private JsonObject returnOf(String detailid) {
        for (JsonObject ret : returns.values()) if (detailid.equals(s(ret, "detailid"))) return ret;
        return null;
    }

    private JsonObject orderOf(JsonObject ret) {
        for (JsonObject o : orders.values()) {
            for (JsonObject d : objects(o.getAsJsonArray("detailList"))) if (s(d, "detailid").equals(s(ret, "detailid"))) return o;
        }
        throw new IllegalStateException("return without order line: " + s(ret, "returnid"));
    }

    private String ownerOf(JsonObject ret) {
        return s(orderOf(ret), "user_mobile");
    }

    /** A return as the Repair bean carries it; address_name/address_mobile repeat the contact. */
    private JsonObject returnView(JsonObject ret) {
        JsonObject o = orderOf(ret), d = null;
        for (JsonObject x : objects(o.getAsJsonArray("detailList"))) if (s(x, "detailid").equals(s(ret, "detailid"))) d = x;
        JsonObject v = pick(ret, "returnid", "detailid", "return_type", "return_username", "return_mobile", "return_desc",
                "status", "create_time", "handle_time");
        v.add("return_pics", new JsonArray());
        for (JsonElement p : ret.getAsJsonArray("pics")) v.getAsJsonArray("return_pics").add(obj("big", p.getAsString()));
        for (String k : new String[]{"goodsid", "objectid", "typeone_name", "typetwo_name", "goods_name", "goodstype_name",
                "goods_onepic", "goods_buy_number", "goods_original_price", "goods_favorable_price"}) {
            v.addProperty(k, s(d, k));
        }
        put(v, "orderid", s(o, "orderid"), "trade_sn", s(o, "trade_sn"), "userid", s(o, "user_mobile"),
                "update_time", s(ret, "handle_time").isEmpty() ? s(ret, "create_time") : s(ret, "handle_time"),
                "address_name", s(ret, "return_username"), "address_mobile", s(ret, "return_mobile"));
        return v;
    }

    private void stock(JsonObject spec, int change) {
        spec.addProperty("goodstype_shengyu_num", "" + (toInt(s(spec, "goodstype_shengyu_num")) + change));
        JsonObject g = goods.get(s(spec, "goodsid"));
        g.addProperty("goods_paynum", "" + (toLong(s(g, "goods_paynum")) - change));
    }

    // ---------------------------------------------------------------- web pages

    /** HTML for /page/<key> (pages.json) or /page/goods/<goodsid>; null when unknown. */
    synchronized String webPage(String key) {
        if (key.startsWith("goods/")) {
            JsonObject g = goods.get(key.substring(6));
            if (g == null) return null;
            StringBuilder b = new StringBuilder();
            for (JsonElement p : g.getAsJsonArray("pics")) b.append("<img src=\"").append(p.getAsString()).append("\" width=\"48%\"> ");
            b.append("<p>优惠价 ¥").append(s(g, "goods_favorable_price")).append("　原价 <s>¥")
                    .append(s(g, "goods_original_price")).append("</s></p><p>").append(s(g, "goods_desc")).append("</p><ul>");
            for (JsonObject spec : objects(g.getAsJsonArray("specs"))) {
                b.append("<li>").append(s(spec, "goodstype_name")).append("：¥").append(s(spec, "goods_favorable_price"))
                        .append("/").append(s(spec, "goods_unit")).append("</li>");
            }
            return html(s(g, "goods_name"), b.append("</ul>").toString());
        }
        JsonElement p = pages.get(key);
        return p == null ? null : html(s(p.getAsJsonObject(), "title"), s(p.getAsJsonObject(), "body"));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,"
                + "initial-scale=1\"><title>" + title + "</title></head>\n<body style=\"font-family:sans-serif;padding:8px\"><h2>"
                + title + "</h2>\n" + body + "\n</body></html>\n";
    }

    // ---------------------------------------------------------------- small helpers

    private <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * pageSize;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject obj(String... kv) {
        return put(new JsonObject(), kv);
    }

    private static JsonObject put(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** The named fields of o as strings ("" when absent). */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject v = new JsonObject();
        for (String k : keys) v.addProperty(k, s(o, k));
        return v;
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o.deepCopy());
        return a;
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static void remove(JsonArray a, Object item) {
        for (Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            if (e == item || (item instanceof String && e.isJsonPrimitive() && e.getAsString().equals(item))) it.remove();
        }
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long toLong(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int positive(String v) {
        if (!v.matches("\\d+") || toInt(v) <= 0) throw new Fail("数量不正确");
        return toInt(v);
    }

    private static BigDecimal dec(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Plain money text: "0", "59.9", "128". */
    private static String money(BigDecimal b) {
        BigDecimal m = b.setScale(2, RoundingMode.HALF_UP);
        return m.signum() == 0 ? "0" : m.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return "" + System.currentTimeMillis() / 1000;
    }

    /** Unix seconds formatted in China time. */
    private static String time(String pattern, String seconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(toLong(seconds) * 1000L));
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }
}

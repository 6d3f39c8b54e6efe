// Stand-in for the app's API server: what each endpoint does with the stored tables.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stub.server.ApiServer.dbl;
import static stub.server.ApiServer.matches;
import static stub.server.ApiServer.near;
import static stub.server.ApiServer.num;
import static stub.server.ApiServer.page;
import static stub.server.ApiServer.str;

/** One entry per API method; arguments come in the order the app's interface declares them. */
class Endpoints {
    interface Endpoint {
        Object call(ApiServer.Call c);
    }

    static final String APPLING = "申请中", APPROVAL = "审核通过", PAID = "支付待确认", INVITED = "邀请中";
    private final ApiServer s;
    private final Map<String, Endpoint> map = new HashMap<>();

    Endpoint get(String name) {
        return map.get(name);
    }

    Endpoints(ApiServer server) {
        s = server;
        // ---- account ----
        map.put("login", c -> loginAnswer(checkPassword(c.obj(0))));
        map.put("dLogin", c -> {
            JsonObject u = checkPassword(c.obj(0));
            JsonObject r = new JsonObject();
            r.addProperty("dataTypistId", num(u, "userId"));
            r.add("gpsIntervalInMinute", u.get("gpsIntervalInMinute"));
            r.add("distanceThreshold", u.get("distanceThreshold"));
            return r;
        });
        map.put("accountGet", c -> wrap("user", user(s.get("users", "userId", num(c.obj(0), "userId")))));
        map.put("accountUpdate", c -> {
            JsonObject u = c.obj(0).getAsJsonObject("user");
            u.remove("password");
            s.get("users", "userId", num(u, "userId"));
            s.save("users", "userId", u);
            return null;
        });
        map.put("changePassword", c -> {
            JsonObject r = c.obj(0), u = s.get("users", "userName", str(r, "userName"));
            if (!str(u, "password").equals(str(r, "passwordOld"))) {
                throw new ApiServer.ApiError(3, "原密码错误");
            }
            u.addProperty("password", str(r, "passwordNew"));
            return null;
        });
        map.put("checkQualification", c -> {
            JsonObject r = c.obj(0), u = s.get("users", "userId", num(r, "userId")), result = new JsonObject();
            JsonObject rule = s.get("qualifications", "type", str(r, "enumQualificationType"));
            List<String> missing = new ArrayList<>();
            for (JsonElement f : rule.getAsJsonArray("fields")) {
                JsonElement v = u.get(f.getAsString());
                if (v == null || v.isJsonNull() || v.toString().equals("\"\"") || v.toString().equals("[]")) {
                    missing.add(f.getAsString());
                }
            }
            List<String> refused = new ArrayList<>(); // documents given whose review refused them
            for (JsonElement f : rule.getAsJsonArray("fields")) {
                if (missing.isEmpty() && "审核拒绝".equals(str(u, f.getAsString().replace("Pic", "AuthStatus")))) {
                    refused.add(f.getAsString());
                }
            }
            result.addProperty("isSuccess", missing.isEmpty() && refused.isEmpty());
            result.addProperty("checkInfoType", !missing.isEmpty() ? "信息不完整" : refused.isEmpty() ? "" : "证件审核未通过");
            result.addProperty("failType", String.join(",", missing.isEmpty() ? refused : missing));
            result.addProperty("failReason", !missing.isEmpty() ? "请完善资料: " + String.join(",", missing)
                    : refused.isEmpty() ? "" : "证件审核未通过，请重新上传: " + String.join(",", refused));
            return result;
        });
        map.put("getUserCar", c -> user(s.get("users", "userId", c.num(0)))); // the car is kept on the user (carNumber, carCodeName, ...)
        // ---- messages ----
        map.put("querySystemMsg", c -> page(c.arg(0), latest(myMessages(c, c.str(1)), "createDate")));
        map.put("systemMsgQueryUnreadCount", c -> myMessages(c, c.str(0)).stream().filter(m -> !m.get("readed").getAsBoolean()).count());
        map.put("systemMsgSetMsgReaded", c -> {
            for (JsonElement id : c.arg(0).getAsJsonArray()) {
                s.get("systemMsgs", "id", id.getAsInt()).addProperty("readed", true);
            }
            return true;
        });
        map.put("SystemMsgDeleteMsg", c -> s.delete("systemMsgs", "id", c.num(0)));
        map.put("queryAnnouncement", c -> page(c.arg(0), latest(where("announcements", c.obj(1), "type"), "createDate")));
        // ---- app ----
        map.put("getCacheDataChanges", c -> {
            // rows carry "updateTime"; the answer holds those changed since the client's time
            String since = str(c.obj(0), "currentTime"), until = since;
            JsonObject result = new JsonObject();
            for (Map.Entry<String, JsonElement> t : s.table("cacheData").get(0).getAsJsonObject().entrySet()) {
                JsonArray changed = new JsonArray();
                for (JsonElement row : t.getValue().getAsJsonArray()) {
                    String time = str(row.getAsJsonObject(), "updateTime");
                    if (since == null || time.compareTo(since) > 0) {
                        changed.add(row);
                        until = until == null || time.compareTo(until) > 0 ? time : until;
                    }
                }
                result.add(t.getKey(), changed);
            }
            result.addProperty("currentTime", until);
            return result;
        });
        map.put("getLastedSoft", c -> {
            JsonObject latest = null;
            for (JsonObject v : s.rows("soft", o -> num(o, "softId") == num(c.obj(0), "softId"))) {
                latest = latest == null || num(v, "versionNum") > num(latest, "versionNum") ? v : latest;
            }
            if (latest == null) {
                return null;
            }
            JsonObject answer = latest.deepCopy();
            answer.addProperty("isLatest", num(c.obj(0), "versionNum") >= num(latest, "versionNum"));
            return answer;
        });
        map.put("uploadLog", c -> {
            JsonObject log = new JsonObject();
            log.addProperty("userId", c.userId);
            log.addProperty("content", new String(Base64.getDecoder().decode(c.str(0)), StandardCharsets.UTF_8));
            s.table("logs").add(log);
            return null;
        });
        map.put("uploadGpsForDAccount", c -> {
            s.table("gps").add(c.obj(0));
            return null;
        });
        // ---- pictures ----
        map.put("uploadPicStorage", c -> storeFile(c.obj(0)));
        map.put("uploadPicStorages", c -> {
            List<String> urls = new ArrayList<>();
            for (JsonElement p : c.arg(0).getAsJsonArray()) {
                urls.add(storeFile(p.getAsJsonObject()));
            }
            return urls;
        });
        // ---- stores (Mer) and auto-parts stores (Acr) ----
        map.put("storeGet", c -> s.find("stores", "storeId", c.num(0)));
        map.put("getAcrStore", c -> s.find("acrStores", "acrStoreId", c.num(0)));
        map.put("createOrUpdateStore", c -> saveShop("stores", "storeId", c.obj(0), "Store"));
        map.put("createOrUpdateAcrStore", c -> saveShop("acrStores", "acrStoreId", c.obj(0), "AcrStore"));
        map.put("storeUpdate", c -> s.save("stores", "storeId", hours(c.obj(0))));
        map.put("acrStoreUpdate", c -> s.save("acrStores", "acrStoreId", hours(c.obj(0))));
        map.put("storeRegistStore", c -> apply("stores", "storeId", c.obj(0)));
        map.put("storeAppeal", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("storeId", apply("stores", "storeId", c.obj(0)));
            return r;
        });
        map.put("addOrClaimAcrStore", c -> apply("acrStores", "acrStoreId", c.obj(0)));
        map.put("deleteStore", c -> s.delete("stores", "storeId", c.num(0)));
        map.put("deleteAcrStore", c -> s.delete("acrStores", "acrStoreId", c.num(0)));
        map.put("storeCheckStoreAccount", c -> checkAccount("stores", "storeId", c.obj(0)));
        map.put("acrStoreCheckStoreAccount", c -> checkAccount("acrStores", "acrStoreId", c.obj(0)));
        map.put("queryForClaimStore", c -> page(c.arg(0), nearTo(c.obj(1).getAsJsonObject("userLocation"), keyword("stores", c.obj(1)))));
        map.put("queryForClaimAcrStore", c -> page(c.arg(0), nearTo(c.obj(1).getAsJsonObject("userLocation"), keyword("acrStores", c.obj(1)))));
        map.put("queryStoreForD", c -> page(c.arg(0), nearTo(c.obj(1), keyword("stores", c.obj(1)))));
        map.put("queryAcrStoreForD", c -> page(c.arg(0), nearTo(c.obj(1), keyword("acrStores", c.obj(1)))));
        map.put("queryDTEditedStores", c -> page(c.arg(0), s.rows("stores", o -> num(o, "dataTypistId") == c.num(1))));
        map.put("queryDTEditedAcrStores", c -> page(c.arg(0), s.rows("acrStores", o -> num(o, "dataTypistId") == c.num(1))));
        map.put("acrMarketQuery", c -> nearTo(c.obj(0), s.rows("markets", o -> true)).stream() // the point's area: 50 km
                .filter(o -> dbl(o, "distance") <= 50000).collect(java.util.stream.Collectors.toList()));
        // ---- services and packages ----
        map.put("productQueryStoreServices", c -> {
            JsonObject r = c.obj(0);
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject g : where("serviceGroups", r, "queryType")) {
                JsonObject group = g.deepCopy();
                group.add("products", ApiServer.GSON.toJsonTree(s.rows("products", p -> num(p, "storeId") == num(r, "storeId")
                        && num(p, "topCategoryId") == num(g, "topCategoryId") && ApiServer.same(p.get("productType"), str(g, "productType")))));
                groups.add(group);
            }
            return groups;
        });
        map.put("productAddServices", c -> {
            for (JsonElement p : c.obj(0).getAsJsonArray("services")) {
                p.getAsJsonObject().add("storeId", c.obj(0).get("storeId"));
                s.save("products", "productId", p.getAsJsonObject());
            }
            return null;
        });
        map.put("productUpdateService", c -> {
            s.get("products", "productId", num(c.obj(0), "productId"));
            s.save("products", "productId", c.obj(0));
            return null;
        });
        map.put("productDelete", c -> {
            s.delete("products", "productId", c.num(0));
            return null;
        });
        map.put("queryPackages", c -> where("packages", c.obj(0), "storeId"));
        // ---- experts ----
        map.put("getExpert", c -> s.find("experts", "userId", c.num(0)));
        map.put("expertQueryStoreExperts", c -> page(c.arg(0), s.rows("experts", o -> num(o, "joinedStoreId") == num(c.obj(1), "storeId"))));
        map.put("addOrUpdateExpert", c -> {
            JsonObject e = c.obj(0);
            if (num(e, "userId") == 0) {
                e.addProperty("userId", account(e, "Expert"));
            }
            if (str(e, "applyStatus") == null) {
                e.addProperty("applyStatus", APPLING);
            }
            return s.save("experts", "userId", e);
        });
        map.put("expertRegister", c -> {
            c.obj(0).addProperty("applyStatus", APPLING);
            return s.save("experts", "userId", c.obj(0));
        });
        map.put("expertUpdate", c -> {
            // a refused application, once amended, waits for review again
            if ("审核拒绝".equals(str(s.find("experts", "userId", num(c.obj(0), "userId")), "applyStatus"))) {
                c.obj(0).addProperty("applyStatus", APPLING);
            }
            s.save("experts", "userId", c.obj(0));
            return null;
        });
        map.put("checkAddStoreExpert", c -> {
            JsonObject r = c.obj(0), answer = new JsonObject();
            JsonObject u = s.find("users", "userName", str(r, "phone"));
            JsonObject e = u == null ? null : s.find("experts", "userId", num(u, "userId"));
            boolean elsewhere = e != null && num(e, "joinedStoreId") != 0 && num(e, "joinedStoreId") != num(r, "storeId");
            answer.addProperty("results", !elsewhere);
            answer.addProperty("message", elsewhere ? "该专家已加入其他门店" : "");
            JsonObject user = u == null ? null : wrap("userId", u.get("userId")); // a user who is not an expert yet
            if (user != null) {
                user.add("userName", u.get("userName"));
            }
            answer.add("expert", e != null ? e.deepCopy() : user);
            return answer;
        });
        // ---- alliances ----
        map.put("allianceAdd", c -> {
            JsonObject a = c.obj(0);
            a.addProperty("alliMemCount", 1); // its creator
            s.save("alliances", "storeAlliId", a);
            JsonObject member = new JsonObject();
            member.add("storeAlliId", a.get("storeAlliId"));
            member.add("storeId", a.get("storeId"));
            member.addProperty("isCreator", true);
            member.addProperty("applyStatus", APPROVAL);
            s.save("allianceMembers", "id", member);
            return a;
        });
        map.put("allianceUpdate", c -> {
            s.get("alliances", "storeAlliId", num(c.obj(0), "storeAlliId"));
            s.save("alliances", "storeAlliId", c.obj(0));
            return null;
        });
        map.put("allianceApply", c -> {
            JsonObject member = membership(c.obj(0));
            member.addProperty("applyStatus", APPLING);
            return num(member, "id");
        });
        map.put("allianceInvite", c -> {
            JsonObject member = membership(c.obj(0));
            member.addProperty("applyStatus", INVITED);
            return num(member, "id");
        });
        map.put("allianceQueryOther", c -> { // alliances the store has not joined, nearest creator first
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : s.rows("alliances", a -> s.rows("allianceMembers", m -> num(m, "storeAlliId") == num(a, "storeAlliId")
                    && num(m, "storeId") == num(c.obj(1), "storeId") && APPROVAL.equals(str(m, "applyStatus"))).isEmpty())) {
                JsonObject row = a.deepCopy(), creator = s.get("stores", "storeId", num(a, "storeId"));
                row.add("latitude", creator.get("latitude"));
                row.add("longitude", creator.get("longitude"));
                list.add(row);
            }
            return page(c.arg(0), nearTo(c.obj(1).getAsJsonObject("userLocation"), list));
        });
        map.put("allianceQueryInvitable", c -> { // stores that are not yet members (nor invited, nor applying)
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.rows("stores", o -> s.rows("allianceMembers", m -> num(m, "storeAlliId") == num(c.obj(1), "storeAlliId")
                    && num(m, "storeId") == num(o, "storeId")).isEmpty())) {
                list.add(o.deepCopy());
            }
            return page(c.arg(0), nearTo(c.obj(1).getAsJsonObject("userLocation"), list));
        });
        map.put("allianceQueryMember", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : where("allianceMembers", c.obj(1), "storeAlliId", "storeId")) {
                if (str(c.obj(1), "queryType") == null || str(c.obj(1), "queryType").equals(str(m, "applyStatus"))) {
                    JsonObject row = s.get("stores", "storeId", num(m, "storeId")).deepCopy();
                    row.add("isCreator", m.get("isCreator"));
                    row.add("applyStatus", m.get("applyStatus"));
                    row.add("pics", row.get("storePics"));
                    list.add(row);
                }
            }
            return page(c.arg(0), nearTo(c.obj(1).getAsJsonObject("userLocation"), list));
        });
        // ---- owner: orders, payment, coupons ----
        map.put("orderGet", c -> s.find("orders", "orderId", c.num(0)));
        map.put("orderSubmit", c -> { // a payment at a store: the amount paid plus the coupons used makes the order's amount
            JsonObject r = c.obj(0), store = s.get("stores", "storeId", num(r, "storeId")), order = new JsonObject(), st = new JsonObject();
            JsonObject product = new JsonObject();
            JsonArray used = new JsonArray(), line = new JsonArray();
            double off = 0;
            for (JsonElement e : r.get("productsOrCoupons") instanceof JsonArray ? r.getAsJsonArray("productsOrCoupons") : new JsonArray()) {
                JsonObject mine = s.get("userCoupons", "couponAccountId", num(e.getAsJsonObject(), "couponAccountId"));
                JsonObject define = mine.getAsJsonObject("couponDefine"), coupon = new JsonObject();
                int count = num(e.getAsJsonObject(), "count");
                if (num(mine, "userId") != c.userId || !mine.get("availiable").getAsBoolean() || num(mine, "couponCount") < count) {
                    throw new ApiServer.ApiError(8, "券卡不可用");
                }
                mine.addProperty("couponCount", num(mine, "couponCount") - count);
                mine.addProperty("availiable", num(mine, "couponCount") > 0);
                for (String f : new String[]{"couponName", "couponType", "couponFaceValue"}) {
                    coupon.add(f, define.get(f));
                }
                coupon.addProperty("count", count);
                used.add(coupon);
                off += count * dbl(define, "couponFaceValue");
            }
            st.add("storeName", store.get("name"));
            st.add("address", store.get("address"));
            st.add("phoneNumbers", ApiServer.GSON.toJsonTree(new String[]{str(store, "contactTel1")}));
            st.add("mobilesNumbers", ApiServer.GSON.toJsonTree(new String[]{str(store, "contactMobile1")}));
            product.addProperty("name", "到店付款");
            product.addProperty("count", 1);
            product.add("productPics", new JsonArray());
            line.add(product);
            order.addProperty("userId", c.userId);
            order.add("storeId", store.get("storeId"));
            order.add("store", st);
            order.addProperty("status", "买家待支付");
            order.addProperty("createDate", ApiServer.now());
            order.addProperty("amount", dbl(r, "finalAmount") + off);
            order.addProperty("couponAmount", off);
            order.add("finalAmount", r.get("finalAmount"));
            order.add("deductionCoupons", used);
            order.add("products", line);
            order.addProperty("allProductCount", 1);
            return s.get("orders", "orderId", s.save("orders", "orderId", order));
        });
        map.put("orderGetList", c -> page(c.arg(0), latest(where("orders", c.obj(1), "userId", "status"), "createDate")));
        map.put("orderProcess", c -> {
            if (num(c.obj(0), "businessType") != 1) { // 1: OrderCancel
                throw new ApiServer.ApiError(5, "不支持的操作");
            }
            s.get("orders", "orderId", num(c.obj(0), "orderId")).addProperty("status", "取消订单");
            return true;
        });
        map.put("paymentApiGetPaymentViewModelByOrderId", c -> payment(num(c.obj(0), "orderId"), str(c.obj(0), "tradeType")));
        map.put("paymentApiSubmitPayment", c -> {
            JsonObject p = c.obj(0), stored = s.get("payments", "tradeNo", str(p, "tradeNo"));
            stored.add("enumPaymentModeType", p.get("enumPaymentModeType"));
            if ("钱包".equals(str(p, "enumPaymentModeType"))) {
                JsonObject u = s.get("users", "userId", c.userId);
                if (!String.valueOf(str(u, "paymentPassword")).equals(str(p, "paymentPassword"))) {
                    throw new ApiServer.ApiError(6, "支付密码错误");
                }
                paid(stored);
            } else { // the pay data each pay service takes: WeChat's JSON, Alipay's order string, the bank's form
                String no = str(stored, "tradeNo"), mode = str(p, "enumPaymentModeType");
                stored.addProperty("thirdPartTradNo", "TP" + no);
                JsonObject wx = new JsonObject();
                for (String[] kv : new String[][]{{"partnerid", "1900000109"}, {"prepayid", "wx" + no}, {"noncestr", "n" + no},
                        {"timestamp", String.valueOf(System.currentTimeMillis() / 1000)}, {"package", "Sign=WXPay"}, {"sign", "S" + no}}) {
                    wx.addProperty(kv[0], kv[1]);
                }
                stored.addProperty("payHtml", "微信支付".equals(mode) ? wx.toString()
                        : "支付宝".equals(mode) ? "out_trade_no=\"" + no + "\"&subject=\"" + str(stored, "productName") + "\"&total_fee=\"" + dbl(stored, "amount") + "\"&sign=\"S" + no + "\""
                        : "<form action=\"" + s.url() + "/bank\" method=\"post\"><input name=\"tradeNo\" value=\"" + no + "\"/><input name=\"amount\" value=\"" + dbl(stored, "amount") + "\"/></form><script>document.forms[0].submit()</script>");
            }
            return stored;
        });
        map.put("paymentApiNotify", c -> {
            if (c.obj(0).get("success").getAsBoolean()) {
                paid(s.get("payments", "tradeNo", str(c.obj(0), "tradeNo")));
            }
            return null;
        });
        map.put("couponGetUserCoupons", c -> page(c.arg(0), s.rows("userCoupons", o -> num(o, "userId") == num(c.obj(1), "ownerUserId")
                && (c.obj(1).get("containExpiration").getAsBoolean() || o.get("availiable").getAsBoolean()))));
        map.put("couponGetCenterCoupons", c -> {
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject store : s.rows("stores", o -> true)) {
                List<JsonObject> coupons = ApiServer.copies(s.rows("couponStores", o -> num(o, "storeId") == num(store, "storeId") && num(o, "listCenterCount") > 0));
                if (!coupons.isEmpty()) {
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"storeId", "name", "latitude", "longitude"}) {
                        row.add(f, store.get(f));
                    }
                    for (JsonObject coupon : coupons) {
                        coupon.addProperty("acquired", !s.rows("userCoupons", o -> num(o, "userId") == c.userId
                                && num(o, "couponStoreId") == num(coupon, "couponStoreId")).isEmpty());
                    }
                    row.add("couponsOnCenter", ApiServer.GSON.toJsonTree(coupons));
                    stores.add(row);
                }
            }
            return page(c.arg(0), nearTo(c.obj(1).getAsJsonObject("userLocation"), stores));
        });
        map.put("couponDraw", c -> {
            JsonObject coupon = s.get("couponStores", "couponStoreId", num(c.obj(0), "couponStoreId"));
            if (num(coupon, "currentAvailableCount") <= 0) {
                throw new ApiServer.ApiError(7, "优惠券已领完");
            }
            coupon.addProperty("currentAvailableCount", num(coupon, "currentAvailableCount") - 1);
            JsonObject store = s.get("stores", "storeId", num(coupon, "storeId")), mine = new JsonObject();
            mine.addProperty("userId", c.userId);
            mine.add("couponStoreId", coupon.get("couponStoreId"));
            mine.addProperty("couponCount", 1);
            mine.addProperty("availiable", true);
            mine.add("couponDefine", coupon.get("couponDefine").deepCopy());
            mine.getAsJsonObject("couponDefine").add("storeOrAlliOrAllName", store.get("name"));
            mine.addProperty("effectDate", java.time.LocalDate.now().toString());
            mine.addProperty("expireDate", java.time.LocalDate.now().plusDays(num(coupon.getAsJsonObject("couponDefine"), "periodOfValidity")).toString());
            mine.add("sendStoreMainFeatures", store.get("mainFeatures"));
            mine.add("sendStoreId", store.get("storeId"));
            mine.add("sendStoreName", store.get("name"));
            mine.add("sendStoreAddress", store.get("address"));
            mine.add("sendStorePic", store.get("storePics"));
            s.save("userCoupons", "couponAccountId", mine);
            return null;
        });
        map.put("shareGet", c -> s.find("shares", "type", str(c.obj(0), "type")));
        map.put("addOrUpdateDesignatedDrivingRoute", c -> {
            c.obj(0).addProperty("userId", c.userId);
            return s.save("routes", "routeId", c.obj(0));
        });
        // ---- driving match; the store's own alliances ----
        map.put("designatedDrivingRouteMatch", c -> { // routes of the other type (1 looks for a driver, 2 drives), not the caller's, nearest start first
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : s.rows("routes", r -> num(r, "type") == 3 - num(c.obj(1), "type") && num(r, "userId") != c.userId)) {
                JsonObject row = r.deepCopy();
                row.add("latitude", r.getAsJsonObject("from").get("lat"));
                row.add("longitude", r.getAsJsonObject("from").get("lng"));
                list.add(row);
            }
            return page(c.arg(0), nearTo(c.obj(1).getAsJsonObject("from"), list));
        });
        map.put("allianceQueryMine", c -> page(c.arg(0), s.rows("alliances", a -> num(a, "storeId") == num(c.obj(1), "storeId")
                || !s.rows("allianceMembers", m -> num(m, "storeAlliId") == num(a, "storeAlliId")
                && num(m, "storeId") == num(c.obj(1), "storeId") && APPROVAL.equals(str(m, "applyStatus"))).isEmpty())));
        // ---- owner: promotion ----
        map.put("userPromotionQueryFans", c -> page(c.arg(0), sorted(s.rows("fans", o -> num(o, "ownerUserId") == num(c.obj(2), "userId")), c.obj(1))));
        map.put("userPromotionQueryFansStatistics", c -> {
            int id = num(c.obj(0), "userId");
            JsonObject r = new JsonObject();
            JsonObject u = s.find("users", "userId", id); // a fan may have no account here
            r.add("level", u == null ? null : u.get("level"));
            r.addProperty("totalCount", s.rows("fans", o -> num(o, "ownerUserId") == id).size());
            for (int lev = 1; lev <= 2; lev++) {
                int l = lev;
                r.addProperty("lev" + l + "Count", s.rows("fans", o -> num(o, "ownerUserId") == id && num(o, "level") == l).size());
                r.addProperty("activeLev" + l + "Count", s.rows("fans", o -> num(o, "ownerUserId") == id && num(o, "level") == l
                        && o.get("isActive").getAsBoolean()).size());
            }
            return r;
        });
        map.put("userPromotionQueryIncome", c -> {
            List<JsonObject> list = ApiServer.copies(s.rows("incomes", o -> num(o, "userId") == num(c.obj(1), "userId")));
            for (JsonObject o : list) { // the filter names the year and month as "2016年", "3月"
                o.addProperty("year", str(o, "createDate").substring(0, 4) + "年");
                o.addProperty("mouth", Integer.parseInt(str(o, "createDate").substring(5, 7)) + "月");
            }
            return page(c.arg(0), latest(filtered(list, c.obj(2)), "createDate"));
        });
        // ---- store: customers ----
        map.put("queryInviteRecord", c -> page(c.arg(0), latest(where("inviteRecords", c.obj(1), "storeId"), "lastInviteDate")));
        map.put("inviteOrAddCustomer", c -> {
            JsonObject r = c.obj(0), answer = new JsonObject();
            JsonObject u = s.find("users", "userName", str(r, "phone")), store = s.get("stores", "storeId", num(r, "storeId"));
            if (u != null) {
                r.add("userId", u.get("userId"));
                inviteVip(r);
                answer.addProperty("message", "已向该用户发送贵宾邀请");
                answer.addProperty("inviteSms", "");
            } else {
                JsonObject record = s.rows("inviteRecords", o -> num(o, "storeId") == num(r, "storeId") && str(r, "phone").equals(str(o, "phone")))
                        .stream().findFirst().orElse(r.deepCopy());
                record.addProperty("lastInviteDate", ApiServer.now());
                record.addProperty("reInviteable", true); // not registered yet: may be invited again
                s.save("inviteRecords", "inviteRecordId", record);
                customerRecord(num(r, "storeId"), str(r, "phone"), "已发送注册邀请短信");
                answer.addProperty("message", "该用户尚未注册，请发送短信邀请");
                answer.addProperty("inviteSms", str(store, "name") + "邀请您成为贵宾客户，下载车主端注册即可享受贵宾服务");
            }
            return answer;
        });
        map.put("upgradeToHonoured", c -> {
            inviteVip(c.obj(0));
            return null;
        });
        map.put("storeCustomerQuery", c -> page(c.arg(0), where("storeCustomers", c.obj(1), "storeId")));
        map.put("storeCustomerQueryRecord", c -> page(c.arg(0), latest(where("customerRecords", c.obj(1), "storeId"), "createDate")));
        map.put("makeUpgradeDecision", c -> {
            JsonObject r = c.obj(0), customer = customer(num(r, "storeId"), num(r, "userId"));
            customer.addProperty("status", r.get("agree").getAsBoolean() ? "贵宾" : "已拒绝");
            customerRecord(num(r, "storeId"), str(customer, "phone"), r.get("agree").getAsBoolean() ? "已同意成为贵宾客户" : "已拒绝贵宾邀请");
            return null;
        });
        map.put("orderQueryStoreTrade", c -> {
            Map<Integer, JsonObject> byStore = new java.util.LinkedHashMap<>();
            for (JsonObject o : s.rows("acrOrders", o -> num(o, "acrStoreId") == c.num(1))) {
                JsonObject t = byStore.computeIfAbsent(num(o, "storeId"), id -> new JsonObject());
                t.add("storeName", s.get("stores", "storeId", num(o, "storeId")).get("name"));
                t.addProperty("tradeCount", num(t, "tradeCount") + 1);
                t.addProperty("tradeAmount", dbl(t, "tradeAmount") + dbl(o, "amount"));
            }
            return page(c.arg(0), new ArrayList<>(byStore.values()));
        });
        map.put("storeQuery", c -> page(c.arg(0), s.rows("stores", o -> true)));
        map.put("storeQueryRescueStores", c -> page(c.arg(0), nearTo(c.obj(1).getAsJsonObject("userLocation"), s.rows("stores", o -> true))));
        map.put("storeComplain", c -> {
            JsonObject complaint = new JsonObject();
            complaint.add("storeId", c.obj(0).get("storeId"));
            complaint.addProperty("userId", c.userId);
            complaint.addProperty("createDate", ApiServer.now());
            s.save("complaints", "complainId", complaint);
            return complaint;
        });
        map.put("acrLogisticsTemplateQuery", c -> page(c.arg(0), s.rows("logisticsTemplates", o -> num(o, "acrStoreId") == c.num(1))));
        // ---- auto-parts orders and products ----
        map.put("acrOrderGet", c -> { // with the seller's name
            JsonObject o = s.find("acrOrders", "acrOrderId", c.str(0)), r = o == null ? null : o.deepCopy();
            JsonObject seller = r == null ? null : s.find("acrStores", "acrStoreId", num(o, "acrStoreId"));
            if (seller != null) {
                r.add("acrStoreName", seller.get("name"));
            }
            return r;
        });
        map.put("queryAcrOrder", c -> page(c.arg(0), latest(where("acrOrders", c.obj(1), "acrStoreId", "storeId", "detailStatus", "status"), "createDate")
                .stream().filter(o -> matches(o, str(c.obj(1), "keyword"), "acrOrderNo", "contact", "phone")
                        || o.getAsJsonArray("details").asList().stream().anyMatch(d -> matches(d.getAsJsonObject(), str(c.obj(1), "keyword"), "name"))
                        || matches(s.find("acrStores", "acrStoreId", num(o, "acrStoreId")), str(c.obj(1), "keyword"), "name")).collect(java.util.stream.Collectors.toList())));
        map.put("queryAcrOrderCenterCount", c -> {
            List<JsonObject> orders = where("acrOrders", c.obj(0), "acrStoreId", "storeId");
            JsonObject r = new JsonObject();
            r.addProperty("completeCount", orders.stream().filter(o -> "已完成".equals(str(o, "status"))).count());
            r.addProperty("livingCount", orders.stream().filter(o -> !"已完成".equals(str(o, "status"))).count());
            return r;
        });
        map.put("queryAcrProduct", c -> page(c.arg(0), sorted(where("acrProducts", c.obj(1), "acrStoreId", "acrProductId"), c.obj(3))));
        // ---- owner: feedback and favourites ----
        map.put("feedbackAdd", c -> {
            JsonObject f = c.obj(0);
            f.addProperty("userId", c.userId);
            f.addProperty("createDate", ApiServer.now());
            return s.save("feedbacks", "feedbackId", f);
        });
        map.put("favoriteQueryFavoriteStore", c -> page(c.arg(0), favorites(c, "storeId", "stores", "storeId")));
        map.put("favoriteQueryFavoriteExpert", c -> page(c.arg(0), favorites(c, "expertId", "experts", "userId")));
        map.put("favoriteQueryFavoriteProduct", c -> page(c.arg(0), favorites(c, "productId", "products", "productId")));
        // ---- map search (IBaiduMapHttp) ----
        map.put("getKeyWords", c -> s.rows("places", o -> matches(o, c.str(0), "name", "address")
                && (c.str(1) == null || c.str(1).isEmpty() || c.str(1).equals(str(o, "city")))));
        map.put("getLocation", c -> s.rows("places", o -> c.str(0) != null && c.str(0).contains(str(o, "name"))).stream().findFirst().orElse(null));
    }

    // ---- helpers ----

    /** Keeps rows whose fields equal the FilterSortMap's filterMap entries, then orders by its sortMap keys, newest/largest first. */
    private static List<JsonObject> filtered(List<JsonObject> list, JsonObject fsm) {
        JsonObject filter = fsm.has("filterMap") && fsm.get("filterMap").isJsonObject() ? fsm.getAsJsonObject("filterMap") : new JsonObject();
        list.removeIf(o -> filter.entrySet().stream().anyMatch(e -> o.has(e.getKey()) && !ApiServer.same(o.get(e.getKey()), e.getValue().getAsString())));
        return sorted(list, fsm);
    }

    /** Orders by the sortMap's keys (the fans list's keys name registDate and isActive), "asc" or else descending. */
    private static List<JsonObject> sorted(List<JsonObject> list, JsonObject fsm) {
        JsonObject sort = fsm.has("sortMap") && fsm.get("sortMap").isJsonObject() ? fsm.getAsJsonObject("sortMap") : new JsonObject();
        for (String key : sort.keySet()) {
            String field = Map.of("date", "registDate", "Liveness", "isActive").getOrDefault(key, key);
            int way = "asc".equals(str(sort, key)) ? 1 : -1;
            list.sort((a, b) -> way * String.valueOf(a.get(field)).compareTo(String.valueOf(b.get(field))));
        }
        return list;
    }

    private JsonObject payment(int orderId, String tradeType) {
        JsonObject order = s.get("orders", "orderId", orderId), p = s.find("payments", "orderId", orderId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("orderId", orderId);
            p.addProperty("tradeNo", "T" + orderId);
            p.addProperty("orderType", tradeType);
            p.add("productName", order.getAsJsonObject("store") == null ? null : order.getAsJsonObject("store").get("storeName"));
            p.add("amount", order.get("finalAmount"));
            s.table("payments").add(p);
        }
        p.addProperty("complete", !"买家待支付".equals(str(order, "status"))); // paid, cancelled or done: nothing to pay
        return p;
    }

    private void paid(JsonObject payment) {
        payment.addProperty("complete", true);
        JsonObject order = s.get("orders", "orderId", num(payment, "orderId"));
        order.addProperty("status", PAID);
        order.add("paymentMode", payment.get("enumPaymentModeType"));
    }

    /** Makes the user the store's customer and sends the VIP invitation message that OwnerSystemView answers. */
    private void inviteVip(JsonObject request) {
        JsonObject store = s.get("stores", "storeId", num(request, "storeId")), customer = customer(num(request, "storeId"), num(request, "userId"));
        customer.addProperty("status", INVITED);
        JsonObject msg = new JsonObject();
        msg.add("userId", customer.get("userId"));
        msg.addProperty("roleType", "Carowner");
        msg.addProperty("msgType", "邀请升级贵宾");
        msg.add("senderName", store.get("name"));
        msg.addProperty("content", str(store, "name") + "邀请您成为贵宾客户");
        msg.addProperty("relationId", String.valueOf(num(store, "storeId")));
        msg.addProperty("readed", false);
        msg.addProperty("createDate", ApiServer.now());
        s.save("systemMsgs", "id", msg);
        customerRecord(num(store, "storeId"), str(customer, "phone"), "已发送贵宾邀请");
    }

    /** The store's row in the alliance (a new one if it has none), for an application or an invitation. */
    private JsonObject membership(JsonObject request) {
        s.get("alliances", "storeAlliId", num(request, "storeAlliId"));
        s.get("stores", "storeId", num(request, "storeId"));
        List<JsonObject> rows = s.rows("allianceMembers", m -> num(m, "storeAlliId") == num(request, "storeAlliId")
                && num(m, "storeId") == num(request, "storeId"));
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        request.addProperty("isCreator", false);
        return s.find("allianceMembers", "id", s.save("allianceMembers", "id", request));
    }

    private JsonObject customer(int storeId, int userId) {
        JsonObject customer = s.rows("storeCustomers", o -> num(o, "storeId") == storeId && num(o, "userId") == userId).stream().findFirst().orElse(null);
        if (customer == null) {
            JsonObject u = s.get("users", "userId", userId);
            customer = new JsonObject();
            customer.addProperty("storeId", storeId);
            for (String f : new String[]{"userId", "userName", "nickName", "phone"}) {
                customer.add(f, u.get(f));
            }
            s.save("storeCustomers", "id", customer);
            customer = s.find("storeCustomers", "id", num(customer, "id"));
        }
        return customer;
    }

    private void customerRecord(int storeId, String phone, String desc) {
        JsonObject record = new JsonObject();
        record.addProperty("storeId", storeId);
        record.addProperty("phone", phone);
        record.addProperty("desc", desc);
        record.addProperty("createDate", ApiServer.now());
        s.table("customerRecords").add(record);
    }

    private JsonObject checkPassword(JsonObject request) {
        JsonObject u = s.find("users", "userName", str(request, "userName"));
        if (u == null || !str(u, "password").equals(str(request, "password"))) {
            throw new ApiServer.ApiError(1, "用户名或密码错误");
        }
        return u;
    }

    /** The user with what it owns: its store, its auto-parts store, its expert record. */
    private JsonObject loginAnswer(JsonObject u) {
        JsonObject r = wrap("user", user(u));
        int id = num(u, "userId");
        List<JsonObject> stores = s.rows("stores", o -> num(o, "storeOwnerId") == id);
        List<JsonObject> acrStores = s.rows("acrStores", o -> num(o, "storeOwnerId") == id);
        JsonObject expert = s.find("experts", "userId", id);
        r.add("store", stores.isEmpty() ? null : stores.get(0));
        if (!acrStores.isEmpty()) {
            JsonObject acr = acrStores.get(0).deepCopy();
            acr.add("storeId", acr.get("acrStoreId"));
            r.add("acrStore", acr);
        }
        if (expert != null) {
            JsonObject e = new JsonObject();
            e.addProperty("expertId", id);
            e.add("applyStatus", expert.get("applyStatus"));
            r.add("expert", e);
        }
        return r;
    }

    /** The user without its password, with its totals as the income and fans screens list them. */
    private JsonObject user(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("password");
        copy.addProperty("income", s.rows("incomes", o -> num(o, "userId") == num(u, "userId")).stream().mapToLong(o -> Math.round(dbl(o, "income") * 100)).sum() / 100.0); // to the cent
        copy.addProperty("downlineCount", s.rows("fans", o -> num(o, "ownerUserId") == num(u, "userId")).size());
        return copy;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** Rows whose listed fields equal the request's, for each field the request sets. */
    private List<JsonObject> where(String table, JsonObject request, String... fields) {
        return s.rows(table, o -> {
            for (String f : fields) {
                JsonElement v = request.get(f);
                if (v != null && !v.isJsonNull() && !v.getAsString().isEmpty() && !(v.getAsJsonPrimitive().isNumber() && v.getAsInt() == 0)
                        && !ApiServer.same(o.get(f), v.getAsJsonPrimitive().isNumber() ? (Object) v.getAsDouble() : v.getAsString())) {
                    return false;
                }
            }
            return true;
        });
    }

    private List<JsonObject> keyword(String table, JsonObject request) {
        return s.rows(table, o -> matches(o, str(request, "keyword"), "name", "address"));
    }

    /** Sorted by distance from a point given as latitude/longitude or lat/lng; unsorted without one. */
    private static List<JsonObject> nearTo(JsonObject point, List<JsonObject> list) {
        if (point == null) {
            return list;
        }
        double lat = point.has("latitude") ? dbl(point, "latitude") : dbl(point, "lat");
        double lng = point.has("longitude") ? dbl(point, "longitude") : dbl(point, "lng");
        return lat == 0 && lng == 0 ? list : near(list, lat, lng);
    }

    private List<JsonObject> latest(List<JsonObject> list, String dateField) {
        list.sort((a, b) -> String.valueOf(str(b, dateField)).compareTo(String.valueOf(str(a, dateField))));
        return list;
    }

    private List<JsonObject> myMessages(ApiServer.Call c, String roleType) {
        return s.rows("systemMsgs", o -> num(o, "userId") == c.userId && ApiServer.same(o.get("roleType"), roleType));
    }

    /** The rows of the table that the caller's favourites name by field (matched to the table's key); gone ones left out. */
    private List<JsonObject> favorites(ApiServer.Call c, String field, String table, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : s.rows("favorites", f -> num(f, "userId") == c.userId && f.has(field))) {
            JsonObject o = s.find(table, key, num(f, field));
            if (o != null) {
                list.add(o);
            }
        }
        return list;
    }

    /** A shop saved by the data typist; a new account name creates the owner's login, an empty one none. */
    private int saveShop(String table, String key, JsonObject shop, String role) {
        JsonObject owner = s.find("users", "userId", num(s.find(table, key, num(shop, key)), "storeOwnerId"));
        if (str(shop, "userName") != null && !str(shop, "userName").isEmpty() && !str(shop, "userName").equals(str(owner, "userName"))) {
            shop.addProperty("storeOwnerId", account(shop, role));
            shop.addProperty("applyStatus", APPROVAL);
        }
        return s.save(table, key, hours(shop));
    }

    /** A user's application for a shop, new or claimed: it waits for approval. */
    private int apply(String table, String key, JsonObject shop) {
        JsonObject old = s.find(table, key, num(shop, key));
        if (old != null && num(old, "storeOwnerId") > 0 && num(old, "storeOwnerId") != num(shop, "storeOwnerId")) {
            throw new ApiServer.ApiError(4, "该店铺已被领取");
        }
        shop.addProperty("applyStatus", APPLING);
        return s.save(table, key, hours(shop));
    }

    /** openTime as the time picker reads it: each "HH:mm" it sends as "HH:mm:ss", and no times ("#") as null. */
    private static JsonObject hours(JsonObject shop) {
        String t = str(shop, "openTime");
        if (t != null) {
            shop.addProperty("openTime", t.matches("[^#]+#[^#]+") ? t.replaceAll("(^|#)(\\d\\d:\\d\\d)(?=#|$)", "$1$2:00") : null);
        }
        return shop;
    }

    private JsonObject checkAccount(String table, String key, JsonObject request) {
        JsonObject u = s.find("users", "userName", str(request, "userName")), answer = new JsonObject();
        JsonObject shop = s.find(table, key, num(request, "storeId"));
        boolean free = u == null || (shop != null && num(shop, "storeOwnerId") == num(u, "userId"));
        answer.addProperty("result", free);
        answer.addProperty("message", free ? "" : "该号码已被注册");
        return answer;
    }

    /** A new user; a user name already taken is refused. */
    private int account(JsonObject from, String role) {
        if (s.find("users", "userName", str(from, "userName")) != null) {
            throw new ApiServer.ApiError(9, "该号码已被注册");
        }
        JsonObject u = new JsonObject();
        u.add("userName", from.get("userName"));
        u.add("password", from.get("password"));
        u.add("realName", from.has("realName") ? from.get("realName") : from.get("contact"));
        u.addProperty("role", role);
        return s.save("users", "userId", u);
    }

    private String storeFile(JsonObject picture) {
        String path = "/files/" + (s.files.size() + 1) + ".jpg";
        s.files.put(path, Base64.getDecoder().decode(str(picture, "content")));
        return s.url() + path;
    }
}

// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// the address book (errand/ui/address, ErrandApi user/address...), the uptown search
// (errand/ui/selectUptown, user/villageManage...), the express pick-up order
// (errand/ui/orderConfirm, errand/ui/expressCode: fee config, pick-up points, breach orders,
// order/serviceOrderV2) and the coupons (errand/ui/selectCoupon, mine/ui/coupon, BaseApi
// user/discountCoupon). The one owner of addresses, villages with their pick-up points, fee configs
// and coupons: the other errand routes keep theirs here. Data lives in memory per server: 幸福小区
// (北京市西城区), and what ErrandCommunityRoutes and ErrandHelpRoutes put here at register (翠苑一区 of
// 浙江省杭州市西湖区 with its pick-up points, the other services' fees), from the start; other villages,
// pick-up points, other coupons and overdue fees are put there by the static helpers, as the back office would;
// a new account gets the new-user coupons at sign-up (register). Paying is MineOrderRoutes' (payment/...), which finds an overdue-fee payment's amount here
// (unpaidFee); orders with something to pay stay unpaid.
package stubs.server;

import static stubs.server.ApiServer.BAD_REQUEST;
import static stubs.server.ApiServer.FAILED;
import static stubs.server.ApiServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import stubs.server.ApiServer.Fail;

public final class ErrandOrderRoutes {
    private ErrandOrderRoutes() {}

    /** A village (小区) served by the errand service, with its pick-up points (代收点). */
    public static final class Village {
        public final String villageId, village, address, detailAddress;
        /** "HH:mm-HH:mm"; null while no pick-up point serves the village. */
        public volatile String serviceTime;
        public final List<Map<String, Object>> transferPoints = new CopyOnWriteArrayList<>();
        Village(String villageId, String village, String address, String detailAddress, String serviceTime) {
            this.villageId = villageId; this.village = village; this.address = address;
            this.detailAddress = detailAddress; this.serviceTime = serviceTime;
        }
    }

    /** A delivery address of a user, in a village. */
    public static final class Address {
        public final String addressId, userId;
        public volatile String name, phone, houseNumber;
        public volatile Village village;
        public volatile boolean defaultAddress;
        Address(String addressId, String userId) { this.addressId = addressId; this.userId = userId; }
    }

    /** A coupon of a user: type 0 errand coupon (跑腿券), 1 phone-bill coupon; status 0 usable, 2 expired, 3 invalid. */
    public static final class Coupon {
        public final String id, detailId, userId, title, orderId, createTime, expireTime;
        public final double amount;
        public final boolean additivity;
        public final int type, status;
        public volatile boolean used;
        Coupon(String id, String userId, String title, double amount, boolean additivity, String orderId,
               int type, int status, String expireTime) {
            this.id = id; this.detailId = "D" + id; this.userId = userId; this.title = title; this.amount = amount;
            this.additivity = additivity; this.orderId = orderId; this.createTime = now();
            this.type = type; this.status = status; this.expireTime = expireTime;
        }
        /** queryStatus: 0 usable, 1 used, 2 expired, 3 invalid. */
        public int queryStatus() { return used ? 1 : status; }
    }

    /** An order as posted (its JSON body), with its number, amount to pay and payment state. */
    public static final class Order {
        public final String orderNo, userId;
        public final Map<String, Object> params;
        public final double payFee;
        public volatile boolean paid;
        Order(String orderNo, String userId, Map<String, Object> params, double payFee) {
            this.orderNo = orderNo; this.userId = userId; this.params = params; this.payFee = payFee;
        }
    }

    private static final class Store {
        final List<Village> villages = new CopyOnWriteArrayList<>();
        final List<Address> addresses = new CopyOnWriteArrayList<>();
        final List<Coupon> coupons = new CopyOnWriteArrayList<>();
        final List<Order> orders = new CopyOnWriteArrayList<>();
        /** userId -> {amount, count} of unpaid overdue fees. */
        final Map<String, double[]> breaches = new java.util.concurrent.ConcurrentHashMap<>();
        /** serviceType -> FeeConfigBean map. */
        final Map<String, Map<String, Object>> feeConfigs = new java.util.concurrent.ConcurrentHashMap<>();
        volatile String strategy = "<p>取件攻略：填写代收点取件码，社区助理在服务时间内取件并送达。</p>";
        final AtomicLong ids = new AtomicLong(1000);
    }

    private static final Map<ApiServer, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    private static Store store(ApiServer s) {
        return STORES.computeIfAbsent(s, k -> {
            Store st = new Store();
            // the back office's default express fee: 3.00 a parcel, surcharges by weight band
            st.feeConfigs.put("EXPRESS", feeConfig("EXPRESS", 3.0, List.of(
                    map("startWeight", 0, "endWeight", 5, "additionFee", 0.0),
                    map("startWeight", 5, "endWeight", 10, "additionFee", 2.0),
                    map("startWeight", 10, "endWeight", 20, "additionFee", 5.0))));
            // the village where the locks of Lock.MADE are installed (no pick-up point serves it yet)
            st.villages.add(new Village("V" + st.ids.incrementAndGet(), "幸福小区", ErrandHelpRoutes.REGION, "西直门南大街2号", null));
            return st;
        });
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static Map<String, Object> feeConfig(String type, double fee, List<Map<String, Object>> weights) {
        return map("id", type, "configId", type, "fee", fee, "walkFee", 0.0, "couponNum", 0,
                "tips", null, "type", type, "weightAddition", weights, "weightBack", false, "tipsStatus", false,
                "explainText", null, "version", 1, "dltFlg", 0, "createTime", now(), "updateTime", now());
    }

    // ---- helpers for tests and the back office ----

    /** Opens the service in a village: region (province, city and district as the app sends them, e.g.
     *  "北京市西城区", "浙江省杭州市西湖区"), name, street address, service hours "HH:mm-HH:mm". */
    public static Village addVillage(ApiServer s, String region, String name, String detailAddress, String serviceTime) {
        Store st = store(s);
        Village v = new Village("V" + st.ids.incrementAndGet(), name, region, detailAddress, serviceTime);
        st.villages.add(v);
        return v;
    }

    /** Adds a pick-up point (a parcel station) serving the village. */
    public static void addTransferPoint(ApiServer s, Village v, String transferName, String detailAddress) {
        String id = "T" + store(s).ids.incrementAndGet();
        v.transferPoints.add(map("id", id, "transferId", id, "userId", null, "transferName", transferName,
                "type", 0, "address", v.address, "villages", v.village, "villageList", null,
                "detailAddress", detailAddress, "serviceTime", v.serviceTime, "pictureUrl", null,
                "version", 1, "dltFlg", false, "createTime", now(), "codes", new ArrayList<>()));
    }

    /** The village of this name in the region, else a new one there that no pick-up point serves yet. */
    public static Village villageNamed(ApiServer s, String region, String name) {
        for (Village v : store(s).villages) if (v.village.equals(name) && v.address.equals(region)) return v;
        return addVillage(s, region, name, "", null);
    }

    /** The village of this id (a Fail when there is none). */
    static Village village(ApiServer s, String villageId) {
        return village(store(s), villageId);
    }

    /** Puts an address of the user in the village (as the app's form would); the first one is the default. */
    public static Address addAddress(ApiServer s, String userId, Village v, String name, String phone, String houseNumber) {
        Store st = store(s);
        Address a = new Address("A" + st.ids.incrementAndGet(), userId);
        a.village = v; a.name = name; a.phone = phone; a.houseNumber = houseNumber;
        a.defaultAddress = addresses(s, userId).isEmpty();
        st.addresses.add(a);
        return a;
    }

    /** Gives the user an errand coupon worth amount; additive ones may be combined. */
    public static Coupon giveCoupon(ApiServer s, String userId, String title, double amount, boolean additivity) {
        return giveCoupon(s, userId, title, amount, additivity, 0, 0, null);
    }

    /** Gives the user a coupon of this type (0 errand, 1 phone bill) and status (0 usable, 1 used, 2 expired,
     *  3 invalid); expireTime null: it never expires. */
    public static Coupon giveCoupon(ApiServer s, String userId, String title, double amount, boolean additivity,
                                    int type, int status, String expireTime) {
        Store st = store(s);
        Coupon c = new Coupon("C" + st.ids.incrementAndGet(), userId, title, amount, additivity, "", type,
                status == 1 ? 0 : status, expireTime);
        c.used = status == 1;
        st.coupons.add(c);
        return c;
    }

    /** Sets the user's unpaid overdue fees (count orders, amount in total). */
    public static void setBreach(ApiServer s, String userId, double amount, int count) {
        store(s).breaches.put(userId, new double[]{amount, count});
    }

    /** Sets the fee config of a service type: fee a parcel and weight bands {start, end, fee}. */
    public static void setFeeConfig(ApiServer s, String type, double fee, double[]... weights) {
        List<Map<String, Object>> w = new ArrayList<>();
        for (double[] b : weights) w.add(map("startWeight", (int) b[0], "endWeight", (int) b[1], "additionFee", b[2]));
        store(s).feeConfigs.put(type, feeConfig(type, fee, w));
    }

    /** Puts a fee config (a FeeConfigBean map) under its "type". */
    public static void putFeeConfig(ApiServer s, Map<String, Object> cfg) {
        store(s).feeConfigs.put((String) cfg.get("type"), cfg);
    }

    /**
     * The amount still to pay of this unpaid order of the user (an overdue-fee payment: the express orders
     * are MineOrderRoutes' too); null when this store has no such order.
     */
    static Double unpaidFee(ApiServer s, String userId, String orderNo) {
        for (Order o : store(s).orders) {
            if (!o.orderNo.equals(orderNo) || !o.userId.equals(userId)) continue;
            if (o.paid) throw new Fail(FAILED, "订单已支付");
            return o.payFee;
        }
        return null;
    }

    public static List<Address> addresses(ApiServer s, String userId) {
        return store(s).addresses.stream().filter(a -> a.userId.equals(userId)).toList();
    }

    public static List<Order> orders(ApiServer s, String userId) {
        return store(s).orders.stream().filter(o -> o.userId.equals(userId)).toList();
    }

    public static List<Coupon> coupons(ApiServer s, String userId) {
        return store(s).coupons.stream().filter(c -> c.userId.equals(userId)).toList();
    }

    // ---- answers ----

    private static Map<String, Object> addressBean(Address a) {
        Village v = a.village;
        return map("addressId", a.addressId, "code", null, "address", v.address, "detailAddress", v.detailAddress,
                "defaultAddress", a.defaultAddress, "equipmentAddress", false, "grant", null,
                "houseNumber", a.houseNumber, "equipmentName", null, "name", a.name, "phone", a.phone,
                "serviceTime", v.serviceTime, "village", v.village, "payWay", 0);
    }

    private static Map<String, Object> uptownBean(Village v) {
        return map("id", v.villageId, "isCheck", false, "villageId", v.villageId, "userId", "", "village", v.village,
                "address", v.address, "detailAddress", v.detailAddress, "serviceTime", v.serviceTime,
                "elevator", false, "equipmentNum", 0, "serviceFee", 0.0, "version", 1, "createTime", now());
    }

    private static Map<String, Object> couponBean(Coupon c) {
        return map("additivity", c.additivity, "amount", c.amount, "createTime", c.createTime, "detailId", c.detailId,
                "expireTime", c.expireTime, "id", c.id, "permanent", c.expireTime == null, "title", c.title,
                "type", c.type, "used", c.used, "queryStatus", c.queryStatus(), "userId", c.userId, "orderId", c.orderId, "isSelect", false);
    }

    private static Village village(Store st, String villageId) {
        for (Village v : st.villages) if (v.villageId.equals(villageId)) return v;
        throw new Fail(FAILED, "小区不存在");
    }

    private static Address address(Store st, ApiServer.Call c, String addressId) {
        for (Address a : st.addresses) if (a.addressId.equals(addressId) && a.userId.equals(c.user.userId)) return a;
        throw new Fail(FAILED, "地址不存在");
    }

    private static void fill(Store st, Address a, ApiServer.Call c) {
        String phone = c.need("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(BAD_REQUEST, "手机号码格式不正确");
        a.name = c.need("name");
        a.phone = phone;
        a.houseNumber = c.need("houseNumber");
        if (c.str("villageId") != null) a.village = village(st, c.str("villageId"));
        if (a.village == null) throw new Fail(BAD_REQUEST, "请选择小区");
    }

    private static double money(String v) {
        try { return v == null ? 0 : Double.parseDouble(v); }
        catch (NumberFormatException e) { throw new Fail(BAD_REQUEST, "金额格式不正确"); }
    }

    static void register(ApiServer s) {
        // the back office's new-user coupons, granted at sign-up: one not combinable that covers a
        // one-parcel 0-5KG express order (¥3.00) in full, and a smaller combinable one
        s.accounts.onSignUp = u -> {
            giveCoupon(s, u.userId, "新人免单券", 3.0, false);
            giveCoupon(s, u.userId, "新人立减券", 1.0, true);
        };

        // GET user/address -> the user's addresses, the default first
        s.route("GET", "user/address", true, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Address a : addresses(s, c.user.userId)) {
                if (a.defaultAddress) out.add(0, addressBean(a)); else out.add(addressBean(a));
            }
            return out;
        });

        // POST user/address {name, phone, villageId, houseNumber}; a user's first address is the default
        s.route("POST", "user/address", true, c -> {
            Store st = store(s);
            Address a = new Address("A" + st.ids.incrementAndGet(), c.user.userId);
            fill(st, a, c);
            a.defaultAddress = addresses(s, c.user.userId).isEmpty();
            st.addresses.add(a);
            return null;
        });

        // PUT user/address {addressId, equipmentAddress:false, name, phone, villageId (null: keep), houseNumber}
        s.route("PUT", "user/address", true, c -> {
            Store st = store(s);
            fill(st, address(st, c, c.need("addressId")), c);
            return null;
        });

        // DELETE user/address/{addressId}?equipmentAddress=false
        s.route("DELETE", "user/address/{addressId}", true, c -> {
            Store st = store(s);
            Address a = address(st, c, c.need("addressId"));
            st.addresses.remove(a);
            if (a.defaultAddress) addresses(s, c.user.userId).stream().findFirst().ifPresent(n -> n.defaultAddress = true);
            return null;
        });

        // POST user/address/default/{addressId}?equipmentAddress=false
        s.route("POST", "user/address/default/{addressId}", true, c -> {
            Store st = store(s);
            Address a = address(st, c, c.need("addressId"));
            for (Address o : addresses(s, c.user.userId)) o.defaultAddress = o == a;
            return null;
        });

        // GET user/address/default -> AddressBean, null when the user has none
        s.route("GET", "user/address/default", true, c -> {
            for (Address a : addresses(s, c.user.userId)) if (a.defaultAddress) return addressBean(a);
            return null;
        });

        // GET user/villageManage/villageByName?address=<region>&villageName= -> served villages of the region
        s.route("GET", "user/villageManage/villageByName", true, c -> {
            String region = c.str("address"), name = c.str("villageName") == null ? "" : c.str("villageName").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Village v : store(s).villages) {
                if (region != null && !region.isEmpty() && !v.address.equals(region)) continue;
                if (v.village.contains(name)) out.add(uptownBean(v));
            }
            return out;
        });

        // GET user/villageManage/allVillage?address&keywords&location&types -> GaodeShopBean[] (villages near the user)
        s.route("GET", "user/villageManage/allVillage", true, c -> {
            String region = c.str("address"), words = c.str("keywords") == null ? "" : c.str("keywords").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Village v : store(s).villages) {
                if (region != null && !region.isEmpty() && !v.address.equals(region)) continue;
                if (v.village.contains(words)) out.add(map("adname", v.address, "cityname", null,
                        "detailAddress", v.detailAddress, "distance", null, "name", v.village, "parkingType", null,
                        "photoUrl", null, "rating", null, "type", "120000"));
            }
            return out;
        });

        // GET user/villageManage/transferByVillage?address&villageName -> SelectExpressPointBean
        s.route("GET", "user/villageManage/transferByVillage", true, c -> {
            String region = c.str("address"), name = c.need("villageName");
            for (Village v : store(s).villages) {
                if (v.village.equals(name) && (region == null || v.address.equals(region)) && v.serviceTime != null) {
                    return map("serviceTime", v.serviceTime, "transferPoints", v.transferPoints);
                }
            }
            throw new Fail(FAILED, "该小区暂未开通服务");
        });

        // GET base/expressService/loadConfig?serviceType=EXPRESS|FETCH|SEND|... -> FeeConfigBean
        s.route("GET", "base/expressService/loadConfig", true, c -> {
            Map<String, Object> cfg = store(s).feeConfigs.get(c.need("serviceType"));
            if (cfg == null) throw new Fail(FAILED, "该服务暂未开通");
            return cfg;
        });

        // GET base/expressService/explain -> the rules page (HTML)
        s.route("GET", "base/expressService/explain", false, c -> store(s).strategy);

        // GET order/serviceOrder/app/default/order -> BreachOrderBean {amount, orderNum}
        s.route("GET", "order/serviceOrder/app/default/order", true, c -> {
            double[] b = store(s).breaches.getOrDefault(c.user.userId, new double[]{0, 0});
            return map("amount", b[0], "orderNum", (int) b[1]);
        });

        // POST order/serviceOrder/app/default/order/create {amount, orderNum} -> orderNo of the overdue-fee payment
        s.route("POST", "order/serviceOrder/app/default/order/create", true, c -> {
            Store st = store(s);
            double[] b = st.breaches.get(c.user.userId);
            if (b == null || b[1] <= 0) throw new Fail(FAILED, "没有待支付的违约订单");
            if (Math.abs(money(c.str("amount")) - b[0]) > 0.005) throw new Fail(FAILED, "金额有误");
            Order o = new Order("B" + st.ids.incrementAndGet(), c.user.userId, map("amount", b[0], "orderNum", b[1]), b[0]);
            st.orders.add(o);
            return o.orderNo;
        });

        // POST order/serviceOrderV2 {addressId, isEquipment, amount, coupons (JSON string [{coupon:detailId,
        // shopOrder}]), couponsDeduction, deliveryTime, orderFee, payFee, pickUpInfo (JSON string), remark,
        // type, newWeight, excessCharge} -> orderNo. The prices are checked against the fee config and the
        // coupons; the coupons are spent; an order with nothing to pay is placed at once.
        s.route("POST", "order/serviceOrderV2", true, c -> {
            Store st = store(s);
            Address a = address(st, c, c.need("addressId"));
            JsonElement pick = JsonParser.parseString(c.need("pickUpInfo"));
            if (!pick.isJsonArray() || pick.getAsJsonArray().isEmpty()) throw new Fail(BAD_REQUEST, "请填写取件码");
            c.need("deliveryTime");
            Integer amount = c.integer("amount");
            if (amount == null || amount < 1) throw new Fail(BAD_REQUEST, "数量有误");
            Map<String, Object> cfg = st.feeConfigs.get("EXPRESS");
            double excess = money(c.str("excessCharge"));
            boolean band = false;
            for (Object w : (List<?>) cfg.get("weightAddition")) {
                Map<?, ?> m = (Map<?, ?>) w;
                band |= (m.get("startWeight") + "-" + m.get("endWeight")).equals(c.str("newWeight"))
                        && Math.abs(((Number) m.get("additionFee")).doubleValue() - excess) < 0.005;
            }
            if (!band) throw new Fail(BAD_REQUEST, "物品重量有误");
            List<Coupon> spent = new ArrayList<>();
            double deduction = 0;
            JsonArray coupons = c.str("coupons") == null ? new JsonArray() : JsonParser.parseString(c.str("coupons")).getAsJsonArray();
            for (JsonElement e : coupons) {
                String detailId = e.getAsJsonObject().get("coupon").getAsString();
                Coupon found = null;
                for (Coupon k : st.coupons) if (k.detailId.equals(detailId) && k.userId.equals(c.user.userId)) found = k;
                if (found == null || found.queryStatus() != 0 || spent.contains(found)) throw new Fail(FAILED, "跑腿券不可用");
                spent.add(found);
                deduction += found.amount;
            }
            if (spent.stream().filter(k -> !k.additivity).count() > 1) throw new Fail(FAILED, "跑腿券不可叠加");
            double orderFee = amount * ((Number) cfg.get("fee")).doubleValue() + excess;
            double payFee = Math.max(0, orderFee - deduction);
            if (Math.abs(money(c.str("orderFee")) - orderFee) > 0.005 || Math.abs(money(c.str("payFee")) - payFee) > 0.005) {
                throw new Fail(FAILED, "订单金额有误");
            }
            spent.forEach(k -> k.used = true);
            Map<String, Object> params = ApiServer.GSON.fromJson(c.body, Map.class);
            params.put("village", a.village.village);
            Order o = new Order("E" + st.ids.incrementAndGet(), c.user.userId, params, payFee);
            o.paid = payFee == 0;
            st.orders.add(o);
            MineOrderRoutes.placed(s, c.user.userId, o.orderNo, c, a, payFee);
            MineOrderRoutes.order(s, o.orderNo).put("couponsNum", spent.size());
            return o.orderNo;
        });

        // GET user/discountCoupon?pageIndex&queryStatus (0 usable, 1 used, 2 expired, 3 invalid, 4 all of 1..3)
        // &type (0 errand, 1 phone bill; when given)&length -> PageListBean<CouponBean>, the newest first; the
        // mine coupon screens and the coupon pick of the order screen
        s.route("GET", "user/discountCoupon", true, c -> {
            Integer status = c.integer("queryStatus"), type = c.integer("type"), page = c.integer("pageIndex"), length = c.integer("length");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Coupon k : coupons(s, c.user.userId)) {
                int q = k.queryStatus();
                boolean match = status == null || (status == 4 ? q >= 1 && q <= 3 : q == status);
                if (match && (type == null || type == k.type)) out.add(0, couponBean(k));
            }
            return ApiServer.page(out, page == null || page < 1 ? 1 : page, length == null || length < 1 ? 10 : length);
        });
    }
}

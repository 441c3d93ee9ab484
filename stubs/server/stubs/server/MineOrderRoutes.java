// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// the errand orders of the "mine" area (mine/net/MineApi: order counts, paged order list by state,
// order detail, cancel, fee payment orders; mine/ui/orderCenter, mine/ui/errandOrder) and the pay
// steps of every screen (BaseApi.queryPaymentType, queryAPPOrH5Payment, queryWechatOrder,
// queryAlPayOrder; base/dialog/RechargePaymentDialog), which find the order to pay here (every order
// an errand screen placed) or, for an overdue-fee payment, in ErrandOrderRoutes. Orders are kept in memory per server; nothing is ever paid. The coupons
// (mine/ui/coupon) are ErrandOrderRoutes'.
package stubs.server;

import static stubs.server.ApiServer.FAILED;
import static stubs.server.ApiServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import stubs.server.ApiServer.Fail;

public final class MineOrderRoutes {
    private MineOrderRoutes() {}

    /** Orders, coupons and pay requests of one server. */
    private static final class Store {
        final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());
        /** The Alipay flow queryType answers: "APP" (its SDK) or "H5" (its page). */
        volatile String alipayFlow = "APP";
        /** Fee payment orders (order/default/createPaymentOrder): their number to {serviceOrderNo, amount}. */
        final Map<String, Map<String, Object>> feeOrders = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
        /** Pay requests the app made, in order: {channel, orderNo, userId}. */
        final List<Map<String, Object>> payRequests = Collections.synchronizedList(new ArrayList<>());
        final AtomicInteger seq = new AtomicInteger();
    }

    private static final Map<ApiServer, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    private static Store store(ApiServer s) { return STORES.computeIfAbsent(s, k -> new Store()); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()); }

    /**
     * Puts an errand order of this user on the server (as placing it in the app would) and returns it:
     * the fields of the app's OrderBean, filled for its type (0 express, 2 fetch, 3 send, 4 buy, 5..12
     * help services) and state (0 unpaid, 1 waiting, 2 taken, 3 picked up, 4 done, 5 cancelled).
     * The map is the stored order; a test may change fields (e.g. defaultState/defaultFee).
     */
    public static Map<String, Object> addOrder(ApiServer s, String userId, int type, int state, double payFee) {
        Store st = store(s);
        String no = "SO" + (20240000 + st.seq.incrementAndGet());
        Map<String, Object> o = map("orderNo", no, "id", no, "userId", userId, "type", type, "state", state,
                "createTime", now(), "deliveryTime", "立即配送", "expireTime", 1800L, "payFee", payFee, "basicServiceCharge", payFee, "tip", 0.0,
                "amount", 1, "consignee", "张三", "consigneePhone", "13800000000", "village", "幸福小区",
                "area", "3栋", "detailAddress", "2单元", "houseNumber", "501", "newWeight", "1", "itemTypes", "日用品",
                "remark", null, "payChannel", state == 0 || state == 5 ? null : "微信支付",
                "pickUpInfo", "[]", "couponsNum", 0);
        if (type == 0) {
            o.put("pickUpInfo", ApiServer.GSON.toJson(List.of(map("pickUpLogo", "", "pickUpAddress", "菜鸟驿站",
                    "pickUpCodes", List.of("1-2-" + (3000 + st.seq.get()))))));
        } else if (type >= 2 && type <= 4) {
            o.put("shopName", "便民超市");
            o.put("shopAddress", "幸福路8号");
        } else if (type == 5) {
            o.put("petType", "狗");
            o.put("petServiceType", "遛狗");
            o.put("petNum", 1);
        } else if (type == 6) {
            o.put("payItem", "物业费");
        }
        if (state >= 2 && state <= 4) deliverer(o);
        st.orders.add(o);
        return o;
    }

    /** The errand backend's deliverer: its user id, name and phone. */
    public static final String DELIVERER = "d1", DELIVERER_NAME = "李师傅";

    private static void deliverer(Map<String, Object> o) {
        o.put("deliverer", DELIVERER);
        o.put("delivererName", DELIVERER_NAME);
        o.put("delivererPhone", "13900000000");
        o.put("takeOrderTime", now());
    }

    /**
     * The deliverer takes an order (this one, or the newest of all when orderNo is null) that waits
     * for one (待接单: paid, or nothing to pay; an unpaid order is not handed over), as the errand
     * backend hands it over: state 2 (已接单) with the deliverer's fields. Returns the order.
     */
    public static Map<String, Object> take(ApiServer s, String orderNo) {
        List<Map<String, Object>> orders;
        synchronized (store(s).orders) { orders = new ArrayList<>(store(s).orders); }
        Collections.reverse(orders);
        for (Map<String, Object> o : orders) {
            if (orderNo != null && !orderNo.equals(o.get("orderNo"))) continue;
            synchronized (o) {
                if (state(o) != 1) continue;
                o.put("state", 2);
                deliverer(o);
            }
            return o;
        }
        throw new IllegalStateException(orderNo == null ? "no order waits for a deliverer" : "order " + orderNo + " waits for no deliverer");
    }

    /**
     * Puts an order an errand screen placed into the user's order list (我的订单): what it posted that an
     * OrderBean holds, the address, its number, and state 0 (unpaid), or 1 (waiting) when nothing is to pay,
     * and the base service fee the back end derives (the order fee before the tip).
     */
    static void placed(ApiServer s, String userId, String orderNo, ApiServer.Call c, ErrandOrderRoutes.Address a, double payFee) {
        Map<String, Object> o = map("orderNo", orderNo, "id", orderNo, "userId", userId, "type", c.integer("type"),
                "state", payFee > 0 ? 0 : 1, "createTime", now(), "expireTime", 1800L, "payFee", payFee,
                "consignee", a.name, "consigneePhone", a.phone, "village", a.village.village,
                "area", a.village.address, "detailAddress", a.village.detailAddress, "houseNumber", a.houseNumber, "pickUpInfo", "[]", "couponsNum", 0);
        for (String k : new String[]{"deliveryTime", "remark", "itemTypes", "newWeight", "shopName", "shopAddress",
                "shopType", "payItem", "petType", "petServiceType", "pickUpInfo"}) {
            if (c.str(k) != null) o.put(k, c.str(k));
        }
        if (c.str("weight") != null) o.putIfAbsent("newWeight", c.str("weight")); // the community screens' name for it
        for (String k : new String[]{"orderFee", "tip", "couponsDeduction", "estimatedCost", "petFeedFee", "petWalkFee",
                "amount", "buyType", "petNum"}) {
            try { double v = Double.parseDouble(c.str(k)); o.put(k, k.equals("amount") || k.equals("buyType") || k.equals("petNum") ? (Object) (int) v : v); }
            catch (RuntimeException e) { /* not sent, or not a number */ }
        }
        o.put("basicServiceCharge", ((Number) o.getOrDefault("orderFee", payFee)).doubleValue() - ((Number) o.getOrDefault("tip", 0.0)).doubleValue());
        store(s).orders.add(o);
    }

    /** The stored order with this number, or null. */
    public static Map<String, Object> order(ApiServer s, String orderNo) {
        synchronized (store(s).orders) {
            return store(s).orders.stream().filter(o -> orderNo.equals(o.get("orderNo"))).findFirst().orElse(null);
        }
    }

    /**
     * Gives this user a coupon: type 0 errand coupon, 1 phone-bill coupon; queryStatus 0 usable,
     * 1 used, 2 expired, 3 invalid. expireTime null means it never expires. Returns the stored coupon.
     */
    public static ErrandOrderRoutes.Coupon addCoupon(ApiServer s, String userId, String title, int type, int queryStatus, String expireTime) {
        return ErrandOrderRoutes.giveCoupon(s, userId, title, 5.0, false, type, queryStatus, expireTime);
    }

    /** Sets the Alipay flow the app is told to use: "APP" (the SDK, the default) or "H5" (a payment page). */
    public static void setAlipayFlow(ApiServer s, String flow) { store(s).alipayFlow = flow; }

    /** The pay requests the app made on this server, oldest first: {channel, orderNo, userId}. */
    public static List<Map<String, Object>> payRequests(ApiServer s) {
        synchronized (store(s).payRequests) { return new ArrayList<>(store(s).payRequests); }
    }

    private static Map<String, Object> own(ApiServer s, ApiServer.Call c, String orderNo) {
        Map<String, Object> o = order(s, orderNo);
        if (o == null || !c.user.userId.equals(o.get("userId"))) throw new Fail(FAILED, "订单不存在");
        return o;
    }

    private static List<Map<String, Object>> ordersOf(ApiServer s, String userId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (store(s).orders) {
            for (Map<String, Object> o : store(s).orders) if (userId.equals(o.get("userId"))) mine.add(o);
        }
        Collections.reverse(mine); // newest first
        return mine;
    }

    private static int state(Map<String, Object> o) { return (Integer) o.get("state"); }

    private static int pageIndex(ApiServer.Call c) { Integer p = c.integer("pageIndex"); return p == null || p < 1 ? 1 : p; }

    private static int length(ApiServer.Call c) { Integer n = c.integer("length"); return n == null || n < 1 ? 10 : n; }

    /**
     * The amount of an order the app may pay: an unpaid errand order of the user or a fee payment order
     * made for one, from this store or (an overdue-fee payment) ErrandOrderRoutes'.
     */
    private static double payable(ApiServer s, ApiServer.Call c, String orderNo) {
        Map<String, Object> fee = store(s).feeOrders.get(orderNo);
        if (fee == null && order(s, orderNo) == null) {
            Double due = ErrandOrderRoutes.unpaidFee(s, c.user.userId, orderNo);
            if (due == null) throw new Fail(FAILED, "订单不存在");
            return due;
        }
        Map<String, Object> o = own(s, c, fee != null ? (String) fee.get("serviceOrderNo") : orderNo);
        if (fee == null && state(o) != 0) throw new Fail(FAILED, "订单无需支付");
        return ((Number) (fee != null ? fee.get("amount") : o.get("payFee"))).doubleValue();
    }

    static void register(ApiServer s) {
        // GET order/serviceOrder/stateNum : counts for the order center badges.
        s.route("GET", "order/serviceOrder/stateNum", true, c -> {
            int unpaid = 0, havePaid = 0, inService = 0;
            for (Map<String, Object> o : ordersOf(s, c.user.userId)) {
                int st = state(o);
                if (st == 0) unpaid++;
                else if (st == 1) havePaid++;
                else if (st == 2 || st == 3) inService++;
            }
            return map("unpaid", unpaid, "havePaid", havePaid, "inService", inService);
        });

        // GET order/serviceOrderV2/app/user?pageIndex=&state=&length= : the user's orders, one state or all.
        s.route("GET", "order/serviceOrderV2/app/user", true, c -> {
            Integer state = c.integer("state");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : ordersOf(s, c.user.userId)) if (state == null || state(o) == state) list.add(o);
            return ApiServer.page(list, pageIndex(c), length(c));
        });

        // GET order/serviceOrderV2/{orderNo}/app : one order.
        s.route("GET", "order/serviceOrderV2/{orderNo}/app", true, c -> own(s, c, c.need("orderNo")));

        // PUT order/serviceOrderV2/cancel {orderNo} : only an unpaid or not yet taken order can be cancelled.
        s.route("PUT", "order/serviceOrderV2/cancel", true, c -> {
            Map<String, Object> o = own(s, c, c.need("orderNo"));
            synchronized (o) {
                if (state(o) != 0 && state(o) != 1) throw new Fail(FAILED, "订单当前状态不可取消");
                o.put("state", 5);
                o.put("payChannel", null);
            }
            return null;
        });

        // POST order/default/createPaymentOrder {serviceOrderNo, amount} : a payment order for an order's
        // outstanding refund and overweight fees; answers its number.
        s.route("POST", "order/default/createPaymentOrder", true, c -> {
            Map<String, Object> o = own(s, c, c.need("serviceOrderNo"));
            double due = 0;
            if (Integer.valueOf(0).equals(o.get("defaultState")) && o.get("defaultFee") != null) due += ((Number) o.get("defaultFee")).doubleValue();
            if (Integer.valueOf(0).equals(o.get("weightDefaultState")) && o.get("weightDefaultFee") != null) due += ((Number) o.get("weightDefaultFee")).doubleValue();
            if (due <= 0) throw new Fail(FAILED, "该订单没有待补缴费用");
            String amount = c.need("amount");
            if (Math.abs(Double.parseDouble(amount) - due) > 0.005) throw new Fail(FAILED, "补缴金额不符");
            String no = "DP" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            store(s).feeOrders.put(no, map("serviceOrderNo", o.get("orderNo"), "amount", due));
            return no;
        });

        // GET payment/channel/pay/way?clientType= : the pay channels (payType 1 WeChat, 2 Alipay).
        s.route("GET", "payment/channel/pay/way", true, c -> List.of(
                map("id", 1, "payName", "微信支付", "payType", "1", "channelId", "wechat"),
                map("id", 2, "payName", "支付宝支付", "payType", "2", "channelId", "alipay")));

        // GET payment/h5Configure/queryType : Alipay through its app ("APP") or the H5 page ("H5").
        s.route("GET", "payment/h5Configure/queryType", true, c -> store(s).alipayFlow);

        // POST payment/wechatPay/execute {requestType, clientType, userId, orderNO} : a WeChat prepay
        // order for the app to hand to WeChat; the order stays unpaid.
        s.route("POST", "payment/wechatPay/execute", true, c -> {
            String no = c.need("orderNO");
            payable(s, c, no);
            store(s).payRequests.add(map("channel", "wechat", "orderNo", no, "userId", c.user.userId));
            return map("appid", "", "partnerId", "stand-in", "prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""),
                    "nonceStr", UUID.randomUUID().toString().substring(0, 8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
        });

        // POST payment/ali/execute {requestType, clientType, userId, orderNO} : an Alipay order string, or
        // for clientType "H5" the Alipay page the app shows.
        s.route("POST", "payment/ali/execute", true, c -> {
            String no = c.need("orderNO");
            String amount = String.format(Locale.ROOT, "%.2f", payable(s, c, no));
            store(s).payRequests.add(map("channel", "alipay", "orderNo", no, "userId", c.user.userId));
            if ("H5".equals(c.str("clientType"))) {
                return "<html><body><p>支付宝支付 订单 " + no + " ¥" + amount + "</p><p>请在支付宝中完成支付</p></body></html>";
            }
            return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + amount;
        });
    }
}

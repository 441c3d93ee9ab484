// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// the community-help order screens (errand/ui/communityHelp: pet service, common help, property fee)
// through ErrandApi.getFeeConfig / getDefaultAddress / getPointByUptown / commitPetOrder /
// commitCommonHelpOrder / commitPropertyFeeOrder, and the payment steps they start through
// BaseApi.queryPaymentType / queryWechatOrder / queryAPPOrH5Payment / queryAlPayOrder.
// Fee configs, addresses, service points and orders are kept in memory per server.
package stubs.server;

import static stubs.server.ApiServer.BAD_REQUEST;
import static stubs.server.ApiServer.FAILED;
import static stubs.server.ApiServer.map;

import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import stubs.server.ApiServer.Fail;

public final class ErrandHelpRoutes {
    private ErrandHelpRoutes() {}

    /** One server's data. */
    private static final class Store {
        /** serviceType -> FeeConfigBean fields. */
        final Map<String, Map<String, Object>> fees = new ConcurrentHashMap<>();
        /** userId -> addresses (AddressBean fields), in the order added. */
        final Map<String, List<Map<String, Object>>> addresses = new ConcurrentHashMap<>();
        /** village name -> service time "HH:mm-HH:mm" of its transfer point. */
        final Map<String, String> serviceTimes = new ConcurrentHashMap<>();
        /** Orders as posted, plus orderNo, userId, path, state (0 unpaid). */
        final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());
        final AtomicLong seq = new AtomicLong(1);
    }

    private static final Map<ApiServer, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    private static Store store(ApiServer s) { return STORES.computeIfAbsent(s, k -> new Store()); }

    /** Sets the fees of a service type (ServiceType.type, e.g. "WALK_PET"); tips is the order notice. */
    public static void setFeeConfig(ApiServer s, String serviceType, double fee, double walkFee, String tips) {
        store(s).fees.put(serviceType, map("id", serviceType, "configId", serviceType, "fee", fee,
                "walkFee", walkFee, "couponNum", 0, "tips", tips, "type", serviceType,
                "weightAddition", new ArrayList<>(), "weightBack", false, "tipsStatus", tips != null));
    }

    /** Gives the user an address; the first one, or one added with isDefault, is the default. Returns its id. */
    public static String addAddress(ApiServer s, String userId, String village, String houseNumber,
                                    String name, String phone, boolean isDefault) {
        List<Map<String, Object>> list = store(s).addresses.computeIfAbsent(userId,
                k -> Collections.synchronizedList(new ArrayList<>()));
        String id = "A" + store(s).seq.getAndIncrement();
        boolean makeDefault = isDefault || list.isEmpty();
        if (makeDefault) list.forEach(a -> a.put("defaultAddress", false));
        list.add(map("addressId", id, "code", null, "address", village, "detailAddress", houseNumber,
                "defaultAddress", makeDefault, "equipmentAddress", false, "grant", "NORMAL",
                "houseNumber", houseNumber, "equipmentName", null, "name", name, "phone", phone,
                "serviceTime", null, "village", village, "payWay", 0));
        return id;
    }

    /** Puts a transfer point serving this village during serviceTime ("08:00-20:00"). */
    public static void setServiceTime(ApiServer s, String village, String serviceTime) {
        store(s).serviceTimes.put(village, serviceTime);
    }

    /** The orders posted so far (each the posted fields plus orderNo, userId, path and state). */
    public static List<Map<String, Object>> orders(ApiServer s) {
        synchronized (store(s).orders) { return new ArrayList<>(store(s).orders); }
    }

    private static Map<String, Object> address(ApiServer s, String userId, String addressId) {
        for (Map<String, Object> a : store(s).addresses.getOrDefault(userId, List.of())) {
            if (a.get("addressId").equals(addressId)) return a;
        }
        return null;
    }

    private static Map<String, Object> order(ApiServer s, String orderNo) {
        synchronized (store(s).orders) {
            for (Map<String, Object> o : store(s).orders) if (orderNo.equals(o.get("orderNo"))) return o;
        }
        return null;
    }

    /** Stores a posted order after checking the fields all three screens send. */
    private static Object commit(ApiServer s, ApiServer.Call c, int... types) {
        Integer type = c.integer("type");
        boolean known = false;
        for (int t : types) known |= type != null && t == type;
        if (!known) throw new Fail(BAD_REQUEST, "服务类型错误");
        String addressId = c.need("addressId");
        if (address(s, c.user.userId, addressId) == null) throw new Fail(FAILED, "地址不存在");
        c.need("deliveryTime");
        double fee = Double.parseDouble(c.need("orderFee"));
        if (fee <= 0) throw new Fail(BAD_REQUEST, "订单金额错误");
        Map<String, Object> order = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
            order.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().isJsonPrimitive()
                    ? e.getValue().getAsString() : e.getValue().toString());
        }
        String orderNo = "H" + System.currentTimeMillis() + store(s).seq.getAndIncrement();
        order.put("orderNo", orderNo);
        order.put("userId", c.user.userId);
        order.put("path", c.path);
        order.put("state", 0);
        store(s).orders.add(order);
        return orderNo;
    }

    static void register(ApiServer s) {
        setFeeConfig(s, "WALK_PET", 20, 15, null);
        setFeeConfig(s, "PROPERTY_FEE", 5, 0, null);
        for (String t : new String[]{"WASH", "MAINTAIN", "CLEAN", "MOVING", "LOCKSMITH", "HOME_CARE"}) {
            setFeeConfig(s, t, 30, 0, null);
        }

        // GET base/expressService/loadConfig?serviceType= : the fees of a service.
        s.route("GET", "base/expressService/loadConfig", true, c -> {
            Map<String, Object> fee = store(s).fees.get(c.need("serviceType"));
            if (fee == null) throw new Fail(FAILED, "该服务暂未开通");
            return fee;
        });

        // GET user/address/default : the user's default address, null when the user has none.
        s.route("GET", "user/address/default", true, c -> {
            for (Map<String, Object> a : store(s).addresses.getOrDefault(c.user.userId, List.of())) {
                if (Boolean.TRUE.equals(a.get("defaultAddress"))) return a;
            }
            return null;
        });

        // GET user/villageManage/transferByVillage?address=&villageName= : the point serving a village.
        s.route("GET", "user/villageManage/transferByVillage", true, c -> {
            String village = c.need("villageName");
            String time = store(s).serviceTimes.get(village);
            if (time == null) return null;
            return map("serviceTime", time, "transferPoints", List.of(map("id", "P-" + village,
                    "transferName", village + "服务点", "villages", village, "serviceTime", time)));
        });

        // POST order/petInfo, order/restsInfo, order/propertyFeeInfo : place an order, answer its number.
        s.route("POST", "order/petInfo", true, c -> {
            if (c.str("petType") == null || c.str("petServiceType") == null) throw new Fail(BAD_REQUEST, "请选择宠物服务");
            return commit(s, c, 5);
        });
        s.route("POST", "order/restsInfo", true, c -> commit(s, c, 7, 8, 9, 10, 11, 12));
        s.route("POST", "order/propertyFeeInfo", true, c -> {
            if (c.str("payItem") == null || c.str("payItem").isBlank()) throw new Fail(BAD_REQUEST, "请选择缴费项目");
            return commit(s, c, 6);
        });

        // GET payment/channel/pay/way?clientType=APP : the pay channels.
        s.route("GET", "payment/channel/pay/way", true, c -> List.of(
                map("id", 1, "payName", "微信支付", "payType", "1", "channelId", "WECHAT"),
                map("id", 2, "payName", "支付宝支付", "payType", "2", "channelId", "ALIPAY")));

        // POST payment/wechatPay/execute {orderNO,...} : a prepay order for WeChat (the payment itself
        // happens in WeChat, which is absent here: the order stays unpaid).
        s.route("POST", "payment/wechatPay/execute", true, c -> {
            Map<String, Object> o = order(s, c.need("orderNO"));
            if (o == null || !c.user.userId.equals(o.get("userId"))) throw new Fail(FAILED, "订单不存在");
            return map("appid", "wx-stand-in", "partnerId", "stand-in", "prepayId", "prepay-" + o.get("orderNo"),
                    "nonceStr", Long.toHexString(System.nanoTime()), "timestamp",
                    String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned");
        });

        // GET payment/h5Configure/queryType : which Alipay flow the app uses.
        s.route("GET", "payment/h5Configure/queryType", true, c -> "H5");

        // POST payment/ali/execute {orderNO, clientType} : the Alipay page (H5) for the order.
        s.route("POST", "payment/ali/execute", true, c -> {
            Map<String, Object> o = order(s, c.need("orderNO"));
            if (o == null || !c.user.userId.equals(o.get("userId"))) throw new Fail(FAILED, "订单不存在");
            return "<html><body><p>支付宝支付 订单 " + o.get("orderNo") + " ¥" + o.get("payFee")
                    + "</p><p>请在支付宝中完成支付</p></body></html>";
        });
    }
}

// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// the community-help order screens (errand/ui/communityHelp: pet service, common help, property fee)
// through ErrandApi.getFeeConfig / getDefaultAddress / getPointByUptown / commitPetOrder /
// commitCommonHelpOrder / commitPropertyFeeOrder. The orders are kept in memory per server; fee
// configs, addresses and service points are ErrandOrderRoutes' (its endpoints answer them), and the
// payment steps the screens start are MineOrderRoutes'.
package stubs.server;

import static stubs.server.ApiServer.BAD_REQUEST;
import static stubs.server.ApiServer.FAILED;
import static stubs.server.ApiServer.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import stubs.server.ApiServer.Fail;

public final class ErrandHelpRoutes {
    private ErrandHelpRoutes() {}

    /** One server's data. */
    private static final class Store {
        /** Orders as posted, plus orderNo, userId and path; MineOrderRoutes lists and pays them. */
        final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());
        final AtomicLong seq = new AtomicLong(1);
    }

    private static final Map<ApiServer, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    private static Store store(ApiServer s) { return STORES.computeIfAbsent(s, k -> new Store()); }

    /** The region of the helpers' villages: the uptown picker's default district, where 幸福小区 is. */
    static final String REGION = "北京市西城区";

    /** Sets the fees of a service type (ServiceType.type, e.g. "WALK_PET"); tips is the order notice. */
    public static void setFeeConfig(ApiServer s, String serviceType, double fee, double walkFee, String tips) {
        ErrandOrderRoutes.putFeeConfig(s, map("id", serviceType, "configId", serviceType, "fee", fee,
                "walkFee", walkFee, "couponNum", 0, "tips", tips, "type", serviceType,
                "weightAddition", new ArrayList<>(), "weightBack", false, "tipsStatus", tips != null));
    }

    /** Gives the user an address in a village of REGION; the first one, or one added with isDefault, is the default. Returns its id. */
    public static String addAddress(ApiServer s, String userId, String village, String houseNumber,
                                    String name, String phone, boolean isDefault) {
        ErrandOrderRoutes.Address a = ErrandOrderRoutes.addAddress(s, userId,
                ErrandOrderRoutes.villageNamed(s, REGION, village), name, phone, houseNumber);
        if (isDefault) for (ErrandOrderRoutes.Address o : ErrandOrderRoutes.addresses(s, userId)) o.defaultAddress = o == a;
        return a.addressId;
    }

    /** Puts a transfer point serving this village of REGION during serviceTime ("08:00-20:00"). */
    public static void setServiceTime(ApiServer s, String village, String serviceTime) {
        ErrandOrderRoutes.Village v = ErrandOrderRoutes.villageNamed(s, REGION, village);
        if (v.transferPoints.isEmpty()) ErrandOrderRoutes.addTransferPoint(s, v, village + "服务点", "");
        v.serviceTime = serviceTime;
    }

    /** The pet screen's service rows (PetConfirmActivity), in their order. */
    private static final List<String> PET_SERVICES = List.of("宠物喂养", "宠物帮遛");

    /** The names of the pet services picked, from the indexes of their rows as posted ("0,1"). */
    static String petServiceNames(String indexes) {
        List<String> names = new ArrayList<>();
        for (String i : indexes.split(",")) {
            try { names.add(PET_SERVICES.get(Integer.parseInt(i.trim()))); }
            catch (RuntimeException e) { throw new Fail(BAD_REQUEST, "服务类型错误"); }
        }
        return String.join(",", names);
    }

    /** The orders posted so far (each the posted fields plus orderNo, userId and path). */
    public static List<Map<String, Object>> orders(ApiServer s) {
        synchronized (store(s).orders) { return new ArrayList<>(store(s).orders); }
    }

    /** Stores a posted order after checking the fields all three screens send. */
    private static String commit(ApiServer s, ApiServer.Call c, int... types) {
        Integer type = c.integer("type");
        boolean known = false;
        for (int t : types) known |= type != null && t == type;
        if (!known) throw new Fail(BAD_REQUEST, "服务类型错误");
        String addressId = c.need("addressId");
        ErrandOrderRoutes.Address address = ErrandOrderRoutes.addresses(s, c.user.userId).stream()
                .filter(a -> a.addressId.equals(addressId)).findFirst().orElseThrow(() -> new Fail(FAILED, "地址不存在"));
        c.need("deliveryTime");
        double fee = Double.parseDouble(c.need("orderFee"));
        if (fee <= 0) throw new Fail(BAD_REQUEST, "订单金额错误");
        Map<String, Object> order = new LinkedHashMap<>();
        for (String k : c.body.keySet()) order.put(k, c.str(k));
        String orderNo = "H" + System.currentTimeMillis() + store(s).seq.getAndIncrement();
        order.put("orderNo", orderNo);
        order.put("userId", c.user.userId);
        order.put("path", c.path);
        store(s).orders.add(order);
        MineOrderRoutes.placed(s, c.user.userId, orderNo, c, address, c.str("payFee") != null ? Double.parseDouble(c.str("payFee")) : fee);
        return orderNo;
    }

    static void register(ApiServer s) {
        setFeeConfig(s, "WALK_PET", 20, 15, null);
        setFeeConfig(s, "PROPERTY_FEE", 5, 0, null);
        for (String t : new String[]{"WASH", "MAINTAIN", "CLEAN", "MOVING", "LOCKSMITH", "HOME_CARE"}) {
            setFeeConfig(s, t, 30, 0, null);
        }

        // POST order/petInfo, order/restsInfo, order/propertyFeeInfo : place an order, answer its number.
        s.route("POST", "order/petInfo", true, c -> {
            if (c.str("petType") == null || c.str("petServiceType") == null) throw new Fail(BAD_REQUEST, "请选择宠物服务");
            String services = petServiceNames(c.str("petServiceType")); // refuses rows the screen has not
            String orderNo = commit(s, c, 5);
            MineOrderRoutes.order(s, orderNo).put("petServiceType", services); // the placed order names them
            return orderNo;
        });
        s.route("POST", "order/restsInfo", true, c -> commit(s, c, 7, 8, 9, 10, 11, 12));
        s.route("POST", "order/propertyFeeInfo", true, c -> {
            if (c.str("payItem") == null || c.str("payItem").isBlank()) throw new Fail(BAD_REQUEST, "请选择缴费项目");
            return commit(s, c, 6);
        });
    }
}

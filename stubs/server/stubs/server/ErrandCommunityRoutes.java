// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// the community services 帮我取 / 帮我送 / 帮我买 (errand/ui/communityServer/*, ErrandApi.getFeeConfig,
// getDefaultAddress, getPointByUptown, getShopByGaoDe, commitFetchOrder, commitBuyOrder) and the
// payment sheet. Data lives in memory per server: shops around (the backend's proxy of the AMap POI
// search) and the orders the app posts; fee settings, villages with their pick-up points and
// addresses are ErrandOrderRoutes' (seeded there at register), the payment endpoints MineOrderRoutes'.
package stubs.server;

import static stubs.server.ApiServer.BAD_REQUEST;
import static stubs.server.ApiServer.FAILED;
import static stubs.server.ApiServer.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import stubs.server.ApiServer.Fail;

public final class ErrandCommunityRoutes {
    private ErrandCommunityRoutes() {}

    /** A shop around: a GaodeShopBean plus its position (longitude, latitude) and AMap type code. */
    public static final class Shop {
        public final String name, typeCode, type, cityname, adname, detailAddress, rating, parkingType, photoUrl;
        public final double lng, lat;

        public Shop(String name, String typeCode, String type, String cityname, String adname, String detailAddress,
                    double lng, double lat, String rating, String parkingType, String photoUrl) {
            this.name = name; this.typeCode = typeCode; this.type = type; this.cityname = cityname;
            this.adname = adname; this.detailAddress = detailAddress; this.lng = lng; this.lat = lat;
            this.rating = rating; this.parkingType = parkingType; this.photoUrl = photoUrl;
        }
    }

    /** The data of one server. */
    public static final class Store {
        public final List<Shop> shops = Collections.synchronizedList(new ArrayList<>());
        /** The orders posted, each the posted fields plus orderNo, userId and path; MineOrderRoutes lists and pays them. */
        public final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());
        final AtomicInteger seq = new AtomicInteger();
    }

    private static final Map<ApiServer, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    public static Store store(ApiServer s) { return STORES.computeIfAbsent(s, k -> seeded()); }

    /** The region of the villages here, as SelectUptownActivity forms it (province, city and district of CityRoutes). */
    static final String REGION = "浙江省杭州市西湖区";

    /** The settings a fresh backend has (fees, weight bands, a village), put in ErrandOrderRoutes' store. */
    private static void seed(ApiServer s) {
        String tips = "所有交易请在平台内完成；我们暂不支持配送价值超过3000元的物品。";
        List<Map<String, Object>> bands = List.of(weight(0, 5, 0), weight(5, 10, 3), weight(10, 20, 8));
        ErrandOrderRoutes.putFeeConfig(s, feeConfig("FETCH", 6, tips, bands));
        ErrandOrderRoutes.putFeeConfig(s, feeConfig("SEND", 6, tips, bands));
        ErrandOrderRoutes.putFeeConfig(s, feeConfig("BUY", 8, tips, null));
        addVillage(s, "翠苑一区", "00:00-23:59", List.of(
                point("p1", "菜鸟驿站", REGION, "翠苑一区12幢"), point("p2", "丰巢快递柜", REGION, "翠苑一区3幢")));
    }

    /** The shops a fresh backend has (shops of 西湖区). */
    private static Store seeded() {
        Store st = new Store();
        st.shops.add(new Shop("邻里便利店", "060200", "购物服务;便民商店/便利店;便民商店/便利店", "杭州市", "西湖区", "文三路100号", 120.1300, 30.2800, "4.6", "", null));
        st.shops.add(new Shop("翠苑农贸市场", "060700", "购物服务;综合市场;综合市场", "杭州市", "西湖区", "翠苑路8号", 120.1320, 30.2830, "4.2", "免费停车", null));
        st.shops.add(new Shop("洁净干洗店", "071500", "生活服务;洗衣店;洗衣店", "杭州市", "西湖区", "学院路55号", 120.1250, 30.2790, "4.8", "", null));
        return st;
    }

    public static Map<String, Object> weight(int start, int end, double additionFee) {
        return map("startWeight", start, "endWeight", end, "additionFee", additionFee);
    }

    public static Map<String, Object> feeConfig(String type, double fee, String tips, List<Map<String, Object>> weights) {
        return map("id", type, "configId", type, "fee", fee, "walkFee", 0.0, "couponNum", 0, "tips", tips, "type", type,
                "weightAddition", weights, "weightBack", false, "tipsStatus", tips != null);
    }

    public static Map<String, Object> point(String id, String name, String address, String detailAddress) {
        return map("id", id, "transferId", id, "transferName", name, "type", 0, "address", address,
                "detailAddress", detailAddress, "pictureUrl", null, "codes", new ArrayList<>());
    }

    /** Puts a village of REGION with its service time ("08:00-20:00") and pick-up points (see point()). */
    public static void addVillage(ApiServer s, String name, String serviceTime, List<Map<String, Object>> points) {
        ErrandOrderRoutes.Village v = ErrandOrderRoutes.villageNamed(s, REGION, name);
        v.serviceTime = serviceTime;
        v.transferPoints.addAll(points);
    }

    /** Gives the user an address in a village of REGION (the first one becomes the default); returns its addressId. */
    public static String addAddress(ApiServer s, String userId, String village, String houseNumber, String name, String phone) {
        return ErrandOrderRoutes.addAddress(s, userId, ErrandOrderRoutes.villageNamed(s, REGION, village),
                name, phone, houseNumber).addressId;
    }

    /** The orders the app posted, oldest first. */
    public static List<Map<String, Object>> orders(ApiServer s) { return new ArrayList<>(store(s).orders); }

    private static double distance(double lng1, double lat1, double lng2, double lat2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static Object commit(ApiServer s, ApiServer.Call c, String path, int... types) {
        Integer type = c.integer("type");
        boolean ok = false;
        for (int t : types) ok |= type != null && type == t;
        if (!ok) throw new Fail(BAD_REQUEST, "订单类型无效");
        String addressId = c.need("addressId");
        ErrandOrderRoutes.Address address = ErrandOrderRoutes.addresses(s, c.user.userId).stream()
                .filter(a -> addressId.equals(a.addressId)).findFirst().orElseThrow(() -> new Fail(FAILED, "收货地址不存在"));
        c.need("deliveryTime");
        String payFee = c.need("payFee");
        Map<String, Object> order = new LinkedHashMap<>();
        for (String k : c.body.keySet()) order.put(k, c.str(k));
        String orderNo = String.format(Locale.ROOT, "E%d%04d", System.currentTimeMillis() / 1000, store(s).seq.incrementAndGet());
        order.put("orderNo", orderNo);
        order.put("userId", c.user.userId);
        order.put("path", path);
        store(s).orders.add(order);
        MineOrderRoutes.placed(s, c.user.userId, orderNo, c, address, Double.parseDouble(payFee));
        return orderNo;
    }

    static void register(ApiServer s) {
        // base/expressService/loadConfig, user/address/default and user/villageManage/transferByVillage
        // are ErrandOrderRoutes'
        seed(s);

        // GET user/villageManage/nearby?keywords&location=lng,lat&sortrule=distance|weight&types=code
        s.route("GET", "user/villageManage/nearby", true, c -> {
            String kw = c.str("keywords"), loc = c.str("location"), types = c.str("types");
            double[] at = null;
            if (loc != null && loc.contains(",")) {
                String[] p = loc.split(",");
                try { at = new double[] {Double.parseDouble(p[0]), Double.parseDouble(p[1])}; }
                catch (NumberFormatException e) { throw new Fail(BAD_REQUEST, "位置无效"); }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            List<Double> dist = new ArrayList<>();
            synchronized (store(s).shops) {
                for (Shop sh : store(s).shops) {
                    if (kw != null && !kw.isBlank() && !(sh.name + sh.type + sh.detailAddress).contains(kw.trim())) continue;
                    if (types != null && !types.isBlank() && !sh.typeCode.equals(types)) continue;
                    Double d = at == null ? null : distance(at[0], at[1], sh.lng, sh.lat);
                    out.add(map("adname", sh.adname, "cityname", sh.cityname, "detailAddress", sh.detailAddress,
                            "distance", d == null ? null : String.valueOf(Math.round(d)), "name", sh.name,
                            "parkingType", sh.parkingType, "photoUrl", sh.photoUrl, "rating", sh.rating, "type", sh.type));
                }
            }
            if ("distance".equals(c.str("sortrule")) && at != null) {
                out.sort(Comparator.comparingLong(m -> Long.parseLong((String) m.get("distance"))));
            } else if ("weight".equals(c.str("sortrule"))) {
                out.sort(Comparator.comparingDouble(m -> -Double.parseDouble((String) m.get("rating"))));
            }
            return out;
        });

        // POST order/helpGetInfo : 帮我取 (type 2) and 帮我送 (type 3); answers the orderNo
        s.route("POST", "order/helpGetInfo", true, c -> commit(s, c, "order/helpGetInfo", 2, 3));
        // POST order/helpBuyInfo : 帮我买 (type 4); answers the orderNo
        s.route("POST", "order/helpBuyInfo", true, c -> commit(s, c, "order/helpBuyInfo", 4));
    }
}

// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// the district lookup of the city picker (com/valmeren/base/net/BaseApi.kt queryDistract, called by
// com/valmeren/base/city/SelectDistractFragment.kt). The cities are those of the app's asset
// src/main/assets/keyCityData.json; each district carries its adCode and the longitude and latitude
// of its seat, from which placeAt finds the district of a position (the address the AMap location
// stand-in gives a fix).
package stubs.server;

import static stubs.server.ApiServer.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CityRoutes {
    private CityRoutes() {}

    /**
     * province|city|district adCode longitude latitude, ... (municipalities have an empty province,
     * as in the asset).
     */
    private static final String[] AREAS = {
        "安徽省|安庆市|迎江区 340802 117.050 30.512,大观区 340803 117.034 30.512,宜秀区 340811 117.070 30.542",
        "|北京市|东城区 110101 116.416 39.928,西城区 110102 116.366 39.912,朝阳区 110105 116.443 39.921,海淀区 110108 116.298 39.959,丰台区 110106 116.287 39.858,石景山区 110107 116.223 39.906",
        "河北省|保定市|竞秀区 130602 115.459 38.877,莲池区 130606 115.497 38.883,满城区 130607 115.322 38.949,清苑区 130608 115.489 38.765",
        "四川省|成都市|锦江区 510104 104.083 30.656,青羊区 510105 104.062 30.674,金牛区 510106 104.052 30.691,武侯区 510107 104.043 30.642,成华区 510108 104.102 30.660",
        "|重庆市|渝中区 500103 106.569 29.553,江北区 500105 106.574 29.606,南岸区 500108 106.644 29.500,沙坪坝区 500106 106.456 29.541",
        "广东省|广州市|越秀区 440104 113.267 23.129,荔湾区 440103 113.244 23.126,海珠区 440105 113.262 23.104,天河区 440106 113.361 23.125,白云区 440111 113.273 23.158",
        "浙江省|杭州市|上城区 330102 120.169 30.242,拱墅区 330105 120.142 30.319,西湖区 330106 120.130 30.259,滨江区 330108 120.212 30.208,萧山区 330109 120.264 30.185",
        "安徽省|合肥市|瑶海区 340102 117.309 31.858,庐阳区 340103 117.265 31.879,蜀山区 340104 117.261 31.851,包河区 340111 117.310 31.793",
        "江苏省|南京市|玄武区 320102 118.797 32.048,秦淮区 320104 118.794 32.039,鼓楼区 320106 118.770 32.066,建邺区 320105 118.731 32.003",
        "|上海市|黄浦区 310101 121.484 31.231,徐汇区 310104 121.436 31.188,长宁区 310105 121.424 31.220,静安区 310106 121.447 31.227,普陀区 310107 121.395 31.249,浦东新区 310115 121.544 31.221",
        "广东省|深圳市|福田区 440304 114.055 22.522,罗湖区 440303 114.131 22.548,南山区 440305 113.930 22.533,宝安区 440306 113.883 22.554,龙岗区 440307 114.247 22.720",
        "江苏省|苏州市|姑苏区 320508 120.617 31.336,虎丘区 320505 120.566 31.294,吴中区 320506 120.632 31.264,相城区 320507 120.642 31.369",
        "|天津市|和平区 120101 117.215 39.117,河东区 120102 117.252 39.128,河西区 120103 117.223 39.109,南开区 120104 117.151 39.138",
        "湖北省|武汉市|江岸区 420102 114.309 30.600,江汉区 420103 114.270 30.601,硚口区 420104 114.215 30.582,武昌区 420106 114.316 30.554,洪山区 420111 114.344 30.500",
        "陕西省|西安市|新城区 610102 108.961 34.266,碑林区 610103 108.934 34.231,莲湖区 610104 108.940 34.265,雁塔区 610113 108.949 34.223",
    };

    static void register(ApiServer s) {
        // city name -> its districts as DistractBean {id, name, parentId, grade, province, city}
        Map<String, List<Map<String, Object>>> districts = new LinkedHashMap<>();
        int id = 1;
        for (String row : AREAS) {
            String[] p = row.split("\\|");
            int cityId = id++;
            List<Map<String, Object>> list = new ArrayList<>();
            for (String d : p[2].split(",")) {
                list.add(map("id", id++, "name", d.split(" ")[0], "parentId", cityId, "grade", 3, "province", p[0], "city", p[1]));
            }
            districts.put(p[1], list);
        }

        // GET third/area/loadChildByName?area=<city name> -> the city's districts ([] for an unknown city)
        s.route("GET", "third/area/loadChildByName", false, c ->
                new ArrayList<>(districts.getOrDefault(c.need("area"), List.of())));
    }

    /** A district's seat this far away (in km) or farther is not where a position is. */
    private static final double REACH_KM = 30;

    /**
     * The district whose seat is nearest the position, within REACH_KM: {province, city, district,
     * adCode}; null when no district of the data is near.
     */
    public static String[] placeAt(double longitude, double latitude) {
        String[] best = null;
        double bestKm = REACH_KM;
        for (String row : AREAS) {
            String[] p = row.split("\\|");
            for (String d : p[2].split(",")) {
                String[] f = d.split(" ");
                double dx = (Double.parseDouble(f[2]) - longitude) * Math.cos(Math.toRadians(latitude));
                double km = Math.hypot(dx, Double.parseDouble(f[3]) - latitude) * 111.2;
                if (km < bestKm) {
                    bestKm = km;
                    best = new String[] {p[0], p[1], f[0], f[1]};
                }
            }
        }
        return best;
    }
}

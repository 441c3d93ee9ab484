// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// the district lookup of the city picker (com/valmeren/base/net/BaseApi.kt queryDistract, called by
// com/valmeren/base/city/SelectDistractFragment.kt). The cities are those of the app's asset
// src/main/assets/keyCityData.json.
package stubs.server;

import static stubs.server.ApiServer.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CityRoutes {
    private CityRoutes() {}

    /** province|city|district, district, ... (municipalities have an empty province, as in the asset). */
    private static final String[] AREAS = {
        "安徽省|安庆市|迎江区,大观区,宜秀区",
        "|北京市|东城区,西城区,朝阳区,海淀区,丰台区,石景山区",
        "河北省|保定市|竞秀区,莲池区,满城区,清苑区",
        "四川省|成都市|锦江区,青羊区,金牛区,武侯区,成华区",
        "|重庆市|渝中区,江北区,南岸区,沙坪坝区",
        "广东省|广州市|越秀区,荔湾区,海珠区,天河区,白云区",
        "浙江省|杭州市|上城区,拱墅区,西湖区,滨江区,萧山区",
        "安徽省|合肥市|瑶海区,庐阳区,蜀山区,包河区",
        "江苏省|南京市|玄武区,秦淮区,鼓楼区,建邺区",
        "|上海市|黄浦区,徐汇区,长宁区,静安区,普陀区,浦东新区",
        "广东省|深圳市|福田区,罗湖区,南山区,宝安区,龙岗区",
        "江苏省|苏州市|姑苏区,虎丘区,吴中区,相城区",
        "|天津市|和平区,河东区,河西区,南开区",
        "湖北省|武汉市|江岸区,江汉区,硚口区,武昌区,洪山区",
        "陕西省|西安市|新城区,碑林区,莲湖区,雁塔区",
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
                list.add(map("id", id++, "name", d, "parentId", cityId, "grade", 3, "province", p[0], "city", p[1]));
            }
            districts.put(p[1], list);
        }

        // GET third/area/loadChildByName?area=<city name> -> the city's districts ([] for an unknown city)
        s.route("GET", "third/area/loadChildByName", false, c ->
                new ArrayList<>(districts.getOrDefault(c.need("area"), List.of())));
    }
}

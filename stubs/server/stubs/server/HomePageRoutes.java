// Stand-in for the app's HTTP API server, written from the callers of the banners and of the home
// tab's web page: base/net/BaseApi.kt getBanner (errand/ui/home/DeviceHomeFragment.kt, position 1;
// mine/ui/agent/ApplyAgentActivity.kt, position 2; taps in base/banneradapter/HomeBannerAdapter.kt
// by jumpMethod) and getVOPGoodsLink (base/base/BaseWebFragment.kt openVop), and the example video
// that the page hands to playExampleVideo (base/player/FullPlayerActivity.kt).
package stubs.server;

import static stubs.server.ApiServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomePageRoutes {
    private HomePageRoutes() {}

    /** The operators' banners: position (1 device tab, 2 合作加盟), name, jumpMethod, url (or body). */
    static final Object[][] BANNERS = {
            {1, "社区跑腿", "0", "/errand/CommunityServiceActivity"},
            {1, "新人福利", "1", "h5/welfare"},
            {1, "服务说明", "2", "<h3>服务说明</h3><p>取快递、帮取送、帮我买，足不出户。</p>"},
            {1, "敬请期待", "3", ""},
            {2, "合作加盟政策", "2", "<h3>合作加盟</h3><p>城市代理与社区代理，共享社区服务收益。</p>"},
            {2, "加盟咨询", "1", "https://partner.alllove.test/agent"}};
    /** The example video: length in milliseconds, width and height. */
    static final int VIDEO_MS = 15_000, VIDEO_WIDTH = 640, VIDEO_HEIGHT = 360;

    static void register(ApiServer s) {
        // GET base/rotationChart/queryRotationChart?position= -> [BannerBean] of that position; a web
        // link (jumpMethod 1) is a page of this host, to which the app appends the user's token, or
        // a full address of another host.
        s.route("GET", "base/rotationChart/queryRotationChart", false, c -> {
            Integer position = c.integer("position");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < BANNERS.length; i++) {
                Object[] b = BANNERS[i];
                if (!b[0].equals(position)) continue;
                String url = "1".equals(b[2]) && !((String) b[3]).startsWith("https:") ? s.baseUrl() + b[3] : (String) b[3];
                out.add(map("id", i + 1, "rotationChartId", String.valueOf(i + 1), "position", b[0],
                        "positionMsg", position == 1 ? "设备页" : "合作加盟", "imgName", b[1],
                        "img", s.baseUrl() + "static/placeholder.png", "jumpMethod", b[2], "url", url,
                        "createTime", "2024-01-01 00:00:00", "updateTime", "2024-01-01 00:00:00"));
            }
            return out;
        });

        // GET tk/vip/promotionGoods?itemId= -> TbGoodsBean: the item's promotion link (the app opens
        // schemaUrl in the VIP app). isAuth: whether the user has bound a VIP account (tk/vip/bindAuth,
        // which only the VIP sign-in page's redirect reaches); nobody has here.
        s.route("GET", "tk/vip/promotionGoods", true, c -> {
            String item = c.need("itemId");
            return map("itemid", item, "isAuth", false, "itemUrl", s.baseUrl() + "vip/goods/" + item,
                    "schemaUrl", "vipshop://showGoodsDetail?goodsId=" + item, "couponClickUrl", null,
                    "longTpwd", null, "shortUrl", null);
        });

        // Not Retrofit, same host: the example video the page plays.
        s.route("GET", "static/example.mp4", false, c -> new ApiServer.Raw("video/mp4", EXAMPLE_MP4));
    }

    /** The example video's file: an MP4 header, as the camera stand-in records one, with no frames. */
    static final byte[] EXAMPLE_MP4 = cn.jiguang.imui.chatinput.camera.CameraStandIn.mp4(VIDEO_MS, VIDEO_WIDTH, VIDEO_HEIGHT);
}

// Stand-in for the app's HTTP API server, written from the callers of the banners and of the home
// tab's web page: base/net/BaseApi.kt getBanner (errand/ui/home/DeviceHomeFragment.kt, position 1;
// mine/ui/agent/ApplyAgentActivity.kt, position 2; taps in base/banneradapter/HomeBannerAdapter.kt
// by jumpMethod) and getVOPGoodsLink (base/base/BaseWebFragment.kt openVop), and the example video
// that the page hands to playExampleVideo (base/player/FullPlayerActivity.kt).
package stubs.server;

import static stubs.server.ApiServer.map;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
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
            {2, "加盟咨询", "1", "h5/agent"}};
    /** The example video: length in milliseconds, width and height. */
    static final int VIDEO_MS = 15_000, VIDEO_WIDTH = 640, VIDEO_HEIGHT = 360;

    static void register(ApiServer s) {
        // GET base/rotationChart/queryRotationChart?position= -> [BannerBean] of that position; a web
        // link (jumpMethod 1) is a page of this host, the app appends the user's token to it.
        s.route("GET", "base/rotationChart/queryRotationChart", false, c -> {
            Integer position = c.integer("position");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < BANNERS.length; i++) {
                Object[] b = BANNERS[i];
                if (!b[0].equals(position)) continue;
                String url = "1".equals(b[2]) ? s.baseUrl() + b[3] : (String) b[3];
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

    /**
     * An MP4 file's header boxes (ftyp, and moov with the movie's mvhd and one video track's
     * tkhd): what a player reads for the length and the picture size. It holds no frames.
     */
    static final byte[] EXAMPLE_MP4 = mp4(VIDEO_MS, VIDEO_WIDTH, VIDEO_HEIGHT);

    private static byte[] mp4(int ms, int width, int height) {
        ByteBuffer mvhd = ByteBuffer.allocate(100);
        mvhd.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(ms).putInt(0x00010000).putShort((short) 0x0100);
        mvhd.position(36);
        mvhd.putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x40000000);
        mvhd.position(96);
        mvhd.putInt(2);
        ByteBuffer tkhd = ByteBuffer.allocate(84);
        tkhd.putInt(0x00000003).putInt(0).putInt(0).putInt(1).putInt(0).putInt(ms);
        tkhd.position(40);
        tkhd.putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x40000000);
        tkhd.putInt(width << 16).putInt(height << 16);
        byte[] trak = box("trak", box("tkhd", tkhd.array()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(box("ftyp", "isom\0\0\2\0isomiso2mp41".getBytes(StandardCharsets.US_ASCII)));
        out.writeBytes(box("moov", concat(box("mvhd", mvhd.array()), trak)));
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[] body) {
        return ByteBuffer.allocate(8 + body.length).putInt(8 + body.length)
                .put(type.getBytes(StandardCharsets.US_ASCII)).put(body).array();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        return ByteBuffer.allocate(a.length + b.length).put(a).put(b).array();
    }
}

// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// endpoints called when the app starts (com/valmeren/alllove/MainActivity.kt, ConnectTicketObserver,
// app/im/ImSocketManager.kt, UIHelper.checkUpdate, errand/ui/home/DeviceHomeFragment.kt,
// mine/ui/home/MinePresenter.kt) and by the update download.
package stubs.server;

import static stubs.server.ApiServer.BAD_REQUEST;
import static stubs.server.ApiServer.map;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import stubs.server.ApiServer.Fail;

final class StartupRoutes {
    private StartupRoutes() {}

    static final Set<String> TICKET_TYPES = Set.of("CONNECT_TICKET", "API_CURL_TICKET", "CREATE_SINGLE_SESSION_TICKET");

    static void register(ApiServer s) {
        Set<String> machines = ConcurrentHashMap.newKeySet();
        Map<String, String> userVersions = new ConcurrentHashMap<>();
        AtomicInteger downloads = new AtomicInteger();

        // POST base/version/add/machine {phoneMac, type:1}; sent logged in or not.
        s.route("POST", "base/version/add/machine", false, c -> {
            if (c.str("phoneMac") != null) machines.add(c.str("phoneMac"));
            return null;
        });

        // PUT base/version/add/users {version, phoneMac}; sent only when logged in.
        s.route("PUT", "base/version/add/users", true, c -> {
            userVersions.put(c.user.userId, String.valueOf(c.str("version")));
            return null;
        });

        // GET user/ticket?ticketType=CONNECT_TICKET|API_CURL_TICKET|CREATE_SINGLE_SESSION_TICKET -> ticket string
        s.route("GET", "user/ticket", true, c -> {
            String type = c.need("ticketType");
            if (!TICKET_TYPES.contains(type)) throw new Fail(BAD_REQUEST, "未知的ticketType");
            return s.accounts.issueTicket(c.user, type);
        });

        // POST base/version/verifyNewVersion {mac, terminalType:1, versionCode} -> UpdateVersionBean
        // {inUpdate, version}. The caller unboxes resultObj.inUpdate, so resultObj is never null.
        s.route("POST", "base/version/verifyNewVersion", false, c -> {
            Map<String, Object> offer = s.versionOffer;
            Integer have = c.integer("versionCode");
            boolean newer = offer != null && (have == null || (Integer) offer.get("versionCode") > have);
            return map("inUpdate", newer, "version", newer ? offer : null);
        });

        // PUT base/version/add/downloads {version, phoneMac, type:1}; sent when the APK download starts.
        s.route("PUT", "base/version/add/downloads", false, c -> {
            downloads.incrementAndGet();
            return null;
        });

        // GET base/rotationChart/queryRotationChart (the banners) is HomePageRoutes'.

        // GET user/equipment/app/v2/default is DeviceRoutes' (a user without devices gets a DeviceBean
        // with no code, which the device and mine tabs show as "no device").

        // Not Retrofit, same host (base/config/Constants.kt): the home tab's web page
        // HomeUrls.h5Root = baseUrl + "h5/", and AppInfo.placeholderUrl, the avatar shown when none is set.
        s.route("GET", "h5", false, c -> new ApiServer.Raw("text/html;charset=UTF-8",
                HOME_PAGE.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        s.route("GET", "static/placeholder.png", false, c -> new ApiServer.Raw("image/png", PLACEHOLDER_PNG));
    }

    static final String HOME_PAGE = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" "
            + "content=\"width=device-width\"><title>首页</title></head><body><h3>全民爱</h3>"
            + "<p>首页（替身页面）</p></body></html>";
    /** A 1x1 grey PNG. */
    static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    /** UpdateVersionBean.VersionDTO; the update dialog reads updateType (1 = forced),
     *  resourcesUrl, versionCode, version and describes (the last three must not be null). */
    static Map<String, Object> versionDto(String name, int code, String url, String description, boolean force) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return map("id", 1, "updateType", force ? 1 : 0, "updateTypeName", force ? "强制更新" : "普通更新",
                "packages", "com.valmeren.alllove", "status", 1, "spareUrl", url, "resourcesUrl", url,
                "publishTime", now, "version", name, "describes", description == null ? "" : description,
                "versionCode", code, "terminalType", 1, "terminalTypeName", "Android");
    }
}

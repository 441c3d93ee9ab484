// Stand-in for the app's HTTP API server, written from the app's Retrofit interface
// com/valmeren/mine/net/MineApi.kt and its callers: feedback (app/feedback/*Presenter), common
// problems (mine/ui/commonProblem), invite posters (mine/ui/invite), team and inviter binding
// (mine/ui/team), agent applications (mine/ui/agent) and real-name certification
// (mine/ui/certification). Data lives in memory per server. A fresh backend holds what the operators'
// back office configures: three common problems and two invite posters, whose pictures (plain
// solid-colour PNGs made here) it serves; the static add* helpers let a test put more there.
package stubs.server;

import static stubs.server.ApiServer.BAD_REQUEST;
import static stubs.server.ApiServer.FAILED;
import static stubs.server.ApiServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import stubs.server.ApiServer.Fail;

public final class MineMoreRoutes {
    private MineMoreRoutes() {}

    /** Problem types of the feedback form: name (sent back as "problem") and label. */
    static final String[][] PROBLEM_TYPES = {{"FUNCTION", "功能异常"}, {"EXPERIENCE", "体验问题"},
            {"SUGGEST", "产品建议"}, {"OTHER", "其他问题"}};
    /** Identities one can apply for; level 1 is the platform's own, which the app leaves out. */
    static final Object[][] IDENTITIES = {{"1", 1, "平台"}, {"2", 2, "城市代理"}, {"3", 3, "社区代理"}};
    /** Accounts one identity card may certify. */
    static final int ACCOUNTS_PER_ID_CARD = 3, AUTH_TRIES = 5;

    /** One server's data. */
    static final class Store {
        final List<Map<String, Object>> feedback = new ArrayList<>(), help = new ArrayList<>(),
                posters = new ArrayList<>(), agentApplications = new ArrayList<>();
        final Map<String, String> bindTimes = new HashMap<>();
        /** userId -> {realName, idCard, triesLeft, certified idCard or null} */
        final Map<String, Object[]> auth = new HashMap<>();
        int nextId = 1;
    }

    private static final Map<ApiServer, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    static Store store(ApiServer s) { return STORES.computeIfAbsent(s, k -> new Store()); }

    /** Adds a common problem (title, HTML answer) to the help page. */
    public static void addHelp(ApiServer s, String title, String content) {
        synchronized (store(s)) { store(s).help.add(map("title", title, "content", content)); }
    }

    /** Adds an invite poster (image address). */
    public static void addPoster(ApiServer s, String name, String imageUrl) {
        synchronized (store(s)) { store(s).posters.add(map("posterName", name, "posterImg", imageUrl)); }
    }

    /** The feedback stored so far (maps as the app reads them, plus userId and the device fields). */
    public static List<Map<String, Object>> feedback(ApiServer s) {
        synchronized (store(s)) { return new ArrayList<>(store(s).feedback); }
    }

    /** Answers a feedback (as customer service would): the app shows the reply and the answered state. */
    public static void reply(ApiServer s, String problemId, String reply) {
        synchronized (store(s)) {
            for (Map<String, Object> f : store(s).feedback) if (problemId.equals(f.get("problemId"))) {
                f.put("reply", reply); f.put("state", 1); f.put("updateTime", now());
            }
        }
    }

    /** The agent applications stored so far. */
    public static List<Map<String, Object>> agentApplications(ApiServer s) {
        synchronized (store(s)) { return new ArrayList<>(store(s).agentApplications); }
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** TeamUserBean; the phone is shown masked, phoneVisible is the number to call. */
    static Map<String, Object> teamUser(Store st, Accounts.User u) {
        String p = u.phone == null ? "" : u.phone;
        String masked = p.length() == 11 ? p.substring(0, 3) + "****" + p.substring(7) : p;
        return map("createTime", st.bindTimes.get(u.userId), "phone", masked, "phoneVisible", p,
                "portrait", u.portrait, "userId", u.userId, "username", u.username);
    }

    /** GB 11643 check of an 18-digit identity card number. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** A w x h PNG of one colour (rgb): a poster's picture. */
    static byte[] solidPng(int w, int h, int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try { javax.imageio.ImageIO.write(img, "png", out); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
        return out.toByteArray();
    }

    static void register(ApiServer s) {
        Store st = store(s);
        // the back office's help page and invite posters
        addHelp(s, "如何下单取快递？", "<p>在设备页点取快递，选好送达地址，为代收点添加取件码，填写件数和重量后提交订单并支付。</p>");
        addHelp(s, "服务时间是什么时候？", "<p>以所在小区的服务时间为准；不在服务时间内下的单，将在服务时间内为您服务。</p>");
        addHelp(s, "如何邀请好友？", "<p>在我的页面点邀请好友，复制邀请码或保存海报分享给好友。</p>");
        int[][] posters = {{1, 0xF5A623}, {2, 0x4CAF50}};
        for (int[] p : posters) {
            byte[] png = solidPng(540, 960, p[1]);
            s.route("GET", "static/poster" + p[0] + ".png", false, c -> new ApiServer.Raw("image/png", png));
            addPoster(s, "邀请海报" + p[0], s.baseUrl() + "static/poster" + p[0] + ".png");
        }

        // POST user/problem/listProblemEnums -> [ProblemTypeInfo{name,label,image,switchImage}]
        s.route("POST", "user/problem/listProblemEnums", true, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] t : PROBLEM_TYPES) out.add(map("name", t[0], "label", t[1], "image", null, "switchImage", null));
            return out;
        });

        // POST user/problem/add {problem, problemContent, problemImages?, platform, appVersion, ...}
        s.route("POST", "user/problem/add", true, c -> {
            String problem = c.need("problem"), content = c.need("problemContent");
            String label = null;
            for (String[] t : PROBLEM_TYPES) if (t[0].equals(problem)) label = t[1];
            if (label == null) throw new Fail(BAD_REQUEST, "问题类型无效");
            synchronized (st) {
                String id = String.valueOf(st.nextId++);
                st.feedback.add(0, map("problemId", id, "userId", c.user.userId, "problem", problem,
                        "problemName", label, "problemContent", content, "problemImages", c.str("problemImages"),
                        "reply", null, "state", 0, "createTime", now(), "updateTime", null,
                        "appVersion", c.str("appVersion"), "phoneModel", c.str("phoneModel"),
                        "systemVersion", c.str("systemVersion"), "userLocation", c.str("userLocation")));
                return id;
            }
        });

        // POST user/problem/userList {currentPage} -> {records: [DataBean]} (newest first, 10 a page)
        s.route("POST", "user/problem/userList", true, c -> {
            Integer page = c.integer("currentPage");
            synchronized (st) {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> f : st.feedback) if (c.user.userId.equals(f.get("userId"))) mine.add(f);
                return ApiServer.page(mine, page == null ? 1 : page, 10);
            }
        });

        // POST user/problem/detail?problemId= -> DataBean (only the user's own)
        s.route("POST", "user/problem/detail", true, c -> {
            String id = c.need("problemId");
            synchronized (st) {
                for (Map<String, Object> f : st.feedback)
                    if (id.equals(f.get("problemId")) && c.user.userId.equals(f.get("userId"))) return f;
            }
            throw new Fail(FAILED, "反馈不存在");
        });

        // GET base/helpConfig/config -> [CommonProblemInfo{title, content}]
        s.route("GET", "base/helpConfig/config", false, c -> {
            synchronized (st) { return new ArrayList<>(st.help); }
        });

        // GET base/poster/queryPosterList -> [PosterBean{posterImg, posterName}]
        s.route("GET", "base/poster/queryPosterList", true, c -> {
            synchronized (st) { return new ArrayList<>(st.posters); }
        });

        // POST user/user/app/team?pageIndex&length -> TeamCountBean{inviteNum, parent, teams: page}
        s.route("POST", "user/user/app/team", true, c -> {
            Integer page = c.integer("pageIndex"), length = c.integer("length");
            synchronized (st) {
                List<Map<String, Object>> team = new ArrayList<>();
                for (Accounts.User u : s.accounts.allUsers())
                    if (c.user.userId.equals(u.parentId)) team.add(teamUser(st, u));
                Accounts.User parent = c.user.parentId == null ? null : s.accounts.byId(c.user.parentId);
                return map("inviteNum", team.size(), "parent", parent == null ? null : teamUser(st, parent),
                        "teams", ApiServer.page(team, page == null ? 1 : page, length == null ? 10 : length));
            }
        });

        // POST user/user/bindParent?code= : the inviter's invite code; once, not oneself nor one's own team.
        s.route("POST", "user/user/bindParent", true, c -> {
            String code = c.need("code");
            Accounts.User parent = null;
            for (Accounts.User u : s.accounts.allUsers()) if (code.equalsIgnoreCase(u.inviteCode)) parent = u;
            if (parent == null) throw new Fail(FAILED, "邀请码不存在");
            if (c.user.parentId != null) throw new Fail(FAILED, "已绑定邀请人");
            for (Accounts.User p = parent; p != null; p = p.parentId == null ? null : s.accounts.byId(p.parentId))
                if (p.userId.equals(c.user.userId)) throw new Fail(FAILED, "不能绑定自己或自己的好友");
            synchronized (st) {
                c.user.parentId = parent.userId;
                st.bindTimes.put(c.user.userId, now());
            }
            return null;
        });

        // GET user/agentApply/selected -> [IdentityBean{identityId, identityLevel, identityName}]
        s.route("GET", "user/agentApply/selected", true, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object[] i : IDENTITIES) out.add(map("identityId", i[0], "identityLevel", i[1], "identityName", i[2]));
            return out;
        });

        // POST user/agentApply/v2/apply {identityId, name, phone, agentArea} -> the application's id
        s.route("POST", "user/agentApply/v2/apply", true, c -> {
            String identityId = c.need("identityId"), name = c.need("name"), phone = c.need("phone"), area = c.need("agentArea");
            Accounts.checkPhone(phone);
            boolean known = false;
            for (Object[] i : IDENTITIES) known |= i[0].equals(identityId) && (int) i[1] != 1;
            if (!known) throw new Fail(BAD_REQUEST, "申请身份无效");
            synchronized (st) {
                for (Map<String, Object> a : st.agentApplications)
                    if (c.user.userId.equals(a.get("userId")) && "0".equals(a.get("state")))
                        throw new Fail(FAILED, "您已提交申请，请等待审核");
                String id = String.valueOf(st.nextId++);
                st.agentApplications.add(map("applyId", id, "userId", c.user.userId, "identityId", identityId,
                        "name", name, "phone", phone, "agentArea", area, "state", "0", "createTime", now()));
                return id;
            }
        });

        // GET third/auth/v2/info -> AuthBean
        s.route("GET", "third/auth/v2/info", true, c -> {
            synchronized (st) {
                Object[] a = st.auth.getOrDefault(c.user.userId, new Object[] {null, null, AUTH_TRIES, null});
                return map("china", true, "realName", a[0], "idCard", a[1], "authStatus", a[3] != null ? 1 : 0,
                        "surplusAuthNum", a[2], "surplusTotalAuthNum", AUTH_TRIES, "result", null,
                        "authIdCardNum", ACCOUNTS_PER_ID_CARD, "authType", "ID_CARD");
            }
        });

        // POST third/auth/v2/renewUserAuth {realName, idCard, ...}: keeps what the form holds
        s.route("POST", "third/auth/v2/renewUserAuth", true, c -> {
            synchronized (st) {
                Object[] a = st.auth.computeIfAbsent(c.user.userId, k -> new Object[] {null, null, AUTH_TRIES, null});
                if (a[3] != null) throw new Fail(FAILED, "已完成实名认证");
                a[0] = c.str("realName"); a[1] = c.str("idCard");
            }
            return null;
        });

        // POST third/auth/verify/identify?userName&identifyNum -> AuthResultBean{status 1 = certified}
        s.route("POST", "third/auth/verify/identify", true, c -> {
            String name = c.need("userName"), id = c.need("identifyNum").toUpperCase();
            synchronized (st) {
                Object[] a = st.auth.computeIfAbsent(c.user.userId, k -> new Object[] {null, null, AUTH_TRIES, null});
                if (a[3] != null) throw new Fail(FAILED, "已完成实名认证");
                int left = (int) a[2];
                if (left <= 0) throw new Fail(FAILED, "认证次数已用完");
                a[2] = --left;
                String message;
                int used = 0;
                for (Object[] o : st.auth.values()) if (id.equals(o[3])) used++;
                if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) message = "姓名与身份证号不一致";
                else if (!validIdCard(id)) message = "身份证号无效";
                else if (used >= ACCOUNTS_PER_ID_CARD) message = "该身份证认证账号已达上限";
                else {
                    a[0] = name; a[1] = id; a[3] = id;
                    c.user.auth = true;
                    return map("surplusAuthNum", left, "surplusTotalAuthNum", AUTH_TRIES, "message", "认证成功", "status", 1);
                }
                return map("surplusAuthNum", left, "surplusTotalAuthNum", AUTH_TRIES,
                        "message", message + "，剩余" + left + "次", "status", 0);
            }
        });
    }
}

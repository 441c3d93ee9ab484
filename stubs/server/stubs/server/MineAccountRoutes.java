// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// the account screens of "mine" (mine/net/MineApi.kt, used by mine/ui/{personal,modify,setting,
// security,replacePhone,password}): nickname, avatar, logout, pay password, phone change and the
// account write-off (cancellation) application, plus the OSS upload voucher
// (belletor/kulaims/utils/IMOSSUploader.kt). Write-off applications are kept in memory per server.
package stubs.server;

import static stubs.server.ApiServer.BAD_REQUEST;
import static stubs.server.ApiServer.FAILED;
import static stubs.server.ApiServer.map;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import stubs.server.Accounts.User;
import stubs.server.ApiServer.Fail;

public final class MineAccountRoutes {
    private MineAccountRoutes() {}

    /** Write-off statuses of WriteOffBean.status as the app reads them (SecurityActivity, WriteOffStatusActivity). */
    public static final int PENDING = 0, APPROVED = 2, REJECTED = 3;

    /** A user's write-off application. */
    public static final class WriteOff {
        public final String id, userId;
        public volatile int status = PENDING;
        public volatile String description;
        public final long createTime = System.currentTimeMillis();
        WriteOff(String id, String userId) { this.id = id; this.userId = userId; }
    }

    private static final Map<ApiServer, Map<String, WriteOff>> WRITE_OFFS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<String, WriteOff> writeOffs(ApiServer s) {
        return WRITE_OFFS.computeIfAbsent(s, k -> new ConcurrentHashMap<>());
    }

    /** The user's current write-off application, or null. */
    public static WriteOff writeOff(ApiServer s, String userId) { return writeOffs(s).get(userId); }

    /** Reviews the user's application (as the back office would): APPROVED or REJECTED with a reason. */
    public static void review(ApiServer s, String userId, int status, String description) {
        WriteOff w = writeOff(s, userId);
        if (w == null) throw new IllegalStateException("no write-off application of " + userId);
        w.status = status;
        w.description = description;
    }

    static void register(ApiServer s) {
        Accounts a = s.accounts;

        // POST user/user/username?username= (ModifyActivity)
        s.route("POST", "user/user/username", true, c -> {
            String name = c.need("username");
            if (name.length() > 16) throw new Fail(BAD_REQUEST, "昵称不能超过16个字");
            synchronized (a) { c.user.username = name; }
            return null;
        });

        // POST user/user/portrait?portrait=<url> (PersonalActivity, SettingActivity, after the OSS upload)
        s.route("POST", "user/user/portrait", true, c -> {
            String url = c.need("portrait");
            if (!url.startsWith("http")) throw new Fail(BAD_REQUEST, "头像地址无效");
            synchronized (a) { c.user.portrait = url; }
            return null;
        });

        // POST login/login/loginOut: the tokens of the user stop working
        s.route("POST", "login/login/loginOut", true, c -> {
            a.revokeTokens(c.user);
            return null;
        });

        // POST user/user/password/pay?code&password: code sent to the user's own phone (ReplacePhone type 2)
        s.route("POST", "user/user/password/pay", true, c -> {
            String pw = c.need("password");
            if (!pw.matches("\\d{6}")) throw new Fail(BAD_REQUEST, "支付密码为6位数字");
            a.useSmsCode(c.user.phone, c.str("code"));
            synchronized (a) { c.user.payPassword = pw; }
            return null;
        });

        // POST user/user/phone?phone&code: code sent to the new phone (ReplacePhone type 1)
        s.route("POST", "user/user/phone", true, c -> {
            String phone = c.need("phone");
            Accounts.checkPhone(phone);
            if (phone.equals(c.user.phone)) throw new Fail(FAILED, "新手机号与当前手机号相同");
            if (a.byPhone(phone) != null) throw new Fail(FAILED, "该手机号已被其他账号绑定");
            a.useSmsCode(phone, c.str("code"));
            synchronized (a) { c.user.phone = phone; }
            return null;
        });

        // GET third/file/getUploadVoucher?type=IMAGE -> UpLoadVoucherBean of the OSS stand-in
        // (IMOSSUploader asks without the Authorization header)
        s.route("GET", "third/file/getUploadVoucher", false, c -> OssServer.of(s).voucher());

        // GET user/user/loadCancel -> WriteOffBean; status null when the user never applied
        s.route("GET", "user/user/loadCancel", true, c -> {
            WriteOff w = writeOff(s, c.user.userId);
            User u = c.user;
            return map("id", w == null ? null : w.id, "cancelId", u.userId, "userId", u.userId,
                    "username", u.username, "portrait", u.portrait, "phone", u.phone, "amount", 0.0,
                    "accountStatus", 1, "status", w == null ? null : w.status,
                    "description", w == null ? null : w.description, "createTime", w == null ? null : String.valueOf(w.createTime));
        });

        // GET user/user/cancel: may the user apply? Not while an application is pending or approved.
        s.route("GET", "user/user/cancel", true, c -> {
            checkMayApply(s, c.user);
            return null;
        });

        // PUT user/user/code?phone&code: applies for the write-off; resultObj is the application id
        s.route("PUT", "user/user/code", true, c -> {
            String phone = c.need("phone");
            if (!phone.equals(c.user.phone)) throw new Fail(BAD_REQUEST, "手机号与当前账号不符");
            checkMayApply(s, c.user);
            a.useSmsCode(phone, c.str("code"));
            WriteOff w = new WriteOff("wo" + System.nanoTime(), c.user.userId);
            writeOffs(s).put(c.user.userId, w);
            return w.id;
        });

        // PUT user/user/revocation: withdraws a pending application
        s.route("PUT", "user/user/revocation", true, c -> {
            WriteOff w = writeOff(s, c.user.userId);
            if (w == null || w.status != PENDING) throw new Fail(FAILED, "没有待审核的注销申请");
            writeOffs(s).remove(c.user.userId);
            return null;
        });
    }

    private static void checkMayApply(ApiServer s, User u) {
        WriteOff w = writeOff(s, u.userId);
        if (w != null && w.status == PENDING) throw new Fail(FAILED, "您已提交注销申请，请耐心等待审核");
        if (w != null && w.status == APPROVED) throw new Fail(FAILED, "账号已注销");
    }
}

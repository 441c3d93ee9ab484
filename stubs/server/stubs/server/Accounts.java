// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// users, access/refresh tokens, SMS codes and IM tickets, kept in memory.
// Tokens follow com/valmeren/base/net/interceptor/TokenInterceptor.kt: an expired access token is
// answered "100424" (the app then posts {loginTypesEnum:"REFRESH_TOKEN", refreshToken} to
// login/login/user and retries once); a missing, unknown or revoked one is answered "500432" (the
// app clears its data and opens the login screen). Refresh tokens are single-use.
package stubs.server;

import static stubs.server.ApiServer.BAD_REQUEST;
import static stubs.server.ApiServer.TOKEN_EXPIRED;
import static stubs.server.ApiServer.TOKEN_INVALID;
import static stubs.server.ApiServer.map;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import stubs.server.ApiServer.Fail;

public final class Accounts {
    public static final long ACCESS_TTL_MS = 2 * 3600_000L, REFRESH_TTL_MS = 30L * 24 * 3600_000L;
    public static final long SMS_TTL_MS = 5 * 60_000L, TICKET_TTL_MS = 10 * 60_000L;
    public static final String TOKEN_TYPE = "Bearer", SCOPE = "app";

    /** A user; fields follow UserInfoBean / WechatLoginBean. password null = none set. */
    public static final class User {
        public final String userId;
        public String phone, password, payPassword, username, portrait, inviteCode, wxOpenId, wxUnionId, parentId;
        public boolean auth;
        User(String userId) { this.userId = userId; }
    }

    private static final class Token {
        final String userId; long expiresAt; Map<String, Object> replacedBy; long replacedAt;
        Token(String userId, long expiresAt) { this.userId = userId; this.expiresAt = expiresAt; }
    }

    private static final Map<String, String> LAST_SMS = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Token> access = new HashMap<>(), refresh = new HashMap<>(), tickets = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>(); // phone -> {code, expiresAt, used}
    private long nextUserId = 100001;
    private volatile long refreshGraceMs = 10_000;
    /** What the back end grants a new account at sign-up (ErrandOrderRoutes: the new-user coupons). */
    volatile java.util.function.Consumer<User> onSignUp = u -> {};

    static String lastSmsCode(String phone) { return LAST_SMS.get(phone); }

    /**
     * The app refreshes once per failed call without any lock (TokenInterceptor), so calls that
     * hit "100424" together all refresh with the same refresh token. With a grace period, the
     * token that was just replaced answers the same new pair again for that long instead of
     * "500432". Default 10 s; 0 refuses an old refresh token at once.
     */
    public void setRefreshGraceMillis(long ms) { refreshGraceMs = ms; }

    // ---- users ----

    public synchronized User byId(String userId) { return users.get(userId); }

    public synchronized User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    /** The user bound to this WeChat union id or open id, or null. */
    public synchronized User byWechat(String id) {
        for (User u : users.values()) if (id != null && (id.equals(u.wxUnionId) || id.equals(u.wxOpenId))) return u;
        return null;
    }

    /** The user with this phone; registered first when unknown (username defaults to 用户+last 4 digits). */
    public synchronized User findOrRegister(String phone, String username) {
        User u = byPhone(phone);
        if (u != null) return u;
        u = new User(String.valueOf(nextUserId++));
        u.phone = phone;
        u.username = username != null && !username.isBlank() ? username : "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.inviteCode = randomString("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        users.put(u.userId, u);
        onSignUp.accept(u);
        return u;
    }

    public synchronized List<User> allUsers() { return new ArrayList<>(users.values()); }

    /** UserInfoBean: {auth, inviteCode, password, payPassword, phone, portrait, userId, username, wxOpenId}. */
    public static Map<String, Object> userInfo(User u) {
        return map("auth", u.auth, "inviteCode", u.inviteCode, "password", u.password != null,
                "payPassword", u.payPassword != null, "phone", u.phone, "portrait", u.portrait,
                "userId", u.userId, "username", u.username, "wxOpenId", u.wxOpenId);
    }

    public static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(BAD_REQUEST, "请输入正确的手机号码");
    }

    // ---- SMS codes ----

    /** Makes a new 6-digit code for the phone (replacing an older one) and prints "[sms] phone code". */
    public synchronized String sendSmsCode(String phone) {
        checkPhone(phone);
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis() + SMS_TTL_MS), ""});
        LAST_SMS.put(phone, code);
        System.out.println("[sms] " + phone + " " + code);
        return code;
    }

    /** Accepts the phone's current code once, within 5 minutes; anything else is refused. */
    public synchronized void useSmsCode(String phone, String code) {
        String[] s = sms.get(phone);
        if (code == null || code.isBlank()) throw new Fail(BAD_REQUEST, "请输入验证码");
        if (s == null || !s[0].equals(code.trim())) throw new Fail(BAD_REQUEST, "验证码错误");
        if (!s[2].isEmpty() || System.currentTimeMillis() > Long.parseLong(s[1]))
            throw new Fail(BAD_REQUEST, "验证码已失效，请重新获取");
        s[2] = "used";
    }

    // ---- tokens ----

    /** LoginSuccessBean: {accessToken, refreshToken, expires (seconds, as a string), scope, tokenType}. */
    public synchronized Map<String, Object> issueTokens(User u) {
        long now = System.currentTimeMillis();
        String at = randomString("0123456789abcdef", 32), rt = randomString("0123456789abcdef", 32);
        access.put(at, new Token(u.userId, now + ACCESS_TTL_MS));
        refresh.put(rt, new Token(u.userId, now + REFRESH_TTL_MS));
        return map("accessToken", at, "refreshToken", rt, "expires", String.valueOf(ACCESS_TTL_MS / 1000),
                "scope", SCOPE, "tokenType", TOKEN_TYPE);
    }

    /** New tokens for a valid refresh token, which is used up; otherwise "500432". */
    public synchronized Map<String, Object> refresh(String refreshToken) {
        Token t = refreshToken == null ? null : refresh.get(refreshToken);
        long now = System.currentTimeMillis();
        if (t != null && t.replacedBy != null && now - t.replacedAt <= refreshGraceMs) return t.replacedBy;
        if (t == null || t.replacedBy != null || now > t.expiresAt || !users.containsKey(t.userId))
            throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
        t.replacedBy = issueTokens(users.get(t.userId));
        t.replacedAt = now;
        return t.replacedBy;
    }

    /**
     * The user of an "Authorization: Bearer <accessToken>" header (the bare token is accepted too).
     * Expired token: "100424". No, unknown or revoked token: "500432".
     */
    public synchronized User authenticate(String authorization) {
        String v = authorization == null ? "" : authorization.trim();
        String token = v.substring(v.lastIndexOf(' ') + 1);
        if (token.equalsIgnoreCase(TOKEN_TYPE)) token = "";
        if (token.isEmpty()) throw new Fail(TOKEN_INVALID, "请先登录");
        Token t = access.get(token);
        if (t == null || !users.containsKey(t.userId)) throw new Fail(TOKEN_INVALID, "登录已失效，请重新登录");
        if (System.currentTimeMillis() > t.expiresAt) throw new Fail(TOKEN_EXPIRED, "登录已过期");
        return users.get(t.userId);
    }

    public synchronized void expireAccessTokens() {
        long past = System.currentTimeMillis() - 1;
        for (Token t : access.values()) t.expiresAt = Math.min(t.expiresAt, past);
    }

    /** Makes every refresh token issued so far expired: a refresh with one answers "500432". */
    public synchronized void expireRefreshTokens() {
        long past = System.currentTimeMillis() - 1;
        for (Token t : refresh.values()) t.expiresAt = Math.min(t.expiresAt, past);
    }

    /** Revokes every access and refresh token of the user (for a logout endpoint). */
    public synchronized void revokeTokens(User u) {
        access.values().removeIf(t -> t.userId.equals(u.userId));
        refresh.values().removeIf(t -> t.userId.equals(u.userId));
    }

    // ---- IM tickets (GET user/ticket) ----

    public synchronized String issueTicket(User u, String type) {
        String ticket = type + "-" + randomString("0123456789abcdef", 24);
        tickets.put(ticket, new Token(u.userId, System.currentTimeMillis() + TICKET_TTL_MS));
        return ticket;
    }

    public synchronized String ticketOwner(String ticket) {
        Token t = ticket == null ? null : tickets.get(ticket);
        return t == null || System.currentTimeMillis() > t.expiresAt ? null : t.userId;
    }

    private String randomString(String alphabet, int n) {
        StringBuilder b = new StringBuilder(n);
        for (int i = 0; i < n; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }
}

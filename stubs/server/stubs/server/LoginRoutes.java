// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// login endpoints (LoginApi, and the same paths in BaseApi), read from login/logincode,
// login/loginpwd, login/loginwechat, base/util/HtmlContent.kt and base/net/interceptor.
package stubs.server;

import static stubs.server.ApiServer.BAD_REQUEST;
import static stubs.server.ApiServer.FAILED;
import static stubs.server.ApiServer.map;

import java.util.Map;
import stubs.server.Accounts.User;
import stubs.server.ApiServer.Fail;

final class LoginRoutes {
    private LoginRoutes() {}

    static void register(ApiServer s) {
        Accounts a = s.accounts;

        // POST third/verifycode/smsCodeApp/v2?phone= (no body). The code goes to the console only.
        s.route("POST", "third/verifycode/smsCodeApp/v2", false, c -> {
            a.sendSmsCode(c.need("phone"));
            return null;
        });

        // POST login/login/user {loginTypesEnum, ...} -> LoginSuccessBean
        s.route("POST", "login/login/user", false, c -> switch (c.need("loginTypesEnum")) {
            case "SMS" -> { // {account, verificationCode}; an unknown phone becomes a new user
                String phone = c.need("account");
                Accounts.checkPhone(phone);
                a.useSmsCode(phone, c.str("verificationCode"));
                yield a.issueTokens(a.findOrRegister(phone, null));
            }
            case "PASSWORD" -> { // {account, password}
                User u = a.byPhone(c.need("account"));
                String pw = c.str("password");
                if (u == null || u.password == null || !u.password.equals(pw))
                    throw new Fail(FAILED, u != null && u.password == null ? "未设置登录密码，请使用验证码登录" : "账号或密码错误");
                yield a.issueTokens(u);
            }
            case "WECHAT" -> { // {openId}: the app sends WechatLoginBean.unionId under this name
                User u = a.byWechat(c.need("openId"));
                if (u == null) throw new Fail(FAILED, "该微信未绑定手机号");
                yield a.issueTokens(u);
            }
            case "REFRESH_TOKEN" -> a.refresh(c.str("refreshToken")); // {refreshToken}; bad one: 500432
            default -> throw new Fail(BAD_REQUEST, "不支持的登录方式");
        });

        // POST user/user/login/wechat/v1?code= -> WechatLoginBean. The code stands for the WeChat
        // account: openId "wxo_<code>", unionId "wxu_<code>". register=true when a user is bound
        // (the app then logs in with loginTypesEnum WECHAT), else the app asks for phone + SMS code.
        s.route("POST", "user/user/login/wechat/v1", false, c -> {
            String code = c.need("code");
            String openId = "wxo_" + code, unionId = "wxu_" + code;
            User u = a.byWechat(unionId);
            String nick = "微信用户" + code.substring(Math.max(0, code.length() - 4));
            return map("openId", openId, "parentId", u == null ? null : u.parentId, "password", null,
                    "phone", u == null ? null : u.phone, "portrait", u == null ? null : u.portrait,
                    "register", u != null, "salt", null, "unionId", unionId,
                    "userId", u == null ? null : u.userId, "username", u == null ? nick : u.username);
        });

        // POST user/user/bind/phone {phone, code, openId, portrait, unionId, username} -> tokens
        // (the app only needs a non-null resultObj, then logs in with WECHAT).
        s.route("POST", "user/user/bind/phone", false, c -> {
            String phone = c.need("phone"), unionId = c.str("unionId"), openId = c.str("openId");
            Accounts.checkPhone(phone);
            if (unionId == null && openId == null) throw new Fail(BAD_REQUEST, "缺少微信信息");
            User bound = a.byWechat(unionId != null ? unionId : openId), existing = a.byPhone(phone);
            if (bound != null && !phone.equals(bound.phone)) throw new Fail(FAILED, "该微信已绑定其他手机号");
            if (existing != null && existing.wxUnionId != null && bound == null)
                throw new Fail(FAILED, "该手机号已绑定其他微信");
            a.useSmsCode(phone, c.str("code"));
            User u = a.findOrRegister(phone, c.str("username"));
            synchronized (a) {
                u.wxOpenId = openId;
                u.wxUnionId = unionId != null ? unionId : openId;
                if (u.portrait == null) u.portrait = c.str("portrait");
            }
            return a.issueTokens(u);
        });

        // POST user/user/password/forget {phone, code, password, confirmPassword} (forgot password, type 2)
        s.route("POST", "user/user/password/forget", false, c -> {
            String phone = c.need("phone"), pw = newPassword(c);
            User u = a.byPhone(phone);
            if (u == null) throw new Fail(FAILED, "该手机号未注册");
            a.useSmsCode(phone, c.str("code"));
            synchronized (a) { u.password = pw; }
            return null;
        });

        // POST user/user/password, form body code, password, confirmPassword (logged in; code sent to own phone)
        s.route("POST", "user/user/password", true, c -> {
            String pw = newPassword(c);
            a.useSmsCode(c.user.phone, c.str("code"));
            synchronized (a) { c.user.password = pw; }
            return null;
        });

        // GET user/user/info -> UserInfoBean of the Authorization header's user
        s.route("GET", "user/user/info", true, c -> Accounts.userInfo(c.user));

        // GET base/agreement/config -> HtmlBodyInfo {privacyPolicy, userAgreement, unsubscribe};
        // the app picks one by its page type (HtmlContent.toWebPage).
        s.route("GET", "base/agreement/config", false, c -> AGREEMENTS);
    }

    private static String newPassword(ApiServer.Call c) {
        String pw = c.need("password"), confirm = c.str("confirmPassword");
        if (confirm != null && !confirm.equals(pw)) throw new Fail(BAD_REQUEST, "两次输入的密码不一致");
        // same rule as login/loginpwd/ForgetPasswordFragment.kt
        if (!pw.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,12}$"))
            throw new Fail(BAD_REQUEST, "密码需同时含有字母和数字，长度在8-12位之间");
        return pw;
    }

    static final Map<String, Object> AGREEMENTS = map(
            "privacyPolicy", "<h3>隐私政策</h3><p>本应用仅为提供服务收集必要的信息（手机号、设备标识），"
                    + "不会向第三方出售您的个人信息。</p>",
            "userAgreement", "<h3>用户服务协议</h3><p>使用本应用即表示您同意遵守本协议及相关规则，"
                    + "并对账号下的行为负责。</p>",
            "unsubscribe", "<h3>注销提醒</h3><p>注销账号后，账号信息与记录将被删除且无法恢复。</p>");
}

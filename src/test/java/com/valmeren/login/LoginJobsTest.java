/*
 * Drives the login screens end to end on a Robolectric phone against the test API server: each
 * test opens the login route, types and taps like a user, and checks toasts, stored tokens and
 * navigation. Before each test a fresh EventBus default instance is registered, so onEvent records
 * the what code of every posted Message into events. RouteLog keeps ARouter's warnings and errors
 * in routeLog. assertLoggedInAs combines these checks: the stored token must authenticate as the
 * expected number on the server, event 9 must have been posted, and the main route must have
 * opened or been requested. Each test uses its own phone number.
 */
package com.valmeren.login;

import android.os.Message;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valmeren.base.bean.UserInfoBean;
import com.valmeren.base.net.ApiManager;
import com.valmeren.base.net.BaseApi;
import com.valmeren.base.net.BaseResponse;
import com.valmeren.base.net.HttpObserver;
import com.valmeren.base.net.RxRequest;
import com.valmeren.base.util.DataManager;
import com.valmeren.base.util.RouteUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import start.Phone;
import start.Servers;
import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login jobs, each from the app's start (consent given before) through the login
 * screens, against the API stand-in. The login screen is opened the way every button that needs
 * a login opens it (route /login/loginActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * The what code of every Message posted on the default EventBus during a test;
     * assertLoggedInAs looks for 9 here.
     */
    private final List<Integer> events = new ArrayList<>();
    /**
     * Messages ARouter logged as warnings or errors, searched by assertNavigated when no screen
     * other than the login screen is on top.
     */
    private final List<String> routeLog = new ArrayList<>();
    private Phone phone;

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once for the whole class, before any Phone is created.
        Servers.start();
    }

    @Before
    public void launch() throws ReflectiveOperationException {
        // EventBus keeps an earlier test's subscribers (its screens are never destroyed) in a static
        setStatic(EventBus.class, "defaultInstance", null);
        // getDefault builds a new instance now that the static is null, so subscribers left from
        // earlier tests no longer receive posts.
        EventBus.getDefault().register(this);
        // Set before launch so routes requested during start-up are captured too.
        ARouter.setLogger(new RouteLog());
        phone = new Phone();
        // Called before launch so the app starts as if consent had been given on an earlier run.
        Phone.consentGivenBefore();
        phone.launch();
    }

    private static void setStatic(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField only finds fields declared on c itself, so an inherited or wrong name
        // throws NoSuchFieldException.
        Field f = c.getDeclaredField(name);
        // Needed because the field is private; the null target in set works only for a static
        // field.
        f.setAccessible(true);
        f.set(null, value);
    }

    @After
    public void unregister() {
        // Pairs with the registration in launch.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Message message) {
        // Runs on the posting thread (EventBus's default mode) and keeps only the what code.
        events.add(message.what);
    }

    @Test
    public void smsCodeLoginRegistersAnUnknownPhone() {
        String no = "13900000001";
        openLogin();
        phone.tap("验证码登录");
        // A seven-digit number must be rejected before any code is requested, as the toast shows.
        phone.type("edit_phone", "1390000");
        phone.tap("btn_code");
        assertEquals("请输入正确的手机号码", toast());
        phone.type("edit_phone", no);
        phone.tap("btn_code");
        phone.passCaptcha();
        phone.waitFor(500);
        // Picks a code sure to differ from the one the server issued: 111111 if it sent 000000,
        // otherwise 000000.
        phone.type("edit_check_code", "000000".equals(ApiServer.lastSmsCode(no)) ? "111111" : "000000");
        // Ticks the agreement box; left unticked, commit opens a confirm dialog instead, as
        // agreementTextsOpenAndAnUntickedBoxStopsLogin shows.
        phone.tap("cbHint");
        phone.tap("btn_commit");
        phone.waitFor(500);
        assertEquals("验证码错误", toast());
        // A wrong code must leave no token stored.
        assertTrue(DataManager.INSTANCE.USER_TOKEN().isEmpty());
        phone.type("edit_check_code", ApiServer.lastSmsCode(no));
        phone.tap("btn_commit");
        phone.waitFor(800);
        assertLoggedInAs(no);
    }

    @Test
    public void passwordLogin() {
        String no = "13900000002";
        // The account exists on the server with this password, so this test covers login rather
        // than registration.
        Servers.api.addUser(no, "abc12345");
        openLogin();
        phone.tap("密码登录");
        phone.type("edit_phone", no);
        // Differs from the stored password only in its last two digits, which must give the
        // wrong-credentials toast.
        phone.type("edit_password", "abc12399");
        phone.tap("cbHint");
        phone.tap("btn_commit");
        phone.waitFor(500);
        assertEquals("账号或密码错误", toast());
        phone.type("edit_password", "abc12345");
        phone.tap("btn_commit");
        phone.waitFor(800);
        assertLoggedInAs(no);
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        String no = "13900000003";
        Servers.api.addUser(no, "old12345");
        openLogin();
        phone.tap("密码登录");
        // Opens the reset page from the password page.
        phone.tap("tvForget");
        phone.type("edit_phone", no);
        phone.tap("btn_code");
        phone.passCaptcha();
        phone.waitFor(500);
        phone.type("edit_check_code", ApiServer.lastSmsCode(no));
        phone.type("edit_password", "new12345");
        phone.type("edit_password_again", "new12345");
        phone.tap("btn_commit");
        phone.waitFor(800);
        assertEquals("密码重置成功，请登录！", toast());
        // back on the password page
        phone.type("edit_phone", no);
        // The old password must now fail and only the new one succeed.
        phone.type("edit_password", "old12345");
        phone.tap("cbHint");
        phone.tap("btn_commit");
        phone.waitFor(500);
        assertEquals("账号或密码错误", toast());
        phone.type("edit_password", "new12345");
        phone.tap("btn_commit");
        phone.waitFor(800);
        assertLoggedInAs(no);
    }

    @Test
    public void wechatLoginBindsAPhoneThenLogsInDirectly() {
        String no = "13900000004";
        openLogin();
        phone.tap("cbHint");
        // The phone has no WeChat app installed, so the first tap only shows a toast.
        phone.tap("微信一键登录");
        assertEquals("您的设备未安装微信客户端", toast());
        // A null authorization is treated as the user cancelling; the login screen must stay on
        // top.
        phone.wechat(null);
        assertEquals("取消登录", toast());
        assertEquals(LoginActivity.class, phone.top().getClass());
        // This authorization belongs to no bound account yet, so a binding page asks for a phone
        // number and SMS code.
        phone.wechat("wx-auth-4");
        phone.waitFor(800);
        phone.type("etPhone", no);
        phone.tap("btn_code");
        phone.waitFor(500);
        phone.type("edit_check_code", ApiServer.lastSmsCode(no));
        phone.tap("tvBind");
        phone.waitFor(1000);
        assertLoggedInAs(no);

        // a second WeChat login of the now bound account needs no phone
        DataManager.INSTANCE.clearUserData();
        // Cleared so event 9 has to be posted again by the second login.
        events.clear();
        openLogin();
        phone.tap("cbHint");
        phone.wechat("wx-auth-4");
        phone.waitFor(1000);
        assertLoggedInAs(no);
    }

    @Test
    public void agreementTextsOpenAndAnUntickedBoxStopsLogin() {
        String no = "13900000006";
        openLogin();
        phone.tap("验证码登录");
        TextView hint = (TextView) phone.find("text_hint");
        Spanned text = (Spanned) hint.getText();
        // The agreement hint carries clickable spans; the first one must cover exactly the
        // user-agreement words.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("用户协议", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calls onClick directly, as a tap on the span would, which opens the web page.
        links[0].onClick(hint);
        phone.waitFor(800);
        assertEquals("com.valmeren.base.base.BaseWebActivity", phone.top().getClass().getName());
        assertEquals("用户协议", ((TextView) phone.find("tv_title")).getText().toString());
        assertTrue(pageShown().contains("用户服务协议"));
        phone.tap("iv_back");
        assertEquals(LoginActivity.class, phone.top().getClass());

        phone.type("edit_phone", no);
        phone.tap("btn_code");
        phone.passCaptcha();
        phone.waitFor(500);
        phone.type("edit_check_code", ApiServer.lastSmsCode(no));
        // The box was never ticked here, so commit shows a confirm dialog instead of logging in.
        phone.tap("btn_commit");
        assertNotNull(phone.find("confirm_text"));
        // Closing the dialog with ivX dismisses it and must store no token.
        phone.tap("ivX");
        phone.waitFor(800);
        assertNull(phone.findOrNull("confirm_text"));
        assertTrue(DataManager.INSTANCE.USER_TOKEN().isEmpty());
        phone.tap("btn_commit");
        // Confirming in the dialog goes on to log in.
        phone.tap("confirm_text");
        phone.waitFor(1000);
        assertLoggedInAs(no);
    }

    @Test
    public void expiredSessionIsRefreshedOnceThenARefusedRefreshOpensLogin() {
        String no = "13900000005";
        Servers.api.addUser(no, "abc12345");
        openLogin();
        phone.tap("密码登录");
        phone.type("edit_phone", no);
        phone.type("edit_password", "abc12345");
        phone.tap("cbHint");
        phone.tap("btn_commit");
        phone.waitFor(800);
        assertLoggedInAs(no);
        // Kept so the refresh can be shown to have replaced the token.
        String before = DataManager.INSTANCE.USER_TOKEN();

        // a request with an expired access token: refreshed, then retried once; a release build
        // writes neither request nor token to the log
        Servers.api.expireAccessTokens();
        Servers.api.calls.clear();
        // A thread-safe list, because OkHttp may publish log records from its network threads.
        List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
        // OkHttp's platform logging goes through java.util.logging under this logger name, so a
        // handler added here sees what it would log.
        java.util.logging.Logger okhttp = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient");
        java.util.logging.Handler log = new java.util.logging.Handler() {
            @Override public void publish(java.util.logging.LogRecord r) { logged.add(r.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        };
        okhttp.addHandler(log);
        List<String> answers = userInfo();
        okhttp.removeHandler(log);
        assertTrue(logged.toString(), logged.stream().noneMatch(m -> m.contains("Authorization")));
        assertEquals("[" + no + "]", answers.toString());
        // Only the info and login calls are compared: the first info request is refused, one
        // login/user call refreshes the token, and the info request is retried exactly once.
        assertEquals(List.of("GET /user/user/info", "POST /login/login/user", "GET /user/user/info"),
                Servers.api.calls.stream().filter(c -> c.endsWith("/user/user/info") || c.endsWith("/login/login/user")).collect(Collectors.toList()));
        assertTrue(!before.equals(DataManager.INSTANCE.USER_TOKEN()));

        // the refresh refused: the token is cleared and the login screen opens with its back row
        Servers.api.expireAccessTokens();
        Servers.api.expireRefreshTokens();
        assertEquals("[100424]", userInfo().toString());
        assertTrue(DataManager.INSTANCE.USER_TOKEN().isEmpty());
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertTrue(phone.top().getIntent().getBooleanExtra("tokenException", false));
        assertEquals("登录已失效，请重新登录", toast());
        // Cleared so only the route requested by the back-to-home tap is checked.
        routeLog.clear();
        phone.tap("返回首页");
        assertNavigated("/main/appMain");
        assertTrue(phone.top() == null || !(phone.top() instanceof LoginActivity));
    }

    // ---- steps ----

    /** The HTML the top screen's web view shows. */
    private String pageShown() {
        // The WebView sits somewhere in the top window's view tree, hence the recursive search.
        android.webkit.WebView web = webViewIn(phone.topWindow());
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        // Prefers the data of the last loadDataWithBaseURL; a page loaded by URL gives that URL,
        // and none at all gives the text "null".
        return page != null ? page.data : String.valueOf(shadowOf(web).getLastLoadedUrl());
    }

    private static android.webkit.WebView webViewIn(View v) {
        // Depth-first: returns the first WebView found in child order, or null if the tree has
        // none.
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webViewIn(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Asks for the user's profile the way the main screen does (BaseApi.getUserInfo). */
    private List<String> userInfo() {
        List<String> answers = new ArrayList<>();
        RxRequest.INSTANCE.get(ApiManager.INSTANCE.create(BaseApi.class).getUserInfo())
                .subscribe(new HttpObserver<UserInfoBean>(false, true) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> response) {
                        // Success records the phone of the returned profile and onError records
                        // the code, so the list shows which path was taken.
                        if (response != null) answers.add(response.getResultObj().getPhone());
                    }

                    @Override
                    public void onError(String code, String message) {
                        answers.add(code);
                    }
                });
        // Polls up to 40 times at 100 ms (about 4 s) until an answer arrives, then waits 300 ms
        // more for follow-on effects such as the login screen opening.
        for (int i = 0; i < 40 && answers.isEmpty(); i++) phone.waitFor(100);
        phone.waitFor(300);
        return answers;
    }

    /** The text of the last toast (the app's toasts are blankj ToastUtils: text in a view). */
    private static String toast() {
        return Phone.lastToast();
    }

    /** As a button that needs a login does (UIHelper.showLoginDialog, TokenInterceptor). */
    private void openLogin() {
        RouteUtil.INSTANCE.jump("/login/loginActivity");
        // settle lets the route start its screen before the top screen is checked.
        phone.settle();
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.waitFor(300);
    }

    /** Tokens of this user stored, event 9 posted, the main screen opened (or asked for). */
    private void assertLoggedInAs(String no) {
        // Rebuilds the Authorization value as token type, a space, then the token, and asks the
        // server's account store whose token it is.
        String auth = DataManager.INSTANCE.USER_TOKEN_TYPE() + " " + DataManager.INSTANCE.USER_TOKEN();
        assertEquals(no, Servers.api.accounts.authenticate(auth).phone);
        assertTrue(events.contains(9));
        assertNavigated("/main/appMain");
    }

    private void assertNavigated(String path) {
        // Passes at once if a screen other than LoginActivity is on top; otherwise the path must
        // appear in a message ARouter logged, such as the one for a route missing from the build.
        if (phone.top() != null && !(phone.top() instanceof LoginActivity)) {
            return; // the route exists and its screen was started
        }
        for (String line : routeLog) {
            if (line.contains(path)) return;
        }
        throw new AssertionError("no navigation to " + path + ": " + routeLog + "\n" + phone.screen());
    }

    /** ARouter's log: a navigation to a route that is not in the build yet is logged here. */
    private class RouteLog implements ILogger {
        @Override public void showLog(boolean b) {}
        @Override public void showStackTrace(boolean b) {}
        @Override public void debug(String tag, String m) {}
        @Override public void info(String tag, String m) {}
        /**
         * Only warnings and errors are kept; all other levels are dropped.
         */
        @Override public void warning(String tag, String m) { routeLog.add(m); }
        @Override public void error(String tag, String m) { routeLog.add(m); }
        @Override public void error(String tag, String m, Throwable t) { routeLog.add(m); }
        @Override public void monitor(String m) {}
        @Override public boolean isMonitorMode() { return false; }
        @Override public String getDefaultTag() { return "ARouter"; }
    }
}

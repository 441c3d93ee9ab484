/*
 * Exercises the bridge between the home tab's web page and native code. phone.js invokes a bridge
 * method as the page script would, and pageCall waits on WebPage.calls, the javascript: URLs the
 * app loads back into the page, returning the newest one for a function. Before each test
 * consent() marks consent as given and empties that log; the test then checks toasts, the top
 * activity, views, stored tokens or server calls. Tests that need a user log in before launch, so
 * answers can be compared with DataManager's token and name.
 */
package com.valmeren.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.valmeren.base.base.AppContext;
import com.valmeren.base.base.BaseWebActivity;
import com.valmeren.base.config.Constants;
import com.valmeren.base.player.FullPlayerActivity;
import com.valmeren.base.util.DataManager;
import com.valmeren.base.util.VideoCacheHelper;
import com.valmeren.base.widget.MyVideoView;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import start.Phone;
import start.Servers;
import start.WebPage;
import stubs.server.Accounts;
import stubs.server.DeviceRoutes;
import stubs.server.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's web page: its script's calls of the app's bridge (Phone.js) and the
 * app's calls back into it (WebPage.calls), the banners of the device tab and 合作加盟, and the
 * example video, each from the app's start against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeWebPageTest {
    private final Phone phone = new Phone();

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Before
    public void consent() {
        // Clearing the log keeps answers from an earlier test from satisfying pageCall in this
        // one.
        Phone.consentGivenBefore();
        WebPage.calls.clear();
    }

    /** Waits until the app has called the page's function, returns that call. */
    private String pageCall(String function) {
        // Polls up to 5 s for a logged URL beginning with javascript:function( ; the reduce then
        // keeps the last match, so when a function was answered twice the newest answer is
        // returned.
        phone.waitUntil(() -> WebPage.calls.stream().anyMatch(c -> c.startsWith("javascript:" + function + "(")), 5_000);
        return WebPage.calls.stream().filter(c -> c.startsWith("javascript:" + function + "(")).reduce((a, b) -> b)
                .orElseThrow(() -> new AssertionError("the app did not call " + function + ": " + WebPage.calls));
    }

    private String text(String key) {
        return ((TextView) phone.find(key)).getText().toString();
    }

    @Test
    public void thePageShapesTheHomeTabAndItsOwnScreen() {
        phone.launch();
        // checkLoadInHome is true while the page sits in the home tab and false once it has its
        // own screen, as checked further down.
        assertEquals(true, phone.js("checkLoadInHome"));
        assertEquals(true, phone.js("getIsShowInView"));
        phone.js("getBarHeight");
        // The height comes back as a quoted string argument, e.g. javascript:getBarHeight('24')
        // for a 24-pixel status bar.
        assertEquals("javascript:getBarHeight('" + BarUtils.getStatusBarHeight() + "')", pageCall("getBarHeight"));
        phone.js("changeHomeBottomBarVisible", "false");
        assertNull(phone.findOrNull("tabLayout"));
        phone.js("changeHomeBottomBarVisible", "true");
        phone.find("tabLayout");
        phone.js("changeTitleBar", "true");
        // Showing the title bar pads its parent by exactly the status-bar height.
        assertEquals(BarUtils.getStatusBarHeight(), phone.find("layout_parent").getPaddingTop());
        phone.js("setTitleBarColor", "#FF0000");
        assertEquals(Color.RED, ((ColorDrawable) phone.find("layout_parent").getBackground()).getColor());
        // a colour Android can't parse leaves the colour as it was
        phone.js("setTitleBarColor", "transparent");
        assertEquals(Color.RED, ((ColorDrawable) phone.find("layout_parent").getBackground()).getColor());
        phone.js("toast", "你好");
        assertEquals("你好", Phone.lastToast());
        // Another page of the app's host is loaded first, so backToHome has to navigate back to
        // the H5 root from Constants.
        phone.web().loadUrl(Servers.api.baseUrl() + "h5/goods?id=1");
        phone.js("backToHome");
        assertEquals(Constants.HomeUrls.INSTANCE.getH5Root(), shadowOf(phone.web()).getLastLoadedUrl());

        // a page of its own screen: no title bar when the page hides it, back closes the screen
        phone.js("showHTMLContent", "活动规则", "<p>满100减10</p>");
        // showHTMLContent opens a separate BaseWebActivity with the given title and HTML instead
        // of changing the home page.
        assertEquals(BaseWebActivity.class, phone.top().getClass());
        assertEquals(false, phone.js("checkLoadInHome"));
        phone.js("changeTitleBar", "false");
        assertNull(phone.findOrNull("tv_title"));
        phone.js("backByNative");
        assertEquals("com.valmeren.alllove.MainActivity", phone.top().getClass().getName());
    }

    @Test
    public void thePageGetsTheUserAndItsTokens() {
        // Logging in before launch gives DataManager a token and the user id that the answer must
        // contain.
        Accounts.User user = Servers.logIn("13800000101");
        phone.launch();
        phone.js("getUserInfo");
        // Token and user id are joined by a comma inside one quoted argument, e.g.
        // getUserInfo('t1,42') for token t1 and user 42.
        assertEquals("javascript:getUserInfo('" + DataManager.INSTANCE.USER_TOKEN() + "," + user.userId + "')", pageCall("getUserInfo"));
        String before = DataManager.INSTANCE.USER_TOKEN();
        phone.js("userTokenError");
        // userTokenError makes the app renew the token and pass the new one to userNewToken; the
        // stored token must differ from the one saved before.
        String renewed = pageCall("userNewToken");
        assertTrue(!before.equals(DataManager.INSTANCE.USER_TOKEN()));
        assertEquals("javascript:userNewToken('" + DataManager.INSTANCE.USER_TOKEN() + "')", renewed);
        // a page of another host gets neither the user nor a token
        phone.web().loadUrl("https://shop.alllove.test/");
        WebPage.calls.clear();
        phone.js("getUserInfo");
        phone.js("userTokenError");
        phone.waitFor(1500);
        // After a 1.5 s wait, neither answer in the log shows both are withheld from a foreign
        // host; the log is printed if this fails.
        assertTrue(WebPage.calls.toString(), WebPage.calls.stream().noneMatch(c -> c.contains("getUserInfo(") || c.contains("userNewToken(")));
        phone.js("showLoginHint");
        phone.find("请先去登录");
        phone.tap("取消");
        // A refresh-token failure logs the user out: the login screen comes up and the stored
        // token is emptied.
        phone.js("userRefreshTokenError");
        assertEquals("com.valmeren.login.LoginActivity", phone.top().getClass().getName());
        assertTrue(DataManager.INSTANCE.USER_TOKEN().isEmpty());
    }

    @Test
    public void shoppingAppsThatAreAbsentAreReportedAndTheWechatPayPageGetsItsReferer() {
        Servers.logIn("13800000102");
        phone.launch();
        // Each row holds the expected toast, the bridge method, then its arguments; copyOfRange
        // passes everything after index 1, so the first row passes "520" and "null" and the others
        // one argument each.
        String[][] absent = {{"未安装淘宝！", "openTBApp", "520", "null"}, {"未安装京东！", "openJDApp", "https://item.jd.com/1.html"},
                {"未安装拼多多！", "openPDDApp", "https://mobile.yangkeduo.com/goods.html?goods_id=1"},
                {"未安装抖音！", "openDouYin", "snssdk1128://aweme/detail/1"}, {"用户未安装该app", "openappByPackageName", "com.achievo.vipshop"}};
        for (String[] app : absent) {
            phone.js(app[1], java.util.Arrays.copyOfRange(app, 2, app.length));
            // The method name is the assertion message, so a failure names the row that failed.
            assertEquals(app[1], app[0], Phone.lastToast());
        }
        Servers.api.calls.clear();
        // openVop first asks the server for promotion goods, so its toast comes later and the GET
        // is looked for in the call log cleared just before.
        phone.js("openVop", "6917");
        phone.waitUntil(() -> "未安装唯品会！".equals(Phone.lastToast()), 5_000);
        assertEquals("未安装唯品会！", Phone.lastToast());
        assertTrue(Servers.api.calls.contains("GET /tk/vip/promotionGoods"));

        // the page goes to WeChat's H5 pay page: the app loads it with the host the page named
        phone.js("getWechatPayAuthHost", "https://pay.alllove.test/");
        String pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1";
        // true from shouldOverrideUrlLoading means the app loads the pay URL itself, with a
        // Referer made from the host given to getWechatPayAuthHost minus its trailing slash.
        assertTrue(shadowOf(phone.web()).getWebViewClient().shouldOverrideUrlLoading(phone.web(), pay));
        assertEquals(pay, shadowOf(phone.web()).getLastLoadedUrl());
        assertEquals("https://pay.alllove.test", shadowOf(phone.web()).getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void payingFromThePageStaysUnpaid() {
        phone.launch();
        phone.js("wxAppPay", "{\"appid\":\"wx1\",\"partnerId\":\"1\",\"prepayId\":\"p1\",\"nonceStr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        // The toast shows the app found no client for this pay method, so nothing is paid.
        assertEquals("您的设备未安装微信客户端", Phone.lastToast());
        phone.js("aliAppPay", "app_id=2021&biz_content=%7B%22out_trade_no%22%3A%22H5001%22%7D&sign=s");
        // The second pay method fails asynchronously; up to 10 s is allowed for its toast.
        phone.waitUntil(() -> "支付失败".equals(Phone.lastToast()), 10_000);
        assertEquals("支付失败", Phone.lastToast());
        // a paid order would have reported envType 12 and set it back
        assertEquals(12, AppContext.envType);
    }

    @Test
    public void thePhoneAnswersThePageWithAContactAPlaceAndAPicture() throws Exception {
        phone.launch();
        phone.js("openAddressBook");
        phone.allow();
        phone.answer("张三 +8613800138000");
        // The +86 prefix and the name are dropped, leaving the bare 11-digit number.
        assertEquals("javascript:onSelectContact('13800138000')", pageCall("onSelectContact"));

        phone.locate(120.13, 30.28);
        phone.js("getLocation");
        phone.allow();
        assertEquals("javascript:getCityCode('330106')", pageCall("getCityCode"));

        File picture = File.createTempFile("shop", ".png");
        // A 40 x 30 all-black PNG is written to a temp file and offered to the picker through
        // put().
        ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        phone.put(picture);
        phone.js("webRequestImage");
        // The regex strips the javascript: wrapper and data-URI prefix, then all whitespace, in
        // case the encoded text is wrapped; a decoded bitmap 40 wide shows the picture arrived
        // whole.
        byte[] sent = java.util.Base64.getDecoder().decode(pageCall("resultImgByBase64")
                .replaceAll("^javascript:resultImgByBase64\\('data:image/png;base64,|'\\)$", "").replaceAll("\\s", ""));
        assertEquals(40, android.graphics.BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
    }

    @Test
    public void clipboardSharingAndScanningAnswerThePage() {
        Servers.logIn("13800000103");
        // Unbinding LOCK0001 first lets the scan reach the bind screen however earlier tests left
        // the device.
        DeviceRoutes.unbind(Servers.api, "LOCK0001");
        phone.launch();
        phone.js("copyText", "蓝牙门锁");
        phone.js("checkCopyText");
        // The copied text comes back in double quotes, so the single quote in the next pair passes
        // through as it is.
        assertEquals("javascript:onCopyGoodsNameCallback(\"蓝牙门锁\")", pageCall("onCopyGoodsNameCallback"));
        phone.js("copyText", "Tom's 门锁");
        phone.js("checkCopyText");
        assertEquals("javascript:onCopyGoodsNameCallback(\"Tom's 门锁\")", pageCall("onCopyGoodsNameCallback"));

        String png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==";
        // Share type 1 stops at the missing-client toast; type 3 saves the poster to the pictures
        // folder once the storage permission is granted.
        phone.js("shareToWx", "1", png);
        assertEquals("未安装微信客户端", Phone.lastToast());
        phone.js("shareToWx", "3", png);
        phone.allow();
        assertEquals("保存图片成功", Phone.lastToast());
        String[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        assertTrue(List.of(saved).toString(), List.of(saved).stream().anyMatch(n -> n.startsWith("poster_")));

        phone.js("codeScanToBind");
        phone.tap("确定");
        phone.allow();
        // The scan screen is answered by typing LOCK0001 into its 二维码内容 field; the bind screen
        // then receives it as the code extra.
        phone.type("二维码内容", "LOCK0001");
        phone.tap("确定");
        phone.waitUntil(() -> phone.top().getClass().getSimpleName().equals("BindDeviceActivity"), 5_000);
        assertEquals("LOCK0001", phone.top().getIntent().getStringExtra("code"));
    }

    @Test
    public void thePageAsksForTheUnreadCountAndOpensTheConversationList() {
        Accounts.User user = Servers.logIn("13800000104");
        // Launching inside whileTheImConnects makes the IM connection ready before the notice is
        // pushed.
        phone.whileTheImConnects(phone::launch);
        ImServer.notice(Servers.api, user.userId, "SYSTEM", "{\"msgTitle\":\"通知\",\"msgContent\":\"内容\"}");
        phone.waitFor(1000);
        // Clearing after the pause means the next setUnreadMSgCount answer is for this request,
        // '1' for the one notice.
        WebPage.calls.clear();
        phone.js("getUnreadMSgCount");
        assertEquals("javascript:setUnreadMSgCount('1')", pageCall("setUnreadMSgCount"));
        // A null parameter string opens the route with no extras; the JSON object in the next call
        // becomes intent extras, e.g. index "2".
        phone.js("openActivityByLocalRoute", "/message/conversation", null);
        assertEquals("com.valmeren.message.ui.conversation.ConversationActivity", phone.top().getClass().getName());
        phone.back();
        phone.js("openActivityByLocalRoute", "/errand/CommunityServiceActivity", "{\"index\":\"2\"}");
        assertEquals("2", phone.top().getIntent().getStringExtra("index"));
        // Disconnecting keeps the IM connection from carrying into later tests.
        Phone.disconnectIm();
    }

    @Test
    public void bannersShowAndATapFollowsItsJumpMethod() {
        Accounts.User user = Servers.logIn("13800000105");
        phone.launch();
        phone.tap("设备");
        phone.waitFor(1000);
        Banner<?, ?> banner = (Banner<?, ?>) phone.find("bannerLayout");
        // Stopping autoplay keeps each page set by setCurrentItem in place while it is tapped.
        banner.stop();
        assertEquals(4, banner.getRealCount());
        String[] opened = new String[4];
        for (int i = 0; i < 4; i++) {
            banner.setCurrentItem(i, false);
            phone.settle();
            phone.tap("image");
            // For a web screen the record adds its title and what WebPage shows, so one string
            // covers screen, title and content.
            opened[i] = phone.top().getClass().getSimpleName() + " " + (phone.top() instanceof BaseWebActivity
                    ? text("tv_title") + " " + ((WebPage) org.robolectric.shadow.api.Shadow.extract(phone.web())).shown() : "");
            if (i < 3) phone.back();
        }
        assertEquals("CommunityServiceActivity ", opened[0]);
        // The welfare link on the app's own host gets the token, the user id and the URI-encoded
        // user name appended as query parameters.
        assertEquals("BaseWebActivity 新人福利 " + Servers.api.baseUrl() + "h5/welfare?token=" + DataManager.INSTANCE.USER_TOKEN()
                + "&userid=" + user.userId + "&username=" + android.net.Uri.encode(DataManager.INSTANCE.USER_NAME()), opened[1]);
        assertEquals("BaseWebActivity 服务说明 \"服务说明 取快递、帮取送、帮我买，足不出户。\"", opened[2]);
        assertEquals("MainActivity ", opened[3]);

        phone.tap("我的");
        phone.tap("合作加盟");
        phone.waitFor(1000);
        banner = (Banner<?, ?>) phone.find("bannerLayout");
        assertEquals(2, banner.getRealCount());
        // a link to another host opens without the user's token
        banner.stop();
        // Index 1 of the two 合作加盟 banners links to another host, so the loaded URL must have no
        // token appended.
        banner.setCurrentItem(1, false);
        phone.settle();
        phone.tap("image");
        assertEquals("https://partner.alllove.test/agent", shadowOf(phone.web()).getLastLoadedUrl());
    }

    @Test
    public void theExampleVideoPlaysThroughTheCacheAndLeavesFullScreen() {
        phone.launch();
        String url = Servers.api.baseUrl() + "static/example.mp4";
        phone.js("playExampleVideo", url);
        assertEquals(FullPlayerActivity.class, phone.top().getClass());
        // The progress text reads position/duration; /00:15 means the 15 s clip's length has been
        // read.
        phone.waitUntil(() -> text("text_progress").endsWith("/00:15"), 5_000);
        assertEquals("00:15", text("text_progress").split("/")[1]);
        assertEquals(true, ((MyVideoView) phone.find("my_video_view")).getIsPlaying());
        // Playback goes through VideoCacheHelper's proxy, so the URL ends up cached while it
        // plays.
        phone.waitUntil(() -> VideoCacheHelper.getProxy().isCached(url), 5_000);
        assertTrue(VideoCacheHelper.getProxy().isCached(url));
        // the menu hides after 5 s of playing; a tap on the picture shows it
        if (phone.findOrNull("img_full_display") == null) phone.tap("surface_view");
        phone.tap("img_full_display");
        assertEquals("com.valmeren.alllove.MainActivity", phone.top().getClass().getName());
    }
}

/*
 * Robolectric tests of the message screens. Each test logs in a fresh user and connects the IM,
 * then pushes system notices through ImServer while ConversationActivity is open. Notices are
 * grouped by their mark into rows: ORDER shows as 订单消息, EQUIPMENT as 设备消息 and SYSTEM as 系统通知.
 * Their unread total appears in the 消息(n) title and the tv_tip badge. Tests check the screen and
 * also the stub server's unread counts and the local Room database. The IM is disconnected after
 * every test.
 */
package com.valmeren.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belletor.kulaims.database.DBManager;
import com.valmeren.base.base.BaseWebActivity;
import com.valmeren.base.city.SelectCityActivity;
import com.valmeren.base.config.Constants;
import com.valmeren.base.net.ApiManager;
import com.valmeren.base.net.BaseApi;
import com.valmeren.message.ui.chat.ChatActivity;
import com.valmeren.message.ui.conversation.ConversationActivity;
import com.valmeren.message.ui.messagedetail.MessageDetailActivity;
import com.valmeren.message.ui.messagelist.MessageListActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import app.im.ImSocketManager;
import chat.ImMessageSender;
import start.Phone;
import start.Servers;
import stubs.server.ImServer;

/** The conversation list (消息), its unread counts and the system notices with their row actions. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @After
    public void disconnect() {
        // Leaves no connection open for the next test's connect call.
        Phone.disconnectIm();
    }

    /** Logged in and connected to the IM as the app does after a login (the channel active). */
    static String connect(Phone phone, String phoneNumber) {
        Phone.consentGivenBefore();
        // The returned user id is what notice and ImServer.unreadNotices use to address this
        // user's notices.
        String userId = Servers.logIn(phoneNumber).userId;
        String ticket = ApiManager.INSTANCE.create(BaseApi.class).queryTicket("CONNECT_TICKET").blockingFirst().getResultObj();
        phone.whileTheImConnects(() -> ImSocketManager.INSTANCE.loginAndConnect(RuntimeEnvironment.getApplication(),
                Constants.ServerConfig.INSTANCE.getCryptKey(), userId, "用户", "", ticket, 0, null));
        return userId;
    }

    /** Connected, and the conversation screen open. */
    private static String openConversations(Phone phone, String phoneNumber) {
        String userId = connect(phone, phoneNumber);
        // The list is started only after the IM is up, so notices pushed afterwards arrive while
        // it is showing.
        phone.start(new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class));
        return userId;
    }

    /**
     * Pushes one notice under a mark. The payload is JSON with the title, a content of the title
     * plus 的内容 (订单已送达 gives 订单已送达的内容), a jumpMethod and a jumpUrl. The last test shows that
     * methods 1, 2 and 3 lead to a web page, a route and a detail screen.
     */
    private static void notice(String userId, String mark, String title, int method, String url) {
        ImServer.notice(Servers.api, userId, mark, stubs.server.ApiServer.GSON.toJson(Map.of(
                "msgTitle", title, "msgContent", title + "的内容", "jumpMethod", method, "jumpUrl", url)));
    }

    /**
     * Polls for the text, then asserts it, so a timeout fails as a missing-view assertion rather
     * than silently.
     */
    private static void waitForText(Phone phone, String text) {
        phone.waitUntil(() -> phone.findOrNull(text) != null, 10_000);
        assertNotNull(phone.find(text));
    }

    @Test
    public void noticesAreListedWithTheirUnreadCountAndTheTitleActionClearsIt() {
        Phone phone = new Phone();
        String userId = openConversations(phone, "13800007001");
        notice(userId, "ORDER", "订单已送达", 1, "");
        notice(userId, "ORDER", "订单已完成", 1, "");
        // Two ORDER notices give 消息(2). The row shows the newer notice's content, and the badge
        // reads 2.
        waitForText(phone, "消息(2)");
        assertNotNull(phone.find("订单消息"));
        assertNotNull(phone.find("订单已完成的内容"));
        assertEquals("2", ((TextView) phone.find("tv_tip")).getText().toString());

        // 全部已读 resets the title at once. The server's unread count drops asynchronously, which is
        // why the test polls before it asserts zero.
        phone.tap("全部已读");
        waitForText(phone, "消息");
        phone.waitUntil(() -> ImServer.unreadNotices(Servers.api, userId, "ORDER") == 0, 5_000);
        assertEquals(0, ImServer.unreadNotices(Servers.api, userId, "ORDER"));
        // At zero unread the badge view is not found at all, rather than showing 0.
        assertEquals(null, phone.findOrNull("tv_tip"));
    }

    @Test
    public void aLongPressedConversationIsDeletedAndStaysGone() {
        Phone phone = new Phone();
        String userId = openConversations(phone, "13800007005");
        notice(userId, "EQUIPMENT", "门锁电量低", 1, "");
        waitForText(phone, "设备消息");
        // the user reads the list first: the reloads that the notice started have ended
        phone.waitFor(1_000);

        phone.press("设备消息");
        phone.tap("删除");
        // The row disappears as soon as 删除 is tapped.
        assertNull(phone.findOrNull("设备消息"));

        // A newly started list, given time to load, must still lack the row. This proves the
        // deletion was kept and not just removed from the old adapter.
        phone.back();
        phone.start(new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class));
        phone.waitFor(1_000);
        assertNull(phone.findOrNull("设备消息"));
    }

    @Test
    public void aSystemNoticeSessionOpensItsMessagesAndMarksThemRead() {
        Phone phone = new Phone();
        String userId = openConversations(phone, "13800007002");
        notice(userId, "SYSTEM", "版本更新", 1, "");
        notice(userId, "SYSTEM", "服务升级", 1, "");
        waitForText(phone, "消息(2)");

        phone.tap("系统通知");
        assertTrue(phone.top() instanceof MessageListActivity);
        waitForText(phone, "服务升级");
        assertNotNull(phone.find("版本更新的内容"));
        // Opening the system notice list marks its notices read on the server, checked by polling
        // until the count reaches zero.
        phone.waitUntil(() -> ImServer.unreadNotices(Servers.api, userId, "SYSTEM") == 0, 5_000);
        assertEquals(0, ImServer.unreadNotices(Servers.api, userId, "SYSTEM"));
        // The open list's session id selects the conversation stored locally, and its tip must
        // also be zero.
        String sessionId = ((MessageListActivity) phone.top()).getConversation().getSessionId();
        // Room refuses the main thread
        assertEquals(0, (int) CompletableFuture.supplyAsync(
                () -> DBManager.INSTANCE.getConversations(sessionId).get(0).getTip()).join());

        phone.back();
        // Back on the list, the title has dropped to plain 消息 because both notices were read.
        waitForText(phone, "消息");
    }

    @Test
    public void aCustomerServiceRowOpensTheChat() {
        Phone phone = new Phone();
        connect(phone, "13800007004");
        // Asks the IM to create the customer-service conversation before the list opens, so its
        // first load already has the 在线客服 row tagged 官方.
        ImMessageSender.INSTANCE.sendCreateCustomerServiceConversation(null, false);
        phone.start(new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class));
        waitForText(phone, "在线客服");
        assertNotNull(phone.find("官方"));

        phone.tap("在线客服");
        assertTrue(phone.top() instanceof ChatActivity);
        phone.tap("拒绝"); // the storage permission the chat asks for first
        // The chat takes its title from the conversation row's name.
        assertEquals("在线客服", ((TextView) phone.find("title_tv")).getText().toString());
    }

    @Test
    public void noticeRowsOpenTheWebPageTheRouteOrTheDetail() {
        Phone phone = new Phone();
        String userId = openConversations(phone, "13800007003");
        // Each notice uses a different jumpMethod: 1 carries a web address, 2 an app route and 3
        // HTML text.
        notice(userId, "SYSTEM", "活动网页", 1, "http://127.0.0.1:1/page.html");
        notice(userId, "SYSTEM", "选择城市", 2, "/base/selectCityActivity");
        notice(userId, "SYSTEM", "规则详情", 3, "<p>规则<b>正文</b></p>");
        waitForText(phone, "消息(3)");
        phone.tap("系统通知");
        waitForText(phone, "活动网页");

        phone.tap("活动网页");
        assertTrue(phone.top() instanceof BaseWebActivity);
        // The web screen receives the notice's URL unchanged.
        assertEquals("http://127.0.0.1:1/page.html", ((BaseWebActivity) phone.top()).getUrl());
        phone.back();

        phone.tap("选择城市");
        assertTrue(phone.top() instanceof SelectCityActivity);
        phone.tap("拒绝"); // the location permission the city picker asks for
        // The city picker is left through its own back view, returning to the notice list.
        phone.tap("ivBack");

        phone.tap("规则详情");
        assertTrue(phone.top() instanceof MessageDetailActivity);
        // The HTML is rendered as text with its tags dropped, so 规则 and the bold 正文 read as the
        // single string 规则正文.
        assertNotNull(phone.find("规则正文"));
        assertEquals("规则详情", ((TextView) phone.find("text_title")).getText().toString());
    }

}

/*
 * Robolectric tests of the IM login against the local test servers. Each test creates a user and
 * gives it tokens, fetches a connect ticket through the app's API and connects through
 * ImSocketManager. Status arrives two ways, as connect_event codes on EventTracker and as calls on
 * the status listener, and both go into lists that the IM threads also write to. One test follows
 * a valid ticket to an answered heartbeat and a disconnect; the other connects with another user's
 * ticket and counts the retries. After each test the listener is unregistered and the connection
 * torn down, so no connection carries over.
 */
package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belletor.kulaims.bean.AppMessage;
import com.belletor.kulaims.config.IMSConnectStatus;
import com.belletor.kulaims.event.I_CEventListener;
import com.belletor.kulaims.listener.IMSConnectStatusListener;
import com.belletor.kulaims.listener.IMSMsgSentStatusListener;
import com.belletor.kulaims.protobuf.RequestMessageProtobuf;
import com.valmeren.base.bean.LoginSuccessBean;
import com.valmeren.base.config.Constants;
import com.valmeren.base.net.ApiManager;
import com.valmeren.base.net.BaseApi;
import com.valmeren.base.util.DataManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.event.EventTracker;
import start.Phone;
import start.Servers;

@RunWith(RobolectricTestRunner.class)
public class ImConnectTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Phone phone = new Phone();
    // written by the IM threads and the main thread
    private final List<Integer> connectEvents = new CopyOnWriteArrayList<>();
    private final List<String> listenerCalls = new CopyOnWriteArrayList<>();
    private final List<Object> conversations = new CopyOnWriteArrayList<>();
    /**
     * On connect_event the status code is in resultCode; any other event, here only
     * CHAT_CONVERSATION since just these two topics are registered, is kept as its payload object.
     */
    private final I_CEventListener events = (topic, msgCode, resultCode, obj) -> {
        if ("connect_event".equals(topic)) connectEvents.add(resultCode);
        else conversations.add(obj);
    };
    private final String[] topics = {"connect_event", "CHAT_CONVERSATION"};

    /**
     * Static and run once, so both tests share the same servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @After
    public void disconnect() {
        EventTracker.unregisterListener(events, topics);
        // Runs even when a test fails, so an open connection can't feed events into the next test.
        Phone.disconnectIm();
    }

    /** Logged in as the app stores it; returns the userId. */
    private String logIn(String phoneNumber) {
        String userId = Servers.api.addUser(phoneNumber, null);
        // Tokens are issued straight from the server's account store and saved the way the app
        // saves a login, so later API calls carry this user without passing through the login
        // screens.
        Map<String, Object> t = Servers.api.accounts.issueTokens(Servers.api.accounts.byId(userId));
        DataManager.INSTANCE.saveToken(new LoginSuccessBean((String) t.get("accessToken"), (String) t.get("refreshToken"),
                (String) t.get("expires"), (String) t.get("scope"), (String) t.get("tokenType")));
        return userId;
    }

    /** The connect ticket of the logged-in user, queried as MainActivity does. */
    private String connectTicket() {
        // blockingFirst waits on this thread for the first answer, so the ticket is in hand before
        // connecting.
        return ApiManager.INSTANCE.create(BaseApi.class).queryTicket("CONNECT_TICKET").blockingFirst().getResultObj();
    }

    /** The IM login as ConnectTicketObserver makes it. */
    private void loginAndConnect(String userId, String ticket) {
        // Registered before connecting, so the Connecting event is not missed.
        EventTracker.registerListener(events, topics);
        ImSocketManager.INSTANCE.loginAndConnect(app, Constants.ServerConfig.INSTANCE.getCryptKey(), userId, "小明", "",
                ticket, 0, new IMSConnectStatusListener() {
                    public void onConnecting() { listenerCalls.add("connecting"); }
                    public void onConnected() { listenerCalls.add("connected"); }
                    public void onChannelActive() { listenerCalls.add("active"); }
                    public void onChannelInactive() { listenerCalls.add("inactive"); }
                    public void onDisconnected() { listenerCalls.add("disconnected"); }
                    public void onConnectFailed(int errCode, String errMsg) { listenerCalls.add("failed"); }
                });
    }

    @Test
    public void withTheConnectTicketTheImChannelBecomesActiveAndTheHeartbeatIsAnswered() {
        String userId = logIn("13800000042");
        loginAndConnect(userId, connectTicket());

        // the event is reported at once, the listener is called on the main thread after it
        phone.waitUntil(() -> listenerCalls.contains("active"), 10_000);
        // Exactly these three codes in this order, so a failed first attempt or a retry would
        // break the equality.
        assertEquals(List.of(IMSConnectStatus.Connecting.getErrCode(), IMSConnectStatus.Connected.getErrCode(),
                IMSConnectStatus.ChannelActive.getErrCode()), connectEvents);
        assertEquals(List.of("connecting", "connected", "active"), listenerCalls);
        assertTrue(ImSocketManager.INSTANCE.isConnected());

        List<String> sent = new CopyOnWriteArrayList<>();
        // The server's answer to the heartbeat comes as a CHAT_CONVERSATION event, and the send
        // result comes separately through this listener; the wait below needs both.
        ImSocketManager.INSTANCE.sendHeartbeat(new IMSMsgSentStatusListener() {
            public void onSendSuccess(RequestMessageProtobuf.RequestMessageModel msg) { sent.add("ok"); }
            public void onSendFailed(RequestMessageProtobuf.RequestMessageModel msg, String errMsg) { sent.add(errMsg); }
        });
        phone.waitUntil(() -> !conversations.isEmpty() && !sent.isEmpty(), 10_000);
        assertEquals(List.of("ok"), sent);
        AppMessage answer = (AppMessage) conversations.get(0);
        assertEquals(AppMessage.TraceType.CONVERSATION.getValue(), answer.getTraceType());
        assertEquals(200, answer.getCode());
        // The content is URL-encoded JSON; decoded, it shows that a new user has no sessions and
        // no unread messages.
        String body = URLDecoder.decode(String.valueOf(answer.getContent()), StandardCharsets.UTF_8);
        assertEquals("{\"sessionVOS\":[],\"totalUnreadCount\":0}", body);

        ImSocketManager.INSTANCE.disconnect();
        // A short wait for the close to be reported; after it the last recorded code must be
        // Disconnected.
        phone.waitFor(200);
        assertFalse(ImSocketManager.INSTANCE.isConnected());
        assertEquals(IMSConnectStatus.Disconnected.getErrCode(), (int) connectEvents.get(connectEvents.size() - 1));
    }

    @Test
    public void aTicketOfAnotherUserIsRefusedAndTheConnectFailsAfterTheRetries() {
        logIn("13800000043");
        // The ticket is issued to the logged-in user, but a different userId connects with it, so
        // the server refuses the login.
        String ticket = connectTicket();
        String otherUser = Servers.api.addUser("13800000044", null);
        loginAndConnect(otherUser, ticket);

        // A longer wait than in the first test, leaving time for every attempt to time out.
        phone.waitUntil(() -> listenerCalls.contains("failed"), 15_000);
        // No attempt ever reaches an active channel.
        assertFalse(connectEvents.contains(IMSConnectStatus.ChannelActive.getErrCode()));
        // the first attempt and maxRetryCount (3) more
        assertEquals(4, listenerCalls.stream().filter("connecting"::equals).count());
        // The failure is the last listener call, so no further attempt starts after it.
        assertEquals("failed", listenerCalls.get(listenerCalls.size() - 1));
    }
}

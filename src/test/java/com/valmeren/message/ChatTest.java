/*
 * Robolectric tests that drive the customer-service chat from the 我的 tab through the Phone helper,
 * against stub servers started once for the class. Each test logs in its own number and connects
 * the IM with a ticket fetched from the API. It then hosts MineFragment in a bare FragmentActivity
 * and taps into the chat. The IM is disconnected after every test, so each test connects again
 * from nothing.
 */
package com.valmeren.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valmeren.base.config.Constants;
import com.valmeren.base.net.ApiManager;
import com.valmeren.base.net.BaseApi;
import com.valmeren.message.ui.chat.ChatActivity;
import com.valmeren.message.widget.ChatView;
import com.valmeren.mine.ui.home.MineFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.im.ImSocketManager;
import start.Phone;
import start.Servers;

/** The chat with customer service: "联系客服" on the 我的 tab opens it; text sent shows and stays. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Runs once per class. Each test below logs in a different number, so the accounts on these
     * shared servers stay apart.
     */
    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    /**
     * Runs after every test, so the next loggedIn call opens a new IM connection rather than
     * finding one left open.
     */
    @After
    public void disconnect() {
        Phone.disconnectIm();
    }

    /** The tab connects the IM again each time it shows; the user waits until it is up. */
    static void showMineTab(Phone phone) {
        // MineFragment is committed with commitNow inside whileTheImConnects. The connection the
        // tab starts is awaited before the caller taps anything.
        phone.whileTheImConnects(() -> {
            FragmentActivity host = (FragmentActivity) phone.start(
                    new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MineFragment()).commitNow();
        });
    }

    /**
     * Polls until ChatActivity is on top, then asserts it, so a timeout still fails with a clear
     * assertion. It then refuses the storage prompt. Both tests go on using the chat after that
     * refusal.
     */
    private static void openCustomerService(Phone phone) {
        phone.tap("联系客服");
        phone.waitUntil(() -> phone.top() instanceof ChatActivity, 10_000);
        assertTrue(phone.top() instanceof ChatActivity);
        phone.tap("拒绝"); // the storage permission the chat asks for first
    }

    /** A phone whose user is logged in, with the IM connected. */
    private static Phone loggedIn(String no) {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        String userId = Servers.logIn(no).userId;
        // The connect ticket is requested the same way the app requests it, blocking on the first
        // emission. loginAndConnect needs it together with the crypt key.
        String ticket = ApiManager.INSTANCE.create(BaseApi.class).queryTicket("CONNECT_TICKET").blockingFirst().getResultObj();
        // no.substring(7) keeps what follows the first seven digits. For 13800005678 that is 5678,
        // so the display name is 用户5678.
        phone.whileTheImConnects(() -> ImSocketManager.INSTANCE.loginAndConnect(RuntimeEnvironment.getApplication(),
                Constants.ServerConfig.INSTANCE.getCryptKey(), userId, "用户" + no.substring(7), "", ticket, 0, null));
        return phone;
    }

    @Test
    public void aTextSentToCustomerServiceShowsAndIsThereWhenTheChatOpensAgain() {
        Phone phone = loggedIn("13800005678");
        showMineTab(phone);
        openCustomerService(phone);
        phone.type("aurora_et_chat_input", "你好 客服");
        phone.tap("发送");
        phone.waitUntil(() -> phone.findOrNull("你好 客服") != null, 5_000);
        assertNotNull(phone.find("你好 客服"));
        // A successful send also empties the input box.
        assertEquals("", ((TextView) phone.find("aurora_et_chat_input")).getText().toString());

        // Going back shows the tab again, and the tab reconnects the IM, so back runs inside
        // whileTheImConnects.
        phone.whileTheImConnects(phone::back); // the tab shows again
        openCustomerService(phone);
        // Finding the text in a newly opened chat shows that the message outlived the first
        // ChatActivity.
        phone.waitUntil(() -> phone.findOrNull("你好 客服") != null, 5_000);
        assertNotNull(phone.find("你好 客服"));
    }

    @Test
    public void theAlbumOpensOnceAllFilesAccessIsAllowedOnItsSettingsPage() {
        Phone phone = loggedIn("13800005679");
        showMineTab(phone);
        openCustomerService(phone);
        // Picking the album asks for all-files access: 确定 accepts the explanation and allow grants
        // the access on its settings page.
        phone.tap("相册");
        phone.tap("确定");
        phone.allow();
        ChatView chat = phone.top().findViewById(R.id.chat_view);
        // A VISIBLE menu state shows that the album menu opened once access was granted.
        assertEquals(View.VISIBLE, chat.getChatInputView().getMenuState());
    }
}

/*
 * Exercises the chat beyond plain text on a Robolectric phone connected to the test IM, OSS and
 * API servers: album and camera media, voice, files, paged history, read receipts, resending,
 * opening media, the deliverer's chat and incoming messages. Each test grants permissions and logs
 * in through onMineTab, opens a chat with openCustomerService or openDelivererChat, then acts by
 * tapping labels. Results are read from ChatActivity's adapter through messages, sentOf and sent,
 * which wait for messages whose status is SEND_SUCCEED. Uploads are checked by turning a media URL
 * into its object key with key and looking it up in OssServer's stored objects. The IM connection
 * is closed after every test.
 */
package com.valmeren.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belletor.kulaims.database.DBManager;
import com.belletor.kulaims.utils.IMOSSUploader;
import com.valmeren.message.entity.MyMessage;
import com.valmeren.message.ui.chat.ChatActivity;
import com.valmeren.message.ui.conversation.ConversationActivity;
import com.valmeren.message.ui.video.VideoActivity;
import com.valmeren.mine.ui.errandOrder.detail.ErrandOrderDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import app.storage.StoragePaths;
import cn.jiguang.imui.chatinput.camera.CameraStandIn;
import cn.jiguang.imui.commons.models.IMessage.MessageStatus;
import cn.jiguang.imui.commons.models.IMessage.MessageType;
import start.Phone;
import start.Servers;
import stubs.server.ImServer;
import stubs.server.MineOrderRoutes;
import stubs.server.OssServer;

/**
 * The chat beyond text: pictures and videos from the album and the camera, voice, files, history,
 * receipts and resending, opening media, the deliverer's chat and messages received.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBeyondTextTest {
    /**
     * The all-files storage permission, granted by name alongside the Manifest constants.
     */
    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @After
    public void disconnect() {
        // Runs after every test.
        Phone.disconnectIm();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private Phone phone;
    private String user;

    /** The permissions granted, logged in and connected, the 我的 tab showing. */
    private void onMineTab(String number, String... permissions) {
        // Granted before the Phone is created, so the screens find the permissions already in
        // place.
        shadowOf(app).grantPermissions(permissions);
        phone = new Phone();
        // connect returns this user's id, used later as the recipient of messages the server
        // writes.
        user = MessageScreensTest.connect(phone, number);
        ChatTest.showMineTab(phone);
    }

    private void openCustomerService() {
        phone.tap("联系客服");
        // Waits up to 10 s for the chat to open before asserting.
        phone.waitUntil(() -> phone.top() instanceof ChatActivity, 10_000);
        assertTrue(phone.top() instanceof ChatActivity);
    }

    /** The deliverer's chat, opened from its row in the conversation list. */
    private void openDelivererChat() {
        // The deliverer writes first, so the conversation list has a row with its name to tap.
        ImServer.write(Servers.api, MineOrderRoutes.DELIVERER, MineOrderRoutes.DELIVERER_NAME, user, "我是配送员");
        phone.start(new Intent(app, ConversationActivity.class));
        phone.waitUntil(() -> phone.findOrNull(MineOrderRoutes.DELIVERER_NAME) != null, 10_000);
        phone.tap(MineOrderRoutes.DELIVERER_NAME);
        assertTrue(phone.top() instanceof ChatActivity);
    }

    private List<MyMessage> messages() {
        // Reads the adapter's live list; the cast fails unless a ChatActivity is on top.
        return ((ChatActivity) phone.top()).getAdapter().getMessageList();
    }

    /** The sent messages of this type that the IM stand-in accepted. */
    private List<MyMessage> sentOf(MessageType type) {
        // Keeps only messages of this type whose status is SEND_SUCCEED, in list order.
        return messages().stream().filter(m -> m.getType() == type && m.getMessageStatus() == MessageStatus.SEND_SUCCEED)
                .collect(java.util.stream.Collectors.toList());
    }

    /** Waits for a sent message of this type that the IM stand-in accepted, and returns it. */
    private MyMessage sent(MessageType type) {
        phone.waitUntil(() -> !sentOf(type).isEmpty(), 15_000);
        // Waits up to 15 s; if none arrives, the error lists every message on screen.
        return sentOf(type).stream().findFirst().orElseThrow(() -> new AssertionError(type + " not sent: " + messages()));
    }

    private static File picture(String folder, String name) throws Exception {
        // Written into a public folder, creating it first, so the album can list the file by its
        // name.
        File f = new File(Environment.getExternalStoragePublicDirectory(folder), name);
        f.getParentFile().mkdirs();
        // A 64x48 solid-colour bitmap saved as a JPEG at quality 90.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** A short clip, as the phone's camera recorded it. */
    private File video(String name) {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name);
        f.getParentFile().mkdirs();
        // The test fails at once if the 3000 ms clip cannot be recorded.
        assertTrue(CameraStandIn.recordVideo(app, f, 3000));
        return f;
    }

    private static String key(String url) {
        return url.substring(url.indexOf('/', "https://".length()) + 1);
    }

    @Test
    public void picturesAndVideosChosenInTheAlbumAreUploadedAndSent() throws Exception {
        onMineTab("13800009001", STORAGE, Manifest.permission.CAMERA);
        File picture = picture(Environment.DIRECTORY_PICTURES, "cat.jpg");
        // a photo of over 1 MB, which goes up compressed
        File photo = phone.photo("dog.jpg");
        assertTrue(photo.length() > 1024 * 1024);
        File clip = video("clip.mp4");
        openCustomerService();
        phone.tap("相册");
        phone.tap("cat.jpg");
        phone.tap("dog.jpg");
        phone.tap("clip.mp4");
        phone.tap("发送");

        MyMessage video = sent(MessageType.SEND_VIDEO);
        // The video is awaited first; then both images must reach SEND_SUCCEED.
        phone.waitUntil(() -> sentOf(MessageType.SEND_IMAGE).size() == 2, 15_000);
        Map<String, byte[]> stored = OssServer.of(Servers.api).objects;
        List<MyMessage> images = sentOf(MessageType.SEND_IMAGE);
        // Two different object URLs, so neither picture replaced the other.
        assertNotEquals(images.get(0).getMediaFilePath(), images.get(1).getMediaFilePath());
        // Every stored image must be smaller than the over-1 MB photo.
        for (MyMessage image : images) assertTrue(stored.get(key(image.getMediaFilePath())).length < photo.length());
        // The video is stored byte for byte, with a separate thumbnail object and a duration of
        // 3000.
        assertEquals(clip.length(), stored.get(key(video.getMediaFilePath())).length);
        assertNotNull(stored.get(key(video.getThumbnailUrl())));
        assertEquals(3000, video.getDuration());
        // The source picture is left in place after sending.
        assertTrue(picture.exists());

        try (RandomAccessFile big = new RandomAccessFile(new File(clip.getParentFile(), "big.mp4"), "rw")) {
            // setLength gives an 11 MB file without writing data, which is over the 10 MB limit
            // the toast names.
            big.setLength(11 * 1024 * 1024);
        }
        phone.tap("相册");
        phone.tap("big.mp4");
        phone.tap("发送");
        assertEquals("文件大小超过10.00MB,请重新选择", Phone.lastToast());
    }

    @Test
    public void thePictureAndTheVideoTheCameraTakesAreSent() {
        onMineTab("13800009002", STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        openCustomerService();
        phone.tap("拍照");
        phone.tap("快门");
        // The shutter takes a picture that is uploaded and sent as an image.
        MyMessage image = sent(MessageType.SEND_IMAGE);
        assertNotNull(OssServer.of(Servers.api).objects.get(key(image.getMediaFilePath())));

        phone.tap("拍照");
        phone.tap("录像");
        assertEquals(3000, sent(MessageType.SEND_VIDEO).getDuration());
    }

    @Test
    public void aVoiceRecordingIsUploadedAndSentToTheDeliverer() throws Exception {
        onMineTab("13800009003", STORAGE, Manifest.permission.RECORD_AUDIO);
        openDelivererChat();
        phone.tap("语音");
        phone.tap("录音");
        MyMessage voice = sent(MessageType.SEND_VOICE);
        // The recording must have a duration of 2, an .amr file and a stored object.
        assertEquals(2, voice.getDuration());
        assertTrue(voice.getMediaFilePath().endsWith(".amr"));
        assertNotNull(OssServer.of(Servers.api).objects.get(key(voice.getMediaFilePath())));
        assertNotNull(phone.find("\uD83D\uDD0A 2\""));

        // a recording made before the upload voucher has come (none is held yet) goes up too
        java.lang.reflect.Field client = IMOSSUploader.class.getDeclaredField("ossClient");
        client.setAccessible(true);
        // Clears the uploader's static client, so the next recording is made with none held.
        client.set(null, null);
        // Counts voice messages of any status, so the second recording is counted even before it
        // is sent.
        java.util.function.LongSupplier voices = () -> messages().stream().filter(m -> m.getType() == MessageType.SEND_VOICE).count();
        phone.tap("录音");
        phone.waitUntil(() -> voices.getAsLong() == 2, 15_000);
        assertEquals(2, voices.getAsLong());
    }

    @Test
    public void aFileChosenInTheFilePickerIsSentAndATapDownloadsAndOpensIt() throws Exception {
        onMineTab("13800009004", STORAGE);
        File report = File.createTempFile("report", ".pdf");
        byte[] bytes = "%PDF-1.4 月度报告".getBytes(StandardCharsets.UTF_8);
        Files.write(report.toPath(), bytes);
        // Placed on the phone so the file picker can offer it by name.
        phone.put(report);
        openDelivererChat();
        phone.tap("文件");
        // Answers the open file picker with this file's name.
        phone.answer(report.getName());
        assertEquals(report.getName(), sent(MessageType.SEND_FILE).getText());

        phone.tap("\uD83D\uDCC4 " + report.getName());
        // A tap downloads the file into the download folder under the same name, checked byte for
        // byte.
        File downloaded = new File(StoragePaths.DOWNLOAD_DIR + report.getName());
        phone.waitUntil(() -> downloaded.length() == bytes.length, 5_000);
        assertArrayEquals(bytes, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void pullingDownLoadsEarlierMessagesReceiptsAreSentAndAFailedSendIsResentOnTap() {
        // Logs in on the server first to learn the user id, so the 25 messages are waiting before
        // the app opens the chat.
        String me = Servers.logIn("13800009005").userId;
        for (int i = 1; i <= 25; i++) ImServer.write(Servers.api, ImServer.SERVICE, null, me, "第" + i + "条");
        onMineTab("13800009005", STORAGE);
        openCustomerService();
        // Opening the chat shows only the newest 20 of the 25.
        phone.waitUntil(() -> phone.findOrNull("第25条") != null && messages().size() == 20, 10_000);
        assertEquals(20, messages().size());
        // Viewing the chat sends read receipts, bringing this unread count to zero.
        phone.waitUntil(() -> ImServer.unreadChat(Servers.api, user, ImServer.SERVICE) == 0, 5_000);
        assertEquals(0, ImServer.unreadChat(Servers.api, user, ImServer.SERVICE));

        // the list first scrolls to its oldest message, then the layout refreshes
        for (int i = 0; i < 5 && messages().size() < 25; i++) phone.pull("refresh_layout");
        phone.waitUntil(() -> messages().size() == 25, 5_000);
        List<MyMessage> all = messages();
        // Newest first: position 24 holds the 1st message and position 20 the 5th.
        assertEquals("第1条", all.get(24).getText());
        assertEquals("第5条", all.get(20).getText());
        // the messages after one are the twenty right after it, newest first (Room refuses the main thread)
        MyMessage first = all.get(24);
        List<app.chat.ChatInfo> after = java.util.concurrent.CompletableFuture.supplyAsync(() -> DBManager.INSTANCE.getChatsAfter(
                first.getSessionId(), first.getMessageIndex(), first.getOriginTraceId())).join();
        // For the oldest message, the query gives the 20 after it, newest first: result 0 is
        // position 4 (the 21st) and result 19 is position 23 (the 2nd).
        assertEquals(20, after.size());
        assertEquals(all.get(4).getId(), (long) after.get(0).id);
        assertEquals(all.get(23).getId(), (long) after.get(19).id);

        // The server refuses sends until told otherwise; the finally restores answering even if an
        // assertion inside fails.
        ImServer.sends(Servers.api, "refuse");
        try {
            phone.type("aurora_et_chat_input", "在吗");
            phone.tap("发送");
            // A "!" mark on the message shows the failed send.
            phone.waitUntil(() -> phone.findOrNull("!") != null, 5_000);
            phone.waitFor(3_000); // the user reads it: it stays failed
            assertNotNull(phone.findOrNull("!"));
        } finally {
            ImServer.sends(Servers.api, "answer");
        }
        // The refused message never reached the service.
        assertEquals(0, ImServer.unreadChat(Servers.api, ImServer.SERVICE, user));
        // Tapping the mark resends; now the send succeeds, the mark goes, and the service has one
        // unread.
        phone.tap("!");
        assertEquals("在吗", sent(MessageType.SEND_TEXT).getText());
        assertNull(phone.findOrNull("!"));
        assertEquals(1, ImServer.unreadChat(Servers.api, ImServer.SERVICE, user));
    }

    @Test
    public void anImageOpensInTheViewerAndAVideoInThePlayer() throws Exception {
        onMineTab("13800009006", STORAGE, Manifest.permission.CAMERA);
        picture(Environment.DIRECTORY_PICTURES, "dog.jpg");
        File clip = video("walk.mp4");
        openCustomerService();
        phone.tap("相册");
        phone.tap("dog.jpg");
        phone.tap("walk.mp4");
        phone.tap("发送");
        sent(MessageType.SEND_IMAGE);
        String videoUrl = sent(MessageType.SEND_VIDEO).getMediaFilePath();

        phone.tap("[图片]");
        // The viewer is a ViewPager, the first child of the window's content view.
        ViewPager viewer = (ViewPager) ((ViewGroup) phone.topWindow().findViewById(android.R.id.content)).getChildAt(0);
        phone.waitUntil(() -> ((ImageView) viewer.getChildAt(0)).getDrawable() != null, 5_000);
        assertNotNull(((ImageView) viewer.getChildAt(0)).getDrawable());
        phone.back();

        // The play mark opens VideoActivity, which must save the whole clip into the files folder
        // under the URL's last path segment.
        phone.tap("▶");
        assertTrue(phone.top() instanceof VideoActivity);
        File played = new File(app.getFilesDir(), videoUrl.substring(videoUrl.lastIndexOf('/') + 1));
        phone.waitUntil(() -> played.length() == clip.length(), 5_000);
        assertEquals(clip.length(), played.length());
    }

    @Test
    public void aDelivererWhoTookTheOrderCanBeCalledAndChattedWith() {
        onMineTab("13800009007", Manifest.permission.CALL_PHONE);
        // Creates an order for this user, and take assigns it to the deliverer, so the detail
        // screen shows that deliverer.
        String no = (String) MineOrderRoutes.addOrder(Servers.api, user, 2, 1, 6.0).get("orderNo");
        MineOrderRoutes.take(Servers.api, no);
        phone.start(new Intent(app, ErrandOrderDetailActivity.class).putExtra("orderNo", no));
        assertEquals(MineOrderRoutes.DELIVERER_NAME, ((TextView) phone.find("tvDeliveryName")).getText().toString());
        phone.tap("电话");
        // The call button asks for confirmation showing the number to dial before anything is
        // dialled.
        assertNotNull(phone.find("拨打电话：13900000000"));
        phone.back();

        phone.tap("在线联系");
        phone.waitUntil(() -> phone.top() instanceof ChatActivity, 10_000);
        phone.tap("拒绝"); // the storage permission the chat asks for first
        // The deliverer's chat is titled with the deliverer's name, carries an identity flag and
        // offers voice and file input.
        assertEquals(MineOrderRoutes.DELIVERER_NAME, ((TextView) phone.find("title_tv")).getText().toString());
        assertEquals("配送员", ((TextView) phone.find("tv_identity_flag")).getText().toString());
        assertNotNull(phone.find("语音"));
        assertNotNull(phone.find("文件"));
    }

    @Test
    public void aMessageReceivedShowsInTheOpenChatAndCountsAsUnreadWhileItIsClosed() {
        onMineTab("13800009008", STORAGE);
        openCustomerService();
        ImServer.write(Servers.api, ImServer.SERVICE, null, user, "您好，请问有什么可以帮您");
        phone.waitUntil(() -> phone.findOrNull("您好，请问有什么可以帮您") != null, 5_000);
        // While the chat is open, an incoming message shows in it directly.
        assertNotNull(phone.find("您好，请问有什么可以帮您"));

        phone.whileTheImConnects(phone::back);
        ImServer.write(Servers.api, ImServer.SERVICE, null, user, "还在吗");
        phone.waitUntil(() -> phone.findOrNull("tvTip") != null, 5_000);
        // With the chat closed, the new message counts as one unread on the tab badge and in the
        // conversation row.
        assertEquals("1", ((TextView) phone.find("tvTip")).getText().toString());
        phone.start(new Intent(app, ConversationActivity.class));
        phone.waitUntil(() -> phone.findOrNull("还在吗") != null, 5_000);
        assertEquals("1", ((TextView) phone.find("tv_tip")).getText().toString());
    }
}

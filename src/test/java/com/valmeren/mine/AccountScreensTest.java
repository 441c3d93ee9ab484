/*
 * Robolectric tests of the account screens behind the 我的 tab. Each test logs a user in on the stub
 * servers with its own number, launches the app and opens 我的, then taps views by id or by visible
 * text. The assertions check the top activity and also what the servers recorded: Accounts.User
 * fields, OSS objects and write-off records. They also check the values DataManager stored on the
 * device. SMS codes are read back from ApiServer.lastSmsCode once the captcha is passed, so no
 * code is ever hard-coded.
 */
package com.valmeren.mine;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import com.valmeren.base.util.DataManager;
import com.valmeren.login.LoginActivity;
import com.valmeren.mine.ui.modify.ModifyActivity;
import com.valmeren.mine.ui.password.LoginPasswordActivity;
import com.valmeren.mine.ui.password.PayPasswordActivity;
import com.valmeren.mine.ui.personal.PersonalActivity;
import com.valmeren.mine.ui.replacePhone.ReplacePhoneActivity;
import com.valmeren.mine.ui.security.SecurityActivity;
import com.valmeren.mine.ui.security.writeOff.WriteOffActivity;
import com.valmeren.mine.ui.security.writeOff.WriteOffCodeActivity;
import com.valmeren.mine.ui.security.writeOff.WriteOffStatusActivity;
import com.valmeren.mine.ui.setting.AboutActivity;
import com.valmeren.mine.ui.setting.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import start.Phone;
import start.Servers;
import stubs.server.Accounts;
import stubs.server.ApiServer;
import stubs.server.MineAccountRoutes;
import stubs.server.OssServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The account screens behind the 我的 tab: profile, settings, security, passwords, phone, write-off. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Both fields are set by onMineTab, which every test reaches directly or through toSecurity.
     * user is the server-side account, so assertions on it show what the app sent.
     */
    private Phone phone;
    private Accounts.User user;

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    /** Logged in as a user with this phone, on the 我的 tab of the main screen. */
    private void onMineTab(String no) {
        phone = new Phone();
        Phone.consentGivenBefore();
        user = Servers.logIn(no);
        phone.launch();
        phone.tap("我的");
        // Gives the tab time to load the user before the first tap on it.
        phone.waitFor(1000);
    }

    /**
     * Goes through 设置 to the security screen and fails at once if the tap led anywhere else. Later
     * steps depend on starting from SecurityActivity.
     */
    private void toSecurity(String no) {
        onMineTab(no);
        phone.tap("设置");
        phone.tap("tvSecurity");
        assertEquals(SecurityActivity.class, phone.top().getClass());
    }

    @Test
    public void nicknameIsChanged() {
        onMineTab("13700000001");
        phone.tap("clPersonal");
        assertEquals(PersonalActivity.class, phone.top().getClass());
        // A new account's nickname is 用户 plus the number's last four digits, so 13700000001 shows
        // 用户0001.
        assertEquals("用户0001", text("tvNickName"));
        phone.tap("rlNickName");
        assertEquals(ModifyActivity.class, phone.top().getClass());
        // The input has a space on each side, but the server and the screen both end up with 小王,
        // so the name is trimmed before it is saved.
        phone.type("etModify", " 小王 ");
        phone.tap("btnCommit");
        phone.waitFor(800);
        assertEquals("小王", user.username);
        // After committing, ModifyActivity closes and the personal screen shows the new name
        // without being reopened.
        assertEquals(PersonalActivity.class, phone.top().getClass());
        assertEquals("小王", text("tvNickName"));
    }

    @Test
    public void avatarIsUploadedThroughOssAndSaved() throws Exception {
        onMineTab("13700000009");
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage are granted up front so that no permission prompt stops the avatar
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE");
        byte[] picture = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGOQ3RwNRAwQCgAfygSt1Fm2RwAAAABJRU5ErkJggg==");
        File png = File.createTempFile("avatar", ".png");
        Files.write(png.toPath(), picture);
        // The temporary PNG is handed to the phone as the picture its picker returns.
        phone.put(png);
        phone.tap("clPersonal");
        phone.tap("rlAvatar");
        phone.waitFor(3000);
        assertTrue(user.portrait, user.portrait.startsWith("https://"));
        String key = user.portrait.substring(user.portrait.indexOf('/', "https://".length()) + 1);
        // The OSS stub must hold exactly the bytes that were written, with no re-encoding on the
        // way.
        assertArrayEquals(picture, OssServer.of(Servers.api).objects.get(key));
        assertEquals(user.portrait, DataManager.INSTANCE.USER_AVATAR());
    }

    @Test
    public void settingsShowTheUserAndLeadToAbout() {
        onMineTab("13700000002");
        phone.tap("设置");
        assertEquals(SettingActivity.class, phone.top().getClass());
        assertEquals("用户0002", text("tvNickName"));
        phone.tap("tvAbout");
        assertEquals(AboutActivity.class, phone.top().getClass());
    }

    @Test
    public void logoutFromSettingsEndsTheSession() {
        toSecurity("13700000003");
        // The Authorization value is built before logout as token type, a space, then token. That
        // lets the test show afterwards that the server refuses it.
        String auth = DataManager.INSTANCE.USER_TOKEN_TYPE() + " " + DataManager.INSTANCE.USER_TOKEN();
        phone.tap("btnLogout");
        phone.tap("确定");
        phone.waitFor(800);
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertTrue(DataManager.INSTANCE.USER_TOKEN().isEmpty());
        // authenticate must throw with TOKEN_INVALID. Returning normally means the session
        // survived logout, and fail reports that.
        try {
            Servers.api.accounts.authenticate(auth);
            fail("the token still works");
        } catch (ApiServer.Fail expected) {
            assertEquals(ApiServer.TOKEN_INVALID, expected.code);
        }
    }

    @Test
    public void loginPasswordIsSetWithAnSmsCode() {
        String no = "13700000004";
        toSecurity(no);
        // A new account starts with no login password.
        assertEquals("未设置", text("tvLoginStatus"));
        phone.tap("tvLoginPassword");
        assertEquals(LoginPasswordActivity.class, phone.top().getClass());
        phone.tap("btn_code");
        phone.passCaptcha();
        phone.waitFor(500);
        phone.type("edit_check_code", ApiServer.lastSmsCode(no));
        phone.type("edit_password", "pass1234");
        phone.type("edit_password_again", "pass1234");
        phone.tap("btn_commit");
        phone.waitFor(800);
        assertEquals("密码修改成功！", Phone.lastToast());
        assertEquals("pass1234", user.password);
        // No recorded request URI may contain the password. On failure, the message lists every
        // URI.
        assertTrue(Servers.api.uris.toString(), Servers.api.uris.stream().noneMatch(u -> u.contains("pass1234")));
        assertEquals(SecurityActivity.class, phone.top().getClass());
        // Once a password is set, the status text is emptied.
        assertEquals("", text("tvLoginStatus"));
    }

    @Test
    public void payPasswordIsSetWithAnSmsCode() {
        String no = "13700000005";
        toSecurity(no);
        phone.tap("tvPayPassword");
        // The pay-password entry first verifies the phone on ReplacePhoneActivity, which is
        // prefilled with the user's own number.
        assertEquals(ReplacePhoneActivity.class, phone.top().getClass());
        assertEquals(no, text("edit_phone"));
        phone.tap("btn_code");
        phone.passCaptcha();
        phone.waitFor(500);
        phone.type("edit_check_code", ApiServer.lastSmsCode(no));
        phone.tap("btnConfirm");
        assertEquals(PayPasswordActivity.class, phone.top().getClass());
        phone.type("pwdInput", "123456");
        phone.tap("btnCommit");
        phone.waitFor(800);
        assertEquals("123456", user.payPassword);
        assertTrue(DataManager.INSTANCE.IS_SET_PAYMENT_PWD());
    }

    @Test
    public void phoneIsReplacedAfterTheNewPhonesCode() {
        String no = "13700000006", next = "13700000016";
        toSecurity(no);
        // The security screen shows the phone number in the view whose id is tvCacheCount.
        assertEquals(no, text("tvCacheCount"));
        phone.tap("tvPhone");
        // btnOk accepts the confirmation and moves on to entering a new number.
        phone.tap("btnOk");
        assertEquals(ReplacePhoneActivity.class, phone.top().getClass());
        phone.type("edit_phone", next);
        phone.tap("btn_code");
        phone.passCaptcha();
        phone.waitFor(500);
        // Types a code that is certain to be wrong: 111111 if the real code happens to be 000000,
        // otherwise 000000.
        phone.type("edit_check_code", "000000".equals(ApiServer.lastSmsCode(next)) ? "111111" : "000000");
        phone.tap("btnConfirm");
        phone.waitFor(500);
        assertEquals("验证码错误", Phone.lastToast());
        // The refused code leaves the server's phone unchanged. Only the correct code moves it to
        // the new number, both there and in DataManager.
        assertEquals(no, user.phone);
        phone.type("edit_check_code", ApiServer.lastSmsCode(next));
        phone.tap("btnConfirm");
        phone.waitFor(800);
        assertEquals(next, user.phone);
        assertEquals(next, DataManager.INSTANCE.USER_PHONE());
    }

    @Test
    public void writeOffIsAppliedForAndItsStatusShown() {
        String no = "13700000007";
        toSecurity(no);
        phone.tap("btnWriteOff");
        phone.waitFor(500);
        assertEquals(WriteOffActivity.class, phone.top().getClass());
        phone.tap("btnWriteOff");
        phone.tap("确定");
        phone.waitFor(500);
        assertEquals(WriteOffCodeActivity.class, phone.top().getClass());
        phone.tap("btnCode");
        phone.waitFor(500);
        phone.type("etCode", ApiServer.lastSmsCode(no));
        phone.tap("btnConfirm");
        phone.waitFor(800);
        assertEquals(WriteOffStatusActivity.class, phone.top().getClass());
        assertEquals("等待审核", text("tvStatus"));
        // The stub records the application as PENDING.
        assertEquals(MineAccountRoutes.PENDING, MineAccountRoutes.writeOff(Servers.api, user.userId).status);

        // Rejects the application with a reason. The three backs then pop the status, code and
        // write-off screens to return to the security screen.
        MineAccountRoutes.review(Servers.api, user.userId, MineAccountRoutes.REJECTED, "账户有未完成的订单");
        phone.back();
        phone.back();
        phone.back();
        assertEquals(SecurityActivity.class, phone.top().getClass());
        // Reopening the write-off entry loads the current status, now the rejection with its
        // reason in tvHint2.
        phone.tap("btnWriteOff");
        phone.waitFor(500);
        assertEquals("注销申请未通过", text("tvStatus"));
        assertEquals("账户有未完成的订单", text("tvHint2"));
    }

    @Test
    public void aPendingWriteOffIsWithdrawn() {
        String no = "13700000008";
        toSecurity(no);
        // Leaves a pending application behind and returns to the security screen.
        applyForWriteOff(no);
        phone.tap("btnWriteOff");
        phone.waitFor(500);
        assertEquals("等待审核", text("tvStatus"));
        phone.tap("btnCancel");
        phone.tap("确定");
        // Withdrawing deletes the server record, so writeOff returns null, and the app goes back
        // to its main activity.
        phone.waitFor(800);
        assertNull(MineAccountRoutes.writeOff(Servers.api, user.userId));
        assertEquals(com.valmeren.alllove.MainActivity.class, phone.top().getClass());
    }

    /**
     * Repeats the application steps of the test above without assertions. It expects the security
     * screen on top and leaves it on top after three backs.
     */
    private void applyForWriteOff(String no) {
        phone.tap("btnWriteOff");
        phone.waitFor(500);
        phone.tap("btnWriteOff");
        phone.tap("确定");
        phone.waitFor(500);
        phone.tap("btnCode");
        phone.waitFor(500);
        phone.type("etCode", ApiServer.lastSmsCode(no));
        phone.tap("btnConfirm");
        phone.waitFor(800);
        phone.back();
        phone.back();
        phone.back();
    }

    /**
     * Reads the text of the view with this id, and throws if that view is not a TextView.
     */
    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

}

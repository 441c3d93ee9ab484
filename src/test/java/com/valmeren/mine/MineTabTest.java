/*
 * Robolectric tests of the mine tab: MineFragment is added alone to a plain FragmentActivity on a
 * fresh Phone after the consent flag is set. Each test drives it by tapping ids or shown text and
 * checks views or the activity on top. The servers start once for the class and keep their data
 * between tests, so each test logs in under its own phone number. A test logs in either through an
 * HTTP call to the login route, with the tokens saved through DataManager, or through the shorter
 * Servers.logIn.
 */
package com.valmeren.mine;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valmeren.base.bean.LoginSuccessBean;
import com.valmeren.base.util.DataManager;
import com.valmeren.errand.ui.bind.BindDeviceActivity;
import com.valmeren.login.LoginActivity;
import com.valmeren.mine.ui.home.MineFragment;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import start.Phone;
import start.Servers;
import stubs.server.DeviceRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The "我的" tab: MineFragment shown in an activity, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * BeforeClass runs once before all tests of the class, so server data added by one test is
     * still there for the next.
     */
    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    /** A later launch: consent given, AppContext initialised. */
    private static Phone newPhone() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        return phone;
    }

    private static void showMineTab(Phone phone) {
        // commitNow adds the fragment synchronously, so its views exist when settle runs the work
        // it posted.
        FragmentActivity host = (FragmentActivity) phone.start(
                new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineFragment()).commitNow();
        phone.settle();
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void loggedOutShowsNotLoggedInAndAsksToLogInOnARow() {
        Phone phone = newPhone();
        showMineTab(phone);
        assertEquals("未登录", text(phone, "tvName"));
        assertNull(phone.findOrNull("tvPhone"));
        phone.tap("订单中心");
        // While logged out, tapping the order-center entry must raise the login prompt, and its
        // button must put LoginActivity on top.
        assertNotNull(phone.find("请先去登录"));
        phone.tap("立即登录");
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void loggedInShowsTheUsersNameAndPhone() throws Exception {
        Phone phone = newPhone();
        Servers.api.addUser("13800001234", "secret88");
        // The token must be saved before showMineTab so that the fragment loads as logged in; the
        // five resultObj fields go to LoginSuccessBean as accessToken, refreshToken, expires,
        // scope, tokenType.
        JsonObject tokens = post("login/login/user",
                "{\"loginTypesEnum\":\"PASSWORD\",\"account\":\"13800001234\",\"password\":\"secret88\"}");
        DataManager.INSTANCE.saveToken(new LoginSuccessBean(tokens.get("accessToken").getAsString(),
                tokens.get("refreshToken").getAsString(), tokens.get("expires").getAsString(),
                tokens.get("scope").getAsString(), tokens.get("tokenType").getAsString()));

        showMineTab(phone);
        phone.waitFor(1500);
        // The expected name is 用户 followed by the last four digits of 13800001234, that is 1234.
        assertEquals("用户1234", text(phone, "tvName"));
        assertEquals("13800001234", text(phone, "tvPhone"));
    }

    @Test
    public void bindingAsksForTheCameraAndAllowingItScansTheCodeIntoTheBindForm() {
        Phone phone = newPhone();
        Servers.logIn("13800001241");
        // Clears any earlier binding of LOCK0001, since the server data outlives each test.
        DeviceRoutes.unbind(Servers.api, "LOCK0001");
        showMineTab(phone);
        phone.tap("绑定");
        // Confirming the dialog raises the camera permission request that allow grants; the
        // scanner must then be on top.
        phone.tap("确定");
        phone.allow();
        assertEquals(CaptureActivity.class, phone.top().getClass());
        phone.type("二维码内容", "LOCK0001");
        phone.tap("确定");
        // Polls for up to 5000 ms for BindDeviceActivity, which must receive the typed text as its
        // code extra.
        phone.waitUntil(() -> phone.top() instanceof BindDeviceActivity, 5_000);
        assertEquals("LOCK0001", phone.top().getIntent().getStringExtra("code"));
    }

    @Test
    public void theCameraRefusedTwiceLeadsToTheSettingsHint() {
        Phone phone = newPhone();
        Servers.logIn("13800001242");
        showMineTab(phone);
        phone.tap("绑定");
        phone.tap("确定");
        phone.deny();
        // A single denial must not show the settings hint yet; only the second denial below does.
        assertNull(phone.findOrNull("该功能需要使用摄像头，请在应用设置>权限中开启相机权限"));
        phone.waitFor(1000); // the button takes one tap a second
        phone.tap("绑定");
        phone.tap("确定");
        phone.deny();
        assertNotNull(phone.find("该功能需要使用摄像头，请在应用设置>权限中开启相机权限"));
    }

    /** A call of the API stand-in; returns resultObj. */
    private static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Servers.api.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        // The body can be written only with output enabled; getInputStream then sends the request
        // and throws IOException on an HTTP error status.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // Throws if the body is not a JSON object, and gives null if it has no resultObj
            // member.
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("resultObj");
        }
    }
}

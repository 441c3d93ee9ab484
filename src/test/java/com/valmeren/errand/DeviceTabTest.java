/*
 * Hosts DeviceHomeFragment in a bare FragmentActivity and checks its empty state twice: logged
 * out, and with a fresh account that has no devices. In both cases tvBindDevice goes somewhere
 * different depending on the session. openTab adds the fragment with commitNow, so its views exist
 * before the 1500 ms wait. assertNoDevice checks the text, the empty panel's visibility and the
 * absence of a device card.
 */
package com.valmeren.errand;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valmeren.base.bean.LoginSuccessBean;
import com.valmeren.base.util.DataManager;
import com.valmeren.errand.ui.home.DeviceHomeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import start.Phone;
import start.Servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The "设备" tab (DeviceHomeFragment) hosted in a plain activity, as MainActivity's tab holds it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    private Phone phone;

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Before
    public void laterLaunch() {
        // Runs before each test, so each test gets its own Phone.
        phone = new Phone();
        Phone.consentGivenBefore();
    }

    private void openTab() {
        FragmentActivity host = (FragmentActivity) phone.start(
                new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        // commitNow attaches the fragment at once rather than on a later pass, so the tab's views
        // can be found after the wait.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DeviceHomeFragment()).commitNow();
        phone.waitFor(1500);
    }

    private void assertNoDevice() {
        String screen = phone.screen();
        assertTrue(screen, screen.contains("暂无设备"));
        // The empty panel must be VISIBLE, not merely present, and clCurDevice must not be found
        // at all.
        assertEquals(View.VISIBLE, phone.find("llEmptyDevice").getVisibility());
        phone.find("tvBindDevice");
        phone.find("取快递");
        assertNull("a device card shows:\n" + screen, phone.findOrNull("clCurDevice"));
    }

    @Test
    public void loggedOutTheTabShowsNoDeviceAndAsksToLogInToBind() {
        openTab();
        assertNoDevice();
        phone.tap("tvBindDevice");
        assertTrue(phone.screen(), phone.screen().contains("请先去登录"));
    }

    @Test
    public void loggedInWithoutDevicesTheTabShowsNoDevice() {
        // The user is added and tokens issued straight from Servers.api.accounts, then saved with
        // DataManager.saveToken, so the tab sees a logged-in session without going through a login
        // screen.
        String userId = Servers.api.addUser("13800000003", null);
        Map<String, Object> t = Servers.api.accounts.issueTokens(Servers.api.accounts.byId(userId));
        DataManager.INSTANCE.saveToken(new LoginSuccessBean((String) t.get("accessToken"),
                (String) t.get("refreshToken"), (String) t.get("expires"), (String) t.get("scope"),
                (String) t.get("tokenType")));
        openTab();
        assertNoDevice();
        // logged in, binding goes on to the camera permission instead of the login request
        phone.tap("tvBindDevice");
        assertTrue(phone.screen(), phone.screen().contains("获取权限"));
    }
}

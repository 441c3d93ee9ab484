/*
 * Robolectric tests of the app's first start. Each test builds a Phone, launches the entry screen
 * and checks two things: the splash screen asks for privacy consent, and refusing it ends the
 * process with status 0 while the consent flag stays false. The @BeforeClass hook starts the
 * servers once, before any test of the class.
 */
package com.valmeren.alllove;

import com.valmeren.alllove.splash.SplashActivity;
import com.valmeren.base.base.AppContext;
import com.valmeren.base.util.DataManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Phone;
import start.Servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Test
    public void firstLaunchThroughTheManifestShowsThePrivacyDialog() {
        Phone phone = new Phone();
        // The application object is AppContext only if Robolectric loaded the application class
        // from the manifest, so launch() runs the app's own startup.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        phone.launch();
        assertEquals(SplashActivity.class, phone.top().getClass());
        assertNotNull(phone.find("agreeBtn"));
        assertNotNull(phone.find("notAgreeExitBtn"));
        assertTrue(phone.screen().contains("《隐私政策》"));
    }

    @Test
    public void refusingThePrivacyTermsEndsTheApp() {
        Phone phone = new Phone();
        phone.launch();
        // exitStatusOf runs the tap and yields the status the app exits with; the refusal button
        // must exit with 0.
        assertEquals(Integer.valueOf(0), Phone.exitStatusOf(() -> phone.tap("notAgreeExitBtn")));
        assertFalse(DataManager.INSTANCE.AGREE_PRIVACY());
    }
}

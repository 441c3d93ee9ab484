/*
 * Drives the app on a simulated phone against the local test servers, checking what the user sees
 * and which API calls go out. Most tests record consent as given before launching, so they start
 * on MainActivity; the first one begins at the agreement. Server state a test changes, such as an
 * offered version, is withdrawn in a finally block so later tests never see it. The route sweep
 * loads the router's generated tables for each module and opens every path through the app's own
 * jump helper, checking the class of the screen that appears.
 */
package com.valmeren.alllove;

import android.view.View;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.valmeren.base.util.DataManager;
import com.valmeren.errand.enumType.ServiceType;
import com.valmeren.errand.ui.device.detail.DeviceDetailActivity;
import com.valmeren.base.util.RouteUtil;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Phone;
import start.Servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Test
    public void agreeingStoresTheConsentAndOpensTheMainScreen() {
        Phone phone = new Phone();
        // Without earlier consent the launch shows the agreement, and agreeing must both store
        // consent and open MainActivity.
        phone.launch();
        phone.tap("agreeBtn");
        assertTrue(DataManager.INSTANCE.AGREE_PRIVACY());
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    @Test
    public void aLaterLaunchGoesStraightToTheMainScreen() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        phone.launch();
        assertEquals(MainActivity.class, phone.top().getClass());
        // findOrNull gives null when no view matches, so the agreement never appeared.
        assertNull(phone.findOrNull("agreeBtn"));
    }

    @Test
    public void theBottomTabsSwitchBetweenTheThreeScreens() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        MainActivity main = (MainActivity) phone.launch();
        // Tabs are tapped by their labels; after each tap exactly one fragment, the one at that
        // index, may be shown.
        phone.tap("设备");
        assertVisibleTab(main, 1);
        phone.tap("我的");
        assertVisibleTab(main, 2);
        phone.tap("首页");
        assertVisibleTab(main, 0);
    }

    /** A success page's 返回首页 brings back the main screen it was opened over, not a second one. */
    @Test
    public void theSuccessPageReturnsToTheMainScreen() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        MainActivity main = (MainActivity) phone.launch();
        // The success page is started on top of the existing main screen.
        phone.start(new android.content.Intent(main, com.valmeren.errand.ui.success.CommitSuccessActivity.class));
        phone.tap("返回首页");
        // The same instance, not just the same class, so returning reuses main rather than
        // creating a new MainActivity.
        assertTrue(main == phone.top());
        phone.back();
        // Back now gives the exit hint, so the main screen is the root again.
        assertEquals("再按一次退出应用", Phone.lastToast());
    }

    private static void assertVisibleTab(MainActivity main, int index) {
        for (int i = 0; i < main.getFragments().size(); i++) {
            View v = main.getFragments().get(i).getView();
            // A fragment counts as visible only if it has a view and isShown; any other index must
            // be hidden or have no view.
            assertEquals("tab " + i, i == index, v != null && v.isShown());
        }
    }

    @Test
    public void backOnceShowsTheHintAndTwiceWithinOneAndAHalfSecondsEndsTheApp() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        phone.launch();
        // exitStatusOf here gives null for a back that leaves the app running and 0 when the
        // second back within the window ends it.
        assertNull(Phone.exitStatusOf(phone::back));
        assertEquals("再按一次退出应用", Phone.lastToast());
        assertEquals(Integer.valueOf(0), Phone.exitStatusOf(phone::back));
    }

    @Test
    public void loggedInTheMainScreenReportsItselfToTheApi() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        Servers.logIn("13800000001");
        // Cleared after login, so only the calls made by launching are checked.
        Servers.api.calls.clear();
        phone.launch();
        // A 2.5 s wait, since the launch-time requests go out after the screen opens.
        phone.waitFor(2500);
        // containsAll ignores order and extra calls; on failure the message shows every call made.
        assertTrue(Servers.api.calls.toString(), Servers.api.calls.containsAll(java.util.List.of(
                "POST /base/version/add/machine", "PUT /base/version/add/users", "GET /user/user/info",
                "GET /user/ticket", "POST /base/version/verifyNewVersion")));
    }

    @Test
    public void anOfferedVersionShowsTheUpdateDialogAndDownloadsIt() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        // Offered before launch, so the version check made at launch finds it.
        Servers.api.offerVersion("9.9.9", 999, Servers.api.baseUrl() + "download", "修复了一些问题", false);
        try {
            phone.launch();
            phone.waitFor(2500);
            assertTrue(phone.screen(), phone.screen().contains("修复了一些问题"));
            // Cleared so the check below sees only the calls caused by the tap.
            Servers.api.calls.clear();
            phone.tap("立即更新");
            phone.waitFor(1000);
            assertTrue(Servers.api.calls.toString(), Servers.api.calls.contains("PUT /base/version/add/downloads"));
        } finally {
            // Runs even on failure, so no later test sees the offer.
            Servers.api.withdrawVersion();
        }
    }

    @Test
    public void withoutANewerVersionNoDialogShows() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        phone.launch();
        phone.waitFor(2500);
        assertFalse(phone.screen().contains("立即更新"));
    }

    /** Every path of every committed route table opens its screen (fragments: the route gives one). */
    @Test
    public void routesOpenTheirScreens() throws Exception {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        Servers.logIn("13800000001");
        phone.launch();
        List<Class<?>> created = new ArrayList<>();
        // Registered on the application, so every activity a jump creates is recorded in creation
        // order.
        phone.top().getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override public void onActivityCreated(Activity a, Bundle b) { created.add(a.getClass()); }
        });
        int opened = 0;
        // Each module's generated root class lists its route groups, and each group fills a map
        // from path to RouteMeta; the TreeMap visits the paths in sorted order.
        for (String module : new String[]{"app", "base", "login", "errand", "message", "mine", "zxinglibrary"}) {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$" + module)
                    .getDeclaredConstructor().newInstance()).loadInto(groups);
            for (Class<? extends IRouteGroup> g : groups.values()) {
                Map<String, RouteMeta> atlas = new TreeMap<>();
                g.getDeclaredConstructor().newInstance().loadInto(atlas);
                for (Map.Entry<String, RouteMeta> e : atlas.entrySet()) {
                    Class<?> screen = e.getValue().getDestination();
                    // Fragment routes are not opened; the fragment the route gives must be an
                    // instance of its destination.
                    if (e.getValue().getType() == RouteType.FRAGMENT) {
                        assertTrue(e.getKey(), screen.isInstance(RouteUtil.INSTANCE.getFragmentByRoute(e.getKey())));
                        continue;
                    }
                    created.clear();
                    // the extras the app's own callers put, where a screen needs them
                    Bundle extras = new Bundle();
                    for (ServiceType t : ServiceType.values())
                        if (t.getRoute().equals(e.getKey()) && !extras.containsKey("type")) extras.putSerializable("type", t);
                    // The device detail screen needs a device code in code.
                    if (screen == DeviceDetailActivity.class) extras.putString("code", "DEV1");
                    RouteUtil.INSTANCE.jump(e.getKey(), extras);
                    phone.waitFor(400); // its first answers arrive while it is open
                    // the main screen (singleTask) is already open: it comes to the front, none is created
                    assertEquals(e.getKey(), screen, created.isEmpty() ? phone.top().getClass() : created.get(0));
                    // Closes what the jump opened but keeps MainActivity, which every later jump
                    // runs over.
                    if (phone.top().getClass() != MainActivity.class) phone.top().finish();
                    phone.settle();
                    opened++;
                }
            }
        }
        // A floor of three, so the sweep can't pass by finding no routes at all.
        assertTrue("opened " + opened, opened >= 3);
    }

    /**
     * Empty methods, so the callback above needs to override only onActivityCreated.
     */
    private static class ActivityLifecycleCallbacksAdapter implements android.app.Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityStarted(Activity a) {}
        @Override public void onActivityResumed(Activity a) {}
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {}
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityDestroyed(Activity a) {}
    }
}

/*
 * Tests the city picker opened by route with request code 1001 over a bare FragmentActivity, as a
 * screen would start it for a result. Declining location shows the no-permission note, and picking
 * a city loads its districts. Picking a district finishes the picker with RESULT_OK and province,
 * city and district extras. A city chosen from the search replaces the district list, and an
 * allowed location shows the located address.
 */
package com.valmeren.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valmeren.base.city.SelectCityActivity;
import com.valmeren.base.util.RouteUtil;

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
import static org.robolectric.Shadows.shadowOf;

/** The city picker, started for a result from the top activity as SelectUptownActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Test
    public void pickingACityAndADistrictReturnsThemToTheCaller() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        phone.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        Bundle extras = new Bundle();
        extras.putString("city", "北京市");
        extras.putString("province", "");
        // The route starts the picker for result code 1001 from the current top activity; the city
        // and empty province extras are its preset values.
        RouteUtil.INSTANCE.jump("/base/selectCityActivity", 1001, extras);
        // settle lets the routed start finish before top() reads the new activity.
        phone.settle();
        Activity picker = phone.top();
        assertEquals(SelectCityActivity.class, picker.getClass());
        phone.tap("拒绝");
        assertTrue(phone.screen(), phone.screen().contains("无定位权限"));
        phone.tap("深圳市");
        // The districts load after the city tap, hence the pause before tapping one.
        phone.waitFor(1500);
        phone.tap("南山区");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("广东省", result.getStringExtra("province"));
        assertEquals("深圳市", result.getStringExtra("city"));
        // The district comes back under the key "distract", the key the picker sets.
        assertEquals("南山区", result.getStringExtra("distract"));
        assertTrue(picker.isDestroyed());
    }

    @Test
    public void aSecondCityFromTheSearchReloadsTheDistricts() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        phone.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        RouteUtil.INSTANCE.jump("/base/selectCityActivity", 1001, new Bundle());
        phone.settle();
        phone.tap("拒绝");
        phone.tap("深圳市");
        phone.waitFor(1500);
        phone.type("etSearch", "杭州");
        phone.tap("杭州市");
        phone.waitFor(1500);
        String screen = phone.screen();
        // The list is now headed 杭州市区县 and holds 西湖区; no 南山区 left from 深圳市 shows the old districts
        // were replaced.
        assertTrue(screen, screen.contains("杭州市区县") && screen.contains("西湖区"));
        assertFalse(screen, screen.contains("南山区"));
    }

    @Test
    public void theLocatedCityIsShownOnceLocationIsAllowed() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        // The position is set before the picker starts, so its lookup finds it once location is
        // allowed.
        phone.locate(113.93, 22.53);
        phone.start(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        RouteUtil.INSTANCE.jump("/base/selectCityActivity", 1001, new Bundle());
        phone.settle();
        phone.tap("确定");
        phone.allow();
        // The coordinates resolve to province, city and district joined in one label.
        assertNotNull(phone.find("广东省深圳市南山区"));
    }
}

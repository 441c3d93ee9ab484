/*
 * Drives the lock-opening screen end to end for a phone signed in as admin of one lock code,
 * starting from the Mine tab or from the device detail screen. The success test checks the lock's
 * open counter, the toast, the unlock record and electricity stored for the device, and the record
 * in the history list. A refused nearby-devices permission and a lock that never answers each end
 * in a toast, with no unlock stored for the user.
 */
package com.valmeren.base;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.valmeren.base.bluetooth.BluetoothActivity;
import com.valmeren.errand.DeviceScreensTest;
import com.valmeren.errand.ui.device.detail.DeviceDetailActivity;
import com.valmeren.errand.ui.device.list.DeviceListActivity;
import com.valmeren.mine.ui.home.MineFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Phone;
import start.Servers;
import stubs.server.DeviceRoutes;
import stubs.server.Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 开锁: the lock screen (/base/bluetooth) opens a lock of stubs/ over Bluetooth and reports it. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothUnlockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Test
    public void unlockingFromTheMineTabOpensTheLockAndTheRecordShows() {
        Phone phone = DeviceScreensTest.phoneOfAdmin("13800000021", "LOCK0002");
        String userId = Servers.api.accounts.byPhone("13800000021").userId;
        Lock lock = Lock.made("LOCK0002");
        // The counter is read before the tap, so the assertion holds however often earlier tests
        // opened the same lock.
        int opened = lock.opened.get();
        // A bare FragmentActivity hosts MineFragment, so the tab is tested without the main
        // screen; the wait below expects the lock screen to close back to this host.
        FragmentActivity host = (FragmentActivity) phone.start(new Intent(app, FragmentActivity.class));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();

        phone.tap("开锁");
        // the location, then nearby devices (Bluetooth)
        phone.tap("确定");
        phone.allow();
        phone.allow();
        // Waiting for both the counter and the return to the host makes sure the lock screen has
        // finished before its toast is checked.
        phone.waitUntil(() -> lock.opened.get() > opened && phone.top() == host, 5000);
        assertEquals(opened + 1, lock.opened.get());
        assertEquals("开锁成功", Phone.lastToast());
        DeviceRoutes.Device device = DeviceRoutes.device(Servers.api, "LOCK0002");
        // The unlock record arrives after the lock opens, so it is polled separately; the last
        // entry must be this user.
        phone.waitUntil(() -> device.unlocks.contains(userId), 3000);
        assertEquals(userId, device.unlocks.get(device.unlocks.size() - 1));
        assertEquals(Integer.valueOf(80), device.electricity);

        phone.start(new Intent(app, DeviceListActivity.class));
        phone.tap("操作记录");
        phone.find("使用了设备\"LOCK0002\",设备名\"大门\"");
    }

    @Test
    public void aRefusedPermissionOrALockOutOfRangeGetsTheAppsMessage() {
        Phone phone = DeviceScreensTest.phoneOfAdmin("13800000022", "LOCK0004");
        phone.start(new Intent(app, DeviceDetailActivity.class).putExtra("code", "LOCK0004"));
        phone.tap("tvUnlock");
        phone.tap("确定");
        phone.allow();
        // Location is granted and nearby devices denied, so the detail screen stays on top and
        // only shows the permission toast.
        phone.deny();
        assertEquals("缺少检测附近设备的权限，建议前往设置页面打开权限", Phone.lastToast());
        assertTrue(phone.top() instanceof DeviceDetailActivity);

        // LOCK0004 is installed far away: no answer, the screen gives up after 15 s
        phone.waitFor(1000); // a second tap at once is not taken
        phone.tap("tvUnlock");
        phone.waitUntil(() -> phone.top() instanceof BluetoothActivity, 5000);
        phone.allow();
        // 25 s leaves room beyond the screen's 15 s connection limit.
        phone.waitUntil(() -> "连接超时，请重试".equals(Phone.lastToast()), 25_000);
        assertEquals("连接超时，请重试", Phone.lastToast());
        // No unlock entry for this user shows the timeout path never reported an opening.
        assertFalse(DeviceRoutes.device(Servers.api, "LOCK0004").unlocks.contains(
                Servers.api.accounts.byPhone("13800000022").userId));
    }
}

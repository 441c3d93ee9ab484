package com.valmeren.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.heaton.blelibrary.ble.Ble;

import androidx.fragment.app.FragmentActivity;

import com.valmeren.base.bluetooth.BluetoothActivity;
import com.valmeren.base.util.RouteUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import start.Phone;
import start.Servers;
import stubs.server.DeviceRoutes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 开锁: the lock screen (/base/bluetooth) connects to the lock, sends the unlock frame and reports it. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothUnlockTest {
    private static final String MAC = "BA:FA:F3:12:00:07";
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID READ = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb");

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @After
    public void removeLock() {
        Ble.removeFakeDevice(MAC);
    }

    /** The lock: one service with the battery (fff4) and command (fff5) characteristics. */
    private static Ble.FakeDevice lock(AtomicReference<byte[]> received) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(READ, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        shadowOf(gatt).addDiscoverableService(service);
        gatt.discoverServices();
        return new Ble.FakeDevice() {
            public String getAddress() { return MAC; }
            public String getName() { return "LOCK"; }
            public BluetoothGatt getGatt() { return gatt; }
            public byte[] onRead(UUID s, UUID c) { return READ.equals(c) ? new byte[] {(byte) 0x80} : null; }
            public boolean onWrite(UUID s, UUID c, UUID d, byte[] value) {
                if (!WRITE.equals(c) || d != null) return false;
                received.set(decrypt(value));
                return true;
            }
        };
    }

    /** The lock's side of CommandFrame.encrypt: 16 bytes of IV, then AES/CBC. */
    private static byte[] decrypt(byte[] value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(Arrays.copyOf(value, 16)));
            return cipher.doFinal(value, 16, value.length - 16);
        } catch (Exception e) {
            return null;
        }
    }

    /** The system's permission dialog, answered "allow". */
    public static class AllowPermissions extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // the request as the app sent it (Robolectric added this class as its component): the
            // result finds its way back by it
            getIntent().setComponent(null);
            String[] names = getIntent().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(getApplication()).grantPermissions(names);
            setResult(RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
            finish();
        }
    }

    /** The text of the last toast (blankj's toasts carry it in their own view). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        View v = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return v instanceof TextView ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void unlockOpensTheLockAndReportsIt() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        Application app = RuntimeEnvironment.getApplication();
        String userId = Servers.logIn("13800000021").userId;
        DeviceRoutes.Device device = DeviceRoutes.addDevice(Servers.api, "LOCK0021", MAC);
        AtomicReference<byte[]> received = new AtomicReference<>();
        Ble.addFakeDevice(lock(received));
        // a phone with BLE, Bluetooth and location on, location already allowed
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        // the system's permission dialog: the user allows
        ComponentName dialog = new ComponentName("org.robolectric.permissioncontroller", AllowPermissions.class.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialog);
        IntentFilter ask = new IntentFilter("android.content.pm.action.REQUEST_PERMISSIONS");
        ask.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialog, ask);

        // the device screen, then 开锁 as OpenLockPermissionObserver / BluetoothObserver navigate
        Activity host = phone.start(new Intent(app, FragmentActivity.class));
        Bundle lock = new Bundle();
        lock.putString("mac", MAC);
        lock.putString("device", "LOCK0021");
        RouteUtil.INSTANCE.jump("/base/bluetooth", lock);
        phone.settle();
        Activity screen = phone.top();
        assertTrue(screen instanceof BluetoothActivity);
        phone.waitFor(3000);

        byte[] frame = received.get();
        assertArrayEquals(new byte[] {(byte) 0xA5, 0x5A, (byte) 0x80, 0x00, 0x01,
                (byte) 0xBA, (byte) 0xFA, (byte) 0xF3, 0x12, 0x00, 0x07, 0x40, (byte) 0xFE, (byte) 0xEF}, frame);
        assertEquals("开锁成功", toast());
        assertTrue(screen.isFinishing());
        assertEquals(host, phone.top());
        assertEquals(Arrays.asList(userId), device.unlocks);
        assertEquals(Integer.valueOf(50), device.electricity);
    }
}

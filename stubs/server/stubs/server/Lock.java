// Stand-in for the BLE door lock, a device (not rebuilt). The locks as made are the API stand-in's
// data (DeviceRoutes); all but LOCK0004, which is installed far away, are in the phone's range:
// Servers.start puts them in the BLE stand-in's reach (Ble.addFakeDevice). Each offers the lock's
// service (fff0: battery fff4, read and notify; commands fff5, write), answers the battery read with
// one byte (0..255) and takes the command frames of protocol.CommandFrame: 16 bytes of IV, then the
// frame under AES/CBC/PKCS5 with CommandFrame.KEY. A frame is A5 5A, the command, two route bytes,
// the lock's MAC, the checksum (the low eight bits of the sum of the bytes before it), FE EF; one it
// can't read, or of another lock, fails the write. The unlock (command 80, route 00 01) opens it: the
// lock counts it and prints "[lock] <code> opened".
package stubs.server;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import cn.com.heaton.blelibrary.ble.Ble;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.shadows.ShadowBluetoothGatt;
import protocol.CommandFrame;
import util.Checksum;

public final class Lock implements Ble.FakeDevice {
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    private static final UUID COMMAND = UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb");

    /** The locks as made: code, Bluetooth address, whether it is in the phone's range. */
    public static final List<Lock> MADE = List.of(
            new Lock("LOCK0001", "BA:FA:F3:12:00:01", true),
            new Lock("LOCK0002", "BA:FA:F3:12:00:02", true),
            new Lock("LOCK0003", "BA:FA:F3:12:00:03", true),
            new Lock("LOCK0004", "BA:FA:F3:12:00:04", false));

    public final String code, mac;
    private final boolean near;
    /** How many times it has opened. */
    public final AtomicInteger opened = new AtomicInteger();

    private Lock(String code, String mac, boolean near) {
        this.code = code; this.mac = mac; this.near = near;
    }

    /** The lock of this code. */
    public static Lock made(String code) {
        for (Lock l : MADE) if (l.code.equals(code)) return l;
        throw new IllegalArgumentException("no lock " + code);
    }

    /** Puts the locks near the phone in the BLE stand-in's range. */
    public static void putInRange() {
        for (Lock l : MADE) if (l.near) Ble.addFakeDevice(l);
    }

    @Override public String getAddress() { return mac; }

    @Override public String getName() { return code; }

    /** Its service, as each connection discovers it. */
    @Override public BluetoothGatt getGatt() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BATTERY, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        service.addCharacteristic(new BluetoothGattCharacteristic(COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        shadowOf(gatt).addDiscoverableService(service);
        gatt.discoverServices();
        return gatt;
    }

    /** The battery: 0xCC of 0xFF. */
    @Override public byte[] onRead(UUID serviceUuid, UUID characteristicUuid) {
        return BATTERY.equals(characteristicUuid) ? new byte[] {(byte) 0xCC} : null;
    }

    @Override public boolean onWrite(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] value) {
        if (!COMMAND.equals(characteristicUuid) || descriptorUuid != null) return false;
        byte[] f = decrypt(value);
        if (f == null || f.length != 14 || f[0] != (byte) 0xA5 || f[1] != 0x5A || f[12] != (byte) 0xFE
                || f[13] != (byte) 0xEF || f[11] != (byte) Checksum.calculate(f, 0, 11)
                || !Arrays.equals(Arrays.copyOfRange(f, 5, 11), CommandFrame.parseMacAddress(mac))) {
            return false;
        }
        if (f[2] == (byte) 0x80 && f[3] == 0x00 && f[4] == 0x01) {
            opened.incrementAndGet();
            System.out.println("[lock] " + code + " opened");
        }
        return true;
    }

    private static byte[] decrypt(byte[] value) {
        if (value == null || value.length <= 16) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CommandFrame.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(Arrays.copyOf(value, 16)));
            return cipher.doFinal(value, 16, value.length - 16);
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }
}

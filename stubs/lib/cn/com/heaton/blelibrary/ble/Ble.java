// Stand-in for the heaton BLE library 3.x (cn.com.heaton.blelibrary.ble), written from the app's calls.
// There is no radio here: Ble talks to the stand-in devices in the phone's range, which the start
// and the tests register with addFakeDevice (the locks of stubs/server/stubs/server/Lock.java).
// Connecting to an address that no registered device answers fails after the connect timeout;
// a registered device connects, offers its services (its BluetoothGatt) and answers reads and
// writes through its handler. Every callback runs on the main thread. Whether BLE is supported and
// switched on is asked of the real system.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteDescCallback;
import cn.com.heaton.blelibrary.ble.callback.wrapper.BleWrapperCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Ble<T extends BleDevice> {

    private static final String TAG = "Ble";
    /** Failure codes, as the real library numbers them. */
    private static final int CONNECT_FAILED = 2523;
    private static final int NOT_CONNECTED = 2505;
    private static final int GATT_FAILURE = 257;

    /** A device the stand-in can connect to. */
    public interface FakeDevice {

        String getAddress();

        String getName();

        /** The services offered once connected (may be null: no services). */
        BluetoothGatt getGatt();

        /** The value of a read, or null when the read fails. */
        byte[] onRead(UUID serviceUuid, UUID characteristicUuid);

        /** Takes a written value (descriptorUuid is null for a characteristic); false when it fails. */
        boolean onWrite(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] value);
    }

    public interface InitCallback {

        void success();

        void failed(int failedCode);
    }

    private static final Map<String, FakeDevice> FAKE_DEVICES = new ConcurrentHashMap<>();
    private static volatile Ble<?> sInstance;
    private static volatile Options sOptions;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, T> connected = new ConcurrentHashMap<>();
    private final Map<String, Runnable> pending = new ConcurrentHashMap<>();

    private Ble() {
    }

    /** Puts a device in the phone's range. */
    public static void addFakeDevice(FakeDevice device) {
        FAKE_DEVICES.put(device.getAddress(), device);
    }

    // ---- setup ----

    public static Options options() {
        if (sOptions == null) {
            sOptions = new Options();
        }
        return sOptions;
    }

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> getInstance() {
        if (sInstance == null) {
            synchronized (Ble.class) {
                if (sInstance == null) {
                    sInstance = new Ble<T>();
                }
            }
        }
        return (Ble<T>) sInstance;
    }

    public boolean isSupportBle(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    // ---- connection ----

    public List<T> getConnectedDevices() {
        return new ArrayList<>(connected.values());
    }

    @SuppressWarnings("unchecked")
    public void connect(final String address, final BleConnectCallback<T> callback) {
        if (address == null) {
            return;
        }
        T known = connected.get(address);
        if (known != null) {
            post(() -> {
                if (callback != null) {
                    callback.onConnectionChanged(known);
                    callback.onReady(known);
                }
            });
            return;
        }
        if (pending.containsKey(address)) {
            return;
        }
        final FakeDevice fake = FAKE_DEVICES.get(address);
        final T device = (T) new BleDevice(address, fake != null ? fake.getName() : null);
        device.setConnectionState(BleDevice.CONNECTING);
        log("connecting " + address);
        post(() -> changed(device, callback));
        Runnable attempt;
        long delay;
        if (fake != null) {
            delay = 300L;
            attempt = () -> {
                pending.remove(address);
                device.setConnectionState(BleDevice.CONNECTED);
                connected.put(address, device);
                changed(device, callback);
                BluetoothGatt gatt = fake.getGatt();
                if (callback != null && gatt != null) {
                    callback.onServicesDiscovered(device, gatt);
                }
                if (callback != null) {
                    callback.onReady(device);
                }
                BleWrapperCallback<T> wrapper = wrapper();
                if (wrapper != null) {
                    wrapper.onReady(device);
                }
            };
        } else {
            // The library retries a failed connect up to connectFailedRetryCount times; nothing
            // here reads that option, so an address that no device answers fails once, after
            // connectTimeout.
            delay = options().connectTimeout;
            attempt = () -> {
                pending.remove(address);
                device.setConnectionState(BleDevice.DISCONNECT);
                log("no device answered at " + address);
                if (callback != null) {
                    callback.onConnectFailed(device, CONNECT_FAILED);
                }
                changed(device, callback);
            };
        }
        pending.put(address, attempt);
        main.postDelayed(attempt, delay);
    }

    private void changed(T device, BleConnectCallback<T> callback) {
        if (callback != null) {
            callback.onConnectionChanged(device);
        }
        BleWrapperCallback<T> wrapper = wrapper();
        if (wrapper != null) {
            wrapper.onConnectionChanged(device);
        }
    }

    /** Stops connection attempts that are still looking for their device. */
    public void stopScan() {
        // In the library stopScan ends a running device scan; this stub has no scan and instead
        // cancels connects still waiting, which then report neither success nor failure.
        for (Map.Entry<String, Runnable> entry : pending.entrySet()) {
            main.removeCallbacks(entry.getValue());
        }
        pending.clear();
    }

    /** Disconnects every device and drops pending attempts. */
    public void disconnectAll() {
        stopScan();
        for (T device : connected.values()) {
            device.setConnectionState(BleDevice.DISCONNECT);
            BleWrapperCallback<T> wrapper = wrapper();
            if (wrapper != null) {
                post(() -> wrapper.onConnectionChanged(device));
            }
        }
        connected.clear();
    }

    /** Releases everything: after this, getInstance() hands out a fresh instance. */
    public void released() {
        disconnectAll();
        synchronized (Ble.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    // ---- data ----

    /** Turns notifications on (the devices here send none). */
    public void enableNotify(final T device, final boolean enable, final BleNotifyCallback<T> callback) {
        // With enable false this stub does nothing and calls no callback, while the library turns
        // the notifications off.
        if (device == null || !enable || !connected.containsKey(device.getBleAddress())) {
            return;
        }
        if (callback != null) {
            post(() -> callback.onNotifySuccess(device));
        }
    }

    public void setMTU(final String address, final int mtu, final BleMtuCallback<T> callback) {
        final T device = connected.get(address);
        if (callback == null || device == null) {
            return;
        }
        // A BLE MTU is 23..517 bytes.
        final int granted = Math.max(23, Math.min(517, mtu));
        post(() -> callback.onMtuChanged(device, granted, BluetoothGatt.GATT_SUCCESS));
    }

    public void readByUuid(final T device, final UUID serviceUuid, final UUID characteristicUuid,
                  final BleReadCallback<T> callback) {
        final FakeDevice fake = connectedFake(device);
        post(() -> {
            if (callback == null) {
                return;
            }
            if (fake == null) {
                callback.onReadFailed(device, NOT_CONNECTED);
                return;
            }
            byte[] value = fake.onRead(serviceUuid, characteristicUuid);
            if (value == null) {
                callback.onReadFailed(device, GATT_FAILURE);
            } else {
                callback.onReadSuccess(device, characteristic(characteristicUuid, value));
            }
        });
    }

    public void writeByUuid(final T device, final byte[] data, final UUID serviceUuid, final UUID characteristicUuid,
                  final BleWriteCallback<T> callback) {
        final FakeDevice fake = connectedFake(device);
        post(() -> {
            boolean ok = fake != null && fake.onWrite(serviceUuid, characteristicUuid, null, data);
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.onWriteSuccess(device, characteristic(characteristicUuid, data));
            } else {
                callback.onWriteFailed(device, fake == null ? NOT_CONNECTED : GATT_FAILURE);
            }
        });
    }

    public void writeDesByUuid(final T device, final byte[] data, final UUID serviceUuid, final UUID characteristicUuid,
                  final UUID descriptorUuid, final BleWriteDescCallback<T> callback) {
        final FakeDevice fake = connectedFake(device);
        post(() -> {
            boolean ok = fake != null && fake.onWrite(serviceUuid, characteristicUuid, descriptorUuid, data);
            if (callback == null) {
                return;
            }
            if (ok) {
                BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(descriptorUuid,
                        BluetoothGattDescriptor.PERMISSION_WRITE);
                descriptor.setValue(data);
                callback.onDescWriteSuccess(device, descriptor);
            } else {
                callback.onDescWriteFailed(device, fake == null ? NOT_CONNECTED : GATT_FAILURE);
            }
        });
    }

    private FakeDevice connectedFake(T device) {
        if (device == null || !connected.containsKey(device.getBleAddress())) {
            return null;
        }
        return FAKE_DEVICES.get(device.getBleAddress());
    }

    @SuppressWarnings("deprecation")
    private static BluetoothGattCharacteristic characteristic(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.setValue(value);
        return c;
    }

    @SuppressWarnings("unchecked")
    private BleWrapperCallback<T> wrapper() {
        Options options = sOptions;
        return options != null ? (BleWrapperCallback<T>) options.wrapperCallback : null;
    }

    private void post(Runnable r) {
        main.post(r);
    }

    private static void log(String msg) {
        Options options = sOptions;
        if (options == null || options.logBleEnable) {
            Log.d(TAG, msg);
        }
    }

    /** The library's settings. */
    public static final class Options {

        public boolean logBleEnable = true;
        public boolean throwBleException = true;
        public boolean autoConnect;
        /** ms */
        public long connectTimeout = 10_000L;
        /** ms */
        public long scanPeriod = 10_000L;
        public int connectFailedRetryCount = 3;

        UUID uuidWriteCha;
        UUID uuidReadCha;
        BleWrapperCallback<?> wrapperCallback;

        Options() {
        }

        public Options setUuidWriteCha(UUID uuid) {
            uuidWriteCha = uuid;
            return this;
        }

        public Options setUuidReadCha(UUID uuid) {
            uuidReadCha = uuid;
            return this;
        }

        public Options setBleWrapperCallback(BleWrapperCallback<?> callback) {
            wrapperCallback = callback;
            return this;
        }

        /** Sets up the instance and reports on the main thread. */
        public <T extends BleDevice> Ble<T> create(Context context, final InitCallback callback) {
            Ble<T> ble = Ble.getInstance();
            if (callback != null) {
                ble.post(() -> {
                    if (context == null) {
                        callback.failed(2005);
                    } else {
                        callback.success();
                    }
                });
            }
            return ble;
        }
    }
}

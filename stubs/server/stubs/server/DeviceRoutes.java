// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// the reports of the BLE unlock screen (base/bluetooth/BluetoothActivity, base/util/BluetoothUtil
// through BaseApi.updateOpenLock / updateBattery). The locks are kept in memory per server.
package stubs.server;

import static stubs.server.ApiServer.BAD_REQUEST;
import static stubs.server.ApiServer.FAILED;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import stubs.server.ApiServer.Fail;

public final class DeviceRoutes {
    private DeviceRoutes() {}

    /** One lock: its code (the app's "device"), its Bluetooth address, its last battery level and unlocks. */
    public static final class Device {
        public final String code, mac;
        /** Battery percentage last reported by the app, null before any report. */
        public volatile Integer electricity;
        /** Who opened it, in order (userIds). */
        public final List<String> unlocks = Collections.synchronizedList(new ArrayList<>());

        Device(String code, String mac) { this.code = code; this.mac = mac; }
    }

    private static final Map<ApiServer, Map<String, Device>> DEVICES = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<String, Device> devices(ApiServer s) {
        return DEVICES.computeIfAbsent(s, k -> new ConcurrentHashMap<>());
    }

    /** Puts a lock on this server (as its installation would); returns it. */
    public static Device addDevice(ApiServer s, String code, String mac) {
        Device d = new Device(code, mac);
        devices(s).put(code, d);
        return d;
    }

    /** The lock with this code, or null. */
    public static Device device(ApiServer s, String code) { return devices(s).get(code); }

    private static Device need(ApiServer s, ApiServer.Call c) {
        Device d = device(s, c.need("code"));
        if (d == null) throw new Fail(FAILED, "设备不存在");
        return d;
    }

    static void register(ApiServer s) {
        // POST user/equipment/app/unblanking?code= : the lock was opened over Bluetooth.
        s.route("POST", "user/equipment/app/unblanking", true, c -> {
            need(s, c).unlocks.add(c.user.userId);
            return null;
        });

        // POST user/equipment/app/linkBluetooth?code=&electricity= : battery percentage read from the lock.
        s.route("POST", "user/equipment/app/linkBluetooth", true, c -> {
            Device d = need(s, c);
            Integer e = c.integer("electricity");
            if (e == null || e < 0 || e > 100) throw new Fail(BAD_REQUEST, "电量无效");
            d.electricity = e;
            return null;
        });
    }
}

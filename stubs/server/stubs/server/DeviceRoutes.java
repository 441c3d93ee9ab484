// Stand-in for the app's HTTP API server, written from the app's Retrofit interfaces and callers:
// the reports of the BLE unlock screen (base/bluetooth/BluetoothActivity, base/util/BluetoothUtil
// through BaseApi.updateOpenLock / updateBattery), and the device screens (errand/ui/device/*, bind,
// operateRecord through ErrandApi and BaseApi.checkDeviceBind / queryOpenLockPermission): binding,
// the device list and detail, grants to other people, unlock records and unlock requests.
// The locks are those of Lock.MADE, unbound as made; their bindings, grants and records are kept in
// memory per server. Villages are ErrandOrderRoutes'.
package stubs.server;

import static stubs.server.ApiServer.BAD_REQUEST;
import static stubs.server.ApiServer.FAILED;

import static stubs.server.ApiServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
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
        /** When each of unlocks happened (millis), in the same order. */
        public final List<Long> unlockTimes = Collections.synchronizedList(new ArrayList<>());
        /** The binding: the admin's userId (null = not bound) and what the bind form posted. */
        public volatile String ownerId, name, adminName, villageId, houseNumber;
        public volatile long bindTime;
        /** People the admin let open it, and requests to open it. */
        public final List<Grant> grants = Collections.synchronizedList(new ArrayList<>());
        public final List<Apply> applies = Collections.synchronizedList(new ArrayList<>());

        Device(String code, String mac) { this.code = code; this.mac = mac; }
    }

    /** A grant: phone (and name) of the person, days it lasts (0 = for ever), from when. */
    public static final class Grant {
        public final String id, name, phone;
        public volatile int days;
        public volatile long from;

        Grant(String id, String name, String phone, int days) {
            this.id = id; this.name = name; this.phone = phone; this.days = days; this.from = System.currentTimeMillis();
        }

        /** Millis when it ends, null = never. */
        Long end() { return days == 0 ? null : from + days * 86_400_000L; }

        boolean valid() { Long e = end(); return e == null || System.currentTimeMillis() < e; }
    }

    /** A request of a user to open a lock: pending until the admin passes (true) or refuses (false) it. */
    public static final class Apply {
        public final String id, userId;
        public final long time = System.currentTimeMillis();
        public volatile Boolean passed;

        Apply(String id, String userId) { this.id = id; this.userId = userId; }
    }

    private static final AtomicLong IDS = new AtomicLong(5001);

    private static final Map<ApiServer, Map<String, Device>> DEVICES = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<String, Device> devices(ApiServer s) {
        return DEVICES.computeIfAbsent(s, k -> {
            Map<String, Device> m = new ConcurrentHashMap<>();
            for (Lock l : Lock.MADE) m.put(l.code, new Device(l.code, l.mac));
            return m;
        });
    }

    /** The lock with this code, or null. */
    public static Device device(ApiServer s, String code) { return devices(s).get(code); }

    /** Binds the lock to this user (admin name: the user's), as unbinding it and the bind form do; returns it. */
    public static Device bind(ApiServer s, String code, String userId, String name) {
        Device d = unbind(s, code);
        d.ownerId = userId; d.name = name; d.adminName = s.accounts.byId(userId).username;
        d.bindTime = System.currentTimeMillis();
        return d;
    }

    /** A user asks to open the lock (the request the admin answers in 操作记录); returns it. */
    public static Apply addApply(ApiServer s, String code, String userId) {
        Apply a = new Apply(String.valueOf(IDS.getAndIncrement()), userId);
        device(s, code).applies.add(a);
        return a;
    }

    /** The admin lets this phone open the lock for days (0 = for ever), as the member form does; returns the grant. */
    public static Grant addGrant(ApiServer s, String code, String name, String phone, int days) {
        Grant g = new Grant(String.valueOf(IDS.getAndIncrement()), name, phone, days);
        device(s, code).grants.add(g);
        return g;
    }

    /** Gives the lock up with its grants and requests, as its admin does; returns it. */
    public static Device unbind(ApiServer s, String code) {
        Device d = device(s, code);
        d.ownerId = null; d.name = null; d.adminName = null; d.villageId = null; d.houseNumber = null;
        d.bindTime = 0;
        d.grants.clear();
        d.applies.clear();
        return d;
    }

    private static Device need(ApiServer s, ApiServer.Call c) {
        Device d = device(s, c.need("code"));
        if (d == null) throw new Fail(FAILED, "设备不存在");
        return d;
    }

    /** The lock of the request's code, which the caller must be the admin of. */
    private static Device owned(ApiServer s, ApiServer.Call c) {
        Device d = need(s, c);
        if (!c.user.userId.equals(d.ownerId)) throw new Fail(FAILED, "您不是该设备的管理员");
        return d;
    }

    /** "ADMIN" for the admin, "NORMAL" for a valid grant to the user's phone, else null. */
    private static String grantOf(Device d, Accounts.User u) {
        if (u.userId.equals(d.ownerId)) return "ADMIN";
        if (d.ownerId == null) return null;
        synchronized (d.grants) {
            for (Grant g : d.grants) if (g.phone.equals(u.phone) && g.valid()) return "NORMAL";
        }
        return null;
    }

    private static String time(Long millis) {
        return millis == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** DeviceBean as the user sees it. */
    private static Map<String, Object> bean(ApiServer s, Device d, Accounts.User u) {
        ErrandOrderRoutes.Village v = d.villageId == null ? null : ErrandOrderRoutes.village(s, d.villageId);
        Accounts.User owner = d.ownerId == null ? null : s.accounts.byId(d.ownerId);
        Long last = d.unlockTimes.isEmpty() ? null : d.unlockTimes.get(d.unlockTimes.size() - 1);
        return map("code", d.code, "equipmentName", d.name, "adminName", d.adminName, "grant", grantOf(d, u),
                "phone", owner == null ? null : owner.phone, "installVillage", v == null ? null : v.village,
                "installAddress", v == null ? null : v.address + v.detailAddress, "houseNumber", d.houseNumber,
                "electricity", d.electricity == null ? null : String.valueOf(d.electricity),
                "bindStatus", d.ownerId != null, "bindUserId", d.ownerId, "bindTime", d.bindTime == 0 ? null : time(d.bindTime),
                "recentUseTime", time(last));
    }

    private static Grant grant(ApiServer s, ApiServer.Call c, String[] code) {
        String id = c.need("equipmentGrantId");
        for (Device d : devices(s).values()) {
            synchronized (d.grants) {
                for (Grant g : d.grants) if (g.id.equals(id)) {
                    if (!c.user.userId.equals(d.ownerId)) throw new Fail(FAILED, "您不是该设备的管理员");
                    code[0] = d.code;
                    return g;
                }
            }
        }
        throw new Fail(FAILED, "授权不存在");
    }

    private static int days(ApiServer.Call c) {
        Integer t = c.integer("time");
        if (t == null || t < 0) throw new Fail(BAD_REQUEST, "授权时长无效");
        return t;
    }

    /** UnlockRecordBean of one unlock or request by this user on this lock. */
    private static Map<String, Object> record(ApiServer s, Device d, String userId, long when, String applyId) {
        Accounts.User u = s.accounts.byId(userId);
        String name = u == null ? null : u.username;
        if (u != null) synchronized (d.grants) {
            for (Grant g : d.grants) if (g.phone.equals(u.phone)) name = g.name;
        }
        return map("code", d.code, "equipmentName", d.name, "equipmentApplyId", applyId, "createTime", time(when),
                "grant", u == null ? null : grantOf(d, u), "name", name, "phone", u == null ? null : u.phone,
                "portrait", u == null ? null : u.portrait);
    }

    static void register(ApiServer s) {
        // POST user/equipment/app/unblanking?code= : the lock was opened over Bluetooth.
        s.route("POST", "user/equipment/app/unblanking", true, c -> {
            Device d = need(s, c);
            synchronized (d.unlocks) {
                d.unlocks.add(c.user.userId);
                d.unlockTimes.add(System.currentTimeMillis());
            }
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

        // POST user/equipment/app/checkBind?code= : true when the scanned lock is bound already.
        s.route("POST", "user/equipment/app/checkBind", true, c -> need(s, c).ownerId != null);

        // POST user/equipment/app/bind {code,equipmentName,adminName,villageId,houseNumber}
        s.route("POST", "user/equipment/app/bind", true, c -> {
            Device d = need(s, c);
            String name = c.need("equipmentName"), admin = c.need("adminName"), village = c.need("villageId"),
                    house = c.need("houseNumber");
            ErrandOrderRoutes.village(s, village);
            synchronized (d) {
                if (d.ownerId != null) throw new Fail(FAILED, "该设备已被绑定");
                d.name = name; d.adminName = admin; d.villageId = village; d.houseNumber = house;
                d.bindTime = System.currentTimeMillis();
                d.ownerId = c.user.userId;
            }
            return null;
        });

        // PUT user/equipment/app?code&equipmentName&adminName : the admin renames it.
        s.route("PUT", "user/equipment/app", true, c -> {
            Device d = owned(s, c);
            d.name = c.need("equipmentName");
            d.adminName = c.need("adminName");
            return null;
        });

        // POST user/equipment/app/unBind/v2?code= : the admin gives it up, with its grants and requests.
        s.route("POST", "user/equipment/app/unBind/v2", true, c -> {
            unbind(s, owned(s, c).code);
            return null;
        });

        // GET user/equipment/app/v2 : the locks the user administers or may open.
        s.route("GET", "user/equipment/app/v2", true, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Device d : devices(s).values()) if (grantOf(d, c.user) != null) out.add(bean(s, d, c.user));
            out.sort((a, b) -> String.valueOf(a.get("code")).compareTo(String.valueOf(b.get("code"))));
            return out;
        });

        // GET user/equipment/app/v2/default : the device the tabs show (the one the user opened last, else
        // the first); none: a DeviceBean with no code.
        s.route("GET", "user/equipment/app/v2/default", true, c -> {
            Device pick = null;
            long last = -1;
            List<Device> all = new ArrayList<>(devices(s).values());
            all.sort((a, b) -> a.code.compareTo(b.code));
            for (Device d : all) {
                if (grantOf(d, c.user) == null) continue;
                long mine = 0;
                synchronized (d.unlocks) {
                    for (int i = 0; i < d.unlocks.size() && i < d.unlockTimes.size(); i++) if (d.unlocks.get(i).equals(c.user.userId)) mine = d.unlockTimes.get(i);
                }
                if (mine > last) { pick = d; last = mine; }
            }
            return pick == null ? map("bindStatus", false) : bean(s, pick, c.user);
        });

        // GET user/equipment/app/v2/info?code= : one of them.
        s.route("GET", "user/equipment/app/v2/info", true, c -> {
            Device d = need(s, c);
            if (grantOf(d, c.user) == null) throw new Fail(FAILED, "您没有该设备的权限");
            return bean(s, d, c.user);
        });

        // POST user/equipment/app/checkGrant?code= : the lock's Bluetooth address for someone who may open it.
        s.route("POST", "user/equipment/app/checkGrant", true, c -> {
            Device d = need(s, c);
            if (grantOf(d, c.user) == null) throw new Fail(FAILED, "您没有该设备的开锁权限");
            return d.mac;
        });

        // GET user/equipment/app/grant?code= : the admin's grants (DeviceMemberBean).
        s.route("GET", "user/equipment/app/grant", true, c -> {
            Device d = owned(s, c);
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (d.grants) {
                for (Grant g : d.grants) {
                    if (!g.valid()) continue;
                    Accounts.User u = s.accounts.byPhone(g.phone);
                    out.add(map("equipmentGrantId", g.id, "expireTime", time(g.end()), "name", g.name, "phone", g.phone,
                            "portrait", u == null ? null : u.portrait, "expireDay", g.days));
                }
            }
            return out;
        });

        // POST user/equipment/app/grant {code,name,phone,time} : lets a person open it (time in days, 0 = for ever).
        s.route("POST", "user/equipment/app/grant", true, c -> {
            Device d = owned(s, c);
            String name = c.need("name"), phone = c.need("phone");
            Accounts.checkPhone(phone);
            int days = days(c);
            if (phone.equals(c.user.phone)) throw new Fail(FAILED, "不能给自己授权");
            synchronized (d.grants) {
                for (Grant g : d.grants) if (g.phone.equals(phone) && g.valid()) throw new Fail(FAILED, "该号码已授权");
                d.grants.removeIf(g -> g.phone.equals(phone));
                d.grants.add(new Grant(String.valueOf(IDS.getAndIncrement()), name, phone, days));
            }
            return null;
        });

        // POST user/equipment/app/grant/time?equipmentGrantId&time : a new length, counted from now.
        s.route("POST", "user/equipment/app/grant/time", true, c -> {
            Grant g = grant(s, c, new String[1]);
            g.days = days(c);
            g.from = System.currentTimeMillis();
            return null;
        });

        // POST user/equipment/app/grant/cancel?equipmentGrantId : takes a grant back.
        s.route("POST", "user/equipment/app/grant/cancel", true, c -> {
            String[] code = new String[1];
            Grant g = grant(s, c, code);
            device(s, code[0]).grants.remove(g);
            return null;
        });

        // GET user/equipment/app/unblanking : unlocks of the user's own locks, and the user's own unlocks elsewhere; newest first.
        s.route("GET", "user/equipment/app/unblanking", true, c -> {
            List<Object[]> rows = new ArrayList<>();
            for (Device d : devices(s).values()) {
                boolean admin = c.user.userId.equals(d.ownerId);
                synchronized (d.unlocks) {
                    for (int i = 0; i < d.unlocks.size(); i++) {
                        String who = d.unlocks.get(i);
                        long when = i < d.unlockTimes.size() ? d.unlockTimes.get(i) : 0;
                        if (admin || who.equals(c.user.userId)) rows.add(new Object[]{when, record(s, d, who, when, null)});
                    }
                }
            }
            rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
            List<Object> out = new ArrayList<>();
            for (Object[] r : rows) out.add(r[1]);
            return out;
        });

        // GET user/equipment/app/grant/apply : pending requests to open the user's locks.
        s.route("GET", "user/equipment/app/grant/apply", true, c -> {
            List<Object> out = new ArrayList<>();
            for (Device d : devices(s).values()) {
                if (!c.user.userId.equals(d.ownerId)) continue;
                synchronized (d.applies) {
                    for (Apply a : d.applies) if (a.passed == null) out.add(record(s, d, a.userId, a.time, a.id));
                }
            }
            return out;
        });

        // POST .../grant/apply/pass?equipmentApplyId&time : grants the requester time days; unpass refuses.
        s.route("POST", "user/equipment/app/grant/apply/pass", true, c -> answer(s, c, true));
        s.route("POST", "user/equipment/app/grant/apply/unpass", true, c -> answer(s, c, false));
    }

    private static Object answer(ApiServer s, ApiServer.Call c, boolean pass) {
        String id = c.need("equipmentApplyId");
        for (Device d : devices(s).values()) {
            synchronized (d.applies) {
                for (Apply a : d.applies) {
                    if (!a.id.equals(id)) continue;
                    if (!c.user.userId.equals(d.ownerId)) throw new Fail(FAILED, "您不是该设备的管理员");
                    if (a.passed != null) throw new Fail(FAILED, "该申请已处理");
                    if (pass) {
                        int days = days(c);
                        Accounts.User u = s.accounts.byId(a.userId);
                        synchronized (d.grants) {
                            d.grants.removeIf(g -> g.phone.equals(u.phone));
                            d.grants.add(new Grant(String.valueOf(IDS.getAndIncrement()), u.username, u.phone, days));
                        }
                    }
                    a.passed = pass;
                    return null;
                }
            }
        }
        throw new Fail(FAILED, "申请不存在");
    }
}
